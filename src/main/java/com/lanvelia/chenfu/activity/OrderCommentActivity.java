/*
 * Lets the user review each goods line of one order, then submits all the reviews together.
 * initView fetches the reviewable lines for the order id. Each line becomes an OrderCommentAddReq
 * in orderCommentAddReqList, seeded with a five-star rating and a single "" entry in its media
 * list. The outer Adapter binds these requests, and rows write text, stars and media URLs straight
 * back into them. Picked photos or videos reach onActivityResult and are uploaded, and the
 * returned URL goes into the request at index p. The submit button strips the "" entries, posts
 * the whole list and puts the entries back.
 */
package com.lanvelia.chenfu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
import android.widget.CheckBox;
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
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.OrderCommentAddReq;
import com.lanvelia.chenfu.net.OrderCommentAddRes;
import com.lanvelia.chenfu.net.UploadRes;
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
 * Shared mutable state lives in the fields below, and the list rows, upload callbacks and submit
 * handler all read and write the same request objects without copying.
 */
public class OrderCommentActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    private Adapter rechargeAdapter;
    /**
     * Holds one request per goods line returned by the fetch. While editing, each
     * commentImageUrlList normally ends with a "" placeholder that the nested adapter draws as the
     * add tile.
     */
    List<OrderCommentAddReq> orderCommentAddReqList = new ArrayList<>();
    private String orderid;
    /**
     * Index of the row whose media picker was last opened. upload() adds the returned URL to that
     * row, so p must be set before a picker starts.
     */
    private int p;
    /**
     * Explanation dialog shown only while a storage permission request is pending.
     */
    private Illustrate_view illustrate_view;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn)
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_order_comment);
    }

    @Override
    protected void initView() {
        title.setText("发布评价");
        // The order id from the launching intent is the only input to the fetch in getdata.
        orderid = getIntent().getStringExtra("orderid");
        // The adapter is attached before data arrives, so the list starts empty and fills when the
        // callback adds items.
        initRecyclerView();
        // The fetch is asynchronous, and its callback fills orderCommentAddReqList on the main
        // thread.
        getdata();
        illustrate_view = new Illustrate_view(this, R.style.CustomDialog);
    }

    private void getdata() {
        // The loading indicator stays up until handleResponse runs, which calls stopLoading on
        // every response path.
        startLoading("");
        CFApi.getInstance()
                .getSerrvice()
                .ordercommenttoAdd(getTag(), CFApplication.getInstance().getAccessToken(), orderid)
                .enqueue(new HandleCallBack<OrderCommentAddRes>() {
                    @Override
                    public void handleResponse(OrderCommentAddRes bean) {
                        stopLoading();
                        if (BaseResponse.isSuccess(bean)) {
                            if (bean.data != null) {
                                // Builds one request per returned line, copying ids, image, name
                                // and the self-operated flag from the response item.
                                for (int i = 0; i < bean.data.size(); i++) {
                                    OrderCommentAddReq orderCommentAddReq = new OrderCommentAddReq();
                                    // Seeds the media list as [""]. This lone placeholder is what
                                    // the nested adapter shows as the add-photo/video tile.
                                    orderCommentAddReq.commentImageUrlList.add("");
                                    orderCommentAddReq.contents = "";
                                    // Every review starts at five stars. The star row and status
                                    // label are built from this value.
                                    orderCommentAddReq.evaluateStar = 5;
                                    orderCommentAddReq.goodsId = bean.data.get(i).goodsId;
                                    orderCommentAddReq.goodsImg = bean.data.get(i).skuImage;
                                    orderCommentAddReq.isHide = 0;
                                    orderCommentAddReq.orderDetailId = bean.data.get(i).orderDetailId;
                                    orderCommentAddReq.orderId = bean.data.get(i).orderId;
                                    orderCommentAddReq.skuName = bean.data.get(i).skuName;
                                    orderCommentAddReq.isSelf = bean.data.get(i).isSelf;
                                    // textNum is the character threshold used by the text
                                    // watcher's remaining-count display.
                                    orderCommentAddReq.textNum = bean.data.get(i).textConfig.textNum;
                                    orderCommentAddReq.giveIntegral_text = bean.data.get(i).textConfig.giveIntegral;
                                    orderCommentAddReq.giveIntegral_img = bean.data.get(i).imgConfig.giveIntegral;
                                    // When the text reward is disabled its amount is forced to 0.
                                    // onBindViewHolder then hides that reward row (line1). The
                                    // image reward works the same way and hides line2.
                                    if (bean.data.get(i).textConfig.isEnable == 0) {
                                        orderCommentAddReq.giveIntegral_text = 0;
                                    }
                                    if (bean.data.get(i).imgConfig.isEnable == 0) {
                                        orderCommentAddReq.giveIntegral_img = 0;
                                    }
                                    orderCommentAddReqList.add(orderCommentAddReq);
                                    // The list is refreshed after each appended item.
                                    // initRecyclerView runs only if no adapter exists yet.
                                    if (rechargeAdapter != null) {
                                        rechargeAdapter.notifyDataSetChanged();
                                    } else {
                                        initRecyclerView();
                                    }
                                }
                            } else {
                                // A successful response with null data shows a toast and adds no
                                // rows.
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else
                            BaseResponse.showErrorMessage(bean, OrderCommentActivity.this);
                    }
                });
    }

    /**
     * Creates a fresh adapter over the shared list. Earlier row state lives in the request
     * objects, not in the adapter.
     */
    private void initRecyclerView() {
        rechargeAdapter = new Adapter();
        recyclerView.setAdapter(rechargeAdapter);
        rechargeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // The single checkbox sets isHide on every request: checked gives 1, unchecked
                // gives 0.
                for (int i = 0; i < orderCommentAddReqList.size(); i++) {
                    if (checkbox.isChecked()) {
                        orderCommentAddReqList.get(i).isHide = 1;
                    } else {
                        orderCommentAddReqList.get(i).isHide = 0;
                    }
                    // Drops a trailing "" so only real URLs are posted. For example, ["a",""]
                    // becomes ["a"]. A full list of five URLs has no placeholder and is sent
                    // unchanged.
                    if (orderCommentAddReqList.get(i).commentImageUrlList.get(orderCommentAddReqList.get(i).commentImageUrlList.size() - 1).isEmpty()) {
                        orderCommentAddReqList.get(i).commentImageUrlList.remove(orderCommentAddReqList.get(i).commentImageUrlList.size() - 1);
                    }
                }
                startLoading("");
                CFApi.getInstance()
                        .getSerrvice()
                        .ordercommentAdd(getTag(), CFApplication.getInstance().getAccessToken(), orderCommentAddReqList)
                        .enqueue(new HandleCallBack<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse bean) {
                                stopLoading();
                                // Placeholders are restored before success is checked, so a failed
                                // submit leaves each row with its add tile again. Only lists
                                // shorter than five get one: ["a"] becomes ["a",""].
                                for (int i = 0; i < orderCommentAddReqList.size(); i++) {
                                    if (orderCommentAddReqList.get(i).commentImageUrlList.size() < 5) {
                                        orderCommentAddReqList.get(i).commentImageUrlList.add(orderCommentAddReqList.get(i).commentImageUrlList.size(), "");
                                    }
                                }
                                if (BaseResponse.isSuccess(bean)) {
                                    ToastUtil.showToast("评论成功");
                                    // The caller receives RESULT_OK with an empty intent once the
                                    // comments are accepted.
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    BaseResponse.showErrorMessage(bean, OrderCommentActivity.this);
                                }
                            }
                        });
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The photo picker result is handled only on RESULT_OK. Only the first selected item
            // is uploaded, and only if the file exists.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size() > 0) {
                    File file = new File(result.get(0).getPath());
                    if (file.exists())
                        upload(file);
                }
            }
        }
        // Request code 17 comes from chooseVideo. It is checked outside the RESULT_OK test, so
        // only a null data intent skips it.
        if (requestCode == 17) {
            if (data != null) {
                try {
                    Uri videoUri = data.getData();
                    // The content Uri is turned into a file path by the helper on
                    // UserInforActivity. Any exception here is caught below and nothing is
                    // uploaded.
                    String videoPath = UserInforActivity.getRealPathFromUri(mContext, videoUri);
                    Log.e("OOUUTT", videoPath);
                    File file = new File(videoPath);
                    if (file.exists())
                        upload(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void upload(File file) {
        startLoading("");
        // The whole file is sent as one multipart part named "file", with the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        CFApi.getInstance()
                .getSerrvice()
                .upload(getTag(), CFApplication.getInstance().getAccessToken(), body)
                .enqueue(new HandleCallBack<UploadRes>() {
                    @Override
                    public void handleResponse(UploadRes bean) {
                        stopLoading();
                        if (BaseResponse.isSuccess(bean)) {
                            if (bean.data != null) {
                                // The new URL goes in at index 0, so the "" placeholder stays
                                // last. If the list then exceeds five, the last entry is dropped.
                                // For example, four URLs plus "" becomes six entries, the trailing
                                // "" is removed, and five URLs remain with no add tile.
                                orderCommentAddReqList.get(p).commentImageUrlList.add(0, bean.data.url);
                                if (orderCommentAddReqList.get(p).commentImageUrlList.size() > 5) {
                                    orderCommentAddReqList.get(p).commentImageUrlList
                                            .remove(orderCommentAddReqList.get(p).commentImageUrlList.size() - 1);
                                }
                                // A full rebind rebuilds every row's nested media adapter, so the
                                // new thumbnail appears.
                                rechargeAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else
                            BaseResponse.showErrorMessage(bean, OrderCommentActivity.this);
                    }
                });
    }

    /**
     * Renders one row per request. Each bind rebuilds the star views and a new nested media
     * adapter from the request's current values.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_oredrcomment, viewGroup, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            GoodsHolder holder = (GoodsHolder) viewHolder;
            // gl is captured by this row's listeners, so typing, star taps and media edits change
            // this request object directly.
            OrderCommentAddReq gl = orderCommentAddReqList.get(position);
            GlideUtils.loadImage(mContext, gl.goodsImg, holder.img);
            holder.title.setText(gl.skuName);
            // Self-operated items show the selfoperated label and prefix the title with nine
            // spaces. Other items hide the label and keep the name as is.
            if (gl.isSelf) {
                holder.title.setText("         " + holder.title.getText().toString());
                holder.selfoperated.setVisibility(View.VISIBLE);
            } else {
                holder.selfoperated.setVisibility(View.GONE);
                holder.title.setText(holder.title.getText().toString());
            }
            holder.text_num.setText(gl.textNum + "");
            holder.integral_text.setText(gl.giveIntegral_text + "");
            holder.integral_img.setText(gl.giveIntegral_img + "");

            // A reward of zero hides its row.
            if (gl.giveIntegral_text == 0) {
                holder.line1.setVisibility(View.GONE);
            }
            if (gl.giveIntegral_img == 0) {
                holder.line2.setVisibility(View.GONE);
            }

            // The watcher updates the prompt and counters on every edit and copies the current
            // text into gl.contents, which is what the submit posts.
            holder.edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text shows the full threshold. Below the threshold the remaining count
                    // is shown: with textNum 10 and 4 characters it shows "再写" and 6. At or above
                    // it shows the length: 12 characters shows "已写" and 12.
                    if (s.length() == 0) {
                        holder.text.setText("写 ");
                        holder.text_num.setText(gl.textNum+"");
                        gl.contents = "";
                    } else {
                        if (s.length() < gl.textNum) {
                            holder.text.setText("再写");
                            holder.text_num.setText(gl.textNum - s.length()+"");
                        } else {
                            holder.text.setText("已写");
                            holder.text_num.setText(s.length()+"");
                        }
                    }
                    // The counter always displays against 200, whatever textNum is.
                    holder.text_max.setText(s.length() + "/200");
                    gl.contents = holder.edt.getText().toString();

                }
            });

            // More than one entry means at least one uploaded URL besides the placeholder, so the
            // "already added" wording is used.
            if (gl.commentImageUrlList.size() > 1) {
                holder.text_img.setText("已添加图片/视频，审核通过后可获");
            } else {
                holder.text_img.setText("添加图片/视频可获");
            }

            holder.line.removeAllViews();//先清空，因为下面的循环会很多个
            // Draws evaluateStar filled stars. Tapping filled star j sets the rating to j+1: with
            // a rating of 4, tapping the third filled star gives 3.
            for (int j = 0; j < gl.evaluateStar; j++) {
                final ImageView iv_star = new ImageView(mContext);
                iv_star.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bottom_collect1));
                int padding = 10;
                iv_star.setPadding(0, 0, padding, 0);
                final int finalI = j;
                iv_star.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gl.evaluateStar = finalI + 1;
                        notifyDataSetChanged();
                    }
                });
                holder.line.addView(iv_star);//循环用，每循环一次就加一张图片
            }
            // Then draws the 5 - evaluateStar empty stars. Tapping empty star k (from 0) adds k+1:
            // with a rating of 3, tapping the second empty star (finalI 1) gives 5. Taps therefore
            // keep the rating within 1 to 5.
            for (int j = 0; j < 5 - gl.evaluateStar; j++) {
                final ImageView iv_star = new ImageView(mContext);
                iv_star.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bottom_collect));
                int padding = 10;
                iv_star.setPadding(0, 0, padding, 0);
                final int finalI = j;
                iv_star.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gl.evaluateStar = gl.evaluateStar + finalI + 1;
                        notifyDataSetChanged();
                    }
                });
                holder.line.addView(iv_star);//循环用，每循环一次就加一张图片
            }
            // The status label follows the rating from 1 to 5. Any other value leaves the text
            // unchanged.
            switch (gl.evaluateStar) {
                case 1:
                    holder.status.setText("很差");
                    break;
                case 2:
                    holder.status.setText("差");
                    break;
                case 3:
                    holder.status.setText("一般");
                    break;
                case 4:
                    holder.status.setText("很好");
                    break;
                case 5:
                    holder.status.setText("非常好");
                    break;
            }

            // list is the request's own list, not a copy. Deletions here change what upload() and
            // the submit handler see.
            List<String> list = orderCommentAddReqList.get(position).commentImageUrlList;
            holder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.feedback_item, viewGroup, false);
                    return new GoodsHolder(view);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                    String s = list.get(i);
                    GoodsHolder holder = (GoodsHolder) viewHolder;
                    // A "" entry draws the add icon and hides the delete button. Any other entry
                    // is a media URL with a visible delete button.
                    if (s.isEmpty()) {
                        holder.img_sc.setVisibility(View.GONE);
                        holder.img_sq.setImageDrawable(getResources().getDrawable(R.mipmap.icon_addimgandvideo));
                    } else {
                        // URLs ending in ".mp4" are loaded with a video-snapshot query appended,
                        // so the tile shows a still jpg frame instead of the video.
                        if (s.endsWith(".mp4")) {
                            GlideUtils.loadImage(mContext, s + "?x-oss-process=video/snapshot,t_1000,f_jpg,m_fast", holder.img_sq);
                        } else {
                            GlideUtils.loadImage(mContext, s, holder.img_sq);
                        }
                        holder.img_sc.setVisibility(View.VISIBLE);
                        holder.img_sc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes entry i, then makes sure a trailing placeholder exists.
                                // For example, five URLs with one deleted leaves four URLs; the
                                // last is non-empty, so "" is appended and the add tile returns.
                                list.remove(i);
                                if (!list.get(list.size() - 1).isEmpty()) {
                                    list.add(list.size(), "");
                                }
                                notifyDataSetChanged();
                            }
                        });
                    }
                    // Only the empty add tile opens the chooser. On a URL tile, s is non-empty and
                    // the click does nothing.
                    holder.img_sq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (s.isEmpty()) {
                                String[] items = new String[]{"图片", "视频"};
                                new CircleDialog.Builder(OrderCommentActivity.this)
                                        .configDialog(new ConfigDialog() {
                                            @Override
                                            public void onConfig(DialogParams params) {
                                                params.animStyle = R.style.dialogWindowAnim;
                                            }
                                        }).setTitle("图片/视频").setTitleColor(Color.BLUE)
                                        .setItems(items, new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                                                // The photo branch asks only for
                                                // WRITE_EXTERNAL_STORAGE, while the video branch
                                                // asks for write and read. In both branches, p is
                                                // set to this row just before the picker opens.
                                                if (items[position1].equals("图片")) {
                                                    if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                        p = position;
                                                        choosePhoto();
                                                    } else {
                                                        // The explanation dialog covers the pending request
                                                        // and is dismissed on both grant and denial. A
                                                        // denial opens no picker.
                                                        illustrate_view.show();
                                                        PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                                                            @Override
                                                            public void permissionGranted(@NonNull String[] permissions) {
                                                                p = position;
                                                                choosePhoto();
                                                                illustrate_view.dismiss();
                                                            }

                                                            @Override
                                                            public void permissionDenied(@NonNull String[] permissions) {
                                                                illustrate_view.dismiss();
                                                            }
                                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                    }
                                                } else {
                                                    if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                        p = position;
                                                        chooseVideo();
                                                    } else {
                                                        illustrate_view.show();
                                                        PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                                                            @Override
                                                            public void permissionGranted(@NonNull String[] permissions) {
                                                                p = position;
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
                                                }
                                            }
                                        })
                                        .setNegative("取消", null).configNegative(new ConfigButton() {
                                    @Override
                                    public void onConfig(ButtonParams params) {
                                        params.textColor = Color.RED;
                                    }
                                }).show();
                            }
                        }
                    });
                }

                // Sets maxcount from the current list size: three or more entries gives 3,
                // otherwise 4 minus the size. For example, [""] gives 3 and ["a",""] gives 2. The
                // picker runs in single-selection mode, and the camera button is hidden when the
                // stored "version" string equals "0".
                private void choosePhoto() {
                    int maxcount = 4;
                    if (orderCommentAddReqList.get(p).commentImageUrlList.size() >= 3) {
                        maxcount = 3;
                    } else {
                        maxcount = 4 - orderCommentAddReqList.get(p).commentImageUrlList.size();
                    }

                    // 进入相册
                    PictureSelector.create(OrderCommentActivity.this)
                            .openGallery(PictureMimeType.ofImage())// 图片
                            .imageEngine(new GlideEngine())
                            .maxSelectNum(maxcount)// 最大图片选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 单选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(!SPUtils.getString("version").equals("0"))// 是否显示拍照按钮
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }

                // Opens the system picker for external videos with request code 17.
                // onActivityResult matches that code to upload the chosen file.
                private void chooseVideo() {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                    startActivityForResult(intent, 17);
                }

                @Override
                public int getItemCount() {
                    // The nested adapter shows one tile per list entry, including the ""
                    // placeholder.
                    if (list != null) {
                        return list.size();
                    }
                    return 0;
                }

                // Each position is its own view type, so the RecyclerView never reuses a tile's
                // holder at another position.
                @Override
                public int getItemViewType(int position) {
                    return position;
                }

                // Holds the media tile's image (img_sq) and its delete button (img_sc).
                class GoodsHolder extends RecyclerView.ViewHolder {
                    public ImageView img_sq;
                    public ImageView img_sc;

                    public GoodsHolder(@NonNull View itemView) {
                        super(itemView);
                        img_sq = itemView.findViewById(R.id.img_sq);
                        img_sc = itemView.findViewById(R.id.img_sc);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows orderCommentAddReqList, which is empty until the fetch
            // callback fills it.
            return orderCommentAddReqList != null ? orderCommentAddReqList.size() : 0;
        }

        /**
         * As in the nested adapter, a view type per position keeps each row's holder at that
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Caches every view of one review row. The nested recyclerView gets a new adapter on each
         * bind.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView selfoperated;
            public TextView title;
            public TextView text;
            public TextView text_num;
            public TextView integral_text;
            public TextView text_max;
            public TextView integral_img;
            public TextView status;
            public RoundedImageView img;
            public EditText edt;
            public RecyclerView recyclerView;
            public LinearLayout line;
            public LinearLayout line1;
            public LinearLayout line2;
            public TextView text_img;

            public GoodsHolder(@NonNull View itemView) {
                super(itemView);
                selfoperated = itemView.findViewById(R.id.selfoperated);
                title = itemView.findViewById(R.id.title);
                text = itemView.findViewById(R.id.text);
                text_num = itemView.findViewById(R.id.text_num);
                integral_text = itemView.findViewById(R.id.integral_text);
                text_max = itemView.findViewById(R.id.text_max);
                integral_img = itemView.findViewById(R.id.integral_img);
                status = itemView.findViewById(R.id.status);
                img = itemView.findViewById(R.id.img);
                edt = itemView.findViewById(R.id.edt);
                recyclerView = itemView.findViewById(R.id.recyclerView);
                line = itemView.findViewById(R.id.line);
                line1 = itemView.findViewById(R.id.line1);
                line2 = itemView.findViewById(R.id.line2);
                text_img = itemView.findViewById(R.id.text_img);
            }
        }
    }
}
