// Stand-in for JVerification (sign-in service, not served): the answer to init and dismissLoginAuthActivity.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
