/*
 * Main screen: a bottom tab bar swaps fragments into a container, and startup runs a chain of
 * server calls that may show dialogs in turn. initView builds four or five tabs from a stored
 * preference, then initv checks the server version. That check routes either to a tab named by the
 * launching intent's "page" extra or, with no extra, to a logoff hint (logged-in users) or
 * straight to the new-member coupon. The coupon step leads to a sign-in reminder whose actions
 * post today's sign-in and then show reward dialogs. Separately, exitTime drives the double-back
 * exit, and category and videoid are written before change and gotovideo switch tabs.
 */
package com.lanvelia.chenfu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvelia.chenfu.activity.BoxActivity;
import com.lanvelia.chenfu.activity.IntegralActivity;
import com.lanvelia.chenfu.adapter.SingInAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.fragment.ClassificationFragment;
import com.lanvelia.chenfu.fragment.HomePageFragment;
import com.lanvelia.chenfu.fragment.MineFragment;
import com.lanvelia.chenfu.fragment.ShoppingcartFragment;
import com.lanvelia.chenfu.fragment.VideoFragment;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetNewMemberCouponRes;
import com.lanvelia.chenfu.net.SingInListRes;
import com.lanvelia.chenfu.net.SingInRes;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.net.TodayIsSignInRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.BottomBar;
import com.lanvelia.chenfu.widget.DialogManager;
import com.lanvelia.chenfu.widget.DialogView;
import com.mylhyl.circledialog.CircleDialog;

public class MainActivity extends BaseActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press is always more than 2000 ms after it, so it can never exit at once.
     */
    private long exitTime = 0;

    /**
     * Written by change() just before the bar switches to tab 1; stays empty until then.
     */
    public String category = "";
    /**
     * Written by gotovideo() just before the bar switches to tab 2; stays empty until then.
     */
    public String videoid = "";
    @BindView(R.id.main_rg)
    BottomBar mainRg;
    @BindView(R.id.main_content)
    FrameLayout mainContent;
    /**
     * Replaced each time the sign-in reminder dialog is built; the sign-in list callback fills
     * whichever adapter this field holds when the response arrives.
     */
    private SingInAdapter singInAdapter;

    /**
     * No setup happens here beyond the superclass; layout and views come from the setRootView and
     * initView overrides.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        // This layout must contain main_rg and main_content, the views the bound fields and the
        // tab container id refer to.
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        // The stored "version" preference, defaulting to "0", picks the tab layout: "0" gives four
        // tabs, any other value adds the short-video tab as the third item. This reads only the
        // local flag and does not depend on the server check in initv.
        if (SPUtils.getString("version", "0").equals("0")) {
            mainRg.setContainer(R.id.main_content)//Fragment所处的容器Id
                    .setTitleBeforeAndAfterColor("#222222", "#AF57FF")//最好传入两个颜色确保对比度
                    .addItem(HomePageFragment.class, "首页", R.mipmap.homepage_unselect, R.mipmap.homepage_select)
                    .addItem(ClassificationFragment.class, "分类", R.mipmap.classification_unselect, R.mipmap.classification_select)
                    .addItem(ShoppingcartFragment.class, "购物车", R.mipmap.shoppingcart_unselect, R.mipmap.shoppingcart_select)
                    .addItem(MineFragment.class, "我的", R.mipmap.mine_unselect, R.mipmap.mine_select)
                    .build();
        } else {
            mainRg.setContainer(R.id.main_content)//Fragment所处的容器Id
                    .setTitleBeforeAndAfterColor("#222222", "#AF57FF")//最好传入两个颜色确保对比度
                    .addItem(HomePageFragment.class, "首页", R.mipmap.homepage_unselect, R.mipmap.homepage_select)
                    .addItem(ClassificationFragment.class, "分类", R.mipmap.classification_unselect, R.mipmap.classification_select)
                    .addItem(VideoFragment.class, "短视频", R.mipmap.video_unselect, R.mipmap.video_select)
                    .addItem(ShoppingcartFragment.class, "购物车", R.mipmap.shoppingcart_unselect, R.mipmap.shoppingcart_select)
                    .addItem(MineFragment.class, "我的", R.mipmap.mine_unselect, R.mipmap.mine_select)
                    .build();
        }
        // Runs after build() because its callbacks may call mainRg.change, which needs the tabs to
        // exist.
        initv();
    }

    /**
     * Fetches the server version, whose data is comma-separated text; the second field is parsed
     * as a double and compared with the installed version, also parsed as a double. The field must
     * exist and parse as a number, or the parse throws inside the callback. Every outcome ends in
     * the same routing: a page extra above 0 switches tabs, an extra of 0 does nothing, and no
     * extra starts the dialog chain.
     */
    private void initv() {
        CFApi.getInstance().getSerrvice().version(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<StringRes>() {
            @Override
            public void handleResponse(StringRes res) {
                if (BaseResponse.isSuccess(res)) {
                    // Example: data "a,2.1" splits into ["a","2.1"], giving 2.1.
                    double serverVersion = Double.parseDouble(res.data.split(",")[1]);
                    // Strictly greater: with server 2.1 and local 2.0 the dialog shows; with equal
                    // versions the else branch routes at once.
                    if (serverVersion > Double.parseDouble(SystemUtil.getVersion(mContext))) {
                        // The update dialog blocks routing: the positive button only opens the
                        // store, so only the negative button goes on to the tab or dialog chain.
                        new CircleDialog.Builder(MainActivity.this)
                                .setTitle("已有最新版本")

                                .setText("请尽快更新以免影响部分功能使用")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openApplicationMarket("com.lanvelia.chenfu");
                                    }
                                })
                                .setNegative("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // -1 means the launching intent carried no "page" extra. A
                                        // page of 0 is deliberately a no-op, so any launch with a
                                        // page extra skips the logoff, coupon and sign-in dialogs.
                                        int page = getIntent().getIntExtra("page", -1);
                                        if (page != -1) {
                                            if (page > 0) {
                                                mainRg.change(page);
                                            }
                                        } else {
                                            // A non-empty uid means a logged-in user, who gets the
                                            // logoff hint first; that dialog itself hands on to
                                            // showNewDialog. Others go straight to the coupon.
                                            if (!CFApplication.getInstance().getUid().isEmpty()) {
                                                showlogoutmsg();
                                            } else {
                                                showNewDialog();
                                            }
                                        }
                                    }
                                }).show();
                    } else {
                        // Same routing as the update dialog's negative button, taken when no
                        // update is needed.
                        int page = getIntent().getIntExtra("page", -1);
                        if (page != -1) {
                            if (page > 0) {
                                mainRg.change(page);
                            }
                        } else {
                            if (!CFApplication.getInstance().getUid().isEmpty()) {
                                showlogoutmsg();
                            } else {
                                showNewDialog();
                            }
                        }
                    }


                } else {
                    // A failed version request still routes, so startup does not stall on it.
                    int page = getIntent().getIntExtra("page", -1);
                    if (page != -1) {
                        if (page > 0) {
                            mainRg.change(page);
                        }
                    } else {
                        if (!CFApplication.getInstance().getUid().isEmpty()) {
                            showlogoutmsg();
                        } else {
                            showNewDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks how much the new-member coupon is worth. The data must be integer text, since
     * Integer.valueOf throws otherwise; e.g. "20" gives 20 > 0 and shows the coupon dialog, while
     * "0" skips to the sign-in check. The sign-in step runs only for logged-in users, whether the
     * coupon is closed, claimed or absent.
     */
    private void showNewDialog() {
        CFApi.getInstance().getSerrvice().getNewMemberCoupon(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<GetNewMemberCouponRes>() {
            @Override
            public void handleResponse(GetNewMemberCouponRes res) {
                if (BaseResponse.isSuccess(res)) {
                    if (Integer.valueOf(res.data) > 0) {
                        DialogView mCodeView = DialogManager.getInstance().initView(mContext,R.layout.dialog_new,Gravity.CENTER);
                        // Not cancelable, so the dialog closes only through iv_close or a
                        // successful claim.
                        mCodeView.setCancelable(false);
                        TextView price = mCodeView.findViewById(R.id.price);
                        TextView name = mCodeView.findViewById(R.id.name);
                        TextView msg = mCodeView.findViewById(R.id.msg);
                        price.setText(res.data);
                        name.setText("新人专属券");
                        msg.setText("数量有限 手慢无");
                        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closing without claiming still moves on to the sign-in check for
                                // logged-in users.
                                if (!CFApplication.getInstance().getUid().isEmpty()) {
                                    showSiginDialog();
                                }
                                DialogManager.getInstance().hide(mCodeView);
                            }
                        });
                        mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // stopLoading is the first step of the callback, so the spinner
                                // clears on success and on failure alike.
                                startLoading("");
                                CFApi.getInstance().getSerrvice().receiveNewMemberCoupon(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<BaseResponse>() {
                                    @Override
                                    public void handleResponse(BaseResponse response) {
                                        stopLoading();
                                        if (BaseResponse.isSuccess(response)) {
                                            ToastUtil.showToast("领取成功");
                                            // On failure the dialog stays open with an error
                                            // message, letting the user tap again.
                                            DialogManager.getInstance().hide(mCodeView);
                                            if (!CFApplication.getInstance().getUid().isEmpty()) {
                                                showSiginDialog();
                                            }
                                        } else {
                                            BaseResponse.showErrorMessage(response, MainActivity.this);
                                        }
                                    }
                                });

                            }
                        });
                        DialogManager.getInstance().show(mCodeView);
                    } else {
                        if (!CFApplication.getInstance().getUid().isEmpty()) {
                            showSiginDialog();
                        }
                    }
                } else {
                    // A failed coupon request ends the chain here: the sign-in reminder is not
                    // attempted.
                    BaseResponse.showErrorMessage(res, MainActivity.this);
                }
            }
        });
    }

    /**
     * The reminder shows only when the remind flag equals 1 and today is not yet signed; any other
     * combination does nothing. The dialog is built first but shown only after the second request
     * for the sign-in list succeeds. If that request fails or returns no data, the built dialog is
     * never shown.
     */
    private void showSiginDialog() {
        CFApi.getInstance().getSerrvice().todayIsSignIn(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<TodayIsSignInRes>() {
            @Override
            public void handleResponse(TodayIsSignInRes res) {
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        if (res.data.isSignInRemind == 1) {
                            if (!res.data.todayIsSignIn) {
                                DialogView mCodeView = DialogManager.getInstance().initView(mContext,R.layout.dialog_sigin,Gravity.CENTER);
                                mCodeView.setCancelable(false);
                                TextView title = mCodeView.findViewById(R.id.title);
                                RecyclerView signInRecycler = mCodeView.findViewById(R.id.recyclerView_signIn);
                                // A new adapter per dialog, kept in the field so the nested list
                                // callback below can fill it.
                                singInAdapter = new SingInAdapter(MainActivity.this);
                                signInRecycler.setAdapter(singInAdapter);
                                mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DialogManager.getInstance().hide(mCodeView);
                                    }
                                });
                                // Posts the sign-in and hides this dialog at once; the sign-in
                                // result appears in a separate dialog opened by signInToday.
                                mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        signInToday();
                                        DialogManager.getInstance().hide(mCodeView);
                                    }
                                });
                                CFApi.getInstance().getSerrvice().whatDayIsTodayAndSignInList(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<SingInListRes>() {
                                    @Override
                                    public void handleResponse(SingInListRes res) {
                                        if (BaseResponse.isSuccess(res)) {
                                            if (res.data != null) {
                                                // todayNum tells the adapter which entry in
                                                // signInList is today, and signCount is the running
                                                // total shown in the title.
                                                title.setText("已累计签到 " + res.data.signCount + " 天");
                                                singInAdapter.setTodayNum(res.data.todayNum);
                                                singInAdapter.setNewData(res.data.signInList);
                                                // Showing only after the list is filled keeps the
                                                // dialog from appearing empty.
                                                DialogManager.getInstance().show(mCodeView);
                                            } else {
                                                ToastUtil.showToast("数据出错啦");
                                            }
                                        } else {
                                            BaseResponse.showErrorMessage(res, MainActivity.this);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, MainActivity.this);
                }
            }
        });
    }

    /**
     * Asks for a pending account-logoff hint. Non-empty text opens the hint dialog; null or empty
     * text goes straight to showNewDialog. Closing the dialog, tapping btn2, or a successful
     * cancel through btn1 all continue to showNewDialog, so the coupon step follows. A failed hint
     * request only shows the error and stops the chain.
     */
    private void showlogoutmsg() {
        CFApi.getInstance().getSerrvice().agentLogoffHint(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<StringRes>() {
            @Override
            public void handleResponse(StringRes res) {
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null && !res.data.isEmpty()) {
                        DialogView mCodeView = DialogManager.getInstance().initView(mContext,R.layout.dialog_logout,Gravity.CENTER);
                        mCodeView.setCancelable(false);
                        TextView text = mCodeView.findViewById(R.id.text);
                        TextView btn1 = mCodeView.findViewById(R.id.btn1);
                        TextView btn2 = mCodeView.findViewById(R.id.btn2);
                        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogManager.getInstance().hide(mCodeView);
                                showNewDialog();
                            }
                        });
                        text.setText(res.data);
                        mCodeView.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogManager.getInstance().hide(mCodeView);
                                showNewDialog();
                            }
                        });
                        // btn1 cancels the pending logoff on the server; the dialog stays open if
                        // that request fails.
                        mCodeView.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startLoading("");
                                CFApi.getInstance().getSerrvice().cancelLogoff(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<BaseResponse>() {
                                    @Override
                                    public void handleResponse(BaseResponse response) {
                                        stopLoading();
                                        if (BaseResponse.isSuccess(response)) {
                                            ToastUtil.showToast("取消成功");
                                            DialogManager.getInstance().hide(mCodeView);
                                            showNewDialog();
                                        } else {
                                            BaseResponse.showErrorMessage(response, MainActivity.this);
                                        }
                                    }
                                });
                            }
                        });
                        DialogManager.getInstance().show(mCodeView);
                    } else {
                        showNewDialog();
                    }
                } else {
                    BaseResponse.showErrorMessage(res, MainActivity.this);
                }
            }
        });
    }

    /**
     * The loading indicator covers the request and clears before either branch, and the reward
     * dialog opens only when data is present.
     */
    private void signInToday() {
        startLoading("");
        CFApi.getInstance().getSerrvice().signInToday(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<SingInRes>() {
            @Override
            public void handleResponse(SingInRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        showinDialog(res.data);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, MainActivity.this);
                }
            }
        });
    }

    /**
     * Picks one of three reward views from data. isTask shows points and uses a two-stage button.
     * Otherwise non-null signInIntegral shows points; failing that, a blind box shows when both
     * its id and object are set. If none of these hold, no content or button action is set, and
     * the dialog still shows with the layout as inflated, closable only through iv_close. Whenever
     * additionalRewardsBlindBox is non-null, the final button leads on to showinDialog2.
     */
    private void showinDialog(SingInRes.DataDTO data) {
        DialogView mCodeView = DialogManager.getInstance().initView(mContext,R.layout.dialog_singin,Gravity.CENTER);
        mCodeView.setCancelable(false);
        ImageView img_top = mCodeView.findViewById(R.id.img_top);
        ImageView img = mCodeView.findViewById(R.id.img);
        TextView title = mCodeView.findViewById(R.id.title);
        LinearLayout line_integral = mCodeView.findViewById(R.id.line_integral);
        TextView integral = mCodeView.findViewById(R.id.integral);
        Button btn = mCodeView.findViewById(R.id.btn);
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        if (data.isTask) {
            img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.congratulationsongetting));
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_integral));
            title.setText(data.signInIntegral + "积分");
            btn.setText("知道了");
            // The first tap does not close the dialog: it redraws it as the doubled reward and
            // replaces this same listener, so only a second tap acts.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.rewarddoubled));
                    img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_integral));
                    title.setVisibility(View.GONE);
                    line_integral.setVisibility(View.VISIBLE);
                    integral.setText(data.doubleIntegral);
                    if (data.additionalRewardsBlindBox != null) {
                        btn.setText("知道了");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogManager.getInstance().hide(mCodeView);
                                showinDialog2(data);
                            }
                        });
                    } else {
                        btn.setText("去完成");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogManager.getInstance().hide(mCodeView);
                                // Restarts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and a "page"
                                // extra of 1. initv reads that extra from the launching intent and
                                // switches to tab 1 instead of rerunning the startup dialogs.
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
            // Points take priority: if signInIntegral is set, the blind-box fields are not looked
            // at.
            if (data.signInIntegral != null) {
                img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.congratulationsongetting));
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_integral));
                title.setText(data.signInIntegral + "积分");
                if (data.additionalRewardsBlindBox != null) {
                    btn.setText("知道了");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogManager.getInstance().hide(mCodeView);
                            showinDialog2(data);
                        }
                    });
                } else {
                    btn.setText("立即查看");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogManager.getInstance().hide(mCodeView);
                            mContext.startActivity(new Intent(mContext, IntegralActivity.class));
                        }
                    });
                }
            } else {
                // Both the box id and the box object must be non-null, since the box object
                // supplies the image and title below.
                if (data.signInBlindBoxId != null && data.blindBox != null) {
                    img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.congratulationsongetting));
                    // Resizes the image slot to 137 x 84 dp, converted to pixels by dip2px, and
                    // requests layout because the params object is changed in place.
                    ViewGroup.LayoutParams para = img.getLayoutParams();
                    para.width = SystemUtil.dip2px(mContext, 137);
                    para.height = SystemUtil.dip2px(mContext, 84);
                    img.requestLayout();
                    // The cast requires img's parent to be a LinearLayout; the margins set 42 dp
                    // above and 12 dp below.
                    LinearLayout.LayoutParams parentParam = (LinearLayout.LayoutParams) img.getLayoutParams();
                    parentParam.setMargins(0, SystemUtil.dip2px(mContext, 42), 0, SystemUtil.dip2px(mContext, 12));
                    img.setLayoutParams(parentParam);
                    // Loads the box image from the URL in bindBoxImage into the resized slot.
                    GlideUtils.loadImage(mContext, data.blindBox.bindBoxImage, img);
                    title.setText(data.blindBox.blindBoxTitle);
                    if (data.additionalRewardsBlindBox != null) {
                        btn.setText("知道了");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogManager.getInstance().hide(mCodeView);
                                showinDialog2(data);
                            }
                        });
                    } else {
                        btn.setText("立即查看");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogManager.getInstance().hide(mCodeView);
                                mContext.startActivity(new Intent(mContext, BoxActivity.class));
                            }
                        });
                    }
                }
            }
        }

        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * Shows the extra blind box on the same layout. additionalRewardsBlindBox must be non-null,
     * and every call site checks this first. The image slot gets the same 137 x 84 dp size and
     * margins used in showinDialog's blind-box branch. The only button action opens BoxActivity.
     */
    private void showinDialog2(SingInRes.DataDTO data) {
        DialogView mCodeView = DialogManager.getInstance().initView(mContext,R.layout.dialog_singin,Gravity.CENTER);
        mCodeView.setCancelable(false);
        ImageView img_top = mCodeView.findViewById(R.id.img_top);
        ImageView img = mCodeView.findViewById(R.id.img);
        TextView title = mCodeView.findViewById(R.id.title);
        LinearLayout line_integral = mCodeView.findViewById(R.id.line_integral);
        TextView integral = mCodeView.findViewById(R.id.integral);
        Button btn = mCodeView.findViewById(R.id.btn);
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_7day));
        ViewGroup.LayoutParams para = img.getLayoutParams();
        para.width = SystemUtil.dip2px(mContext, 137);
        para.height = SystemUtil.dip2px(mContext, 84);
        img.requestLayout();
        LinearLayout.LayoutParams parentParam = (LinearLayout.LayoutParams) img.getLayoutParams();
        parentParam.setMargins(0, SystemUtil.dip2px(mContext, 42), 0, SystemUtil.dip2px(mContext, 12));
        img.setLayoutParams(parentParam);
        GlideUtils.loadImage(mContext, data.additionalRewardsBlindBox.bindBoxImage, img);
        title.setText(data.additionalRewardsBlindBox.blindBoxTitle);
        btn.setText("立即查看");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
                mContext.startActivity(new Intent(mContext, BoxActivity.class));
            }
        });
        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * 处理返回键
     * 两秒内连按两次退出应用程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled, and returning true consumes it, so the
        // default back handling never runs. Example: a press at 10000 ms with exitTime 0 gives a
        // gap of 10000 > 2000, so the toast shows and exitTime becomes 10000. A press at 11500
        // gives 1500, which finishes. A gap of exactly 2000 also finishes, since the test is
        // strictly greater.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showToast("再一次退出!");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果是登录成功
        if (resultCode == RESULT_OK & requestCode == 2002) {
            ToastUtil.showToast("登录成功");
        }
    }

    /**
     * The field is written before the tab switch, so it is already set when the classification tab
     * is selected.
     */
    public void change(String category) {
        this.category = category;
        mainRg.change(1);
    }

    /**
     * The field is written before the tab switch to index 2; the video id is kept here rather than
     * passed to the bar.
     */
    public void gotovideo(String videoid) {
        this.videoid = videoid;
        mainRg.change(2);
    }


    private void openApplicationMarket(String packageName) {
        try {
            String str = "market://details?id=" + packageName;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "打开应用商店失败", Toast.LENGTH_SHORT).show();
        }
    }

}
