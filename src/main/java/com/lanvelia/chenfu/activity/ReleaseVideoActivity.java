/*
 * Lets the user publish a video or edit an existing one by id. The screen shows a cover image, a
 * description field and a category picker, then posts a VideoAddReq. The video URL comes from the
 * launching intent. When a videoid extra is present, getFailVideo loads the stored URL, cover,
 * category and description, and the submit button calls videoedit instead of videoadd. The
 * category list fetched at start backs the picker. A cover picked from the gallery is uploaded,
 * and its returned URL becomes picUrl. Both submit paths return RESULT_OK and finish on success.
 */
package com.lanvelia.chenfu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetFailVideoRes;
import com.lanvelia.chenfu.net.UploadRes;
import com.lanvelia.chenfu.net.VideoAddReq;
import com.lanvelia.chenfu.net.VideoTypeListRes;
import com.lanvelia.chenfu.util.GlideEngine;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.Illustrate_view;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReleaseVideoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Video URL sent on submit; it comes from the intent and is overwritten by getFailVideo in
     * edit mode.
     */
    private String video;
    /**
     * Cover URL sent on submit; empty until an upload or getFailVideo sets it.
     */
    private String picUrl="";

    @Override
    protected void onCreate(android.os.Bundle savedInstance) {
        super.onCreate(savedInstance);

    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_release_video);

    }

    /**
     * Category options for the picker; empty until videoTypeList returns, so an earlier tap shows
     * no choices.
     */
    private List<VideoTypeListRes.DataDTO> data=new ArrayList<>();
    private String videoid;
    /**
     * Selected category id sent on submit; empty until the picker or getFailVideo sets it.
     */
    private String videoTypeId="";

    @Override
    protected void initView() {
        title.setText("发布视频");
        video = getIntent().getStringExtra("video");
        videoid = getIntent().getStringExtra("videoid");
        // Shows a preview frame derived from the video URL with a snapshot query. An uploaded or
        // loaded picUrl replaces it later.
        GlideUtils.loadImage(mContext,video+"?x-oss-process=video/snapshot,t_1000,f_jpg,m_fast",img);
        getcategoryList();
        // The presence of the videoid extra decides edit mode here and in the submit handler.
        if(videoid!= null){
            getFailVideo();
            title.setText("编辑视频");
        }
        // Hides the soft keyboard when the description field loses focus.
        edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        // Explanation dialog shown while the storage permission request is pending.
        illustrate_view = new Illustrate_view(this, R.style.CustomDialog);
    }

    /**
     * 获取失败视频信息
     */
    private void getFailVideo() {
        startLoading("");
        CFApi.getInstance().getSerrvice().getFailVideo(getTag(),
                CFApplication.getInstance().getAccessToken(),videoid)
                .enqueue(new HandleCallBack<GetFailVideoRes>() {
                    @Override
                    public void handleResponse(GetFailVideoRes bean) {

                        stopLoading();
                        if(BaseResponse.isSuccess(bean)){
                            if(bean.data != null){
                                // Replaces the intent's values with the stored ones, so an edit
                                // resubmits them unless the user changes them.
                                video= bean.data.videoUrl;
                                picUrl = bean.data.picUrl;
                                videoTypeId=bean.data.videoTypeId;
                                GlideUtils.loadImage(mContext,picUrl,img);
                                edt.setText(bean.data.videoDescription);
                            }else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        }else {
                            BaseResponse.showErrorMessage(bean,ReleaseVideoActivity.this);
                        }

                    }
                });
    }

    private void getcategoryList() {
        startLoading("");
        CFApi.getInstance().getSerrvice().videoTypeList(getTag(),
                CFApplication.getInstance().getAccessToken())
                .enqueue(new HandleCallBack<VideoTypeListRes>() {
                    @Override
                    public void handleResponse(VideoTypeListRes bean) {

                        stopLoading();
                        if(BaseResponse.isSuccess(bean)){
                            if(bean.data != null){
                                if(bean.data != null){
                                    // Replaces the list that showPicker reads on its next open.
                                    data=bean.data;

                                }else {
                                    ToastUtil.showToast("数据出错啦");
                                }
                            }else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        }else {
                            BaseResponse.showErrorMessage(bean,ReleaseVideoActivity.this);
                        }

                    }
                });
    }

    @OnClick({R.id.tv_release, R.id.iv_back, R.id.img, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
                case R.id.btn:
                    // The same button either edits or adds, depending on whether a videoid was
                    // passed in.
                    if(videoid != null){
                        videoedit();
                    }else {
                        videoadd();
                    }
                break;
            case R.id.tv_release:
                showPicker();
                break;
            case R.id.img:
                // Picking a cover needs storage permission. The explanation dialog is dismissed
                // whether the request is granted or denied, and the gallery opens only on grant.
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    choosePhoto();
                } else {
                    illustrate_view.show();
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            choosePhoto();
                            illustrate_view.dismiss();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            illustrate_view.dismiss();
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    /**
     * 编辑视频
     */
    private void videoedit() {

        // The edit request carries the id; otherwise it uses the same fields as videoadd.
        VideoAddReq req = new VideoAddReq();
        req.id=videoid;
        req.picUrl=picUrl;
        req.videoDescription=edt.getText().toString();
        req.videoUrl=video;
        req.videoTypeId=videoTypeId;

        startLoading("");
        CFApi.getInstance().getSerrvice().videoedit(getTag(),
                CFApplication.getInstance().getAccessToken(),req)
                .enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse bean) {

                        stopLoading();
                        BaseResponse.showErrorMessage(bean,ReleaseVideoActivity.this);
                        // On success the caller receives RESULT_OK and this screen closes; on
                        // failure it stays open for another attempt.
                        if(BaseResponse.isSuccess(bean)){

                            Intent intent =new Intent();
                            setResult(RESULT_OK,intent);
                            finish();
                        }

                    }
                });
    }

    /**
     * 发布视频
     */
    private void videoadd() {

        // No id is set. picUrl and videoTypeId are sent as empty strings if the user never set
        // them.
        VideoAddReq req = new VideoAddReq();
        req.picUrl=picUrl;
        req.videoDescription=edt.getText().toString();
        req.videoUrl=video;
        req.videoTypeId=videoTypeId;

        startLoading("");
        CFApi.getInstance().getSerrvice().videoadd(getTag(),
                CFApplication.getInstance().getAccessToken(),req)
                .enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse bean) {

                        stopLoading();
                        BaseResponse.showErrorMessage(bean,ReleaseVideoActivity.this);
                        if(BaseResponse.isSuccess(bean)){

                            Intent intent =new Intent();
                            setResult(RESULT_OK,intent);
                            finish();
                        }

                    }
                });
    }

    /**
     * 选择封面图片
     */
    private void choosePhoto() {
        // Opens a single-image gallery with 3 columns and preview. The camera option is hidden
        // when the stored "version" value is "0". The result returns to onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(!SPUtils.getString("version").equals("0"))
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

     private void showPicker(){
         OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
             @Override
             public void onOptionsSelect(int options1, int option2, int options3, View v) {
                 //返回的分别是三个级别的选中位置
                 if (options1 < 0 || options1 >= data.size()) {
                     return;
                 }
                 // Only the first picker level is used: the index selects a category whose name is
                 // shown in tvRelease and whose id is kept for submit.
                 String tx = data.get(options1).typeName;
                 videoTypeId=data.get(options1).id;

                 tvRelease.setText(tx);}})
                 .setTitleText("分类选择")
                 .setDividerColor(Color.WHITE)
                 .setCancelColor(Color.BLACK)
                 .setSubmitColor(Color.BLACK)
                 .setTextColorCenter(Color.BLACK)
                 .setContentTextSize(14)
                 .build();

         // The picker is rebuilt on each tap from the current list, so categories that arrive
         // after start appear on the next open.
         pvOptions.setPicker(data);
         pvOptions.show();

     }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected image is used, and it is uploaded only if the file
                    // exists on disk.
                    if(result.size()>0){
                        File file = new File(result.get(0).getPath());
                        if(file.exists()){
                            upload(file);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 图片上传
     */
    private void upload(File file) {
        startLoading("");
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sent as a multipart part named "file" that carries the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRQ);
        CFApi.getInstance().getSerrvice().upload(getTag(),
                CFApplication.getInstance().getAccessToken(),
                part).enqueue(new HandleCallBack<UploadRes>() {
            @Override
            public void handleResponse(UploadRes bean) {

                stopLoading();
                if(BaseResponse.isSuccess(bean)){
                    if(bean.data != null){
                        // The returned URL becomes the cover for the preview and for the next
                        // submit.
                        picUrl = bean.data.url;
                        GlideUtils.loadImage(mContext,picUrl,img);
                    }else {
                        ToastUtil.showToast("数据出错啦");
                    }
                }else {
                    BaseResponse.showErrorMessage(bean,ReleaseVideoActivity.this);
                }

            }
        });
    }

    /**
     * Created in initView; onClick shows and dismisses it around the storage permission request.
     */
    private Illustrate_view illustrate_view;
}
