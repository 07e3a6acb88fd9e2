/*
 * Lists the saved accounts stored as JSON under the "userlist" preference and lets the user switch
 * to one, delete one in manage mode, or sign in another by phone and SMS code in a bottom sheet.
 * Switching first checks the saved token with a member-info call. A successful switch or login
 * puts the uid and token in the application and preferences, returns RESULT_OK and finishes.
 * Manage mode lives only in btn_manage's label, which the adapter reads on every bind. A login
 * answer of 408 forwards the phone and code to InviteActivity, whose OK result this screen passes
 * on.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.model.UserListReq;
import com.lanvelia.chenfu.net.GetMemberInfoRes;
import com.lanvelia.chenfu.net.UserRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.SaveUtil;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换用户
 */
public class ActivityUserSwitch extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_manage)
    Button btn_manage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.line_other)
    LinearLayout lineOther;
    /**
     * Reads dataList directly, so rows show whatever list dataList refers to when the adapter
     * binds.
     */
    private Adapter rechargeAdapter;
    /**
     * Starts empty so that no rows show when nothing is stored under "userlist".
     */
    private List<UserListReq.Data> dataList = new ArrayList<>();
    /**
     * After initView, dataList is the same list object as userListReq.data, so a row removed from
     * dataList is included when userListReq is written back.
     */
    private UserListReq userListReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_user_switch);
    }

    @Override
    protected void initView() {
        // The stored value is the Gson JSON of a UserListReq written by the login handler in
        // showdialog, and it is read back here with fastjson.
        if (!SPUtils.getString("userlist", "").isEmpty()) {
            userListReq = JSON.parseObject(SPUtils.getString("userlist", ""), UserListReq.class);
            dataList = userListReq.data;
        }
        init();
    }

    private void init() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        rechargeAdapter = new Adapter();
        recyclerView.setAdapter(rechargeAdapter);
    }

    /**
     * Switches to a saved account only when the member-info call with that account's token
     * succeeds and returns data. The uid and token then go to the application and to preferences,
     * and the screen closes with RESULT_OK.
     */
    private void getMemberInfo(UserListReq.Data data) {
        CFApi.getInstance().getSerrvice().getMemberInfo(getTag(), data.token).enqueue(new HandleCallBack<GetMemberInfoRes>() {
            @Override
            public void handleResponse(GetMemberInfoRes response) {
                if (BaseResponse.isSuccess(response)) {
                    if (response.data != null) {
                        CFApplication.getInstance().setUid(data.userid);
                        CFApplication.getInstance().setAccessToken(data.token);
                        SPUtils.putString("uid", data.userid);
                        SPUtils.putString("token", data.token);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else if (response.code == Constant.TOKEN_EXPIRED) {
                    ToastUtil.showToast("登录过期，请重新登录");
                    showdialog(data.phone);
                } else {
                    BaseResponse.showErrorMessage(response);
                }
            }
        });
    }

    /**
     * False while a code countdown is ticking and true otherwise; it is one field shared by every
     * sheet that showdialog builds.
     */
    private Boolean sendflag = true;

    @OnClick({R.id.iv_back, R.id.btn_manage,R.id.line_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_manage:
                // Toggles between the two labels; a full refresh is needed because every row reads
                // the label on bind to decide whether to show its delete control.
                if (btn_manage.getText().toString().equals("管理")) {
                    btn_manage.setText("完成");
                    rechargeAdapter.notifyDataSetChanged();
                } else {
                    btn_manage.setText("管理");
                    rechargeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.line_other:
                // An empty phone opens the sheet with a blank number field.
                showdialog("");
                break;
        }
    }

    /**
     * Builds a new bottom sheet and its own countdown on each call; the phone and code fields are
     * read only when its buttons are pressed.
     */
    private void showdialog(String phone2){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View inflate = View.inflate(this, R.layout.updataphone2_service, null);

        ImageView close = inflate.findViewById(R.id.close);
        EditText phone = inflate.findViewById(R.id.phone);
        EditText edt_code = inflate.findViewById(R.id.edt_code);
        TextView tv_getcode = inflate.findViewById(R.id.tv_getcode);
        Button button = inflate.findViewById(R.id.btn);
        phone.setText(phone2);

        // Runs 60000 ms in 1000 ms ticks and shows the whole seconds left, so a tick at 45000 ms
        // shows 45S; on finish the label offers a resend.
        CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendflag = false;
                tv_getcode.setText(millisUntilFinished / 1000 + "S");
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
                bottomSheetDialog.dismiss();
            }
        });
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A code is requested only for a number that passes SystemUtil.isPhone, and the
                // current account's token is sent with it.
                if (SystemUtil.isPhone(phone.getText().toString())) {

                    startLoading("");
                    CFApi.getInstance().getSerrvice().getVerificationCode(getTag(), CFApplication.getInstance().getAccessToken(), phone.getText().toString()).enqueue(new HandleCallBack<BaseResponse>() {
                        @Override
                        public void handleResponse(BaseResponse response) {
                            stopLoading();
                            if (BaseResponse.isSuccess(response)) {
                                // Starts the countdown only when none is ticking, so a success
                                // during a running countdown does not restart it.
                                if (sendflag)
                                    downTimer.start();
                                ToastUtil.showToast("验证码发送成功");
                            } else {
                                BaseResponse.showErrorMessage(response,ActivityUserSwitch.this);
                            }
                        }
                    });

                } else {
                    ToastUtil.showToast("请输入正确手机号");

                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SystemUtil.isPhone(phone.getText().toString())) {

                    // Codes shorter than four characters only show a prompt and send no request.
                    if (edt_code.length() >= 4) {

                        startLoading("");
                        CFApi.getInstance().getSerrvice().phoneLogin(getTag(), CFApplication.getInstance().getAccessToken(),  phone.getText().toString(), edt_code.getText().toString()).enqueue(new HandleCallBack<UserRes>() {
                            @Override
                            public void handleResponse(UserRes response) {
                                stopLoading();
                                if (BaseResponse.isSuccess(response)) {

                                    // The new account becomes the current one in the application,
                                    // and the whole response is saved through SaveUtil.
                                    CFApplication.getInstance().setUid(String.valueOf(response.data.id));
                                    CFApplication.getInstance().setUserBean(response);
                                    CFApplication.getInstance().setAccessToken(response.data.token);

                                    SaveUtil.saveUserBaen(response);

                                    //用户账号信息
                                    UserListReq.Data data=new UserListReq.Data();
                                    data.img = response.data.avatar;
                                    data.phone = response.data.phone;
                                    data.token = response.data.token;
                                    data.userid = response.data.id;

                                    //处理存储信息
                                    if (SPUtils.getString("userlist","").isEmpty()){
                                        // With nothing stored yet, the list starts with this one
                                        // account.
                                        List<UserListReq.Data> dataList=new ArrayList<>();
                                        dataList.add(data);
                                        UserListReq userListReq=new UserListReq();
                                        userListReq.data = dataList;
                                        SPUtils.putString("userlist",new Gson().toJson(userListReq));
                                    }else {
                                        // Otherwise an entry whose phone matches is updated in
                                        // place, and the new entry is appended only when none
                                        // matched; signing in again with a saved phone refreshes
                                        // its token, avatar and id without adding a row.
                                        UserListReq userListReq=JSON.parseObject(SPUtils.getString("userlist",""),UserListReq.class);
                                        List<UserListReq.Data> dataList=userListReq.data;
                                        boolean flag=true;
                                        for (int i = 0; i < dataList.size(); i++) {
                                            if (dataList.get(i).phone.equals(response.data.phone)){
                                                flag=false;
                                                dataList.get(i).img = response.data.avatar;
                                                dataList.get(i).phone = response.data.phone;
                                                dataList.get(i).token = response.data.token;
                                                dataList.get(i).userid = response.data.id;
                                            }
                                        }
                                        if (flag){
                                            dataList.add(data);
                                        }
                                        SPUtils.putString("userlist",new Gson().toJson(userListReq));
                                    }
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();

                                } else if (response.code == 408) {
                                    // Sends the entered phone and code on to InviteActivity; its
                                    // answer returns under request code 2000 in onActivityResult.
                                    Intent intent=new Intent(mContext, InviteActivity.class);
                                    intent.putExtra("phone",phone.getText().toString());
                                    intent.putExtra("verificationCode",edt_code.getText().toString());
                                    startActivityForResult(intent,2000);
                                } else {
                                    BaseResponse.showErrorMessage(response,ActivityUserSwitch.this);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under request 2000 is passed on, and it closes this screen with
        // RESULT_OK just as a direct login does.
        if (requestCode == 2000 & resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }

    }

    /**
     * Draws one row per entry in dataList with the avatar, a masked phone, the dq marker and, in
     * manage mode, the delete control.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_userlist, viewGroup, false);
            return new GoodsHolder(view);

        }

        /**
         * Returning the position gives every row its own view type, so a holder is never recycled
         * for a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            final UserListReq.Data data = (UserListReq.Data) dataList.get(i);

            GlideUtils.loadImage(mContext,data.img,goodsHolder.img);

            // Phones longer than 6 characters show characters 3 to 6 as stars, so 12345678901
            // shows as 123****8901.
            if (!TextUtils.isEmpty(data.phone)&&data.phone.length()>6){
                StringBuilder stringBuilder=new StringBuilder();
                for (int j = 0; j < data.phone.length(); j++) {
                    char key=data.phone.charAt(j);
                    if (j<3||j>6){
                        stringBuilder.append(key);
                    }else {
                        stringBuilder.append('*');
                    }
                }
                goodsHolder.phone.setText(stringBuilder);
            }

            // The dq view is shown only on the row whose userid equals the application's current
            // uid.
            if (data.userid.equals(CFApplication.getInstance().getUid())){
                goodsHolder.dq.setVisibility(View.VISIBLE);
            }else {
                goodsHolder.dq.setVisibility(View.GONE);
            }

            // The delete control shows only while btn_manage reads the done label.
            if (btn_manage.getText().toString().equals("完成")){
                goodsHolder.line.setVisibility(View.VISIBLE);
            }else {
                goodsHolder.line.setVisibility(View.GONE);
            }

            // Delete refuses the current account; otherwise it removes the row and rewrites
            // "userlist" from userListReq, which shares that list.
            goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.userid.equals(CFApplication.getInstance().getUid())){
                        ToastUtil.showToast("无法删除当前账号");
                        return;
                    }
                    dataList.remove(i);
                    SPUtils.putString("userlist",new Gson().toJson(userListReq));
                    notifyDataSetChanged();
                }
            });
            // Tapping relat switches account only outside manage mode and only for an account that
            // is not the current one.
            goodsHolder.relat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btn_manage.getText().toString().equals("完成"))
                        return;
                    if (data.userid.equals(CFApplication.getInstance().getUid())){
                        return;
                    }
                    getMemberInfo(data);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList != null ? dataList.size() : 0;
        }

        /**
         * Looks up the row's views by id once per holder; line is the delete control and relat is
         * the tappable area.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView phone;
            public TextView dq;
            public RelativeLayout relat;
            public LinearLayout line;
            public RoundedImageView img;

            public GoodsHolder(View view) {
                super(view);

                phone = view.findViewById(R.id.phone);
                dq = view.findViewById(R.id.dq);
                relat = view.findViewById(R.id.relat);
                line = view.findViewById(R.id.line);
                img = view.findViewById(R.id.img);
            }
        }
    }
}
