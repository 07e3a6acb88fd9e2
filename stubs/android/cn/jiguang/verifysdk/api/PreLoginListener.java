// Stand-in for JVerification (sign-in service, not served): the answer to preLogin.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content, String operatorType, String operator);
}
