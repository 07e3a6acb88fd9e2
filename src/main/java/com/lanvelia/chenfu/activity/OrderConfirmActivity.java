/*
 * Runs an order confirmation screen. It takes an OrderReq from the launching intent, posts it to
 * the confirm endpoint, and shows the returned address, goods, freight, coupon, points and payable
 * price. The OrderReq held in data is the shared, mutable request: picking an address, a coupon, a
 * points option or a quantity edits it and then calls orderConfirm again, so the server recomputes
 * the quote. The bottom button submits the order, and a successful submit stores the order id and
 * opens a payment sheet. The pay call either sends a WeChat PayReq or runs an Alipay PayTask on a
 * worker thread, whose result mHandler turns into a PayBackActivity launch.
 */
package com.lanvelia.chenfu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.OrderCouponListAdapter;
import com.lanvelia.chenfu.adapter.OrderGoodsAdapter;
import com.lanvelia.chenfu.alipay.PayResult;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnCouponCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.model.AlipayDataBean;
import com.lanvelia.chenfu.model.WeiXinPayBean;
import com.lanvelia.chenfu.net.AddressRes;
import com.lanvelia.chenfu.net.OrderReq;
import com.lanvelia.chenfu.net.OrderRes;
import com.lanvelia.chenfu.net.ReceivedCouponRes;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.ShareUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * OnFollowMember takes a row position and copies that row's quantity into the request. OnCoupon
 * takes a coupon chosen in the coupon sheet.
 */
public class OrderConfirmActivity extends BaseActivity implements OnFollowMemberCallBack, OnCouponCallBack {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.relat_address)
    RelativeLayout relatAddress;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.pcc)
    TextView pcc;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.addressmsg)
    TextView addressmsg;
    @BindView(R.id.relat_address_msg)
    RelativeLayout relatAddressMsg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.integralTitle)
    TextView integralTitle;
    @BindView(R.id.totalAmount)
    TextView totalAmount;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.integralMsg)
    TextView integralMsg;
    @BindView(R.id.payPrice)
    TextView payPrice;
    @BindView(R.id.payPrice2)
    TextView payPrice2;
    @BindView(R.id.btn)
    Button btn;
    private OrderGoodsAdapter orderGoodsAdapter;
    /**
     * Request body sent by both orderConfirm and orderSubmit. Every selection handler mutates it
     * in place. It stays null when the intent has no "data" extra, and then no request is ever
     * made.
     */
    private OrderReq data;
    /**
     * Shared by the payment, points and coupon sheets. Each show method replaces it, so every
     * dismiss call acts on the sheet opened most recently.
     */
    BottomSheetDialog shareDialog;
    private OrderCouponListAdapter couponListAdapter;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.discountsPrice)
    TextView discountsPrice;
    /**
     * Last successful confirm result. It is null until the first success, which is why the coupon
     * and points click cases check it before opening a sheet.
     */
    private OrderRes.DataDTO dataDTO;
    /**
     * Tag for the Message that carries the Alipay result, so handleMessage knows that obj is the
     * result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Order id from the latest successful submit. The WeChat branch saves it, and mHandler passes
     * it to PayBackActivity.
     */
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_order_confirm);
    }

    @Override
    protected void initView() {
        title.setText("提交订单");
        // The goods adapter is created and given this activity as its callback before any data
        // arrives. Rows are filled later by orderConfirm.
        orderGoodsAdapter = new OrderGoodsAdapter();
        orderGoodsAdapter.setOnShoppingCarCallBack(this);
        recyclerView.setAdapter(orderGoodsAdapter);
        data = (OrderReq) getIntent().getSerializableExtra("data");
        // Without an OrderReq extra the screen stays empty and the pay button keeps whatever
        // visibility the layout gives it.
        if (data != null) {
            orderConfirm();
        }
    }

    /**
     * Posts the current request and repaints the whole screen from the answer. On a failed
     * response it hides the pay button, so nothing can be submitted against a quote the server
     * rejected. Every later change to data ends by calling this again.
     */
    private void orderConfirm() {
        startLoading("");
        CFApi.getInstance().getSerrvice().orderConfirm(getTag(), CFApplication.getInstance().getAccessToken(), data).enqueue(new HandleCallBack<OrderRes>() {
            @Override
            public void handleResponse(OrderRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    btn.setVisibility(View.VISIBLE);
                    // Assigned before the null check. A success carrying null data therefore
                    // clears dataDTO, and the coupon and points clicks then do nothing.
                    dataDTO = res.data;
                    if (res.data != null) {
                        if (res.data.memberAddress != null) {
                            if (res.data.memberAddress.isDefault) {
                                tag.setVisibility(View.VISIBLE);
                            } else {
                                tag.setVisibility(View.GONE);
                            }
                            pcc.setText(res.data.memberAddress.province + res.data.memberAddress.city + res.data.memberAddress.county);
                            address.setText(res.data.memberAddress.address);
                            addressmsg.setText(res.data.memberAddress.consignee + "    " + res.data.memberAddress.mobile);
                            relatAddressMsg.setVisibility(View.VISIBLE);
                        } else {
                            relatAddressMsg.setVisibility(View.GONE);
                        }
                        integralTitle.setText(res.data.integralTitle);
                        orderGoodsAdapter.setNewData(res.data.goodsInfos);
                        totalAmount.setText("¥" + res.data.totalAmount);
                        // Colour and button label are reset on every response because case 2 below
                        // changes both. Without the reset, a later quote would keep the case 2
                        // styling.
                        freight.setTextColor(getResources().getColor(R.color.cf_black));
                        btn.setText("去支付");
                        // freightType 0 shows the free-shipping text and 1 shows the freight
                        // amount. Type 2 shows a contact-service message in the like colour and
                        // relabels the pay button. Any other value leaves the previous freight
                        // text in place.
                        switch (res.data.freightType) {
                            case 0:
                                freight.setText("包邮");
                                break;
                            case 1:
                                freight.setText("-¥" + res.data.freight);
                                break;
                            case 2:
                                freight.setText("请联系客服获取运费");
                                freight.setTextColor(getResources().getColor(R.color.like));
                                btn.setText("联系客服");
                                break;
                        }

                        // When the server already applied a coupon, its deduction is shown.
                        // Otherwise the first listed coupon decides the text. If that coupon is
                        // already received, its id goes into the request and the quote is fetched
                        // again. For example, couponDed 0 with couponList[0].isReceived true sets
                        // memberCouponId, and the second response then comes back with couponDed
                        // above 0. An unreceived first coupon only shows its face value.
                        if (res.data.couponDed > 0) {
                            coupon.setText("-¥" + res.data.couponDed);
                        } else {
                            // couponList is read without a null check, so the response must always
                            // carry a list, even an empty one.
                            if (res.data.couponList.size() > 0) {
                                if (res.data.couponList.get(0).isReceived) {
                                    data.memberCouponId = res.data.couponList.get(0).memberCouponId;
                                    orderConfirm();
                                } else {
                                    coupon.setText("领券可减 ¥" + res.data.couponList.get(0).faceValue);
                                }
                            } else {
                                coupon.setText("");
                            }
                        }
                        integral.setText("积分(共" + res.data.memberIntegral + "个)");
                        // A positive integralDed means points are applied, so the deduction is
                        // shown in the like colour. Otherwise the link text appears only when the
                        // order allows points at all (integralUseMax above 0).
                        if (res.data.integralDed > 0) {
                            integralMsg.setText("-¥" + res.data.integralDed);
                            integralMsg.setTextColor(getResources().getColor(R.color.like));
                        } else {
                            integralMsg.setTextColor(getResources().getColor(R.color.black));
                            if (res.data.integralUseMax > 0) {
                                integralMsg.setText("去选择");
                            } else {
                                integralMsg.setText("");
                            }
                        }
                        payPrice.setText("¥" + res.data.payPrice);
                        // The second price view gets the bare value, without the currency sign.
                        payPrice2.setText(res.data.payPrice);
                        discountsPrice.setText("共省¥"+res.data.discountsPrice);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    btn.setVisibility(View.GONE);
                    BaseResponse.showErrorMessage(res, OrderConfirmActivity.this);
                }
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.relat_address, R.id.coupon, R.id.integralMsg, R.id.btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // In this class, memberAddressId is set only by onActivityResult. Before that, it
                // holds whatever the intent's OrderReq carried.
                if (data.memberAddressId == null) {
                    ToastUtil.showToast("请先先择收货地址");
                    return;
                }
                orderSubmit();
                break;
            case R.id.coupon:
                // The coupon and points sheets open only after a successful quote and only when
                // there is something to choose.
                if (dataDTO != null && dataDTO.couponList.size() > 0) {
                    showCouponList();
                }
                break;
            case R.id.integralMsg:
                if (dataDTO != null && dataDTO.integralUseMax > 0) {
                    showIntegra();
                }
                break;
            case R.id.relat_address:
                // Request code 1 is the one onActivityResult matches to read the chosen address.
                startActivityForResult(new Intent(mContext, AddressActivity.class), 1);
                break;
        }
    }

    /**
     * The payment type lives in a one-element array so the anonymous listeners can change it. It
     * starts as WECHAT_APP, so pressing pay without touching either icon pays through WeChat. The
     * sheet stays open after the pay button is pressed.
     */
    private void showPayType(String orderid) {
        final String[] paymentType = {"WECHAT_APP"};
        shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View view = View.inflate(mContext, R.layout.paytype_dialog, null);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView price = (TextView) view.findViewById(R.id.price);
        ImageView img_wx = (ImageView) view.findViewById(R.id.img_wx);
        ImageView img_zfb = (ImageView) view.findViewById(R.id.img_zfb);
        Button btn = (Button) view.findViewById(R.id.btn);
        // The price comes from the dataDTO current when the sheet opens. orderSubmit calls this
        // before issuing its reset re-confirm, so the price shown is the one that was submitted.
        price.setText(dataDTO.payPrice);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        img_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentType[0] = "WECHAT_APP";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
            }
        });
        img_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentType[0] = "ALIPAY";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(orderid, paymentType[0]);
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Copies the note text into the request and submits it. After success, and also after a 201
     * response, coupon and points are cleared and the quote is fetched again, so the screen
     * returns to its default pricing. Any other error is only shown, and the selections are kept.
     */
    private void orderSubmit() {
        data.remark = edt.getText().toString();
        startLoading("");
        CFApi.getInstance().getSerrvice().orderSubmit(getTag(), CFApplication.getInstance().getAccessToken(), data).enqueue(new HandleCallBack<StringRes>() {
            @Override
            public void handleResponse(StringRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        orderid = res.data;
                        showPayType(orderid);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                    // The reset runs even when the success response has no order id.
                    data.memberCouponId = "";
                    data.useIntegral = false;
                    data.integral = "";
                    orderConfirm();
                } else {
                    if (res.code == 201) {
                        // For code 201, the service link request and the reset re-confirm run at
                        // the same time, each with its own loading call.
                        getServiceLink();
                        data.memberCouponId = "";
                        data.useIntegral = false;
                        data.integral = "";
                        orderConfirm();
                    } else {
                        BaseResponse.showErrorMessage(res, OrderConfirmActivity.this);
                    }

                }
            }
        });
    }

    /**
     * Sends a GET to base_url plus the orderPay path, with the order id and payment type as query
     * parameters and the access token as a header. The response body is parsed according to the
     * type that was requested.
     */
    private void pay(String orderid, String paymentType) {
        startLoading("");
        OkHttpUtils.get().url(CFApplication.getInstance().getString(R.string.base_url) + "cf/api/orders/orderPay")
                .addParams("id", orderid)
                .addParams("paymentType", paymentType)
                .addHeader("token", CFApplication.getInstance().getAccessToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //这里是请求失败返回的方法
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                // A payment type other than the two handled here stops the loading indicator and
                // does nothing else.
                if (paymentType.equals("WECHAT_APP")) {
                    WeiXinPayBean weiXinPayBean = JSON.parseObject(response, WeiXinPayBean.class);
                    if (weiXinPayBean.getCode() == 200) {
                        PayReq req = new PayReq();
                        req.appId = weiXinPayBean.getData().getAppId();
                        req.partnerId = weiXinPayBean.getData().getPartnerId();
                        req.prepayId = weiXinPayBean.getData().getPrepayId();
                        // The package value is a fixed literal. All other PayReq fields come from
                        // the server response.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = weiXinPayBean.getData().getNonceStr();
                        req.timeStamp = weiXinPayBean.getData().getTimeStamp();
                        req.sign = weiXinPayBean.getData().getSign();
                        // extData is carried back with the WeChat response, so its handler can
                        // tell that the payment came from this order flow.
                        req.extData = "OrderPay";
                        Constant.wx_api.sendReq(req);
                        // Saves the field orderid, not the parameter, under the key "orderid".
                        // Nothing in this class receives the WeChat result, so the id is kept in
                        // preferences for whatever does.
                        SPUtils.putString("orderid", OrderConfirmActivity.this.orderid);
                    } else {
                        ToastUtil.showToast(weiXinPayBean.getMsg());
                    }
                } else if (paymentType.equals("ALIPAY")) {
                    AlipayDataBean alipayBean = JSON.parseObject(response, AlipayDataBean.class);
                    if (alipayBean.getCode() == 200) {
                        String orderInfo = alipayBean.getData();
                        if (orderInfo != null) {
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 blocks until the user finishes or leaves the payment
                                    // UI, which is why it runs on payThread. The true argument
                                    // lets the SDK show its own loading UI.
                                    PayTask alipay = new PayTask(OrderConfirmActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);

                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // Handing the map to mHandler moves result handling back to
                                    // the thread that created the handler.
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 在子线程中调起支付，结果交给 mHandler 处理
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            ToastUtil.showToast("空指针异常");
                        }
                    } else {
                        ToastUtil.showToast(alipayBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage can start activities. PayBackActivity opens in both outcomes: code 0 for a
     * 9000 status, and code 1 with a failure toast for any other status.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(mContext, PayBackActivity.class);
                        intent.putExtra("orderid", orderid);
                        intent.putExtra("code", 0);

                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("支付失败，请检查!");
                        Intent intent = new Intent(mContext, PayBackActivity.class);
                        intent.putExtra("orderid", orderid);
                        intent.putExtra("code", 1);
                        startActivity(intent);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Fetches a customer-service link and passes the returned string to ShareUtils.wxkf. A null
     * link or a failed response shows a message instead.
     */
    private void getServiceLink() {
        startLoading("");
        CFApi.getInstance().getSerrvice().getServiceLink(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<StringRes>() {
            @Override
            public void handleResponse(StringRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        ShareUtils.wxkf(res.data);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, OrderConfirmActivity.this);
                }
            }
        });
    }

    /**
     * check[0] holds the chosen option: 0 for no points, 1 for the maximum allowed, 2 for a custom
     * amount typed in the sheet. It starts at 0 every time, whatever the current request uses. The
     * starting icon state comes from the layout. Confirming writes the choice into data, fetches
     * the quote again and closes the sheet.
     */
    private void showIntegra() {
        final int[] check = {0};
        shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View view = View.inflate(mContext, R.layout.orderintegra_dialog, null);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView memberIntegral = (TextView) view.findViewById(R.id.memberIntegral);
        TextView integralUseDesc = (TextView) view.findViewById(R.id.integralUseDesc);
        ImageView img_check1 = (ImageView) view.findViewById(R.id.img_check1);
        TextView integralUseMax = (TextView) view.findViewById(R.id.integralUseMax);
        TextView integralPrice = (TextView) view.findViewById(R.id.integralPrice);
        ImageView img_check2 = (ImageView) view.findViewById(R.id.img_check2);
        ImageView img_check3 = (ImageView) view.findViewById(R.id.img_check3);
        LinearLayout line_integral = (LinearLayout) view.findViewById(R.id.line_integral);
        EditText edt = (EditText) view.findViewById(R.id.edt);
        TextView integralPrice2 = (TextView) view.findViewById(R.id.integralPrice2);
        TextView integralMin2Max = (TextView) view.findViewById(R.id.integralMin2Max);
        Button btn = (Button) view.findViewById(R.id.btn);
        memberIntegral.setText("(共" + dataDTO.memberIntegral + "个)");
        integralUseDesc.setText(dataDTO.integralUseDesc);
        integralUseMax.setText("使用 " + dataDTO.integralUseMax + " 积分，抵扣 ");
        // Points are priced at one hundredth of a yuan. For example, an integralUseMax of 350
        // becomes 3.5 before formatDouble2 formats it.
        integralPrice.setText("¥" + SystemUtil.formatDouble2(Double.parseDouble(String.valueOf(dataDTO.integralUseMax)) / 100));
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview is recomputed after each edit. Non-empty text goes through
                // parseDouble, and empty text shows zero.
                if (s.length() > 0) {
                    integralPrice2.setText("¥" + SystemUtil.formatDouble2(Double.parseDouble(edt.getText().toString()) / 100));
                } else {
                    integralPrice2.setText("¥0");
                }
            }
        });
        // Set after the watcher is attached, so the preview is filled with the minimum amount as
        // soon as the sheet opens.
        edt.setText(dataDTO.integralUseMin + "");
        integralMin2Max.setText("本单您可使用" + dataDTO.integralUseMin + "-" + dataDTO.integralUseMax + "个积分哦");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        img_check1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check[0] = 0;
                // The custom-amount row is visible only for option 2. Options 0 and 1 hide it.
                line_integral.setVisibility(View.GONE);
                img_check1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                img_check2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                img_check3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
            }
        });
        img_check2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check[0] = 1;
                line_integral.setVisibility(View.GONE);
                img_check1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                img_check2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                img_check3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
            }
        });
        img_check3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check[0] = 2;
                line_integral.setVisibility(View.VISIBLE);
                img_check1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                img_check2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                img_check3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 0 sends "0" with useIntegral false. Option 1 sends integralUseMax as a
                // string.
                if (check[0] == 0) {
                    data.integral = "0";
                    data.useIntegral = false;
                } else if (check[0] == 1) {
                    data.integral = String.valueOf(dataDTO.integralUseMax);
                    data.useIntegral = true;
                } else if (check[0] == 2) {
                    // Each failed check corrects the field and returns without a request, leaving
                    // the sheet open. For example, with a minimum of 100 and a maximum of 500,
                    // typing 800 resets the field to 500 and shows the maximum toast, and a second
                    // press sends "500".
                    if (TextUtils.isEmpty(edt.getText())) {
                        edt.setText(dataDTO.integralUseMin + "");
                        ToastUtil.showToast("不得少于" + dataDTO.integralUseMin + "积分");
                        return;
                    }
                    // The typed text is compared as a Float against the integer limits. A value
                    // such as 120.5 that falls within range passes and is sent exactly as typed.
                    Float a = Float.valueOf(edt.getText().toString());
                    if (a > dataDTO.integralUseMax) {
                        edt.setText(dataDTO.integralUseMax + "");
                        ToastUtil.showToast("最多只能使用" + dataDTO.integralUseMax + "积分");
                        return;
                    } else if (a < dataDTO.integralUseMin) {
                        edt.setText(dataDTO.integralUseMin + "");
                        ToastUtil.showToast("不得少于" + dataDTO.integralUseMin + "积分");
                        return;
                    }
                    data.integral = edt.getText().toString();
                    data.useIntegral = true;
                }
                orderConfirm();
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Opens a sheet listing the coupons from the last quote. A new adapter is built each time and
     * given the current memberCouponId as a string, so it can tell which coupon is in use. Taps
     * come back through OnCoupon.
     */
    private void showCouponList() {
        shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View view = View.inflate(mContext, R.layout.goodsdetail_couponlist_dialog, null);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView title = (TextView) view.findViewById(R.id.title);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        title.setText("可用优惠券");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        couponListAdapter = new OrderCouponListAdapter(StringUtils.toString(data.memberCouponId));
        recyclerView.setAdapter(couponListAdapter);
        couponListAdapter.setOnFollowMemberCallBack(this);
        couponListAdapter.setNewData(dataDTO.couponList);
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    @Override
    public void OnFollowMember(int position) {
        if (data.skuList.size() > position && dataDTO.goodsInfos.size() > position) {
            data.skuList.get(position).qty=dataDTO.goodsInfos.get(position).qty+"";
            data.memberCouponId = "";
            data.useIntegral = false;
            data.integral = "";
            orderConfirm();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 & resultCode == Activity.RESULT_OK) {
            AddressRes.DataDTO.RecordsDTO recordsDTO = (AddressRes.DataDTO.RecordsDTO) data.getSerializableExtra("data");
            this.data.memberAddressId = recordsDTO.id;
            this.data.memberCouponId = "";
            this.data.useIntegral = false;
            this.data.integral = "";
            orderConfirm();
        }

    }

    @Override
    public void OnCoupon(OrderRes.DataDTO.CouponList couponList) {
        if (data.memberCouponId == null || couponList.memberCouponId == null || !StringUtils.toString(data.memberCouponId).equals(StringUtils.toString(couponList.memberCouponId))) {

            // A received coupon is applied straight away. Otherwise it is first received through
            // the API, and the member coupon id in that response is what goes into the request.
            if (couponList.isReceived) {
                data.memberCouponId = couponList.memberCouponId;
                orderConfirm();
                shareDialog.dismiss();
            } else {
                startLoading("");
                CFApi.getInstance().getSerrvice().receivedCoupon(getTag(), CFApplication.getInstance().getAccessToken(), couponList.couponId).enqueue(new HandleCallBack<ReceivedCouponRes>() {
                    @Override
                    public void handleResponse(ReceivedCouponRes res) {
                        stopLoading();
                        if (BaseResponse.isSuccess(res)) {
                            data.memberCouponId = res.data.id;
                            orderConfirm();
                            shareDialog.dismiss();
                        } else {
                            BaseResponse.showErrorMessage(res, OrderConfirmActivity.this);
                        }

                    }

                });
            }
        }
    }
}
