/*
 * Shows one agent order in detail. It reads the order id from the launching Intent, requests that
 * order from the server, and fills the status header, address, goods list, price breakdown,
 * income, payment, remark and service list from the response. The response's data object is kept
 * in a field so that a tap on the logistics row can open tracking. With one shipment it opens
 * tracking directly; with several it opens a bottom sheet that lists each shipment with its latest
 * trace. The copy action passes the displayed order id to StringUtils.setCopyStr.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.OrderDetailGoodsAdapter;
import com.lanvelia.chenfu.adapter.OrderServiceAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetOrderDetailInfoRes;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AgentOrderDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.integralTitle)
    TextView integralTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.logistics_msg)
    TextView logisticsMsg;
    @BindView(R.id.logistics_time)
    TextView logisticsTime;
    @BindView(R.id.logistics_line)
    TextView logisticsLine;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.fare)
    TextView fare;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.allprice_msg)
    TextView allpriceMsg;
    @BindView(R.id.refundPrice)
    TextView refundPrice;
    @BindView(R.id.price_msg)
    TextView priceMsg;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.orderremark)
    TextView orderremark;
    @BindView(R.id.paytype)
    TextView paytype;
    @BindView(R.id.recyclerView_service)
    RecyclerView recyclerViewService;
    @BindView(R.id.ordertime)
    TextView ordertime;
    @BindView(R.id.line_paytype)
    LinearLayout linePaytype;
    @BindView(R.id.line_paytime)
    LinearLayout linePaytime;
    @BindView(R.id.line_refund)
    LinearLayout lineRefund;
    @BindView(R.id.line_logistics)
    LinearLayout lineLogistics;
    @BindView(R.id.paytime)
    TextView paytime;
    @BindView(R.id.line_service)
    LinearLayout lineService;
    /**
     * Order id from the "id" extra. It is null if the launcher did not supply one, and it is
     * passed unchanged to the detail request.
     */
    private String id;
    /**
     * Null until a successful response that carries data; onClick checks it before opening any
     * logistics view.
     */
    private GetOrderDetailInfoRes.DataDTO data;
    @BindView(R.id.relat)
    RelativeLayout relat;
    @BindView(R.id.relat_address)
    RelativeLayout relatAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_agent_order_detail);
    }

    @Override
    protected void initView() {
        // The id must be read before getdata, because the request sends it.
        id = getIntent().getStringExtra("id");
        getdata();
    }

    private void getdata() {
        // stopLoading is the first step in handleResponse, ahead of the success check, so the
        // indicator is cleared for error responses as well as successful ones.
        startLoading("");
        CFApi.getInstance().getSerrvice().getAgentOrdersDetail(getTag(), CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<GetOrderDetailInfoRes>() {
            @Override
            public void handleResponse(GetOrderDetailInfoRes res) {
                stopLoading();
                // There are three outcomes: success with data fills the screen, success with null
                // data shows a generic error toast, and failure is handed to
                // BaseResponse.showErrorMessage.
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        data = res.data;
                        // statusSupDes is rendered as HTML, and an empty value hides the line
                        // entirely.
                        msg.setText(Html.fromHtml(res.data.statusSupDes));
                        if (res.data.statusSupDes.isEmpty()) {
                            msg.setVisibility(View.GONE);
                        }
                        // The logistics row has three forms. With 3 shipments it reads
                        // "订单分3个快递配送…" and asks for a tap. With exactly one, the first trace shows
                        // as "state·station" with its time, and the text is left as is if there
                        // are no traces. With none, the row, its divider and the time are hidden.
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
                        name.setText(res.data.address.consignee);
                        phone.setText(res.data.address.mobile);
                        // The address parts are joined with no separator: province, city, county,
                        // then street address.
                        address.setText(res.data.address.province + res.data.address.city + res.data.address.county + res.data.address.address);
                        integralTitle.setText(res.data.integralTitle);
                        // A new adapter is built for each response and given the order id.
                        OrderDetailGoodsAdapter adapter = new OrderDetailGoodsAdapter(id, null);
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(res.data.detailList);

                        // Amounts are shown as received, prefixed with ¥, and the coupon and
                        // points deductions are shown as negative.
                        totalPrice.setText("¥" + res.data.totalPrice);
                        fare.setText("¥" + res.data.freight);
                        coupon.setText("-¥" + res.data.couponDed);
                        integral.setText("-¥" + res.data.integralDed);
                        allpriceMsg.setText("合计 ¥" + res.data.payPrice);

                        // Status 4 and above shows the refund row and a plain "收益" (income) label.
                        // Lower statuses show "预计收益" (expected income). For example, status 2
                        // shows expected income and status 6 shows the refund row.
                        if (res.data.status >= 4) {
                            lineRefund.setVisibility(View.VISIBLE);
                            refundPrice.setText("-¥" + res.data.refundPrice);
                            priceMsg.setText("收益 ¥" + res.data.goodsIncome);
                        } else {
                            priceMsg.setText("预计收益 ¥" + res.data.goodsIncome);
                        }
                        orderid.setText(res.data.id);

                        ordertime.setText(res.data.orderTime);

                        ordertime.setText(res.data.orderTime);
                        // A null payment hides the row. A value ending in "1" is shown as WeChat
                        // Pay, and any other value as Alipay.
                        if (res.data.payment == null) {
                            linePaytype.setVisibility(View.GONE);
                        } else if (res.data.payment.endsWith("1")) {
                            paytype.setText("微信支付");
                        } else {
                            paytype.setText("支付宝");
                        }

                        if (res.data.payTime == null) {
                            linePaytime.setVisibility(View.GONE);
                        } else {
                            paytime.setText(res.data.payTime);
                        }

                        // The remark is passed through StringUtils.toString before the emptiness
                        // test, and an empty result is shown as "无" (none).
                        if (StringUtils.toString(res.data.orderRemark).isEmpty()) {
                            orderremark.setText("无");
                        } else {
                            orderremark.setText(StringUtils.toString(res.data.orderRemark));
                        }

                        // The service section is shown only when the list is non-null and has at
                        // least one entry; otherwise it is hidden.
                        if (res.data.safeguardList != null && res.data.safeguardList.size() > 0) {
                            OrderServiceAdapter serviceAdapter = new OrderServiceAdapter();

                            recyclerViewService.setAdapter(serviceAdapter);
                            serviceAdapter.setNewData(res.data.safeguardList);
                        } else {
                            lineService.setVisibility(View.GONE);
                        }

                        // Statuses 1 to 3 share one icon and differ only in title, 4 and 5 both
                        // show completed, and 6 shows cancelled. Any other value leaves the
                        // layout's default image and title.
                        switch (res.data.status) {
                            case 1:
                                imgStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_orderstatus1));
                                title.setText("待发货");
                                break;
                            case 2:
                                imgStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_orderstatus1));
                                title.setText("待收货");
                                break;
                            case 3:
                                imgStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_orderstatus1));
                                title.setText("待收款");
                                break;
                            case 4:
                            case 5:
                                imgStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_orderstatus3));
                                title.setText("已完成");
                                break;
                            case 6:
                                imgStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_orderstatus2));
                                title.setText("已取消");
                                break;
                        }


                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, AgentOrderDetailActivity.this);
                }
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.copy, R.id.line_logistics})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_logistics:
                // A null data means no successful load yet, so the tap does nothing.
                if (data == null) {
                    break;
                }
                // With more than one shipment the selection sheet opens. Otherwise the first
                // shipment's ordersDetailId goes to LogisticsActivity under the "ordersDetailIds"
                // extra.
                if (data.expressDataList.size() > 1) {
                    showLogistics();
                } else {
                    Intent intent = new Intent(mContext, LogisticsActivity.class);
                    intent.putExtra("ordersDetailIds", data.expressDataList.get(0).ordersDetailId);
                    startActivity(intent);
                }
                break;
            case R.id.copy:
                StringUtils.setCopyStr(mContext, orderid.getText().toString());
                break;
        }
    }

    /**
     * Builds the shipment-selection bottom sheet from a fresh inflate on each call.
     */
    private void showLogistics() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        //设置点击外围不关闭
        shareDialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.logistics_dialog, null);

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // This inline adapter reuses OrderDetailActivity.MyHolder for its rows and reads
        // data.expressDataList directly, so it always reflects the most recently loaded order.
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_logistics, parent, false);

                return new OrderDetailActivity.MyHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                OrderDetailActivity.MyHolder myHolder = (OrderDetailActivity.MyHolder) holder;
                GetOrderDetailInfoRes.DataDTO.ExpressDataListDTO expressDataListDTO = data.expressDataList.get(position);
                myHolder.name.setText(expressDataListDTO.expressName);
                // Only the first (latest) trace of each shipment is shown. A shipment with no
                // traces leaves the title and time unset.
                if (expressDataListDTO.tracesList.size() > 0) {
                    myHolder.title.setText(expressDataListDTO.tracesList.get(0).stateStr + "·" + expressDataListDTO.tracesList.get(0).acceptStation);
                    myHolder.time.setText(expressDataListDTO.tracesList.get(0).acceptTime);
                }
                // Each row opens tracking for its own shipment, passing that shipment's
                // ordersDetailId in the same extra used by the single-shipment path.
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, LogisticsActivity.class);
                        intent.putExtra("ordersDetailIds", expressDataListDTO.ordersDetailId);
                        startActivity(intent);
                    }
                });
            }


            @Override
            public int getItemCount() {
                // A null list gives zero rows instead of an exception.
                return data.expressDataList != null ? data.expressDataList.size() : 0;
            }
        });
        shareDialog.setContentView(view);

        shareDialog.show();
    }
}
