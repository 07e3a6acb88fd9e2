// Stand-in for JVerification (sign-in service, not served): the events of the sign-in page (6: privacy box ticked).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
