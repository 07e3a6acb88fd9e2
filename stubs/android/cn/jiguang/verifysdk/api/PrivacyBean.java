// Stand-in for JVerification (sign-in service, not served): a privacy document named on the sign-in page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    public final String name, url, separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
