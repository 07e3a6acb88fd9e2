/*
 * Shows a paged product list for one category that can be sorted, filtered by price and refreshed
 * by pulling. Every query path (view setup, pull to refresh, load more, sort tab taps, the price
 * popup and UpData) changes the shared query fields p, sortNum, startAmount, endAmount and
 * searchkey, then calls getdata, which sends them to the selfList endpoint. A reply for page 1
 * replaces the adapter's data, and later pages are appended. A sequence counter drops replies that
 * belong to a page-1 query that has since been replaced. The generated binding class injects the
 * view fields and nulls them when it unbinds, which is why the response handler checks them before
 * touching views.
 */
package com.lanvelia.chenfu.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.SelfAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GoodsSearchRes;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class SelfFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_complex)
    TextView tvComplex;
    @BindView(R.id.img_complex)
    ImageView imgComplex;
    @BindView(R.id.tv_salesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.img_salesVolume)
    ImageView imgSalesVolume;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_price)
    ImageView imgPrice;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;

    private SelfAdapter selfAdapter;
    private PopupWindow mPop;
    /**
     * Current 1-based page number; load-more increments it before the request, and a failed
     * request rolls it back.
     */
    private int p = 1;
    /**
     * Price sorting alternates between "3" and "4" on repeated taps of the price tab.
     */
    private String sortNum = "0";//0综合1销量3、4价格
    /**
     * Price range bounds are sent as typed text; both return to "0" when the filter popup is
     * reset.
     */
    private String startAmount = "0";
    private String endAmount = "0";
    private String searchkey = "";
    private String categoryId;
    /**
     * Generation counter for page-1 queries; getdata bumps it only when p is 1, and each callback
     * compares its captured copy against it to discard stale replies.
     */
    private int reqSeq;

    public SelfFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    /**
     * Stores categoryId in the arguments bundle as well as the field, so an instance the system
     * recreates through the empty constructor gets it back in onCreate.
     */
    public SelfFragment(String categoryId) {
        this.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments().getString("categoryId");
    }

    @Override
    protected void initView() {
        // The adapter and refresh layout must exist before getdata runs, since its response
        // handler writes to both.
        initRecyclerView();
        getdata();
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        selfAdapter = new SelfAdapter();
        recyclerView.setAdapter(selfAdapter);
        //刷新
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadMore(true);//启用加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page; if that fails, finishFailedLoad moves p back
                // so the same page is asked for next time.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 also makes getdata start a new generation, so replies still
                // in flight are ignored.
                p = 1;
                getdata();
            }
        });
    }

    private void getdata() {
        startLoading("");
        // Only a new first-page query starts a new generation, and load-more pages keep the
        // current one so their replies are still accepted. Example: a sort tap sends page 1 with
        // seq 3, the user taps price before the reply arrives, seq becomes 4, and the late seq-3
        // reply is ignored.
        if (p == 1) {
            reqSeq++;
        }
        final int seq = reqSeq;
        // Captured so the reply is handled for the page it asked for, not for whatever p holds
        // when it arrives.
        final int reqPage = p;
        // Page size is fixed at "20"; all query values are sent as strings.
        CFApi.getInstance().getSerrvice().selfList(getReqTag(), CFApplication.getInstance().getAccessToken(),
                categoryId, String.valueOf(p), "20", searchkey, sortNum, startAmount, endAmount).enqueue(new HandleCallBack<GoodsSearchRes>() {
            @Override
            public void handleResponse(GoodsSearchRes data) {
                // Loading is stopped before the staleness check, so even a discarded reply ends
                // the loading indicator.
                stopLoading();
                if (seq != reqSeq) {
                    return;
                }
                if (BaseResponse.isSuccess(data)) {
                    if (data.data != null) {
                        // The binding's unbind nulls the view fields; a reply that lands after the
                        // view is gone returns here without touching views.
                        if (tvNoData == null) {
                            return;
                        }
                        //判断是否加载数据完毕
                        if (data.data.records.size() == 0) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // An empty first page means no results at all, so the empty-state views
                        // are shown and rows from the previous query are cleared; on a later page
                        // an empty result only marks the end of data.
                        if (reqPage == 1 && data.data.records.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            selfAdapter.setNewData(new ArrayList<>());
                        }
                        if (data.data.records.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            if (reqPage == 1) {
                                selfAdapter.setNewData(data.data.records);
                            } else {
                                selfAdapter.addData(data.data.records);
                            }
                        }
                        //结束刷新
                        if (refreshLayout != null) {
                            // Both are finished because the same handler serves pull-to-refresh
                            // and load-more replies.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                        finishFailedLoad();
                    }
                } else {
                    finishFailedLoad();
                    BaseResponse.showErrorMessage(data, (BaseActivity) getActivity());
                }
            }
        });
    }


    /**
     * Undoes the load-more increment so the failed page is retried; p is never taken below 1.
     * Example: load-more moves p from 2 to 3, the request fails, and p returns to 2.
     */
    private void finishFailedLoad() {
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Public entry point for a new search: sets the keyword and reloads from page 1, keeping the
     * current sort and price range.
     */
    public void UpData(String key) {
        searchkey = key;
        p = 1;
        getdata();
    }

    @OnClick({R.id.tv_complex, R.id.tv_salesVolume, R.id.tv_price, R.id.tv_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complex:
                // Reset clears the highlight from all three sort tabs before the tapped one is
                // marked; the filter tab keeps its own state.
                Reset();
                tvComplex.setTextColor(getResources().getColor(R.color.cf_main_color));
                imgComplex.setImageDrawable(getResources().getDrawable(R.mipmap.sort_select));
                sortNum = "0";
                p = 1;
                getdata();
                break;
            case R.id.tv_salesVolume:
                Reset();
                tvSalesVolume.setTextColor(getResources().getColor(R.color.cf_main_color));
                imgSalesVolume.setImageDrawable(getResources().getDrawable(R.mipmap.sort_select));
                sortNum = "1";
                p = 1;
                getdata();
                break;
            case R.id.tv_price:
                Reset();
                tvPrice.setTextColor(getResources().getColor(R.color.cf_main_color));
                // A tap coming from another sort always starts with "3"; each following tap flips
                // between "4" and "3" and swaps the arrow icon.
                if (sortNum.equals("3")) {
                    imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_slelct2));
                    sortNum = "4";
                } else {
                    imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_selelct));
                    sortNum = "3";
                }
                p = 1;
                getdata();
                break;
            case R.id.tv_filter:
                showpop();
                break;
        }
    }

    private void Reset() {
        tvComplex.setTextColor(getResources().getColor(R.color.cf_black));
        tvSalesVolume.setTextColor(getResources().getColor(R.color.cf_black));
        tvPrice.setTextColor(getResources().getColor(R.color.cf_black));
        imgComplex.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect));
        imgSalesVolume.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect));
        imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect2));
    }

    /**
     * Builds a new popup on every call and stores it in mPop; both button handlers read that field
     * when clicked, so they dismiss whatever popup it holds at that moment.
     */
    private void showpop() {
        View view = getLayoutInflater().inflate(R.layout.layout_pop_search, null);
        EditText edt_min = (EditText) view.findViewById(R.id.edt_min);
        EditText edt_max = (EditText) view.findViewById(R.id.edt_max);
        Button btn_reset = (Button) view.findViewById(R.id.btn_reset);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvFilter.setTextColor(getResources().getColor(R.color.cf_black));
                imgFilter.setImageDrawable(getResources().getDrawable(R.mipmap.filter_unselect));
                startAmount = "0";
                endAmount = "0";
                p = 1;
                getdata();
                mPop.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bounds must be non-empty before the filter is applied; the text is then
                // sent as typed.
                if (edt_min.length() == 0) {
                    ToastUtil.showToast("请输入最低价格");
                    return;
                }
                if (edt_max.length() == 0) {
                    ToastUtil.showToast("请输入最高价格");
                    return;
                }
                tvFilter.setTextColor(getResources().getColor(R.color.cf_main_color));
                imgFilter.setImageDrawable(getResources().getDrawable(R.mipmap.filter_selelct));
                startAmount = edt_min.getText().toString();
                endAmount = edt_max.getText().toString();
                p = 1;
                getdata();
                mPop.dismiss();
            }
        });
        // Width fills the parent; height is 185 dp converted to pixels for this device.
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                SystemUtil.dip2px(mContext, 185.0F));
        mPop.setOutsideTouchable(true);
        // Focusable lets the EditTexts take keyboard input, and with outside touch enabled,
        // tapping outside dismisses the popup without changing the filter.
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);//在line的正下方显示
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self;
    }
}
