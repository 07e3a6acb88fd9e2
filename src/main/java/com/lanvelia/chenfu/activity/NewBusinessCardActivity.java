/*
 * Screen for creating or editing a business card: the text fields feed a live preview card, a
 * background is picked from a server list, an avatar is uploaded, and a strip of uploaded images
 * and videos is kept. initView reads the "id" and "status" extras. With an id it loads the saved
 * card through one of two endpoints and then the background list; without one it loads only the
 * background list. btn2 then submits through add, edit or edit-apply, and btn1 deletes. The load,
 * upload and submit paths all share avatarurl, backgroundId, imgs and bclist, so each step sees
 * what the earlier ones stored.
 */
package com.lanvelia.chenfu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.lanvelia.chenfu.adapter.BcListAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.net.BcbackgroundList;
import com.lanvelia.chenfu.net.CardAddReq;
import com.lanvelia.chenfu.net.CardEditRes;
import com.lanvelia.chenfu.net.DeleteApplyReq;
import com.lanvelia.chenfu.net.UploadRes;
import com.lanvelia.chenfu.util.GlideEngine;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.Illustrate_view;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements OnFollowMemberCallBack so that BcListAdapter can report a tapped background back to
 * this activity through OnFollowMember.
 */
public class NewBusinessCardActivity extends BaseActivity implements OnFollowMemberCallBack {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.avatar1)
    RoundedImageView avatar1;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.edt_companyName)
    EditText edtCompanyName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.edt_position)
    EditText edtPosition;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.mail)
    TextView mail;
    @BindView(R.id.edt_mail)
    EditText edtMail;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.card_bg)
    ImageView cardBg;
    @BindView(R.id.line)
    LinearLayout line;
    /**
     * Free-text field whose content is sent as briefIntroduction; unlike the other fields, it has
     * no preview mirror.
     */
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.add)
    ImageView add;
    /**
     * Taken from the "status" extra. The value "1" routes loading, saving, deleting and background
     * changes to the card endpoints. Any other value routes them to the apply endpoints.
     */
    private String status;
    /**
     * Taken from the "id" extra. Null means a new card is being created; otherwise it identifies
     * the card, sent as id to the apply endpoints or as cardId to the card endpoints.
     */
    private String id;
    /**
     * Avatar URL, filled by a card load or by upload. While it is null every submit path stops
     * with a toast.
     */
    private String avatarurl;
    /**
     * Id of the chosen background. It comes from a loaded card, from the first list entry, or from
     * a tap in OnFollowMember, and is sent with every submit.
     */
    private String backgroundId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_new_business_card);
    }

    @Override
    protected void initView() {
        title.setText("我的名片");
        status = getIntent().getStringExtra("status");
        id = getIntent().getStringExtra("id");
        // Each watcher copies the field's full text into its preview TextView after every change.
        // Text set by the loaders therefore appears in the preview as well.
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                name.setText(edtName.getText().toString());
            }
        });
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phone.setText(edtPhone.getText().toString());
            }
        });
        edtMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mail.setText(edtMail.getText().toString());
            }
        });
        edtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                address.setText(edtAddress.getText().toString());
            }
        });
        edtCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                companyName.setText(edtCompanyName.getText().toString());
            }
        });
        edtPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The position preview gets a leading slash, so an empty field shows just "/" and
                // "Manager" shows "/Manager".
                position.setText("/"+edtPosition.getText().toString());
            }
        });
        // Must come before cardtoEdit, cardtoEditApply and getbclist, whose callbacks use
        // rechargeAdapter and bcListAdapter.
        initRecyclerView();
        // With an id, the delete button is shown, btn2 gets its confirm label, and the saved card
        // is loaded before the background list.
        if (id != null) {
            btn1.setVisibility(View.VISIBLE);
            btn2.setText("确定");
            if (status.equals("1")) {
                cardtoEdit();
            } else {
                cardtoEditApply();
            }
        } else {
            // New card: backgroundId is still null here, so getbclist preselects the first
            // background.
            getbclist();
        }
        // Explanation dialog shown while a storage permission request is pending, and dismissed on
        // grant or denial.
        illustrate_view=new Illustrate_view(this,R.style.CustomDialog);
    }

    /**
     * Loads a card through the apply endpoint and fills the form. The fields are set through the
     * EditTexts so the watchers update the preview, and the new-file list is appended to imgs.
     * getbclist runs last so that backgroundId is already known and the matching background can be
     * marked.
     */
    private void cardtoEditApply() {
        startLoading("");
        CFApi.getInstance().getSerrvice().cardtoEditApply(getTag(), CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<CardEditRes>() {
            @Override
            public void handleResponse(CardEditRes response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    if (response.data != null) {
                        edtAddress.setText(response.data.address);
                        avatarurl = response.data.avatar;
                        GlideUtils.loadImage(mContext, avatarurl, avatar);
                        GlideUtils.loadImage(mContext, avatarurl, avatar1);
                        backgroundId = response.data.backgroundId;
                        edt.setText(response.data.briefIntroduction);
                        edtCompanyName.setText(response.data.companyName);
                        edtMail.setText(response.data.email);
                        // Adds to imgs rather than replacing it, and the strip is refreshed right
                        // after.
                        imgs.addAll(response.data.fileList);
                        rechargeAdapter.notifyDataSetChanged();
                        edtMail.setText(response.data.email);
                        edtPhone.setText(response.data.phone);
                        edtPosition.setText(response.data.position);
                        edtName.setText(response.data.userName);
                        // Chained inside the success branch so the list selection can use the
                        // backgroundId just read; on failure no background list is requested.
                        getbclist();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(response, NewBusinessCardActivity.this);
                }
            }
        });
    }

    /**
     * Same form fill as cardtoEditApply, but fetched through the card endpoint, which is used when
     * status is "1".
     */
    private void cardtoEdit() {
        startLoading("");
        CFApi.getInstance().getSerrvice().cardtoEdit(getTag(), CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<CardEditRes>() {
            @Override
            public void handleResponse(CardEditRes response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    if (response.data != null) {
                        edtAddress.setText(response.data.address);
                        avatarurl = response.data.avatar;
                        GlideUtils.loadImage(mContext, avatarurl, avatar);
                        GlideUtils.loadImage(mContext, avatarurl, avatar1);
                        backgroundId = response.data.backgroundId;
                        edt.setText(response.data.briefIntroduction);
                        edtCompanyName.setText(response.data.companyName);
                        edtMail.setText(response.data.email);
                        imgs.addAll(response.data.fileList);
                        rechargeAdapter.notifyDataSetChanged();
                        edtMail.setText(response.data.email);
                        edtPhone.setText(response.data.phone);
                        edtPosition.setText(response.data.position);
                        edtName.setText(response.data.userName);
                        getbclist();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(response, NewBusinessCardActivity.this);
                }
            }
        });
    }


    private Illustrate_view illustrate_view;
    /**
     * Adapter for the background choices in recyclerView; it calls back into OnFollowMember on a
     * tap.
     */
    private BcListAdapter bcListAdapter;

    /**
     * recyclerView shows the background choices, and recyclerView2 shows the uploaded media
     * through the inner Adapter, which reads imgs directly.
     */
    private void initRecyclerView() {
        //初始化recyclerview
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        bcListAdapter = new BcListAdapter();
        bcListAdapter.setOnFollowMemberCallBack(this);
        recyclerView.setAdapter(bcListAdapter);
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        rechargeAdapter = new Adapter();
        recyclerView2.setAdapter(rechargeAdapter);
    }

    /**
     * Fetches the background list, marks one entry as selected and loads its image into cardBg. If
     * backgroundId is set, each entry whose id equals it is marked; with backgroundId "b2" and
     * list [b1, b2, b3], b2 is marked and shown. If no id matches, nothing is marked and
     * backgroundId keeps its value. If backgroundId is null, the first entry is used.
     */
    private void getbclist() {
        startLoading("");
        CFApi.getInstance().getSerrvice().backgroundList(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<BcbackgroundList>() {
            @Override
            public void handleResponse(BcbackgroundList response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    if (response.data != null) {
                        bclist = response.data;
                        if (backgroundId != null) {
                            for (int i = 0; i < bclist.size(); i++) {
                                if (backgroundId.equals(bclist.get(i).id)) {
                                    bclist.get(i).isselect = true;
                                    GlideUtils.loadImage(mContext, bclist.get(i).imageUrl, cardBg);
                                    backgroundId = bclist.get(i).id;
                                }
                            }
                        } else {
                            // Default for a new card: the first entry becomes both the selection
                            // and backgroundId.
                            bclist.get(0).isselect = true;
                            GlideUtils.loadImage(mContext, bclist.get(0).imageUrl, cardBg);
                            backgroundId = bclist.get(0).id;
                        }
                        // Hands the whole list, with its isselect flags, to the adapter for
                        // display.
                        bcListAdapter.setNewData(bclist);

                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(response, NewBusinessCardActivity.this);
                }
            }
        });
    }

    /**
     * Single click handler bound by ButterKnife for back, add media, avatar, delete and submit.
     */
    @OnClick({R.id.iv_back, R.id.add, R.id.avatar1, R.id.btn1, R.id.btn2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.avatar1:
                // The avatar picker opens only once write-storage permission is held; otherwise it
                // opens from the grant callback.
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
                            },
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            // initView shows btn1 only when an id is present. The delete endpoint is chosen by
            // status just like submit, and it fires with no confirmation step.
            case R.id.btn1:
                if (status.equals("1")) {
                    deleteCard();
                } else {
                    deleteApply();
                }
                break;
            // Without an id the card is created. With one, status chooses between a direct edit
            // and an edit apply.
            case R.id.btn2:
                if (id != null) {

                    if (status.equals("1")) {
                        cardEdit();
                    } else {
                        cardEditApply();
                    }
                } else {
                    cardadd();
                }

                break;
            case R.id.add:
                // Choice dialog: the first item opens the multi-image picker, and any other item
                // opens the video picker.
                final String[] items = {"图片", "视频"};
                new CircleDialog.Builder(this)
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setTitle("图片/视频")
                        .setTitleColor(Color.BLUE)
                        .setItems(items, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (items[position].equals("图片")) {
                                    if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        choosePhoto1();
                                    } else {
                                        illustrate_view.show();
                                        PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                                                    @Override
                                                    public void permissionGranted(@NonNull String[] permissions) {
                                                        choosePhoto1();
                                                        illustrate_view.dismiss();
                                                    }

                                                    @Override
                                                    public void permissionDenied(@NonNull String[] permissions) {
                                                        illustrate_view.dismiss();
                                                    }
                                                },
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    }
                                } else {
                                    // The video branch checks only write permission but requests
                                    // both write and read.
                                    if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        chooseVideo();
                                    } else {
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
                                                },
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                }

                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = Color.RED;
                            }
                        })

                        .show();

                break;

        }
    }

    /**
     * Submits the form through the apply endpoint. The checks run in a fixed order, avatar, name,
     * phone, mail, then address, and the first missing one shows its toast and stops. Company
     * name, position and introduction may be empty. The request carries the card in the id field.
     */
    private void cardEditApply() {
        if (avatarurl == null) {
            ToastUtil.showToast("请上传头像");
            return;
        }
        if (edtName.length() == 0) {
            ToastUtil.showToast("请输入姓名");
            return;
        }
        if (edtPhone.length() == 0) {
            ToastUtil.showToast("请输入电话");
            return;
        }
        if (edtMail.length() == 0) {
            ToastUtil.showToast("请输入邮箱");
            return;
        }
        if (edtAddress.length() == 0) {
            ToastUtil.showToast("请输入地址");
            return;
        }
        CardAddReq cardAddReq = new CardAddReq();
        cardAddReq.address = edtAddress.getText().toString();
        cardAddReq.avatar = avatarurl;
        cardAddReq.backgroundId = backgroundId;
        cardAddReq.briefIntroduction = edt.getText().toString();
        cardAddReq.companyName = edtCompanyName.getText().toString();
        cardAddReq.email = edtMail.getText().toString();
        // The live imgs list goes into the request, so it holds whatever the strip holds at submit
        // time.
        cardAddReq.fileList = imgs;
        cardAddReq.id = id;
        cardAddReq.phone = edtPhone.getText().toString();
        cardAddReq.position = edtPosition.getText().toString();
        cardAddReq.userName = edtName.getText().toString();
        startLoading("");
        CFApi.getInstance().getSerrvice().cardeditApply(getTag(), CFApplication.getInstance().getAccessToken(), cardAddReq).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    // The activity closes only on success; on failure the form stays so it can be
                    // resubmitted.
                    ToastUtil.showToast("提交成功");
                    finish();
                } else {
                    BaseResponse.showErrorMessage(response, NewBusinessCardActivity.this);
                }
            }
        });
    }

    /**
     * Same checks and fields as cardEditApply, but sent to the edit endpoint with the card in
     * cardId.
     */
    private void cardEdit() {
        if (avatarurl == null) {
            ToastUtil.showToast("请上传头像");
            return;
        }
        if (edtName.length() == 0) {
            ToastUtil.showToast("请输入姓名");
            return;
        }
        if (edtPhone.length() == 0) {
            ToastUtil.showToast("请输入电话");
            return;
        }
        if (edtMail.length() == 0) {
            ToastUtil.showToast("请输入邮箱");
            return;
        }
        if (edtAddress.length() == 0) {
            ToastUtil.showToast("请输入地址");
            return;
        }
        CardAddReq cardAddReq = new CardAddReq();
        cardAddReq.address = edtAddress.getText().toString();
        cardAddReq.avatar = avatarurl;
        cardAddReq.backgroundId = backgroundId;
        cardAddReq.briefIntroduction = edt.getText().toString();
        cardAddReq.companyName = edtCompanyName.getText().toString();
        cardAddReq.email = edtMail.getText().toString();
        cardAddReq.fileList = imgs;
        cardAddReq.cardId = id;
        cardAddReq.phone = edtPhone.getText().toString();
        cardAddReq.position = edtPosition.getText().toString();
        cardAddReq.userName = edtName.getText().toString();
        startLoading("");
        CFApi.getInstance().getSerrvice().cardedit(getTag(), CFApplication.getInstance().getAccessToken(), cardAddReq).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("提交成功");
                    finish();
                } else {
                    BaseResponse.showErrorMessage(response, NewBusinessCardActivity.this);
                }
            }
        });
    }

    /**
     * Deletes through the apply endpoint, identified by id, and closes the screen on success.
     */
    private void deleteApply() {
        DeleteApplyReq deleteApplyReq = new DeleteApplyReq();
        deleteApplyReq.id = id;
        startLoading("");
        CFApi.getInstance().getSerrvice().deleteApply(getTag(), CFApplication.getInstance().getAccessToken(), deleteApplyReq).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("删除成功");
                    finish();
                } else {
                    BaseResponse.showErrorMessage(response, NewBusinessCardActivity.this);
                }
            }
        });
    }

    /**
     * Deletes through the card endpoint, identified by cardId, and closes the screen on success.
     */
    private void deleteCard() {
        DeleteApplyReq deleteApplyReq = new DeleteApplyReq();
        deleteApplyReq.cardId = id;
        startLoading("");
        CFApi.getInstance().getSerrvice().deleteCard(getTag(), CFApplication.getInstance().getAccessToken(), deleteApplyReq).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("删除成功");
                    finish();
                } else {
                    BaseResponse.showErrorMessage(response, NewBusinessCardActivity.this);
                }
            }
        });
    }

    /**
     * Same checks and fields as the edit paths but with no id or cardId, so the server creates a
     * new card.
     */
    private void cardadd() {
        if (avatarurl == null) {
            ToastUtil.showToast("请上传头像");
            return;
        }
        if (edtName.length() == 0) {
            ToastUtil.showToast("请输入姓名");
            return;
        }
        if (edtPhone.length() == 0) {
            ToastUtil.showToast("请输入电话");
            return;
        }
        if (edtMail.length() == 0) {
            ToastUtil.showToast("请输入邮箱");
            return;
        }
        if (edtAddress.length() == 0) {
            ToastUtil.showToast("请输入地址");
            return;
        }
        CardAddReq cardAddReq = new CardAddReq();
        cardAddReq.address = edtAddress.getText().toString();
        cardAddReq.avatar = avatarurl;
        cardAddReq.backgroundId = backgroundId;
        cardAddReq.briefIntroduction = edt.getText().toString();
        cardAddReq.companyName = edtCompanyName.getText().toString();
        cardAddReq.email = edtMail.getText().toString();
        cardAddReq.fileList = imgs;
        cardAddReq.phone = edtPhone.getText().toString();
        cardAddReq.position = edtPosition.getText().toString();
        cardAddReq.userName = edtName.getText().toString();
        startLoading("");
        CFApi.getInstance().getSerrvice().cardadd(getTag(), CFApplication.getInstance().getAccessToken(), cardAddReq).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("提交成功");
                    finish();
                } else {
                    BaseResponse.showErrorMessage(response, NewBusinessCardActivity.this);
                }
            }
        });
    }

    /**
     * Multi-image gallery with camera and no selection limit. The result comes back under request
     * code 909, and each file is uploaded through upload1 into the media strip.
     */
    private void choosePhoto1() {
        PictureSelector.create(NewBusinessCardActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .imageSpanCount(3)
                .maxSelectNum(Integer.MAX_VALUE)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .forResult(909);
    }

    /**
     * Opens the system picker for external videos under request code 17; onActivityResult resolves
     * the picked URI to a file path.
     */
    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        startActivityForResult(intent, 17);
    }

    /**
     * Background entries from the last successful getbclist, null until then; OnFollowMember
     * indexes into it.
     */
    private List<BcbackgroundList.DataDTO> bclist;

    /**
     * Clears every isselect flag before marking the tapped entry, so only one stays selected. It
     * then shows that entry's image and stores its id. Only when status is "1" is the change saved
     * to the server at once; otherwise it is sent with the next submit.
     */
    @Override
    public void OnFollowMember(final int position) {
        for (int i = 0; i < bclist.size(); i++) {
            bclist.get(i).isselect = false;
        }
        bclist.get(position).isselect = true;
        GlideUtils.loadImage(mContext, bclist.get(position).imageUrl, cardBg);
        backgroundId = bclist.get(position).id;
        bcListAdapter.notifyDataSetChanged();
        if (status != null) {
            if (status.equals("1")) {
                edidbc();
            }
        }

    }

    /**
     * Saves only the background of an existing card. There is no loading indicator, success is
     * silent, and only a failure shows a message.
     */
    private void edidbc() {
        DeleteApplyReq deleteApplyReq = new DeleteApplyReq();
        deleteApplyReq.cardId = id;
        deleteApplyReq.backgroundId = backgroundId;
        CFApi.getInstance().getSerrvice().editBackgroundId(getTag(), CFApplication.getInstance().getAccessToken(), deleteApplyReq).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (!BaseResponse.isSuccess(response)) {
                    BaseResponse.showErrorMessage(response, NewBusinessCardActivity.this);
                }
            }
        });
    }

    /**
     * Single-image picker with a forced square crop for the avatar; the result arrives under
     * CHOOSE_REQUEST. The camera option is hidden when the stored "version" value is "0".
     */
    private void choosePhoto() {
        PictureSelector.create(NewBusinessCardActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(SPUtils.getString("version").equals("0") ? false : true)
                .isZoomAnim(true)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK, so cancelled pickers change nothing.
        if (resultCode == -1) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    // Only a cropped result is uploaded. If the entry was not cut, or the crop
                    // file is missing, the avatar stays as it was.
                    if (selectList.get(0).isCut()) {
                        File cutFile = new File(selectList.get(0).getCutPath());
                        if (cutFile.exists()) {
                            upload(cutFile);
                        }
                    }
                }
            }
            if (requestCode == 909) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    File file1;
                    // Each existing file gets its own upload request, so imgs takes the URLs in
                    // the order the responses arrive, not the order they were picked.
                    for (int i = 0; i < selectList.size(); i++) {
                        file1 = new File(selectList.get(i).getPath());
                        if (file1.exists()) {
                            upload1(file1);
                        }
                    }
                }
            }
            // The picked video URI is turned into a file path through MediaStore. Any failure,
            // including a null path, is caught and only printed.
            if (requestCode == 17 && data != null) {//选择框选择本地视频
                try {
                    Uri uri = data.getData();
                    String realPathFromUri = getRealPathFromUri(mContext, uri);
                    Log.e("OOUUTT" , realPathFromUri);
                    File file1 = new File(realPathFromUri);
                    if (file1.exists()) {
                        upload1(file1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Media strip backed by imgs. Each row shows an image or a video thumbnail, a remove icon and,
     * for videos, a play marker.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.bcimg_item, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final String path = imgs.get(position);
            GoodsHolder goodsholder = (GoodsHolder) holder;
            // The ".mp4" suffix is the only test for video. It decides the thumbnail URL, the play
            // marker and whether a tap opens VideoActivity or the image dialog.
            if (path.endsWith(".mp4")) {
                // For videos the loaded URL is the path with a snapshot query suffix appended, not
                // the raw file, so a still image fills the tile.
                GlideUtils.loadImage(mContext, path + "?x-oss-process=video/snapshot,t_1000,f_jpg,m_fast", goodsholder.img_sq);
            } else {
                GlideUtils.loadImage(mContext, path, goodsholder.img_sq);
            }
            goodsholder.img_sc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the position captured at bind time; the full refresh rebinds every
                    // row, so the remaining rows capture their new positions.
                    imgs.remove(position);
                    notifyDataSetChanged();
                }
            });
            if (path.endsWith(".mp4")) {
                goodsholder.play.setVisibility(View.VISIBLE);
            } else {
                goodsholder.play.setVisibility(View.GONE);
            }
            goodsholder.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (path.endsWith(".mp4")) {
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("url", path);
                        mContext.startActivity(intent);
                    } else {
                        SystemUtil.show_dialog(mContext, path);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty imgs list shows no rows.
            return imgs != null ? imgs.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type makes every row a distinct type, so a holder is
            // never reused for another position.
            return position;
        }

        /**
         * Holds the thumbnail (img_sq), the remove icon (img_sc) and the play marker for one strip
         * row.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public ImageView img_sq;
            public ImageView img_sc;
            public ImageView play;

            public GoodsHolder(View itemView) {
                super(itemView);
                img_sq = (ImageView) itemView.findViewById(R.id.img_sq);
                img_sc = (ImageView) itemView.findViewById(R.id.img_sc);
                play = (ImageView) itemView.findViewById(R.id.play);
            }
        }
    }

    private Adapter rechargeAdapter;
    /**
     * Uploaded media URLs, shared by the adapter, upload1, both card loaders and every submit
     * request.
     */
    private ArrayList<String> imgs = new ArrayList<>();

    /**
     * Queries the content resolver for the MediaStore DATA column of the URI and returns it from
     * the first row. The cursor is closed in finally, whether the lookup returns or throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null );
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uploads the cropped avatar as a multipart part named "file". On success the returned URL
     * replaces avatarurl and is shown in both avatar views.
     */
    private void upload(File file) {
        startLoading("");
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        CFApi.getInstance().getSerrvice().upload(getTag(), CFApplication.getInstance().getAccessToken(), body).enqueue(new HandleCallBack<UploadRes>() {
            @Override
            public void handleResponse(UploadRes response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    if (response.data != null) {
                        avatarurl = response.data.url;
                        GlideUtils.loadImage(mContext, avatarurl, avatar);
                        GlideUtils.loadImage(mContext, avatarurl, avatar1);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(response, NewBusinessCardActivity.this);
                }
            }
        });

    }

    /**
     * Same multipart upload as upload, but on success the returned URL is appended to imgs and the
     * media strip is refreshed.
     */
    private void upload1(File file) {
        startLoading("");
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        CFApi.getInstance().getSerrvice().upload(getTag(), CFApplication.getInstance().getAccessToken(), body).enqueue(new HandleCallBack<UploadRes>() {
            @Override
            public void handleResponse(UploadRes response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    if (response.data != null) {
                        imgs.add(response.data.url);
                        rechargeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(response, NewBusinessCardActivity.this);
                }
            }
        });

    }
}
