/*
 * Shows one filtered list of agent orders, fetched twenty at a time through CFApi and paged with a
 * pull-to-refresh and load-more layout. initView builds the adapter and listeners and loads page
 * 1. Refresh resets the page counter p to 1 and load-more increments it; both then call getdata,
 * whose callback either replaces or appends adapter rows. A failed request undoes the increment
 * through finishFailedLoad. updata lets the parent swap the search keyword and reload from page 1.
 */
package com.lanvelia.chenfu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.AgentOrderAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetAgentOrdersPageRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class AgentOrderFragment extends BaseFragment {
    /**
     * Both filters go unchanged into every request. They come from the arguments Bundle in
     * onCreate, so the values survive re-creation through the no-arg constructor.
     */
    private String status;
    private String supStatus;

    public AgentOrderFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    public AgentOrderFragment(String status, String supStatus) {
        this.status = status;
        this.supStatus = supStatus;
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("supStatus", supStatus);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the fields with the Bundle copies, which is the only way they get filled when
        // the system used the no-arg constructor.
        status = getArguments().getString("status");
        supStatus = getArguments().getString("supStatus");
    }

    /**
     * Search keyword sent with each request; it stays empty until updata sets it.
     */
    private String keyworld = "";

    private AgentOrderAdapter orderAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;

    /**
     * Current page, counted from 1. It is sent as a string together with a fixed page size of 20.
     */
    private int p = 1;

    @Override
    protected void initView() {
        p = 1;
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        CFApi.getInstance().getSerrvice().getAgentOrdersPage(getReqTag(), CFApplication.getInstance().getAccessToken(), String.valueOf(p), "20", status, keyworld, supStatus)
                .enqueue(new HandleCallBack<GetAgentOrdersPageRes>() {
                    @Override
                    public void handleResponse(GetAgentOrdersPageRes res) {
                        // ButterKnife's unbind sets the bound views to null, so a null here means
                        // the view was torn down before the response arrived, and nothing should
                        // be touched.
                        if (tvNoData == null) {
                            return;
                        }
                        if (BaseResponse.isSuccess(res)) {
                            if (res.data != null) {
                                // An empty page tells the footer there is nothing more to load.
                                // updata clears that flag again with setNoMoreData(false).
                                if (res.data.records.size() == 0 && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }

                                // On an empty first page, show the empty-state views and clear
                                // rows left over from an earlier keyword.
                                if (p == 1 && res.data.records.size() == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    tvNoDataTips.setVisibility(View.VISIBLE);
                                    orderAdapter.setNewData(new ArrayList<>());
                                }
                                if (res.data.records.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    tvNoDataTips.setVisibility(View.GONE);
                                    // Page 1 replaces the list and later pages append to it. For
                                    // example, after a refresh p is 1, so 20 new rows replace
                                    // everything; a load-more with p at 2 adds rows 21 to 40.
                                    if (p == 1) {
                                        orderAdapter.setNewData(res.data.records);
                                    } else {
                                        orderAdapter.addData(res.data.records);
                                    }
                                }
                                // Stops both spinners, whichever of the two started this request.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                ToastUtil.showToast("数据出错啦");
                                finishFailedLoad();
                            }
                        } else {
                            BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                            finishFailedLoad();
                        }
                    }
                });
    }

    /**
     * Rolls the page back after a failed request, so the next load-more asks for the same page.
     * For example, load-more moves p from 2 to 3, the call fails, p returns to 2, and the next
     * load-more requests 3 again. Page 1 is never decremented.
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

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        orderAdapter = new AgentOrderAdapter();
        recyclerView.setAdapter(orderAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    /**
     * Stores the keyword even before the view is bound, so the first getdata call from initView
     * already uses it. Once the view is bound, it restarts at page 1 and re-enables the load-more
     * that an earlier empty page may have switched off.
     */
    public void updata(String keyworld) {
        this.keyworld = keyworld;
        if (recyclerView != null) {
            p = 1;
            refreshLayout.setNoMoreData(false);
            getdata();
        }
    }
}
