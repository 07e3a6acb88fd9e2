/*
 * Shows a server list of entries for one status string and lets the user delete an entry by
 * tapping it. The status is kept in the arguments bundle so it can be read back in onCreate, and
 * it is passed both to the adapter and to every list request. The list is fetched from initView,
 * on every onResume and on pull-to-refresh, and each fetch replaces the adapter contents in full.
 * A tap that the adapter reports to OnItemClick sends a deleteApply request and, on success,
 * fetches the list again.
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
import com.lanvelia.chenfu.adapter.CardLIstAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.CardListRes;
import com.lanvelia.chenfu.net.DeleteApplyReq;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * Implements OnItemClickCallBack because it registers itself on the adapter, so item taps arrive
 * in OnItemClick.
 */
public class BusinessCardFragment extends BaseFragment implements OnItemClickCallBack {

    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CardLIstAdapter cardLIstAdapter;
    /**
     * Filter value sent with each cardList request and given to the adapter; it is set from the
     * constructor argument and again from the bundle in onCreate.
     */
    private String status;

    public BusinessCardFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    /**
     * Stores status both in the field and in the arguments bundle, so a fragment rebuilt through
     * the no-argument constructor still gets the same value in onCreate.
     */
    public BusinessCardFragment(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: arguments must have been set, since getArguments() is dereferenced
        // directly.
        status = getArguments().getString("status");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intgral;
    }

    @Override
    protected void initView() {
        // The adapter has to exist before getdata runs, because the response callback writes into
        // cardLIstAdapter.
        initRecyclerView();
        getdata();
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        cardLIstAdapter = new CardLIstAdapter(mContext, status);
        cardLIstAdapter.setOnItemClickCallBack(this);
        recyclerView.setAdapter(cardLIstAdapter);


        refreshLayout.setEnableRefresh(true);
        // Load-more stays off, so the empty onLoadMore is never used and each request returns the
        // whole list as one page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getdata();
            }
        });
    }

    /**
     * Requests the list for the current status with the access token, and stops both refresh
     * indicators before anything else so they end on every outcome.
     */
    private void getdata() {
        CFApi.getInstance().getSerrvice().cardList(getReqTag(),CFApplication.getInstance().getAccessToken(),status).enqueue(new HandleCallBack<CardListRes>() {
            @Override
            public void handleResponse(CardListRes res) {
                // The bound views are null before binding and after unbind, so a response that
                // arrives outside that window leaves the UI alone.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

                if (BaseResponse.isSuccess(res))
                {
                    if (res.data != null) {
                        if (tvNoData == null) {
                            return;
                        }
                        // An empty list shows the placeholder image and tip and gives the adapter
                        // a new empty list.
                        if (res.data.size() == 0)
                        {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            cardLIstAdapter.setNewData(new ArrayList<>());

                        }
                        else
                        {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            cardLIstAdapter.setNewData(res.data);
                        }

                    } else {
                        // A success with null data only shows a toast, and the adapter keeps
                        // whatever it showed before.
                        ToastUtil.showToast("数据出错啦");
                    }
                }
                else
                {
                    // Precondition: the host activity must be a BaseActivity, because of this
                    // cast.
                    BaseResponse.showErrorMessage(res,(BaseActivity) getActivity());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, so coming back to this screen shows the current server list.
        getdata();
    }

    @Override
    public void OnItemClick(String id) {
        DeleteApplyReq deleteApplyReq = new DeleteApplyReq();
        deleteApplyReq.id = id;
        startLoading("");
        CFApi.getInstance().getSerrvice().deleteApply(getTag(),CFApplication.getInstance().getAccessToken(),deleteApplyReq).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                // The overlay is dismissed before branching, so it is removed on both success and
                // failure.
                stopLoading();
                if (BaseResponse.isSuccess(response))
                {
                    ToastUtil.showToast("删除成功");
                    // Reloads the list after a successful delete, so the removed entry disappears.
                    getdata();
                }
                else
                {
                    BaseResponse.showErrorMessage(response,(BaseActivity)getActivity());
                }
            }
        });
    }
}
