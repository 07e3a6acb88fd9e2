/*
 * Shows the member's shopping cart: valid and invalid items are fetched together and fill two
 * lists, and a bottom bar shows the selected count and total. The cart response is kept in data,
 * and the items in its lists carry the isselect flags that select-all, delete, collect, settlement
 * and the total (changcheck) all read. The delivery address starts as the first saved address and
 * can be replaced by picking one in AddressActivity. An adapter callback either recalculates the
 * total or opens a spec picker built from the goods detail. Confirming the picker updates the cart
 * row on the server, and successful deletes and updates reload the whole cart.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.ShoppingCartAdapter;
import com.lanvelia.chenfu.adapter.ShoppingCartFailAdapter;
import com.lanvelia.chenfu.adapter.SkuAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.model.SkuBean;
import com.lanvelia.chenfu.net.AddressRes;
import com.lanvelia.chenfu.net.GoodsDetailRes;
import com.lanvelia.chenfu.net.MyCarsRes;
import com.lanvelia.chenfu.net.OrderReq;
import com.lanvelia.chenfu.net.ShoppingCarUpdateReq;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.SlideRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCarActivity extends BaseActivity implements OnFollowMemberCallBack {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView1)
    SlideRecyclerView recyclerView1;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.btn_collect)
    Button btnCollect;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_settleAccounts)
    Button btnSettleAccounts;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.line_fail)
    LinearLayout lineFail;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.failnum)
    TextView failnum;
    @BindView(R.id.selectAll)
    ImageView selectAll;
    @BindView(R.id.selectnum)
    TextView selectnum;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.selectprice)
    TextView selectprice;
    @BindView(R.id.preferential)
    TextView preferential;
    @BindView(R.id.btn_manage)
    Button btnManage;

    private boolean isPause = false;
    private ShoppingCartAdapter shoppingCartAdapter;
    private ShoppingCartFailAdapter shoppingCartFailAdapter;
    /**
     * Latest cart payload, replaced on every successful getdata. The delete, collect,
     * clear-invalid and select-all handlers return early while it is still null.
     */
    private MyCarsRes.DataDTO data;
    /**
     * Toggled by the select-all button, and each press writes the new value to every item in both
     * lists.
     */
    private boolean isselectAll = false;
    /**
     * Delivery address: the first record from initaddress or the record returned by
     * AddressActivity. Its id goes into the order at settlement.
     */
    private AddressRes.DataDTO.RecordsDTO datas;
    /**
     * True only when changcheck counted at least one selected, buyable valid item; settlement does
     * nothing while it is false.
     */
    private boolean isBuy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    protected void initView() {
        // initaddress and getdata only enqueue requests, so initRecyclerView runs before they
        // return. getdata's callback relies on that, because it writes straight into
        // shoppingCartAdapter.
        title.setText("购物车");
        initaddress();
        getdata();
        initRecyclerView();
    }



    private void initRecyclerView() {
        shoppingCartAdapter = new ShoppingCartAdapter();
        // Routes item actions from the valid-list adapter to OnFollowMember, which either
        // recalculates the total or opens the spec picker.
        shoppingCartAdapter.setOnShoppingCarCallBack(this);
        recyclerView1.setAdapter(shoppingCartAdapter);

        shoppingCartFailAdapter = new ShoppingCartFailAdapter();
        recyclerView2.setAdapter(shoppingCartFailAdapter);

    }

    private void getdata() {
        // The loading indicator is closed only in the response handler, so it covers the whole
        // round trip.
        startLoading("");
        CFApi.getInstance().getSerrvice().myCars(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<MyCarsRes>() {
            @Override
            public void handleResponse(MyCarsRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        data = res.data;
                        shoppingCartAdapter.setNewData(res.data.validList);
                        shoppingCartFailAdapter.setNewData(res.data.invalidList);
                        // The empty-cart image and tip appear only when both the valid and the
                        // invalid lists are empty.
                        if (res.data.validList.size() == 0 && res.data.invalidList.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                        } else {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                        }

                        // With no invalid items the whole invalid section is hidden, including its
                        // clear link. Otherwise the header shows the count, e.g. three invalid
                        // items give "失效商品 3 件".
                        if (res.data.invalidList.size() == 0) {
                            lineFail.setVisibility(View.GONE);
                        } else {
                            failnum.setText("失效商品 " + data.invalidList.size() + " 件");
                            lineFail.setVisibility(View.VISIBLE);
                        }
                        // The reloaded items bring their own selection flags, so the selected
                        // count and total are rebuilt from them.
                        changcheck();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, ShoppingCarActivity.this);
                }
            }
        });
    }


    private void initaddress() {
        startLoading("");
        // Asks for page "1" with "20" records and uses only the first one. With no saved address
        // the label keeps its layout text and datas stays null, so an order then goes out without
        // memberAddressId.
        CFApi.getInstance().getSerrvice().memberAddresslist(getTag(), CFApplication.getInstance().getAccessToken(), "1", "20").enqueue(new HandleCallBack<AddressRes>() {
            @Override
            public void handleResponse(AddressRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        if (res.data.records.size() > 0) {
                            datas = res.data.records.get(0);
                            address.setText(datas.city + datas.county);
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, ShoppingCarActivity.this);
                }
            }
        });

    }

    @OnClick({R.id.address, R.id.iv_back, R.id.btn_manage, R.id.clear, R.id.btn_settleAccounts, R.id.btn_collect, R.id.btn_delete, R.id.selectAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address:
                // Request code 1 is the one onActivityResult checks when reading back the chosen
                // address.
                startActivityForResult(new Intent(mContext, AddressActivity.class), 1);
                break;
            case R.id.selectAll:
                // The flag and icon flip before the null check, so they change even when no cart
                // has loaded yet.
                isselectAll = !isselectAll;
                if (isselectAll) {
                    selectAll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                } else {
                    selectAll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                }
                if (data == null) {
                    return;
                }
                // Invalid items are marked as well, so delete and collect include them. Settlement
                // and the total read only validList.
                for (int i = 0; i < data.validList.size(); i++) {
                    data.validList.get(i).isselect = isselectAll;
                }
                for (int i = 0; i < data.invalidList.size(); i++) {
                    data.invalidList.get(i).isselect = isselectAll;
                }
                shoppingCartAdapter.notifyDataSetChanged();
                shoppingCartFailAdapter.notifyDataSetChanged();
                changcheck();
                break;
            case R.id.btn_manage:
                // The current mode is read from the button text. Entering manage mode hides the
                // total bar and the settle button, shows collect and delete, and puts both
                // adapters into manage mode through chang(true).
                if (btnManage.getText().toString().equals("管理")){
                    btnManage.setText("完成");
                    line.setVisibility(View.GONE);
                    btnCollect.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.VISIBLE);
                    btnSettleAccounts.setVisibility(View.GONE);
                    shoppingCartAdapter.chang(true);
                    shoppingCartFailAdapter.chang(true);
                }else {
                    btnManage.setText("管理");
                    line.setVisibility(View.VISIBLE);
                    btnCollect.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                    btnSettleAccounts.setVisibility(View.VISIBLE);
                    shoppingCartAdapter.chang(false);
                    shoppingCartFailAdapter.chang(false);
                }

                break;
            case R.id.clear:
                deleteinvalid();
                break;
            case R.id.btn_settleAccounts:
                // Uses the same filter as changcheck (selected, not stockout, inventory flag
                // false), so the order matches the total shown. Each chosen row adds its cart id
                // to shoppingCarIdList and a matching qty/skuId entry to skuList.
                if (isBuy) {
                    OrderReq orderReq = new OrderReq();
                    if (datas != null) {
                        orderReq.memberAddressId = datas.id;
                    }
                    for (int i = 0; i < data.validList.size(); i++) {
                        if (data.validList.get(i).isselect && !data.validList.get(i).stockout && !data.validList.get(i).inventory) {
                            OrderReq.SkuListDTO skuListDTO = new OrderReq.SkuListDTO();
                            skuListDTO.qty = String.valueOf(data.validList.get(i).qty);
                            skuListDTO.skuId = data.validList.get(i).skuId;
                            orderReq.shoppingCarIdList.add(data.validList.get(i).id);
                            orderReq.skuList.add(skuListDTO);
                        }
                    }
                    Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                    // The whole request object travels as the "data" extra, which needs OrderReq
                    // to be Serializable or Parcelable for this putExtra overload.
                    intent.putExtra("data", orderReq);
                    startActivity(intent);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_delete:
                delete();
                break;
            case R.id.btn_collect:
                collect();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the ids of every invalid item, whatever their selection state, and reloads the cart on
     * success so the invalid section disappears.
     */
    private void deleteinvalid() {
        if (data == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.invalidList.size(); i++) {
            list.add(data.invalidList.get(i).id);
        }
        CFApi.getInstance().getSerrvice().shoppingCardelete(getTag(), CFApplication.getInstance().getAccessToken(), list).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("删除成功");
                    getdata();
                } else {
                    BaseResponse.showErrorMessage(response, ShoppingCarActivity.this);
                }
            }
        });
    }

    /**
     * Collects the selected ids from both lists. If nothing is selected, an empty list is still
     * sent to the server.
     */
    private void delete() {
        if (data == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.validList.size(); i++) {
            if (data.validList.get(i).isselect) {
                list.add(data.validList.get(i).id);
            }
        }
        for (int i = 0; i < data.invalidList.size(); i++) {
            if (data.invalidList.get(i).isselect) {
                list.add(data.invalidList.get(i).id);
            }
        }
        CFApi.getInstance().getSerrvice().shoppingCardelete(getTag(), CFApplication.getInstance().getAccessToken(), list).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("删除成功");
                    getdata();
                } else {
                    BaseResponse.showErrorMessage(response, ShoppingCarActivity.this);
                }
            }
        });
    }


    /**
     * Sends the same selection as delete, but the cart is not reloaded on success, so the items
     * stay in the lists.
     */
    private void collect() {
        if (data == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.validList.size(); i++) {
            if (data.validList.get(i).isselect) {
                list.add(data.validList.get(i).id);
            }
        }
        for (int i = 0; i < data.invalidList.size(); i++) {
            if (data.invalidList.get(i).isselect) {
                list.add(data.invalidList.get(i).id);
            }
        }
        CFApi.getInstance().getSerrvice().shoppingCaraddCollect(getTag(), CFApplication.getInstance().getAccessToken(), list).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("收藏成功");
                } else {
                    BaseResponse.showErrorMessage(response, ShoppingCarActivity.this);
                }

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inside this method the parameter data shadows the cart field. The chosen address arrives
        // as a RecordsDTO in the "data" extra and replaces datas, so the next settlement uses its
        // id.
        if (requestCode == 1 & resultCode == RESULT_OK) {
            datas = (AddressRes.DataDTO.RecordsDTO) data.getSerializableExtra("data");
            address.setText(datas.city + datas.county);
        }
    }


    @Override
    public void OnFollowMember(int pos) {
        // A pos of -1 means a selection changed and only the total needs rebuilding. Any other pos
        // is used directly as an index into validList.
        if (pos == -1) {
            changcheck();
        } else {
            getSku(data.validList.get(pos));
        }

    }

    /**
     * Detail of the goods whose specs are being edited, set by getSku and matched against by
     * change().
     */
    private GoodsDetailRes.DataDTO goodsDetail;

    /**
     * The spec groups parsed from skuAttr. Each group's skuIndex is the chosen option and becomes
     * one part of the lookup key in change().
     */
    private SkuBean skuBean;


    private void getSku(MyCarsRes.DataDTO.ValidListDTO validList) {
        startLoading("");
        // Loads the detail of the cart row's goodsId. If skuAttr is empty, the handler returns
        // without opening the picker.
        CFApi.getInstance().getSerrvice().goodsdetail(getTag(), CFApplication.getInstance().getAccessToken(), validList.goodsId, "Android").enqueue(new HandleCallBack<GoodsDetailRes>() {
            @Override
            public void handleResponse(GoodsDetailRes resObject) {
                stopLoading();
                if (BaseResponse.isSuccess(resObject)) {
                    if (resObject.data != null) {
                        goodsDetail = resObject.data;
                        String skuJson = StringUtils.toString(resObject.data.skuAttr);
                        if (skuJson.isEmpty()) {
                            return;
                        }
                        // Wraps the skuAttr text in an object under the key skuList, so fastjson
                        // can fill SkuBean.skuList from it.
                        skuJson = "{\"skuList\":" + StringUtils.toString(resObject.data.skuAttr) + "}";
                        skuBean = JSON.parseObject(skuJson, SkuBean.class);
                        // Picker state is reset on each opening: quantity starts at 1, not at the
                        // row's current qty, and skuId is empty until change() finds a match.
                        num = 1;
                        Index = "";
                        skuId = "";
                        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                        View contentView = View.inflate(mContext, R.layout.goodsdetail_sku, null);
                        skuimg = contentView.findViewById(R.id.img);
                        je = contentView.findViewById(R.id.je);
                        kc = contentView.findViewById(R.id.kc);
                        ImageView iv_close = contentView.findViewById(R.id.iv_close);
                        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                        ImageView jian = contentView.findViewById(R.id.jian);
                        TextView num_tv = contentView.findViewById(R.id.num);
                        ImageView jia = contentView.findViewById(R.id.jia);
                        Button addcar = contentView.findViewById(R.id.addcar);
                        Button buy = contentView.findViewById(R.id.buy);
                        // Only one action is offered here: the add-to-cart button is hidden and
                        // the buy button becomes a confirm button.
                        buy.setText("确定");
                        addcar.setVisibility(View.GONE);
                        buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Updates the cart row by its own id, using the quantity and skuId
                                // the picker holds at the moment of the click.
                                shoppingCarupdate(validList.id);
                                shareDialog.dismiss();

                            }
                        });
                        jian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The quantity never goes below 1. The plus button has no upper
                                // limit.
                                if (num == 1) {
                                    return;
                                }
                                num--;
                                num_tv.setText(num + "");
                            }
                        });
                        jia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                num++;
                                num_tv.setText(num + "");

                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                            }
                        });
                        skuimg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                                // Shows the image of the goods SKU whose skuItemIndex equals the
                                // current selection key.
                                for (int i = 0; i < resObject.data.skuList.size(); i++) {
                                    if (Index.equals(resObject.data.skuList.get(i).skuItemIndex)) {
                                        SystemUtil.show_dialog(mContext, resObject.data.skuList.get(i).imageUrl);
                                    }
                                }
                            }
                        });
                        if (resObject.data.imageList != null) {
                            if (resObject.data.imageList.size() > 0) {
                                GlideUtils.loadImage(mContext, resObject.data.imageList.get(0), skuimg);
                            }
                        }

                        // Every group starts on option 0, so the first key is "0" repeated once
                        // per group and joined by commas. change() is called right after to fill
                        // in price and stock.
                        for (int i = 0; i < skuBean.skuList.size(); i++) {
                            skuBean.skuList.get(i).skuIndex = 0;
                        }
                        SkuAdapter skuAdapter = new SkuAdapter();
                        skuAdapter.setOnItemClickCallBack(new OnItemClickCallBack() {
                            @Override
                            public void OnItemClick(String id) {
                                change();
                            }
                        });
                        recyclerView.setAdapter(skuAdapter);
                        skuAdapter.setNewData(skuBean.skuList);
                        change();
                        shareDialog.setContentView(contentView);
                        shareDialog.show();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(resObject, ShoppingCarActivity.this);
                }
            }
        });
    }

    /**
     * Price, stock and image views inside the picker sheet, reassigned on each opening so change()
     * writes to the sheet currently shown.
     */
    private RoundedImageView skuimg;
    private TextView je;
    private TextView kc;
    private String skuId;
    int num = 1;
    String Index = "";

    /**
     * Joins each group's skuIndex in list order with commas, e.g. two groups on options 1 and 0
     * give "1,0". Any goods SKU whose skuItemIndex equals that key updates the image, price, stock
     * text and skuId. With no match, the views and skuId keep their previous values.
     */
    private void change() {
        Index = "";
        for (int i = 0; i < skuBean.skuList.size(); i++) {
            if (Index.isEmpty()) {
                Index = String.valueOf(skuBean.skuList.get(i).skuIndex);
            } else {
                Index = Index + "," + skuBean.skuList.get(i).skuIndex;
            }
        }
        for (int i = 0; i < goodsDetail.skuList.size(); i++) {
            if (Index.equals(goodsDetail.skuList.get(i).skuItemIndex)) {
                GlideUtils.loadImage(mContext, goodsDetail.skuList.get(i).imageUrl, skuimg);
                je.setText(goodsDetail.skuList.get(i).salePrice + "");
                // An inventory of 0 shows the out-of-stock text. Any other amount shows the same
                // fixed stock text.
                if (goodsDetail.skuList.get(i).inventory == 0) {
                    kc.setText("暂时无货");
                } else {
                    kc.setText("库存9999件");
                }
                skuId = goodsDetail.skuList.get(i).id;
            }
        }

    }


    /**
     * Sends the row id, the quantity as a string and the chosen skuId. On success the cart is
     * reloaded, so the lists and the total show the change.
     */
    private void shoppingCarupdate(String id) {
        ShoppingCarUpdateReq shoppingCarUpdateReq = new ShoppingCarUpdateReq();
        shoppingCarUpdateReq.id = id;
        shoppingCarUpdateReq.quantity = String.valueOf(num);
        shoppingCarUpdateReq.skuId = skuId;
        startLoading("");
        CFApi.getInstance().getSerrvice().shoppingCarupdate(getTag(), CFApplication.getInstance().getAccessToken(), shoppingCarUpdateReq).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("修改成功");
                    getdata();
                } else {
                    BaseResponse.showErrorMessage(response, ShoppingCarActivity.this);
                }
            }
        });
    }


    /**
     * Counts rows, not units, and adds qty × salePrice for each selected, buyable valid row. For
     * example, qty 2 at 12.5 plus qty 1 at 3.0 gives count 2 and price 28.0. It also sets isBuy,
     * which decides whether settlement proceeds.
     */
    private void changcheck() {
        int count = 0;
        double price = 0;
        for (int i = 0; i < data.validList.size(); i++) {
            if (data.validList.get(i).isselect && !data.validList.get(i).stockout && !data.validList.get(i).inventory) {
                count++;
                price += data.validList.get(i).qty * data.validList.get(i).salePrice;
            }
        }
        if (count > 0) {
            isBuy = true;
        } else {
            isBuy = false;
        }
        selectnum.setText("已选 " + count + " 件,合计:");
        // The total is passed through SystemUtil.formatDouble2 before it is shown.
        selectprice.setText(String.valueOf(SystemUtil.formatDouble2(price)));
    }


}
