/*
 * Runs the task-center screen. Once the views are set up it sends three independent requests:
 * today's sign-in status, this week's sign-in calendar and the task list. Each response fills only
 * its own views, so they may arrive in any order. The status response also stores the rule list
 * that the explanation sheet shows later. Task rows report a code string back to OnItemClick,
 * which navigates, signs in or shares. A successful sign-in refreshes the calendar and opens a
 * reward dialog whose button can move through several steps.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.RuleAdapter;
import com.lanvelia.chenfu.adapter.SingInAdapter;
import com.lanvelia.chenfu.adapter.TaskListAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.GetMemberInfoRes;
import com.lanvelia.chenfu.net.SingInListRes;
import com.lanvelia.chenfu.net.SingInRes;
import com.lanvelia.chenfu.net.TaskListRes;
import com.lanvelia.chenfu.net.TodayIsSignInRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.ShareUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.DialogManager;
import com.lanvelia.chenfu.widget.DialogView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心
 */
public class TaskCenterActivity extends BaseActivity implements OnItemClickCallBack {


	/**
	 * These fields are filled by TaskCenterActivity_ViewBinding, and the back, explanation and
	 * switch views send their clicks to onClick.
	 */
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.avatar)
	RoundedImageView avatar;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.day)
	TextView day;
	@BindView(R.id.explanation)
	ImageView explanation;
	@BindView(R.id.Switch)
	ImageView Switch;
	@BindView(R.id.recyclerView_signIn)
	RecyclerView recyclerViewSignIn;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	/**
	 * Weekly sign-in calendar; whatDayIsTodayAndSignInList gives it today's index and then the day
	 * list.
	 */
	private SingInAdapter singInAdapter;
	/**
	 * Task rows; a click on a row reaches OnItemClick through the callback registered in initView.
	 */
	private TaskListAdapter taskListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Each task row's countdown holds its views; it stops with the screen.
		for (int i = 0; i < recyclerView.getChildCount(); i++) {
			// Each row's countdown is stored as a tag keyed by R.id.time on its time view. Only
			// rows currently attached to the list are reached, and each row layout must contain
			// that id, or findViewById returns null here.
			Object timer = recyclerView.getChildAt(i).findViewById(R.id.time).getTag(R.id.time);
			if (timer instanceof CountDownTimer) {
				((CountDownTimer) timer).cancel();
			}
		}
		super.onDestroy();
	}

	@Override
	protected void setRootView() {
		// The binding looks up every bound id in this layout.
		setContentView(R.layout.activity_task_center);
	}

	@Override
	protected void initView() {
		// Both adapters must be attached before the requests start, because the response callbacks
		// call setNewData on them.
		singInAdapter = new SingInAdapter(this);
		recyclerViewSignIn.setAdapter(singInAdapter);
		taskListAdapter = new TaskListAdapter();
		taskListAdapter.setOnItemClickCallBack(this);
		recyclerView.setAdapter(taskListAdapter);
		// The three requests are queued without waiting on each other, so no step may rely on
		// another's result.
		todayIsSignIn();
		whatDayIsTodayAndSignInList();
		tasklist();
	}

	/**
	 * On success with data, the rows are replaced with the returned list. Null data shows a toast,
	 * and a failed response is shown through BaseResponse.
	 */
	private void tasklist() {
		CFApi.getInstance().getSerrvice().tasklist(
				getTag(),
				CFApplication.getInstance().getAccessToken()
		).enqueue(new HandleCallBack<TaskListRes>() {
			@Override
			public void handleResponse(TaskListRes res) {
				if (BaseResponse.isSuccess(res)) {
					if (res.data != null) {
						taskListAdapter.setNewData(res.data);
					} else {
						ToastUtil.showToast("数据出错啦");
					}
				} else {
					BaseResponse.showErrorMessage(res, TaskCenterActivity.this);
				}
			}
		});
	}

	/**
	 * Loads the avatar and keeps the rule list for the explanation sheet. It sets the title from
	 * todayIsSignIn and picks the reminder icon: an isSignInRemind of 0 gives the off icon, and
	 * any other value gives the on icon.
	 */
	private void todayIsSignIn() {
		CFApi.getInstance().getSerrvice().todayIsSignIn(
				getTag(),
				CFApplication.getInstance().getAccessToken()
		).enqueue(new HandleCallBack<TodayIsSignInRes>() {
			@Override
			public void handleResponse(TodayIsSignInRes res) {
				if (BaseResponse.isSuccess(res)) {
					if (res.data != null) {
						GlideUtils.loadImage(mContext, res.data.avatar, avatar);
						// The field is replaced, not appended to. show() reads it when the sheet
						// opens, so a sheet opened before this response shows the initial empty
						// list.
						ruleList = res.data.ruleList;
						if (res.data.todayIsSignIn) {
							title.setText("今日已签到");
						} else {
							title.setText("今日未签到");
						}
						if (res.data.isSignInRemind == 0) {
							Switch.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shutdown));
						} else {
							Switch.setImageDrawable(getResources().getDrawable(R.mipmap.icon_open));
						}
					} else {
						ToastUtil.showToast("数据出错啦");
					}
				} else {
					BaseResponse.showErrorMessage(res, TaskCenterActivity.this);
				}
			}
		});
	}

	private void whatDayIsTodayAndSignInList() {
		CFApi.getInstance().getSerrvice().whatDayIsTodayAndSignInList(
				getTag(),
				CFApplication.getInstance().getAccessToken()
		).enqueue(new HandleCallBack<SingInListRes>() {
			@Override
			public void handleResponse(SingInListRes res) {
				if (BaseResponse.isSuccess(res)) {
					if (res.data != null) {
						// For example, a signCount of 3 gives "本周已成功签到 3 天".
						day.setText("本周已成功签到 " + res.data.signCount + " 天");
						// todayNum is set before the new list, so the rebind that the list
						// triggers can already use it.
						singInAdapter.setTodayNum(res.data.todayNum);
						singInAdapter.setNewData(res.data.signInList);
					} else {
						ToastUtil.showToast("数据出错啦");
					}
				} else {
					BaseResponse.showErrorMessage(res, TaskCenterActivity.this);
				}
			}
		});

	}

	/**
	 * These three ids match the listeners that the binding attaches.
	 */
	@OnClick({R.id.iv_back, R.id.explanation, R.id.Switch})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.explanation:
				show();
				break;
			case R.id.Switch:
				updateSignInRemind();
				break;
		}
	}

	private void show() {
		// A new sheet is built on every open, so it always shows the latest ruleList.
		BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
		shareDialog.setCancelable(true);
		View view = View.inflate(mContext, R.layout.explanation_dialog, null);
		// This local variable shadows the task-list field; it is the sheet's own list.
		RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
		RuleAdapter ruleAdapter = new RuleAdapter();
		recyclerView.setAdapter(ruleAdapter);
		ruleAdapter.setNewData(ruleList);
		// Both the close icon and the button only dismiss the sheet.
		view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
		view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
		shareDialog.setContentView(view);
		shareDialog.show();
	}

	// 签到提醒开关
	private void updateSignInRemind() {
		// The request carries only the tag and token, so the server decides the new on/off state.
		CFApi.getInstance().getSerrvice().updateSignInRemind(
				getTag(),
				CFApplication.getInstance().getAccessToken()
		).enqueue(new HandleCallBack<BaseResponse>() {
			@Override
			public void handleResponse(BaseResponse response) {
				if (BaseResponse.isSuccess(response)) {
					// Re-reads the status so the switch icon shows the server's new value. This
					// also refreshes the avatar, title and rule list.
					todayIsSignIn();
				} else {
					BaseResponse.showErrorMessage(response, TaskCenterActivity.this);
				}
			}
		});
	}

	/**
	 * Starts empty rather than null, so the explanation sheet works before the status response
	 * arrives.
	 */
	private List<String> ruleList = new ArrayList<>();

	@Override
	public void OnItemClick(String currency) {
		// Switching on a String throws NullPointerException when currency is null. Codes not
		// listed here are ignored.
		switch (currency) {
			case "QDJLFB":
			case "BQ":
				Intent intent = new Intent();
				intent.setClass(mContext, MainActivity.class);
				// With CLEAR_TOP, if MainActivity is already in the task, the activities above it
				// are finished; the "page" extra of 1 goes with the intent.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("page", 1);
				startActivity(intent);
				break;
			case "MRQD":
				signInToday();
				break;
			case "FX":
			case "YQ":
				// Member info is fetched first, because the share needs its businessId.
				CFApi.getInstance().getSerrvice().getMemberInfo(
						getTag(),
						CFApplication.getInstance().getAccessToken()
				).enqueue(new HandleCallBack<GetMemberInfoRes>() {
					@Override
					public void handleResponse(GetMemberInfoRes res) {
						if (BaseResponse.isSuccess(res)) {
							if (res.data != null) {
								// The image is loaded with the application context, so the load is
								// not tied to this activity. The share starts only once the bitmap
								// is ready; if the load fails, nothing is shared.
								Glide.with(CFApplication.getInstance())
										.asBitmap()
										.load(Constant.shear_url)
										.into(new SimpleTarget<Bitmap>() {
											@Override
											public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
												ShareUtils.Share_Store(res.data.businessId, "有一种秘密值得分享，相约臣芙", resource);
											}
										});
							} else {
								ToastUtil.showToast("数据出错啦");
							}
						} else {
							BaseResponse.showErrorMessage(res, TaskCenterActivity.this);
						}
					}
				});

				break;
		}
	}

	// 今日签到
	private void signInToday() {
		// The loading indicator covers the whole request; stopLoading runs first in the response,
		// before any branch.
		startLoading("");
		CFApi.getInstance().getSerrvice().signInToday(
				getTag(),
				CFApplication.getInstance().getAccessToken()
		).enqueue(new HandleCallBack<SingInRes>() {
			@Override
			public void handleResponse(SingInRes res) {
				stopLoading();
				if (BaseResponse.isSuccess(res)) {
					if (res.data != null) {// 签到之后刷新 日历
						// Refreshes the calendar so today's cell shows as signed. The dialog then
						// opens without waiting for that refresh.
						whatDayIsTodayAndSignInList();
						showinDialog(res.data);
					} else {
						ToastUtil.showToast("数据出错啦");
					}
				} else {
					BaseResponse.showErrorMessage(res, TaskCenterActivity.this);
				}
			}
		});
	}

	/**
	 * Builds a reward dialog from data. When isTask is true, the first press of the button changes
	 * the same dialog in place to the doubled reward. A second press then opens the extra blind
	 * box, or goes to the main screen. When isTask is false, the dialog shows points if
	 * signInIntegral is set, or else the sign-in box when both box fields are set. If neither is
	 * set, the layout's defaults remain and this method sets no button listener.
	 */
	private void showinDialog(SingInRes.DataDTO data) {
		DialogView mCodeView = DialogManager.getInstance().initView(mContext,
				R.layout.dialog_singin, Gravity.CENTER);
		// Not cancelable, so only the close icon or the button can hide the dialog.
		mCodeView.setCancelable(false);
		// 图标
		ImageView img_top = (ImageView) mCodeView.findViewById(R.id.img_top);
		// 图标
		ImageView img = (ImageView) mCodeView.findViewById(R.id.img);
		// 展示标题
		TextView title = (TextView) mCodeView.findViewById(R.id.title);
		// 展示 双倍
		LinearLayout line_integral = (LinearLayout) mCodeView.findViewById(R.id.line_integral);
		TextView integral = (TextView) mCodeView.findViewById(R.id.integral);
		// 按钮
		Button btn = (Button) mCodeView.findViewById(R.id.btn);
		mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogManager.getInstance().hide(mCodeView);
			}
		});

		if (data.isTask) {
			img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.congratulationsongetting));
			img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_integral));
			// For example, a signInIntegral of 10 gives "10积分".
			title.setText(data.signInIntegral + "积分");
			btn.setText("知道了");
			// This first listener is replaced by one of the two below on the first press, so the
			// second press does something else.
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.rewarddoubled));
					img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_integral));
					title.setVisibility(View.GONE);
					line_integral.setVisibility(View.VISIBLE);
					integral.setText(data.doubleIntegral);
					if (data.additionalRewardsBlindBox != null) { // 可以点击展示宝箱
						btn.setText("知道了");
						btn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								DialogManager.getInstance().hide(mCodeView);
								// The first dialog is hidden before the second opens.
								// showinDialog2 reads additionalRewardsBlindBox, which the check
								// just above has made non-null.
								showinDialog2(data);
							}
						});
					} else {// 跳转去完成
						btn.setText("去完成");
						btn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								DialogManager.getInstance().hide(mCodeView);
								Intent intent = new Intent();
								intent.setClass(mContext, MainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.putExtra("page", 1);
								mContext.startActivity(intent);
							}
						});
					}

				}
			});
		} else {
			// Points take priority: the box branch runs only when signInIntegral is null.
			if (data.signInIntegral != null) {
				img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.congratulationsongetting));
				img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_integral));
				title.setText(data.signInIntegral + "积分");
				if (data.additionalRewardsBlindBox != null) { // 可以点击展示宝箱
					btn.setText("知道了");
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							DialogManager.getInstance().hide(mCodeView);
							showinDialog2(data);
						}
					});
				} else {// 跳转积分页
					btn.setText("立即查看");
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							DialogManager.getInstance().hide(mCodeView);
							mContext.startActivity(new Intent(mContext, IntegralActivity.class));
						}
					});
				}
			} else if (data.signInBlindBoxId != null && data.blindBox != null) {// 展示签到宝箱
				img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.congratulationsongetting));
				// The image area is enlarged to 137×84 dp for box art. The cast below needs img's
				// parent to be a LinearLayout, or it throws ClassCastException.
				ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
				layoutParams.width = SystemUtil.dip2px(mContext, 137);
				layoutParams.height = SystemUtil.dip2px(mContext, 84);
				img.requestLayout();
				LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) img.getLayoutParams();
				// Margins are 42 dp above and 12 dp below, with none on the sides.
				l.setMargins(0, SystemUtil.dip2px(mContext, 42), 0, SystemUtil.dip2px(mContext, 12));
				img.setLayoutParams(l);
				GlideUtils.loadImage(mContext, data.blindBox.bindBoxImage, img);
				title.setText(data.blindBox.blindBoxTitle);
				if (data.additionalRewardsBlindBox != null) { // 可以点击展示宝箱
					btn.setText("知道了");
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							DialogManager.getInstance().hide(mCodeView);
							showinDialog2(data);
						}
					});
				} else {
					btn.setText("立即查看");
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							DialogManager.getInstance().hide(mCodeView);
							mContext.startActivity(new Intent(mContext, BoxActivity.class));
						}
					});
				}
			}

		}
		// Shown once, after whichever branch set up the views.
		DialogManager.getInstance().show(mCodeView);
	}

	/**
	 * Shows the extra blind box in the same layout, with the 7-day icon. It reads
	 * additionalRewardsBlindBox without a null check, so each caller first checks that it is
	 * non-null.
	 */
	private void showinDialog2(SingInRes.DataDTO data) {
		DialogView mCodeView = DialogManager.getInstance().initView(mContext,
				R.layout.dialog_singin, Gravity.CENTER);
		mCodeView.setCancelable(false);
		// 图标
		ImageView img_top = (ImageView) mCodeView.findViewById(R.id.img_top);
		// 图标
		ImageView img = (ImageView) mCodeView.findViewById(R.id.img);
		// 展示标题
		TextView title = (TextView) mCodeView.findViewById(R.id.title);
		// 展示 双倍
		LinearLayout line_integral = (LinearLayout) mCodeView.findViewById(R.id.line_integral);
		TextView integral = (TextView) mCodeView.findViewById(R.id.integral);
		// 按钮
		Button btn = (Button) mCodeView.findViewById(R.id.btn);
		mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogManager.getInstance().hide(mCodeView);
			}
		});


		img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_7day));
		ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
		layoutParams.width = SystemUtil.dip2px(mContext, 137);
		layoutParams.height = SystemUtil.dip2px(mContext, 84);
		img.requestLayout();
		LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) img.getLayoutParams();
		l.setMargins(0, SystemUtil.dip2px(mContext, 42), 0, SystemUtil.dip2px(mContext, 12));
		img.setLayoutParams(l);
		// The image and title come only from the extra box, not from blindBox.
		GlideUtils.loadImage(mContext, data.additionalRewardsBlindBox.bindBoxImage, img);
		title.setText(data.additionalRewardsBlindBox.blindBoxTitle);
		btn.setText("立即查看");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogManager.getInstance().hide(mCodeView);
				mContext.startActivity(new Intent(mContext, BoxActivity.class));
			}
		});

		DialogManager.getInstance().show(mCodeView);
	}
}
