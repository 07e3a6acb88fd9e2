/*
 * Android screen for asking a refund on one order line. It reads an OrderRefundConfirmReq from the
 * intent and posts it to the confirm endpoint; the reply fills in product info, the maximum refund
 * amount, points and the goods-status choices. Picking a status or changing the quantity rewrites
 * that same request and fetches again. Reason and status are picked in bottom sheets, and the
 * amount can be edited. Up to three uploaded image or video URLs are kept in imgs, whose trailing
 * empty string is the add tile drawn by the inner Adapter. Submit builds an OrderRefundSubmitReq
 * from these pieces and opens the refund detail screen on success.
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
import com.lanvelia.chenfu.adapter.OrderRefundAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.net.OrderRefundConfirmReq;
import com.lanvelia.chenfu.net.OrderRefundConfirmRes;
import com.lanvelia.chenfu.net.OrderRefundSubmitReq;
import com.lanvelia.chenfu.net.StringRes;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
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

/**
 * Views come from activity_order_refund through ButterKnife bindings. The plain fields hold the
 * state shared by the network callbacks, the bottom-sheet dialogs and the attachment adapter.
 */
public class OrderRefundActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_max)
    TextView textMax;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.price_msg)
    TextView priceMsg;
    /**
     * Draws the attachment grid straight from imgs, so every change to imgs must be followed by a
     * notify call on this adapter.
     */
    private Adapter rechargeAdapter;
    /**
     * Attachment URLs in display order. An empty string stands for the add tile and is kept as the
     * last entry while fewer than three real URLs are held, e.g. [a, b, ""].
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Last confirm reply that carried data. It is null until the first such reply, and the plus
     * button, the reason dialog and the price dialog read their limits and lists from it.
     */
    private OrderRefundConfirmRes.DataDTO dataDTO;
    private Illustrate_view illustrate_view;
    @BindView(R.id.reduce)
    ImageView reduce;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.plus)
    ImageView plus;
    /**
     * Refund quantity, starting at 1. It changes only while detailGoodsStatus is "2", and it is
     * copied into data.goodsCount as text before each new confirm call.
     */
    private int count = 1;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.edit_price)
    ImageView editPrice;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.integral)
    TextView integral;
    /**
     * Request read from the intent extra "data". The status dialog and the quantity buttons
     * rewrite its detailGoodsStatus and goodsCount, and the same object is posted on every confirm
     * call.
     */
    private OrderRefundConfirmReq data;
    /**
     * Status descriptions taken from goodsStatusList in server order. The status dialog maps row 0
     * to code "1" and row 1 to code "2" by position alone.
     */
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Refund amount sent on submit for status "2". Each confirm reply resets it to maxRefundPrice,
     * and the price dialog overwrites it with the typed text.
     */
    private String Price;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_count)
    LinearLayout lineCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_order_refund);
    }

    @Override
    protected void initView() {
        title.setText("仅退款");
        // Seeds the add tile, so the grid shows one add slot before anything is uploaded.
        imgs.add("");
        initRecyclerView();
        // Must be read before getdata, because getdata posts this object.
        data = (OrderRefundConfirmReq) getIntent().getSerializableExtra("data");
        getdata();
        edt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the typed length against 50, e.g. "12/50". This listener only displays the
                // count and does not cut longer input.
                textMax.setText(editable.length() + "/50");
            }
        });
        // Built once and reused. It is shown while a storage permission request is pending and
        // dismissed in both permission callbacks.
        illustrate_view = new Illustrate_view(this, R.style.CustomDialog);
    }


    /**
     * Posts the current request to the confirm endpoint and redraws from the reply. It runs at
     * start, after each quantity step and after each status choice, so the maximum price and
     * points always follow the latest count and status.
     */
    private void getdata() {
        startLoading("");
        CFApi.getInstance().getSerrvice().orderRefundConfirm(getTag(), CFApplication.getInstance().getAccessToken(), data).enqueue(new HandleCallBack<OrderRefundConfirmRes>() {
            @Override
            public void handleResponse(OrderRefundConfirmRes response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    if (response.data != null) {
                        dataDTO = response.data;
                        GlideUtils.loadImage(mContext, response.data.skuImage, img);
                        name.setText(response.data.goodsName);
                        tag.setText(response.data.skuName);
                        // Only status "2" shows the quantity row, the edit icon and the
                        // maximum-amount hint. Any other code, for example "1", hides all three.
                        if (data.detailGoodsStatus.equals("2")) {
                            lineCount.setVisibility(View.VISIBLE);
                            num.setText(count + "");
                            editPrice.setVisibility(View.VISIBLE);
                            priceMsg.setVisibility(View.VISIBLE);
                            priceMsg.setText("最多可输入商品金额¥" + response.data.maxRefundPrice);
                        } else {
                            lineCount.setVisibility(View.GONE);
                            editPrice.setVisibility(View.GONE);
                            priceMsg.setVisibility(View.GONE);
                        }
                        // Resetting here throws away an amount typed earlier whenever quantity or
                        // status changes.
                        Price = response.data.maxRefundPrice;
                        price.setText("¥ " + response.data.maxRefundPrice);
                        integral.setText(response.data.refundIntegral + "");
                        // The status list is rebuilt from each reply, so the status dialog always
                        // shows the latest server choices.
                        strings.clear();
                        // Greys out the step buttons at the bounds. With count 1 the minus button
                        // gets icon_reduce0; with count 3 and maxGoodsCount 3 the plus button gets
                        // icon_plus0.
                        if (count <= 1) {
                            reduce.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_reduce0));
                        } else {
                            reduce.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_reduce));
                        }
                        if (count >= dataDTO.maxGoodsCount) {
                            plus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_plus0));
                        } else {
                            plus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_plus));
                        }
                        for (int p = 0; p < response.data.goodsStatusList.size(); p++) {
                            strings.add(response.data.goodsStatusList.get(p).statusDes);
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(response, OrderRefundActivity.this);
                }
            }
        });
    }

    /**
     * Sets up the attachment grid and attaches a drag helper, so real attachments can be reordered
     * by dragging.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        rechargeAdapter = new Adapter();
        recyclerView.setAdapter(rechargeAdapter);
        ItemDragTouchHelperCallback callback = new ItemDragTouchHelperCallback(new ItemDragTouchHelper() {
            @Override
            public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int from = srcHolder.getAdapterPosition(); // 起始位置
                int to = targetHolder.getAdapterPosition(); // 目标位置
                // Skips drags that start at a position the list no longer has.
                if (from >= imgs.size()) {
                    return;
                }
                // Refuses swaps that touch the add tile, so the empty string stays last. With [a,
                // b, ""], dragging b onto position 2 does nothing.
                if (to >= imgs.size() || imgs.get(from).isEmpty() || imgs.get(to).isEmpty()) {
                    return;
                }
                // The list is swapped before the adapter is told, so the next bind reads the new
                // order.
                Collections.swap(imgs, from, to); // 位置交换
                rechargeAdapter.notifyItemMoved(from, to);

            }

            @Override
            public void onItemClear(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public void onItemSelect(RecyclerView.ViewHolder viewHolder) {

            }
        });
        final ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * One handler for all bound buttons, dispatched on view id.
     */
    @OnClick({R.id.btn, R.id.reduce, R.id.plus, R.id.status,R.id.reason, R.id.price, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.reason://退款原因
                showreason();
                break;
            case R.id.status://物品状态
                showstatus();
                break;
            case R.id.reduce://减
                // The quantity can change only for status "2". Minus stops at 1 and then fetches
                // again for the new count.
                if (data.detailGoodsStatus.equals("2")) {
                    if (count > 1) {
                        count--;
                        data.goodsCount = count + "";
                        getdata();
                    }
                }
                break;
            case R.id.plus://加
                if (data.detailGoodsStatus.equals("2")) {
                    // The upper bound comes from maxGoodsCount in the last confirm reply.
                    if (count < dataDTO.maxGoodsCount) {
                        count++;
                        data.goodsCount = count + "";
                        getdata();
                    }
                }
                break;
            case R.id.price://修改金额
                if (data.detailGoodsStatus.equals("2")) {
                    showUpdataPrice();
                }
                break;
            case R.id.btn://提交
                // An empty status code means no status has been picked yet, and empty reason text
                // means no reason has been picked. Both block submit.
                if (data.detailGoodsStatus.isEmpty()) {
                    ToastUtil.showToast("请选择货物状态");
                    return;
                }
                if (reason.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请选择退款原因");
                    return;
                }
                OrderRefundSubmitReq data2 = new OrderRefundSubmitReq();
                data2.detailGoodsStatus = data.detailGoodsStatus;
                data2.detailId = data.detailId;
                // Quantity and amount are filled only for status "2"; for other codes they are
                // left at their defaults on data2.
                if (data.detailGoodsStatus.equals("2")) {
                    data2.goodsCount = count;
                    data2.refundPrice = Price;
                }
                // Drops the trailing add tile so only real URLs are sent. data2.images is the same
                // list object as imgs.
                if (imgs.get(imgs.size() - 1).isEmpty()) {
                    imgs.remove(imgs.size() - 1);
                }
                data2.images = imgs;
                data2.reason = reason.getText().toString();
                data2.remark = edt.getText().toString();
                startLoading("");
                CFApi.getInstance().getSerrvice().orderRefundSubmit(getTag(), CFApplication.getInstance().getAccessToken(), data2).enqueue(new HandleCallBack<StringRes>() {
                    @Override
                    public void handleResponse(StringRes response) {
                        stopLoading();
                        // Runs on success and on failure, and puts the add tile back when there is
                        // room. [a, b] becomes [a, b, ""], while [a, b, c] stays as it is.
                        if (imgs.size() < 3) {
                            imgs.add(imgs.size(), "");
                        }
                        if (BaseResponse.isSuccess(response)) {
                            ToastUtil.showToast("提交成功");
                            // On success the returned id opens the refund detail screen. The same
                            // intent is set as RESULT_OK for the caller before this screen
                            // finishes.
                            Intent intent = new Intent(mContext, OrderRefundDetailActivity.class);
                            intent.putExtra("id", response.data);
                            startActivity(intent);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            BaseResponse.showErrorMessage(response, OrderRefundActivity.this);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Bottom sheet for typing a custom refund amount. Its local edt and btn hide the fields of the
     * same names, so the fields are not touched here.
     */
    private void showUpdataPrice() {
        BottomSheetDialog shareDialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View root = View.inflate(this, R.layout.updataprice_service, null);
        ImageView close = root.findViewById(R.id.close);
        EditText edt = root.findViewById(R.id.edt);
        Button btn = root.findViewById(R.id.btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input does nothing. Text that does not parse returns quietly and keeps the
                // sheet open. A value above maxRefundPrice shows a toast instead of being taken.
                // With a maximum of "50.00", 60 is refused and 30 is stored exactly as typed,
                // "30".
                if (edt.length() > 0) {
                    float input;
                    try {
                        input = Float.valueOf(edt.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (input > Float.valueOf(dataDTO.maxRefundPrice)) {
                        ToastUtil.showToast("金额不得超过" + dataDTO.maxRefundPrice);
                        return;
                    }
                    Price = edt.getText().toString();
                    price.setText("¥ " + Price);
                    shareDialog.dismiss();
                }
            }
        });
        shareDialog.setContentView(root);
        shareDialog.show();
    }

    /**
     * Lists the reasons of the goodsStatusList entry whose status code equals the chosen status.
     * If several entries match, their reasons are joined in list order.
     */
    private void showreason() {
        ArrayList<String> reasonlist = new ArrayList<>();
        // Reasons depend on the status, so a status must be picked first.
        if (data.detailGoodsStatus.isEmpty()) {
            ToastUtil.showToast("请先选择货物状态");
            return;
        }
        for (int p = 0; p < dataDTO.goodsStatusList.size(); p++) {
            if (dataDTO.goodsStatusList.get(p).status.equals(data.detailGoodsStatus)) {
                reasonlist.addAll(dataDTO.goodsStatusList.get(p).reason);
            }
        }
        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);

        shareDialog.setCancelable(true);
        View root = View.inflate(mContext, R.layout.orderrefundstatus_dialog, null);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        TextView title2 = root.findViewById(R.id.title);
        title2.setText("退款原因");
        OrderRefundAdapter adapter = new OrderRefundAdapter(reason.getText().toString());
        adapter.setOnFollowMemberCallBack(new OnFollowMemberCallBack() {
            @Override
            public void OnFollowMember(int position) {
                // The chosen reason text is the value that submit sends and checks.
                reason.setText(reasonlist.get(position));
                shareDialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setNewData(reasonlist);
        root.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(root);
        shareDialog.show();
    }

    /**
     * Bottom sheet for picking the goods status from strings. A choice resets the quantity to 1,
     * clears the reason because reasons are tied to the status, and fetches again.
     */
    private void showstatus() {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View root = View.inflate(mContext, R.layout.orderrefundstatus_dialog, null);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        OrderRefundAdapter adapter = new OrderRefundAdapter(status.getText().toString());
        adapter.setOnFollowMemberCallBack(new OnFollowMemberCallBack() {
            @Override
            public void OnFollowMember(int position) {
                status.setText(strings.get(position));
                // Row 0 sets code "1" with goodsCount empty. Row 1 sets code "2" with goodsCount
                // "1". Any later row only changes the label, and the request keeps its code.
                if (position == 0) {
                    data.detailGoodsStatus = "1";
                    count = 1;
                    data.goodsCount = "";
                    num.setText(count + "");
                    reason.setText("");
                    getdata();
                } else if (position == 1) {
                    data.detailGoodsStatus = "2";
                    count = 1;
                    data.goodsCount = 1 + "";
                    num.setText(count + "");
                    reason.setText("");
                    getdata();
                }
                shareDialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setNewData(strings);
        root.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(root);
        shareDialog.show();
    }

    /**
     * Grid adapter over imgs. An empty entry is drawn as the add tile, and any other entry as a
     * thumbnail with a delete icon.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.feedback_item, parent, false);
            GoodsHolder tasksHolder = new GoodsHolder(v);
            return tasksHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            // The path is captured at bind time, and the tap listener below decides from this
            // captured value.
            String path = imgs.get(position);
            final GoodsHolder rechargeHolder = (GoodsHolder) holder;
            if (path.isEmpty()) {
                rechargeHolder.img_sc.setVisibility(View.GONE);
                rechargeHolder.img_sq.setImageDrawable(getResources().getDrawable(R.mipmap.icon_addimgandvideo));
            } else {
                // For .mp4 URLs a snapshot-processing query is added, so a still frame is loaded
                // as the thumbnail instead of the video file.
                if (path.endsWith(".mp4")) {
                    GlideUtils.loadImage(mContext, path + "?x-oss-process=video/snapshot,t_1000,f_jpg,m_fast", rechargeHolder.img_sq);
                } else {
                    GlideUtils.loadImage(mContext, path, rechargeHolder.img_sq);
                }
                rechargeHolder.img_sc.setVisibility(View.VISIBLE);
                rechargeHolder.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the live position instead of the bound one, because drags and
                        // deletes shift rows. NO_POSITION means the row is gone and the tap is
                        // ignored.
                        int current = rechargeHolder.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION) {
                            return;
                        }
                        imgs.remove(current);
                        // Puts the add tile back after a delete from a full list. Deleting b from
                        // [a, b, c] gives [a, c] and then [a, c, ""]. Deleting a from [a, b, ""]
                        // leaves [b, ""] unchanged.
                        if (!imgs.get(imgs.size() - 1).isEmpty()) {
                            imgs.add(imgs.size(), "");
                        }
                        notifyDataSetChanged();
                    }
                });
            }
            rechargeHolder.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the add tile opens the image/video chooser; tapping a thumbnail does
                    // nothing.
                    if (path.isEmpty()) {
                        String[] items = new String[]{"图片", "视频"};
                        new CircleDialog.Builder(OrderRefundActivity.this)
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
                                        // Branches on the label text. The image path asks only for
                                        // write storage; the video path asks for write and read
                                        // storage.
                                        if (items[position].equals("图片")) {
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
                                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                );
                                            }
                                        } else {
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
                                                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                                );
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
         * Opens the gallery for images with request code 188. n falls to 2 when imgs is [a, ""]
         * and is 3 from size 3 on, but single selection mode still returns one image.
         */
        private void choosePhoto() {
            int n = 3;
            if (imgs.size() >= 3) {
                n = 3;
            } else {
                n = 4 - imgs.size();
            }
            PictureSelector.create(OrderRefundActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(new GlideEngine())
                    .maxSelectNum(n)// 图片最大选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(!SPUtils.getString("version").equals("0"))// 是否显示拍照按钮
                    .forResult(188);
        }

        /**
         * Opens the system picker for videos with request code 17, which onActivityResult handles.
         */
        private void chooseVideo() {
            Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
            getAlbum.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(getAlbum, 17);
        }


        @Override
        public int getItemCount() {
            return imgs != null ? imgs.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public ImageView img_sq, img_sc;

            public GoodsHolder(View v) {
                super(v);
                img_sq = (ImageView) v.findViewById(R.id.img_sq);
                img_sc = (ImageView) v.findViewById(R.id.img_sc);
            }
        }

        /**
         * Each position gets its own view type, so RecyclerView does not reuse a holder bound to
         * one position for another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Code 188 needs RESULT_OK and uploads the first picked image. Code 17 checks only that data
     * is non-null, resolves the file path through UserInforActivity.getRealPathFromUri, and logs
     * and swallows any exception. Both branches upload only a file that exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                File file = new File(selectList.get(0).getPath());
                if (file.exists())
                    upload(file);
            }
        }
        if (requestCode == 17) {
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    String path = UserInforActivity.getRealPathFromUri(mContext, uri);
                    Log.e("OOUUTT", path);
                    File file = new File(path);
                    if (file.exists())
                        upload(file);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the file as a multipart part named "file". On success the URL is put first and the
     * list is trimmed back to three. [a, b, ""] becomes [u, a, b, ""] and then [u, a, b], while
     * [a, ""] becomes [u, a, ""]. The newest upload is always shown first.
     */
    private void upload(File file) {
        startLoading("");
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        CFApi.getInstance().getSerrvice().upload(getTag(), CFApplication.getInstance().getAccessToken(), part).enqueue(new HandleCallBack<UploadRes>() {
            @Override
            public void handleResponse(UploadRes response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    if (response.data != null) {
                        imgs.add(0, response.data.url);
                        if (imgs.size() > 3) {
                            imgs.remove(imgs.size() - 1);
                        }
                        rechargeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(response, OrderRefundActivity.this);
                }
            }
        });
    }

}
