/*
 * Shows the agent application form. On open it asks the server (toApply) for a message and the
 * member's current name and phone, and prefills the fields. On submit it checks the trimmed input,
 * sends it with apply, and closes the screen once the server accepts. Both calls carry the access
 * token and the activity's tag.
 */
package com.lanvelia.chenfu.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.AgentApplyReq;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;

/**
 * 成为代理: name and phone, prefilled from the member that toApply returns in ext.
 */
public class AgentApplyActivity extends BaseActivity {
    private EditText edtName;
    private EditText edtPhone;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_agent_apply);
    }

    @Override
    protected void initView() {
        edtName = findViewById(R.id.edt_name);
        edtPhone = findViewById(R.id.edt_phone);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn).setOnClickListener(v -> apply());
        // The form can be edited before this reply arrives, so a late reply overwrites anything
        // already typed.
        CFApi.getInstance().getSerrvice().toApply(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<StringRes>() {
            @Override
            public void handleResponse(StringRes res) {
                if (!BaseResponse.isSuccess(res)) {
                    BaseResponse.showErrorMessage(res, AgentApplyActivity.this);
                    return;
                }
                // An empty data string leaves the layout's own text in msg.
                if (!TextUtils.isEmpty(res.data)) ((TextView) findViewById(R.id.msg)).setText(res.data);
                if (res.ext != null) {
                    if (res.ext.userName != null) edtName.setText(res.ext.userName);
                    // phone is passed through String.valueOf, so a value that is not a string,
                    // such as a number, is shown as its text.
                    if (res.ext.phone != null) edtPhone.setText(String.valueOf(res.ext.phone));
                }
            }
        });
    }

    private void apply() {
        AgentApplyReq req = new AgentApplyReq();
        req.userName = edtName.getText().toString().trim();
        req.phone = edtPhone.getText().toString().trim();
        // Checks stop at the first failure, each with its own toast, in this order: name, phone
        // present, phone format. For example, a name of "  " trims to "" and fails the first
        // check.
        if (req.userName.isEmpty()) {
            ToastUtil.showToast("请输入姓名");
        } else if (req.phone.isEmpty()) {
            ToastUtil.showToast("请输入手机号");
        } else if (!SystemUtil.isPhone(req.phone)) {
            ToastUtil.showToast("请输入正确手机号");
        } else {
            startLoading("");
            CFApi.getInstance().getSerrvice().apply(getTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<StringRes>() {
                @Override
                public void handleResponse(StringRes res) {
                    // The loading indicator is stopped before the result is checked, so it closes
                    // on both success and error replies.
                    stopLoading();
                    if (BaseResponse.isSuccess(res)) {
                        ToastUtil.showToast("提交成功，请等待审核");
                        finish();
                    } else {
                        BaseResponse.showErrorMessage(res, AgentApplyActivity.this);
                    }
                }
            });
        }
    }
}
