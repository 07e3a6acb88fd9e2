package com.lanvelia.chenfu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.GetColumnListRes;
import com.lanvelia.chenfu.net.MyNewsDetailRes;
import com.lanvelia.chenfu.net.SubmitNewsReq;
import com.lanvelia.chenfu.net.UploadRes;
import com.lanvelia.chenfu.util.GlideEngine;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Writes a new article, or with extra "id" edits one of mine (a rejected one shows why). Returns
 * RESULT_OK once submitted.
 */
public class RticleActivity extends BaseActivity {
    private TextView category;
    private ImageView img;
    private EditText edt;
    private EditText content;
    private List<GetColumnListRes.DataDTO> columns = new ArrayList<>();
    private String newsId;
    private String columnId;
    private String pic;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_rticle);
    }

    @Override
    protected void initView() {
        category = findViewById(R.id.category);
        img = findViewById(R.id.img);
        edt = findViewById(R.id.edt);
        content = findViewById(R.id.content);
        newsId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.title)).setText(newsId == null ? "发布文章" : "编辑文章");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        category.setOnClickListener(v -> showPicker());
        img.setOnClickListener(v -> pickImage(this));
        findViewById(R.id.btn).setOnClickListener(v -> submit());
        CFApi.getInstance().getSerrvice().getColumnList(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<GetColumnListRes>() {
            @Override
            public void handleResponse(GetColumnListRes res) {
                if (BaseResponse.isSuccess(res) && res.data != null) {
                    columns = res.data;
                    showColumn();
                } else {
                    BaseResponse.showErrorMessage(res, RticleActivity.this);
                }
            }
        });
        if (newsId != null) getDetail();
    }

    private void getDetail() {
        CFApi.getInstance().getSerrvice().myNewsDetail(getTag(), CFApplication.getInstance().getAccessToken(), newsId).enqueue(new HandleCallBack<MyNewsDetailRes>() {
            @Override
            public void handleResponse(MyNewsDetailRes res) {
                if (!BaseResponse.isSuccess(res) || res.data == null) {
                    BaseResponse.showErrorMessage(res, RticleActivity.this);
                    return;
                }
                edt.setText(res.data.title);
                content.setText(res.data.content);
                pic = res.data.pic;
                GlideUtils.loadImage(mContext, pic, img);
                columnId = res.data.columnId;
                showColumn();
                if (res.data.auditFlag == -1) {
                    TextView msg = findViewById(R.id.msg);
                    msg.setText("审核失败：" + res.data.auditRemark);
                    msg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showColumn() {
        for (GetColumnListRes.DataDTO c : columns) {
            if (c.id.equals(columnId)) category.setText(c.name);
        }
    }

    private void showPicker() {
        if (columns.isEmpty()) return;
        OptionsPickerView picker = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            columnId = columns.get(options1).id;
            category.setText(columns.get(options1).name);
        }).setTitleText("选择栏目").setContentTextSize(14).build();
        picker.setPicker(columns);
        picker.show();
    }

    private void submit() {
        if (columnId == null) {
            ToastUtil.showToast("请选择栏目");
        } else if (pic == null) {
            ToastUtil.showToast("请上传封面");
        } else if (edt.length() == 0) {
            ToastUtil.showToast("请输入标题");
        } else if (content.length() == 0) {
            ToastUtil.showToast("请输入内容");
        } else {
            SubmitNewsReq req = new SubmitNewsReq();
            req.newsId = newsId;
            req.pic = pic;
            req.title = edt.getText().toString();
            req.columnId = columnId;
            req.content = content.getText().toString();
            startLoading("");
            CFApi.getInstance().getSerrvice().submitNews(getTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
                @Override
                public void handleResponse(BaseResponse res) {
                    stopLoading();
                    if (BaseResponse.isSuccess(res)) {
                        ToastUtil.showToast("提交成功");
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        BaseResponse.showErrorMessage(res, RticleActivity.this);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadPicked(this, requestCode, resultCode, data, img, url -> pic = url);
    }

    /**
     * Opens the gallery for one image; the result comes back as PictureConfig.CHOOSE_REQUEST.
     */
    static void pickImage(Activity act) {
        PictureSelector.create(act).openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(!SPUtils.getString("version").equals("0"))
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uploads the image pickImage returned, shows it in img and hands its URL to done. FeedBackActivity
     * uses it too.
     */
    static void uploadPicked(BaseActivity act, int requestCode, int resultCode, Intent data, ImageView img, OnItemClickCallBack done) {
        if (resultCode != RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) return;
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        File file = picked.isEmpty() ? null : new File(picked.get(0).getPath());
        if (file == null || !file.exists()) return;
        act.startLoading("");
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        CFApi.getInstance().getSerrvice().upload(act.getTag(), CFApplication.getInstance().getAccessToken(), part).enqueue(new HandleCallBack<UploadRes>() {
            @Override
            public void handleResponse(UploadRes res) {
                act.stopLoading();
                if (BaseResponse.isSuccess(res) && res.data != null) {
                    GlideUtils.loadImage(act, res.data.url, img);
                    done.OnItemClick(res.data.url);
                } else {
                    BaseResponse.showErrorMessage(res, act);
                }
            }
        });
    }
}
