/*
 * Runs the launch screen: it fades the layout in and fetches a version string at the same time.
 * When the fade ends, it either opens the main screen or first asks the user to agree to the user
 * terms and privacy policy. Consent is stored as a boolean preference, so the dialog keeps
 * appearing until the user accepts once. The application's init() is called only on the way to the
 * main screen, after consent has been given now or earlier.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.widget.DialogManager;
import com.lanvelia.chenfu.widget.DialogView;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.line)
    LinearLayout line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initView() {

        // The fade and the version request start together. Navigation does not wait for the
        // request, so the main screen may open before the version is saved.
        StartAni();
        initv();
    }

    private void initv() {
        CFApi.getInstance().getSerrvice()
                .version(getTag(), CFApplication.getInstance().getAccessToken())
                .enqueue(new HandleCallBack<StringRes>() {
                    @Override
                    public void handleResponse(StringRes res) {
                        if (BaseResponse.isSuccess(res)) {
                            // Only the text before the first comma is stored: for data "a,b" the
                            // saved version is "a", and data with no comma is saved whole. A
                            // failed reply saves nothing and shows nothing.
                            SPUtils.putString("version", res.data.split(",")[0]);
                        }
                    }
                });
    }

    private void perLogin() {
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content, String operatorType, String operator) {
            }
        });
    }

    private void StartAni() {
        //从完全透明到完全不透明
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.00f, 1.00f);
        // Fades from alpha 0 to 1 over two seconds. The privacy check waits for the end of this
        // fade, so the splash lasts at least that long.
        alphaAnimation.setDuration(2000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // No repeat is set on the animation, so this check runs once per launch.
                PravicyCheck();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        line.startAnimation(alphaAnimation);
    }


    private void PravicyCheck() {
        // The default is false, so the dialog appears on a fresh install or after the preferences
        // are cleared.
        if (SPUtils.getBoolean("isPravicy", false)) {
            startMainActivity();
        } else {
            showPravicy();
        }
    }

    private void showPravicy() {

        final DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.dialog_pravicy, Gravity.CENTER);
        // Not cancelable, so neither back nor a tap outside dismisses it; the user has to pick one
        // of the two buttons.
        mCodeView.setCancelable(false);
        (mCodeView.findViewById(R.id.UserAgreement)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebActivity opens on top while the dialog stays shown here, so coming back from
                // the document returns the user to the same choice.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", Constant.user_agreement);
                startActivity(intent);
            }
        });
        (mCodeView.findViewById(R.id.privacyPolicy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", Constant.privacy_policy);
                startActivity(intent);
            }
        });
        (mCodeView.findViewById(R.id.btn1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining leaves the flag unset, so the next launch asks again. finish() then
                // closes this entry screen without opening the main screen.
                DialogManager.getInstance().hide(mCodeView);
                finish();
            }
        });
        (mCodeView.findViewById(R.id.btn2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
                // The flag is saved before navigating, so later launches skip the dialog.
                SPUtils.putBoolean("isPravicy", true);
                startMainActivity();
            }
        });
        DialogManager.getInstance().show(mCodeView);
    }

    private void startMainActivity() {
        // init() runs before MainActivity is started, so whatever it sets up already exists when
        // the main screen is created. finish() keeps the splash out of the back stack.
        CFApplication.getInstance().init();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
