/*
 * Lists video search results for a keyword, 20 per page, with pull-to-refresh and load-more. The
 * keyword is also kept in the fragment arguments, so an instance rebuilt through the empty
 * constructor reads it back in onCreate. p is the page number: load-more raises it before the
 * request, and finishFailedLoad lowers it again. Page 1 replaces the adapter's data and later
 * pages append, while an empty first page shows the no-data image and tips. updateData changes the
 * keyword and sort order and reloads page 1.
 */
package com.lanvelia.chenfu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.VideoSearchAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.SearchVideoRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class VideoSearchFragment extends BaseFragment {


    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private int p = 1;

    private VideoSearchAdapter videoSearchAdapter;
    /**
     * Sort order sent with each search; starts as "0" and is replaced only through updateData.
     */
    private String sortType = "0";
    private String keywords1;

    public VideoSearchFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    /**
     * Puts the keyword in the arguments as well as the field, since the arguments survive when the
     * system recreates the fragment.
     */
    public VideoSearchFragment(String keywords1) {
        this.keywords1 = keywords1;
        Bundle args = new Bundle();
        args.putString("keywords1", keywords1);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keywords1 = getArguments().getString("keywords1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videosearch;
    }


    @Override
    protected void initView() {

        initRecyclerView();
        getdata();
    }

    private void initRecyclerView() {

        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        videoSearchAdapter = new VideoSearchAdapter();
        recyclerView.setAdapter(videoSearchAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh returns to page 1; load-more asks for the next page, and finishFailedLoad undoes
        // that step on failure.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                p++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                p = 1;
                getdata();
            }
        });


    }

    private void getdata() {
        startLoading("");

        CFApi.getInstance().getSerrvice().searchVideo(getReqTag(), getToken(), String.valueOf(p), "20", keywords1, sortType).enqueue(new HandleCallBack<SearchVideoRes>() {
            @Override
            public void handleResponse(SearchVideoRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) { // 数据正常
                    if (res.data != null) {
                        // When tvNoData is null, the response is dropped before any view or
                        // indicator is touched.
                        if (tvNoData == null)
                            return;
                        // An empty page finishes load-more with no more data. On page 1 it also
                        // clears the list and shows the no-data views. On a later page the list is
                        // kept and p is not lowered.
                        if (res.data.records.size() == 0) {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMoreWithNoMoreData();

                        }

                        if (p == 1 && res.data.records.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            videoSearchAdapter.setNewData(new ArrayList<>());
                        }

                        if (res.data.records.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);

                            if (p == 1)
                                videoSearchAdapter.setNewData(res.data.records);
                            else
                                videoSearchAdapter.addData(res.data.records);
                        }


                        // Both indicators are finished, whichever of them started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                        finishFailedLoad();
                    }
                } else { // 状态码有误或者业务失败
                    BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                    finishFailedLoad();
                }
            }
        });

    }

    /**
     * Steps p back after a failed load-more, for example 4 to 3, so the next load-more asks for
     * page 4 again; p 1 is left as it is.
     */
    private void finishFailedLoad() {
        if (p > 1)
            p--;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Keeps the arguments in step with the new keyword so a recreated instance searches the same
     * text; sortType is held only in the field.
     */
    public void updateData(String keywords1, String sortType) {
        this.keywords1 = keywords1;
        getArguments().putString("keywords1", keywords1);
        this.sortType = sortType;
        p = 1;
        getdata();
    }
}
