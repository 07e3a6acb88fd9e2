/*
 * Lists goods browsing records from the server in pages of 20, optionally limited by a begin day
 * and an end day chosen in a date picker. The first load, a pull-to-refresh and a new date all
 * fetch page 1 and replace the list, while load-more fetches the next page and appends it. getdata
 * reads pageNumber, beginTime and endTime at the moment it is called. It commits the page number
 * only when a successful reply arrives.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.GoodsFootprintAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetGoodsFootprintRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 浏览记录: which customers viewed which goods, 20 a page, optionally within a date range.
 */
public class FootprintsActivity extends BaseActivity {
    private GoodsFootprintAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvBegin;
    private TextView tvEnd;
    /**
     * The number of the last page loaded successfully, starting at 1.
     */
    private int pageNumber = 1;
    /**
     * Sent with every request, unchanged until the user picks a begin day; endTime works the same
     * way.
     */
    private String beginTime = "";
    private String endTime = "";

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_footprints);
    }

    @Override
    protected void initView() {
        tvBegin = findViewById(R.id.tv_begin);
        tvEnd = findViewById(R.id.tv_end);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        adapter = new GoodsFootprintAdapter();
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // getdata captures the incremented value before the request goes out, and the
                // decrement puts pageNumber back to the last loaded page. For example, with page 3
                // loaded, load-more requests page 4. If that request fails, pageNumber stays 3 and
                // the next load-more asks for page 4 again.
                pageNumber++;
                getdata();
                pageNumber--;
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Starting again from 1 makes the reply replace the adapter's data instead of
                // appending to it.
                pageNumber = 1;
                getdata();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvBegin.setOnClickListener(v -> pickDate(true));
        tvEnd.setOnClickListener(v -> pickDate(false));
        getdata();
    }

    private void pickDate(boolean begin) {
        new TimePickerBuilder(mContext, (date, v) -> {
            // Formats the picked date as a yyyy-MM-dd day string, such as 2020-05-07 for the 7th
            // of May 2020.
            String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
            if (begin) {
                beginTime = day;
                tvBegin.setText(day);
            } else {
                endTime = day;
                tvEnd.setText(day);
            }
            // A changed range restarts at page 1, so rows loaded under the old range are replaced.
            pageNumber = 1;
            getdata();
        }).setType(new boolean[]{true, true, true, false, false, false}).setDate(Calendar.getInstance()).build().show();
    }

    private void getdata() {
        startLoading("");
        // Captured so the reply knows which page it answers, whatever happens to pageNumber in the
        // meantime.
        final int page = pageNumber;
        CFApi.getInstance().getSerrvice().getGoodsFootprint(getTag(), CFApplication.getInstance().getAccessToken(), String.valueOf(page), "20", beginTime, endTime).enqueue(new HandleCallBack<GetGoodsFootprintRes>() {
            @Override
            public void handleResponse(GetGoodsFootprintRes res) {
                stopLoading();
                // Both finish calls run whichever gesture started the request, so neither the
                // header nor the footer is left spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (!BaseResponse.isSuccess(res)) {
                    BaseResponse.showErrorMessage(res, FootprintsActivity.this);
                } else if (res.data == null) {
                    ToastUtil.showToast("数据出错啦");
                } else {
                    List<GetGoodsFootprintRes.DataDTO.RecordsDTO> records = res.data.records;
                    // Only here does the requested page become the current one.
                    pageNumber = page;
                    if (page == 1) adapter.setNewData(records);
                    else adapter.addData(records);
                    // Only an empty page turns load-more off; a short page of, say, 7 records
                    // still allows another request.
                    if (records.isEmpty()) refreshLayout.finishLoadMoreWithNoMoreData();
                    // The empty view depends on everything the adapter holds, not on this page. An
                    // empty page 4 after three full pages leaves the list showing.
                    int empty = adapter.getData().isEmpty() ? View.VISIBLE : View.GONE;
                    findViewById(R.id.tv_no_data).setVisibility(empty);
                    findViewById(R.id.tv_no_data_tips).setVisibility(empty);
                }
            }
        });
    }
}
