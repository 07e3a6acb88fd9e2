/*
 * Gives every screen a shared setup: a loading dialog, ButterKnife view binding, slide-in and
 * slide-out transitions, and a transparent status bar with dark icons on API 21 and above. In
 * onCreate, setRootView must install the layout before binding, and initView runs only after
 * binding, so subclasses can use their bound fields there. In onDestroy, views are unbound and any
 * network requests tagged with getTag are cancelled.
 */
package com.lanvelia.chenfu.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.Loading_view;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder mUnBinder;
    public Loading_view dialog;
    public Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created before setRootView and initView, so subclasses can call startLoading from either
        // of them.
        dialog = new Loading_view(this, R.style.CustomDialog);
        setRootView();
        // Binding looks up views in the content set by setRootView, so fields bound before that
        // call would stay null.
        mUnBinder = ButterKnife.bind(this);
        initView();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_nothing); // start anim

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            // ORing with the current flags keeps LAYOUT_STABLE and LAYOUT_FULLSCREEN, because
            // setSystemUiVisibility replaces the whole mask.
            int vis = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(vis);
        }
    }

    protected abstract void setRootView();

    protected abstract void initView();
    /**
     * Optional hook that does nothing by default; nothing in this class calls it, so subclasses
     * invoke it themselves.
     */
    protected  void initData(){};

    public void startLoading(CharSequence titleId) {
        dialog.setTitle(titleId);
        dialog.show();
    }

    public void stopLoading() {
        dialog.dismiss();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-out replaces the default exit animation.
        overridePendingTransition(R.anim.slide_nothing, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // Only requests tagged with the same string as getTag are cancelled here.
        CFApi.getInstance().cancelTag(getTag());
        super.onDestroy();
    }

    /**
     * Returns the runtime subclass's full class name, so all instances of one activity class share
     * a single request tag.
     */
    public String getTag() {
        return getClass().getName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 2002 with RESULT_OK shows the toast; subclasses that
        // override this must call super to keep it.
        if (requestCode == 2002 & resultCode == Activity.RESULT_OK) {
            ToastUtil.showToast("登录成功");
        }
    }
}
