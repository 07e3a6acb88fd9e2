/*
 * Handles WeChat payment results for both a newly created activity and a reused one. initView and
 * onNewIntent each pass their intent to Constant.wx_api, which calls onResp. Responses are told
 * apart by searching their Gson JSON for "BoxPay" or "OrderPay". Each response consumes the order
 * id stored under "orderid", and every branch ends in finish().
 */
package com.lanvelia.chenfu.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.PayBackActivity;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat payment results: forwards order payments to PayBackActivity and posts
 * blind-box freight payments on EventBus.
 */
public class WXPayEntryActivity extends BaseActivity
		implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
	private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	protected void setRootView() {
		setContentView(R.layout.activity_wxpay_result);
	}

	@Override
	protected void initView() {
		context = this;
		Constant.wx_api.handleIntent(getIntent(), this);		
	}
	
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent() returns the newest payment result when an
		// existing instance is reused.
		setIntent(intent);
        Constant.wx_api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {	}

	@Override
	public void onResp(BaseResp resp) {
		// A blind-box freight payment goes to the BoxRecordFragment that sent it.
		if (new Gson().toJson(resp).contains("BoxPay")) EventBus.getDefault().post(resp);
		// The order id is read and then cleared, so a later response cannot carry over the same
		// id.
		String orderid = SPUtils.getString("orderid");
		SPUtils.putString("orderid","");
		// errCode 0 sends code 0. A cancel (-2) and every other errCode send code 1, each with its
		// own toast.
		if (resp.errCode == 0){
			Gson gson = new Gson();
			String json = gson.toJson(resp);
			// Only order payments open PayBackActivity; other successful payments just close the
			// activity.
			if (json.contains("OrderPay")){
				Intent intent = new Intent(mContext, PayBackActivity.class);
				intent.putExtra("orderid",orderid);
				intent.putExtra("code",0);
				startActivity(intent);
			}

			finish();
		}else if (resp.errCode == -2){
			Gson gson = new Gson();
			String json = gson.toJson(resp);
			if (json.contains("OrderPay")) {
				Intent intent = new Intent(mContext, PayBackActivity.class);
				intent.putExtra("orderid", orderid);
				intent.putExtra("code", 1);
				startActivity(intent);
				ToastUtil.showToast("支付被取消");
			}
			finish();
		}else {
			Gson gson = new Gson();
			String json = gson.toJson(resp);
			// For any other error, an order payment also goes to PayBackActivity with code 1.
			if (json.contains("OrderPay")){
				Intent intent = new Intent(mContext, PayBackActivity.class);
				intent.putExtra("orderid",orderid);
				intent.putExtra("code",1);
				startActivity(intent);
				ToastUtil.showToast("订单参数错误，请稍后重试!");
			}
			finish();
		}
	}
}
