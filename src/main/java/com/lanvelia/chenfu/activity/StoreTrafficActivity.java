/*
 * Builds a store-traffic screen with three parts: visitor totals for a chosen period, three
 * statistics pages in a tabbed ViewPager, and a paged, sortable list of per-goods visitor data.
 * initView builds the tabs and pager, then starts the requests: getShopVisitorData for the totals,
 * getShopVisitorStatistics for the pager pages, and getdata for the list after initRecyclerView
 * has set up its adapter. The period buttons change type and refetch the totals, and the sort
 * headers change sort and order and reload the list from page 1. Responses arrive asynchronously,
 * so the statistics in data may still be null when a pager page is selected, and onPageSelected
 * checks for that.
 */
package com.lanvelia.chenfu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.adapter.GoodsVisitorDataAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.fragment.GeograpHicalStatisticsFragment;
import com.lanvelia.chenfu.fragment.ModelStatisticsFragment;
import com.lanvelia.chenfu.fragment.PlatformStatisticsFragment;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.model.ChartLineItem;
import com.lanvelia.chenfu.net.GetGoodsVisitorDataRes;
import com.lanvelia.chenfu.net.GetShopVisitorDataRes;
import com.lanvelia.chenfu.net.GetShopVisitorStatisticsRes;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.ChartLineView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 店铺流量
 */
public class StoreTrafficActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.today)
    TextView today;
    @BindView(R.id.yesterday)
    TextView yesterday;
    @BindView(R.id.sevenday)
    TextView sevenday;
    /**
     * These three show viewCount, orderNum and orderPer from the getShopVisitorData response.
     */
    @BindView(R.id.llrs)
    TextView llrs;
    @BindView(R.id.xdrs)
    TextView xdrs;
    @BindView(R.id.zhl)
    TextView zhl;
    @BindView(R.id.line_chartline)
    LinearLayout lineChartline;
    @BindView(R.id.chartline)
    ChartLineView chartline;
    /**
     * The three statistics fragments are kept as fields so getShopVisitorStatistics can hand each
     * the same response data.
     */
    private PlatformStatisticsFragment platformStatisticsFragment;
    private GeograpHicalStatisticsFragment geographicalStatisticsFragment;
    private ModelStatisticsFragment modelStatisticsFragment;
    /**
     * fragments and strings are parallel lists: strings at index i is the tab title for fragments
     * at index i. Their order (platform, region, model) is the page order that onPageSelected's
     * cases 0, 1 and 2 depend on.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    /**
     * Sort headers for the list: the views pair sorts by viewCount, the orders pair by orderCount
     * and the rate pair by orderPer.
     */
    @BindView(R.id.tv_lls)
    TextView tvLls;
    @BindView(R.id.img_lls)
    ImageView imgLls;
    @BindView(R.id.tv_xds)
    TextView tvXds;
    @BindView(R.id.img_xds)
    ImageView imgXds;
    @BindView(R.id.tv_zhl)
    TextView tvZhl;
    @BindView(R.id.img_zhl)
    ImageView imgZhl;
    private GoodsVisitorDataAdapter goodsVisitorDataAdapter;
    /**
     * Period code sent to getShopVisitorData: "1" is today, "2" yesterday and "3" seven days, as
     * set in onClick. Only "3" can show the chart. It starts at "1" to match the today button.
     */
    private String type = "1";
    /**
     * order is "asc" or "desc". sort stays empty until a header is clicked, and is sent to the
     * server as it is.
     */
    private String order = "asc";
    private String sort = "";
    /**
     * One-based page number for the 20-item list pages. Load-more adds one, refresh or a sort
     * change resets it to 1, and finishFailedLoad steps it back after a failed later page.
     */
    private int p = 1;
    /**
     * Statistics from the last successful getShopVisitorStatistics call; null until then, which
     * onPageSelected must allow for.
     */
    private GetShopVisitorStatisticsRes.DataDTO data;

    /**
     * Only delegates to BaseActivity; the screen is set up in setRootView and initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_store_traffic);
    }

    @Override
    protected void initView() {
        // Each tab is added here by hand, and its title is also put in strings for
        // CommPagerAdapter.
        title.setText("店铺流量");
        platformStatisticsFragment = new PlatformStatisticsFragment();
        fragments.add(platformStatisticsFragment);
        strings.add("平台统计");
        tabTitle.addTab(tabTitle.newTab().setText("平台统计"));
        geographicalStatisticsFragment = new GeograpHicalStatisticsFragment();
        fragments.add(geographicalStatisticsFragment);
        strings.add("地域统计");
        tabTitle.addTab(tabTitle.newTab().setText("地域统计"));
        modelStatisticsFragment = new ModelStatisticsFragment();
        fragments.add(modelStatisticsFragment);
        strings.add("机型统计");
        tabTitle.addTab(tabTitle.newTab().setText("机型统计"));
        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, strings);
        viewpager.setAdapter(adapter);
        tabTitle.setupWithViewPager(viewpager); //关联
        // A limit equal to the page count (3) keeps every page's fragment alive, because no page
        // is more than two away from another.
        viewpager.setOffscreenPageLimit(fragments.size());
        // The pager's height is set by hand for each page when it is selected, so its layout
        // params change with the page.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The worked heights below are dp values that each pass through SystemUtil.dip2px
                // before being summed.
                switch (position) {
                    case 0:
                        // 统计数据尚未返回
                        if (data == null) {
                            break;
                        }
                        // Page 0 height: with more than six platform entries it is 350 plus
                        // size*70/6 (integer division), plus 70 more when the count is not a
                        // multiple of six. For example, 14 entries give 980/6 = 163 and a
                        // remainder of 2, so 350+163+70. 12 entries give 350+140. Six or fewer
                        // give 350.
                        if (data.platform.size() > 6) {
                            if (data.platform.size() % 6 > 0) {
                                LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        SystemUtil.dip2px(mContext, 350) + SystemUtil.dip2px(mContext, data.platform.size() * 70 / 6) + SystemUtil.dip2px(mContext, 70));
                                viewpager.setLayoutParams(param3);
                            } else {
                                LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        SystemUtil.dip2px(mContext, 350) + SystemUtil.dip2px(mContext, data.platform.size() * 70 / 6));
                                viewpager.setLayoutParams(param3);
                            }
                        } else {
                            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    SystemUtil.dip2px(mContext, 350));
                            viewpager.setLayoutParams(param3);
                        }
                        break;
                    // Page 1 has a fixed height of 1450 whatever the data, so it needs no null
                    // check.
                    case 1:
                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                SystemUtil.dip2px(mContext, 1450));
                        viewpager.setLayoutParams(param2);
                        break;
                    case 2:
                        // 统计数据尚未返回
                        if (data == null) {
                            break;
                        }
                        // Page 2 uses the same rule with brand and groups of eight. For example,
                        // 20 brands give 1400/8 = 175 and a remainder of 4, so 350+175+70. 16
                        // brands give 350+140. Eight or fewer give 350.
                        if (data.brand.size() > 8) {
                            if (data.brand.size() % 8 > 0) {
                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        SystemUtil.dip2px(mContext, 350) + SystemUtil.dip2px(mContext, data.brand.size() * 70 / 8) + SystemUtil.dip2px(mContext, 70));
                                viewpager.setLayoutParams(param);
                            } else {
                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        SystemUtil.dip2px(mContext, 350) + SystemUtil.dip2px(mContext, data.brand.size() * 70 / 8));
                                viewpager.setLayoutParams(param);
                            }
                        } else {
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    SystemUtil.dip2px(mContext, 350));
                            viewpager.setLayoutParams(param);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The requests are independent and may complete in any order. Only the pager sizing reads
        // data from another response, and it checks for null.
        getShopVisitorData();
        getShopVisitorStatistics();

        // initRecyclerView must come before getdata, because the response handler writes into
        // goodsVisitorDataAdapter, which is created there.
        initRecyclerView();
        getdata();
    }

    //初始化列表
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Sets the list up with a fresh GoodsVisitorDataAdapter and enables pull-to-refresh and
        // load-more with the classic header and footer.
        recyclerView.setHasFixedSize(true);
        goodsVisitorDataAdapter = new GoodsVisitorDataAdapter();
        recyclerView.setAdapter(goodsVisitorDataAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more asks for the next page and refresh restarts at page 1. Both go through
        // getdata, so the current sort and order still apply.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                p += 1;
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
     * Requests page p of 20 items with the current order and sort. A successful page 1 replaces
     * the list, and a later page is appended.
     */
    private void getdata() {
        startLoading("");
        CFApi.getInstance().getSerrvice()
                .getGoodsVisitorData(getTag(), CFApplication.getInstance().getAccessToken(),
                        String.valueOf(p), "20", order, sort)
                .enqueue(new HandleCallBack<GetGoodsVisitorDataRes>() {
                    @Override
                    public void handleResponse(GetGoodsVisitorDataRes res) {
                        stopLoading();
                        if (BaseResponse.isSuccess(res)) {
                            if (res.data != null) {
                                // Any empty page, including page 1, tells the footer there is no
                                // more data. The null check on refreshLayout guards the view
                                // before it is touched.
                                if (res.data.records.size() == 0 && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // An empty first page shows the empty-state image and tips and
                                // clears any rows left from an earlier sort.
                                if (p == 1 && res.data.records.size() == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    tvNoDataTips.setVisibility(View.VISIBLE);
                                    goodsVisitorDataAdapter.setNewData(new ArrayList<>());
                                }
                                // A non-empty page hides the empty state. Only page 1 replaces the
                                // rows; later pages add to them.
                                if (res.data.records.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    tvNoDataTips.setVisibility(View.GONE);
                                    if (p == 1) {
                                        goodsVisitorDataAdapter.setNewData(res.data.records);
                                    } else {
                                        goodsVisitorDataAdapter.addData(res.data.records);
                                    }
                                }
                                // Both indicators are finished whichever one started the request,
                                // so neither is left spinning.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                ToastUtil.showToast("数据出错啦");
                                // A null data block and a failed response both go through
                                // finishFailedLoad, so p and the indicators are handled the same
                                // way.
                                finishFailedLoad();
                            }
                        } else {
                            BaseResponse.showErrorMessage(res, StoreTrafficActivity.this);
                            finishFailedLoad();
                        }
                    }
                });
    }

    /**
     * Undoes the page step of a failed load-more: if loading page 3 fails, p goes back to 2, so
     * the next load-more asks for 3 again. p never drops below 1.
     */
    private void finishFailedLoad() {
        if (p > 1) {
            p -= 1;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    //获取商城流量统计
    private void getShopVisitorStatistics() {
        // Starts no loading indicator, unlike the other two requests. On success the statistics go
        // to all three fragments.
        CFApi.getInstance().getSerrvice()
                .getShopVisitorStatistics(getTag(), CFApplication.getInstance().getAccessToken())
                .enqueue(new HandleCallBack<GetShopVisitorStatisticsRes>() {
                    @Override
                    public void handleResponse(GetShopVisitorStatisticsRes res) {
                        if (BaseResponse.isSuccess(res)) {
                            if (res.data != null) {
                                // Stored so that later page selections can size the pager from
                                // platform and brand.
                                data = res.data;
                                platformStatisticsFragment.setdata(data);
                                geographicalStatisticsFragment.setdata(data);
                                modelStatisticsFragment.setdata(data);

                                // Same sizing as case 0 in onPageSelected, applied as soon as the
                                // statistics arrive if page 0 is still the one shown. Keep the
                                // two in step. With six or fewer platform entries, the height from
                                // the layout is left as it is until a page is selected.
                                if (viewpager.getCurrentItem() == 0 && data.platform.size() > 6) {
                                    if (data.platform.size() % 6 > 0) {
                                        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                SystemUtil.dip2px(mContext, 350) + SystemUtil.dip2px(mContext, data.platform.size() * 70 / 6) + SystemUtil.dip2px(mContext, 70));
                                        viewpager.setLayoutParams(param3);
                                    } else {
                                        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                SystemUtil.dip2px(mContext, 350) + SystemUtil.dip2px(mContext, data.platform.size() * 70 / 6));
                                        viewpager.setLayoutParams(param3);
                                    }
                                }

                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(res, StoreTrafficActivity.this);
                        }
                    }
                });
    }

    //获取店铺流量数据
    private void getShopVisitorData() {
        // Fetches the totals for the current type. This runs at start and again each time a period
        // button is clicked.
        startLoading("");
        CFApi.getInstance().getSerrvice()
                .getShopVisitorData(getTag(), CFApplication.getInstance().getAccessToken(), type)
                .enqueue(new HandleCallBack<GetShopVisitorDataRes>() {
                    @Override
                    public void handleResponse(GetShopVisitorDataRes res) {
                        stopLoading();
                        if (BaseResponse.isSuccess(res)) {
                            if (res.data != null) {
                                llrs.setText(res.data.viewCount);
                                xdrs.setText(res.data.orderNum);
                                zhl.setText(res.data.orderPer);
                                // The chart is shown only for the seven-day period when both
                                // series are present. Otherwise the chart and its container are
                                // hidden, which also clears a chart left from an earlier seven-day
                                // result.
                                if (type.equals("3") && res.data.sevenOrder != null && res.data.sevenView != null) {
                                    chartline.setVisibility(View.VISIBLE);
                                    lineChartline.setVisibility(View.VISIBLE);
                                    ArrayList<String> strings0 = new ArrayList<>();
                                    ArrayList<Integer> ints0 = new ArrayList<>();
                                    // Each series starts with a 0 before the daily values, so both
                                    // value lists hold one more entry than the labels. For
                                    // example, seven days give 7 labels and 8 values per line.
                                    ints0.add(0);
                                    ArrayList<Integer> ints1 = new ArrayList<>();
                                    ints1.add(0);

                                    ArrayList<ChartLineItem> items = new ArrayList<>();

                                    // The loop length comes from sevenView, and sevenOrder is read
                                    // at the same index, so sevenOrder needs at least as many
                                    // entries as sevenView.
                                    for (int i = 0; i < res.data.sevenView.size(); i++) {
                                        strings0.add(res.data.sevenView.get(i).title);
                                        ints0.add(res.data.sevenView.get(i).num);
                                        ints1.add(res.data.sevenOrder.get(i).num);
                                    }

                                    // Two lines, views and orders, drawn in the lls and xds
                                    // colours that the list's sort headers are named after.
                                    ChartLineItem item = new ChartLineItem(ints0, R.color.lls, "浏览数", true, true);
                                    items.add(item);
                                    item = new ChartLineItem(ints1, R.color.xds, "下单数", true, true);
                                    items.add(item);
                                    // Labels and lines are given to the chart first, then curve
                                    // drawing is turned on.
                                    chartline.setHoriItems(strings0);
                                    chartline.setItems(items);
                                    chartline.setIsCurve(true);
                                } else {
                                    chartline.setVisibility(View.GONE);
                                    lineChartline.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(res, StoreTrafficActivity.this);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.today, R.id.yesterday, R.id.sevenday, R.id.tv_lls, R.id.img_lls, R.id.tv_xds,
            R.id.img_xds, R.id.tv_zhl, R.id.img_zhl})
    public void onClick(View view) {
        // Sends each clickable view to its action: back, one of the three period buttons, or one
        // of the three sort headers.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.today:
                // Period buttons: changne clears all three first, then the clicked one gets white
                // text and its own background. type is set before getShopVisitorData because the
                // request reads it.
                changne();
                today.setTextColor(getResources().getColor(R.color.white));
                today.setBackground(getResources().getDrawable(R.drawable.change_zi_l));
                type = "1";
                getShopVisitorData();
                break;
            case R.id.yesterday:
                changne();
                yesterday.setTextColor(getResources().getColor(R.color.white));
                yesterday.setBackground(getResources().getDrawable(R.drawable.change_zi_c));
                type = "2";
                getShopVisitorData();
                break;
            case R.id.sevenday:
                changne();
                sevenday.setTextColor(getResources().getColor(R.color.white));
                sevenday.setBackground(getResources().getDrawable(R.drawable.change_zi_r));
                type = "3";
                getShopVisitorData();
                break;
            case R.id.tv_lls:
            case R.id.img_lls:
                // Sort headers: Reset turns all three black with the unselected icon, then the
                // clicked one is highlighted. Clicking the active key toggles asc and desc, with
                // sort_slelct2 shown for desc and sort_selelct for asc. A new key always starts at
                // asc. For example, views, views, then orders gives viewCount asc, viewCount desc,
                // then orderCount asc.
                Reset();
                tvLls.setTextColor(getResources().getColor(R.color.cf_main_color));
                if (sort.equals("viewCount")) {
                    if (order.equals("asc")) {
                        order = "desc";
                        imgLls.setImageDrawable(getResources().getDrawable(R.mipmap.sort_slelct2));
                    } else {
                        order = "asc";
                        imgLls.setImageDrawable(getResources().getDrawable(R.mipmap.sort_selelct));
                    }
                } else {
                    sort = "viewCount";
                    order = "asc";
                    imgLls.setImageDrawable(getResources().getDrawable(R.mipmap.sort_selelct));
                }
                // Restarting at page 1 makes getdata replace the list instead of appending to rows
                // sorted the old way.
                p = 1;
                getdata();
                break;
            case R.id.tv_xds:
            case R.id.img_xds:
                Reset();
                tvXds.setTextColor(getResources().getColor(R.color.cf_main_color));
                if (sort.equals("orderCount")) {
                    if (order.equals("asc")) {
                        order = "desc";
                        imgXds.setImageDrawable(getResources().getDrawable(R.mipmap.sort_slelct2));
                    } else {
                        order = "asc";
                        imgXds.setImageDrawable(getResources().getDrawable(R.mipmap.sort_selelct));
                    }
                } else {
                    sort = "orderCount";
                    order = "asc";
                    imgXds.setImageDrawable(getResources().getDrawable(R.mipmap.sort_selelct));
                }
                p = 1;
                getdata();
                break;
            case R.id.tv_zhl:
            case R.id.img_zhl:
                Reset();
                tvZhl.setTextColor(getResources().getColor(R.color.cf_main_color));
                if (sort.equals("orderPer")) {
                    if (order.equals("asc")) {
                        order = "desc";
                        imgZhl.setImageDrawable(getResources().getDrawable(R.mipmap.sort_slelct2));
                    } else {
                        order = "asc";
                        imgZhl.setImageDrawable(getResources().getDrawable(R.mipmap.sort_selelct));
                    }
                } else {
                    sort = "orderPer";
                    order = "asc";
                    imgZhl.setImageDrawable(getResources().getDrawable(R.mipmap.sort_selelct));
                }
                p = 1;
                getdata();
                break;
            default:
                break;
        }
    }

    /**
     * Puts all three sort headers back to black text and the unselected icon, so afterwards only
     * the clicked header shows as active.
     */
    private void Reset() {
        tvLls.setTextColor(getResources().getColor(R.color.cf_black));
        tvXds.setTextColor(getResources().getColor(R.color.cf_black));
        tvZhl.setTextColor(getResources().getColor(R.color.cf_black));
        imgLls.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect2));
        imgXds.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect2));
        imgZhl.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect2));
    }

    /**
     * Puts all three period buttons back to main-colour text with no background before one is
     * highlighted.
     */
    private void changne() {
        today.setTextColor(getResources().getColor(R.color.cf_main_color));
        yesterday.setTextColor(getResources().getColor(R.color.cf_main_color));
        sevenday.setTextColor(getResources().getColor(R.color.cf_main_color));
        today.setBackground(null);
        yesterday.setBackground(null);
        sevenday.setBackground(null);
    }

}
