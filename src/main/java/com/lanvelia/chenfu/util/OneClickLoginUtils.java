/*
 * Offers one-tap phone-number login through the JVerification SDK, and falls back to LoginActivity
 * when the SDK reports it cannot verify. OneClickLogin checks availability. customview then styles
 * the SDK auth page, adds three bottom views (a button for another number, a label and a WeChat
 * icon) and calls loginAuth. login trades the SDK token for a user session on the server. The
 * one-element array code carries the latest auth page event from the event listener to the WeChat
 * icon's click handler. On success the user id and token go to the application object, to SaveUtil
 * and to a JSON account list kept in SPUtils under "userlist".
 */
package com.lanvelia.chenfu.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.alibaba.fastjson.JSON;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.InviteActivity;
import com.lanvelia.chenfu.activity.LoginActivity;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.model.UserListReq;
import com.lanvelia.chenfu.net.UserRes;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

public class OneClickLoginUtils {
    /**
     * Takes a BaseActivity because the loading indicator and the activity results go through it.
     * When verification is unavailable, no loading indicator starts and LoginActivity opens for a
     * result with request code 2002. Every startActivityForResult call in this class uses that
     * same code.
     */
    public static void OneClickLogin(BaseActivity activity){
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(activity);
        if (verifyEnable) {
            // The loading indicator started here is stopped at the top of the loginAuth result
            // callback in customview.
            activity.startLoading("");
            customview(activity);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent,2002);
        }
    }

    /**
     * The UI config is set before loginAuth is called, so the auth page that call opens is built
     * from this configuration.
     */
    private  static void customview(BaseActivity mContext){
        // last auth page event code; 6 means the privacy checkbox is checked
        final int[] code = {7};
        List<PrivacyBean> privacyList = new ArrayList<>();
        privacyList.add(new PrivacyBean("《悦享隐私政策》", Constant.privacy_policy, ","));
        privacyList.add(new PrivacyBean("《悦享用户服务协议》",Constant.user_agreement,","));

        // The button is 290 by 40 dp. Its width uses the same 290 figure as setLogBtnWidth below.
        Button otherLoginBtn=new Button(mContext);
        otherLoginBtn.setText("其他号码登录/注册");
        otherLoginBtn.setLayoutParams(new RelativeLayout.LayoutParams(SystemUtil.dip2px(mContext,290),SystemUtil.dip2px(mContext,40)));
        otherLoginBtn.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_zi));
        otherLoginBtn.setTextSize(15);
        otherLoginBtn.setTextColor(mContext.getResources().getColor(R.color.cf_main_color));
        otherLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LoginActivity is started first and the auth page is closed after it. The empty
                // RequestCallback ignores the result of the dismissal.
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivityForResult(intent,2002);
                JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                    @Override
                    public void onResult(int i, String s) {

                    }
                });
            }
        });
        // The RelativeLayout params go on the LinearLayout wrapper, not on the button: full width,
        // 40 dp high, 370 dp from the top. The wrapper's CENTER_HORIZONTAL gravity centres the 290
        // dp button inside that row.
        RelativeLayout.LayoutParams layoutParamsButton
                = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.dip2px(mContext,40));
        layoutParamsButton.setMargins(SystemUtil.dip2px(mContext,0), SystemUtil.dip2px(mContext,370),SystemUtil.dip2px(mContext,0),0);
        LinearLayout relativeLayout = new LinearLayout(mContext);
        relativeLayout.addView(otherLoginBtn);
        relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(layoutParamsButton);

        // The label sits 500 dp from the top with 37.5 dp side margins, and its text is centred.
        TextView textView=new TextView(mContext);
        textView.setText("其他方式登录");
        RelativeLayout.LayoutParams layoutParamsTextView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTextView.setMargins(SystemUtil.dip2px(mContext,37.5f),SystemUtil.dip2px(mContext,500),SystemUtil.dip2px(mContext,37.5f),0);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setLayoutParams(layoutParamsTextView);
        textView.setTextSize(12);
        textView.setTextColor(mContext.getResources().getColor(R.color.cf_gary));

        // The WeChat icon sits 540 dp from the top, below the label. Of the three bottom views,
        // only its click callback does anything.
        ImageView imageView = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParamsimageView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsimageView.setMargins(SystemUtil.dip2px(mContext,37.5f),SystemUtil.dip2px(mContext,540),SystemUtil.dip2px(mContext,37.5f),0);
        imageView.setForegroundGravity(Gravity.CENTER_HORIZONTAL);
        imageView.setLayoutParams(layoutParamsimageView);
        imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_wx));

        // Every image setting here gets a drawable or mipmap resource id turned into its decimal
        // string with String.valueOf, not a file path.
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                .setAuthBGImgPath(String.valueOf(R.mipmap.login_bg))
                .setStatusBarTransparent(true)
                .setNavText("欢迎来到悦享")
                .setNavTextColor(mContext.getResources().getColor(R.color.cf_black))
                .setNavTextBold(true)
                .setNavReturnImgPath(String.valueOf(R.mipmap.back_icon_black))
                .setNavTransparent(true)
                .setNavTextSize(18)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setNumberSize(30)
                .setNumberColor(mContext.getResources().getColor(R.color.cf_black))
                .setNumberTextBold(true)
                .setSloganTextSize(13)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(mContext.getResources().getColor(R.color.white))
                .setLogBtnImgPath(String.valueOf(R.drawable.change_zi))
                .setLogBtnWidth(290)
                .setLogBtnHeight(44)
                .setLogBtnTextSize(15)
                .setPrivacyNameAndUrlBeanList(privacyList)
                .setAppPrivacyColor(mContext.getResources().getColor(R.color.cf_gary), mContext.getResources().getColor(R.color.cf_main_color))
                .setPrivacyMarginL(42)
                .setPrivacyMarginR(42)
                .setCheckedImgPath(String.valueOf(R.mipmap.icon_unselect))
                .setUncheckedImgPath(String.valueOf(R.mipmap.icon_select))
                .setPrivacyText("阅读并同意","并使用本机号码登录")
                .setPrivacyTextSize(12)
                .setPrivacyCheckboxSize(14)
                .setPrivacyTextBold(true)
                .setPrivacyNavColor(mContext.getResources().getColor(R.color.white))
                .addBottomView(relativeLayout, new JVerifyUIClickCallback() {
                    // Button clicks are handled by the OnClickListener set on the button above,
                    // and this callback does nothing.
                    @Override
                    public void onClicked(Context context, View clickedView) {
                    }
                })
                .addBottomView(textView, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View clickedView) {

                    }
                })
                .addBottomView(imageView, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View clickedView) {
                        // The checks run in order. First WeChat must be installed, then the last
                        // auth page event must be 6; only then is a SendAuth request with scope
                        // snsapi_userinfo sent. Because code starts at 7, a tap before any event
                        // arrives always shows the privacy reminder toast.
                        if(!Constant.wx_api.isWXAppInstalled())
                            ToastUtil.showToast("您的设备未安装微信客户端");
                        else {
                            if(code[0] != 6){
                                ToastUtil.showToast("请阅读并同意《悦享隐私政策》,《悦享用户服务协议》");
                            }else{
                                final SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "wechat_sdk_demo_test";

                                // sendReq only hands the request to WeChat. Nothing here waits for
                                // the authorization reply or reads it.
                                Constant.wx_api.sendReq(req);
                            }
                        }
                    }
                })
                .build()
        );
        // Every result first stops the loading indicator from OneClickLogin. Code 6000 passes
        // content to login as the one-click token. Code 6002 does nothing and leaves the auth page
        // as it is. Any other code opens LoginActivity and closes the auth page.
        JVerificationInterface.loginAuth(mContext, false, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                mContext.stopLoading();
                Log.d("fuck", "[" + code + "]loginAuth message=" + content + ", operator=" + operator);
                if (code == 6000) {
                    // content is the token sent to the server. If the server answers 408, the same
                    // value travels to InviteActivity as loginToken.
                    login(content,mContext);
                } else {
                    if(code == 6002){

                    }else{
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivityForResult(intent,2002);
                        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                            @Override
                            public void onResult(int i, String s) {

                            }
                        });
                    }

                }
            }
        },
                new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        Log.d("fuck", "[onEvent]. [" + cmd + "]message=" + msg);
                        // A one-element array is used because an anonymous class can only capture
                        // effectively final locals, yet this value must change. Each event
                        // overwrites the last one. For example, event 6 followed by any other
                        // event makes the next WeChat tap show the reminder again.
                        code[0] = cmd;
                    }
                });
    }

    /**
     * Sends the one-click token with two empty strings before it. Starts its own loading indicator
     * and stops it as soon as the response arrives, before any branching.
     */
    private static void login(String content, BaseActivity mContext) {
        mContext.startLoading("");
        CFApi.getInstance().getSerrvice().appPhoneOneClickLogin("","",content).enqueue(new HandleCallBack<UserRes>() {
            @Override
            public void handleResponse(UserRes res) {
                mContext.stopLoading();
                // There are four outcomes. Success with data stores the session and closes the
                // auth page. Success without data only shows a toast and leaves the page open.
                // Code 408 closes the page and opens InviteActivity. Anything else shows the
                // server's error message.
                if(BaseResponse.isSuccess(res)){
                    if(res.data!=null){
                        // The session is written to three places in turn: the application object
                        // (uid, user bean and access token), SaveUtil (uid and token in
                        // preferences), and then the account list below.
                        CFApplication.getInstance().setUid(res.data.id+"");
                        CFApplication.getInstance().setUserBean(res);
                        CFApplication.getInstance().setAccessToken(res.data.token);
                        SaveUtil.saveUserBaen(res);
                        UserListReq.Data data = new UserListReq.Data();
                        data.img = res.data.avatar;
                        data.phone = res.data.phone;
                        data.token = res.data.token;
                        data.userid = res.data.id;
                        // The account list is a UserListReq stored as JSON. A missing key reads as
                        // "", so a first login creates a new list holding one entry.
                        if (SPUtils.getString("userlist","").isEmpty()){
                            List<UserListReq.Data> dataList = new ArrayList<>();
                            dataList.add(data);
                            UserListReq req =  new UserListReq();
                            req.data = dataList;
                            SPUtils.putString("userlist",new Gson().toJson(req));
                        }else {
                            // The list is parsed with fastjson but written back with Gson, so
                            // UserListReq has to map to the same JSON under both libraries.
                            UserListReq req = JSON.parseObject(SPUtils.getString("userlist",""), UserListReq.class);
                            List<UserListReq.Data> dataList = req.data;
                            // Entries are matched by phone. Each entry with the same phone gets
                            // the new avatar, token and id, and b turns false. The new entry is
                            // added only when nothing matched. Example: with stored phones A and
                            // B, logging in as B updates B in place and the list keeps two
                            // entries.
                            boolean b = true;
                            for (int i=0;i<dataList.size();i++){
                                if (dataList.get(i).phone.equals(res.data.phone)){
                                    b = false;
                                    dataList.get(i).img = res.data.avatar;
                                    dataList.get(i).phone = res.data.phone;
                                    dataList.get(i).token = res.data.token;
                                    dataList.get(i).userid = res.data.id;
                                }
                            }
                            if (b){
                                dataList.add(data);

                            }
                            // The whole list, updated entries included, is serialised again and
                            // overwrites the stored value.
                            SPUtils.putString("userlist",new Gson().toJson(req));
                        }
                        ToastUtil.showToast("登录成功");
                        // The auth page is closed only after the session and the account list are
                        // saved.
                        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                            @Override
                            public void onResult(int i, String s) {

                            }
                        });
                    }else{
                        ToastUtil.showToast("数据出错啦");
                    }
                }else if(res.code == 408){
                    JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                        @Override
                        public void onResult(int i, String s) {

                        }
                    });
                    // The auth page is closed before InviteActivity starts. The SDK token goes
                    // along as the loginToken extra, and the request code is again 2002.
                    Intent intent = new Intent(mContext, InviteActivity.class);
                    intent.putExtra("loginToken",content);
                    mContext.startActivityForResult(intent,2002);
                }else{
                    BaseResponse.showErrorMessage(res,mContext);
                }
            }
        });
    }
}
