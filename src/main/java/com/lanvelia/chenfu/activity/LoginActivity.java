/*
 * Logs a user in with a phone number and SMS code, or starts a WeChat authorisation request, and
 * reports success by finishing with RESULT_OK. A successful phone login stores the session and the
 * account list before finishing. A 408 reply opens InviteActivity for result, and a RESULT_OK from
 * it finishes this screen too. The activity is registered with EventBus from onCreate to
 * onDestroy, so the WeChat completion event is received only while it exists.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.model.UserListReq;
import com.lanvelia.chenfu.net.UserRes;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.SaveUtil;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Phone + SMS code login, started for result (2002). An unknown phone (408) registers through
 * InviteActivity; a WeChat login ends here through the EventBus event "main0".
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phone;
    private EditText edtCode;
    private TextView tvGetcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without this call onEvent never runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        phone = findViewById(R.id.phone);
        edtCode = findViewById(R.id.edt_code);
        tvGetcode = findViewById(R.id.tv_getcode);
        ((TextView) findViewById(R.id.title)).setText("手机号登录");
        ((TextView) findViewById(R.id.btn)).setText("登录");
        // All six views share this activity as their listener, and onClick tells them apart by id.
        for (int id : new int[]{R.id.iv_back, R.id.tv_getcode, R.id.btn, R.id.img_wx, R.id.user_agreement, R.id.privacy_policy}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getcode:
                sendCode(this, phone, tvGetcode);
                break;
            case R.id.btn:
                // Login runs only when both fields pass; otherwise checked has already shown the
                // reason in a toast.
                if (checked(phone, edtCode)) login();
                break;
            case R.id.img_wx:
                // When the WeChat client is missing, only a toast appears and no request is sent.
                if (!Constant.wx_api.isWXAppInstalled()) {
                    ToastUtil.showToast("您的设备未安装微信客户端");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    // Asks for the user-info scope. The answer does not return through
                    // onActivityResult; onEvent handles its completion.
                    req.scope = "snsapi_userinfo";
                    Constant.wx_api.sendReq(req);
                }
                break;
            case R.id.user_agreement:
            case R.id.privacy_policy:
                Intent web = new Intent(mContext, WebActivity.class);
                // The two links share one case, and the clicked view's id picks which URL is
                // opened.
                web.putExtra("url", view.getId() == R.id.user_agreement ? Constant.user_agreement : Constant.privacy_policy);
                startActivity(web);
                break;
        }
    }

    private void login() {
        // Read once before the call, so the phone and code passed to InviteActivity are the ones
        // sent in this request.
        String number = phone.getText().toString(), code = edtCode.getText().toString();
        startLoading("");
        CFApi.getInstance().getSerrvice().phoneLogin(getTag(), CFApplication.getInstance().getAccessToken(), number, code).enqueue(new HandleCallBack<UserRes>() {
            @Override
            public void handleResponse(UserRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    saveLogin(res);
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else if (res != null && res.code == 408) {
                    Intent intent = new Intent(mContext, InviteActivity.class);
                    intent.putExtra("phone", number);
                    intent.putExtra("verificationCode", code);
                    // Request code 2000 is the one onActivityResult checks for.
                    startActivityForResult(intent, 2000);
                } else {
                    BaseResponse.showErrorMessage(res, LoginActivity.this);
                }
            }
        });
    }

    /**
     * Makes the login current (memory and saved user) and merges it, keyed by phone, into the SP
     * account list "userlist" that ActivityUserSwitch shows.
     */
    private void saveLogin(UserRes res) {
        // The new uid, user bean and token are set in memory before SaveUtil stores the user.
        CFApplication.getInstance().setUid(String.valueOf(res.data.id));
        CFApplication.getInstance().setUserBean(res);
        CFApplication.getInstance().setAccessToken(res.data.token);
        SaveUtil.saveUserBaen(res);
        // When nothing is stored yet, the default value leads to a fresh, empty list.
        String saved = SPUtils.getString("userlist", "");
        // The list is read with fastjson and written back with Gson, so both libraries must map
        // UserListReq's fields the same way.
        UserListReq list = saved.isEmpty() ? new UserListReq() : JSON.parseObject(saved, UserListReq.class);
        // The stored object may have no list at all, so an empty one is created before it is
        // searched or appended to.
        if (list.data == null) list.data = new ArrayList<>();
        UserListReq.Data entry = null;
        // The loop does not stop at a match. If two stored entries share the phone, the later one
        // is the one updated.
        for (UserListReq.Data d : list.data) {
            if (d.phone.equals(res.data.phone)) entry = d;
        }
        // An unknown phone gets a new entry appended at the end of the list.
        if (entry == null) {
            entry = new UserListReq.Data();
            list.data.add(entry);
        }
        // A known phone keeps its place in the list, but its avatar, token and id are replaced
        // with the values from this login.
        entry.img = res.data.avatar;
        entry.phone = res.data.phone;
        entry.token = res.data.token;
        entry.userid = res.data.id;
        SPUtils.putString("userlist", new Gson().toJson(list));
    }

    /**
     * The phone and code checks of the login and bind-phone forms; false after a toast.
     */
    static boolean checked(EditText phone, EditText code) {
        // The phone number is checked first, so a bad number is reported even when the code is
        // also missing.
        if (!SystemUtil.isPhone(phone.getText().toString())) {
            ToastUtil.showToast("请输入正确手机号");
        } else if (code.length() < 4) {
            ToastUtil.showToast("请输入验证码");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Sends the SMS code to the number in phone; getcode stays disabled for the 60 s countdown.
     */
    static void sendCode(BaseActivity act, EditText phone, TextView getcode) {
        // Uses the same phone check and toast as checked, so no request goes out for a malformed
        // number.
        if (!SystemUtil.isPhone(phone.getText().toString())) {
            ToastUtil.showToast("请输入正确手机号");
            return;
        }
        // The loading indicator and the request tag belong to whichever BaseActivity called the
        // helper.
        act.startLoading("");
        CFApi.getInstance().getSerrvice().getVerificationCode(act.getTag(), CFApplication.getInstance().getAccessToken(), phone.getText().toString()).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse res) {
                act.stopLoading();
                if (!BaseResponse.isSuccess(res)) {
                    BaseResponse.showErrorMessage(res, act);
                    return;
                }
                ToastUtil.showToast("验证码发送成功");
                // The button is disabled only after the server accepts the request, so a failed
                // send can be retried at once.
                getcode.setEnabled(false);
                // Counts 60 000 ms in 1 000 ms steps. The label uses whole seconds rounded down,
                // so 59 990 ms left shows "59S".
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        getcode.setText(left / 1000 + "S");
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the button is enabled again and offers a new
                        // send.
                        getcode.setEnabled(true);
                        getcode.setText("重新发送");
                    }
                }.start();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from InviteActivity closes this screen; backing out of InviteActivity
        // leaves the login form open.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("main0".equals(event)) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
