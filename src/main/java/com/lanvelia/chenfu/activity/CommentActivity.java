/*
 * Shows a paged list of one goods item's comments, with tab and sort filters, plus a bottom sheet
 * for picking a SKU and a quantity to buy or add to the cart. initView reads the optional intent
 * extras: "id" drives the comment list through getdata, "data" builds the SKU sheet through
 * showSku, and "addressId" triggers expressDetail. pageNum, sortType and type are shared by the
 * refresh listener, the tab listener and the sort buttons, and each of these sets or advances
 * pageNum before calling getdata. The sheet keeps the matched skuId and the quantity num, which
 * the buy and add-to-cart handlers read.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommentListAdapter;
import com.lanvelia.chenfu.adapter.SkuAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.model.SkuBean;
import com.lanvelia.chenfu.net.AddCarReq;
import com.lanvelia.chenfu.net.CommentListRes;
import com.lanvelia.chenfu.net.ExpressDetailRes;
import com.lanvelia.chenfu.net.GoodsDetailRes;
import com.lanvelia.chenfu.net.OrderReq;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.latest)
    TextView latest;
    @BindView(R.id.Default)
    TextView Default;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.line_home)
    LinearLayout lineHome;
    @BindView(R.id.line_customerservice)
    LinearLayout lineCustomerservice;
    @BindView(R.id.line_shoppingcart)
    LinearLayout lineShoppingcart;

    BottomSheetDialog shareDialog;

    /**
     * Quantity chosen in the SKU sheet. It starts at 1, the minus button never takes it below 1,
     * and it is sent as qty in the order request and as quantity in the cart request.
     */
    int num = 1;
    private CommentListAdapter commentListAdapter;
    private String addressId;
    private String id;
    @BindView(R.id.btn_no)
    Button btnNo;
    @BindView(R.id.btn_shoppingcart)
    Button btnShoppingcart;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    private GoodsDetailRes.DataDTO data;
    /**
     * Comma-joined skuIndex values of every attribute row, rebuilt by change() and compared with
     * skuItemIndex of each entry in data.skuList.
     */
    String Index = "";
    private SkuBean skuBean;
    /**
     * Id of the SKU matching the current selection, or null when none matches; both sheet buttons
     * do nothing while it is null.
     */
    private String skuId;
    private RoundedImageView skuimg;
    private TextView priceText;
    private TextView stockText;
    /**
     * 1-based page number sent with a page size of "20". Load-more increments it, and refresh, tab
     * changes and sort changes reset it to 1.
     */
    private int pageNum = 1;
    /**
     * "1" for the Default sort button and "2" for the latest button.
     */
    private String sortType = "1";
    /**
     * Tag of the selected tab, "1", "2" or "3", as set when the tabs are created in getdata.
     */
    private String type = "1";
    /**
     * Makes sure the three count tabs are added only once, from the first successful page-1
     * response.
     */
    private boolean firstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_comment);

    }

    @Override
    protected void initView() {
        title.setText("评论");
        addressId = getIntent().getStringExtra("addressId");
        id = getIntent().getStringExtra("id");
        data = (GoodsDetailRes.DataDTO) getIntent().getSerializableExtra("data");
        // The adapter and refresh listener are set up only when an id was passed.
        if (id != null) {
            initRecyclerView();
            getdata();
        }
        if (data != null) {
            initAddress();
            if (!StringUtils.toString(data.skuAttr).isEmpty()) {
                // skuAttr holds a bare JSON array, so it is wrapped as {"skuList":[...]} to let
                // fastjson map it onto SkuBean's skuList field.
                skuBean = JSON.parseObject("{\"skuList\":" + StringUtils.toString(data.skuAttr) + "}", SkuBean.class);
                showSku();
            }
        }
        if (addressId != null) {
            expressDetail(addressId);
        }
        tabTitle.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // A tab change keeps the current sortType and reloads from page 1, which replaces
                // the list in getdata.
                type = (String) tab.getTag();
                pageNum = 1;
                getdata();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        commentListAdapter = new CommentListAdapter();
        recyclerView.setAdapter(commentListAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more asks for the next page, refresh starts over at page 1; when a request fails,
        // finishFailedLoad undoes the increment.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getdata();
            }
        });
    }

    /**
     * Requests page pageNum of up to 20 comments for goods id with the current sortType and type.
     * A successful response with data updates the tab counts, the empty-state views and the
     * adapter, then ends any running refresh or load-more; other outcomes show an error and go
     * through finishFailedLoad.
     */
    private void getdata() {
        startLoading("");
        CFApi.getInstance().getSerrvice().goodscommentList(getTag(), CFApplication.getInstance().getAccessToken(),
                String.valueOf(pageNum), "20", id, sortType, type).enqueue(new HandleCallBack<CommentListRes>() {
            @Override
            public void handleResponse(CommentListRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // An empty page on any page number tells the layout there is nothing more
                        // to load.
                        if (res.data.orderCommentList.records.size() == 0) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                            }
                        }
                        // On page 1 an empty result clears the adapter and shows the empty-state
                        // image and tips, for example after switching to a tab with no matching
                        // comments.
                        if (pageNum == 1) {
                            if (res.data.orderCommentList.records.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                tvNoDataTips.setVisibility(View.VISIBLE);
                                commentListAdapter.setNewData(new ArrayList<>());
                            }
                            // The counts are read from this first response only, so later
                            // refreshes do not update the tab labels.
                            if (firstTime) {
                                tabTitle.addTab(tabTitle.newTab().setText(res.data.allCount + "\n全部").setTag("1"));
                                tabTitle.addTab(tabTitle.newTab().setText(res.data.havePictureCount + "\n有图").setTag("2"));
                                tabTitle.addTab(tabTitle.newTab().setText(res.data.favorableCommentCount + "\n好评").setTag("3"));
                                firstTime = false;
                            }
                        }
                        // A non-empty page hides the empty state; page 1 replaces all rows, so a
                        // refresh or filter change drops older pages, while later pages are
                        // appended.
                        if (res.data.orderCommentList.records.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            if (pageNum == 1) {
                                commentListAdapter.setNewData(res.data.orderCommentList.records);
                            } else {
                                commentListAdapter.addData(res.data.orderCommentList.records);
                            }

                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                        finishFailedLoad();
                    }
                } else {
                    BaseResponse.showErrorMessage(res, CommentActivity.this);
                    finishFailedLoad();
                }
            }
        });
    }

    /**
     * Rolls back the load-more increment so the next attempt asks for the same page again: a
     * failed page 3 sets pageNum back to 2, and the next load-more requests 3 again. Page 1 is
     * never decremented.
     */
    private void finishFailedLoad() {
        if (pageNum > 1) {
            pageNum--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * btnNo is shown only when the goods' expressType is 1; expressDetail applies the same rule
     * with the server's value and overrides this when it responds.
     */
    private void initAddress() {
        btnNo.setVisibility(View.GONE);
        if (data.expressType == 1) {
            btnNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the SKU bottom sheet once, without showing it; onClick shows it later. It needs data
     * and skuBean to be set, which initView guarantees before calling it.
     */
    private void showSku() {
        shareDialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View layout = View.inflate(this, R.layout.goodsdetail_sku, null);
        skuimg = layout.findViewById(R.id.img);
        priceText = layout.findViewById(R.id.je);
        stockText = layout.findViewById(R.id.kc);
        ImageView cancel = layout.findViewById(R.id.iv_close);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        ImageView jian = layout.findViewById(R.id.jian);
        // This local TextView hides the int field num, which is why the listeners below reach the
        // quantity as CommentActivity.this.num.
        TextView num = layout.findViewById(R.id.num);
        ImageView jia = layout.findViewById(R.id.jia);
        Button addcar = layout.findViewById(R.id.addcar);
        Button buy = layout.findViewById(R.id.buy);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens while the current selection matches no SKU.
                if (skuId == null) {
                    return;
                }
                OrderReq orderReq = new OrderReq();
                if (addressId != null) {
                    orderReq.memberAddressId = addressId;
                }
                OrderReq.SkuListDTO skuListDTO = new OrderReq.SkuListDTO();
                // The order carries a single SKU line with the chosen quantity; the address id is
                // attached only when one was passed in.
                skuListDTO.qty = String.valueOf(CommentActivity.this.num);
                skuListDTO.skuId = skuId;
                orderReq.skuList.add(skuListDTO);
                Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                intent.putExtra("data", orderReq);
                startActivity(intent);
                shareDialog.dismiss();
            }
        });
        addcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skuId == null) return;
                addshoppingcar();
            }
        });
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at 1; the plus button below has no upper limit.
                if (CommentActivity.this.num == 1) {
                    return;
                }
                CommentActivity.this.num--;
                num.setText("" + CommentActivity.this.num);
            }
        });
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.this.num++;
                num.setText("" + CommentActivity.this.num);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        skuimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a preview of the image for each SKU whose skuItemIndex equals the current
                // Index.
                for (int i = 0; i < data.skuList.size(); i++) {
                    if (Index.equals(data.skuList.get(i).skuItemIndex)) {
                        SystemUtil.show_dialog(mContext, data.skuList.get(i).imageUrl);
                    }
                }
            }
        });
        if (data.imageList != null && data.imageList.size() > 0) {
            GlideUtils.loadImage(mContext, data.imageList.get(0), skuimg);
        }
        // Every row's skuIndex is reset to 0 before the adapter shows the rows, so the first
        // change() builds an Index such as "0,0" for two rows.
        for (int i = 0; i < skuBean.skuList.size(); i++) {
            skuBean.skuList.get(i).skuIndex = 0;
        }
        SkuAdapter skuAdapter = new SkuAdapter();
        // Any item click in the SKU list reruns change(); the status string passed to the callback
        // is not used.
        skuAdapter.setOnItemClickCallBack(new OnItemClickCallBack() {
            @Override
            public void OnItemClick(String status) {
                change();
            }
        });
        recyclerView.setAdapter(skuAdapter);
        skuAdapter.setNewData(skuBean.skuList);
        // Running change() once here fills the image, price, stock and skuId for the starting
        // selection before the sheet can be opened.
        change();
        shareDialog.setContentView(layout);
    }

    /**
     * Sends the goods id, the matched skuId and the current quantity to the cart endpoint; on
     * success it shows a toast and opens the shopping cart screen.
     */
    private void addshoppingcar() {
        AddCarReq addCarReq = new AddCarReq();
        addCarReq.goodsId = id;
        addCarReq.skuId = skuId;
        addCarReq.quantity = String.valueOf(num);
        startLoading("");
        CFApi.getInstance().getSerrvice().shoppingCaradd(getTag(), CFApplication.getInstance().getAccessToken(), addCarReq).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    ToastUtil.showToast("添加成功");
                    startActivity(new Intent(mContext, ShoppingCarActivity.class));
                } else {
                    BaseResponse.showErrorMessage(res, CommentActivity.this);
                }
            }
        });
    }

    /**
     * Rebuilds Index from each row's skuIndex in list order, then picks the SKU with the same
     * skuItemIndex. If several match, the last one wins. If none match, skuId is cleared, while the
     * previous image, price and stock text stay as they were.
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
        skuId = null;
        for (int i = 0; i < data.skuList.size(); i++) {
            if (Index.equals(data.skuList.get(i).skuItemIndex)) {
                GlideUtils.loadImage(mContext, data.skuList.get(i).imageUrl, skuimg);
                priceText.setText("" + data.skuList.get(i).salePrice);
                if (data.skuList.get(i).inventory == 0) {
                    stockText.setText("暂时无货");
                } else {
                    stockText.setText("库存9999件");
                }
                skuId = data.skuList.get(i).id;
            }
        }
    }

    /**
     * Fetches express details for the address and sets btnNo visibility from the returned
     * expressType, the same way initAddress does with the goods data.
     */
    private void expressDetail(String addressId) {
        startLoading("");
        CFApi.getInstance().getSerrvice().expressDetail(getTag(), CFApplication.getInstance().getAccessToken(), addressId).enqueue(new HandleCallBack<ExpressDetailRes>() {
            @Override
            public void handleResponse(ExpressDetailRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        btnNo.setVisibility(View.GONE);
                        if (res.data.expressType == 1) {
                            btnNo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, CommentActivity.this);
                }
            }
        });
    }

    /**
     * The sort buttons set sortType, reload from page 1 and recolour both labels so the active one
     * is black. The bottom bar opens the home or cart screen, and the back button finishes this
     * screen.
     */
    @OnClick({R.id.latest, R.id.Default, R.id.line_home, R.id.line_customerservice, R.id.line_shoppingcart, R.id.btn_shoppingcart, R.id.btn_buy, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.latest:
                sortType = "2";
                pageNum = 1;
                getdata();
                latest.setTextColor(getResources().getColor(R.color.cf_black));
                Default.setTextColor(getResources().getColor(R.color.text_g));
                break;
            case R.id.Default:
                sortType = "1";
                pageNum = 1;
                getdata();
                latest.setTextColor(getResources().getColor(R.color.text_g));
                Default.setTextColor(getResources().getColor(R.color.cf_black));
                break;
            case R.id.line_home:
                Intent intent = new Intent();
                intent.setClass(mContext, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it are finished; the "page" extra of 0 is passed along.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("page", 0);
                startActivity(intent);
                break;
            // The customer service entry is bound, but clicking it does nothing.
            case R.id.line_customerservice:
                break;
            case R.id.line_shoppingcart:
                startActivity(new Intent(mContext, ShoppingCarActivity.class));
                break;
            case R.id.btn_shoppingcart:
            case R.id.btn_buy:
                // Both buttons open the same sheet, and only when skuAttr is non-empty, because
                // shareDialog is created only in that case. Without data nothing is shown.
                if (data != null && !StringUtils.toString(data.skuAttr).isEmpty()) {
                    shareDialog.show();
                }
                break;
        }
    }
}
