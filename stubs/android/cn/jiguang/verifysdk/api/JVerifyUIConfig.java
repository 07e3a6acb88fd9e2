// Stand-in for JVerification (sign-in service, not served): the look of the sign-in page, kept as set.
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    /** Each setting by its setter's name without "set", e.g. "navText". */
    final Map<String, Object> settings = new HashMap<>();
    final List<View> bottomViews = new ArrayList<>();
    final List<JVerifyUIClickCallback> bottomViewCallbacks = new ArrayList<>();

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        private Builder set(String key, Object value) {
            config.settings.put(key, value);
            return this;
        }

        public Builder setAuthBGImgPath(String value) { return set("authBGImgPath", value); }
        public Builder setStatusBarTransparent(boolean value) { return set("statusBarTransparent", value); }
        public Builder setNavText(String value) { return set("navText", value); }
        public Builder setNavTextColor(int value) { return set("navTextColor", value); }
        public Builder setNavTextBold(boolean value) { return set("navTextBold", value); }
        public Builder setNavReturnImgPath(String value) { return set("navReturnImgPath", value); }
        public Builder setNavTransparent(boolean value) { return set("navTransparent", value); }
        public Builder setNavTextSize(int value) { return set("navTextSize", value); }
        public Builder setLogoWidth(int value) { return set("logoWidth", value); }
        public Builder setLogoHeight(int value) { return set("logoHeight", value); }
        public Builder setNumberSize(Number value) { return set("numberSize", value); }
        public Builder setNumberColor(int value) { return set("numberColor", value); }
        public Builder setNumberTextBold(boolean value) { return set("numberTextBold", value); }
        public Builder setSloganTextSize(int value) { return set("sloganTextSize", value); }
        public Builder setLogBtnText(String value) { return set("logBtnText", value); }
        public Builder setLogBtnTextColor(int value) { return set("logBtnTextColor", value); }
        public Builder setLogBtnImgPath(String value) { return set("logBtnImgPath", value); }
        public Builder setLogBtnWidth(int value) { return set("logBtnWidth", value); }
        public Builder setLogBtnHeight(int value) { return set("logBtnHeight", value); }
        public Builder setLogBtnTextSize(int value) { return set("logBtnTextSize", value); }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> value) { return set("privacyNameAndUrlBeanList", value); }
        public Builder setPrivacyMarginL(int value) { return set("privacyMarginL", value); }
        public Builder setPrivacyMarginR(int value) { return set("privacyMarginR", value); }
        public Builder setCheckedImgPath(String value) { return set("checkedImgPath", value); }
        public Builder setUncheckedImgPath(String value) { return set("uncheckedImgPath", value); }
        public Builder setPrivacyTextSize(int value) { return set("privacyTextSize", value); }
        public Builder setPrivacyCheckboxSize(int value) { return set("privacyCheckboxSize", value); }
        public Builder setPrivacyTextBold(boolean value) { return set("privacyTextBold", value); }
        public Builder setPrivacyNavColor(int value) { return set("privacyNavColor", value); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return set("appPrivacyColor", new int[]{baseColor, linkColor}); }
        public Builder setPrivacyText(String before, String after) { return set("privacyText", Arrays.asList(before, after)); }

        public Builder addBottomView(View view, JVerifyUIClickCallback callback) {
            config.bottomViews.add(view);
            config.bottomViewCallbacks.add(callback);
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
