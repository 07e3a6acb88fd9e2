// Stand-in for JVerification (sign-in service, not served): one-click sign-in with the device's number, set as the system property jverification.phone.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * With no number set, one-click sign-in is unavailable and loginAuth fails. With a number set, loginAuth
 * reports the privacy box ticked and answers 6000 with the login token "jv:" + number. Answers come on the
 * main thread.
 */
public class JVerificationInterface {
    private static String phone() {
        return System.getProperty("jverification.phone");
    }

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        answer(() -> callback.onResult(8000, "init success"));
    }

    public static boolean checkVerifyEnable(Context context) {
        return phone() != null;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        answer(() -> listener.onResult(7000, "preLogin success", "CM", "CM"));
    }

    /** The stand-in shows no sign-in page, so the look has nothing to apply to. */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        String phone = phone();
        answer(() -> {
            if (phone == null) {
                listener.onResult(6001, "fetch loginToken failed", "");
                return;
            }
            eventListener.onEvent(6, "privacy checkbox checked");
            listener.onResult(6000, "jv:" + phone, "CM");
        });
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        answer(() -> callback.onResult(0, "dismiss success"));
    }
}
