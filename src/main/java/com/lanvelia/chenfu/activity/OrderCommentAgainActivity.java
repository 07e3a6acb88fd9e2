/*
 * Lets the user add a follow-up review, with text and up to five images or videos, to one order
 * item whose id arrives as the "orderid" intent extra. initView seeds the media list with a ""
 * add-tile entry, sets up the draggable grid and calls getdata, which fills in the product header,
 * the reward rows, the character-count watcher and the star row from the server. Picked media goes
 * from onActivityResult to upload, which puts each returned URL at the front of imgs. The submit
 * button sends the text and the non-empty URLs in their current order, then closes with RESULT_OK
 * on success. imgs is shared by the adapter, the drag callback, upload and submit.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.OrderCommentAddAgainRes;
import com.lanvelia.chenfu.net.OrderCommentAddReq;
import com.lanvelia.chenfu.net.UploadRes;
import com.lanvelia.chenfu.util.GlideEngine;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.ItemDragTouchHelper;
import com.lanvelia.chenfu.util.ItemDragTouchHelperCallback;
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
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderCommentAgainActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Media URLs shown in the grid, newest first, where "" marks the add tile. upload trims the
     * list to 5 entries, so the add tile is dropped once five URLs are present, and drags never
     * move it.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private Adapter rechargeAdapter;

    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.goodsname)
    TextView goodsname;
    @BindView(R.id.selfoperated)
    TextView selfoperated;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.text_max)
    TextView textMax;
    @BindView(R.id.text_img)
    TextView textImg;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.integral_text)
    TextView integralText;
    @BindView(R.id.integral_img)
    TextView integralImg;
    /**
     * Star rating drawn by changestar and changed by taps on the star row; it starts at 5. The
     * earlier rating from the server only sets the tag text and never writes this field.
     */
    private int evaluateStar = 5;
    /**
     * Order item id from the intent; both the data request and the submit request use it.
     */
    private String orderDetailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_order_comment_again);
    }

    @Override
    protected void initView() {
        title.setText("追加评价");
        // Must be read before getdata below, because that request sends it.
        orderDetailId = getIntent().getStringExtra("orderid");

        // Starts the list with only the add tile, so the grid shows one "add" cell before anything
        // is uploaded.
        imgs.add("");

        initRecyclerView();

        getdata();

        // Created here, before any tile can be tapped, because the permission flows in the adapter
        // show and dismiss this dialog.
        illustrate_view = new Illustrate_view(OrderCommentAgainActivity.this, R.style.CustomDialog);
    }

    /**
     * Loads the product and the earlier review for this order item; startLoading here pairs with
     * stopLoading at the start of the callback.
     */
    private void getdata() {
        startLoading("");
        CFApi.getInstance().getSerrvice().ordercommenttoAgain(getTag(), CFApplication.getInstance().getAccessToken(), orderDetailId)
                .enqueue(new HandleCallBack<OrderCommentAddAgainRes>() {
                    @Override
                    public void handleResponse(OrderCommentAddAgainRes resObject) {
                        stopLoading();
                        if (BaseResponse.isSuccess(resObject)) {
                            if (resObject.data != null) {
                                GlideUtils.loadImage(mContext, resObject.data.skuImage, img);
                                goodsname.setText(resObject.data.goodsName);
                                if (resObject.data.isSelf) {
                                    goodsname.setText("         " + goodsname.getText().toString());
                                    selfoperated.setVisibility(View.VISIBLE);

                                } else {
                                    selfoperated.setVisibility(View.GONE);
                                    goodsname.setText(goodsname.getText().toString());
                                }

                                // Maps the earlier rating of 1 to 5 to a label; any other value
                                // leaves the tag text as it is.
                                switch (resObject.data.evaluateStar) {
                                    case 1:
                                        tag.setText("已评价  1星  很差");
                                        break;
                                    case 2:
                                        tag.setText("已评价  2星  差");
                                        break;
                                    case 3:
                                        tag.setText("已评价  3星  一般");
                                        break;
                                    case 4:
                                        tag.setText("已评价  4星  很好");
                                        break;
                                    case 5:
                                        tag.setText("已评价  5星  非常好");
                                        break;
                                }

                                // Starts the counter at the full number of characters needed for
                                // the text reward; the watcher below changes it as the user types.
                                textNum.setText(resObject.data.textConfig.textNum + "");

                                integralText.setText(resObject.data.textConfig.giveIntegral + "");

                                integralImg.setText(resObject.data.imgConfig.giveIntegral + "");

                                // An isEnable of 0 hides that reward row; any other value leaves
                                // the row visible.
                                if (resObject.data.textConfig.isEnable == 0) {
                                    line1.setVisibility(View.GONE);
                                }

                                // Same rule for the image reward row, driven by imgConfig.
                                if (resObject.data.imgConfig.isEnable == 0) {
                                    line2.setVisibility(View.GONE);
                                }

                                // Registered only after a successful response, because it reads
                                // textConfig.textNum from this response; if the request fails,
                                // typing leaves the counters unchanged. Example with textNum 10: 4
                                // characters show "再写" and 6 remaining, and 12 characters show
                                // "已写" and 12.
                                edt.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        if (s.length() == 0) {
                                            text.setText("写 ");
                                            textNum.setText(resObject.data.textConfig.textNum + "");
                                        } else if (s.length() < resObject.data.textConfig.textNum) {
                                            text.setText("再写");
                                            textNum.setText((resObject.data.textConfig.textNum - s.length()) + "");
                                        } else {
                                            text.setText("已写");
                                            textNum.setText(s.length() + "");
                                        }
                                        // Shows the current length against a fixed 200, whatever
                                        // the server config says.
                                        textMax.setText(s.length() + "/200");
                                    }
                                });

                                // Draws the initial star row from evaluateStar, which is 5 unless
                                // the field was changed earlier.
                                changestar();
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(resObject, OrderCommentAgainActivity.this);
                        }
                    }
                });
    }

    /**
     * Rebuilds the star row from scratch: evaluateStar filled stars, then 5 - evaluateStar empty
     * ones, then the status label. Each tap calls this again, so the listeners always capture the
     * current rating.
     */
    private void changestar() {
        line.removeAllViews();
        for (int i = 0; i < evaluateStar; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bottom_collect1));
            imageView.setPadding(0, 0, 10, 0);

            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A filled star at index i sets the rating to its own position, i + 1. For
                    // example, tapping the first star of four gives a rating of 1.
                    evaluateStar = finalI + 1;
                    changestar();
                }
            });
            line.addView(imageView);
        }

        for (int i = 0; i < 5 - evaluateStar; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bottom_collect));
            imageView.setPadding(0, 0, 10, 0);

            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty stars are counted from the end of the filled ones, so the tapped
                    // star's position is evaluateStar + i + 1. With a rating of 3, the second
                    // empty star (i = 1) gives 3 + 1 + 1 = 5.
                    evaluateStar = evaluateStar + finalI + 1;
                    changestar();
                }
            });
            line.addView(imageView);
        }

        // Any rating outside 1 to 5 leaves the status text unchanged.
        switch (evaluateStar) {
            case 1:
                status.setText("很差");
                break;
            case 2:
                status.setText("差");
                break;
            case 3:
                status.setText("一般");
                break;
            case 4:
                status.setText("很好");
                break;
            case 5:
                status.setText("非常好");
                break;
        }
    }


    /**
     * Attaches the adapter and a drag-to-reorder helper; the drag callback swaps entries in imgs
     * directly, so list order is the order later sent on submit.
     */
    private void initRecyclerView() {
        //垂直方向滑动条
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);

        rechargeAdapter = new Adapter();
        recyclerView.setAdapter(rechargeAdapter);

        //初始化ItemTouchHelper
        ItemDragTouchHelperCallback callback = new ItemDragTouchHelperCallback(new ItemDragTouchHelper() {
            @Override
            public void onItemSelect(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public void onItemMove(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
                int srcPosition = srcViewHolder.getAdapterPosition();
                int targetPosition = targetViewHolder.getAdapterPosition();
                // Swaps only when both positions are inside the list and hold real URLs, so the ""
                // add tile can never be dragged or displaced from the end.
                if (srcPosition < imgs.size() && targetPosition < imgs.size()
                        && !imgs.get(srcPosition).isEmpty() && !imgs.get(targetPosition).isEmpty()) {
                    Collections.swap(imgs, srcPosition, targetPosition);
                    rechargeAdapter.notifyItemMoved(srcPosition, targetPosition);
                }
            }

            @Override
            public void onItemClear(RecyclerView.ViewHolder viewHolder) {

            }
        });
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
    }

    private Illustrate_view illustrate_view;

    /**
     * The back arrow closes the screen; the button builds and sends the follow-up review.
     */
    @OnClick({R.id.iv_back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // Blocks submission with a prompt when no text is entered; media alone is not
                // enough.
                if (edt.length() == 0) {
                    ToastUtil.showToast("请写下您对该商品的评价！");
                    return;
                }

                OrderCommentAddReq req = new OrderCommentAddReq();
                req.orderDetailId = orderDetailId;
                req.contents = edt.getText().toString();

                // Leaves the "" add-tile placeholder out of the request. It is skipped when
                // present, because a full list of 5 URLs has none.
                for (String url : imgs) {
                    if (!url.isEmpty()) {
                        req.commentImageUrlList.add(url);
                    }
                }

                // The URLs go in their current grid order, which reflects uploads and drags;
                // evaluateStar is not part of this request.
                CFApi.getInstance().getSerrvice().commentagain(getTag(), CFApplication.getInstance().getAccessToken(), req)
                        .enqueue(new HandleCallBack<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse response) {
                                stopLoading();

                                // Adds the placeholder only if it is missing. A full list of
                                // 5 stays without it, keeping the "" entry last and the total at 5
                                // or fewer.
                                if (imgs.size() < 5 && (imgs.isEmpty() || !imgs.get(imgs.size() - 1).isEmpty())) {
                                    imgs.add(imgs.size(), "");
                                }
                                // On success the caller receives RESULT_OK with an empty intent
                                // and the screen closes. On failure the server message is shown,
                                // and the screen stays open so the user can retry.
                                if (BaseResponse.isSuccess(response)) {
                                    ToastUtil.showToast("评论成功");

                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                } else {
                                    BaseResponse.showErrorMessage(response, OrderCommentAgainActivity.this);
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Renders imgs as tiles: a URL becomes a thumbnail with a delete button, and "" becomes the
     * add tile that opens the image/video chooser.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * 加载布局
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.feedback_item,
                    parent, false);
            return new GoodsHolder(view);
        }

        /**
         * 在这里进行赋值操作
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The value is captured at bind time. Drags move the holder together with its item,
            // and deletions rebind every holder through notifyDataSetChanged, so the captured
            // value stays with its tile.
            final String s = imgs.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            // For the add tile, the delete button is hidden and the add icon is shown.
            if (s.isEmpty()) {
                goodsHolder.img_sc.setVisibility(View.GONE);
                goodsHolder.img_sq.setImageDrawable(getResources().getDrawable(R.mipmap.icon_addimgandvideo));
            } else {
                // For .mp4 URLs, the query string asks the storage service for a JPEG frame at
                // 1000 ms, so the tile shows a still image instead of trying to load the video.
                if (s.endsWith(".mp4")) {
                    GlideUtils.loadImage(mContext, s + "?x-oss-process=video/snapshot,t_1000,f_jpg,m_fast", goodsHolder.img_sq);
                } else {
                    GlideUtils.loadImage(mContext, s, goodsHolder.img_sq);
                }
                goodsHolder.img_sc.setVisibility(View.VISIBLE);
                goodsHolder.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the item at its current adapter position, which stays
                        // correct after drags. notifyDataSetChanged below rebinds every holder.
                        int currentPosition = goodsHolder.getAdapterPosition();
                        if (currentPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        imgs.remove(currentPosition);
                        // After a removal, the add tile is put back at the end if the last entry
                        // is now a URL. For example, five URLs minus one become four URLs plus "",
                        // which is five entries. If the add tile was already last, nothing is
                        // added.
                        if (!imgs.get(imgs.size() - 1).isEmpty()) {
                            imgs.add(imgs.size(), "");
                        }
                        // A size above 1 means at least one URL is still present, because the list
                        // then holds the add tile plus a URL, or several URLs.
                        if (imgs.size() > 1) {
                            textImg.setText("已添加图片/视频，审核通过后可获");
                        } else {
                            textImg.setText("添加图片/视频可获");
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            // Only the add tile reacts to taps; tapping an uploaded thumbnail does nothing.
            goodsHolder.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (s.isEmpty()) {
                        // Each choice checks the storage permission first. While a request is
                        // pending, illustrate_view stays visible, and it is dismissed whether the
                        // permission is granted or denied.
                        final String[] items = {"图片", "视频"};

                        new CircleDialog.Builder(OrderCommentAgainActivity.this)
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
                                                choosePhoto();
                                            } else {
                                                illustrate_view.show();
                                                PermissionsUtil.requestPermission(((Activity) mContext), new PermissionListener() {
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

                                        } else if (items[position].equals("视频")) {
                                            if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                chooseVideo();
                                            } else {
                                                illustrate_view.show();
                                                // The video path asks for both read and write
                                                // storage permission, while the image path asks only
                                                // for write permission.
                                                PermissionsUtil.requestPermission(((Activity) mContext), new PermissionListener() {
                                                    @Override
                                                    public void permissionGranted(@NonNull String[] permissions) {
                                                        chooseVideo();
                                                        illustrate_view.dismiss();
                                                    }

                                                    @Override
                                                    public void permissionDenied(@NonNull String[] permissions) {
                                                        illustrate_view.dismiss();
                                                    }
                                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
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
                    }
                }
            });
        }

        /**
         * Opens the gallery for a single image; the result comes back to onActivityResult under
         * request code 188.
         */
        private void choosePhoto(){
            int doufu = 0;
            // Example: with one URL plus the add tile (size 2), the limit is 5 - 2 + 1 = 4.
            // Because SINGLE selection mode is set, one image is picked in practice.
            if (imgs.size() < 5) {
                doufu = 5 - imgs.size() + 1;
            } else {
                doufu = 5;
            }

            PictureSelector.create(OrderCommentAgainActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(new GlideEngine())
                    .maxSelectNum(doufu)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(!SPUtils.getString("version").equals("0"))
                    .forResult(188);
        }

        /**
         * Opens the system picker on the external video collection; the result comes back under
         * request code 17.
         */
        private void chooseVideo(){
            Intent intent = new Intent(
                    Intent.ACTION_PICK, null);

            // 从媒体库中选择视频
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    "video/*");
            startActivityForResult(intent, 17);
        }

        /**
         * 返回子项的个数（视图个数）
         */
        @Override
        public int getItemCount() {
            // Counts every entry, including the "" add tile, so each entry gets one tile.
            return (imgs != null) ? imgs.size() : 0;
        }

        /**
         * 返回子项类型
         */
        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every slot its own view type, so a holder is reused
            // only for the same position.
            return position;
        }

        /**
         * 持有子项中的各个组件
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public ImageView img_sq;
            public ImageView img_sc;

            public GoodsHolder(View v) {
                super(v);
                img_sq = v.findViewById(R.id.img_sq);
                img_sc = v.findViewById(R.id.img_sc);
            }
        }
    }

    /**
     * Both branches end in upload when the picked file exists on disk, and each upload adds one
     * URL to the front of imgs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // For the gallery result only the first selected item is uploaded, and only when the
            // picker reported RESULT_OK.
            if (requestCode == 188) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);

                if (localMedias.size() > 0) {
                    File cropFile = new File(localMedias.get(0).getPath());
                    if (cropFile.exists()) {
                        upload(cropFile);
                    }
                }
            }
        }

        // The video branch checks that data is non-null rather than checking the result code. It
        // turns the content Uri into a file path through UserInforActivity.getRealPathFromUri, and
        // any exception is printed and leaves imgs unchanged.
        if (requestCode == 17 && null != data) {
            try {
                Uri selectedVideo = data.getData();
                String picturePath = UserInforActivity.getRealPathFromUri(mContext, selectedVideo);
                Log.e("OOUUTT", picturePath);
                File cropFile = new File(picturePath);
                if (cropFile.exists()) {
                    upload(cropFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the file as the multipart form field "file" under its own name, and adds the returned
     * URL to the grid.
     */
    private void upload(File file) {
        startLoading("");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        CFApi.getInstance().getSerrvice().upload(getTag(), CFApplication.getInstance().getAccessToken(), body)
                .enqueue(new HandleCallBack<UploadRes>() {
                    @Override
                    public void handleResponse(UploadRes res) {
                        stopLoading();

                        if (BaseResponse.isSuccess(res)) {
                            if (res.data != null) {
                                // Inserting at index 0 keeps the newest upload first and leaves
                                // the "" add tile at the end.
                                imgs.add(0, res.data.url);
                                // The size is above 1 whenever another entry, either a URL or the
                                // add tile, was already in the list.
                                if (imgs.size() > 1) {
                                    textImg.setText("已添加图片/视频，审核通过后可获");
                                } else {
                                    textImg.setText("添加图片/视频可获");
                                }
                                // Caps the list at 5 by dropping the last entry. Example: four
                                // URLs plus "" become five URLs plus "", and the "" is removed, so
                                // a full grid shows no add tile.
                                if (imgs.size() > 5) {
                                    imgs.remove(imgs.size() - 1);
                                }
                                rechargeAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(res, OrderCommentAgainActivity.this);
                        }
                    }
                });
    }
}
