package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * A new WeChat user (extra "code", the WeChat auth code) gives a phone and its SMS code; InviteActivity
 * then registers the three together.
 */
public class BindPhoneActivity extends BaseActivity {
    private EditText phone;
    private EditText edtCode;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("绑定手机号");
        ((TextView) findViewById(R.id.btn)).setText("下一步");
        phone = findViewById(R.id.phone);
        edtCode = findViewById(R.id.edt_code);
        TextView tvGetcode = findViewById(R.id.tv_getcode);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvGetcode.setOnClickListener(v -> LoginActivity.sendCode(this, phone, tvGetcode));
        findViewById(R.id.btn).setOnClickListener(this::next);
    }

    private void next(View view) {
        if (!LoginActivity.checked(phone, edtCode)) return;
        Intent intent = new Intent(mContext, InviteActivity.class);
        intent.putExtra("code", getIntent().getStringExtra("code"));
        intent.putExtra("phone", phone.getText().toString());
        intent.putExtra("verificationCode", edtCode.getText().toString());
        startActivityForResult(intent, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 2000 || resultCode != RESULT_OK) return;
        setResult(RESULT_OK, new Intent());
        finish();
        // registered and logged in, as a known WeChat user in WXEntryActivity: the login screen closes
        EventBus.getDefault().post("main0");
    }
}
