/*
 * Shows one type of integral records as a pull-to-refresh list, fetched from the server 20 at a
 * time into an IntegralAdapter. The page counter p is shared state. Refresh and UpData reset it to
 * 1, load-more raises it, and getdata reads it both to build the request and, in the callback, to
 * choose between replacing and appending. On a failed response, finishFailedLoad steps p back. The
 * record type travels in the fragment's arguments, so onCreate can restore it whichever
 * constructor was used.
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
import com.lanvelia.chenfu.adapter.IntegralAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.IntegralListRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class IntgralFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    private IntegralAdapter integralAdapter;
    /**
     * One-based page number, sent as a string. Page 1 means the response replaces the list, and
     * higher pages append.
     */
    private int p = 1;
    private String integralType;

    public IntgralFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    /**
     * The type is written to the arguments bundle as well as the field, so a fragment the system
     * recreates keeps it.
     */
    public IntgralFragment(String integralType) {
        this.integralType = integralType;
        Bundle args = new Bundle();
        args.putString("integralType", integralType);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to have been set, as the one-argument constructor does. Otherwise
        // getArguments() returns null here.
        integralType = getArguments().getString("integralType");
    }

    /**
     * Restarts from the first page, so the reply replaces the adapter contents instead of adding
     * to them.
     */
    public void UpData() {
        p = 1;
        getdata();
    }

    @Override
    protected void initView() {
        initRecyclerView();

        // The list and adapter are set up before the first fetch, because the callback writes into
        // integralAdapter.
        getdata();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intgral;
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        integralAdapter = new IntegralAdapter();
        recyclerView.setAdapter(integralAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 1 shown, load-more sets p to 2 and the reply is appended. If
                // it fails, finishFailedLoad returns p to 1, so the next load-more asks for page 2
                // again.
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

    private void getdata() {
        startLoading("");
        // Page size is fixed at "20", and p is read here when the request is built.
        CFApi.getInstance().getSerrvice().integrallist(getReqTag(), CFApplication.getInstance().getAccessToken(), String.valueOf(p), "20", integralType).enqueue(new HandleCallBack<IntegralListRes>() {
            @Override
            public void handleResponse(IntegralListRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // An empty page at any p marks the footer as having no more data. The null
                        // checks cover replies that arrive after unbind has cleared the view
                        // fields.
                        if (res.data.records.size() == 0 && refreshLayout != null)
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        // Only an empty first page shows the placeholder and empties the adapter.
                        // tvNoDataTips is bound and cleared together with tvNoData, so checking
                        // tvNoData covers both.
                        if (p == 1 && res.data.records.size() == 0 && tvNoData != null) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            integralAdapter.setNewData(new ArrayList<>());
                        }
                        // A non-empty page hides the placeholder, then replaces the list on page 1
                        // or appends to it on later pages.
                        if (res.data.records.size() > 0 && tvNoData != null) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            if (p == 1)
                                integralAdapter.setNewData(res.data.records);
                            else
                                integralAdapter.addData(res.data.records);
                        }
                        // The callback does not know whether a refresh or a load-more started the
                        // request, so it finishes both.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                        finishFailedLoad();
                    }
                } else {
                    // Requires the host activity to be a BaseActivity, since it is cast for the
                    // error display.
                    BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                    finishFailedLoad();
                }
            }
        });
    }

    /**
     * Undoes the increment from a failed load-more while keeping p at least 1. For example, a
     * failed page 3 leaves p at 2, and a failed page 1 stays at 1.
     */
    private void finishFailedLoad() {
        if (p > 1)
            p--;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
}
