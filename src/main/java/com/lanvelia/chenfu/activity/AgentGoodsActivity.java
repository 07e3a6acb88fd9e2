/*
 * Lists the goods the user can act as agent for, grouped in category tabs, and lets the user
 * search, sort, filter and agent goods one at a time or a whole category at once. A category
 * request builds the tabs, and the tab listener, the search box, the sort headers, the filter
 * popup and the refresh layout all feed shared query fields (categoryId, keyword, sortNum,
 * isAgentGoods, page) into one list request. Every action that changes agent state ends by
 * reloading the list from page 1 or patching one row, then re-querying whether the category is
 * fully agented so the bulk button stays in step.
 */
package com.lanvelia.chenfu.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.AgentGoodsAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.net.AgentGoodsListRes;
import com.lanvelia.chenfu.net.AgentGoodsReq;
import com.lanvelia.chenfu.net.BooleanRes;
import com.lanvelia.chenfu.net.CategoryListRes;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's per-row callback, so a row's agent button lands in
 * OnFollowMember with that row's adapter position.
 */
public class AgentGoodsActivity extends BaseActivity implements OnFollowMemberCallBack {


    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tv_complex)
    TextView tvComplex;
    @BindView(R.id.tv_salesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_price)
    ImageView imgPrice;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.img_income)
    ImageView imgIncome;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.btn_agent)
    Button btnAgent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private AgentGoodsAdapter agentGoodsAdapter;
    /**
     * Tab titles in tab order: index 0 is the all-categories title, and each later index matches
     * the tab at the same position, so strings.get(tabPosition) gives that tab's label.
     */
    private ArrayList<String> strings= new ArrayList<>();

    private String isAgentGoods="";//是否代理   ""全部 0未代理 1 已代理

    /**
     * Holds the most recently created filter popup; each showpop call replaces it, and the item
     * listeners dismiss through this field.
     */
    private PopupWindow mPop;
    /**
     * 排序
     * 0：综合
     * 1：销量
     * 3/4：价格
     * 5/6：收益
     */
    private String  sortNum="";
    /**
     * Category id sent with every list and bulk-agent request; it is empty for the first,
     * all-categories tab, whose tag is set to "".
     */
    private String categoryId="";
    /**
     * 1-based page number for the list request, reset to 1 by every new query and incremented by
     * load-more.
     */
    private int page =1;

    @BindView(R.id.check)
    ImageView check;
    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * Mirrors the server's auto-agent flag, read from response.ext on each page-1 load and flipped
     * after a successful toggle request.
     */
    private boolean autoAgent=false;
    /**
     * True when the server reports every good in the current category as agented; while true, the
     * bulk agent button sends no request.
     */
    private boolean isAgentAllGoods=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_agent_goods);
    }

    @Override
    protected void initView() {
        // The adapter must exist before any list response arrives, because getdata writes results
        // straight into it.
        initRecyclerView();
        // Asynchronous: the tabs, and the strings entries the tab listener reads, only exist once
        // this request returns.
        getcategoryList();

        // This listener drives the data: picking a category clears sorting, the filter and the
        // keyword, then reloads page 1. The listener added in getcategoryList only restyles the
        // tab views.
        tabTitle.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Stored in the shared position field so isAgentAllGoods can label the bulk button
                // for this tab when its response arrives later.
                position = tab.getPosition();
                // The tag holds the category id set in getcategoryList, or "" for the first tab.
                categoryId= (String) tab.getTag();
                btnAgent.setText("一键代理"+strings.get(tab.getPosition()));
                // Reset restores only the header colours and arrows, so the sort code is cleared
                // separately just below.
                Reset();

                sortNum ="";
                tvFilter.setText("全部");
                tvFilter.setTextColor(getResources().getColor(R.color.cf_black));
                imgFilter.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect));
                isAgentGoods ="";

                edt.setText("");
                page=1;
                // Runs with the cleared keyword, default sort and unfiltered state set just above,
                // because getdata reads those fields when it is called.
                getdata();

                // Runs alongside the list request to set the bulk button's label and background
                // for the newly chosen category.
                isAgentAllGoods();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                          @Override
                                          public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                              // Only the keyboard's search action starts a query;
                                              // returning false leaves the event unconsumed for
                                              // any other handling.
                                              switch (actionId){
                                                  case EditorInfo.IME_ACTION_SEARCH:
                                                      page=1;
                                                      getdata();
                                                      break;
                                              }
                                              return false;
                                          }
                                      }
        );
    }

    /**
     * Asks whether every good in categoryId is already agented and stores the answer. It then
     * shows either the greyed "already agented" label or the active bulk-agent label, using the
     * title of the tab stored in position.
     */
    private void isAgentAllGoods() {
        CFApi.getInstance().getSerrvice().isAgentAllGoods(getTag(), CFApplication.getInstance().getAccessToken(),categoryId).enqueue(new HandleCallBack<BooleanRes>() {
            @Override
            public void handleResponse(BooleanRes response) {
                if (BaseResponse.isSuccess(response)){
                    isAgentAllGoods= response.data;
                    if (isAgentAllGoods){
                        btnAgent.setBackground(getResources().getDrawable(R.drawable.btn_bg_gary1));
                        btnAgent.setText("已代理"+strings.get(position));
                    }else {
                        btnAgent.setBackground(getResources().getDrawable(R.drawable.change_zi));
                        btnAgent.setText("一键代理"+strings.get(position));
                    }
                }else {
                    BaseResponse.showErrorMessage(response,AgentGoodsActivity.this);
                }

            }
        });


    }

    /**
     * Sets up the list and pull-to-refresh: pulling down restarts at page 1, while pulling up
     * requests the next page with the same query fields.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        agentGoodsAdapter = new AgentGoodsAdapter();
        agentGoodsAdapter.setOnFollowMemberCallBack(this);
        recyclerView.setAdapter(agentGoodsAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; if the request fails, getdata steps page back so
                // the same page is asked for again.
                page++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getdata();
            }
        });
    }

    /**
     * Fetches one page of 20 records using the current page, the search text, categoryId, sortNum
     * and isAgentGoods. Page 1 replaces the adapter contents and later pages append to them.
     */
    private void getdata() {
        startLoading("");
        CFApi.getInstance().getSerrvice().agentGoodsList(getTag(),CFApplication.getInstance().getAccessToken(), String.valueOf(page),"20",edt.getText().toString(),categoryId,sortNum,isAgentGoods).enqueue(new HandleCallBack<AgentGoodsListRes>() {
            @Override
            public void handleResponse(AgentGoodsListRes response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)){
                    if (response.data != null ){

                        // An empty page ends load-more for this query, whichever page was
                        // requested.
                        if (response.data.records.size()==0 && refreshLayout != null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Only a first page decides the empty-state views and refreshes the
                        // auto-agent flag from response.ext.
                        if (page==1){
                            if (response.data.records.size()==0){
                                tvNoData.setVisibility(View.VISIBLE);
                                tvNoDataTips.setVisibility(View.VISIBLE);
                                // Clears rows left over from the previous query so the empty state
                                // is not shown above stale goods.
                                agentGoodsAdapter.setNewData(new ArrayList<>());
                            }
                            autoAgent =response.ext;
                            if (response.ext){
                                check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                            }else {
                                check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                            }
                        }
                        if (response.data.records.size()>0){
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                                // Example: page 1 with 20 records replaces the list, then page 2
                                // with 5 records appends them for 25 rows in total.
                                if (page==1){
                                    agentGoodsAdapter.setNewData(response.data.records);
                                }else  {
                                    agentGoodsAdapter.addData(response.data.records);
                                }
                        }
                        // Stops both the refresh and the load-more indicators, since the same
                        // method serves both gestures.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }else {
                        ToastUtil.showToast("数据出错啦");
                    }
                }else {
                    BaseResponse.showErrorMessage(response,AgentGoodsActivity.this);
                }
                // Covers both an error response and a success with no data. In both cases the page
                // was not applied, so the indicators must also be stopped here.
                if (!BaseResponse.isSuccess(response) || response.data == null) {
                    // The page was not loaded, so the next load-more asks for it again.
                    if (page > 1) {
                        // Example: load-more moves page from 2 to 3 and the request fails, so page
                        // goes back to 2 and the next pull asks for 3 again. Page 1 is never
                        // lowered.
                        page--;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                }

            }
        });
    }

    /**
     * Builds the tabs from the category list, prepending an all-categories tab with an empty tag.
     * Each tab gets a custom view, and a second selection listener swaps the selected and
     * unselected styles on those views.
     */
    private void getcategoryList() {
        CFApi.getInstance().getSerrvice().categoryList(getTag(),CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<CategoryListRes>() {
            @Override
            public void handleResponse(CategoryListRes response) {
                if (BaseResponse.isSuccess(response)){
                    if (response.data != null ){
                        // Added before the loop so that the strings indices stay aligned with the
                        // tab positions.
                        strings.add("全部");
                        tabTitle.addTab(tabTitle.newTab().setText("全部").setTag(""));
                        for (int i = 0; i < response.data.size(); i++) {
                            strings.add(response.data.get(i).categoryName);
                            tabTitle.addTab(tabTitle.newTab().setText(response.data.get(i).categoryName).setTag(response.data.get(i).id));
                        }
                        // Custom views are set only after all tabs exist, so getTabView can read
                        // each tab's title from strings by index.
                        for (int i = 0; i < strings.size(); i++) {
                            tabTitle.getTabAt(i).setCustomView(getTabView(i));
                        }

                        tabTitle.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(XTabLayout.Tab tab) {
                                // Every tab has a custom view set just above, so getCustomView
                                // returns a view that contains tv1.
                                TextView tv1 = tab.getCustomView().findViewById(R.id.tv1);
                                tv1.setTextColor(getResources().getColor(R.color.cf_main_color));
                                tv1.setBackground(getResources().getDrawable(R.drawable.stroke_zi_fill));
                            }

                            @Override
                            public void onTabUnselected(XTabLayout.Tab tab) {
                                TextView tv1 = tab.getCustomView().findViewById(R.id.tv1);
                                tv1.setTextColor(getResources().getColor(R.color.cf_black));
                                tv1.setBackground(getResources().getDrawable(R.drawable.btn_bg_gary));
                            }

                            @Override
                            public void onTabReselected(XTabLayout.Tab tab) {

                            }
                        });
                    }
                    else {
                        ToastUtil.showToast("数据出错啦");
                    }
                }else {
                    BaseResponse.showErrorMessage(response,AgentGoodsActivity.this);
                }
            }
        });
    }

    /**
     * Index of the selected tab, shared with isAgentAllGoods, which reads strings.get(position)
     * when its response arrives.
     */
    private int position = 0;
    /**
     * One handler covers back, search, the sort headers, the filter, the bulk agent and cancel
     * buttons, and the auto-agent checkbox. Each price or income text and its arrow image share a
     * case, so either one toggles the same sort.
     */
    @OnClick({R.id.iv_back, R.id.btn, R.id.tv_complex, R.id.tv_salesVolume, R.id.tv_income, R.id.img_income, R.id.tv_price, R.id.img_price, R.id.tv_filter, R.id.img_filter, R.id.btn_agent,R.id.check,R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                page=1;
                getdata();
                break;
            case R.id.tv_complex:
                // Each sort case resets every header first and then highlights only its own, so
                // exactly one header shows as active.
                Reset();
                tvComplex.setTextColor(getResources().getColor(R.color.cf_main_color));
                sortNum ="0";
                page=1;
                getdata();
                break;
            case R.id.tv_salesVolume:
                Reset();
                tvSalesVolume.setTextColor(getResources().getColor(R.color.cf_main_color));
                sortNum ="1";
                page=1;
                getdata();
                break;
            case R.id.tv_price:
            case R.id.img_price:
                Reset();
                tvPrice.setTextColor(getResources().getColor(R.color.cf_main_color));
                    // Reset does not touch sortNum, so this still sees the previous sort. Example:
                    // the first tap sets "3" and the second sets "4". A tap coming from an income
                    // sort ("5" or "6") starts again at "3".
                    if (sortNum.equals("3")){
                        imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_slelct2));
                        sortNum ="4";
                    }else {
                        imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_selelct));
                        sortNum ="3";
                    }
                    page=1;
                    getdata();
                break;
            case R.id.tv_income:
            case R.id.img_income:
                Reset();
                tvIncome.setTextColor(getResources().getColor(R.color.cf_main_color));
                // Same toggle as price: "5" becomes "6", and any other value, including a price
                // sort, becomes "5".
                if (sortNum.equals("5")){
                    imgIncome.setImageDrawable(getResources().getDrawable(R.mipmap.sort_slelct2));
                    sortNum = "6";
                }else {
                    imgIncome.setImageDrawable(getResources().getDrawable(R.mipmap.sort_selelct));
                    sortNum ="5";
                }
                page=1;
                getdata();
                break;
            case R.id.tv_filter:
            case R.id.img_filter:
                showpop();
                break;
            case R.id.btn_agent:
                //判断有未代理的
                if (!isAgentAllGoods){
                    startLoading("");
                    AgentGoodsReq req = new AgentGoodsReq();
                    req.categoryId = categoryId;
                    CFApi.getInstance().getSerrvice().agentAllGoods(getTag(),CFApplication.getInstance().getAccessToken(),req).enqueue(new HandleCallBack<BaseResponse>() {
                        @Override
                        public void handleResponse(BaseResponse response) {
                            stopLoading();
                            if (BaseResponse.isSuccess(response)){
                                page=1;
                                getdata();
                                isAgentAllGoods();
                            }else {
                                BaseResponse.showErrorMessage(response,AgentGoodsActivity.this);
                            }
                        }
                    });
                }

                break;
            case R.id.check:
                // The local flag and checkbox icon change only after the server confirms.
                updateAutoAgentGoods();
                break;
            case R.id.cancel:
                // Unlike the bulk agent case, this one always sends its request, whatever
                // isAgentAllGoods is.
                startLoading("");
                AgentGoodsReq req = new AgentGoodsReq();
                req.categoryId = categoryId;
                CFApi.getInstance().getSerrvice().cancelAgentAllGoods(getTag(),CFApplication.getInstance().getAccessToken(),req).enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        stopLoading();
                        if (BaseResponse.isSuccess(response)){
                            page=1;
                            getdata();
                            isAgentAllGoods();
                        }else {
                            BaseResponse.showErrorMessage(response,AgentGoodsActivity.this);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends the toggle request without any value and, once it succeeds, inverts the local
     * autoAgent copy. The checkbox icon then follows the same mapping that getdata uses for
     * response.ext.
     */
    private void updateAutoAgentGoods() {
        CFApi.getInstance().getSerrvice().updateAutoAgentGoods(getTag(),CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (BaseResponse.isSuccess(response)){
                    autoAgent=!autoAgent;
                    if (autoAgent){
                        check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                    }else {
                        check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                    }
                }else {
                    BaseResponse.showErrorMessage(response,AgentGoodsActivity.this);
                }
            }
        });

    }

    /**
     * Creates a new popup on every call, with three choices that set isAgentGoods to "", "1" or
     * "0". Each choice copies its text into the filter header, marks the header active, reloads
     * page 1 and dismisses the popup.
     */
    private void showpop() {
        View inflate = getLayoutInflater().inflate(R.layout.layout_pop_agentgoods, null);
        TextView text1 = inflate.findViewById(R.id.text1);
        TextView text2 = inflate.findViewById(R.id.text2);
        TextView text3 = inflate.findViewById(R.id.text3);
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvFilter.setText(text1.getText().toString());
                tvFilter.setTextColor(getResources().getColor(R.color.cf_main_color));
                imgFilter.setImageDrawable(getResources().getDrawable(R.mipmap.sort_select));
                // Per the isAgentGoods field comment, "" means all goods, "1" agented goods and
                // "0" goods not yet agented.
                isAgentGoods="";
                page=1;
                getdata();
                mPop.dismiss();
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvFilter.setText(text2.getText().toString());
                tvFilter.setTextColor(getResources().getColor(R.color.cf_main_color));
                imgFilter.setImageDrawable(getResources().getDrawable(R.mipmap.sort_select));
                isAgentGoods="1";
                page=1;
                getdata();
                mPop.dismiss();
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvFilter.setText(text3.getText().toString());
                tvFilter.setTextColor(getResources().getColor(R.color.cf_main_color));
                imgFilter.setImageDrawable(getResources().getDrawable(R.mipmap.sort_select));
                isAgentGoods="0";
                page=1;
                getdata();
                mPop.dismiss();
            }
        });

        // The height is 185dp converted to pixels for this screen, and the width matches the
        // parent.
        mPop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.dip2px(mContext, 185.0F));
        mPop.setOutsideTouchable(true);
        // Being focusable and outside-touchable lets a tap outside the popup dismiss it.
        mPop.setFocusable(true);
        // Anchored below the sort and filter bar so the list of choices drops down from it.
        mPop.showAsDropDown(line);

    }

    /**
     * Puts all four sort headers into the neutral colour and both arrows into the unselected
     * image, without changing sortNum. Callers then highlight their own header and set the sort
     * code.
     */
    private void Reset() {
        tvComplex.setTextColor(getResources().getColor(R.color.cf_black));
        tvSalesVolume.setTextColor(getResources().getColor(R.color.cf_black));
        tvPrice.setTextColor(getResources().getColor(R.color.cf_black));
        tvIncome.setTextColor(getResources().getColor(R.color.cf_black));
        imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect2));
        imgIncome.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect2));

    }

    /**
     * Inflates one tab's custom view titled from strings. Index 0 starts in the selected style and
     * every other index starts unselected, matching the first tab being the default category.
     */
    private View getTabView(int currentPosition) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.agentgoods_tab, null);
        TextView textView = (TextView) v.findViewById(R.id.tv1);
        textView.setText(strings.get(currentPosition));
        if (currentPosition == 0) {
            textView.setTextColor(getResources().getColor(R.color.cf_main_color));
            textView.setBackground(getResources().getDrawable(R.drawable.stroke_zi_fill));
        } else {
            textView.setTextColor(getResources().getColor(R.color.cf_black));
            textView.setBackground(getResources().getDrawable(R.drawable.btn_bg_gary));
        }
        return v;
    }

    @Override
    public void OnFollowMember(final int position) {

        startLoading("");
        List<AgentGoodsListRes.DataDTO.RecordsDTO> data = agentGoodsAdapter.getData();
        AgentGoodsReq req = new AgentGoodsReq();
        req.goodsId = data.get(position).id;

        CFApi.getInstance().getSerrvice().agentGoods(getTag(),CFApplication.getInstance().getAccessToken(),req).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                stopLoading();
                if (BaseResponse.isSuccess(response)){
                    // Flips the local isAgent flag instead of reloading, and redraws only that row
                    // so the list keeps its place and loaded pages.
                    data.get(position).isAgent=!data.get(position).isAgent;
                    agentGoodsAdapter.notifyItemChanged(position);
                    // One row changing can change whether the whole category is agented, so the
                    // bulk button status is fetched again.
                    isAgentAllGoods();
                }else {
                    BaseResponse.showErrorMessage(response,AgentGoodsActivity.this);
                }
            }
        });
    }
}
