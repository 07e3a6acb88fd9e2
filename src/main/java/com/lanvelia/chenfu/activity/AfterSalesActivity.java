package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.net.OrderRefundConfirmReq;
import com.lanvelia.chenfu.util.GlideUtils;

/**
 * 申请售后: chooses refund only or return and refund for one order line ("id" = order-detail line id).
 */
public class AfterSalesActivity extends BaseActivity {
    private String id;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_after_sales);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        GlideUtils.loadImage(mContext, getIntent().getStringExtra("skuImage"), (ImageView) findViewById(R.id.img));
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("goodsName"));
        ((TextView) findViewById(R.id.tag)).setText(getIntent().getStringExtra("skuName"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.line_refund).setOnClickListener(v -> open(OrderRefundActivity.class));
        findViewById(R.id.line_returns).setOnClickListener(v -> open(OrderRefund2Activity.class));
    }

    private void open(Class<?> screen) {
        // detailGoodsStatus "" makes the refund screen ask for the goods status first.
        OrderRefundConfirmReq data = new OrderRefundConfirmReq();
        data.detailId = id;
        data.detailGoodsStatus = "";
        data.goodsCount = "1";
        startActivityForResult(new Intent(mContext, screen).putExtra("data", data), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A submitted case closes this chooser too, so the order detail reloads.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
