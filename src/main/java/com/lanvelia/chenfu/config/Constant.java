/*
 * Holds app-wide constants: the shared-preferences name and token key, the response codes that
 * BaseResponse checks, a permission request code, the WeChat API handle and OAuth endpoints,
 * agreement and policy pages, and image URLs.
 */
package com.lanvelia.chenfu.config;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constant {
    public static final String SP_NAME = "sp_cf";
    public static final String ACCESS_TOKEN = "token";
    public static final String OKHTTP_TAG="okhttp_tag";

    public static final int TOKEN_EXPIRED=403;
    public static final int CODE_SUCCESS=200;
    public static final int CODE_TIME_OVER=5001;
    public static final int CODE_BREAK=5003;
    public static final int CODE_CANCEL=5000;

    public static final int REQUEST_PERMISSION_WRITE = 17;

    /**
     * Not assigned here; it stays null until other code sets it.
     */
    public static IWXAPI wx_api;

    public static String WX_APP_ID = "YOUR_WX_APP_ID";

    public static String WX_REQUEST = "https://api.weixin.qq.com/sns/oauth2/access_token";

    public static String WX_USERINFO_GET = "https://api.weixin.qq.com/sns/userinfo";
    public static String user_agreement = "https://www.app.example/h5/pages/protocol/user";
    public static String privacy_policy = "https://www.app.example/h5/pages/protocol/privacyApp";

    /**
     * Computed when the class first loads, so the application instance must already exist when any
     * Constant member is first used.
     */
    public static String shear_url=CFApplication.getInstance().getString(R.string.base_url) + "img/placeholder.png";

    public static String HomePageGoodsBg="https://oss.app.example/wechat/wxMini/home-sort-bg.png";

}
