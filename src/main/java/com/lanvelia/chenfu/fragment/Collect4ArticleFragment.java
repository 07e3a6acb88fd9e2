/*
 * Shows a paged list of collected articles with pull-to-refresh, pull-up loading and a
 * multi-select mode for removing entries. initView builds the list and requests the first page.
 * The refresh listener moves the page counter p and calls getdata, whose callback merges each
 * response into data and into the adapter. showSelect reveals the bottom bar that holds select-all
 * and the removal button, and onClick acts on the isselect flags of the items in data. A
 * successful removal resets p to 1 and reloads, so the shown list is rebuilt from the server
 * rather than edited in place.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.Collect4NewsAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.CancelNewsCollectReq;
import com.lanvelia.chenfu.net.Collect4NewsRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class Collect4ArticleFragment extends BaseFragment {
    /**
     * Created in initRecyclerView, so it is null until initView has run; showSelect and the
     * response handler rely on that order.
     */
    private Collect4NewsAdapter collect4NewsAdapter;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Written and read only by showSelect.
     */
    private boolean isSelect = false;

    /**
     * Page number sent with each list request. It starts at 1, rises by one on each pull-up,
     * returns to 1 on refresh or after a removal, and finishFailedLoad steps it back when a later
     * page fails.
     */
    private int p = 1;

    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.selectAll)
    ImageView selectAll;
    /**
     * Holds the items loaded so far. A first page replaces it and later pages are appended, so it
     * covers every loaded row. Select-all and removal read this list.
     */
    private List<Collect4NewsRes.DataDTO> data = new ArrayList<>();

    /**
     * Select-all toggle state; each tap flips it and copies it onto every loaded item.
     */
    private boolean isselectAll = false;
    @BindView(R.id.line_bottom)
    LinearLayout lineBottom;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect4news;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        getdata();
    }


    /**
     * Requests page p with a fixed page size of 20 and shows a loading indicator until the
     * callback runs. A successful response with data merges the page; null data or a failed
     * response goes to finishFailedLoad. Example: with pages 1 and 2 loaded, data holds 40 rows;
     * if the request for page 3 fails, p falls back to 2, so the next pull-up asks for page 3
     * again.
     */
    private void getdata() {
        startLoading("");
        CFApi.getInstance().getSerrvice().collectnewsList(getReqTag(), CFApplication.getInstance().getAccessToken(), String.valueOf(p), "20").enqueue(new HandleCallBack<Collect4NewsRes>() {
            @Override
            public void handleResponse(Collect4NewsRes res) {
                stopLoading();
                // The bound views are cleared on unbind, so a response that arrives after the view
                // is gone stops here; stopLoading above still runs.
                if (tvNoData == null) {
                    return;
                }
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        if (p == 1) {
                            // The copy keeps later appends to data from changing res.data. It
                            // holds the same item objects handed to the adapter, so isselect flags
                            // set through data land on those objects.
                            data = new ArrayList<>(res.data);
                        } else {
                            data.addAll(res.data);
                        }
                        // An empty page, first or later, tells the footer there is nothing more to
                        // load.
                        if (res.data.size() == 0 && refreshLayout != null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Only an empty first page shows the empty-state views and clears the
                        // adapter; an empty later page keeps the rows already shown.
                        if (p == 1 && res.data.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            collect4NewsAdapter.setNewData(new ArrayList<>());
                        }

                        if (res.data.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            if (p == 1) {
                                collect4NewsAdapter.setNewData(res.data);
                            } else {
                                collect4NewsAdapter.addData(res.data);
                            }
                        }

                        // Closes whichever of the refresh or load-more animations started this
                        // request.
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
     * Undoes the page step of a failed pull-up so the same page is retried, and p never drops
     * below 1. It also stops both indicators so the layout can accept another gesture.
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
        collect4NewsAdapter = new Collect4NewsAdapter();
        recyclerView.setAdapter(collect4NewsAdapter);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Both gestures end in getdata. The page counter is changed first because getdata reads p
        // when it builds the request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                p = 1;
                getdata();
            }
        });
    }

    /**
     * Shows the bottom bar when select is true and hides it otherwise, then passes the same flag
     * to the adapter's chang.
     */
    public void showSelect(boolean select) {
        isSelect = select;
        if (isSelect) {
            lineBottom.setVisibility(View.VISIBLE);
        } else {
            lineBottom.setVisibility(View.GONE);
        }
        collect4NewsAdapter.chang(isSelect);
    }

    /**
     * selectAll and btn share this handler and are told apart by view id.
     */
    @OnClick({R.id.selectAll, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectAll:
                isselectAll = !isselectAll;
                if (isselectAll) {
                    selectAll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                } else {
                    selectAll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                }
                // Walks data rather than the adapter, so every loaded row from all pages gets the
                // flag; notifyDataSetChanged then redraws the rows.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isselect = isselectAll;
                }

                collect4NewsAdapter.notifyDataSetChanged();
                break;
            case R.id.btn:
                // Gathers the ids of all flagged rows in load order. With none flagged, no request
                // is sent and nothing changes.
                CancelNewsCollectReq req = new CancelNewsCollectReq();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isselect) {
                        req.newsId.add(data.get(i).id);
                    }
                }
                if (req.newsId.size() > 0) {
                    startLoading("");
                    CFApi.getInstance().getSerrvice().cancelNewsCollect(getReqTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
                        @Override
                        public void handleResponse(BaseResponse response) {
                            stopLoading();
                            // On success the list reloads from page 1 so removed entries
                            // disappear; on failure the error is shown and the list stays as it
                            // was.
                            if (BaseResponse.isSuccess(response)) {
                                p = 1;
                                getdata();
                            } else {
                                BaseResponse.showErrorMessage(response, (BaseActivity) getActivity());
                            }
                        }
                    });
                }

                break;
        }
    }
}
