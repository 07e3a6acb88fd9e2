/*
 * Holds the process-wide app state: the signed-in user, its uid and access token, and a cached
 * area list. onCreate stores the singleton and restores user, uid and token from the bean saved by
 * SaveUtil. init, which onCreate does not call, sets up the JVerification and WeChat SDKs and then
 * loads the area list. The getters return an empty string for a null uid or token.
 */
package com.lanvelia.chenfu;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetAreaRes;
import com.lanvelia.chenfu.net.UserRes;
import com.lanvelia.chenfu.util.SaveUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class CFApplication extends Application {
    private static CFApplication instance;
    private String accessToken;
    /**
     * Starts empty and is replaced only after a successful response with non-null data, so readers
     * may see the empty list until then.
     */
    public List<GetAreaRes.DataDTO> jsonBean = new ArrayList<>();
    private String uid;
    private UserRes userBean;

    public static CFApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UserRes userBean1 = SaveUtil.getUserBean();
        if (userBean1 != null) {
            userBean = userBean1;
            uid = userBean.data.id;
            accessToken = userBean.data.token;
        }
    }

    public void init() {
        JVerificationInterface.init(this, 5000, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {

            }
        });
        // 微信 初始化 微信 SDK
        Constant.wx_api = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.WX_APP_ID, true);
        // Registers the app with WeChat again whenever the refresh broadcast arrives, using the
        // Constant.wx_api set just above.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // 将该app注册到微信
                Constant.wx_api.registerApp(Constant.WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        // The thread only enqueues the request; the result arrives later through the callback.
        new Thread(new Runnable() {

            @Override
            public void run() {
                initJsonData();
            }
        }).start();
    }

    private void initJsonData() {
        // Sends the current token, which is an empty string when no one is logged in.
        CFApi.getInstance().getSerrvice().getArea("", CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<GetAreaRes>() {
            @Override
            public void handleResponse(GetAreaRes getAreaBean) {
                if (BaseResponse.isSuccess(getAreaBean)) {
                    if (null != getAreaBean.data) {
                        jsonBean = getAreaBean.data;
                    }
                }
            }
        });
    }


    public void setAccessToken(String token) {
        accessToken = token;
    }

    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public void setUserBean(UserRes u) {
        userBean = u;
    }

    public UserRes getUserBean() {
        return userBean;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }


    /**
     * Clears the saved bean as well as the fields, so the next onCreate finds nothing to restore.
     */
    public void clearData() {
        SaveUtil.clearUserBeanData();
        userBean = null;
        uid = null;
        accessToken=null;
    }
}
