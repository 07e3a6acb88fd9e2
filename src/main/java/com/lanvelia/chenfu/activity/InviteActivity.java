/*
 * Collects an optional six-character invitation code and completes a new user's registration
 * through one of three server calls, chosen by which intent extras the caller supplied. initView
 * reads those extras into fields and attaches a text watcher. When the text reaches exactly six
 * characters, the watcher looks up the inviter and shows their avatar and name. The confirm button
 * sends the typed code, while skip and back send an empty code. On success each register callback
 * stores the uid, user bean and access token on the application, merges the account into the
 * "userlist" JSON in shared preferences, returns RESULT_OK and finishes.
 */
package com.lanvelia.chenfu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.model.UserListReq;
import com.lanvelia.chenfu.net.AppPhoneOneClickRegisterReq;
import com.lanvelia.chenfu.net.AppWxOneClickRegisterReq;
import com.lanvelia.chenfu.net.UserRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.SaveUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.relat)
    RelativeLayout relat;
    /**
     * Extras read once in initView; which of them are non-null decides the registration endpoint
     * in onClick, and the register methods copy them into their requests.
     */
    private String loginToken;
    private String code;
    private String phone;
    private String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_invite);
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when an extra is absent, and those nulls are exactly what
        // the onClick branches test.
        loginToken = getIntent().getStringExtra("loginToken");
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        verificationCode = getIntent().getStringExtra("verificationCode");
        initedt();
    }

    private void initedt() {
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters counts as a complete code, so every edit that leaves the
                // length at six fires a fresh inviter lookup and switches the button to its active
                // drawable. Any other length hides the inviter panel, so an inviter found for an
                // earlier code does not stay visible after the text changes.
                if (s.length() == 6) {
                    getInvitationInfo();
                    btn.setBackground(getResources().getDrawable(R.drawable.change_zi));
                } else {
                    relat.setVisibility(View.INVISIBLE);
                    btn.setBackground(getResources().getDrawable(R.drawable.change_zi_unsekect));
                }
            }
        });
    }

    private void getInvitationInfo() {
        // The loading indicator is shown before the call, and handleResponse stops it before
        // anything else.
        startLoading("");
        // The code is read from edt when the request is built, so a later edit does not change an
        // in-flight lookup; the app's current access token and getTag() go with it.
        CFApi.getInstance().getSerrvice().getInvitationInfo(getTag(), CFApplication.getInstance().getAccessToken(), edt.getText().toString()).enqueue(new HandleCallBack<UserRes>() {
            @Override
            public void handleResponse(UserRes base) {
                stopLoading();
                if (BaseResponse.isSuccess(base)) {
                    // A successful response with null data leaves the panel hidden and shows no
                    // message.
                    if (base.data != null) {
                        GlideUtils.loadImage(mContext, base.data.avatar, img);
                        name.setText(base.data.userName);
                        relat.setVisibility(View.VISIBLE);
                    }
                } else {
                    BaseResponse.showErrorMessage(base, InviteActivity.this);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn, R.id.skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                // going back also registers without an invitation code
            case R.id.skip://跳过
                // Precedence: a non-null loginToken wins, then appWxOneClickRegister needs code,
                // phone and verificationCode, then phoneRegister needs phone and verificationCode.
                // For example, code null with phone and verificationCode set reaches
                // phoneRegister. With none of these combinations present the click does nothing.
                if (loginToken != null) {
                    appPhoneOneClickRegister("");
                } else if (code != null && phone != null && verificationCode != null) {
                    appWxOneClickRegister("");
                } else if (phone != null && verificationCode != null) {
                    phoneRegister("");
                }
                break;
            case R.id.btn:
                // Same precedence as skip, but the typed text is sent. Input shorter than six is
                // ignored without a message, and longer input is accepted here even though the
                // inviter lookup only runs at exactly six.
                if (edt.length() >= 6) {
                    if (loginToken != null) {
                        appPhoneOneClickRegister(edt.getText().toString());
                    } else if (code != null && phone != null && verificationCode != null) {
                        appWxOneClickRegister(edt.getText().toString());
                    } else if (phone != null && verificationCode != null) {
                        phoneRegister(edt.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * 手机登录新用户注册接口*/
    private void phoneRegister(String invitationCode) {
        // Reuses the Wx request type but leaves its code field unset, so only the invitation code,
        // phone and verification code are sent.
        AppWxOneClickRegisterReq req = new AppWxOneClickRegisterReq();
        req.invitationCode = invitationCode;
        req.phone = phone;
        req.verificationCode = verificationCode;
        startLoading("");
        CFApi.getInstance().getSerrvice().phoneRegister(getTag(), CFApplication.getInstance().getAccessToken(), req)
                .enqueue(new HandleCallBack<UserRes>() {
                    @Override
                    public void handleResponse(UserRes base) {
                        stopLoading();
                        // Success with null data only shows a toast: session state and the stored
                        // user list are untouched and the screen stays open.
                        if (BaseResponse.isSuccess(base)) {
                            if (base.data != null) {
                                // Session state on the application is updated before setResult and
                                // finish, so it is already in place when this activity closes.
                                CFApplication.getInstance().setUid(String.valueOf(base.data.id));
                                CFApplication.getInstance().setUserBean(base);
                                CFApplication.getInstance().setAccessToken(base.data.token);
                                SaveUtil.saveUserBaen(base);
                                // Entry describing this account for the "userlist" JSON kept in
                                // shared preferences; it is only added when no stored entry has
                                // the same phone.
                                UserListReq.Data da = new UserListReq.Data();
                                da.img = base.data.avatar;
                                da.phone = base.data.phone;
                                da.token = base.data.token;
                                da.userid = base.data.id;
                                // A missing or empty stored string starts a new one-entry list
                                // instead of parsing.
                                if (SPUtils.getString("userlist", "").isEmpty()) {
                                    ArrayList<UserListReq.Data> list = new ArrayList<>();
                                    list.add(da);
                                    UserListReq tStatus = new UserListReq();
                                    tStatus.data = list;
                                    SPUtils.putString("userlist", new Gson().toJson(tStatus));
                                } else {
                                    // Merges by phone: the list is parsed with fastjson and
                                    // written back with Gson. Example: a stored list for phones A
                                    // and B with a response for B overwrites B's img, token and
                                    // userid and keeps two entries; a response for phone C appends
                                    // it, giving three.
                                    UserListReq listRes = JSON.parseObject(SPUtils.getString("userlist", ""), UserListReq.class);
                                    boolean b = true;
                                    List<UserListReq.Data> data = listRes.data;
                                    // The loop does not stop at the first match, so every entry
                                    // with this phone is updated.
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).phone.equals(base.data.phone)) {
                                            data.get(i).img = base.data.avatar;
                                            data.get(i).phone = base.data.phone;
                                            data.get(i).token = base.data.token;
                                            data.get(i).userid = base.data.id;
                                            b = false;
                                        }
                                    }
                                    // b stays true only when no entry matched, which keeps
                                    // duplicates of the same phone out of the list.
                                    if (b) {
                                        data.add(da);
                                    }
                                    SPUtils.putString("userlist", new Gson().toJson(listRes));
                                }
                                // The result intent carries no extras; the caller learns of
                                // success only through RESULT_OK.
                                Intent intent = new Intent();
                                InviteActivity.this.setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(base, InviteActivity.this);
                        }
                    }
                });

    }


    /**
     * 微信新用户一键注册*/
    private void appWxOneClickRegister(String invitationCode) {
        AppWxOneClickRegisterReq req = new AppWxOneClickRegisterReq();
        // Sends the Wx code together with phone, verification code and invitation code.
        req.code = code;
        req.invitationCode = invitationCode;
        req.phone = phone;
        req.verificationCode = verificationCode;
        startLoading("");
        CFApi.getInstance().getSerrvice().appWxOneClickRegister(getTag(), CFApplication.getInstance().getAccessToken(), req)
                .enqueue(new HandleCallBack<UserRes>() {
                    @Override
                    public void handleResponse(UserRes base) {
                        stopLoading();
                        // Response handling mirrors phoneRegister step for step: session setters,
                        // SaveUtil, then the userlist merge, result and finish.
                        if (BaseResponse.isSuccess(base)) {
                            if (base.data != null) {
                                CFApplication.getInstance().setUid(String.valueOf(base.data.id));
                                CFApplication.getInstance().setUserBean(base);
                                CFApplication.getInstance().setAccessToken(base.data.token);
                                SaveUtil.saveUserBaen(base);
                                UserListReq.Data da = new UserListReq.Data();
                                da.img = base.data.avatar;
                                da.phone = base.data.phone;
                                da.token = base.data.token;
                                da.userid = base.data.id;
                                // Same empty-list branch as phoneRegister: a one-entry list is
                                // written when nothing is stored yet.
                                if (SPUtils.getString("userlist", "").isEmpty()) {
                                    ArrayList<UserListReq.Data> list = new ArrayList<>();
                                    list.add(da);
                                    UserListReq tStatus = new UserListReq();
                                    tStatus.data = list;
                                    SPUtils.putString("userlist", new Gson().toJson(tStatus));
                                } else {
                                    // Same phone-keyed merge: matching entries are refreshed and
                                    // an unmatched phone is appended before the list is saved
                                    // again.
                                    UserListReq listRes = JSON.parseObject(SPUtils.getString("userlist", ""), UserListReq.class);
                                    boolean b = true;
                                    List<UserListReq.Data> data = listRes.data;
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).phone.equals(base.data.phone)) {
                                            data.get(i).img = base.data.avatar;
                                            data.get(i).phone = base.data.phone;
                                            data.get(i).token = base.data.token;
                                            data.get(i).userid = base.data.id;
                                            b = false;
                                        }
                                    }
                                    if (b) {
                                        data.add(da);
                                    }
                                    SPUtils.putString("userlist", new Gson().toJson(listRes));
                                }
                                Intent intent = new Intent();
                                InviteActivity.this.setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(base, InviteActivity.this);
                        }
                    }
                });

    }


    /**
     * 一键登录新用户注册
     */
    private void appPhoneOneClickRegister(String invitationCode) {
        AppPhoneOneClickRegisterReq req = new AppPhoneOneClickRegisterReq();
        // The request carries only the one-click login token and the invitation code; phone and
        // verification code are not sent on this path.
        req.loginToken = loginToken;
        req.invitationCode = invitationCode;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req));
        startLoading("");
        CFApi.getInstance().getSerrvice().appPhoneOneClickRegister(getTag(), CFApplication.getInstance().getAccessToken(), req)
                .enqueue(new HandleCallBack<UserRes>() {
                    @Override
                    public void handleResponse(UserRes base) {
                        stopLoading();
                        if (BaseResponse.isSuccess(base)) {
                            // Null data on a successful response again only produces a toast and
                            // leaves the screen open.
                            if (base.data != null) {
                                CFApplication.getInstance().setUid(String.valueOf(base.data.id));
                                CFApplication.getInstance().setUserBean(base);
                                CFApplication.getInstance().setAccessToken(base.data.token);
                                UserListReq.Data da = new UserListReq.Data();
                                da.img = base.data.avatar;
                                da.phone = base.data.phone;
                                da.token = base.data.token;
                                da.userid = base.data.id;
                                // The userlist merge here works the same as in the other two
                                // callbacks.
                                if (SPUtils.getString("userlist", "").isEmpty()) {
                                    ArrayList<UserListReq.Data> list = new ArrayList<>();
                                    list.add(da);
                                    UserListReq tStatus = new UserListReq();
                                    tStatus.data = list;
                                    SPUtils.putString("userlist", new Gson().toJson(tStatus));
                                } else {
                                    UserListReq listRes = JSON.parseObject(SPUtils.getString("userlist", ""), UserListReq.class);
                                    boolean b = true;
                                    List<UserListReq.Data> data = listRes.data;
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).phone.equals(base.data.phone)) {
                                            data.get(i).img = base.data.avatar;
                                            data.get(i).phone = base.data.phone;
                                            data.get(i).token = base.data.token;
                                            data.get(i).userid = base.data.id;
                                            b = false;
                                        }
                                    }
                                    if (b) {
                                        data.add(da);
                                    }
                                    SPUtils.putString("userlist", new Gson().toJson(listRes));
                                }
                                // Unlike the other two callbacks, SaveUtil.saveUserBaen runs after
                                // the user list is written, not before it.
                                SaveUtil.saveUserBaen(base);
                                Intent intent = new Intent();
                                InviteActivity.this.setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(base, InviteActivity.this);
                        }
                    }
                });

    }
}
