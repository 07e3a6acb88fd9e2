/*
 * Shows a user's personal center page: getPersonalCenterData fills the profile header, and getdata
 * loads the user's videos page by page into userVideoAdapter, driven by a SmartRefreshLayout. When
 * the logged-in uid equals viewUserId, the owner gets extra controls: an introduction editor, a
 * background photo flow (pick and crop, upload, then updateBackgroundImageUrl), a video flow
 * (pick, upload, then ReleaseVideoActivity) and a bottom sheet for ticking and deleting videos.
 * Any other viewer gets a follow toggle instead. The bottom sheet shares the adapter's record list
 * and the page counter p with the main list. Every write that succeeds re-fetches from the server
 * instead of patching the screen locally.
 */
package com.lanvelia.chenfu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanvelia.chenfu.adapter.UserVideoAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.FollowMemberReq;
import com.lanvelia.chenfu.net.GetPersonalCenterDataRes;
import com.lanvelia.chenfu.net.PersonalVideoListRes;
import com.lanvelia.chenfu.net.UpdateBackgroundImageUrlReq;
import com.lanvelia.chenfu.net.UpdatePersonalContentReq;
import com.lanvelia.chenfu.net.UploadRes;
import com.lanvelia.chenfu.net.VideoDeleteReq;
import com.lanvelia.chenfu.util.GlideEngine;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.Illustrate_view;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInforActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_bj)
    ImageView centerBj;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.videonum)
    TextView videonum;
    @BindView(R.id.videobj)
    TextView videobj;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.followNum)
    TextView followNum;
    @BindView(R.id.fanNum)
    TextView fanNum;
    @BindView(R.id.likeNum)
    TextView likeNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.clicktoedit)
    ImageView clicktoedit;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.line_img)
    ImageView lineImg;
    @BindView(R.id.line_text)
    TextView lineText;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;

    /**
     * User id taken from the "viewUserId" intent extra. It is sent with the profile and video-list
     * requests, and it is compared with the logged-in uid to decide between owner mode and visitor
     * mode.
     */
    private String viewUserId;
    /**
     * Profile from the last successful getPersonalCenterData response. It stays null until that
     * response arrives, so a follow tap made before then does nothing.
     */
    private GetPersonalCenterDataRes.DataDTO data;
    /**
     * Page number sent to personalvideolist as a string. Load-more raises it, refresh, resume and
     * delete reset it to 1, and finishFailedLoad steps it back after a failed load.
     */
    private int p = 1;
    /**
     * Set only from page-1 responses. It feeds the "作品" count label and the dialog title.
     */
    private int total;
    private UserVideoAdapter userVideoAdapter;
    /**
     * The open video dialog's pull layout and list; its pulls load through getdata() as well.
     */
    private SmartRefreshLayout videoDialogRefresh;
    private RecyclerView videoDialogList;
    /**
     * Points at the list userVideoAdapter holds, not a copy, so the dialog's adapter and the
     * select and delete loops all work on the main list's records.
     */
    private List<PersonalVideoListRes.DataDTO.RecordsDTO> videolist;
    /**
     * Explanation dialog shown while a storage permission request is pending and dismissed when it
     * is granted or denied.
     */
    private Illustrate_view illustrate_view;

    /**
     * Opens the gallery for one image with cropping locked to a 375:170 ratio, so the result
     * matches the page background. The camera entry is hidden when SPUtils "version" equals "0".
     * Result code 188 is matched in onActivityResult, which uploads the cropped file.
     */
    private void choosePhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(SPUtils.getString("version").equals("0") ? false : true)
                .isZoomAnim(true)
                .enableCrop(true)
                .withAspectRatio(375, 170)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(188);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_user_infor);
    }

    @Override
    protected void initView() {
        // Read before the two requests below because both send it.
        viewUserId = getIntent().getStringExtra("viewUserId");
        getPersonalCenterData();
        initRecyclerView();
        getdata();
        // Created after the requests are enqueued. Only the click handlers use it, never the
        // response callbacks.
        illustrate_view = new Illustrate_view(this, R.style.CustomDialog);
    }

    private void getPersonalCenterData() {
        // Fetches the profile header. Besides initView, it runs again after a follow toggle, an
        // introduction save, a background update and a resume, so the screen always shows the
        // server's state.
        CFApi.getInstance().getSerrvice().getPersonalCenterData(getTag(), CFApplication.getInstance().getAccessToken(), viewUserId).enqueue(new HandleCallBack<GetPersonalCenterDataRes>() {
            @Override
            public void handleResponse(GetPersonalCenterDataRes res) {
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // When no background URL is set, the avatar image is loaded as the
                        // background.
                        if (res.data.backgroundImageUrl.isEmpty()) {
                            GlideUtils.loadImage(mContext, res.data.avatar, bg);
                        } else {
                            GlideUtils.loadImage(mContext, res.data.backgroundImageUrl, bg);
                        }

                        data = res.data;
                        GlideUtils.loadImage(mContext, res.data.avatar, avatar);
                        // The counts are passed straight to setText, so they are shown exactly as
                        // the server returned them.
                        fanNum.setText(res.data.fanNum);
                        followNum.setText(res.data.followNum);
                        likeNum.setText(res.data.likeNum);
                        name.setText(res.data.userName);
                        center.setText(res.data.personalContent);
                        // Styles the follow button from isFollow: the follow-style background with
                        // the icon hidden when already following, and the gradient background with
                        // icon and white text otherwise.
                        if (res.data.isFollow) {
                            line.setBackground(getResources().getDrawable(R.drawable.btn_bg_follow));
                            lineImg.setVisibility(View.GONE);
                            lineText.setText("已关注");
                            lineText.setTextColor(getResources().getColor(R.color.cf_main_color));
                        } else {
                            line.setBackground(getResources().getDrawable(R.drawable.change_zi));
                            lineImg.setVisibility(View.VISIBLE);
                            lineText.setText("关注");
                            lineText.setTextColor(getResources().getColor(R.color.white));
                        }

                        // Owner check runs after the follow styling and overwrites it. The same
                        // button becomes the publish button with the release icon, and the edit
                        // controls become visible. onClick makes the same check, so for the owner
                        // this button opens the video picker instead of following.
                        if (CFApplication.getInstance().getUid().equals(viewUserId)) {
                            centerBj.setVisibility(View.VISIBLE);
                            videobj.setVisibility(View.VISIBLE);
                            clicktoedit.setVisibility(View.VISIBLE);
                            line.setBackground(getResources().getDrawable(R.drawable.change_zi));
                            lineImg.setVisibility(View.VISIBLE);
                            lineImg.setImageDrawable(getResources().getDrawable(R.mipmap.release_white));
                            lineText.setText("发布作品");
                        }
                    } else ToastUtil.showToast("数据出错啦");
                } else BaseResponse.showErrorMessage(res, UserInforActivity.this);
            }
        });
    }

    private void initRecyclerView() {
        // Scrollbar hidden and fixed size set; the adapter below supplies the items.
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The adapter is given viewUserId along with this activity.
        userVideoAdapter = new UserVideoAdapter(viewUserId, this);
        recyclerView.setAdapter(userVideoAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more raises p before requesting, so the page after the last loaded one is fetched.
        // Refresh goes back to page 1, which then replaces the adapter contents.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                p++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                p = 1;
                getdata();
            }
        });
    }

    /**
     * Requests page p with page size "20". The callback reads p when the response arrives, so it
     * treats the response as whatever page p holds at that moment.
     */
    private void getdata() {
        CFApi.getInstance().getSerrvice().personalvideolist(getTag(), CFApplication.getInstance().getAccessToken(), p + "", "20", viewUserId).enqueue(new HandleCallBack<PersonalVideoListRes>() {
            @Override
            public void handleResponse(PersonalVideoListRes res) {
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // An empty page marks the footer as having no more data. This includes an
                        // empty page 1.
                        if (res.data.records.size() == 0 && refreshLayout != null)
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        // Only page 1 sets total and the count label. An empty page 1 also clears
                        // the adapter and shows the no-data image and tips, which matters after
                        // deleting the last videos.
                        if (p == 1) {
                            total = res.data.total;
                            videonum.setText("作品" + total);
                            if (res.data.records.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                tvNoDataTips.setVisibility(View.VISIBLE);
                                userVideoAdapter.setNewData(new ArrayList<>());
                            }
                        }
                        // A non-empty page hides the no-data views, then page 1 replaces the list
                        // and later pages append to it. Example: pages 1 and 2 with 20 records
                        // each give 40 rows, and a 7-record page 3 brings it to 47.
                        if (res.data.records.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            if (p == 1) userVideoAdapter.setNewData(res.data.records);
                            else userVideoAdapter.addData(res.data.records);
                        }
                        // Both finish calls are made whichever gesture started the load, which
                        // ends the spinner for either one.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // Keeps the video dialog's list and spinners in step with each load.
                        finishVideoDialog();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                        finishFailedLoad();
                    }
                } else {
                    BaseResponse.showErrorMessage(res, UserInforActivity.this);
                    finishFailedLoad();
                }
            }
        });
    }

    /**
     * Undoes the load-more increment so the next pull asks for the same page again. Example:
     * load-more moved p from 2 to 3, the request failed, so p is 2 again. p never goes below 1
     * here.
     */
    private void finishFailedLoad() {
        if (p > 1)
            p--;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        finishVideoDialog();
    }

    /**
     * Does anything only once showvideolist has assigned these fields. They are not cleared on
     * dismiss, so after the first opening this runs after every load.
     */
    private void finishVideoDialog() {
        if (videoDialogRefresh != null) {
            // Re-read from the adapter because setNewData may put a different list in place than
            // the one the dialog first took.
            videolist = userVideoAdapter.getData();
            videoDialogRefresh.finishLoadMore();
            videoDialogRefresh.finishRefresh();
            videoDialogList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * One handler for all bound clicks. Owner actions are gated by the uid check, so visitors only
     * get back, the dialog button and the follow toggle.
     */
    @OnClick({R.id.back, R.id.bg, R.id.center_bj, R.id.line, R.id.videobj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.videobj:
                showvideolist();
                break;
            case R.id.line:
                // Owner tapping the publish button: the video picker opens directly if write
                // storage is already granted. Otherwise the picker opens from the grant callback.
                if (CFApplication.getInstance().getUid().equals(viewUserId)) {
                    if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        chooseVideo();
                    } else {
                        // The explanation dialog covers the wait for the system prompt and is
                        // dismissed in both callbacks.
                        illustrate_view.show();
                        PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        chooseVideo();
                                        illustrate_view.dismiss();
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        illustrate_view.dismiss();
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else if (data != null) {
                    FollowMemberReq req = new FollowMemberReq();
                    // Sends "2" when data.isFollow is true and "1" otherwise. After success the
                    // state is re-read with getPersonalCenterData instead of flipping isFollow
                    // locally, so the button reflects the server.
                    if (data.isFollow) req.type = "2";
                    else req.type = "1";
                    req.followMemberId = data.id;
                    startLoading("");
                    // This request passes an empty tag where the other requests pass getTag().
                    CFApi.getInstance().getSerrvice().followMember("", CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
                        @Override
                        public void handleResponse(BaseResponse res) {
                            stopLoading();
                            if (BaseResponse.isSuccess(res)) {
                                getPersonalCenterData();
                            } else BaseResponse.showErrorMessage(res, UserInforActivity.this);
                        }
                    });
                }

                break;
            case R.id.center_bj:
                // center_bj is made visible only in owner mode, so only the owner reaches the
                // introduction editor.
                updatePersonalContent();
                break;
            case R.id.bg:
                // Background tap does nothing for visitors. For the owner it follows the same
                // permission pattern as the video button but asks only for write storage.
                if (CFApplication.getInstance().getUid().equals(viewUserId)) {
                    if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        choosePhoto();
                    } else {
                        illustrate_view.show();
                        PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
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
                }
                break;
        }
    }

    /**
     * System picker limited to the video media store. Request code 17 is handled in
     * onActivityResult.
     */
    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        startActivityForResult(intent, 17);
    }

    /**
     * Bottom sheet for editing the introduction. The counter tracks the text length, empty input
     * is rejected with a toast, and a successful save closes the sheet and reloads the profile.
     */
    private void updatePersonalContent() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View view;
        view = View.inflate(mContext, R.layout.updatepersonalcontent_dialog, null);
        EditText edt = view.findViewById(R.id.edt);
        TextView num = view.findViewById(R.id.num);
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed after every edit. Example: 12 characters typed shows "12/80".
                num.setText(editable.length() + "/80");
            }
        });

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero length is rejected, so whitespace-only text is still sent.
                if (edt.length()==0){
                    ToastUtil.showToast("请输入介绍内容");
                    return;
                }
                UpdatePersonalContentReq req = new UpdatePersonalContentReq();
                req.personalContent = edt.getText().toString();
                startLoading("");
                CFApi.getInstance().getSerrvice().updatePersonalContent(getTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse res) {
                        stopLoading();
                        if (BaseResponse.isSuccess(res)) {
                            shareDialog.dismiss();
                            getPersonalCenterData();
                        } else BaseResponse.showErrorMessage(res, UserInforActivity.this);
                    }
                });

            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Bottom sheet listing the loaded videos with tick boxes, select-all and delete. Its list,
     * pull layout and page counter are shared with the main screen through videolist,
     * videoDialogRefresh, videoDialogList and p.
     */
    private void showvideolist() {
        // One-element array so the anonymous click listener can flip it. It tracks only the
        // select-all button, not individual ticks.
        final boolean[] allcheck = {false};
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View view;
        view = View.inflate(mContext, R.layout.video_view_dialog, null);
        TextView view1 = view.findViewById(R.id.title);
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ImageView check = view.findViewById(R.id.check);
        // Title uses total as it is when the sheet opens. Later loads don't change it.
        view1.setText("作品(" + total + ")");
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The dialog lists whatever userVideoAdapter.getData() holds, and the isselect flags
        // ticked here are set on those same record objects.
        videolist = userVideoAdapter.getData();
        videoDialogRefresh = smartRefreshLayout;
        videoDialogList = recyclerView;
        // The adapter reads the videolist field on each bind rather than a captured list, so a
        // reassignment in finishVideoDialog is picked up on the next notify.
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.uservideo_item, parent, false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MyHolder myHolder = (MyHolder) holder;
                GlideUtils.loadImage(mContext, videolist.get(position).picUrl, myHolder.img);
                myHolder.num.setText(videolist.get(position).likeNum);
                // The tick box is always visible in this dialog; its icon follows the record's
                // isselect flag.
                myHolder.check.setVisibility(View.VISIBLE);
                if (videolist.get(position).isselect)
                    myHolder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                else
                    myHolder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_white));
                myHolder.check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag on the shared record object and rebinds every row.
                        videolist.get(position).isselect = !videolist.get(position).isselect;
                        notifyDataSetChanged();
                    }
                });
            }


            @Override
            public int getItemCount() {
                return videolist != null ? videolist.size() : 0;
            }
        });
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The dialog's pull-to-refresh drives the same page counter and getdata() as the
                // main list; the results land in userVideoAdapter, which this dialog lists.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                p = 1;
                getdata();
            }
        });
        // Sets every loaded record to the opposite of allcheck, then flips allcheck. Example: on
        // the first tap allcheck is false, so all records become selected and allcheck becomes
        // true; the second tap clears them all. Records loaded later keep their own flags.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < videolist.size(); i++) {
                    videolist.get(i).isselect = !allcheck[0];
                }
                allcheck[0] = !allcheck[0];
                if (allcheck[0])
                    check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                else
                    check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_white));
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the delete request from the ids of records whose isselect is true.
                VideoDeleteReq req = new VideoDeleteReq();
                for (int i = 0; i < videolist.size(); i++) {
                    // only the videos ticked in the dialog are deleted
                    if (videolist.get(i).isselect) {
                        req.videoId.add(videolist.get(i).id);
                    }
                }
                startLoading("");
                CFApi.getInstance().getSerrvice().videodelete(getTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        stopLoading();
                        if (BaseResponse.isSuccess(response)) {
                            // After a successful delete, page 1 is reloaded so total, the list and
                            // the no-data views match the server, and then the sheet closes.
                            p = 1;
                            getdata();
                            shareDialog.dismiss();
                        } else BaseResponse.showErrorMessage(response, UserInforActivity.this);
                    }
                });
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling a picker does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Uses only the first selected item, and only when it was cropped, because the
                // crop path is what gets uploaded.
                if (list.size() > 0 && list.get(0).isCut()) {
                    File file = new File(list.get(0).getCutPath());
                    if (file.exists()) {
                        upload(file);
                    }
                }
            }

            // The picked video's content URI is resolved to a file path. Any exception while
            // resolving or opening it is printed and the result is dropped.
            if (requestCode == 17) {
                if (data != null) {
                    try {
                        Uri son_uri = data.getData();
                        String realPathFromUri = getRealPathFromUri(mContext, son_uri);
                        Log.e("OOUUTT", realPathFromUri);
                        File file = new File(realPathFromUri);
                        if (file.exists()) {
                            uploadvideo(file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }

        }
    }

    /**
     * Uploads the video as a multipart part named "file". On success it opens ReleaseVideoActivity
     * with the returned URL in the "video" extra, so publishing continues there.
     */
    private void uploadvideo(File file) {
        startLoading("");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        CFApi.getInstance().getSerrvice().upload(getTag(), CFApplication.getInstance().getAccessToken(), body).enqueue(new HandleCallBack<UploadRes>() {
            @Override
            public void handleResponse(UploadRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        Intent intent = new Intent(mContext, ReleaseVideoActivity.class);
                        intent.putExtra("video", res.data.url);
                        startActivity(intent);
                    } else ToastUtil.showToast("数据出错啦");
                } else BaseResponse.showErrorMessage(res, UserInforActivity.this);
            }
        });
    }

    /**
     * Queries the URI for the MediaStore DATA column and returns the path from the first row. The
     * cursor is closed in the finally block even when the query or read throws.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String realPathFromURI = cursor.getString(column_index);
            return realPathFromURI;

        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * First of three chained requests for the background: upload the cropped file, store its URL
     * with updateBackgroundImageUrl, then reload the profile. Each step shows and hides its own
     * loading indicator.
     */
    private void upload(File file) {
        startLoading("");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        CFApi.getInstance().getSerrvice().upload(getTag(), CFApplication.getInstance().getAccessToken(), body).enqueue(new HandleCallBack<UploadRes>() {
            @Override
            public void handleResponse(UploadRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        updateBackgroundImageUrl(res.data.url);
                    } else ToastUtil.showToast("数据出错啦");
                } else BaseResponse.showErrorMessage(res, UserInforActivity.this);
            }
        });
    }

    /**
     * Saves the uploaded URL as the background, then re-fetches the profile so the bg image loads
     * from the server's value.
     */
    private void updateBackgroundImageUrl(String url) {
        UpdateBackgroundImageUrlReq req = new UpdateBackgroundImageUrlReq();
        req.backgroundImageUrl = url;
        startLoading("");
        CFApi.getInstance().getSerrvice().updateBackgroundImageUrl(getTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    getPersonalCenterData();
                } else BaseResponse.showErrorMessage(response, UserInforActivity.this);
            }
        });
    }

    /**
     * Stays false until the first onPause, so the first onResume does not repeat the loads
     * initView started.
     */
    private boolean isPause = false;

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After any pause, for example returning from a picker or ReleaseVideoActivity, page 1 and
        // the profile are reloaded so new or deleted videos and changed counts show up.
        if (isPause) {
            p = 1;
            getdata();
            getPersonalCenterData();
        }
    }

    /**
     * Holder for uservideo_item rows in the video dialog. It looks up every view in the row, but
     * the dialog's adapter uses only img, num and check.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public RoundedImageView img;
        public ImageView check, blackbg;
        public TextView num, msg;
        public ImageView edit, delect;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            check = itemView.findViewById(R.id.check);
            num = itemView.findViewById(R.id.num);
            blackbg = itemView.findViewById(R.id.blackbg);
            msg = itemView.findViewById(R.id.msg);
            edit = itemView.findViewById(R.id.edit);
            delect = itemView.findViewById(R.id.delect);
        }
    }
}
