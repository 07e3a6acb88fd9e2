/*
 * Shows the signed-in member's shopping cart. It loads the first saved address and the cart from
 * the server, and puts valid and invalid items in two lists. It keeps a running count and total of
 * the selected purchasable items. The field data holds the last cart response, and the select-all,
 * collect, delete, settle and total code all read it. The field isBuy, set by changcheck, decides
 * whether settling opens the order page. An item callback with a row position opens a bottom sheet
 * to re-pick that item's SKU and quantity. The per-sheet fields num, Index and skuId are reset on
 * each opening and then sent by shoppingCarupdate.
 */
package com.lanvelia.chenfu.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.lanvelia.chenfu.activity.AddressActivity;
import com.lanvelia.chenfu.activity.OrderConfirmActivity;
import com.lanvelia.chenfu.adapter.ShoppingCartAdapter;
import com.lanvelia.chenfu.adapter.ShoppingCartFailAdapter;
import com.lanvelia.chenfu.adapter.SkuAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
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
public class ShoppingcartFragment extends BaseFragment implements OnFollowMemberCallBack {
    /**
     * Its label, "管理" or "完成", is the only record of whether manage mode is on; onClick compares
     * the text to decide which way to switch.
     */
    @BindView(R.id.btn_manage)
    Button btnManage;
    @BindView(R.id.selectAll)
    ImageView selectAll;
    @BindView(R.id.address)
    TextView address;
    /**
     * Row holding the selected count, total and settle button; it is hidden while manage mode is
     * on.
     */
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.btn_collect)
    Button btnCollect;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_settleAccounts)
    Button btnSettleAccounts;
    @BindView(R.id.selectnum)
    TextView selectnum;
    @BindView(R.id.selectprice)
    TextView selectprice;
    @BindView(R.id.preferential)
    TextView preferential;
    /**
     * Lists the valid items; its adapter reports taps back through OnFollowMember.
     */
    @BindView(R.id.recyclerView1)
    SlideRecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.failnum)
    TextView failnum;
    @BindView(R.id.clear)
    TextView clear;
    /**
     * Header for the invalid list; it is shown only when at least one invalid item exists.
     */
    @BindView(R.id.line_fail)
    LinearLayout lineFail;
    /**
     * Empty-cart image, shown only when both the valid and invalid lists are empty.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    private ShoppingCartAdapter shoppingCartAdapter;
    private ShoppingCartFailAdapter shoppingCartFailAdapter;
    /**
     * Last successful cart response, null until getdata succeeds. Select-all, delete, collect and
     * deleteinvalid return early while it is null.
     */
    private MyCarsRes.DataDTO data;
    /**
     * Address used for the order: record 0 of the address list, or the record returned by
     * AddressActivity. Its id becomes the order's memberAddressId.
     */
    private AddressRes.DataDTO.RecordsDTO datas;
    /**
     * kc, je and skuimg belong to the SKU sheet opened most recently; they are re-bound each time
     * a sheet is built, so change() always updates the current sheet.
     */
    private TextView kc;
    private TextView je;
    private RoundedImageView skuimg;
    /**
     * Goods detail behind the open SKU sheet; change() searches its skuList for the variant
     * matching Index.
     */
    private GoodsDetailRes.DataDTO data1;
    /**
     * Attribute groups parsed from skuAttr; each group's skuIndex is the option picked in that
     * group.
     */
    private SkuBean skuBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoppingcart;
    }

    @Override
    protected void initView() {
        // The address and cart requests run side by side, each with its own
        // startLoading/stopLoading pair. The adapters are created after the cart request is
        // enqueued, and its response handler fills them.
        initaddress(); //地址获取
        getdata();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Registering the fragment as callback routes checkbox changes and item taps to
        // OnFollowMember.
        shoppingCartAdapter = new ShoppingCartAdapter();
        shoppingCartAdapter.setOnShoppingCarCallBack(this);
        recyclerView1.setAdapter(shoppingCartAdapter);

        shoppingCartFailAdapter = new ShoppingCartFailAdapter();
        recyclerView2.setAdapter(shoppingCartFailAdapter);
    }

    /**
     * 获取购物车列表
     */
    private void getdata() {
        // Reloads the whole cart. On success it replaces data, feeds both adapters, toggles the
        // empty and invalid views, and recomputes totals. Delete, clear, update and re-showing the
        // tab all call it so the lists match the server.
        startLoading("");
        CFApi.getInstance().getSerrvice().myCars(getReqTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<MyCarsRes>() {
            @Override
            public void handleResponse(MyCarsRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        data = res.data;
                        shoppingCartAdapter.setNewData(res.data.validList);
                        shoppingCartFailAdapter.setNewData(res.data.invalidList);
                        // Example: 0 valid and 2 invalid items hide the empty-state views and show
                        // the header "失效商品 2 件".
                        if (res.data.validList.size() == 0 && res.data.invalidList.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                        } else {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                        }
                        if (res.data.invalidList.size() == 0) {
                            lineFail.setVisibility(View.GONE);
                        } else {
                            failnum.setText("失效商品 " + data.invalidList.size() + " 件");
                            lineFail.setVisibility(View.VISIBLE);
                        }
                        // Totals are recomputed after the adapters receive the new lists, so the
                        // count and sum reflect the freshly loaded selection flags.
                        changcheck();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    // Casts the host to BaseActivity, so this error path requires the fragment to
                    // sit in a BaseActivity.
                    BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                }
            }
        });
    }

    /**
     * 获取默认收件地址
     */
    private void initaddress() {
        // Requests page "1" of up to "20" addresses and treats record 0 as the default. With no
        // records, datas stays null and the label keeps its layout text. A non-success response is
        // ignored without a message.
        startLoading("");
        CFApi.getInstance().getSerrvice().memberAddresslist(getReqTag(), CFApplication.getInstance().getAccessToken(), "1", "20").enqueue(new HandleCallBack<AddressRes>() {
            @Override
            public void handleResponse(AddressRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        if (res.data.records.size() > 0) {
                            datas = res.data.records.get(0);
                            // The label is the city followed directly by the county, with no
                            // separator.
                            address.setText(datas.city + datas.county);
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                }
            }
        });
    }


    /**
     * Hiding only sets isPause. Showing the fragment again after a hide leaves manage mode and
     * reloads the cart. Nothing clears isPause, so every later re-show reloads as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isPause = true;
        } else if (isPause) {
            btnManage.setText("管理");
            line.setVisibility(View.VISIBLE);
            btnCollect.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            btnSettleAccounts.setVisibility(View.VISIBLE);
            shoppingCartAdapter.chang(false);
            shoppingCartFailAdapter.chang(false);
            getdata();
        }
    }

    /**
     * Handles the header, bottom-bar and invalid-list buttons.
     */
    @OnClick({R.id.btn_manage, R.id.btn_collect, R.id.btn_delete, R.id.address, R.id.btn_settleAccounts, R.id.clear, R.id.selectAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_manage:
                // The mode is read from the button text, so this literal must match the text set
                // here and in onHiddenChanged.
                if (btnManage.getText().toString().equals("管理")) {
                    btnManage.setText("完成");
                    line.setVisibility(View.GONE);
                    btnCollect.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.VISIBLE);
                    btnSettleAccounts.setVisibility(View.GONE);
                    shoppingCartAdapter.chang(true);
                    shoppingCartFailAdapter.chang(true);
                } else {
                    btnManage.setText("管理");
                    line.setVisibility(View.VISIBLE);
                    btnCollect.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                    btnSettleAccounts.setVisibility(View.VISIBLE);
                    shoppingCartAdapter.chang(false);
                    shoppingCartFailAdapter.chang(false);
                }

                break;
            case R.id.clear: //清除所有失效商品
                deleteinvalid();
                break;
            case R.id.btn_settleAccounts://结算

                // isBuy is true only when changcheck counted at least one selected in-stock item.
                // Otherwise the tap does nothing.
                if (isBuy) {
                    OrderReq req = new OrderReq();
                    if (datas != null) {
                        req.memberAddressId = datas.id;
                    }
                    // Uses the same filter as changcheck: the item must be selected, not stockout
                    // and not flagged inventory. Each counted item adds one entry to both
                    // shoppingCarIdList and skuList, keeping them parallel. Example: three
                    // selected items, one of them stockout, give two entries in each list.
                    for (int f = 0; f < data.validList.size(); f++) {
                        if (data.validList.get(f).isselect) {
                            if (!data.validList.get(f).stockout) {
                                if (!data.validList.get(f).inventory) { //判断是否库存和是否全选
                                    OrderReq.SkuListDTO dto = new OrderReq.SkuListDTO();
                                    dto.qty = String.valueOf(data.validList.get(f).qty);
                                    dto.skuId = data.validList.get(f).skuId;
                                    req.shoppingCarIdList.add(data.validList.get(f).id);
                                    req.skuList.add(dto);
                                }
                            }
                        }
                    }
                    // The assembled OrderReq travels to the confirm page as an extra under the key
                    // "data".
                    Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                    intent.putExtra("data", req);
                    startActivity(intent);
                }
                break;
            case R.id.selectAll: //全选
                // The flag and icon flip before the null check, so a tap before the cart loads
                // still toggles them.
                isselectAll = !isselectAll;
                if (isselectAll) {
                    selectAll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                } else {
                    selectAll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                }
                if (data == null) {
                    return;
                }
                // Select-all also marks invalid items, so delete and collect pick them up.
                // changcheck counts only valid items toward the totals.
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
            case R.id.address:
                Intent intent = new Intent(mContext, AddressActivity.class);
                // Request code 1 is the value onActivityResult checks to accept the picked
                // address.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_collect: //收藏
                collect();
                break;
            case R.id.btn_delete: //删除
                delete();
                break;
        }
    }

    /**
     * 删除所有失效商品
     */
    private void deleteinvalid() {
        // Sends the ids of every invalid item, whatever their selection state, to the same delete
        // endpoint delete() uses, then reloads on success.
        if (data == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.invalidList.size(); i++) {
            list.add(data.invalidList.get(i).id);
        }
        CFApi.getInstance().getSerrvice().shoppingCardelete(getReqTag(), CFApplication.getInstance().getAccessToken(), list).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("删除成功");
                    getdata();
                } else {
                    BaseResponse.showErrorMessage(response, (BaseActivity) getActivity());
                }
            }
        });
    }

    /**
     * 删除产品
     */
    private void delete() {
        // Gathers the cart ids of selected items from both lists. If nothing is selected, an empty
        // list is still sent. A success reloads the cart.
        List<String> list = new ArrayList<>();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.validList.size(); i++) {
            if (data.validList.get(i).isselect) {//判断是否选中
                list.add(data.validList.get(i).id);
            }
        }
        for (int i = 0; i < data.invalidList.size(); i++) {
            if (data.invalidList.get(i).isselect) {//判断是否选中
                list.add(data.invalidList.get(i).id);
            }
        }
        CFApi.getInstance().getSerrvice().shoppingCardelete(getReqTag(), CFApplication.getInstance().getAccessToken(), list).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("删除成功");
                    getdata();
                } else {
                    BaseResponse.showErrorMessage(response, (BaseActivity) getActivity());
                }
            }
        });
    }

    /**
     * 一键收藏
     */
    private void collect() {
        // Uses the same selection as delete(), but a success only shows a toast; the cart is not
        // reloaded, so the items stay in it.
        List<String> list = new ArrayList<>();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.validList.size(); i++) {
            if (data.validList.get(i).isselect) {//判断是否选中
                list.add(data.validList.get(i).id);
            }
        }
        for (int i = 0; i < data.invalidList.size(); i++) {
            if (data.invalidList.get(i).isselect) {
                list.add(data.invalidList.get(i).id);
            }
        }
        CFApi.getInstance().getSerrvice().shoppingCaraddCollect(getReqTag(), CFApplication.getInstance().getAccessToken(), list).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("收藏成功");
                } else {
                    BaseResponse.showErrorMessage(response, (BaseActivity) getActivity());
                }
            }
        });
    }

    /**
     * The Intent parameter named data shadows the cart field. The address page returns the chosen
     * record under "data", and it replaces datas for the next settle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1) & (resultCode == Activity.RESULT_OK)) {
            datas = (AddressRes.DataDTO.RecordsDTO) data.getSerializableExtra("data");
            address.setText(datas.city + datas.county);
        }
    }

    /**
     * Comma-joined option indices of the sheet's groups, e.g. "0,1", compared as text with each
     * variant's skuItemIndex.
     */
    String Index = "";
    /**
     * Quantity chosen in the sheet. It starts at 1 on each opening and is sent as the update's
     * quantity.
     */
    int num = 1;

    /**
     * The adapter passes -1 after a selection change, which only refreshes the totals. Any other
     * value is an index into data.validList, and it opens the SKU sheet for that row.
     */
    @Override
    public void OnFollowMember(int position) {
        if (position == -1) { //刷新选中价格
            changcheck();
        } else {
            getSku(data.validList.get(position));
        }
    }

    /**
     * Id of the variant last matched by change(). It stays "" if nothing matched and is sent that
     * way.
     */
    private String skuId;

    /**
     * 产品详情获取sku
     */
    private void getSku(MyCarsRes.DataDTO.ValidListDTO validList) {
        // Loads the goods detail for the tapped row. The sheet is built only when skuAttr is
        // non-empty; otherwise the tap shows nothing after loading ends.
        startLoading("");
        CFApi.getInstance().getSerrvice().goodsdetail(getReqTag(), CFApplication.getInstance().getAccessToken(), validList.goodsId, "Android").enqueue(new HandleCallBack<GoodsDetailRes>() {
            @Override
            public void handleResponse(GoodsDetailRes resObject) {
                stopLoading();
                if (BaseResponse.isSuccess(resObject)) {
                    if (resObject.data != null) {

                        data1 = resObject.data;

                        //sku显示
                        if (!StringUtils.toString(resObject.data.skuAttr).isEmpty()) {
                            // skuAttr is a JSON array in text form. Wrapping it as the value of
                            // "skuList" lets fastjson map it onto SkuBean.skuList.
                            String result = "{\"skuList\":" + StringUtils.toString(resObject.data.skuAttr) + "}";
                            skuBean = JSON.parseObject(result, SkuBean.class);

                            // Resets the per-sheet state so nothing carries over from an earlier
                            // sheet. The quantity starts at 1, not at the row's current qty.
                            num = 1;
                            Index = "";
                            skuId = "";

                            final BottomSheetDialog shareDialog;
                            shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                            View contentView = View.inflate(mContext, R.layout.goodsdetail_sku, null);
                            skuimg = contentView.findViewById(R.id.img);
                            je = contentView.findViewById(R.id.je);
                            kc = contentView.findViewById(R.id.kc);
                            ImageView iv_close = contentView.findViewById(R.id.iv_close);
                            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                            ImageView jian = contentView.findViewById(R.id.jian);
                            // This local TextView shadows the int field num. The listeners use
                            // ShoppingcartFragment.this.num for the count and num for its label.
                            TextView num = contentView.findViewById(R.id.num);
                            ImageView jia = contentView.findViewById(R.id.jia);
                            Button addcar = contentView.findViewById(R.id.addcar);
                            Button buy = contentView.findViewById(R.id.buy);
                            buy.setText("确定");
                            addcar.setVisibility(View.GONE);
                            // Confirm sends the update using this row's cart id and closes the
                            // sheet. The cart reloads in the update's callback.
                            buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shoppingCarupdate(validList.id);
                                    shareDialog.dismiss();
                                }
                            });
                            jian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Minus stops at 1. Plus, below, has no upper limit here.
                                    if (ShoppingcartFragment.this.num == 1) {
                                        return;
                                    }
                                    ShoppingcartFragment.this.num--;
                                    num.setText(ShoppingcartFragment.this.num + "");
                                }
                            });
                            jia.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShoppingcartFragment.this.num++;
                                    num.setText(ShoppingcartFragment.this.num + "");

                                }
                            });
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareDialog.dismiss();
                                }
                            });
                            // Tapping the image finds the variant whose skuItemIndex equals the
                            // current Index and shows its image in a large view.
                            skuimg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                                    for (int i = 0; i < resObject.data.skuList.size(); i++) {
                                        if (Index.equals(resObject.data.skuList.get(i).skuItemIndex)) {
                                            SystemUtil.show_dialog(mContext, resObject.data.skuList.get(i).imageUrl);
                                        }
                                    }
                                }
                            });

                            //默认显示第一张图

                            if (resObject.data.imageList != null && resObject.data.imageList.size() > 0) {
                                GlideUtils.loadImage(mContext, resObject.data.imageList.get(0), skuimg);
                            }

                            // Every group starts on option 0, so two groups give the initial Index
                            // "0,0".
                            for (int A = 0; A < skuBean.skuList.size(); A++) {
                                skuBean.skuList.get(A).skuIndex = 0; //默认选中第一个
                            }
                            SkuAdapter skuAdapter = new SkuAdapter();
                            // Each option tap reruns change(), which reads the groups' skuIndex
                            // values again from skuBean.
                            skuAdapter.setOnItemClickCallBack(new OnItemClickCallBack() {
                                @Override
                                public void OnItemClick(String id) {
                                    change();
                                }
                            });
                            recyclerView.setAdapter(skuAdapter);
                            skuAdapter.setNewData(skuBean.skuList);
                            // Fills the price, stock text, image and skuId before the sheet is
                            // shown.
                            change();

                            shareDialog.setContentView(contentView);
                            shareDialog.show();
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(resObject, (BaseActivity) getActivity());
                }
            }
        });
    }

    /**
     * Joins each group's skuIndex in list order into Index; for example, picks 0 and 2 give "0,2".
     * It then scans data1.skuList for entries with an equal skuItemIndex. A match loads that
     * entry's image, price and stock text and stores its id in skuId. If several entries match,
     * the last one wins. If none match, the views and skuId keep their earlier values.
     */
    private void change() {
        Index = "";
        for (int i = 0; i < skuBean.skuList.size(); i++) {
            if (Index.isEmpty()) {
                Index = skuBean.skuList.get(i).skuIndex + "";
            } else {
                Index = Index + "," + skuBean.skuList.get(i).skuIndex;
            }
        }
        for (int m = 0; m < data1.skuList.size(); m++) {
            if (Index.equals(data1.skuList.get(m).skuItemIndex)) {
                GlideUtils.loadImage(mContext, data1.skuList.get(m).imageUrl, skuimg);
                je.setText(data1.skuList.get(m).salePrice + "");
                // An inventory of 0 shows the out-of-stock text.
                if (data1.skuList.get(m).inventory == 0) {
                    kc.setText("暂时无货");
                } else {
                    kc.setText("库存" + "9999" + "件");
                }
                skuId = data1.skuList.get(m).id;
            }
        }
    }

    /**
     * 修改购物车
     */
    private void shoppingCarupdate(String id) {
        // Quantity comes from the num field and skuId from the last change() match. A success
        // reloads the cart so the row shows the new SKU and quantity.
        ShoppingCarUpdateReq req = new ShoppingCarUpdateReq();
        req.id = id;
        req.quantity = String.valueOf(num);
        req.skuId = skuId;
        startLoading("");
        CFApi.getInstance().getSerrvice().shoppingCarupdate(getReqTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("修改成功");
                    getdata();
                } else {
                    BaseResponse.showErrorMessage(response, (BaseActivity) getActivity());
                }
            }
        });
    }

    /**
     * Set when the fragment is hidden; it decides whether re-showing resets manage mode and
     * reloads.
     */
    private boolean isPause = false;
    /**
     * State of the header select-all toggle. Only the selectAll click changes it; per-item checks
     * do not update it.
     */
    private boolean isselectAll = false;
    /**
     * Only changcheck writes this; the settle button reads it.
     */
    private boolean isBuy = false;

    /**
     * Counts selected valid items that are neither stockout nor flagged inventory, and sums qty ×
     * salePrice over them. The count is of rows, not units: rows of 2 × 12.5 and 1 × 30 show "已选 2
     * 件" and 55 formatted by formatDouble2. It reads data without a null check, so callers run it
     * only after a cart has loaded.
     */
    private void changcheck() {
        Double priceall = 0.00;
        int zj = 0;
        for (int i = 0; i < data.validList.size(); i++) {
            if (data.validList.get(i).isselect) {//判断是否选中
                if (!data.validList.get(i).stockout) {
                    if (!data.validList.get(i).inventory) { //判断是否库存和是否全选
                        zj++;
                        priceall = priceall + data.validList.get(i).qty * data.validList.get(i).salePrice;
                    }
                }
            }
        }
        // This result gates the settle button in onClick.
        if (zj > 0) {
            isBuy = true;
        } else {
            isBuy = false;
        }
        selectnum.setText("已选 " + zj + " 件,合计:");
        selectprice.setText(SystemUtil.formatDouble2(priceall) + "");
    }
}
