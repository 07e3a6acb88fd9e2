/*
 * Shows the signed-in member's after-sales orders in a paged list with pull-to-refresh and
 * load-more, filtered by a keyword. Every load goes through getdata, which asks the service for 20
 * records of the page in pageNo and then replaces the list (page 1) or appends to it. Refresh,
 * keyword change, an item callback and an activity result each reset pageNo to 1 before calling
 * getdata, and load-more raises it first. The pageNo and loadGen fields are shared by all of these
 * paths: replies from an older page-1 load are dropped, and a failed load-more undoes its page
 * increment.
 */
package com.lanvelia.chenfu.fragment;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.OrderAfterSalesAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.GetMemberAfterSaleOrdersPageRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class OrderAfterSalesFragment extends BaseFragment implements OnItemClickCallBack{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initRecyclerView, so getdata and its reply handling need initView to have run
     * first.
     */
    private OrderAfterSalesAdapter orderAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    /**
     * Search keyword sent with every request; it starts empty and updata replaces it.
     */
    private String keyworld="";
    /**
     * One-based page of the next request; it stays 1 after a reset until load-more raises it.
     */
    private int pageNo = 1;
    /**
     * Counts the loads from page 1; a reply to a load started before the latest one is ignored.
     */
    private int loadGen;

    @Override
    protected void initView() {
        pageNo = 1;
        initRecyclerView();
        getdata();
    }

    /**
     * Only a page-1 load starts a new generation, so load-more requests share the generation of
     * the latest page-1 load.
     */
    private void getdata() {
        if (pageNo == 1) {
            loadGen++;
        }
        // Captured per request because the fields may change before the reply arrives.
        final int reqGen = loadGen;
        final int reqPage = pageNo;

        CFApi.getInstance().getSerrvice()
                .getMemberAfterSaleOrdersPage(getReqTag(), CFApplication.getInstance().getAccessToken(), String.valueOf(pageNo), "20",keyworld)
                .enqueue(new HandleCallBack<GetMemberAfterSaleOrdersPageRes>() {
                    @Override
                    public void handleResponse(GetMemberAfterSaleOrdersPageRes res) {
                        // A reply from an older generation is dropped. Example: generation 1 has a
                        // page-2 load in flight with reqGen 1; a pull-to-refresh raises loadGen to
                        // 2; the page-2 reply then sees 1 != 2 and returns, so it cannot append to
                        // the new list.
                        if (reqGen != loadGen) {
                            return;
                        }
                        if (BaseResponse.isSuccess(res)) {
                            if (res.data != null) {
                                // The view binding nulls these fields on unbind, so a reply that
                                // comes after the view is gone returns here without touching the
                                // views.
                                if (tvNoData == null || tvNoDataTips == null) {
                                    return;
                                }
                                // An empty page means there is nothing further, so the footer is
                                // switched to its no-more-data state; this also happens when page
                                // 1 is empty.
                                if (res.data.records.size() == 0 && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // When a fresh load (page 1) is empty, the placeholder is shown
                                // and the old rows are cleared, so results for an earlier keyword
                                // do not stay on screen.
                                if (reqPage == 1 && res.data.records.size() == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    tvNoDataTips.setVisibility(View.VISIBLE);
                                    orderAdapter.setNewData(new ArrayList<>());
                                }
                                // When the page has rows, the placeholder is hidden; page 1
                                // replaces the adapter data and later pages append to it.
                                if (res.data.records.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    tvNoDataTips.setVisibility(View.GONE);
                                    if (reqPage == 1) {
                                        orderAdapter.setNewData(res.data.records);
                                    } else {

                                        orderAdapter.addData(res.data.records);

                                    }
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                ToastUtil.showToast("数据出错啦");
                                finishFailedLoad(reqPage);
                            }
                        } else {
                            BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                            finishFailedLoad(reqPage);
                        }
                    }
                });
    }


    /**
     * Shared by both failure branches. Example: a load-more that raised pageNo from 2 to 3 fails,
     * so pageNo goes back to 2 and the next swipe asks for page 3 again. A page-1 failure leaves
     * pageNo at 1. Both spinners are stopped so the layout does not stay in its loading state.
     */
    private void finishFailedLoad(int reqPage) {
        if (reqPage > 1) {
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
        orderAdapter=new OrderAfterSalesAdapter(this);
        orderAdapter.setOnItemClickCallBack(this);
        recyclerView.setAdapter(orderAdapter);

        // Both gestures are routed to getdata through the listener below, which differs only in
        // how it sets pageNo.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(mClassicsHeader);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(mClassicsFooter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getdata();
            }
        });


    }


    /**
     * Stores the keyword. It reloads from page 1 only once the view is bound; before that,
     * initView makes the first load and it uses the stored keyword.
     */
    public void updata(String keyworld) {
        this.keyworld=keyworld;
        if(recyclerView!=null){
            pageNo=1;
            getdata();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void OnItemClick(String s) {

        // Any item callback, whatever its string, reloads the list from the first page.
        pageNo=1;
        getdata();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 2 that returns RESULT_OK causes a reload from page 1.
        if(requestCode==2&resultCode==RESULT_OK){

            pageNo = 1;
            getdata();
        }
    }

}
