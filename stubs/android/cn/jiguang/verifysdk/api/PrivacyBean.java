// Stand-in for JVerification (sign-in service, not served): a privacy document named on the sign-in page (the stand-in shows no page).
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    public PrivacyBean(String name, String url, String separator) {
    }
}
