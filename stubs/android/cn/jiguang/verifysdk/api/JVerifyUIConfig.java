// Stand-in for JVerification (sign-in service, not served): the look of the sign-in page; the stand-in shows no page, so nothing reads it.
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.List;

public class JVerifyUIConfig {
    public static class Builder {
        /**
         * Every setter in this stub drops its value and returns the same builder, whereas
         * JVerification's builder keeps each setting for the sign-in page it draws.
         */
        public Builder setAuthBGImgPath(String value) { return this; }
        public Builder setStatusBarTransparent(boolean value) { return this; }
        public Builder setNavText(String value) { return this; }
        public Builder setNavTextColor(int value) { return this; }
        public Builder setNavTextBold(boolean value) { return this; }
        public Builder setNavReturnImgPath(String value) { return this; }
        public Builder setNavTransparent(boolean value) { return this; }
        public Builder setNavTextSize(int value) { return this; }
        public Builder setLogoWidth(int value) { return this; }
        public Builder setLogoHeight(int value) { return this; }
        public Builder setNumberSize(Number value) { return this; }
        public Builder setNumberColor(int value) { return this; }
        public Builder setNumberTextBold(boolean value) { return this; }
        public Builder setSloganTextSize(int value) { return this; }
        public Builder setLogBtnText(String value) { return this; }
        public Builder setLogBtnTextColor(int value) { return this; }
        public Builder setLogBtnImgPath(String value) { return this; }
        public Builder setLogBtnWidth(int value) { return this; }
        public Builder setLogBtnHeight(int value) { return this; }
        public Builder setLogBtnTextSize(int value) { return this; }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> value) { return this; }
        public Builder setPrivacyMarginL(int value) { return this; }
        public Builder setPrivacyMarginR(int value) { return this; }
        public Builder setCheckedImgPath(String value) { return this; }
        public Builder setUncheckedImgPath(String value) { return this; }
        public Builder setPrivacyTextSize(int value) { return this; }
        public Builder setPrivacyCheckboxSize(int value) { return this; }
        public Builder setPrivacyTextBold(boolean value) { return this; }
        public Builder setPrivacyNavColor(int value) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setPrivacyText(String before, String after) { return this; }

        public Builder addBottomView(View view, JVerifyUIClickCallback callback) { return this; }

        /**
         * Always returns a new config with no settings in it.
         */
        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
