/*
 * Runs the account settings screen: it loads the signed-in member's profile from the server and
 * lets the user change the avatar, nickname and phone number, unbind WeChat, request or cancel
 * account deletion, open the policy pages and log out. Each server call takes the activity tag and
 * the application's access token and is enqueued with a HandleCallBack, so results come back
 * through handleResponse. After every successful change, getMemberInfo is called again so the
 * screen shows the server's values. The fields avatar1 and userName keep the latest profile values
 * between calls, because updateMemberInfo always sends both together. The three code-verification
 * sheets share the sendflag field to track whether a 60-second resend countdown is running.
 */
package com.lanvelia.chenfu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.LogoutRemarkAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetLogoffRemarkRes;
import com.lanvelia.chenfu.net.GetMemberInfoRes;
import com.lanvelia.chenfu.net.UpdatePhoneReq;
import com.lanvelia.chenfu.net.UploadRes;
import com.lanvelia.chenfu.util.GlideEngine;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.Illustrate_view;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Views are bound by ButterKnife from the ids in activity_set, and click handling for several rows
 * is routed through the single annotated onClick method.
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.user_logOut1)
    TextView userLogOut1;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.line_name)
    LinearLayout lineName;
    @BindView(R.id.line_tx)
    LinearLayout lineTx;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.line_phone)
    LinearLayout linePhone;

    @BindView(R.id.wx)
    TextView wx;
    @BindView(R.id.line_wx)
    LinearLayout lineWx;
    @BindView(R.id.gxh)
    TextView gxh;
    @BindView(R.id.bah)
    TextView bah;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;
    @BindView(R.id.line_privacy_policy)
    LinearLayout linePrivacyPolicy;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.line_user_agreement)
    LinearLayout lineUserAgreement;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.line_version)
    LinearLayout lineVersion;
    @BindView(R.id.btn_loginout)
    TextView btnLoginout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_logOut)
    LinearLayout lineLogOut;
    @BindView(R.id.user_logOut2)
    TextView userLogOut2;
    @BindView(R.id.btnqh)
    TextView btnqh;
    @BindView(R.id.line_feedback)
    LinearLayout lineFeedback;


    /**
     * Current nickname, set from the server in getMemberInfo or from the edit sheet; it is sent
     * together with avatar1 whenever either one changes.
     */
    private String userName;
    /**
     * Shared by every verification sheet: false while a countdown is ticking and true otherwise. A
     * successful send only starts a new countdown when this is true.
     */
    private boolean sendflag = true;

    /**
     * Current avatar URL, replaced by the uploaded file's URL before updateMemberInfo sends it
     * alongside userName.
     */
    private String avatar1;
    /**
     * Explanatory dialog shown while the storage permission request is pending; it is created in
     * initView and reused for each request.
     */
    private Illustrate_view illustrate_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_set);
    }

    @Override
    protected void initView() {
        // The title text means "Settings".
        title.setText("设置");
        // The version row shows the app version that SystemUtil reads through the application
        // instance.
        version.setText(SystemUtil.getVersion(CFApplication.getInstance()));
        // The profile is fetched asynchronously, so the rows stay as laid out until the response
        // arrives.
        getMemberInfo();
        // Created after the fetch starts, and before the user can tap the avatar row, which is the
        // only place that shows it.
        illustrate_view = new Illustrate_view(this, R.style.CustomDialog);
    }

    private void getMemberInfo() {
        // Fetches the profile and copies it both into the views and into avatar1, userName and
        // isLogoff, which later requests and click handlers read.
        CFApi.getInstance().getSerrvice().getMemberInfo(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<GetMemberInfoRes>() {
            @Override
            public void handleResponse(GetMemberInfoRes getMemberInfoRes) {

                // A failed response goes to BaseResponse.showErrorMessage, while a success with a
                // null data body shows a generic data-error toast instead.
                if (BaseResponse.isSuccess(getMemberInfoRes)) {
                    if (getMemberInfoRes.data != null) {
                        // These values are kept because updateMemberInfo sends both of them back,
                        // even when only one was edited.
                        avatar1 = getMemberInfoRes.data.avatar;
                        userName = getMemberInfoRes.data.userName;
                        GlideUtils.loadImage(mContext, getMemberInfoRes.data.avatar, avatar);
                        name.setText(getMemberInfoRes.data.userName);
                        phone.setText(getMemberInfoRes.data.phone);
                        // The WeChat row text, bound or unbound, is also what the line_wx click
                        // handler compares against to decide whether to unbind.
                        if (getMemberInfoRes.data.bindWx) {
                            wx.setText("已绑定");
                        } else {
                            wx.setText("未绑定");
                        }
                        // Stored for the line_logOut click, which cancels a pending deletion when
                        // this is true and starts the deletion flow when it is false.
                        isLogoff = getMemberInfoRes.data.isLogoff;
                        // Both deletion-pending labels are shown or hidden together, based on the
                        // same flag.
                        if (getMemberInfoRes.data.isLogoff) {
                            userLogOut1.setVisibility(View.VISIBLE);
                            userLogOut2.setVisibility(View.VISIBLE);
                        } else {
                            userLogOut1.setVisibility(View.GONE);
                            userLogOut2.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(getMemberInfoRes, SetActivity.this);
                }
            }
        });
    }

    /**
     * Each click is routed by view id. line_gxh and line_address are handled here even though no
     * field is bound to them.
     */
    @OnClick({R.id.iv_back, R.id.line_tx, R.id.line_name, R.id.line_phone,
            R.id.line_wx, R.id.line_privacy_policy,
            R.id.line_user_agreement, R.id.line_gxh,
            R.id.line_address, R.id.btn_loginout, R.id.line_logOut, R.id.btnqh, R.id.line_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_tx:
                // With storage permission already granted the gallery opens at once; otherwise the
                // explanation dialog stays up until the user grants or denies the request, and it
                // is dismissed in both cases.
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    choosePhoto();
                } else {
                    illustrate_view.show();
                    PermissionsUtil.requestPermission(((Activity) mContext), new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            choosePhoto();
                            illustrate_view.dismiss();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            illustrate_view.dismiss();
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.line_name:
                showUpdataName();
                break;
            case R.id.line_phone:
                showUpdataPhone();
                break;
            case R.id.line_wx:
                // Unbinding happens only when the row reads bound; tapping it while unbound does
                // nothing here. A successful unbind refreshes the profile, which rewrites the row
                // text.
                if (wx.getText().toString().equals("已绑定")) {
                    startLoading("");
                    CFApi.getInstance().getSerrvice().unBindWx(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<BaseResponse>() {
                        @Override
                        public void handleResponse(BaseResponse response) {
                            stopLoading();
                            if (BaseResponse.isSuccess(response)) {
                                ToastUtil.showToast("解绑成功");
                                getMemberInfo();

                            } else {
                                BaseResponse.showErrorMessage(response, SetActivity.this);
                            }
                        }
                    });

                }
                break;
            case R.id.line_gxh:
                startLoading("");
                // The personalised-recommendation switch only flips the row text and shows a toast
                // after a one-second delay behind the loading indicator, with no server call. Its
                // state is not saved, so it starts from the layout's text each time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gxh.getText().equals("已开启")) {
                            gxh.setText("已关闭");
                            ToastUtil.showToast("个性化推荐已关闭");
                        } else {
                            gxh.setText("已开启");
                            ToastUtil.showToast("个性化推荐已开启");
                        }
                        stopLoading();
                    }
                }, 1000);

                break;
            case R.id.line_privacy_policy:
                // Both policy rows open WebActivity and pass the page address under the "url"
                // extra, taken from Constant.
                Intent intent1 = new Intent(mContext, WebActivity.class);
                intent1.putExtra("url", Constant.privacy_policy);
                startActivity(intent1);
                break;
            case R.id.line_user_agreement:
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", Constant.user_agreement);
                startActivity(intent);
                break;
            case R.id.line_logOut:
                // If deletion is already pending this cancels it and refreshes the profile;
                // otherwise show() loads the deletion notice and opens the verification flow.
                if (isLogoff) {
                    startLoading("");
                    CFApi.getInstance().getSerrvice().cancelLogoff(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<BaseResponse>() {
                        @Override
                        public void handleResponse(BaseResponse response) {
                            stopLoading();
                            if (BaseResponse.isSuccess(response)) {
                                ToastUtil.showToast("取消成功");
                                getMemberInfo();
                            } else {
                                BaseResponse.showErrorMessage(response, SetActivity.this);
                            }
                        }
                    });

                } else {
                    show();
                }

                break;
            case R.id.line_address:
                Intent intent2 = new Intent(mContext, AddressActivity.class);
                // The "ismine" extra is set to true when the address list is opened from this
                // screen.
                intent2.putExtra("ismine", true);
                startActivity(intent2);
                break;
            case R.id.btn_loginout:
                // Logging out only clears the application's stored data and closes this screen; no
                // server call is made.
                CFApplication.getInstance().clearData();
                ToastUtil.showToast("退出登录成功");
                finish();
                break;
            case R.id.btnqh:
                Intent ints = new Intent(mContext, ActivityUserSwitch.class);
                // Request code 2002 is matched in onActivityResult, where a RESULT_OK from the
                // account switcher closes this screen.
                startActivityForResult(ints, 2002);
                break;
            case R.id.line_feedback:
                Intent intent3 = new Intent(mContext, FeedBackActivity.class);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Last deletion state received from getMemberInfo; it stays false until the first profile
     * response arrives.
     */
    private boolean isLogoff = false;

    /**
     * Loads the deletion notice entries, then shows them in a bottom sheet whose confirm button
     * opens the code-verification sheet.
     */
    private void show() {
        startLoading("");
        CFApi.getInstance().getSerrvice().getLogoffRemark(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<GetLogoffRemarkRes>() {
            @Override
            public void handleResponse(GetLogoffRemarkRes res) {

                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    // An empty or null list is treated as a data error, because the first entry is
                    // required for the next step.
                    if (res.data != null && res.data.size() > 0) {
                        // The first entry's desc is taken out to become the description text of
                        // the verification sheet, and only the remaining entries are listed. For
                        // example, with three entries the sheet lists two, and the first one's
                        // text appears in showcode.
                        final String finalS = res.data.get(0).desc;
                        res.data.remove(0);
                        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                        shareDialog.setCancelable(true);
                        View view = View.inflate(mContext, R.layout.logoutremark_dialog, null);
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        LogoutRemarkAdapter logoutRemarkAdapter = new LogoutRemarkAdapter();
                        recyclerView.setAdapter(logoutRemarkAdapter);
                        // The list is handed over after the first element has been removed, so the
                        // adapter never shows that element.
                        logoutRemarkAdapter.setNewData(res.data);
                        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The verification sheet is opened before this sheet is dismissed;
                                // each is a separate dialog, so the order only affects which one
                                // closes first.
                                showcode(finalS);
                                shareDialog.dismiss();
                            }
                        });
                        shareDialog.setContentView(view);
                        shareDialog.show();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, SetActivity.this);
                }

            }
        });
    }

    /**
     * Builds the deletion-verification sheet from the same layout as the phone change, with its
     * title ("account deletion verification") and description made visible. A code is sent to the
     * account's phone, and submitting it deletes the account.
     */
    private void showcode(String desc) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(SetActivity.this, R.style.BottomDialog);
        View inflate = View.inflate(SetActivity.this, R.layout.updataphone_service, null);
        ImageView close = inflate.findViewById(R.id.close);
        TextView phone_1 = inflate.findViewById(R.id.phone);
        EditText edt_code = inflate.findViewById(R.id.edt_code);
        TextView tv_getcode = inflate.findViewById(R.id.tv_getcode);
        // This local title hides the activity's title field for the rest of the method; it refers
        // to the sheet's heading.
        TextView title = inflate.findViewById(R.id.title);
        TextView desc_1 = inflate.findViewById(R.id.desc);
        desc_1.setVisibility(View.VISIBLE);
        title.setText("注销账号验证");
        desc_1.setText(desc);
        Button btn = inflate.findViewById(R.id.btn);
        // Shows the number currently displayed on the settings screen, which is where the code is
        // sent.
        phone_1.setText(phone.getText().toString());
        // Counts down for 60 seconds in one-second ticks; with 42,500 ms left, 42500 / 1000 gives
        // "42S" on the resend button, and when it finishes the button reads "resend" and sendflag
        // is restored.
        CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                sendflag = false;
                tv_getcode.setText(l / 1000 + "S");
            }

            @Override
            public void onFinish() {
                sendflag = true;
                tv_getcode.setText("重新发送");
            }
        };
        // Closing resets sendflag and cancels the timer, so the next sheet opened can start its
        // own countdown.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendflag = true;
                downTimer.cancel();
                bottomSheetDialog.dismiss();
            }
        });
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoading("");
                // A resend tapped during a countdown still calls the server; on success the toast
                // and the restart happen only when sendflag is true, so a running countdown is
                // left as it is.
                CFApi.getInstance().getSerrvice().getLogoffCode(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        stopLoading();
                        if (BaseResponse.isSuccess(response)) {
                            if (sendflag) {
                                ToastUtil.showToast("发送成功");
                                downTimer.start();
                            }
                        } else {
                            BaseResponse.showErrorMessage(response, SetActivity.this);
                        }
                    }
                });
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下一步
                if (edt_code.length() >= 4) {
                    // Only the length is checked on the device, at least four characters; the
                    // server decides whether the code is valid.
                    startLoading("");
                    CFApi.getInstance().getSerrvice().submitLogoff(getTag(), CFApplication.getInstance().getAccessToken(), edt_code.getText().toString()).enqueue(new HandleCallBack<BaseResponse>() {
                        @Override
                        public void handleResponse(BaseResponse response) {
                            stopLoading();
                            // After a successful deletion the countdown is stopped, the sheet
                            // closes, local data is cleared and the settings screen finishes, in
                            // that order.
                            if (BaseResponse.isSuccess(response)) {
                                sendflag = true;
                                downTimer.cancel();
                                bottomSheetDialog.dismiss();
                                CFApplication.getInstance().clearData();
                                ToastUtil.showToast("注销成功");
                                finish();
                            } else {
                                BaseResponse.showErrorMessage(response, SetActivity.this);
                            }
                        }
                    });

                } else {
                    ToastUtil.showToast("请输入验证码");
                }
            }
        });
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
    }

    /**
     * Step one of the phone change: a code is sent to the current number, and the code the user
     * types is passed unchecked to step two as the old code.
     */
    private void showUpdataPhone() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(SetActivity.this, R.style.BottomDialog);
        View inflate = View.inflate(SetActivity.this, R.layout.updataphone_service, null);
        ImageView close = inflate.findViewById(R.id.close);
        TextView phone_1 = inflate.findViewById(R.id.phone);
        EditText edt_code = inflate.findViewById(R.id.edt_code);
        TextView tv_getcode = inflate.findViewById(R.id.tv_getcode);
        Button btn = inflate.findViewById(R.id.btn);
        // The number shown comes from the phone field on the settings screen, not from the input
        // in step two.
        phone_1.setText(phone.getText().toString());
        CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                sendflag = false;
                tv_getcode.setText(l / 1000 + "S");
            }

            @Override
            public void onFinish() {
                sendflag = true;
                tv_getcode.setText("重新发送");
            }
        };
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendflag = true;
                downTimer.cancel();
                bottomSheetDialog.dismiss();
            }
        });
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoading("");
                // The request carries only the token, so the server chooses the destination
                // number.
                CFApi.getInstance().getSerrvice().getPhoneMsgCode(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        stopLoading();
                        if (BaseResponse.isSuccess(response)) {
                            if (sendflag) {
                                ToastUtil.showToast("发送成功");
                                downTimer.start();
                            }
                        } else {
                            BaseResponse.showErrorMessage(response, SetActivity.this);
                        }
                    }
                });
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下一步
                if (edt_code.length() >= 4) {
                    // The countdown is stopped and sendflag restored before step two opens,
                    // because step two starts a countdown of its own that depends on sendflag
                    // being true.
                    sendflag = true;
                    downTimer.cancel();
                    bottomSheetDialog.dismiss();
                    showUpdataPhone2(edt_code.getText().toString());
                } else {
                    ToastUtil.showToast("请输入验证码");
                }
            }
        });
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
    }

    /**
     * Step two of the phone change: the user enters the new number, requests a code for it, and
     * submits both codes in a single updatePhone request.
     */
    private void showUpdataPhone2(String oldCode) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(SetActivity.this, R.style.BottomDialog);
        View inflate = View.inflate(SetActivity.this, R.layout.updataphone2_service, null);
        ImageView close = inflate.findViewById(R.id.close);
        // This local EditText hides the activity's phone TextView inside the method, so every use
        // of phone below reads the new number typed by the user.
        EditText phone = inflate.findViewById(R.id.phone);
        EditText edt_code = inflate.findViewById(R.id.edt_code);
        TextView tv_getcode = inflate.findViewById(R.id.tv_getcode);
        Button btn = inflate.findViewById(R.id.btn);
        final CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                sendflag = false;
                tv_getcode.setText(l / 1000 + "S");
            }

            @Override
            public void onFinish() {
                sendflag = true;
                tv_getcode.setText("重新发送");
            }
        };
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendflag = true;
                downTimer.cancel();
                bottomSheetDialog.dismiss();
            }
        });
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code is requested only after SystemUtil.isPhone accepts the typed number;
                // otherwise a toast asks for a correct phone number.
                if (SystemUtil.isPhone(phone.getText().toString())) {
                    startLoading("");
                    CFApi.getInstance().getSerrvice().newPhoneGetMsgCode(getTag(), CFApplication.getInstance().getAccessToken(), phone.getText().toString()).enqueue(new HandleCallBack<BaseResponse>() {
                        @Override
                        public void handleResponse(BaseResponse response) {
                            stopLoading();
                            if (BaseResponse.isSuccess(response)) {
                                if (sendflag) {
                                    ToastUtil.showToast("发送成功");
                                    downTimer.start();
                                }
                            } else {
                                BaseResponse.showErrorMessage(response, SetActivity.this);
                            }
                        }
                    });

                } else {
                    ToastUtil.showToast("请输入正确手机号");
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下一步
                if (SystemUtil.isPhone(phone.getText().toString())) {
                    // The number is checked again on submit because it can be edited after the
                    // code was sent.
                    if (edt_code.length() >= 4) {
                        UpdatePhoneReq req = new UpdatePhoneReq();
                        req.newCode = edt_code.getText().toString();
                        // oldCode comes from step one and newCode from this sheet; the server
                        // receives both together with the new number.
                        req.oldCode = oldCode;
                        req.phone = phone.getText().toString();
                        CFApi.getInstance().getSerrvice().updatePhone(getTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse response) {
                                // A successful change closes the sheet and refreshes the profile,
                                // which updates the phone row on the settings screen.
                                if (BaseResponse.isSuccess(response)) {
                                    sendflag = true;
                                    downTimer.cancel();
                                    bottomSheetDialog.dismiss();
                                    getMemberInfo();
                                } else {
                                    BaseResponse.showErrorMessage(response, SetActivity.this);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showToast("请输入验证码");
                    }
                } else {
                    ToastUtil.showToast("请输入正确手机号");
                }
            }
        });
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
    }

    /**
     * Opens the nickname sheet already filled with the current userName; confirming sends the new
     * name through updateMemberInfo.
     */
    private void showUpdataName() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(SetActivity.this, R.style.BottomDialog);
        View inflate = View.inflate(SetActivity.this, R.layout.updataname_service, null);
        ImageView close = inflate.findViewById(R.id.close);
        EditText edt = inflate.findViewById(R.id.edt);
        Button btn = inflate.findViewById(R.id.btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        // If the profile has not loaded yet, userName is still null when it is shown here.
        edt.setText(userName);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field does nothing and leaves the sheet open; otherwise userName is
                // replaced before the update request, which also sends the current avatar1.
                if (edt.length() > 0) {
                    userName = edt.getText().toString();
                    updateMemberInfo();
                    bottomSheetDialog.dismiss();
                }
            }
        });
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
    }

    private void choosePhoto() {
        // Opens a single-image gallery picker with a square 1:1 crop that can still be changed
        // freely, rotated and scaled. The camera entry is offered unless the stored "version"
        // preference equals "0". The result comes back with request code 188.
        PictureSelector.create(SetActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(!SPUtils.getString("version").equals("0") ? true : false)
                .isZoomAnim(true)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with code 188 and RESULT_OK are handled here, and only the first
        // selected item is used.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                // Only a cropped image is uploaded; an uncropped selection, or a crop file that no
                // longer exists, is ignored without a message.
                if (selectList.get(0).isCut()) {
                    File file = new File(selectList.get(0).getCutPath());
                    if (file.exists()) {
                        upload(file);
                    }
                }
            }
        }

        // A RESULT_OK from the account switcher opened with code 2002 closes this screen as well.
        if (resultCode == RESULT_OK && requestCode == 2002) {
            finish();
        }
    }

    /**
     * Uploads the picked image as a multipart form part, then saves the returned URL as the new
     * avatar through updateMemberInfo.
     */
    private void upload(File selectedFile) {
        startLoading("");
        // The file body is labelled multipart/form-data and wrapped in a part named "file" that
        // carries the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), selectedFile);
        MultipartBody.Part bodys = MultipartBody.Part.createFormData("file", selectedFile.getName(), requestBody);
        CFApi.getInstance().getSerrvice().upload(getTag(), CFApplication.getInstance().getAccessToken(), bodys).enqueue(new HandleCallBack<UploadRes>() {
            @Override
            public void handleResponse(UploadRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // The new URL replaces avatar1 before updateMemberInfo, which sends it
                        // with the unchanged userName.
                        avatar1 = res.data.url;
                        updateMemberInfo();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, SetActivity.this);
                }
            }
        });
    }

    private void updateMemberInfo() {
        // Sends the current avatar1 and userName together. On success, getMemberInfo reloads the
        // profile so the screen shows what the server stored.
        CFApi.getInstance().getSerrvice().updateMemberInfo(getTag(), CFApplication.getInstance().getAccessToken(), avatar1, userName).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (BaseResponse.isSuccess(response)) {
                    getMemberInfo();
                } else {
                    BaseResponse.showErrorMessage(response, SetActivity.this);
                    // On failure the profile is still reloaded, which puts the server's name and
                    // avatar back into userName and avatar1. This is skipped when the response
                    // carries Constant.TOKEN_EXPIRED. A null response is also reloaded.
                    if (response == null || response.code != Constant.TOKEN_EXPIRED) {
                        getMemberInfo();
                    }
                }
            }
        });
    }

}
