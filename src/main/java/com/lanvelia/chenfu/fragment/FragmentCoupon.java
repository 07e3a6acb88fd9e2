/*
 * Shows the user's coupons for one status as a paged list with pull-to-refresh and load-more. The
 * status is stored in the fragment arguments, so it is available again when the fragment is
 * recreated. The status is sent with each request and handed to the adapter. The page counter p
 * drives getdata in the same way as in the video collection list: refresh resets it to 1,
 * load-more raises it, and finishFailedLoad lowers it after a failed later page. Each response
 * either replaces or extends the adapter rows, 20 per page.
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
import com.lanvelia.chenfu.adapter.CouponListAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.MemberCouponPageRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 我的优惠券
 *
 */
public class FragmentCoupon extends BaseFragment {
    /**
     * Filter sent with every coupon request and passed to CouponListAdapter; onCreate reloads it
     * from the arguments.
     */
    private String status;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number. It is raised by load-more, reset by refresh and lowered again when a
     * later page fails.
     */
    private int p = 1;

    private CouponListAdapter couponListAdapter;

    public FragmentCoupon() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    /**
     * Saves the status in the arguments bundle as well as the field, so a fragment rebuilt through
     * the no-argument constructor gets the same value back in onCreate.
     */
    public FragmentCoupon(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status used by the request and the adapter comes from the arguments, not from the
        // constructor's field write.
        status = getArguments().getString("status");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        getdata();
    }

    /**
     * Requests page p of coupons with this fragment's status, 20 per page, and updates the list
     * and the indicators from the response.
     */
    private void getdata() {
        startLoading("");
        CFApi.getInstance().getSerrvice()
                .memberCouponPage(getReqTag(),
                        CFApplication.getInstance().getAccessToken(),
                        String.valueOf(p), "20", status)
                .enqueue(new HandleCallBack<MemberCouponPageRes>() {
                    @Override
                    public void handleResponse(MemberCouponPageRes response) {
                        stopLoading();
                        if (BaseResponse.isSuccess(response)) {

                            if (response.data != null) {
                                // A null bound view means unbind already ran; the handler then
                                // returns before touching any view.
                                if (tvNoData == null) {
                                    return;
                                }
                                // The rows live in response.data.records. An empty page marks the
                                // footer as having no more data.
                                if (response.data.records.size() == 0 && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Only an empty first page shows the placeholders and clears the
                                // list.
                                if (p == 1 && response.data.records.size() == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    tvNoDataTips.setVisibility(View.VISIBLE);
                                    couponListAdapter.setNewData(new ArrayList<>());
                                }
                                // Rows hide the placeholders. Page 1 replaces the adapter
                                // contents, and later pages are appended.
                                if (response.data.records.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    tvNoDataTips.setVisibility(View.GONE);
                                    if (p == 1) {
                                        couponListAdapter.setNewData(response.data.records);
                                    } else {
                                        couponListAdapter.addData(response.data.records);
                                    }
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // A success status without data is handled like a failed load.
                                ToastUtil.showToast("\u6570\u636e\u51fa\u9519\u5566");
                                finishFailedLoad();
                            }

                        } else {
                            BaseResponse.showErrorMessage(response, (BaseActivity) getActivity());
                            finishFailedLoad();
                        }
                    }
                });
    }

    /**
     * Undoes onLoadMore's increment so the failed page is requested again, never letting p fall
     * below 1, and stops both indicators. For example, a failure at p = 2 returns p to 1.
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

        // The adapter receives the same status as the requests.
        couponListAdapter = new CouponListAdapter(status);
        recyclerView.setAdapter(couponListAdapter);
        //智能刷新
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; a failure rolls it back.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at page 1, and its response replaces the list.
                p = 1;
                getdata();
            }
        });

    }
}
