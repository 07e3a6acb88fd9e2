/*
 * Shows short messages in one shared, centered Toast whose view is inflated from a custom layout
 * with the application context. The Toast and its view holder are created together on first use
 * and then reused. Each new message cancels the toast on screen and replaces its text. The toast
 * is then shown again after 100 ms from a main-looper handler.
 */
package com.lanvelia.chenfu.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;

public class ToastUtil {


    private static Toast toast;
    private static CustomToastVH toastVH;
    /**
     * Bound to the main looper, so the delayed show runs on the UI thread whichever thread called
     * showToast.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked lazy creation; toastCreate also assigns toastVH as a side effect.
     */
    private static Toast getToast() {
        if (toast == null) {
            synchronized (ToastUtil.class) {
                if (toast == null) {
                    toast = toastCreate();
                }
            }
        }
        return toast;
    }

    private static Toast toastCreate() {
        View rootView = LayoutInflater.from(CFApplication.getInstance())
                .inflate(R.layout.coustom_toast, null);
        toastVH = new CustomToastVH(rootView);
        toast = new Toast(CFApplication.getInstance());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastVH.mContentView);
        return toast;
    }

    /**
     * 吐司提示
     */
    public static void showToast(final CharSequence message) {
        if (message == null || TextUtils.isEmpty(message)) {
            return;
        }

        // Must run before the text is set, because on the first call getToast is what creates
        // toastVH.
        final Toast toast = getToast();
        toast.cancel();
        toastVH.mShowNameTv.setText(message);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.show();
            }
        }, 100);
    }

    static class CustomToastVH {
        View mContentView;
        TextView mShowNameTv;

        CustomToastVH(View contentView) {
            mContentView = contentView;
            // The inflated root view is cast to TextView, so the toast layout must have a TextView
            // as its root.
            mShowNameTv = (TextView) contentView;
        }
    }
}
