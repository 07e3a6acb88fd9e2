/*
 * Browses goods by category, with a category list in one RecyclerView and a paged goods list in
 * the other. initView sets up both adapters and fetches the categories. The category response
 * picks the selected category, taking the id in MainActivity.category when one matches and
 * otherwise the first one, and only then loads goods. Every goods request reads the shared fields
 * categoryId, sortNum and pageNumber. Refresh, load-more, a category change and the sort headers
 * each adjust those fields and then call getdata.
 */
package com.lanvelia.chenfu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsSearchHistoryActivity;
import com.lanvelia.chenfu.adapter.ClassficationAdapter;
import com.lanvelia.chenfu.adapter.ClassficationGoodsAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.model.UserBean;
import com.lanvelia.chenfu.net.CategoryGoodsListRes;
import com.lanvelia.chenfu.net.CategoryListRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ClassificationFragment extends BaseFragment {


    @BindView(R.id.line_search)
    LinearLayout lineSearch;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_salesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.img_salesVolume)
    ImageView imgSalesVolume;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_price)
    ImageView imgPrice;


    private ClassficationAdapter classficationAdapter;
    private ClassficationGoodsAdapter classficationGoodsAdapter;

    private ArrayList<UserBean> list;
    /**
     * Categories from the last categoryList reply, in the same order as the rows of
     * classficationAdapter, where isselect marks the chosen one. It starts empty so the size
     * checks in onHiddenChanged pass over it before the first reply.
     */
    private List<CategoryListRes.DataDTO> data = new ArrayList<>();
    /**
     * Page number sent to categoryGoodsList, counted from 1, with the page size fixed at "20".
     */
    private int pageNumber = 1;
    /**
     * Sort code sent with each goods request: "0" at start, "1" after a sales-volume tap, and "3"
     * or "4" alternating on price taps.
     */
    private String sortNum = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        // Goods are not fetched here because getdata needs categoryId, which is set only when the
        // category reply is handled.
        getcategoryList();

    }

    private void initRecyclerView() {
        classficationGoodsAdapter = new ClassficationGoodsAdapter();
        recyclerView2.setAdapter(classficationGoodsAdapter);

        classficationAdapter = new ClassficationAdapter(this);
        recyclerView.setAdapter(classficationAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and finishFailedLoad moves it back if
                // the request fails.
                pageNumber++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the reply replace the adapter contents instead of
                // being appended.
                pageNumber = 1;
                getdata();
            }
        });

    }

    private void getdata() {
        startLoading("");
        // Sends the selected category, the sort code and the current page, with 20 items per page.
        CFApi.getInstance().getSerrvice().categoryGoodsList(getReqTag(), getToken(), categoryId, sortNum, String.valueOf(pageNumber), "20").enqueue(new HandleCallBack<CategoryGoodsListRes>() {
            @Override
            public void handleResponse(CategoryGoodsListRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        if (tvNoData == null) return;
                        // An empty page makes the footer show that there is no more data.
                        if (res.data.records.size() == 0)
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        // The placeholder appears only when the first page is empty. An empty
                        // later page keeps the items already shown. A non-empty page 1 replaces
                        // the list, and later pages append, so page 3 adds its 20 records after
                        // the 40 already shown.
                        if (pageNumber == 1 && res.data.records.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            classficationGoodsAdapter.setNewData(new ArrayList<>());
                        } if (res.data.records.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            if (pageNumber == 1) {
                                classficationGoodsAdapter.setNewData(res.data.records);
                            } else {
                                classficationGoodsAdapter.addData(res.data.records);
                            }
                        }


                        // Both indicators are finished because the request may have come from
                        // either refresh or load-more.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                    } else {
                        finishFailedLoad();
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    finishFailedLoad();
                    BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                }
            }
        });

    }

    /**
     * Undoes the increment made by onLoadMore, never going below 1. A failed page 3 sets
     * pageNumber back to 2, so the next load-more asks for page 3 again.
     */
    private void finishFailedLoad() {
        if (pageNumber > 1) pageNumber--;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void getcategoryList() {
        startLoading("");
        CFApi.getInstance().getSerrvice().categoryList(getReqTag(), getToken()).enqueue(new HandleCallBack<CategoryListRes>() {
            @Override
            public void handleResponse(CategoryListRes res) {
                stopLoading();
                // Returns without doing anything once the views are unbound, and the null data
                // list is only replaced after this check.
                if (type == null) return;
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        data = res.data;
                        //获取activiy
                        MainActivity mainActivity = (MainActivity)getActivity();
                        // With no requested category, the first category is selected if there is
                        // one. Otherwise every category whose id matches gets marked. If none
                        // matches, no row is marked and categoryId keeps its earlier value.
                        if(mainActivity.category.isEmpty()||data.size()<=0){
                            if(data.size()>0){
                                data.get(0).isselect = true;
                                categoryId = data.get(0).id;
                                type.setText(data.get(0).categoryName);
                            }
                        }else{
                            for (int i =0;i<data.size();i++){
                                if(data.get(i).id.equals(mainActivity.category)){
                                    data.get(i).isselect = true;
                                    categoryId = data.get(i).id;
                                    type.setText(data.get(i).categoryName);
                                }
                            }
                        }
                        getdata();
                        classficationAdapter.setNewData(data);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                }
            }
        });
    }

    /**
     * Id of the selected category, sent in every goods request. It is null until the category
     * reply or SetSelectItem sets it.
     */
    private String categoryId;

    /**
     * Marks position postion as the only selected category, updates the list and header text, and
     * reloads goods from page 1 with the current sort code. postion must be a valid index into
     * data.
     */
    public void SetSelectItem(int postion) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isselect = false;
        }
        data.get(postion).isselect = true;
        categoryId = data.get(postion).id;
        classficationAdapter.setNewData(data);
        type.setText(data.get(postion).categoryName);
        pageNumber = 1;
        getdata();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //获取activiy
        MainActivity mainActivity = (MainActivity)getActivity();
        // When the fragment becomes visible again and the categories are loaded, the category
        // named in MainActivity.category is selected. Each matching id calls SetSelectItem, which
        // sends its own goods request.
        if(!hidden &&!mainActivity.category.isEmpty()&&data.size()>0){
            for (int i =0;i<data.size();i++){
                if(data.get(i).id.equals(mainActivity.category)){
                    SetSelectItem(i);
                }
            }
        }
    }

    @OnClick({R.id.line_search, R.id.tv_salesVolume, R.id.img_salesVolume, R.id.tv_price, R.id.img_price})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_search:
                startActivity(new Intent(mContext, GoodsSearchHistoryActivity.class));
                break;
            // Each sales-volume tap sets sort code "1" and does not toggle it.
            case R.id.tv_salesVolume:
            case R.id.img_salesVolume:
                Reset();
                tvSalesVolume.setTextColor(getResources().getColor(R.color.cf_main_color));
                imgSalesVolume.setImageDrawable(getResources().getDrawable(R.mipmap.sort_select));
                sortNum = "1";
                pageNumber = 1;
                getdata();

                break;
            case R.id.tv_price:
            case R.id.img_price:
                Reset();
                tvPrice.setTextColor(getResources().getColor(R.color.cf_main_color));
                // Price taps alternate between codes: a tap while "3" is active gives "4", and any
                // other state gives "3". Starting from "0", taps give 3, 4, 3.
                if (sortNum.equals("3")) {
                    imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_slelct2));
                    sortNum = "4";
                } else {
                    imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_selelct));
                    sortNum = "3";
                }
                pageNumber = 1;
                getdata();
                break;
        }
    }

    /**
     * Puts both sort headers back to their unselected color and icon, so only the header tapped
     * after this call is highlighted.
     */
    private void Reset() {
        tvSalesVolume.setTextColor(getResources().getColor(R.color.cf_black));
        tvPrice.setTextColor(getResources().getColor(R.color.cf_black));
        imgSalesVolume.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect));
        imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect2));
    }
}
