/*
 * Renders a list of daily sign-in cells and drives the sign-in, make-up sign-in and reward dialogs
 * from taps on them. Each cell's state comes from whether it already has an id and from comparing
 * its todayNum with the adapter's todayNum. Tapping today's cell or an expired one calls the
 * server through CFApi. A successful reply is copied into the tapped item, the list is rebound,
 * and showDialog picks a reward dialog that may chain into showinDialog2. Expired cells without
 * make-up enabled instead open a countdown bottom sheet whose timer is held in a shared field.
 */
package com.lanvelia.chenfu.adapter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.BoxActivity;
import com.lanvelia.chenfu.activity.IntegralActivity;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetReplenishSignInTaskRes;
import com.lanvelia.chenfu.net.ReplenishSignInTaskReq;
import com.lanvelia.chenfu.net.SingInListRes;
import com.lanvelia.chenfu.net.SingInRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.DialogManager;
import com.lanvelia.chenfu.widget.DialogView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 签到
 */
public class SingInAdapter extends BaseQuickAdapter<SingInListRes.DataDTO.SignInListDTO, BaseViewHolder> {

    /**
     * Used for the loading indicator, the request tag and error messages around every network
     * call, and dereferenced without checks, so it must be non-null.
     */
    private final BaseActivity baseActivity;
    /**
     * Index of the current day. It stays 0 until setTodayNum is called, and until then every
     * unsigned cell with a positive todayNum is drawn as a future day.
     */
    private int todayNum;
    // 倒计时
    private CountDownTimer countDownTimer;

    public SingInAdapter(BaseActivity activity) {
        super(R.layout.singin_item);
        this.baseActivity = activity;
    }

    /**
     * Chooses one of four states in order: signed (id not null), expired (item todayNum below the
     * adapter's), today (equal) and future (greater). With todayNum 3, an unsigned cell 1 is
     * expired, cell 3 is today and cell 5 shows 5天. Each branch sets its own background, icon and
     * visibility because holders are recycled.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder holder, final SingInListRes.DataDTO.SignInListDTO item) {
        TextView status = (TextView) holder.getView(R.id.status);
        ImageView img = (ImageView) holder.getView(R.id.img);
        TextView integral = (TextView) holder.getView(R.id.integral);
        ImageView img_supplementarysignature = (ImageView) holder.getView(R.id.img_supplementarysignature);

        // 已签到 或 签到 id
        if (item.id != null) {//已签到
            // Cleared so that a recycled holder that was an expired or today cell cannot send a
            // request from a signed cell.
            holder.itemView.setOnClickListener(null);
            integral.setVisibility(View.VISIBLE);//积分
            img_supplementarysignature.setVisibility(View.GONE);//补签 一元购icon

            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.singin_no));

            status.setText("已签");
            status.setTextColor(mContext.getResources().getColor(R.color.cf_black));
            // 奖励积分
            if (item.signInIntegral != null) {
                // Points take priority over a blind box when both are set. The icon switches to
                // the gift only for a blind-box reward.
                integral.setText("+" + item.signInIntegral);
                integral.setTextColor(mContext.getResources().getColor(R.color.cf_black));
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_signedin));
            }else if (item.signInBlindBoxId != null){ // 奖励盲盒
                integral.setText("盲盒");
                integral.setTextColor(mContext.getResources().getColor(R.color.cf_black));
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_gift));
            }
        } else if (todayNum > item.todayNum) { //过期
            status.setText("过期");
            status.setTextColor(mContext.getResources().getColor(R.color.gary));
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_expire));
            integral.setVisibility(View.GONE);//积分
            // Expired cells hide the points text, show the make-up icon, and always get a tap
            // listener.
            img_supplementarysignature.setVisibility(View.VISIBLE);//补签 一元购icon

            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.singin_no));
            // isReplenishStatus decides between signing this past date directly and asking the
            // server for the countdown shown in the late dialog.
            if (item.isReplenishStatus) {//是否开启补签
                //补签
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReplenishSignInTask(item);//补签
                    }
                });
            } else { //不是补签
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getReplenishSignInTask(item);
                    }
                });
            }

        } else if (todayNum == item.todayNum) { // 今天签
            // Today's cell is the only one with the singin_yes background and with a tap that
            // calls the sign-in endpoint.
            status.setText("今天");
            status.setTextColor(mContext.getResources().getColor(R.color.cf_black));
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_signedout));
            integral.setTextColor(mContext.getResources().getColor(R.color.cf_black));
            integral.setVisibility(View.VISIBLE);
            integral.setText("?");
            img_supplementarysignature.setVisibility(View.GONE);//补签 一元购icon

            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.singin_yes));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signInToday(item);
                }
            });
        } else if (todayNum < item.todayNum) { // 后面签 是否签到
            // Future days are not tappable, and their status shows the day number, for example 5天.
            holder.itemView.setOnClickListener(null);
            status.setText(item.todayNum + "天");
            status.setTextColor(mContext.getResources().getColor(R.color.text_g));
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_signedout));
            integral.setTextColor(mContext.getResources().getColor(R.color.text_g));
            integral.setVisibility(View.VISIBLE);
            integral.setText("?");
            img_supplementarysignature.setVisibility(View.GONE);//补签 一元购icon

            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.singin_no));
        }
    }

    /**
     * 补签
     */
    private void ReplenishSignInTask(SingInListRes.DataDTO.SignInListDTO item) {
        // The request carries only the expired cell's signDate. The loading indicator started here
        // is stopped first thing in the handler.
        ReplenishSignInTaskReq req = new ReplenishSignInTaskReq();
        req.signDate = item.signDate;
        baseActivity.startLoading("");
        CFApi.getInstance().getSerrvice().replenishSignIn(baseActivity.getTag(),
                CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<SingInRes>() {
            @Override
            public void handleResponse(SingInRes res) {
                baseActivity.stopLoading();
                // On success every field of the returned record overwrites the tapped item. After
                // notifyDataSetChanged the id is non-null, so the cell rebinds as signed, and
                // showDialog then presents the reward. A success with no data leaves the item
                // unchanged and shows a toast.
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        item.id = res.data.id;
                        item.memberId = res.data.memberId;
                        item.signDate = res.data.signDate;

                        item.todayNum = res.data.todayNum;
                        item.signInIntegral = res.data.signInIntegral;

                        item.signInBlindBoxId = res.data.signInBlindBoxId;
                        item.isReplenish = res.data.isReplenish;
                        item.createTime = res.data.createTime;
                        item.isReplenishStatus = res.data.isReplenishStatus;
                        item.isTask = res.data.isTask;
                        notifyDataSetChanged();
                        showDialog(res.data);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, baseActivity);
                }
            }
        });
    }

    /**
     * 获取补签任务
     */
    private void getReplenishSignInTask(SingInListRes.DataDTO.SignInListDTO item) {
        // Uses the same request shape as the make-up call but reads only countDownNum from the
        // reply, and the item is not modified.
        ReplenishSignInTaskReq req = new ReplenishSignInTaskReq();
        req.signDate = item.signDate;
        baseActivity.startLoading("");
        CFApi.getInstance().getSerrvice().getReplenishSignInTask(baseActivity.getTag(),
                CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<GetReplenishSignInTaskRes>() {
            @Override
            public void handleResponse(GetReplenishSignInTaskRes res) {
                baseActivity.stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // countDownNum arrives as a string and is parsed in showResigningDialog.
                        showResigningDialog(res.data.countDownNum);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, baseActivity);
                }
            }
        });
    }

    // 来晚啦 弹窗
    private void showResigningDialog(String num) {
        // num is used as milliseconds for CountDownTimer. Long.parseLong throws
        // NumberFormatException on null or non-numeric text.
        long l = Long.parseLong(num);
        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        @SuppressLint("InflateParams") final View shareView = View.inflate(mContext, R.layout.dialog_resigning, null);
        ImageView close = shareView.findViewById(R.id.close);
        TextView time = shareView.findViewById(R.id.time);
        Button btn = shareView.findViewById(R.id.btn);

        // Dismissal by the close icon, by the button, by the timer finishing, or by cancelling the
        // sheet always stops and drops the shared timer.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        // Only one countdown runs at a time, because a timer left over from an earlier sheet is
        // cancelled before the new one is created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks once per second. With 90061000 ms left, day is 1 (86400000 ms), leaving 3661000
        // ms. That gives hour 1, minute 1, second 1 and the text 01:01:01. The day count is
        // subtracted out but not displayed.
        countDownTimer = new CountDownTimer(l, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                if (baseActivity != null) {
                    //天数
                    long day = (millisUntilFinished) / (24 * 60 * 60 * 1000);
                    //小时
                    long hour = (millisUntilFinished - day * (60 * 60 * 1000 * 24)) / (60 * 60 * 1000);
                    //分钟
                    long minute = (millisUntilFinished - day * (60 * 60 * 1000 * 24) - hour * (60 * 60 * 1000)) / (60 * 1000);
                    //秒
                    long second = (millisUntilFinished - day * (60 * 60 * 1000 * 24) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

                    // Hours are computed after whole days are removed, so they range from 0 to 23,
                    // and each part is padded to two digits.
                    time.setText(String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second));
                }
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero the sheet closes itself, which also clears the
                // timer through the dismiss listener.
                shareDialog.dismiss();
            }
        }.start();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and the extra page set to
                // 1. The sheet is dismissed first so that its timer stops.
                Intent intent = new Intent();
                intent.setClass(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("page", 1);
                shareDialog.dismiss();
                mContext.startActivity(intent);
            }
        });

        shareDialog.setContentView(shareView);
        shareDialog.show();
    }

    /**
     * 今天 签到
     */
    private void signInToday(SingInListRes.DataDTO.SignInListDTO item) {
        // Signs in for the current day. No request body is sent, only the tag and the access
        // token.
        baseActivity.startLoading("");
        CFApi.getInstance().getSerrvice().signInToday(baseActivity.getTag(),
                CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<SingInRes>() {
            @Override
            public void handleResponse(SingInRes res) {
                baseActivity.stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // Mirrors the make-up flow: the reply overwrites the item so that it
                        // rebinds as signed, then the reward dialog opens.
                        item.id = res.data.id;
                        item.memberId = res.data.memberId;
                        item.signDate = res.data.signDate;

                        item.todayNum = res.data.todayNum;
                        item.signInIntegral = res.data.signInIntegral;

                        item.signInBlindBoxId = res.data.signInBlindBoxId;
                        item.isReplenish = res.data.isReplenish;
                        item.createTime = res.data.createTime;
                        item.isReplenishStatus = res.data.isReplenishStatus;
                        item.isTask = res.data.isTask;
                        notifyDataSetChanged();
                        showDialog(res.data);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, baseActivity);
                }
            }
        });
    }


    /**
     * 签到
     */
    private void showDialog(SingInRes.DataDTO data) {
        // The dialog is not cancelable, so only the close icon or the action button hides it. One
        // of three branches fills it: a streak task reward when isTask is true, otherwise a points
        // reward, otherwise a blind box when both its id and its details exist. If none applies,
        // the layout is shown as inflated.
        DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.dialog_singin, Gravity.CENTER);
        mCodeView.setCancelable(false);
        ImageView img_top = (ImageView) mCodeView.findViewById(R.id.img_top);
        ImageView img = (ImageView) mCodeView.findViewById(R.id.img);
        TextView title = (TextView) mCodeView.findViewById(R.id.title);
        LinearLayout line_integral = (LinearLayout) mCodeView.findViewById(R.id.line_integral);
        TextView integral = (TextView) mCodeView.findViewById(R.id.integral);
        Button btn = (Button) mCodeView.findViewById(R.id.btn);
        View iv_close = mCodeView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });

        // 连签 奖
        if (data.isTask) {
            //恭喜获得
            img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.congratulationsongetting));
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_integral));
            title.setText(data.signInIntegral + "积分");

            // The first tap does not close the dialog. Instead it swaps the same view to the
            // doubled-reward look showing doubleIntegral and rewires the button for the next tap.
            btn.setText("知道了");
            //双倍奖励
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.rewarddoubled));
                    img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_integral));
                    title.setVisibility(View.GONE);
                    line_integral.setVisibility(View.VISIBLE);
                    integral.setText(data.doubleIntegral);
                    //有盲盒吗
                    if (data.additionalRewardsBlindBox != null) {//有
                        // With an extra blind box, the next tap closes this dialog and opens
                        // showinDialog2. Without one, it jumps to MainActivity page 1 with
                        // CLEAR_TOP.
                        btn.setText("知道了");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogManager.getInstance().hide(mCodeView);
                                showinDialog2(data);
                            }
                        });
                    } else {//没有
                        btn.setText("去完成");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

        } else if (data.signInIntegral != null) { // 普通签到奖
            //恭喜获得
            img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.congratulationsongetting));
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_integral));
            title.setText(data.signInIntegral + "积分");

            // The same choice is made in the blind-box branch below. An extra blind box chains to
            // showinDialog2, otherwise the button opens the points or box screen directly.
            if (data.additionalRewardsBlindBox != null) { //有附加奖 盲盒
                btn.setText("知道了");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.getInstance().hide(mCodeView);
                        showinDialog2(data);
                    }
                });
            } else { // 没有直接看
                btn.setText("立即查看");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.getInstance().hide(mCodeView);
                        //立即查看
                        mContext.startActivity(new Intent(mContext, IntegralActivity.class));
                    }
                });
            }

        } else if (data.signInBlindBoxId != null && data.blindBox != null) { // 盲盒奖
            //恭喜获得
            img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.congratulationsongetting));

            // The blind-box image is resized to 137 by 84 dp with 42 dp above and 12 dp below. The
            // cast relies on the image sitting inside a LinearLayout.
            ViewGroup.LayoutParams params1 = img.getLayoutParams();
            params1.width = SystemUtil.dip2px(mContext, 137);
            params1.height = SystemUtil.dip2px(mContext, 84);
            img.requestLayout();
            LinearLayout.LayoutParams rootParams1 = (LinearLayout.LayoutParams) img.getLayoutParams();
            rootParams1.setMargins(0, SystemUtil.dip2px(mContext, 42), 0, SystemUtil.dip2px(mContext, 12));
            img.setLayoutParams(rootParams1);
            // 盲盒图片
            GlideUtils.loadImage(mContext, data.blindBox.bindBoxImage, img);

            title.setText(data.blindBox.blindBoxTitle);

            if (data.additionalRewardsBlindBox != null) { //有附加奖 盲盒
                btn.setText("知道了");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.getInstance().hide(mCodeView);
                        showinDialog2(data);
                    }
                });
            } else { // 没有直接看
                btn.setText("立即查看");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.getInstance().hide(mCodeView);
                        //立即查看
                        mContext.startActivity(new Intent(mContext, BoxActivity.class));
                    }
                });
            }


        }

        // Shown only after the chosen branch has set every view and listener.
        DialogManager.getInstance().show(mCodeView);
    }


    /**
     * Second dialog for the additional blind box. It is reached only from showDialog branches that
     * have checked that additionalRewardsBlindBox is non-null, which the image and title reads
     * here rely on. It reuses the dialog_singin layout with the singin_7day header and the same
     * image sizing as the blind-box branch.
     */
    private void showinDialog2(SingInRes.DataDTO data) {
        DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.dialog_singin, Gravity.CENTER);
        mCodeView.setCancelable(false);
        ImageView img_top = (ImageView) mCodeView.findViewById(R.id.img_top);
        ImageView img = (ImageView) mCodeView.findViewById(R.id.img);
        TextView title = (TextView) mCodeView.findViewById(R.id.title);
        LinearLayout line_integral = (LinearLayout) mCodeView.findViewById(R.id.line_integral);
        TextView integral = (TextView) mCodeView.findViewById(R.id.integral);
        Button btn = (Button) mCodeView.findViewById(R.id.btn);
        View iv_close = mCodeView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });

        img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_7day));

        ViewGroup.LayoutParams params1 = img.getLayoutParams();
        params1.width = SystemUtil.dip2px(mContext, 137);
        params1.height = SystemUtil.dip2px(mContext, 84);
        img.requestLayout();
        LinearLayout.LayoutParams rootParams1 = (LinearLayout.LayoutParams) img.getLayoutParams();
        rootParams1.setMargins(0, SystemUtil.dip2px(mContext, 42), 0, SystemUtil.dip2px(mContext, 12));
        img.setLayoutParams(rootParams1);
        // 盲盒图片
        GlideUtils.loadImage(mContext, data.additionalRewardsBlindBox.bindBoxImage, img);

        title.setText(data.additionalRewardsBlindBox.blindBoxTitle);

        btn.setText("立即查看");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
                //立即查看
                mContext.startActivity(new Intent(mContext, BoxActivity.class));
            }
        });

        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * Should be called with the current day index before rows bind, since convert compares each
     * item against it. Calling it alone does not redraw the list.
     */
    public void setTodayNum(int todayNum) {
        this.todayNum = todayNum;
    }
}
