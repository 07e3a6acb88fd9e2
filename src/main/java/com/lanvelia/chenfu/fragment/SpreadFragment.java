/*
 * Shows a paged list of agent goods for one category, loaded 20 per page from getAgentGoodsPage
 * with an optional keyword. initView builds the adapter and the refresh layout and then fetches
 * page 1. Pull-to-refresh resets pageNo to 1, load-more raises it before fetching, and updata
 * swaps the keyword and reloads page 1. The response callback replaces the adapter data on page 1
 * or appends on later pages, toggles the empty-state views and ends both spinners. On an error or
 * a missing data body, finishFailedLoad steps pageNo back so the next load-more asks for the same
 * page again.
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
import com.lanvelia.chenfu.adapter.SpreadAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetAgentGoodsPageRes;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class SpreadFragment extends BaseFragment {

    /**
     * Sent unchanged as the category of every request; onCreate replaces it with the copy from the
     * arguments bundle.
     */
    private String category;
    /**
     * Starts empty; only updata changes it, and every later request, including load-more pages,
     * carries the new value.
     */
    private String keyworld = "";
    /**
     * 1-based page index, sent as a string; onLoadMore raises it before the request and
     * finishFailedLoad lowers it again if that request fails.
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

    private SpreadAdapter spreadAdapter;

    public SpreadFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    public SpreadFragment(String category) {
        // The value returned by StringUtils.toString is what goes into both the field and the
        // bundle, so the two always agree.
        this.category= StringUtils.toString(category);
        Bundle args = new Bundle();
        args.putString("category", this.category);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the bundled category, so a fragment the system restores through the no-arg
        // constructor gets the same category as the one first built.
        category = getArguments().getString("category");
    }

    @Override
    protected int getLayoutId() {
        // Shares the coupon layout, which must contain the four ids bound in
        // SpreadFragment_ViewBinding.
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initView() {
        // Resets paging so that a newly created view starts from page 1 even if this instance held
        // a higher pageNo.
        pageNo = 1;
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Each call sends the current pageNo, a fixed page size of 20, category and keyworld; the
        // result comes back asynchronously through handleResponse.
        CFApi.getInstance().getSerrvice().getAgentGoodsPage(getReqTag(), CFApplication.getInstance().getAccessToken(),
                String.valueOf(pageNo), "20", category,keyworld).enqueue(new HandleCallBack<GetAgentGoodsPageRes>() {
            @Override
            public void handleResponse(GetAgentGoodsPageRes res) {
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // An empty page of records puts the footer into its no-more-data state, on
                        // page 1 and on later pages alike.
                        if (res.data.records.size() == 0) {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        // A null tvNoData means the views were unbound before the response
                        // arrived, so the handler stops before touching any view or the adapter.
                        if (tvNoData == null) {
                            return;
                        }

                        // Only an empty first page shows the empty-state views and clears the
                        // list; an empty later page keeps the rows already loaded. Example: a
                        // keyword with no matches returns 0 records for page 1, so the list is
                        // emptied.
                        if (pageNo == 1 && res.data.records.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            spreadAdapter.setNewData(new ArrayList<>());
                        }

                        if (res.data.records.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            // Page 1 replaces the list, as after a refresh or a new keyword; page
                            // 3 is appended after the rows from pages 1 and 2.
                            if (pageNo == 1) {
                                spreadAdapter.setNewData(res.data.records);
                            } else {
                                spreadAdapter.addData(res.data.records);
                            }
                        }

                        // Both finish calls run because one handler serves refresh and load-more
                        // alike, and either gesture may have started this load.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                    } else {
                        // A success response with no data body is handled like a failed request.
                        ToastUtil.showToast("数据出错啦");
                        finishFailedLoad();
                    }
                } else {
                    // The host activity is cast to BaseActivity, so this fragment must be placed
                    // in a BaseActivity.
                    BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                    finishFailedLoad();
                }

            }
        });
    }

    private void finishFailedLoad() {
        // Undoes the step from onLoadMore: if page 3 fails, pageNo drops back to 2 and the next
        // load-more asks for page 3 again. Page 1 is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        spreadAdapter = new SpreadAdapter();
        recyclerView.setAdapter(spreadAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // One listener drives both gestures; both end in getdata, and only pageNo tells the
        // response handler whether to replace or append.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getdata();
            }
        });
    }

    public void updata(String keyworld) {
        this.keyworld = keyworld;
        // recyclerView is set only once the view is bound, so a keyword given earlier is just
        // stored and used by the first load in initView.
        if (this.recyclerView != null){
            pageNo = 1;
            getdata();
        }

    }
}
