/*
 * Shows a paged member list for one category, fetched 20 per page from memberList with an optional
 * keyword. initView sets up the adapter and the refresh layout and loads page 1. A refresh resets
 * pageNo to 1, load-more raises it first, and updata stores a new keyword and reloads page 1 once
 * the view exists. The callback replaces the adapter data on page 1 and appends on later pages,
 * shows the empty-state views only for an empty first page, and finishes both spinners. Failures
 * go through finishFailedLoad, which lowers pageNo so the failed page is requested again.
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
import com.lanvelia.chenfu.adapter.MemberListAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.MemberListRes;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class UserManagementFragment extends BaseFragment {

    /**
     * Sent as-is as the category of each memberList request; onCreate replaces it with the value
     * from the arguments bundle.
     */
    private String category;
    /**
     * Starts empty and changes only through updata; every later page request reuses it.
     */
    private String keyworld = "";
    /**
     * 1-based page number; raised by onLoadMore before fetching, reset to 1 by refresh, initView
     * and updata, and lowered by finishFailedLoad.
     */
    private int pageNo = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;

    private MemberListAdapter memberListAdapter;

    public UserManagementFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    public UserManagementFragment(String category) {
        // The field and the bundle both get the result of StringUtils.toString, so they hold the
        // same value.
        this.category = StringUtils.toString(category);
        Bundle args = new Bundle();
        args.putString("category", this.category);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the category from the arguments, so a fragment the system recreates through the
        // no-arg constructor keeps its category.
        category = getArguments().getString("category");
    }

    @Override
    protected int getLayoutId() {
        // Uses the coupon layout, which must supply the four ids bound in
        // UserManagementFragment_ViewBinding.
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initView() {
        // Paging restarts at 1 whenever the view is built, even on an instance that had loaded
        // later pages.
        pageNo = 1;
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // The request carries pageNo as a string, page size 20, category and keyworld;
        // handleResponse runs later when the call completes.
        CFApi.getInstance().getSerrvice().memberList(getReqTag(), CFApplication.getInstance().getAccessToken(),
                String.valueOf(pageNo), "20", category,keyworld).enqueue(new HandleCallBack<MemberListRes>() {
            @Override
            public void handleResponse(MemberListRes res) {
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null){
                        // Any empty page switches the footer to no-more-data, whether it is page 1
                        // or a later page.
                        if (res.data.records.size() == 0) {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        // tvNoData is null once the bindings are cleared, so a response arriving
                        // after that changes no views and no adapter data.
                        if (tvNoData == null) return;
                        // Only an empty page 1 shows the empty-state views and clears the adapter;
                        // an empty page 2 leaves page 1's members in place.
                        if (pageNo == 1 && res.data.records.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            memberListAdapter.setNewData(new ArrayList<>());
                        }

                        if (res.data.records.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            // Example: on page 1 the records replace the list, while on page 2
                            // they are appended after the first 20 members.
                            if (pageNo == 1) {
                                memberListAdapter.setNewData(res.data.records);
                            } else {
                                memberListAdapter.addData(res.data.records);
                            }
                        }

                        // Both spinners are finished because this handler does not know whether a
                        // refresh or a load-more started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                    }else {
                        // A success code without a data body is treated the same as an error
                        // response.
                        ToastUtil.showToast("数据出错啦");
                        finishFailedLoad();
                    }
                }else {
                    // Assumes the host activity is a BaseActivity, since the cast fails otherwise.
                    BaseResponse.showErrorMessage(res,(BaseActivity) getActivity());
                    finishFailedLoad();
                }
            }
        });
    }

    private void finishFailedLoad() {
        // If loading page 4 fails, pageNo goes back to 3, so the next load-more asks for page 4
        // again; page 1 stays at 1.
        if (pageNo > 1) pageNo--;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        memberListAdapter = new MemberListAdapter();
        recyclerView.setAdapter(memberListAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Refresh and load-more share getdata; pageNo alone decides whether the result replaces or
        // extends the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo ++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getdata();
            }
        });
    }

    public void updata(String keyworld){
        this.keyworld = keyworld;
        // Before the view exists recyclerView is null, so only the keyword is saved and initView's
        // first load picks it up.
        if (this.recyclerView != null){
            pageNo = 1;
            getdata();
        }

    }


}
