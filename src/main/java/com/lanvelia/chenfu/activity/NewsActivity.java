/*
 * Shows the user's own news articles, fetched with the access token, in a paged list with
 * pull-to-refresh and load-more, and lets the user publish, multi-select and delete them. initView
 * sets up the list and refresh layout and fetches page 1. Every fetch goes through getdata, which
 * reads the shared page counter p and merges the result into both the data list and the adapter.
 * Pull-down resets p to 1, load-more increments it, and a failed fetch steps it back. Deleting, or
 * returning from the publish screen with RESULT_OK, reloads from page 1.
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

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.MyNewsAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetMyNewsListRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity {

    /**
     * Mirrors the records shown in the adapter: page 1 replaces it and later pages append to it.
     * Delete and select-all read and write the isselect flags here, so it must stay in step with
     * the adapter's contents.
     */
    private List<GetMyNewsListRes.DataDTO.RecordsDTO> data = new ArrayList<>();
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_manage)
    Button btnManage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.selectAll)
    ImageView selectAll;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    private MyNewsAdapter myNewsAdapter;
    /**
     * 1-based page number sent with each request, with a page size of 20. Refresh, load-more,
     * delete and the publish result all reset or move it before calling getdata.
     */
    private int p = 1;
    @BindView(R.id.line_bottom)
    LinearLayout lineBottom;
    /**
     * Select-all state; it flips on each tap of selectAll and is copied into every record's
     * isselect.
     */
    private boolean isselectAll = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_news);
    }

    @Override
    protected void initView() {
        initRecyclerView();
        getdata();
    }

    /**
     * The refresh listener only adjusts p and calls getdata; getdata ends the refresh or load-more
     * animation in every outcome.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        myNewsAdapter = new MyNewsAdapter();
        recyclerView.setAdapter(myNewsAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if that request fails, finishFailedLoad undoes
                // this increment so the same page is retried.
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

    /**
     * Requests page p with 20 records. On success it updates the empty-state views, data and
     * adapter, then ends both animations; a failed or data-less response goes to finishFailedLoad
     * instead.
     */
    private void getdata() {
        startLoading("");
        CFApi.getInstance().getSerrvice().getMyNewsList(getTag(), CFApplication.getInstance().getAccessToken(), String.valueOf(p), "20").enqueue(new HandleCallBack<GetMyNewsListRes>() {
            @Override
            public void handleResponse(GetMyNewsListRes response) {
                NewsActivity.this.stopLoading();
                if (BaseResponse.isSuccess(response)) {
                    if (response.data != null) {
                        // An empty page disables further load-more until the next refresh; this
                        // also happens when page 1 is empty.
                        if (response.data.records.size() == 0) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // For page 1 the old rows are dropped first. An empty first page shows the
                        // no-data image and hint and gives the adapter an empty list.
                        if (p == 1) {
                            data.clear();
                            if (response.data.records.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                tvNoDataTips.setVisibility(View.VISIBLE);
                                myNewsAdapter.setNewData(new ArrayList<>());
                            }
                        }
                        // A non-empty page hides the empty-state views. Example: p=1 with 20
                        // records replaces the list, then p=2 with 5 records appends, leaving 25
                        // rows in both data and the adapter.
                        if (response.data.records.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            if (p == 1) {
                                // data is reassigned to the response's own list rather than
                                // refilled, so appends for page 2 and later go into that list.
                                data = response.data.records;
                                myNewsAdapter.setNewData(response.data.records);
                            } else {
                                data.addAll(response.data.records);
                                myNewsAdapter.addData(response.data.records);
                            }
                        }

                        // Both finish calls run whichever gesture started the request, so one path
                        // ends either animation. The null check covers a response that arrives
                        // after the views were unbound.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                    } else {
                        // A successful response with no data object is handled as a failed load.
                        ToastUtil.showToast("数据出错啦");
                        finishFailedLoad();
                    }
                } else {
                    BaseResponse.showErrorMessage(response, NewsActivity.this);
                    finishFailedLoad();
                }
            }
        });

    }

    /**
     * Ends the animations and steps p back so a retry asks for the same page; p never drops below
     * 1. Example: a failed load of page 3 leaves p at 2, and the next load-more asks for page 3
     * again.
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
     * All five clickable views share this handler and are told apart by id.
     */
    @OnClick({R.id.iv_back, R.id.btn, R.id.selectAll, R.id.btn_delete,R.id.btn_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn://发布文章
                // Request code 2000 is matched in onActivityResult to reload the list after
                // publishing.
                startActivityForResult(new Intent(mContext, RticleActivity.class), 2000);
                break;
            case R.id.btn_delete://删除文章
                // Collects the ids of records whose isselect is set. With nothing selected, an
                // empty list is still sent.
                List<String> id = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isselect) {
                        id.add(data.get(i).id);
                    }
                }
                // On success the list reloads from page 1, which replaces data and drops the
                // deleted rows; on failure the list is left unchanged.
                CFApi.getInstance().getSerrvice().deleteMyNews("", CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        if (BaseResponse.isSuccess(response)) {
                            p = 1;
                            getdata();
                        } else {
                            BaseResponse.showErrorMessage(response, NewsActivity.this);
                        }
                    }
                });
                break;
            case R.id.btn_manage://管理
                // The button's own label acts as the mode flag. Text 管理 switches to 完成, shows the
                // bottom bar, hides the publish button and passes true to the adapter's chang;
                // tapping again reverses all four.
                if (btnManage.getText().toString().equals("管理")) {
                    btnManage.setText("完成");
                    lineBottom.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.GONE);
                    myNewsAdapter.chang(true);
                } else {
                    btnManage.setText("管理");
                    lineBottom.setVisibility(View.GONE);
                    btn.setVisibility(View.VISIBLE);
                    myNewsAdapter.chang(false);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.selectAll://全选
                // Flips isselectAll, swaps the icon, writes the new value into every record and
                // redraws the whole list. Only records from pages loaded so far are affected.
                isselectAll = !isselectAll;
                if (isselectAll) {
                    selectAll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                } else {
                    selectAll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                }
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isselect = isselectAll;
                }
                myNewsAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 2000 reloads page 1; any other result leaves the
        // list as it is.
        if (requestCode == 2000 & resultCode == RESULT_OK) {
            p = 1;
            getdata();
        }
    }
}
