// Stand-in for JVerification (sign-in service, not served): the answer to loginAuth (6000 and the login token on success).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
