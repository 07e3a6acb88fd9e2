/*
 * Shows the current user's balance records as a paged list with pull-to-refresh and load-more,
 * filtered by a year-month picked in a picker that the adapter's item callback opens. initView
 * sets the title, wires the list and fires the first request. Refresh resets pageNumber to 1,
 * load-more raises it, and a picked month resets it, each then calling getdata. getdata asks for
 * 20 records of that page and month, then either replaces the list on page 1 or appends to it. A
 * failed request steps pageNumber back so the next load-more asks for the same page again.
 */
package com.lanvelia.chenfu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.BalanceListAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.BalanceListRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements the adapter's item callback so that tapping an item opens the month picker.
 */
public class AccountDetailsActivity extends BaseActivity implements OnItemClickCallBack {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1; it never goes below 1 because only pages above 1 are
     * stepped back on failure.
     */
    private int pageNumber=1;
    private BalanceListAdapter balanceListAdapter;
    /**
     * Month filter in yyyy-MM form once the picker has set it; it is passed unchanged with every
     * request.
     */
    private String month="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_account_details);

    }

    @Override
    protected void initView() {
        title.setText("账户明细");
        initRecyclerView();
        getdata();
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Declares that the list's own size does not depend on its contents, so RecyclerView can
        // skip some layout work when items change.
        recyclerView.setHasFixedSize(true);
        balanceListAdapter = new BalanceListAdapter();
        balanceListAdapter.setOnItemClickCallBack(this);
        recyclerView.setAdapter(balanceListAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //load more
                pageNumber++;
                // pageNumber has already been raised, so getdata fetches the following page;
                // finishFailedLoad lowers it again if that request fails.
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //refresh
                pageNumber=1;
                // Going back to page 1 makes handleResponse replace the list instead of appending
                // to it.
                getdata();
            }
        });
    }
    private void getdata() {
        startLoading("");
        // The page size is fixed at "20", and the access token is read from the application at
        // each call rather than cached here.
        CFApi.getInstance().getSerrvice().balanceList(getTag(), CFApplication.getInstance().getAccessToken(),String.valueOf(pageNumber),"20",month).enqueue(new HandleCallBack<BalanceListRes>() {
            @Override
            public void handleResponse(BalanceListRes response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    if (response.data != null) {
                        // An empty page marks the footer as having no more data; for example, page
                        // 3 returning 0 records leaves the list untouched because neither branch
                        // below runs.
                        if (response.data.records.size()==0){
                            if (refreshLayout!=null){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Only an empty first page clears the adapter and shows the empty-state
                        // image and tip.
                        if (pageNumber==1&&response.data.records.size()==0){
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            balanceListAdapter.setNewData(new ArrayList<>());
                        }
                        if (response.data.records.size()>0){
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            // On page 1 the adapter gets setM and then the new records in place of
                            // the old ones; later pages are added after the rows already shown.
                            if (pageNumber==1){
                                balanceListAdapter.setM();
                                balanceListAdapter.setNewData(response.data.records);
                            }else {
                                balanceListAdapter.addData(response.data.records);
                            }
                        }
                        // Both indicators are finished whichever gesture started the request;
                        // refreshLayout is null once the binding's unbind has run, hence the
                        // check.
                        if (refreshLayout!=null){
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                        finishFailedLoad();
                    }
                } else {
                    BaseResponse.showErrorMessage(response,AccountDetailsActivity.this);
                    finishFailedLoad();
                }
            }
        });
    }

    /**
     * Undoes the page increment from onLoadMore, so a failed page 4 sets pageNumber back to 3,
     * while a failed page 1 stays at 1.
     */
    private void finishFailedLoad() {
        if (pageNumber>1){
            pageNumber--;
        }
        if (refreshLayout!=null){
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void OnItemClick(String type) {
        Calendar calendar=Calendar.getInstance();
        try {
            calendar.setTime(new Date());
        }catch (Exception e){};
        new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked month restarts paging at page 1 with the new filter.
                month=getTime(date);
                pageNumber=1;
                getdata();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true,true,false,false,false,false}).setLineSpacingMultiplier(2.0f).setDate(calendar).build().show();
    }
    /**
     * Formats in the default locale and time zone, for example a date in the fifth month gives a
     * month part of 05.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
}
