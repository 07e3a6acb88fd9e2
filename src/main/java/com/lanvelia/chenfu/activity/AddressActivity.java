/*
 * Shows the member's delivery addresses as a paged list with pull-to-refresh and load-more, backed
 * by the memberAddresslist request. pageNum is the shared state: refresh resets it, load-more
 * raises it, and a failed load rolls it back. Every page result goes through getdata. Tapping an
 * address either returns it to the caller or opens AddressNewActivity for editing.
 * AddressNewActivity is also opened to add or edit an entry, and whenever it reports success the
 * list reloads from page one.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.AddressAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnAddressSelectCallBack;
import com.lanvelia.chenfu.net.AddressRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity implements OnAddressSelectCallBack {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.tv_no_data)
  ImageView tvNoData;
  @BindView(R.id.tv_no_data_tips)
  TextView tvNoDataTips;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.btn)
  Button btn;
  /**
   * One-based page index sent with each request. Page 1 replaces the adapter contents, and any
   * later page appends to them.
   */
  private int pageNum = 1;
  private AddressAdapter addressAdapter;
  /**
   * Chooses what a tap on an address does: true means the screen manages the user's own addresses,
   * false means a caller is waiting for a chosen address.
   */
  private boolean ismine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  protected void setRootView() {
    setContentView(R.layout.activity_address);
  }

  @Override
  protected void initView() {
    title.setText("收货地址");
    // Read before the first load so that selection callbacks already know which mode applies.
    ismine=getIntent().getBooleanExtra("ismine",false);
    initRecyclerView();
    getdata();

  }

  private void initRecyclerView() {
    recyclerView.setVerticalScrollBarEnabled(false);
    recyclerView.setHasFixedSize(true);
    addressAdapter = new AddressAdapter();
    recyclerView.setAdapter(addressAdapter);
    // The adapter reports taps back through OnAddressSelect and OnAddressEdit below.
    addressAdapter.setOnAddressSelectCallBack(this);
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more asks for the next page, for example 2 after the first load. getdata appends
        // that page's records when it returns.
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

  private void getdata() {
    startLoading("");
    // Requests 20 records per page, with the page number and size sent as strings.
    CFApi.getInstance().getSerrvice().memberAddresslist(getTag(), CFApplication.getInstance().getAccessToken(), String.valueOf(pageNum), "20").enqueue(new HandleCallBack<AddressRes>() {
      @Override
      public void handleResponse(AddressRes response) {
        stopLoading();
        if (BaseResponse.isSuccess(response)) {
          if (response.data != null) {
            // Any empty page turns the footer into its no-more-data state, whether it is the first
            // page or a later one.
            if (response.data.records.size() == 0 && refreshLayout != null) {
              refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // An empty first page means the user has no addresses, so the list is cleared and the
            // placeholder image and tip are shown.
            if (pageNum == 1 && response.data.records.size() == 0) {
              tvNoData.setVisibility(View.VISIBLE);
              tvNoDataTips.setVisibility(View.VISIBLE);
              addressAdapter.setNewData(new ArrayList<>());
            }
            if (response.data.records.size() > 0) {
              tvNoData.setVisibility(View.GONE);
              tvNoDataTips.setVisibility(View.GONE);
              // Only a first page replaces the data. For example, records from page 3 are added
              // after those from pages 1 and 2.
              if (pageNum == 1) {
                addressAdapter.setNewData(response.data.records);
              } else {
                addressAdapter.addData(response.data.records);
              }
            }
          }else{
            ToastUtil.showToast("数据出错啦");
          }
        } else {
          // Undoes the load-more increment, so a failed page 3 leaves pageNum at 2 and the next
          // load-more asks for page 3 again.
          if (pageNum > 1) {
            pageNum--;
          }
          BaseResponse.showErrorMessage(response, AddressActivity.this);
        }
        // Both finish calls run on every response, whichever gesture started the load.
        if (refreshLayout != null) {
          refreshLayout.finishLoadMore();
          refreshLayout.finishRefresh();
        }

      }
    });

  }


  @OnClick({R.id.iv_back, R.id.btn})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn:
        Intent intent=new Intent(mContext,AddressNewActivity.class);
        // Opens the editor with no address extra, which puts it in create mode. The result arrives
        // in onActivityResult.
        startActivityForResult(intent,1005);
        break;
    }
  }

  @Override
  public void OnAddressSelect(AddressRes.DataDTO.RecordsDTO data) {
    // In own-address mode a tap opens the editor on that record under request code 2.
    if(ismine) {
      Intent intent = new Intent(mContext, AddressNewActivity.class);
      intent.putExtra("data", data);
      startActivityForResult(intent,2);
    }else{
      // In picker mode the tapped record goes back to the caller in the "data" extra, and this
      // screen closes.
      Intent intent=new Intent();
      intent.putExtra("data",data);
      setResult(RESULT_OK,intent);
      finish();
    }
  }

  @Override
  public void OnAddressEdit(AddressRes.DataDTO.RecordsDTO data) {
    Intent intent = new Intent(mContext, AddressNewActivity.class);
    intent.putExtra("data", data);
    startActivityForResult(intent,2);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Add, edit and delete all return RESULT_OK. The reload starts again from the first page.
    if(resultCode==RESULT_OK){
      pageNum = 1;
      getdata();
    }
  }
}
