/*
 * Shows a paged, searchable list of news items split into categories, with one tab per category.
 * getColumnList fetches the categories first, builds the tabs and starts the first getdata call.
 * After that, each tab switch, search, cleared search box, pull-to-refresh and load-more goes
 * through getdata, sharing the page counter p and the selected index selectposition. getdata tags
 * each request with requestSeq so that only the newest reply touches the list, and
 * finishFailedLoad undoes a page advance when a load cannot complete. The category icon opens a
 * popup whose choice selects the matching tab.
 */
package com.lanvelia.chenfu.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.GenderSchoolAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetColumnListRes;
import com.lanvelia.chenfu.net.GetNewsListRes;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：两性学堂列表
 */
public class BisexualSchoolActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_search)
    LinearLayout lineSearch;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.category)
    ImageView category;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.edt)
    EditText edt;
    private GenderSchoolAdapter genderSchoolAdapter;
    private PopupWindow mPop;
    /**
     * Index of the selected category, shared by the tabs, the popup list and column; while column
     * is still empty it is out of bounds, which getdata and showpop check for.
     */
    private int selectposition = 0;
    /**
     * Categories from getColumnList; empty until that reply succeeds, then replaced wholesale, and
     * each entry's index matches its tab's position because the tabs are added in this order.
     */
    private List<GetColumnListRes.DataDTO> column = new ArrayList<>();
    /**
     * 1-based page number sent to the news API; reset to 1 for each new query and advanced by
     * load-more.
     */
    private int p = 1;
    /**
     * Number of the latest news request; replies to earlier requests are ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_bisexual_school);
    }

    @Override
    protected void initView() {
        // init registers listeners before any data exists; getColumnList only enqueues a request,
        // so the list is filled later from its callback.
        init();
        getColumnList();
        initRecyclerView();
    }

    /**
     * 初始化控件属性
     */
    private void init() {
        title.setText("两性学堂");
        tabTitle.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // A tab switch starts a fresh query at page 1 for the new category, keeping the
                // current search text.
                selectposition = tab.getPosition();
                p = 1;
                getdata();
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
                // Only the IME search action is handled: an empty box shows a toast and consumes
                // the action without querying, otherwise the search restarts at page 1 with the
                // box text as keyword.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        //执行搜索
                        if (edt.getText().toString().length() == 0) {
                            ToastUtil.showToast("请输入关键字!");
                            return true;
                        }
                        p = 1;
                        getdata();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reloads page 1 with an empty keyword, so the unfiltered list
                // returns without pressing search; non-empty edits wait for the search action.
                if (edt.getText().toString().length() == 0) {
                    p = 1;
                    getdata();
                }
            }
        });
    }

    /**
     * 初始化列表控件
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);

        genderSchoolAdapter = new GenderSchoolAdapter();
        recyclerView.setAdapter(genderSchoolAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // p is advanced before the request; if the load fails, finishFailedLoad steps it
                // back (p 3 fails, back to 2), so the next load-more asks for page 3 again.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page 1, which replaces the adapter data rather than
                // appending to it.
                p = 1;
                getdata();
            }
        });
    }

    /**
     * 获取资讯列表
     */
    private void getdata() {
        // Before the categories arrive column is empty, so with selectposition 0 the check 0 >= 0
        // holds and the call only ends the refresh and load-more indicators.
        if (selectposition >= column.size()) {
            finishFailedLoad();
            return;
        }
        // Tab switches, searches, refreshes and load-mores can overlap; the callback compares its
        // captured number with the latest value and drops any older reply.
        final int seq = ++requestSeq;
        startLoading("");
        // Requests page p with 20 items, using the selected category id and the search text, which
        // may be empty, as keyword.
        CFApi.getInstance().getSerrvice().getNewsList(getTag(), CFApplication.getInstance().getAccessToken(),
                String.valueOf(p), "20", column.get(selectposition).id, edt.getText().toString())
                .enqueue(new HandleCallBack<GetNewsListRes>() {
                    @Override
                    public void handleResponse(GetNewsListRes response) {
                        // The loading indicator is stopped even for a stale reply, because every
                        // request started one.
                        stopLoading();
                        if (seq != requestSeq) {
                            return;
                        }
                        if (BaseResponse.isSuccess(response)) {
                            if (response.data != null) {
                                // An empty page marks the footer as having no more data; on page 1
                                // it also shows the empty-state views and clears the list, while
                                // on later pages the items already shown stay.
                                if (response.data.records.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                if (p == 1) {
                                    if (response.data.records.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                        tvNoDataTips.setVisibility(View.VISIBLE);
                                        genderSchoolAdapter.setNewData(new ArrayList<>());
                                    }
                                }
                                if (response.data.records.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    tvNoDataTips.setVisibility(View.GONE);
                                    // Page 1 replaces the adapter's data and later pages append,
                                    // so the list grows across load-more calls.
                                    if (p == 1) {
                                        genderSchoolAdapter.setNewData(response.data.records);
                                    } else {
                                        genderSchoolAdapter.addData(response.data.records);
                                    }
                                }
                                // refreshLayout is null-checked because unbinding sets the bound
                                // fields to null, and a reply can arrive after that.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                ToastUtil.showToast("数据出错啦");
                                finishFailedLoad();
                            }
                        } else {
                            // On a failed response the error is shown and the page counter is
                            // rolled back, as for any other failed load.
                            BaseResponse.showErrorMessage(response, BisexualSchoolActivity.this);
                            finishFailedLoad();
                        }
                    }
                });
    }

    /**
     * Called wherever a load cannot complete: it undoes a load-more increment without letting p
     * drop below 1, then ends both indicators so the layout does not stay in its loading state.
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
     * 获取资讯分类
     */
    private void getColumnList() {
        startLoading("");
        CFApi.getInstance().getSerrvice().getColumnList(getTag(), CFApplication.getInstance().getAccessToken())
                .enqueue(new HandleCallBack<GetColumnListRes>() {
                    @Override
                    public void handleResponse(GetColumnListRes response) {
                        stopLoading();
                        if (BaseResponse.isSuccess(response)) {
                            if (response.data != null) {
                                // column is replaced by the server list and one tab is added per
                                // entry in the same order, keeping tab positions and column
                                // indices aligned.
                                column = response.data;
                                for (int i = 0; i < column.size(); i++) {
                                    tabTitle.addTab(tabTitle.newTab().setText(column.get(i).name));
                                }
                                // The first news load is started here, once column is filled, so
                                // the bounds check in getdata no longer stops it.
                                getdata();
                            } else {
                                // With no category data no tabs are added, and each later getdata
                                // call stops at its bounds check.
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(response, BisexualSchoolActivity.this);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.category})
    public void onClick(View view) {
        // Handles the two clicks routed here by the binding class: back closes the activity, and
        // the category icon opens the picker popup.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.category:
                showpop();
                break;
        }
    }

    /**
     * 资讯分类的下拉框
     */
    private void showpop() {
        View inflate = getLayoutInflater().inflate(R.layout.layout_pop, null);
        TextView selectname = inflate.findViewById(R.id.selectname);
        TextView retract = inflate.findViewById(R.id.retract);
        RecyclerView reyclerview = inflate.findViewById(R.id.recyclerView);
        // Without categories there is nothing to pick, so no popup is shown.
        if (selectposition >= column.size()) {
            return;
        }

        selectname.setText(column.get(selectposition).name);
        retract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        reyclerview.setAdapter(new BaseQuickAdapter<GetColumnListRes.DataDTO, BaseViewHolder>(R.layout.item_pop,
                column) {
            @Override
            protected void convert(BaseViewHolder helper, GetColumnListRes.DataDTO item) {
                // The holder position is copied into a local so the click listener below acts on
                // the row it was bound for; the row at selectposition gets the highlighted colour
                // and background, and every other row gets the plain style.
                int position = helper.getPosition();
                TextView text = helper.getView(R.id.text);
                text.setText(column.get(position).name);
                if (position == selectposition) {
                    text.setTextColor(getResources().getColor(R.color.cf_main_color));
                    text.setBackground(getResources().getDrawable(R.drawable.stroke_zi_fill));
                } else {
                    text.setTextColor(getResources().getColor(R.color.cf_black));
                    text.setBackground(getResources().getDrawable(R.drawable.btn_bg_gary));
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection goes through the tab, so reloading is left to the tab
                        // listener; nothing here calls getdata, and because onTabReselected is
                        // empty, picking the current category again does not reload.
                        selectposition = position;
                        tabTitle.getTabAt(position).select();
                        mPop.dismiss();
                    }
                });
            }
        });
        // mPop is assigned before the popup is shown, which the retract and item listeners rely on
        // when they dismiss it; the height is 150dp converted to pixels.
        mPop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.dip2px(mContext, 150));
        // Being outside-touchable and focusable lets a tap outside the popup or the back key
        // dismiss it; the popup is anchored below the search row.
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(lineSearch);
    }
}
