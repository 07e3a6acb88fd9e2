/*
 * Shows the signed-in user's collected videos as a paged list with pull-to-refresh and load-more,
 * and lets the user select items and cancel their collection. initView builds the list and its
 * refresh listener, then loads page 1. Each gesture changes the page counter p before calling
 * getdata. The response either replaces or extends both the field data and the adapter's rows, and
 * a failed later page rolls p back. showSelect switches the adapter and the bottom bar into
 * selection mode. onClick either flags every loaded item or sends the flagged ids for cancellation
 * and then reloads from page 1.
 */
package com.lanvelia.chenfu.fragment;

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
import com.lanvelia.chenfu.adapter.Collect4VideoAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.CancelVideoCollectReq;
import com.lanvelia.chenfu.net.CollectVideoListRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏-视频
 *
 */
public class Collect4VideoFragment extends BaseFragment {

    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.selectAll)
    ImageView selectAll;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.line_bottom)
    LinearLayout lineBottom;
    private Collect4VideoAdapter collect4VideoAdapter;
    /**
     * Holds the last value given to showSelect, which is also forwarded to the adapter.
     */
    private boolean isSelect = false;
    /**
     * One-based page number sent with every list request. Load-more raises it before loading,
     * refresh and a successful cancel reset it to 1, and finishFailedLoad lowers it again after a
     * failed later page.
     */
    private int p = 1;
    /**
     * Replaced by a successful non-null page 1 response and extended by later pages, so it holds
     * every loaded item. Select-all and cancel both iterate this list.
     */
    private List<CollectVideoListRes.DataDTO> data = new ArrayList<>();
    /**
     * Flipped on each select-all tap; this is the value written into every loaded item's isselect
     * flag.
     */
    private boolean isselectAll=false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect4video;
    }

    @Override
    protected void initView() {

        initRecyclerView();
        // initRecyclerView has to run first, because the response handler calls methods on
        // collect4VideoAdapter, which it creates.
        getdata();
    }

    /**
     * Requests page p, 20 items per page, with the current access token. The callback updates
     * data, the adapter, the empty placeholders and the refresh indicators.
     */
    private void getdata() {
        startLoading("");

        CFApi.getInstance().getSerrvice().collectvideoList(getReqTag(),
                CFApplication.getInstance().getAccessToken(),
                String.valueOf(p),
                "20").enqueue(new HandleCallBack<CollectVideoListRes>() {
            @Override
            public void handleResponse(CollectVideoListRes response) {
                stopLoading();
                // unbind nulls the bound views when the view is destroyed, so a null here means
                // the response arrived too late and no view is touched.
                if (tvNoData == null) {
                    return;
                }
                if (BaseResponse.isSuccess(response)) {

                    if (response.data != null) {
                        // Page 1 replaces data with a copy of the response, and later pages append
                        // to it. For example, with p = 3 and 20 returned items, data grows by 20.
                        if (p == 1) {
                            data = new ArrayList<>(response.data);
                        } else {
                            data.addAll(response.data);
                        }
                        // An empty page tells the footer that nothing more can be loaded.
                        if (response.data.size() == 0 && refreshLayout != null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Only an empty first page shows the placeholders and clears the adapter;
                        // an empty later page keeps the rows already shown.
                        if (p == 1 && response.data.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            collect4VideoAdapter.setNewData(new ArrayList<>());
                        }
                        // Any returned rows hide the placeholders. The adapter is then reset on
                        // page 1 or extended on later pages, mirroring what happened to data
                        // above.
                        if (response.data.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            if (p == 1) {
                                collect4VideoAdapter.setNewData(response.data);
                            } else {
                                collect4VideoAdapter.addData(response.data);
                            }
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        // A success status with a null list is treated as a failed load: the user
                        // sees a toast and the page counter is rolled back.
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
     * Undoes the increment made by onLoadMore, so the page that failed is requested again next
     * time, and p never goes below 1. For example, a load-more at p = 4 that fails returns p to 3.
     * Both indicators are stopped because either gesture may have started the load.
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
     * Builds the adapter and wires both refresh gestures to getdata, with refresh and load-more
     * both enabled.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        collect4VideoAdapter = new Collect4VideoAdapter();
        recyclerView.setAdapter(collect4VideoAdapter);
        //智能刷新
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page before fetching. finishFailedLoad reverses this if the
                // request fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts from page 1, whose response replaces data and the adapter contents.
                p = 1;
                getdata();
            }
        });

    }

    /**
     * The bottom bar with the select-all and cancel controls is shown only while selection is on.
     * The same flag is passed to the adapter's chang.
     */
    public void showSelect(boolean isSelect200) {
        isSelect = isSelect200;
        if (isSelect200){
            lineBottom.setVisibility(View.VISIBLE);
        }else {
            lineBottom.setVisibility(View.GONE);
        }

        collect4VideoAdapter.chang(isSelect);
    }

    /**
     * Handles select-all and the cancel button; both act on every loaded item in data, not just
     * the visible rows.
     */
    @OnClick({R.id.selectAll, R.id.btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectAll:
                // Each tap flips the shared flag, swaps the select-all icon and applies the flag
                // to all loaded items.
                isselectAll=!isselectAll;
                if (isselectAll){
                    selectAll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                }else {
                    selectAll.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                }
                // Marks every loaded item, then redraws all rows.
                for (int i=0;i<data.size();i++){
                    data.get(i).isselect=isselectAll;
                }
                collect4VideoAdapter.notifyDataSetChanged();
                break;
            case R.id.btn:
                // Gathers the ids of every flagged item across all loaded pages into one cancel
                // request.
                CancelVideoCollectReq req=new CancelVideoCollectReq();
                for (int i=0;i<data.size();i++){
                    if (data.get(i).isselect){
                        req.videoId.add(data.get(i).id);
                    }
                }
                // Nothing is sent when no item is flagged.
                if (req.videoId.size()>0){
                    startLoading("");
                    CFApi.getInstance().getSerrvice().cancelVideoCollect(getReqTag(),CFApplication.getInstance().getAccessToken(),req).enqueue(new HandleCallBack<BaseResponse>() {
                        @Override
                        public void handleResponse(BaseResponse response) {
                            stopLoading();
                            if (BaseResponse.isSuccess(response)){
                                // On success the list reloads from page 1, so cancelled items drop
                                // out and data is rebuilt. On failure, the list and the current
                                // flags stay as they were.
                                p=1;
                                getdata();
                            }else {
                                BaseResponse.showErrorMessage(response, (BaseActivity) getActivity());
                            }
                        }
                    });
                }
                break;
        }
    }
}
