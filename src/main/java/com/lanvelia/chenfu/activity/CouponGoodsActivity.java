/*
 * Lists the goods that a coupon applies to, 20 per page, with pull-to-refresh, load-more, sort
 * tabs, a price-range filter and a search box. Every query goes through getdata, which reads the
 * shared state: page, sortNum, startAmount, endAmount, the search text and couponId. requestSeq
 * stamps each request so that only the newest response changes the screen. An empty first page
 * falls back to "guess you like" recommendations shown through the same adapter.
 */
package com.lanvelia.chenfu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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

public class CouponGoodsActivity extends BaseActivity {
  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tv_complex) TextView tvComplex;
  @BindView(R.id.img_complex) ImageView imgComplex;
  @BindView(R.id.tv_salesVolume) TextView tvSalesVolume;
  @BindView(R.id.img_salesVolume) ImageView imgSalesVolume;
  @BindView(R.id.tv_price) TextView tvPrice;
  @BindView(R.id.img_price) ImageView imgPrice;
  @BindView(R.id.tv_filter) TextView tvFilter;
  @BindView(R.id.img_filter) ImageView imgFilter;
  @BindView(R.id.edt) EditText edt;
  @BindView(R.id.btn) Button btn;
  @BindView(R.id.line) LinearLayout line;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.tv_no_data) ImageView tvNoData;
  @BindView(R.id.tv_no_data_tips) TextView tvNoDataTips;
  @BindView(R.id.guessyoulike) ImageView guessyoulike;
  @BindView(R.id.msg) TextView msg;
  private GoodsSearchAdapter goodsSearchAdapter;
  /**
   * One-based page number. Load-more increments it, any new query resets it to 1, and
   * finishFailedLoad rolls a failed load-more back.
   */
  private int page = 1;
  /**
   * Set by the sort tabs: "0" comes from the complex tab, "1" from sales volume, and "3" or "4"
   * alternate on the price tab.
   */
  private String sortNum = "0";
  /**
   * Both bounds are "0" until the filter popup is confirmed. Its reset button puts them back to
   * "0".
   */
  private String startAmount = "0";
  private String endAmount = "0";
  private PopupWindow mPop;
  private String couponId;
  /**
   * Counter incremented by every getdata call. A response is applied only if its captured value
   * still equals this field.
   */
  private int requestSeq;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void setRootView() {
    setContentView(R.layout.activity_goods_search);
  }

  @Override protected void initView() {
    // Set by CouponActivity when the user taps the redeemed-coupon dialog. It is sent unchanged
    // with every query.
    couponId = getIntent().getStringExtra("couponId");
    initRecyclerView();
    getdata();
  }

  private void initRecyclerView() {
    recyclerView.setVerticalScrollBarEnabled(false);
    recyclerView.setHasFixedSize(true);
    goodsSearchAdapter = new GoodsSearchAdapter();
    recyclerView.setAdapter(goodsSearchAdapter);
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    // Load-more asks for the next page and refresh goes back to page 1. Both reuse the current
    // sort, filter and search text.
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getdata();
      }

      @Override public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getdata();
      }
    });
  }

  /**
   * Issues one query built from the current state. The response replaces the list for page 1 and
   * appends to it for later pages.
   */
  private void getdata() {
    startLoading("");
    // Snapshots the page, because page may change again before the response arrives. The handler
    // uses this copy to choose between replacing and appending.
    final int requestPage = page;
    final int seq = ++requestSeq;
    // A new first-page query re-enables load-more after an earlier empty page switched it off.
    if (page == 1 && refreshLayout != null) {
      refreshLayout.setNoMoreData(false);
    }
    // The search text is sent as typed, without trimming. The page size is fixed at "20".
    CFApi.getInstance()
        .getSerrvice()
        .couponGoods(getTag(), CFApplication.getInstance().getAccessToken(),
            String.valueOf(page), "20", edt.getText().toString(),
            sortNum,startAmount,endAmount,couponId)
        .enqueue(new HandleCallBack<GoodsSearchRes>() {
          @Override public void handleResponse(GoodsSearchRes response) {
            stopLoading();
            // Drops superseded responses. Example: a sort tap while page 2 loads makes requestSeq
            // 3, so the page-2 response carrying seq 2 is ignored. stopLoading has already run
            // above.
            if (seq != requestSeq) {
              return;
            }
            if (BaseResponse.isSuccess(response)) {
              if (response.data != null) {
                // Any empty page, including the first, stops further load-more.
                if (response.data.records.size() == 0) {
                  if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                  }
                }
                // Page-1-only handling. An empty result shows the empty-state views, clears the
                // list and fetches recommendations. A non-null ext text is shown in msg.
                if (requestPage == 1) {
                  if (response.data.records.size()==0) {
                    tvNoData.setVisibility(View.VISIBLE);
                    tvNoDataTips.setVisibility(View.VISIBLE);
                    guessyoulike.setVisibility(View.VISIBLE);
                    goodsSearchAdapter.setNewData(new ArrayList<GoodsSearchRes.DataDTO.RecordsDTO>());
                    guessYouLike();
                  }
                  if (response.ext!=null){
                    msg.setText(response.ext);
                    msg.setVisibility(View.VISIBLE);
                  }
                }
                // Real results hide the empty state. The guessYouLike callback checks that state
                // before filling the list.
                if (response.data.records.size() > 0) {
                  tvNoData.setVisibility(View.GONE);
                  tvNoDataTips.setVisibility(View.GONE);
                  guessyoulike.setVisibility(View.GONE);
                  if (requestPage == 1) {
                    goodsSearchAdapter.setNewData(response.data.records);
                  } else {
                    goodsSearchAdapter.addData(response.data.records);
                  }
                }
                // Ends both spinners, since either gesture may have started this request.
                if (refreshLayout != null) {
                  refreshLayout.finishLoadMore();
                  refreshLayout.finishRefresh();
                }
              } else {
                finishFailedLoad(requestPage);
                ToastUtil.showToast("数据出错啦");
              }
            } else {
              finishFailedLoad(requestPage);
              BaseResponse.showErrorMessage(response, CouponGoodsActivity.this);
            }
          }
        });
  }

  /**
   * Undoes the increment done by onLoadMore, so the next load-more asks for the same page again.
   * Example: loading page 3 fails, page returns to 2, and the next load-more requests 3. A failed
   * first page leaves page at 1.
   */
  private void finishFailedLoad(int requestPage) {
    if (requestPage > 1) {
      page--;
    }
    if (refreshLayout != null) {
      refreshLayout.finishLoadMore();
      refreshLayout.finishRefresh();
    }
  }

  /**
   * Fetches recommendations and converts each item into a RecordsDTO, so GoodsSearchAdapter can
   * show them like search results. isSelf is always set to 0.
   */
  private void guessYouLike() {
    CFApi.getInstance()
        .getSerrvice()
        .guessYouLike(getTag(), CFApplication.getInstance().getAccessToken(), "")
        .enqueue(new HandleCallBack<GuessYouLikeRes>() {
          @Override public void handleResponse(GuessYouLikeRes response) {
            if (BaseResponse.isSuccess(response)) {
              if (response.data != null) {
                ArrayList<GoodsSearchRes.DataDTO.RecordsDTO> recordsDTOS = new ArrayList<>();
                for (int i = 0; i < response.data.size(); i++) {
                  GoodsSearchRes.DataDTO.RecordsDTO dto =
                      new GoodsSearchRes.DataDTO.RecordsDTO();
                  dto.isSelf = 0;
                  dto.goodsName = response.data.get(i).goodsName;
                  dto.id = response.data.get(i).id;
                  dto.salePrice = response.data.get(i).salePrice;
                  dto.mainImageUrl = response.data.get(i).mainImageUrl;
                  recordsDTOS.add(dto);
                }
                // Applies the list only while the empty state is still showing. If real results
                // have hidden it in the meantime, they are not overwritten.
                if (guessyoulike.getVisibility() == View.VISIBLE) {
                  goodsSearchAdapter.setNewData(recordsDTOS);
                }
              } else {
                ToastUtil.showToast("数据出错啦");
              }
            } else {
              BaseResponse.showErrorMessage(response, CouponGoodsActivity.this);
            }
          }
        });
  }

  /**
   * Each sort tap clears all sort indicators, highlights the chosen one, stores its sortNum and
   * reloads from page 1. The search button reloads with the current text.
   */
  @OnClick({
      R.id.iv_back, R.id.btn, R.id.tv_complex, R.id.tv_filter, R.id.tv_price,
      R.id.tv_salesVolume
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_complex:
        Reset();
        tvComplex.setTextColor(getResources().getColor(R.color.cf_main_color));
        imgComplex.setImageDrawable(getResources().getDrawable(R.mipmap.sort_select));
        sortNum = "0";
        page=1;
        getdata();
        break;
      case R.id.tv_salesVolume:
        Reset();
        tvSalesVolume.setTextColor(getResources().getColor(R.color.cf_main_color));
        imgSalesVolume.setImageDrawable(
            getResources().getDrawable(R.mipmap.sort_select));
        sortNum = "1";
        page=1;
        getdata();
        break;
      case R.id.tv_price:
        Reset();
        tvPrice.setTextColor(getResources().getColor(R.color.cf_main_color));
        // Reset leaves sortNum unchanged, so this can read the previous choice. Starting from "0",
        // taps give "3", then "4", then "3" again.
        if (sortNum.equals("3")){
          imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_slelct2));
          sortNum="4";
        }else {
          imgPrice.setImageDrawable(getResources().getDrawable(R.mipmap.sort_selelct));
          sortNum="3";
        }
        page=1;
        getdata();
        break;
      case R.id.tv_filter:
        showpop();
        break;
      case R.id.btn:
        page = 1;
        getdata();
        break;
    }
  }

  /**
   * Changes only colors and icons, not sortNum, which the price toggle depends on.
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
   * Inflates a new filter popup on each call and stores it in mPop, which the popup's buttons
   * dismiss.
   */
  private void showpop() {
    View view = getLayoutInflater().inflate(R.layout.layout_pop_search, null);
    EditText edt_min = view.findViewById(R.id.edt_min);
    EditText edt_max = view.findViewById(R.id.edt_max);
    Button btn_reset = view.findViewById(R.id.btn_reset);
    Button btn_confirm = view.findViewById(R.id.btn_confirm);
    btn_reset.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        tvFilter.setTextColor(getResources().getColor(R.color.cf_black));
        imgFilter.setImageDrawable(getResources().getDrawable(R.mipmap.filter_unselect));
        startAmount = "0";
        endAmount = "0";
        page = 1;
        getdata();
        mPop.dismiss();
      }
    });
    btn_confirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Only emptiness is checked. The entered text is sent as the bound with no numeric or
        // min-max check.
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
        page = 1;
        getdata();
        mPop.dismiss();
      }
    });
    // The height of 185dp is converted to pixels. Focusable plus outside-touchable lets a tap
    // outside close the popup, which drops down below the line view.
    mPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
        SystemUtil.dip2px(mContext, 185.0F));
    mPop.setOutsideTouchable(true);
    mPop.setFocusable(true);
    mPop.showAsDropDown(line);
  }
}
