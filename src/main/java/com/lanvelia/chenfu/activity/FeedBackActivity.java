/*
 * Sends feedback text, with an optional picked image, to the server and closes the screen on
 * success. Picking and uploading go through RticleActivity's static helpers. pickImage starts the
 * chooser, and onActivityResult passes each result to uploadPicked, whose callback stores the URL
 * in imageUrl for the next submit.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.FeedBackReq;
import com.lanvelia.chenfu.util.ToastUtil;

/**
 * Feedback: a required text and an optional image.
 */
public class FeedBackActivity extends BaseActivity {
    private EditText edt;
    private ImageView img;
    /**
     * Assigned only by the upload callback, so it stays null until an upload reports a URL.
     */
    private String imageUrl;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
        edt = findViewById(R.id.edt);
        img = findViewById(R.id.img);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        img.setOnClickListener(v -> RticleActivity.pickImage(this));
        findViewById(R.id.btn).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Only an empty field is rejected; any character, even a single space, is enough to send.
        if (edt.length() == 0) {
            ToastUtil.showToast("请输入反馈内容");
            return;
        }
        FeedBackReq req = new FeedBackReq();
        req.content = edt.getText().toString();
        req.imageUrl = imageUrl;
        // The loading indicator stays up until the reply arrives, and stopLoading runs first in
        // the handler.
        startLoading("");
        CFApi.getInstance().getSerrvice().feedbackadd(getTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse res) {
                stopLoading();
                // The screen closes only on success. On an error it stays open with the typed text
                // kept, so the user can send again.
                if (BaseResponse.isSuccess(res)) {
                    ToastUtil.showToast("提交成功");
                    finish();
                } else {
                    BaseResponse.showErrorMessage(res, FeedBackActivity.this);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed on, and the callback overwrites imageUrl, so a newer
        // upload replaces the earlier URL.
        RticleActivity.uploadPicked(this, requestCode, resultCode, data, img, url -> imageUrl = url);
    }
}
