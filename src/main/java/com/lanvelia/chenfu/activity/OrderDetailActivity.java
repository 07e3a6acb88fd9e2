/*
 * Shows one order's details, loaded from the server by the order id passed in the intent extra
 * "orderid", and offers the actions that fit its status. getdata fills every view from the
 * response, starts a payment countdown when one applies, keeps the response in the data field, and
 * sets the text of the action buttons from the status code. onClick then picks an action by
 * reading the text currently shown on a button, so the labels set in getdata and the labels tested
 * in onClick must match exactly. Actions that end the order's current state (confirm, delete,
 * cancel, timeout) set RESULT_OK and finish. Address changes and comments reload the page. Payment
 * runs in a bottom sheet and then through the WeChat or Alipay SDK.
 */
package com.lanvelia.chenfu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.OrderCancelRemarkAdapter;
import com.lanvelia.chenfu.adapter.OrderDetailGoodsAdapter;
import com.lanvelia.chenfu.adapter.OrderServiceAdapter;
import com.lanvelia.chenfu.alipay.PayResult;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.model.AlipayDataBean;
import com.lanvelia.chenfu.model.WeiXinPayBean;
import com.lanvelia.chenfu.net.AddressRes;
import com.lanvelia.chenfu.net.GetOrderDetailInfoRes;
import com.lanvelia.chenfu.net.OrderReq;
import com.lanvelia.chenfu.net.StringListRes;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.ShareUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife from activity_order_detail; they can be used only after the
     * base class has bound them, which happens before initView calls getdata.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.line_time)
    LinearLayout lineTime;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.logistics_msg)
    TextView logisticsMsg;
    @BindView(R.id.logistics_time)
    TextView logisticsTime;
    @BindView(R.id.line_logistics)
    LinearLayout lineLogistics;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address_edit)
    ImageView addressEdit;
    @BindView(R.id.relat_address)
    RelativeLayout relatAddress;
    @BindView(R.id.logistics_line)
    TextView logisticsLine;
    @BindView(R.id.integralTitle)
    TextView integralTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.fare)
    TextView fare;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.price_msg)
    TextView priceMsg;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.ordertime)
    TextView ordertime;
    @BindView(R.id.line_paytype)
    LinearLayout linePaytype;
    @BindView(R.id.paytype)
    TextView paytype;
    @BindView(R.id.line_paytime)
    LinearLayout linePaytime;
    @BindView(R.id.paytime)
    TextView paytime;
    @BindView(R.id.orderremark)
    TextView orderremark;
    @BindView(R.id.line_service)
    LinearLayout lineService;
    @BindView(R.id.recyclerView_service)
    RecyclerView recyclerViewService;
    @BindView(R.id.relat)
    RelativeLayout relat;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    /**
     * Holds the payment-type sheet so its own listeners can dismiss it; the logistics and
     * cancel-reason sheets use local variables instead.
     */
    BottomSheetDialog shareDialog;

    /**
     * Created anew on each load with a countdown and cancelled in onDestroy, so at most one timer
     * runs at a time.
     */
    private CountDownTimer countDownTimer;
    /**
     * Order id read from the intent extra "orderid"; every server call on this screen uses it, and
     * so does the payment result screen.
     */
    private String orderid1;

    /**
     * Last successful detail response; null until the first load succeeds, which is why some click
     * branches check it before use.
     */
    private GetOrderDetailInfoRes.DataDTO data;
    /**
     * The what value that marks an Alipay result message for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void initView() {
        // Reads the order id before the first request, because getdata sends it as a parameter.
        orderid1 = getIntent().getStringExtra("orderid");
        getdata();
    }

    private void getdata() {
        // Shows a loading indicator, which handleResponse hides first whether or not the call
        // succeeded.
        startLoading("");
        CFApi.getInstance().getSerrvice().getDetailInfo(getTag(), CFApplication.getInstance().getAccessToken(), orderid1).enqueue(new HandleCallBack<GetOrderDetailInfoRes>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void handleResponse(GetOrderDetailInfoRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // Kept for the click handlers, which read status, parcels, address and
                        // goods from this object later.
                        data = res.data;
                        title.setText(res.data.statusDes);
                        // A positive payTimeCountDown is the number of milliseconds left to pay,
                        // and it is passed as is to CountDownTimer; zero or less hides the whole
                        // time row instead.
                        if (res.data.payTimeCountDown > 0) {
                            time.setVisibility(View.VISIBLE);
                            // getdata runs again after an address change or a new comment, so the
                            // old timer is stopped first or two timers would write to the same
                            // view.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            countDownTimer = new CountDownTimer(res.data.payTimeCountDown, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Skips the update once the context is gone, because ticks can
                                    // still arrive after the screen has stopped.
                                    if (mContext != null) {
                                        // Drops whole days and keeps the rest as hours, minutes
                                        // and seconds. For 3,725,000 ms: 0 days, s = 1 hour,
                                        // 125,000 ms left, f = 2 minutes, 5,000 ms left, m = 5,
                                        // shown as "01:02:05". A time of 25 hours would show
                                        // "01:00:00".
                                        millisUntilFinished = millisUntilFinished - millisUntilFinished / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24);
                                        long s = millisUntilFinished / (1000 * 60 * 60);
                                        millisUntilFinished = millisUntilFinished - s * (1000 * 60 * 60);
                                        long f = millisUntilFinished / (1000 * 60);
                                        millisUntilFinished = millisUntilFinished - f * (1000 * 60);
                                        long m = millisUntilFinished / (1000);

                                        time.setText(String.format("%02d", s) + ":"
                                                + String.format("%02d", f) + ":"
                                                + String.format("%02d", m));

                                    }
                                }

                                @Override
                                public void onFinish() {
                                    cancel();
                                    ToastUtil.showToast("订单超时，自动关闭");
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            };
                            countDownTimer.start();
                        } else {
                            lineTime.setVisibility(View.GONE);
                        }
                        // The supplementary status text is rendered as HTML. The row is hidden
                        // when the raw string is empty.
                        msg.setText(Html.fromHtml(res.data.statusSupDes));
                        if (res.data.statusSupDes.isEmpty()) {
                            msg.setVisibility(View.GONE);
                        }
                        // More than one parcel shows only a count, with details in the bottom
                        // sheet. Exactly one shows its first trace, once it has one. None hides the
                        // whole logistics block.
                        if (res.data.expressDataList.size() > 1) {
                            logisticsMsg.setText("订单分" + res.data.expressDataList.size() + "个快递配送，点击查看物流信息");
                        } else if (res.data.expressDataList.size() > 0) {
                            if (res.data.expressDataList.get(0).tracesList.size() > 0) {
                                logisticsMsg.setText(res.data.expressDataList.get(0).tracesList.get(0).stateStr + "·" + res.data.expressDataList.get(0).tracesList.get(0).acceptStation);
                                logisticsTime.setText(res.data.expressDataList.get(0).tracesList.get(0).acceptTime);
                            }
                        } else {
                            logisticsLine.setVisibility(View.GONE);
                            lineLogistics.setVisibility(View.GONE);
                            logisticsTime.setVisibility(View.GONE);
                        }
                        // The address is joined from province, city, county and street with no
                        // separators between them.
                        name.setText(res.data.address.consignee);
                        phone.setText(res.data.address.mobile);
                        address.setText(res.data.address.province + res.data.address.city + res.data.address.county + res.data.address.address);
                        integralTitle.setText(res.data.integralTitle);

                        // The goods adapter also gets the order id and this activity, beyond the
                        // item list.
                        OrderDetailGoodsAdapter adapter = new OrderDetailGoodsAdapter(orderid1, OrderDetailActivity.this);
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(res.data.detailList);

                        // Amounts come from the server as given and get only a currency prefix;
                        // the coupon and points deductions are shown with a minus sign.
                        totalPrice.setText("¥" + res.data.totalPrice);
                        fare.setText("¥" + res.data.freight);
                        coupon.setText("-¥" + res.data.couponDed);
                        integral.setText("-¥" + res.data.integralDed);

                        priceMsg.setText("共减 ¥" + res.data.discountPrice + " 需付款 ¥" + res.data.payPrice);
                        orderid.setText(res.data.id);
                        ordertime.setText(res.data.orderTime);
                        ordertime.setText(res.data.orderTime);
                        // A null payment hides the pay-type row. Any payment value ending in "1",
                        // such as "1" or "11", shows WeChat Pay; every other value shows Alipay.
                        if (res.data.payment == null) {
                            linePaytype.setVisibility(View.GONE);
                        } else {
                            if (res.data.payment.endsWith("1")) {
                                paytype.setText("微信支付");
                            } else {
                                paytype.setText("支付宝");
                            }
                        }
                        // A null payTime hides the pay-time row, for example before the order is
                        // paid.
                        if (res.data.payTime == null) {
                            linePaytime.setVisibility(View.GONE);
                        } else {
                            paytime.setText(res.data.payTime);
                        }
                        // An empty remark shows a placeholder word, so the row never appears
                        // blank.
                        if (StringUtils.toString(res.data.orderRemark).isEmpty()) {
                            orderremark.setText("无");
                        } else {
                            orderremark.setText(StringUtils.toString(res.data.orderRemark));
                        }

                        // The service list is shown only when it is present and not empty;
                        // otherwise its whole section is hidden.
                        if (res.data.safeguardList != null && res.data.safeguardList.size() > 0) {
                            OrderServiceAdapter adapter1 = new OrderServiceAdapter();
                            recyclerViewService.setAdapter(adapter1);
                            adapter1.setNewData(res.data.safeguardList);
                        } else {
                            lineService.setVisibility(View.GONE);
                        }

                        // Each status sets the status icon, whether the address can be edited, and
                        // the labels of btnCancel, btn and btn1 to btn3. A status not listed here
                        // leaves the views as the layout defined them.
                        switch (res.data.status) {
                            case 0://待付款
                                imgStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_orderstatus1));
                                addressEdit.setVisibility(View.VISIBLE);
                                btnCancel.setVisibility(View.VISIBLE);
                                btn.setVisibility(View.VISIBLE);
                                // When payment is not allowed, the main button becomes a
                                // customer-service button; onClick tells the two apart by the
                                // label's ending.
                                if (res.data.canPay) {
                                    btn.setText("立即支付 ¥" + res.data.payPrice);
                                } else {
                                    btn.setText("联系客服");
                                }
                                btn1.setVisibility(View.GONE);
                                btn2.setVisibility(View.GONE);
                                btn3.setVisibility(View.GONE);
                                break;
                            case 1://待发货
                                imgStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_orderstatus1));
                                addressEdit.setVisibility(View.GONE);
                                btnCancel.setVisibility(View.GONE);
                                btn.setVisibility(View.GONE);

                                btn1.setVisibility(View.VISIBLE);
                                btn1.setText("取消订单");
                                btn2.setVisibility(View.VISIBLE);
                                btn2.setText("联系客服");
                                btn3.setVisibility(View.GONE);
                                break;
                            case 2://待收货
                                imgStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_orderstatus1));
                                addressEdit.setVisibility(View.GONE);
                                btnCancel.setVisibility(View.GONE);
                                btn.setVisibility(View.GONE);

                                btn1.setVisibility(View.VISIBLE);
                                btn1.setText("联系客服");
                                btn2.setVisibility(View.VISIBLE);
                                btn2.setText("查看物流");
                                btn3.setVisibility(View.VISIBLE);
                                btn3.setText("确认收货");
                                break;
                            case 3://已完成
                                imgStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_orderstatus1));
                                addressEdit.setVisibility(View.GONE);
                                btnCancel.setVisibility(View.GONE);
                                btn.setVisibility(View.GONE);

                                btn1.setVisibility(View.VISIBLE);
                                btn1.setText("删除订单");
                                btn2.setVisibility(View.VISIBLE);
                                btn2.setText("联系客服");
                                btn3.setVisibility(View.VISIBLE);
                                btn3.setText("去评价");
                                break;
                            // Statuses 4 and 5 share one branch. Status 6 offers the same buttons
                            // and differs only in its icon.
                            case 4:
                            case 5:
                                imgStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_orderstatus3));
                                addressEdit.setVisibility(View.GONE);
                                btnCancel.setVisibility(View.GONE);
                                btn.setVisibility(View.GONE);

                                btn1.setVisibility(View.VISIBLE);
                                btn1.setText("删除订单");
                                btn2.setVisibility(View.VISIBLE);
                                btn2.setText("联系客服");
                                btn3.setVisibility(View.VISIBLE);
                                btn3.setText("再次购买");
                                break;
                            case 6:
                                imgStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_orderstatus2));
                                addressEdit.setVisibility(View.GONE);
                                btnCancel.setVisibility(View.GONE);
                                btn.setVisibility(View.GONE);

                                btn1.setVisibility(View.VISIBLE);
                                btn1.setText("删除订单");
                                btn2.setVisibility(View.VISIBLE);
                                btn2.setText("联系客服");
                                btn3.setVisibility(View.VISIBLE);
                                btn3.setText("再次购买");
                                break;
                        }

                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, OrderDetailActivity.this);
                }
            }
        });
    }

    /**
     * One handler for all clickable views. The three secondary buttons are dispatched by their
     * visible text, not by a stored state, so their action follows whatever getdata last wrote on
     * them.
     */
    @OnClick({R.id.iv_back, R.id.relat_address, R.id.copy, R.id.btn, R.id.btnCancel, R.id.line_logistics, R.id.btn1, R.id.btn2, R.id.btn3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.relat_address:
                if (data == null) {
                    break;
                }
                // The address can be changed only while the order is in status 0; the picker's
                // result comes back in onActivityResult with request code 1.
                if (data.status == 0) {//待付款
                    Intent intent = new Intent(mContext, AddressActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.copy:
                if (data == null) {
                    break;
                }
                StringUtils.setCopyStr(mContext, data.id);
                break;
            case R.id.line_logistics:
                if (data == null) {
                    break;
                }
                // This row is visible only when there is at least one parcel, since getdata hides
                // it for an empty list. One parcel opens its tracking page directly, and more than
                // one opens the chooser sheet.
                if (data.expressDataList.size() > 1) {
                    showLogistics();
                } else {
                    Intent intent = new Intent(mContext, LogisticsActivity.class);
                    intent.putExtra("ordersDetailId", data.expressDataList.get(0).ordersDetailId);
                    startActivity(intent);
                }
                break;
            case R.id.btn:
                // endsWith matches the customer-service label set for an unpayable order. Any
                // other text, which starts with the pay label and amount, opens the payment sheet
                // for the full pay price.
                if (btn.getText().toString().endsWith("联系客服")) {
                    getServiceLink();
                } else {
                    showPayType(orderid1, data.payPrice);
                }
                break;
            case R.id.btn1:
                switch (btn1.getText().toString()) {
                    case "删除订单":
                        deleteOrder(orderid1);
                        break;
                    case "联系客服":
                        getServiceLink();
                        break;
                    case "取消订单":
                        cancelOrder(orderid1);
                        break;
                }
                break;
            case R.id.btn2:
                switch (btn2.getText().toString()) {
                    case "联系客服":
                        getServiceLink();
                        break;
                    case "查看物流":
                        if (data.expressDataList.size() > 1) {
                            showLogistics();
                        } else {
                            Intent intent = new Intent(mContext, LogisticsActivity.class);
                            intent.putExtra("ordersDetailId", data.expressDataList.get(0).ordersDetailId);
                            startActivity(intent);
                        }
                        break;
                }
                break;
            case R.id.btn3:
                switch (btn3.getText().toString()) {
                    case "再次购买":
                        // Rebuilds a new order from this one: the same delivery address id, and
                        // each goods line as a SKU with its count turned into a string. It is
                        // passed under "data", so OrderReq must be Serializable or Parcelable for
                        // putExtra to accept it.
                        OrderReq req = new OrderReq();
                        req.memberAddressId = data.address.id;
                        for (int i = 0; i < data.detailList.size(); i++) {
                            OrderReq.SkuListDTO dto = new OrderReq.SkuListDTO();
                            dto.qty = String.valueOf(data.detailList.get(i).goodsCount);
                            dto.skuId = data.detailList.get(i).skuId;
                            req.skuList.add(dto);
                        }
                        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                        intent.putExtra("data", req);
                        mContext.startActivity(intent);
                        break;
                    case "去评价":
                        // Starts the comment screen with request code 2; on RESULT_OK,
                        // onActivityResult reloads the details.
                        Intent intent1 = new Intent(mContext, OrderCommentActivity.class);
                        intent1.putExtra("orderid", orderid1);
                        startActivityForResult(intent1, 2);
                        break;
                    case "确认收货":
                        confirmReceiptOrder(orderid1);
                        break;
                }
                break;
            case R.id.btnCancel:
                cancelOrder(orderid1);
                break;
        }
    }

    /**
     * The sheet cannot be dismissed by back or an outside tap, only by its close button. Each row
     * shows a parcel's carrier and its first trace entry, and opens that parcel's tracking page
     * with its ordersDetailId.
     */
    private void showLogistics() {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        final View view = View.inflate(mContext, R.layout.logistics_dialog, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_order_logistics, parent, false);
                return new MyHolder(view1);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
                MyHolder holder = (MyHolder) holder1;
                // Reads data.expressDataList when each row binds, not a copy, so a reload while
                // the sheet is open changes what the rows show.
                GetOrderDetailInfoRes.DataDTO.ExpressDataListDTO expressDataListDTO = data.expressDataList.get(position);
                holder.name.setText(expressDataListDTO.expressName);
                if (expressDataListDTO.tracesList.size() > 0) {
                    holder.title.setText(expressDataListDTO.tracesList.get(0).stateStr + "·" + expressDataListDTO.tracesList.get(0).acceptStation);
                    holder.time.setText(expressDataListDTO.tracesList.get(0).acceptTime);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, LogisticsActivity.class);
                        intent.putExtra("ordersDetailId", expressDataListDTO.ordersDetailId);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.expressDataList != null ? data.expressDataList.size() : 0;
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Marks the order as received on the server; on success it reports RESULT_OK to the launching
     * screen and closes, and on failure the server's error is shown.
     */
    private void confirmReceiptOrder(String order) {
        CFApi.getInstance().getSerrvice().confirmReceiptOrder(getTag(), CFApplication.getInstance().getAccessToken(), order).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse res) {
                if (BaseResponse.isSuccess(res)) {
                    ToastUtil.showToast("确认成功");
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    BaseResponse.showErrorMessage(res, OrderDetailActivity.this);
                }
            }
        });
    }

    /**
     * Deletes the order on the server; it ends the same way as confirming receipt.
     */
    private void deleteOrder(String order) {
        CFApi.getInstance().getSerrvice().deleteOrders(getTag(), CFApplication.getInstance().getAccessToken(), order).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse res) {
                if (BaseResponse.isSuccess(res)) {
                    ToastUtil.showToast("删除成功");
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    BaseResponse.showErrorMessage(res, OrderDetailActivity.this);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1) & (resultCode == RESULT_OK)) {
            AddressRes.DataDTO.RecordsDTO bean = (AddressRes.DataDTO.RecordsDTO) data.getSerializableExtra("data");
            changeOrderAddress(bean.id);
        }
        if ((requestCode == 2) & (resultCode == RESULT_OK)) {
            getdata();
        }
    }

    /**
     * Sends the chosen address id together with this order's id; a full reload follows on success,
     * so the address block and prices show what the server now holds.
     */
    private void changeOrderAddress(String id) {
        CFApi.getInstance().getSerrvice().changeOrderAddress(getTag(), CFApplication.getInstance().getAccessToken(), id, orderid1).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse res) {
                if (BaseResponse.isSuccess(res)) {
                    getdata();
                } else {
                    BaseResponse.showErrorMessage(res, OrderDetailActivity.this);
                }
            }
        });
    }

    /**
     * Row holder for the parcel chooser; it binds the name, title and time views of
     * item_order_logistics.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        public LinearLayout line;
        public TextView name;
        public TextView title;
        public TextView time;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onFinish cannot call setResult and finish on a screen that
        // is already destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Loads the list of cancel reasons from the server, shows them in a bottom sheet, and sends
     * the chosen reason text with the order id when the sheet's button is pressed. On success it
     * closes the sheet, reports RESULT_OK and finishes.
     */
    private void cancelOrder(String order) {
        // A one-element array lets the anonymous callbacks change the chosen index. It starts at
        // 0, so confirming without tapping a reason sends the first one.
        final int[] select = {0};
        CFApi.getInstance().getSerrvice().getOrderCancelRemark(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<StringListRes>() {
            @Override
            public void handleResponse(StringListRes resObject) {
                if (BaseResponse.isSuccess(resObject)) {
                    if (resObject.data != null) {
                        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                        shareDialog.setCancelable(true);
                        final View view = View.inflate(mContext, R.layout.ordercancelremark_dialog, null);

                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        OrderCancelRemarkAdapter adapter = new OrderCancelRemarkAdapter();
                        adapter.setOnFollowMemberCallBack(new OnFollowMemberCallBack() {
                            @Override
                            public void OnFollowMember(int position) {
                                select[0] = position;
                            }
                        });
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(resObject.data);

                        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the reason string at the chosen index, taken from the same
                                // list that fills the adapter, so the index and the text always
                                // refer to the same entry.
                                CFApi.getInstance().getSerrvice().cancelOrder(OrderDetailActivity.this.getTag(), CFApplication.getInstance().getAccessToken(), order, resObject.data.get(select[0])).enqueue(new HandleCallBack<BaseResponse>() {
                                    @Override
                                    public void handleResponse(BaseResponse res) {
                                        if (BaseResponse.isSuccess(res)) {
                                            shareDialog.dismiss();
                                            ToastUtil.showToast("取消成功");
                                            Intent intent = new Intent();
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {
                                            BaseResponse.showErrorMessage(res, OrderDetailActivity.this);
                                        }
                                    }
                                });
                            }
                        });
                        shareDialog.setContentView(view);
                        shareDialog.show();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(resObject, OrderDetailActivity.this);
                }
            }
        });
    }

    /**
     * Fetches a customer-service link from the server and hands it to ShareUtils.wxkf; a null link
     * shows a data-error toast instead.
     */
    private void getServiceLink() {
        CFApi.getInstance().getSerrvice().getServiceLink(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<StringRes>() {

            @Override
            public void handleResponse(StringRes res) {
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        ShareUtils.wxkf(res.data);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res);
                }
            }
        });
    }

    /**
     * Shows the pay-type sheet with the amount. Tapping an icon records that type and swaps the
     * two icons' images, and the button calls pay with whatever type was chosen last.
     */
    private void showPayType(String id, String price) {
        // A one-element array so the icon listeners can change the type. It starts as WeChat, so
        // paying without tapping an icon uses WeChat.
        final String[] paymentType = {"WECHAT_APP"};//WECHAT_APP 微信支付；ALIPAY 支付宝
        shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        final View view = View.inflate(mContext, R.layout.paytype_dialog, null);

        ImageView close = view.findViewById(R.id.close);
        final TextView price_tv = view.findViewById(R.id.price);
        final ImageView img_wx = view.findViewById(R.id.img_wx);
        final ImageView img_zfb = view.findViewById(R.id.img_zfb);
        Button btn = view.findViewById(R.id.btn);

        price_tv.setText(price);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        img_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentType[0] = "WECHAT_APP";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
            }
        });
        img_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentType[0] = "ALIPAY";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay(id, paymentType[0]);
            }
        });

        shareDialog.setContentView(view);
        shareDialog.show();

    }

    private void pay(String id, String type) {
        //WECHAT_APP 微信支付，ALIPAY 支付宝；
        startLoading("");
        // Calls the order-pay endpoint directly with OkHttpUtils, joining base_url with the path.
        // It sends the order id and payment type as query parameters and the access token as a
        // "token" header. A network error only hides the loading indicator.
        OkHttpUtils.get().url(CFApplication.getInstance().getString(R.string.base_url) + "cf/api/orders/orderPay").addParams("id", id).addParams("paymentType", type)
                .addHeader("token", CFApplication.getInstance().getAccessToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();

                // The response is parsed as a different bean for each payment type, and both types
                // treat code 200 as success. Any other code shows the server's message.
                if (type.equals("WECHAT_APP")) {
                    WeiXinPayBean weiXinPayBean = JSON.parseObject(response, WeiXinPayBean.class);
                    if (weiXinPayBean.getCode() == 200) {//微信支付
                        PayReq req = new PayReq();
                        req.appId = weiXinPayBean.getData().getAppId();
                        req.partnerId = weiXinPayBean.getData().getPartnerId();
                        req.prepayId = weiXinPayBean.getData().getPrepayId();
                        // WeChat app payment takes the fixed package value "Sign=WXPay". The other
                        // fields are copied from the server's signed prepay data without change.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = weiXinPayBean.getData().getNonceStr();
                        req.timeStamp = weiXinPayBean.getData().getTimeStamp();
                        req.sign = weiXinPayBean.getData().getSign();
                        req.extData = "OrderPay"; // optional
                        Constant.wx_api.sendReq(req);
                        // The WeChat SDK returns its result to a separate entry activity, not to
                        // this screen, so the order id is saved in SPUtils under "orderid" after
                        // sending the request.
                        SPUtils.putString("orderid", orderid1);
                    } else {
                        ToastUtil.showToast(weiXinPayBean.getMsg());
                    }
                } else if (type.equals("ALIPAY")) {
                    AlipayDataBean alipayDataBean = JSON.parseObject(response, AlipayDataBean.class);
                    if (alipayDataBean.getCode() == 200) {//支付宝支付
                        final String orderInfo = alipayDataBean.getData();

                        if (orderInfo != null) {
                            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                            // thread. Its result map is posted to mHandler to reach the main
                            // thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(OrderDetailActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            ToastUtil.showToast("空指针异常");
                        }
                    } else {
                        ToastUtil.showToast(alipayDataBean.getMsg());
                    }
                }

            }
        });
    }


    /**
     * Created with the no-argument constructor while the activity is built, so it takes the main
     * thread's looper and handleMessage can start activities and show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status "9000" opens the result screen with code 0 and closes this one. Any
                    // other status shows a failure toast, opens the result screen with code 1, and
                    // keeps this screen open underneath.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        Intent intent = new Intent(mContext, PayBackActivity.class);
                        // The result screen gets the same order id, and the code extra tells it
                        // which outcome to show.
                        intent.putExtra("orderid", orderid1);
                        intent.putExtra("code", 0);
                        startActivity(intent);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showToast("支付失败，请检查!");
                        Intent intent = new Intent(mContext, PayBackActivity.class);
                        intent.putExtra("orderid", orderid1);
                        intent.putExtra("code", 1);
                        startActivity(intent);
                    }
                    break;
                }
            }
        }
    };


}
