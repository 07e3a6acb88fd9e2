/*
 * On open, getdata fetches the withdrawal info with the access token, fills the balance, minimum,
 * bound account, button label and phone, and keeps the reply in data. withdraw and bindAlipay need
 * that reply and ignore taps until it has arrived. One click handler routes the four buttons:
 * withdraw checks the amount, btn_alipay toggles the bind form, tv_getcode requests an SMS code
 * and starts a 60-second countdown, and btn_confirm binds or edits the account. A successful
 * withdrawal or binding runs getdata again, so the screen and data follow the server. onDestroy
 * cancels the countdown.
 */
package com.lanvelia.chenfu.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.BindAlipayReq;
import com.lanvelia.chenfu.net.ToWithdrawalRes;
import com.lanvelia.chenfu.net.WithdrawalReq;
import com.lanvelia.chenfu.util.ToastUtil;

/**
 * 提现: the agent's balance goes to the bound Alipay account; binding or changing that account
 * takes an SMS code sent to the agent's phone.
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until the first successful getdata; it is replaced on each refresh.
     */
    private ToWithdrawalRes.DataDTO data;
    private EditText edt;
    private EditText edtName;
    private EditText edtAccount;
    private EditText edtCode;
    private TextView tvGetcode;
    /**
     * The bind form; btn_alipay toggles it and a successful bind or edit hides it.
     */
    private View lineAlipay;
    private CountDownTimer timer;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    protected void initView() {
        edt = findViewById(R.id.edt);
        edtName = findViewById(R.id.edt_name);
        edtAccount = findViewById(R.id.edt_account);
        edtCode = findViewById(R.id.edt_code);
        tvGetcode = findViewById(R.id.tv_getcode);
        lineAlipay = findViewById(R.id.line_alipay);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        for (int id : new int[]{R.id.btn, R.id.btn_alipay, R.id.tv_getcode, R.id.btn_confirm}) {
            findViewById(id).setOnClickListener(this);
        }
        // Runs for 60000 ms with 1000 ms ticks; l is the milliseconds left, so 59400 shows "59S",
        // and the button stays disabled until onFinish re-enables it.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                tvGetcode.setEnabled(false);
                tvGetcode.setText(l / 1000 + "S");
            }

            @Override
            public void onFinish() {
                tvGetcode.setEnabled(true);
                tvGetcode.setText("重新发送");
            }
        };
        getdata();
    }

    private void getdata() {
        // stopLoading is the first step of handleResponse, so the spinner ends whichever of the
        // three branches follows.
        startLoading("");
        CFApi.getInstance().getSerrvice().toWithdrawal(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<ToWithdrawalRes>() {
            @Override
            public void handleResponse(ToWithdrawalRes res) {
                stopLoading();
                // Three outcomes: a server error is shown, a successful reply without data gets a
                // generic toast, and only a full reply fills the screen.
                if (!BaseResponse.isSuccess(res)) {
                    BaseResponse.showErrorMessage(res, WithdrawActivity.this);
                } else if (res.data == null) {
                    ToastUtil.showToast("数据出错啦");
                } else {
                    // Storing the reply here is what lets withdraw and bindAlipay proceed.
                    data = res.data;
                    // A null info means no Alipay account is bound; the labels below and
                    // bindAlipay's choice between bind and edit both depend on it.
                    ToWithdrawalRes.DataDTO.BusinessAlipayInfoDTO info = data.businessAlipayInfo;
                    ((TextView) findViewById(R.id.balance)).setText("¥" + data.balance);
                    ((TextView) findViewById(R.id.msg)).setText("最低提现金额 ¥" + data.minWithdrawalAmount);
                    ((TextView) findViewById(R.id.alipay)).setText(info == null ? "未绑定支付宝" : info.realName + "  " + info.account);
                    ((TextView) findViewById(R.id.btn_alipay)).setText(info == null ? "去绑定" : "更换");
                    ((TextView) findViewById(R.id.phone)).setText("验证码将发送至 " + data.phone);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                withdraw();
                break;
            case R.id.btn_alipay:
                // Toggles the form; it is the same form whether the account is new or is being
                // changed.
                lineAlipay.setVisibility(lineAlipay.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_getcode:
                // The countdown starts only after a successful reply, and its ticks disable the
                // button so it can't be tapped again while it runs.
                CFApi.getInstance().getSerrvice().agentgetVerificationCode(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        if (BaseResponse.isSuccess(response)) {
                            timer.start();
                            ToastUtil.showToast("验证码发送成功");
                        } else {
                            BaseResponse.showErrorMessage(response, WithdrawActivity.this);
                        }
                    }
                });
                break;
            case R.id.btn_confirm:
                bindAlipay();
                break;
        }
    }

    /**
     * Turns money strings into numbers for comparison; "12.5" gives 12.5, while unparseable text
     * or null (parseDouble throws NullPointerException) gives 0.
     */
    private static double money(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private void withdraw() {
        // Ignored until getdata has succeeded.
        if (data == null) return;
        String amount = edt.getText().toString().trim();
        if (amount.isEmpty()) {
            ToastUtil.showToast("请输入提现金额");
        } else if (data.businessAlipayInfo == null) {
            ToastUtil.showToast("请先绑定支付宝账号");
        } else if (money(amount) <= 0 || money(amount) < money(data.minWithdrawalAmount)) {
            ToastUtil.showToast("最低提现金额为" + data.minWithdrawalAmount + "元");
        } else if (money(amount) > money(data.balance)) {
            ToastUtil.showToast("提现金额不能大于可提现余额");
        } else {
            WithdrawalReq req = new WithdrawalReq();
            // The trimmed text is sent as typed, not the parsed number.
            req.withdrawalAmount = amount;
            CFApi.getInstance().getSerrvice().withdrawal(getTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
                @Override
                public void handleResponse(BaseResponse response) {
                    if (BaseResponse.isSuccess(response)) {
                        ToastUtil.showToast("提现申请已提交");
                        edt.setText("");
                        // Clears the amount and reloads so that the new balance shows.
                        getdata();
                    } else {
                        BaseResponse.showErrorMessage(response, WithdrawActivity.this);
                    }
                }
            });
        }
    }

    private void bindAlipay() {
        // Ignored until getdata has succeeded, since the bind-or-edit choice needs the current
        // account info.
        if (data == null) return;
        BindAlipayReq req = new BindAlipayReq();
        req.realName = edtName.getText().toString().trim();
        req.account = edtAccount.getText().toString().trim();
        req.code = edtCode.getText().toString().trim();
        // Fields are checked in order, and only the first empty one is reported.
        if (req.realName.isEmpty()) {
            ToastUtil.showToast("请输入真实姓名");
        } else if (req.account.isEmpty()) {
            ToastUtil.showToast("请输入支付宝账号");
        } else if (req.code.isEmpty()) {
            ToastUtil.showToast("请输入验证码");
        } else {
            // Captured before the request so that the callback's toast matches the endpoint that
            // was called, even after a refresh replaces data.
            boolean bind = data.businessAlipayInfo == null;
            String token = CFApplication.getInstance().getAccessToken();
            (bind ? CFApi.getInstance().getSerrvice().bindAlipay(getTag(), token, req) : CFApi.getInstance().getSerrvice().editAlipay(getTag(), token, req)).enqueue(new HandleCallBack<BaseResponse>() {
                @Override
                public void handleResponse(BaseResponse response) {
                    if (BaseResponse.isSuccess(response)) {
                        ToastUtil.showToast(bind ? "绑定成功" : "修改成功");
                        // Clears the used code, closes the form and reloads so the new account and
                        // button label show.
                        edtCode.setText("");
                        lineAlipay.setVisibility(View.GONE);
                        getdata();
                    } else {
                        BaseResponse.showErrorMessage(response, WithdrawActivity.this);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks from touching tvGetcode after the activity is gone.
        timer.cancel();
    }
}
