/*
 * Searches members by keyword and sort type and lists the results 20 per page through
 * searchMember. initView builds the adapter and refresh layout and requests page p. Refresh sets p
 * to 1, load-more raises it, and updateData swaps the keyword and sort type and restarts from page
 * 1. Each request starts a loading indicator that the callback stops before reading the result.
 * The callback replaces the list on page 1, appends on later pages and shows the empty-state views
 * only for an empty first page; failures call finishFailedLoad, which steps p back so the same
 * page is retried.
 */
package com.lanvelia.chenfu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.UserSearchAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.SearchMemberRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class UserSearchFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;


    private UserSearchAdapter userSearchAdapter;
    /**
     * 1-based page number sent as a string; onLoadMore raises it before the request and
     * finishFailedLoad lowers it after a failure.
     */
    private  int p=1;
    /**
     * Sort order sent with every search; starts as "0" and is changed only by updateData.
     */
    private String sortType="0";
    /**
     * Search keyword, also kept in the arguments bundle under "keywords1" so that onCreate reads
     * the latest value.
     */
    private String keywords1;

    public UserSearchFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    public UserSearchFragment(String keywords) {
        // The keyword is stored as given, with no conversion, in both the field and the bundle.
        this.keywords1 = keywords;
        Bundle args = new Bundle();
        args.putString("keywords1", keywords1);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the keyword from the bundle; because updateData writes new keywords back there,
        // a recreated fragment searches the last keyword rather than the first.
        keywords1 = getArguments().getString("keywords1");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usersearch;
    }

    @Override
    protected void initView() {
        // The list and its adapter are set up before fetching, because the response handler writes
        // into userSearchAdapter.
        initRecyclerView();
        getdata();
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        userSearchAdapter = new UserSearchAdapter();
        recyclerView.setAdapter(userSearchAdapter);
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
                p=1;
                getdata();
            }
        });
    }


    private void getdata() {
        // handleResponse calls stopLoading as its first step, before any early return, so each
        // handled response ends the indicator.
        startLoading("");
        CFApi.getInstance().getSerrvice().searchMember(getReqTag(), getToken(),
                String.valueOf(p), "20", keywords1,sortType).enqueue(new HandleCallBack<SearchMemberRes>() {
            @Override
            public void handleResponse(SearchMemberRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)){

                    if (res.data != null){
                        // This null check runs before the footer is touched, so a response
                        // arriving after unbind changes neither views nor the refresh layout.
                        if (tvNoData == null)
                            return;
                        // An empty page of results puts the footer into its no-more-data state,
                        // for page 1 and later pages alike.
                        if (res.data.records.size() == 0) {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        // Only an empty first page shows the empty-state views and clears the
                        // list. Example: a keyword with no matches returns 0 records for p == 1,
                        // so the empty state appears.
                        if (p == 1 && res.data.records.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            userSearchAdapter.setNewData(new ArrayList<>());
                        }

                        if (res.data.records.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            // Page 1 replaces the list; page 2 appends its up to 20 results after
                            // the first page.
                            if (p == 1) {
                                userSearchAdapter.setNewData(res.data.records);
                            } else {
                                userSearchAdapter.addData(res.data.records);
                            }
                        }

                        // Both finish calls run because this one handler serves refresh and
                        // load-more alike.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                    }else {
                        // A success response without a data body counts as a failure and steps the
                        // page back.
                        ToastUtil.showToast("数据出错啦");
                        finishFailedLoad();
                    }
                }else {
                    // The host activity is cast to BaseActivity before the error is shown, so the
                    // fragment must be placed in one.
                    BaseResponse.showErrorMessage(res,(BaseActivity) getActivity());
                    finishFailedLoad();
                }
            }
        });

    }

    private void finishFailedLoad() {
        // If page 2 fails, p returns to 1, and the next load-more requests page 2 again; p never
        // drops below 1.
        if (p > 1)
            p--;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    public void updateData(String keywords,String sortType) {
        this.keywords1=keywords;
        // Writing the keyword back into the arguments keeps the value onCreate reads in step with
        // the search shown.
        getArguments().putString("keywords1", keywords1);
        this.sortType=sortType;
        // Any new keyword or sort type starts again at page 1, so the response replaces the old
        // results instead of appending to them.
        p=1;
        getdata();
    }
}
