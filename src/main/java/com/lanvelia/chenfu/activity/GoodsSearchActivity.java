/*
 * Shows paged goods search results for a keyword passed in through the "KEYWORDS" intent extra,
 * fetching 20 records per page and feeding them into a GoodsSearchAdapter inside a pull-to-refresh
 * layout. The query is built from shared fields (pageNum, sortNum, startAmount, endAmount) plus
 * the current text of edt. Each trigger sets those fields and then calls getdata: keyboard search,
 * the search button, the sort tabs, the price-filter popup, refresh and load-more. When the first
 * page comes back empty, the no-data views are shown and guessYouLike fills the list with
 * recommended goods instead.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.GoodsSearchAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GoodsSearchRes;
import com.lanvelia.chenfu.net.GuessYouLikeRes;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tv_complex)
    TextView tvComplex;
    @BindView(R.id.img_complex)
    ImageView imgComplex;
    @BindView(R.id.tv_salesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.img_salesVolume)
    ImageView imgSalesVolume;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_price)
    ImageView imgPrice;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    @BindView(R.id.guessyoulike)
    ImageView guessyoulike;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PopupWindow mPop;
    private GoodsSearchAdapter goodsSearchAdapter;
    /**
     * One-based page number of the next request; new queries reset it to 1, load-more increments
     * it, and getdata steps it back when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Sort code sent to the server: "0" from the complex tab, "1" from the sales-volume tab, and
     * "3" or "4" alternating on repeated price-tab clicks.
     */
    private String sortNum = "0";
    /**
     * Price range sent with every request; both are "0" until the filter popup confirms values,
     * and the popup's reset button sets them back to "0".
     */
    private String startAmount = "0";
    private String endAmount = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_goods_search);
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        String keywords = intent.getStringExtra("KEYWORDS");


        edt.setText(keywords);
        // The adapter must exist before getdata runs, because getdata's callback calls setNewData
        // and addData on it.
        initRecyclerView();
        getdata();
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A keyboard search restarts at page 1 so the new keyword's results replace the
                // list instead of being appended.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索要做的操作
                    pageNum = 1;
                    getdata();
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs after the search starts.
                return false;
            }
        });


    }

    /**
     * Attaches the adapter and both refresh gestures: a pull-down refresh reloads page 1 and a
     * pull-up load-more requests the next page, both through getdata.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        this.goodsSearchAdapter = new GoodsSearchAdapter();
        recyclerView.setAdapter(this.goodsSearchAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before fetching; if that page fails, getdata undoes the
                // increment so the next load-more retries the same page.
                pageNum++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getdata();
            }
        });

    }

    /**
     * Sends one search request and applies the result. Page 1 replaces the list, later pages
     * append, and an empty first page switches to the guess-you-like fallback. The refresh and
     * load-more indicators are closed in every branch.
     */
    private void getdata() {
        startLoading("");
        // Snapshot of the page this call asked for, so the rollback below can tell whether another
        // request has since changed pageNum.
        final int requestedPage = pageNum;
        // Page and page size go as strings; the keyword is read from edt at call time, so text
        // typed but not yet searched is picked up by any refresh or sort change.
        CFApi.getInstance().getSerrvice().goodssearch(getTag(), CFApplication.getInstance().getAccessToken(), String.valueOf(pageNum), "20", edt.getText().toString(), sortNum, startAmount, endAmount).enqueue(new HandleCallBack<GoodsSearchRes>() {
            @Override
            public void handleResponse(GoodsSearchRes data) {
                stopLoading();
                if (BaseResponse.isSuccess(data)) {
                    if (data.data != null) {
                        // Any empty page, including page 1, marks the footer as having no more
                        // data so further load-more gestures stop.
                        if (data.data.records.size() == 0) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Uses the live pageNum, not requestedPage, to decide whether this was a
                        // first-page result.
                        if (pageNum == 1 && data.data.records.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            guessyoulike.setVisibility(View.VISIBLE);
                            // The list is cleared right away so old results don't show while the
                            // recommendations load.
                            goodsSearchAdapter.setNewData(new ArrayList<>());
                            guessYouLike();
                        }
                        if (data.data.records.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            guessyoulike.setVisibility(View.GONE);
                            // A non-empty page hides all no-data views; page 1 replaces the
                            // adapter's data and any other page appends to it.
                            if (pageNum == 1) {
                                goodsSearchAdapter.setNewData(data.data.records);
                            } else {
                                goodsSearchAdapter.addData(data.data.records);
                            }
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(data, GoodsSearchActivity.this);
                }
                // Undoes a failed load-more only when pageNum still equals the page asked for.
                // Example: page 3 fails with pageNum still 3, so it drops to 2; if a refresh
                // meanwhile reset pageNum to 1, it stays 1.
                if ((!BaseResponse.isSuccess(data) || data.data == null) && requestedPage > 1 && pageNum == requestedPage) {
                    pageNum--;
                }
                // Both indicators are finished whichever gesture started the request, since one
                // method serves refresh and load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

            }
        });
    }

    /**
     * Fetches recommended goods and copies each into a RecordsDTO so the same adapter can display
     * them, with isSelf set to 0.
     */
    private void guessYouLike() {

        CFApi.getInstance().getSerrvice().guessYouLike(getTag(), CFApplication.getInstance().getAccessToken(),  "").enqueue(new HandleCallBack<GuessYouLikeRes>() {
            @Override
            public void handleResponse(GuessYouLikeRes data) {
                if (BaseResponse.isSuccess(data)) {
                    if (data.data != null) {
                        List<GoodsSearchRes.DataDTO.RecordsDTO>  list = new ArrayList<>() ;
                        for (int i = 0; i < data.data.size(); i++) {
                            GoodsSearchRes.DataDTO.RecordsDTO dto = new GoodsSearchRes.DataDTO.RecordsDTO();
                            dto.isSelf = 0;
                            dto.goodsName = data.data.get(i).goodsName;
                            dto.id = data.data.get(i).id;
                            dto.salePrice = data.data.get(i).salePrice;
                            dto.saleNum = data.data.get(i).saleNum;
                            dto.mainImageUrl = data.data.get(i).mainImageUrl;
                            list.add(dto);
                        }
                        // The recommendations are applied only while the fallback banner is still
                        // visible. If a newer search returned results first, that search hid the
                        // banner and its list is not overwritten.
                        if (guessyoulike.getVisibility() == View.VISIBLE) {
                            goodsSearchAdapter.setNewData(list);
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(data, GoodsSearchActivity.this);
                }


            }
        });

    }

    /**
     * Every sort tab resets pageNum to 1 before fetching, so a changed sort never appends to
     * results loaded under the previous order.
     */
    @OnClick({R.id.iv_back, R.id.btn, R.id.tv_complex, R.id.tv_salesVolume, R.id.tv_price, R.id.tv_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                pageNum = 1;
                getdata();
                break;
            case R.id.tv_complex:
                Reset();
                tvComplex.setTextColor(getResources().getColor(R.color.cf_main_color));
                imgComplex.setImageDrawable(getResources().getDrawable(R.mipmap.sort_select));
                sortNum = "0";
                pageNum = 1;
                getdata();
                break;
            case R.id.tv_salesVolume:
                Reset();
                tvSalesVolume.setTextColor(getResources().getColor(R.color.cf_main_color));
                imgSalesVolume.setImageDrawable(getResources().getDrawable(R.mipmap.sort_select));
                sortNum = "1";
                pageNum = 1;
                getdata();
                break;
            case R.id.tv_price:
                Reset();
                tvPrice.setTextColor(getResources().getColor(R.color.cf_main_color));
                // The price tab toggles between "3" and "4". Coming from any other sort it picks
                // "3"; a second click while on "3" picks "4"; a click while on "4" goes back to
                // "3".
                if (sortNum.equals("3")) {
                    imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_slelct2));
                    sortNum = "4";
                } else {
                    imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_selelct));
                    sortNum = "3";
                }
                pageNum = 1;
                getdata();
                break;
            case R.id.tv_filter:
                showpop();
                break;
        }
    }

    /**
     * Puts all three sort tabs back to the unselected colour and icon so that only the tab just
     * clicked is highlighted; the filter tab is left as it is.
     */
    private void Reset() {
        tvComplex.setTextColor(getResources().getColor(R.color.cf_black));
        tvSalesVolume.setTextColor(getResources().getColor(R.color.cf_black));
        tvPrice.setTextColor(getResources().getColor(R.color.cf_black));
        imgComplex.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect));
        imgSalesVolume.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect));
        imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_unselect2));
    }

    /**
     * Builds a fresh price-range popup on each call, replaces mPop with it and anchors it below
     * the line view. Its two buttons change startAmount and endAmount, reload page 1 and dismiss
     * the popup.
     */
    private void showpop() {

        View view = getLayoutInflater().inflate(R.layout.layout_pop_search, null);
        EditText edt_min = view.findViewById(R.id.edt_min);
        EditText edt_max = view.findViewById(R.id.edt_max);
        Button btn_reset = view.findViewById(R.id.btn_reset);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFilter.setTextColor(getResources().getColor(R.color.cf_black));
                imgFilter.setImageDrawable(getResources().getDrawable(R.mipmap.filter_unselect));
                startAmount = "0";
                endAmount = "0";
                pageNum = 1;
                getdata();
                mPop.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bounds must be non-empty; the texts are then sent as typed, with no numeric
                // or min/max order check here.
                if (edt_min.length() == 0) {
                    ToastUtil.showToast("请输入最低价格");
                    return;
                }
                if (edt_max.length() == 0) {
                    ToastUtil.showToast("请输入最高价格");
                    return;
                }
                tvFilter.setTextColor(getResources().getColor(R.color.cf_main_color));
                imgFilter.setImageDrawable(getResources().getDrawable(R.mipmap.filter_selelct));
                startAmount = edt_min.getText().toString();
                endAmount = edt_max.getText().toString();
                pageNum = 1;
                getdata();
                mPop.dismiss();

            }
        });

        // The height is 185 dp converted to pixels; mPop is assigned here before the popup is
        // shown, so the button handlers above can dismiss it.
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.dip2px(mContext, 185));
        mPop.setOutsideTouchable(true);
        // Being focusable lets the popup's EditTexts receive keyboard input; being
        // outside-touchable lets a tap outside dismiss it.
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);

    }

}
