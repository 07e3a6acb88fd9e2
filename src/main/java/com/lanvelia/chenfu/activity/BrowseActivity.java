/*
 * Lists the member's browsing history, which the adapter shows grouped by day. The 管理 toggle
 * switches the adapter into select mode and shows the delete bar. Delete gathers every checked
 * item across all days, sends their ids, then reloads the whole list from the server.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.BrowseAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetMyGoodsFootprintRes;
import com.lanvelia.chenfu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * My footprints, by day. In manage mode (管理/完成) the checked goods can be deleted.
 */
public class BrowseActivity extends BaseActivity {
    private final BrowseAdapter browseAdapter = new BrowseAdapter();

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_browse);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("浏览记录");
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(browseAdapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView manage = findViewById(R.id.tv_right);
        manage.setText("管理");
        View bottom = findViewById(R.id.line_bottom);
        manage.setOnClickListener(v -> {
            // The button's own text holds the mode: "管理" means not selecting. A tap turns
            // selection on, shows 完成 and the delete bar; tapping 完成 reverses it.
            boolean select = manage.getText().toString().equals("管理");
            manage.setText(select ? "完成" : "管理");
            bottom.setVisibility(select ? View.VISIBLE : View.GONE);
            browseAdapter.chang(select);
        });
        findViewById(R.id.btn_delete).setOnClickListener(v -> delete());
        getdata();
    }

    private void getdata() {
        CFApi.getInstance().getSerrvice().getMyGoodsFootprint(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<GetMyGoodsFootprintRes>() {
            @Override
            public void handleResponse(GetMyGoodsFootprintRes res) {
                if (!BaseResponse.isSuccess(res)) {
                    BaseResponse.showErrorMessage(res, BrowseActivity.this);
                } else if (res.data == null) {
                    ToastUtil.showToast("数据出错啦");
                } else {
                    browseAdapter.setNewData(res.data);
                }
            }
        });
    }

    private void delete() {
        List<String> ids = new ArrayList<>();
        // Walks every day group and every item within it, so checked items from different days go
        // out in one request.
        for (GetMyGoodsFootprintRes.DataDTO day : browseAdapter.getData()) {
            for (GetMyGoodsFootprintRes.DataDTO.ListDTO goods : day.list) {
                if (goods.isselect) ids.add(goods.id);
            }
        }
        // When nothing is checked, no request is sent.
        if (ids.isEmpty()) {
            ToastUtil.showToast("请选择要删除的记录");
            return;
        }
        startLoading("");
        CFApi.getInstance().getSerrvice().deleteMyGoodsFootprint(getTag(), CFApplication.getInstance().getAccessToken(), ids).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    ToastUtil.showToast("删除成功");
                    // Reloading replaces the adapter's data; this method does not reset the 管理/完成
                    // button or the delete bar.
                    getdata();
                } else {
                    BaseResponse.showErrorMessage(res, BrowseActivity.this);
                }
            }
        });
    }
}
