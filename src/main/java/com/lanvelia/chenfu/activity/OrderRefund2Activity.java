/*
 * Builds and sends a return-and-refund request for one order item. It asks the server for a quote,
 * lets the user adjust the quantity, amount, reason, return address, photos or videos and a
 * remark, then submits them and opens the refund detail screen. The confirm request passed in
 * under the "data" extra is reused: each quantity change writes goodsCount into it and calls
 * getdata again, which refreshes dataDTO and resets Price to the server maximum. The imgs list is
 * shared by the nested Adapter, the drag helper, the upload callback and the submit handler. It
 * holds up to three uploaded URLs plus a trailing empty string that renders as the add tile while
 * fewer than three are present. Address and media picks come back through onActivityResult under
 * request codes 1, PictureConfig.CHOOSE_REQUEST and 17.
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
import com.lanvelia.chenfu.net.AddressRes;
import com.lanvelia.chenfu.net.OrderRefund2ConfirmRes;
import com.lanvelia.chenfu.net.OrderRefund2SubmitReq;
import com.lanvelia.chenfu.net.OrderRefundConfirmReq;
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

public class OrderRefund2Activity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.edit_price)
    ImageView editPrice;
    @BindView(R.id.price_msg)
    TextView priceMsg;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.reduce)
    ImageView reduce;
    @BindView(R.id.line_count)
    LinearLayout lineCount;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.plus)
    ImageView plus;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.manner)
    TextView manner;
    @BindView(R.id.free)
    ImageView free;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.namephone)
    TextView namephone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.text_max)
    TextView textMax;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.time)
    TextView time;
    /**
     * Adapter over imgs; the drag helper and the upload callback call its notify methods after
     * changing the list.
     */
    private Adapter rechargeAdapter;
    /**
     * Explanation dialog built once in initView and reused; it is shown while a storage permission
     * request is pending.
     */
    private Illustrate_view illustrate_view;
    /**
     * Confirm request taken from the launching intent; the quantity stepper rewrites its
     * goodsCount, and its detailId is copied into the submit request.
     */
    private OrderRefundConfirmReq data;
    /**
     * Latest quote from the server, null until the first successful getdata; the plus and reason
     * taps check it before use.
     */
    private OrderRefund2ConfirmRes.DataDTO dataDTO;
    /**
     * Quantity being returned; the stepper guards keep it between 1 and dataDTO.maxGoodsCount.
     */
    private int count = 1;
    /**
     * Refund amount string sent on submit; each quote resets it to maxRefundPrice, and
     * showUpdataPrice replaces it with the user's value.
     */
    private String Price;

    /**
     * Uploaded media URLs, newest first, followed by an empty placeholder while the list has fewer
     * than three URLs.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Stays null until a quote includes an address or the user picks one; submit refuses to run
     * while it is null.
     */
    private String memberAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_order_refund2);
    }

    @Override
    protected void initView() {
        title.setText("退货退款");

        // The placeholder is added before the adapter is attached, so the first bind shows the add
        // tile. It also means the list is never empty when the delete and submit code read its
        // last element.
        imgs.add("");
        initRecyclerView();
        // Must be read before getdata, because the quote request sends this object.
        data = (OrderRefundConfirmReq) getIntent().getSerializableExtra("data");
        getdata();
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 50 after each edit; this listener does not itself
                // limit the input.
                textMax.setText(s.length() + "/50");
            }
        });
        // The return method is fixed text here, and the submit handler always sends
        // returnShippingEnum "POST".
        manner.setText("自行寄回");

        illustrate_view = new Illustrate_view(this, R.style.CustomDialog);


    }

    /**
     * Sends the current confirm request, including goodsCount, and fills the product, amount,
     * integral and address views from the reply. It runs once at start and again after each
     * quantity change. The loading indicator started here is stopped in the callback. Any amount
     * the user typed earlier is lost, because Price is reset to maxRefundPrice.
     */
    private void getdata() {
        startLoading("");
        CFApi.getInstance().getSerrvice().orderRefund2Confirm(getTag(), CFApplication.getInstance().getAccessToken(), data)
                .enqueue(new HandleCallBack<OrderRefund2ConfirmRes>() {
                    @Override
                    public void handleResponse(OrderRefund2ConfirmRes res) {
                        stopLoading();
                        if (BaseResponse.isSuccess(res)) {
                            if (res.data != null) {
                                dataDTO = res.data;
                                GlideUtils.loadImage(mContext, res.data.skuImage, img);
                                name.setText(res.data.goodsName);
                                tag.setText(res.data.skuName);
                                num.setText(count + "");
                                editPrice.setVisibility(View.VISIBLE);
                                priceMsg.setVisibility(View.VISIBLE);
                                // The hint and the displayed price both show the server's maximum
                                // for the current quantity.
                                priceMsg.setText("最多可输入商品金额¥" + res.data.maxRefundPrice);
                                Price = res.data.maxRefundPrice;
                                price.setText("¥ " + res.data.maxRefundPrice);
                                integral.setText("" + res.data.refundIntegral);
                                // Each stepper icon is greyed at its bound. For example, with
                                // maxGoodsCount 3 and count 3, reduce is active and plus is
                                // greyed.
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
                                // The address is filled in only when the quote carries one;
                                // otherwise memberAddressId keeps its previous value.
                                if (dataDTO.memberAddress != null) {
                                    memberAddressId = dataDTO.memberAddress.id;
                                    namephone.setText(dataDTO.memberAddress.consignee + "  " + dataDTO.memberAddress.mobile);
                                    address.setText(dataDTO.memberAddress.province + dataDTO.memberAddress.city + dataDTO.memberAddress.county + dataDTO.memberAddress.address);
                                }
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(res, OrderRefund2Activity.this);
                        }
                    }
                });
    }

    /**
     * Attaches the image adapter and a drag helper that reorders uploaded items in imgs.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        rechargeAdapter = new Adapter();
        recyclerView.setAdapter(rechargeAdapter);

        ItemDragTouchHelperCallback callback = new ItemDragTouchHelperCallback(new ItemDragTouchHelper() {
            @Override
            public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

                int sourcePosition = source.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                // Only two real URLs inside the list are swapped, so the empty placeholder never
                // leaves the end. For example, in ["c","b",""], dragging c onto b gives
                // ["b","c",""], while dragging c onto the placeholder is ignored.
                if (sourcePosition < imgs.size() && targetPosition < imgs.size()
                        && !imgs.get(sourcePosition).isEmpty() && !imgs.get(targetPosition).isEmpty()
                ) {
                    Collections.swap(imgs, sourcePosition, targetPosition);
                    rechargeAdapter.notifyItemMoved(sourcePosition, targetPosition);


                }


            }

            @Override
            public void onItemClear(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public void onItemSelect(RecyclerView.ViewHolder viewHolder) {


            }
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Handles taps on the form views. tv_right is bound to this method but has no case, so tapping
     * it does nothing.
     */
    @OnClick({R.id.manner, R.id.price, R.id.plus, R.id.reduce, R.id.reason, R.id.address, R.id.namephone, R.id.btn, R.id.iv_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.address:
            case R.id.namephone:
                // Request code 1 is matched in onActivityResult, which reads the chosen address.
                startActivityForResult(new Intent(mContext, AddressActivity.class), 1);
                break;
            case R.id.price:
                showUpdataPrice();
                break;
            case R.id.plus:
                // Needs a loaded quote to know the upper bound. The new count is written into the
                // request as a string, so the fresh quote recalculates the price and integral.
                if (dataDTO != null && count < dataDTO.maxGoodsCount) {
                    count++;
                    data.goodsCount = count + "";
                    getdata();
                }
                break;
            case R.id.reduce:
                // The lower bound is 1. No quote is needed, because the bound does not come from
                // the server.
                if (count > 1) {
                    count--;
                    data.goodsCount = count + "";
                    getdata();
                }
                break;
            case R.id.reason:
                // The reason choices come from the quote, so nothing opens before one has loaded.
                if (dataDTO != null) {
                    showreason();
                }
                break;

            case R.id.btn:
                // The reason is checked before the address, so the user sees at most one message
                // per tap.
                if (reason.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请选择退款原因");
                    return;
                }
                if (memberAddressId==null){
                    ToastUtil.showToast("请选择寄件地址");
                    return;
                }

                // This local data hides the field of the same name; this.data still refers to the
                // confirm request.
                OrderRefund2SubmitReq data = new OrderRefund2SubmitReq();
                data.detailId = this.data.detailId;
                data.goodsCount = this.count;
                // drop the trailing "add" placeholder before submitting
                if (imgs.get(imgs.size() - 1).isEmpty()) {
                    imgs.remove(imgs.size() - 1);
                }
                data.images = imgs;
                data.memberAddressId = memberAddressId;
                data.reason = reason.getText().toString();
                // Sends whatever Price last held: the server maximum, or a smaller amount accepted
                // in showUpdataPrice.
                data.refundPrice = Price;
                data.remark = edt.getText().toString();
                data.returnShippingEnum = "POST";
                startLoading("");
                CFApi.getInstance().getSerrvice().orderRefund2Submit(getTag(), CFApplication.getInstance().getAccessToken(), data)
                        .enqueue(new HandleCallBack<StringRes>() {
                            @Override
                            public void handleResponse(StringRes res) {
                                stopLoading();
                                // The placeholder is restored on every response, so the add tile
                                // comes back if the screen stays open after an error. For example,
                                // ["a","b"] becomes ["a","b",""], while three URLs stay as they
                                // are.
                                if (imgs.size()<3) {
                                    imgs.add(imgs.size(), "");
                                }

                                if (BaseResponse.isSuccess(res)) {
                                    ToastUtil.showToast("提交成功");
                                    // On success, res.data is passed as the refund id to the
                                    // detail screen. The same intent is set as the result with -1
                                    // (RESULT_OK) before this screen closes.
                                    Intent intent=new Intent(mContext,OrderRefund2DetailActivity.class);
                                    intent.putExtra("id",res.data);
                                    startActivity(intent);
                                    setResult(-1,intent);
                                    finish();
                                } else {
                                    BaseResponse.showErrorMessage(res, OrderRefund2Activity.this);
                                }
                            }
                        });

                break;


            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Opens a bottom sheet where the user enters a refund amount no larger than the quote's
     * maxRefundPrice.
     */
    private void showUpdataPrice() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View view = View.inflate(this, R.layout.updataprice_service, null);
        ImageView close = view.findViewById(R.id.close);
        // This EditText belongs to the sheet and hides the remark field of the same name.
        EditText edt = view.findViewById(R.id.edt);
        Button btn = view.findViewById(R.id.btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry does nothing, and text that Float.valueOf cannot parse is ignored
                // without a message; the sheet stays open in both cases.
                if (edt.length() > 0) {

                    float value;
                    try {
                        value = Float.valueOf(edt.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Compared as floats. For example, with maxRefundPrice "100.00", entering
                    // "120" shows the limit toast and keeps the sheet open, while "80" is
                    // accepted.
                    if (value > Float.valueOf(dataDTO.maxRefundPrice)) {

                        ToastUtil.showToast("金额不得超过" + dataDTO.maxRefundPrice);
                        return;
                    }
                    // Stores the text exactly as typed, such as "80.5", rather than the parsed
                    // float.
                    Price = edt.getText().toString();
                    price.setText("¥ " + Price);
                    bottomSheetDialog.dismiss();
                }
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }


    /**
     * Shows the quote's reasonList in a bottom sheet; picking one writes it into the reason view
     * and closes the sheet.
     */
    private void showreason() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View view = View.inflate(mContext, R.layout.orderrefundstatus_dialog, null);
        RecyclerView recyclerdView = view.findViewById(R.id.recyclerView);
        TextView title = view.findViewById(R.id.title);
        title.setText("退货原因");
        // The adapter receives the currently chosen reason text along with the list.
        OrderRefundAdapter adapter = new OrderRefundAdapter(reason.getText().toString());
        adapter.setOnFollowMemberCallBack(new OnFollowMemberCallBack() {
            @Override
            public void OnFollowMember(int position) {
                // The position indexes dataDTO.reasonList, the same list given to setNewData
                // below.
                reason.setText(dataDTO.reasonList.get(position));
                shareDialog.dismiss();
            }
        });
        recyclerdView.setAdapter(adapter);
        adapter.setNewData(dataDTO.reasonList);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();

    }

    /**
     * Three independent checks handle the photo picker result, the video picker result (code 17)
     * and the address picker result (code 1).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The picker runs in single mode, so only the first selected file is uploaded, and
            // only if it exists on disk.
            if (selectList.size() > 0) {
                final File file = new File(selectList.get(0).getPath());
                if (file.exists()) {
                    upload(file);
                }
            }
        }
        // This branch does not check resultCode; a cancelled pick with no intent is skipped by the
        // null check. Any exception while resolving the path is printed and dropped, so nothing is
        // uploaded.
        if (requestCode == 17 && data != null) {
            try {
                Uri uri = data.getData();
                String path = UserInforActivity.getRealPathFromUri(mContext, uri);
                Log.e("OOUUTT", path);
                final File file = new File(path);
                if (file.exists()) {
                    upload(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The non-short-circuit & evaluates both comparisons but gives the same result as &&. The
        // chosen record arrives in the "data" extra.
        if (requestCode == 1 & resultCode == RESULT_OK) {
            AddressRes.DataDTO.RecordsDTO recordsDTO = (AddressRes.DataDTO.RecordsDTO) data.getSerializableExtra("data");
            memberAddressId = recordsDTO.id;
            address.setText(recordsDTO.province + recordsDTO.city + recordsDTO.county + recordsDTO.address);
        }
    }

    /**
     * Uploads one file as a multipart part named "file" with the access token. On success the
     * returned URL is put at the front of imgs.
     */
    private void upload(File file) {
        startLoading("");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        CFApi.getInstance().getSerrvice().upload(getTag(), CFApplication.getInstance().getAccessToken(), fileBody).enqueue(new HandleCallBack<UploadRes>() {
            @Override
            public void handleResponse(UploadRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // Inserting at index 0 keeps the placeholder last. For example,
                        // ["b","a",""] plus c gives ["c","b","a",""]; the size check then drops
                        // the placeholder, leaving ["c","b","a"].
                        imgs.add(0, res.data.url);
                        if (imgs.size() > 3) {
                            imgs.remove(imgs.size() - 1);
                        }
                        rechargeAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, OrderRefund2Activity.this);
                }
            }
        });

    }

    /**
     * Binds each imgs entry to a tile: an empty entry shows the add icon, which opens a
     * picture-or-video chooser. A URL shows its image or a video snapshot with a delete button.
     * Deleting and picking both change the outer activity's imgs list, and new media reaches the
     * list through onActivityResult and upload.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.feedback_item, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The bind-time value is captured here, so the tap handler below decides by what this
            // row showed when it was bound.
            String s = imgs.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            // The placeholder row hides the delete button and shows the add icon.
            if (s.isEmpty()) {
                goodsHolder.img_sc.setVisibility(View.GONE);
                goodsHolder.img_sq.setImageDrawable(getResources().getDrawable(R.mipmap.icon_addimgandvideo));
            } else {
                // For .mp4 URLs a snapshot query is appended, so Glide loads a still JPEG frame
                // instead of the video.
                if (s.endsWith(".mp4")) {
                    GlideUtils.loadImage(mContext, s + "?x-oss-process=video/snapshot,t_1000,f_jpg,m_fast", goodsHolder.img_sq);
                } else {
                    GlideUtils.loadImage(mContext, s, goodsHolder.img_sq);
                }

                goodsHolder.img_sc.setVisibility(View.VISIBLE);
                goodsHolder.img_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's current position is read at tap time, so a row moved by a
                        // drag since it was bound removes its own entry.
                        int current = goodsHolder.getAdapterPosition();
                        // NO_POSITION means the row is being removed or laid out again, so the tap
                        // is ignored.
                        if (current == RecyclerView.NO_POSITION) {
                            return;
                        }
                        imgs.remove(current);
                        // A placeholder is added back only if the list no longer ends in one. For
                        // example, deleting b from ["c","b","a"] gives ["c","a",""], while
                        // deleting a from ["b","a",""] gives ["b",""].
                        if (!imgs.get(imgs.size() - 1).isEmpty()) {
                            imgs.add(imgs.size(), "");
                        }

                        notifyDataSetChanged();
                    }
                });
            }
            goodsHolder.img_sq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the add tile opens the chooser; tapping a row that shows an uploaded
                    // item does nothing.
                    if (s.isEmpty()) {
                        String[] items = {"图片", "视频"};
                        new CircleDialog.Builder(OrderRefund2Activity.this).
                                configDialog(new ConfigDialog() {
                                    @Override
                                    public void onConfig(DialogParams params) {
                                        params.animStyle = R.style.dialogWindowAnim;
                                    }
                                })
                                .setTitle("图片/视频").setTitleColor(Color.BLUE)
                                .setItems(items, new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (items[position].equals("图片")) {
                                            // Photos need only write permission, while the video
                                            // branch asks for write and read together.
                                            if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                choosePhoto();
                                            } else {
                                                // The explanation dialog stays up while the
                                                // permission request runs and is dismissed whether
                                                // it is granted or denied.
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
                                        } else {
                                            if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                chooseVideo();
                                            } else {
                                                illustrate_view.show();
                                                PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                                                    @Override
                                                    public void permissionGranted(@NonNull String[] permission) {
                                                        chooseVideo();
                                                        illustrate_view.dismiss();
                                                    }

                                                    @Override
                                                    public void permissionDenied(@NonNull String[] permission) {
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

        private void choosePhoto() {
            // Traced: a size of 1 gives 3, 2 gives 2, and 3 gives 3. Single selection mode still
            // returns one file, and onActivityResult uses only the first.
            int maxSelectNum = imgs.size() < 3 ? 4 - imgs.size() : 3;
            PictureSelector.create(OrderRefund2Activity.this).openGallery(PictureMimeType.ofImage())
                    .imageEngine(new GlideEngine())
                    .maxSelectNum(maxSelectNum)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(!SPUtils.getString("version").equals("0"))
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

        /**
         * Opens the system picker for external video content; the result comes back under request
         * code 17.
         */
        private void chooseVideo() {
            Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
            getAlbum.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(getAlbum, 17);
        }


        @Override
        public int getItemCount() {
            // The count includes the placeholder, so the add tile takes up a row.
            return imgs == null ? 0 : imgs.size();
        }

        /**
         * Each position gets its own view type, so RecyclerView never hands a row's view to a
         * different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        /**
         * Holds the preview image, which doubles as the add tile, and the delete button for one
         * imgs entry.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public ImageView img_sq;
            public ImageView img_sc;


            public GoodsHolder(View itemView) {
                super(itemView);
                img_sq = itemView.findViewById(R.id.img_sq);
                img_sc = itemView.findViewById(R.id.img_sc);


            }
        }
    }

}
