/*
 * Binds each order record into a list row: the status text, a payment countdown, the goods
 * thumbnails or the single item's details, a logistics line and up to three action buttons whose
 * labels depend on the order status. Button clicks dispatch on the label text, either to server
 * calls (delete, cancel with a chosen reason, confirm receipt, fetch a service link) or to
 * activities started through the owning fragment. Successful server actions and an expired
 * countdown send "refresh" to the registered callback so the host can reload, and the pay button
 * sends "id,payPrice" instead. Countdown deadlines are kept per record in a weak map, so rebinding
 * a row continues a timer rather than restarting it.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.OrderCommentActivity;
import com.lanvelia.chenfu.activity.OrderCommentAgainActivity;
import com.lanvelia.chenfu.activity.OrderConfirmActivity;
import com.lanvelia.chenfu.activity.OrderDetailActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.fragment.OrderFragment;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.GetMemberOrdersPageRes;
import com.lanvelia.chenfu.net.OrderReq;
import com.lanvelia.chenfu.net.StringListRes;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.util.ShareUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Map;
import java.util.WeakHashMap;

public class OrderAdapter extends BaseQuickAdapter<GetMemberOrdersPageRes.DataDTO.RecordsDTO, BaseViewHolder> {

    /**
     * Launches detail and comment screens for a result, and supplies the request tag passed with
     * every API call made here.
     */
    private final OrderFragment orderFragment;
    /**
     * Receives either "refresh" or an "id,payPrice" string. It may be null, and every call site
     * checks for that before using it.
     */
    private OnItemClickCallBack onItemClickCallBack;
    /**
     * Maps a record to its absolute payment deadline on the elapsedRealtime clock. Keys are held
     * weakly, so an entry goes away once its record is no longer referenced elsewhere. Lookups
     * rely on the record's equals and hashCode.
     */
    private final Map<GetMemberOrdersPageRes.DataDTO.RecordsDTO, Long> payDeadlines = new WeakHashMap<>();

    public OrderAdapter( OrderFragment orderFragment) {
        super(R.layout.order_item);
        this.orderFragment = orderFragment;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMemberOrdersPageRes.DataDTO.RecordsDTO item) {
        TextView status = helper.getView(R.id.status);
        LinearLayout linetime = helper.getView(R.id.line_time);
        TextView time = helper.getView(R.id.time);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        LinearLayout line_msg = helper.getView(R.id.line_msg);
        TextView selfoperated = helper.getView(R.id.selfoperated);
        TextView title = helper.getView(R.id.title);
        TextView tag = helper.getView(R.id.tag);
        TextView price = helper.getView(R.id.price);
        TextView num = helper.getView(R.id.num);
        LinearLayout line_logistics = helper.getView(R.id.line_logistics);
        TextView logistics_msg = helper.getView(R.id.logistics_msg);
        TextView btn1 = helper.getView(R.id.btn1);
        TextView btn2 = helper.getView(R.id.btn2);
        TextView btn3 = helper.getView(R.id.btn3);
        status.setText(item.statusDes);
        // Rows are recycled, and the timer of the record this row showed before is kept as a tag
        // on the time view. It is cancelled first so it can't keep writing text or fire a refresh
        // for a different order.
        CountDownTimer oldTimer = (CountDownTimer) time.getTag(R.id.time);
        if (oldTimer != null)
            oldTimer.cancel();
        time.setTag(R.id.time, null);
        if (item.payTimeCountDown > 0) {
            time.setVisibility(View.VISIBLE);
            // Only the first bind turns the remaining time into a deadline, and later binds reuse
            // it. For example, payTimeCountDown 900000 bound at elapsed 5000000 gives a deadline
            // of 5900000, and rebinding at 5300000 starts a 600000 ms timer instead of a fresh
            // 900000.
            Long deadline = payDeadlines.get(item);
            if (deadline == null) {
                // elapsedRealtime is monotonic, so changes to the wall clock don't shift the
                // deadline.
                deadline = SystemClock.elapsedRealtime() + item.payTimeCountDown;
                payDeadlines.put(item, deadline);
            }
            // Once the deadline has passed, the subtraction goes to zero or below and max turns it
            // into a 1 ms timer, which finishes almost at once and triggers the refresh in
            // onFinish. The timer ticks every 1000 ms.
            time.setTag(R.id.time, new CountDownTimer(Math.max(deadline - SystemClock.elapsedRealtime(), 1), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips the update when the adapter has no context.
                    if (mContext == null)
                        return;
                    // shows hh:mm:ss of the remaining time, whole days are dropped
                    long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                    // For example, 90061000 ms splits into day 1 with 3661000 ms left, then hour
                    // 1, minute 1 and second 1, which shows as "01:01:01".
                    long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                    long second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
                    time.setText(String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second));
                }

                @Override
                public void onFinish() {
                    cancel();
                    // When the payment window runs out, the host is asked to reload so the order's
                    // new status is shown.
                    if (onItemClickCallBack != null)
                        onItemClickCallBack.OnItemClick("refresh");
                }
            }.start());
        }
        // A fresh horizontal image list and adapter are built on every bind for this record's
        // goods.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        OrderImgAdapter adapter = new OrderImgAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.goodsList);
        price.setText(item.payPrice);
        num.setText("共" + item.goodsCount + "件");
        if (item.tracesVo != null) {
            logistics_msg.setText(item.tracesVo.stateStr + "·" + item.tracesVo.acceptStation);
            line_logistics.setVisibility(View.VISIBLE);
        } else {
            line_logistics.setVisibility(View.GONE);
        }
        // With several goods, the thumbnails take the row's width (weight 1) and the single-item
        // text block is hidden. With one item, the thumbnail wraps its content and that item's
        // name and sku are shown. With an empty list, title and tag are not set here.
        if (item.goodsList.size() > 1) {
            line_msg.setVisibility(View.GONE);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        } else {
            line_msg.setVisibility(View.VISIBLE);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (item.goodsList.size() > 0) {
                title.setText(item.goodsList.get(0).goodsName);
                tag.setText(item.goodsList.get(0).skuName);
                if (item.goodsList.get(0).isSelf) {
                    // leading spaces leave room for the self-operated badge
                    title.setText("         " + title.getText().toString());
                    selfoperated.setVisibility(View.VISIBLE);
                } else {
                    selfoperated.setVisibility(View.GONE);
                    title.setText(title.getText().toString());

                }
            }
        }
        // The status code decides the visibility and colour of the status text, whether the timer
        // row shows, and the button labels. btn3 is only relabelled, never hidden. The labels set
        // here are the same strings the click handlers below switch on, so a changed label needs
        // the matching change there.
        switch (item.status) {
            case 0:
                status.setVisibility(View.GONE);
                linetime.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("取消订单");
                // An unpaid order offers payment only when canPay is set, and otherwise offers
                // contact with customer service.
                if (item.canPay)
                    btn3.setText("去支付");
                else
                    btn3.setText("联系客服");
                break;
            case 1:
                status.setVisibility(View.VISIBLE);
                status.setTextColor(mContext.getResources().getColor(R.color.cf_main_color));
                linetime.setVisibility(View.GONE);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("取消订单");
                btn3.setText("联系客服");
                break;
            case 2:
                status.setVisibility(View.VISIBLE);
                status.setTextColor(mContext.getResources().getColor(R.color.cf_main_color));
                linetime.setVisibility(View.GONE);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("查看物流");
                btn3.setText("确认收货");
                break;
            case 3:
                status.setVisibility(View.VISIBLE);
                status.setTextColor(mContext.getResources().getColor(R.color.cf_main_color));
                linetime.setVisibility(View.GONE);
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("删除订单");
                btn2.setText("去评价");
                btn3.setText("再次购买");
                break;
            case 4:
                status.setVisibility(View.VISIBLE);
                status.setTextColor(mContext.getResources().getColor(R.color.gary));
                linetime.setVisibility(View.GONE);
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("删除订单");
                btn2.setText("追加评论");
                btn3.setText("再次购买");
                // The follow-up comment screen is opened with the first goods entry's id, so that
                // action is offered only for single-item orders.
                if (item.goodsList.size() > 1)
                    btn2.setVisibility(View.GONE);
                else
                    btn2.setVisibility(View.VISIBLE);
                break;
            case 5:
            // Statuses 5 and 6 get the same row: delete plus buy again, with no middle button.
            case 6:
                status.setVisibility(View.VISIBLE);
                status.setTextColor(mContext.getResources().getColor(R.color.gary));
                linetime.setVisibility(View.GONE);
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("删除订单");
                btn2.setVisibility(View.GONE);
                btn3.setText("再次购买");
                break;
        }
        // btn1 is visible only in statuses 3 to 6, where it is always delete. On success it shows
        // a toast and asks the host to reload, and on failure it shows the server's error.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CFApi.getInstance().getSerrvice().deleteOrders(orderFragment.getReqTag(), CFApplication.getInstance().getAccessToken(), item.id).enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {

                        if (BaseResponse.isSuccess(response)) {
                            ToastUtil.showToast("删除成功");
                            if (onItemClickCallBack != null)
                                onItemClickCallBack.OnItemClick("refresh");
                        } else {
                            BaseResponse.showErrorMessage(response);
                        }

                    }
                });
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the text currently shown. A label matching no case does nothing.
                switch (btn2.getText().toString()) {
                    case "取消订单":
                        cancelOrder(item.id);
                        break;
                    case "查看物流": {
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("orderid", item.id);
                        // Started through the fragment with request code 1, so the result goes to
                        // the fragment rather than to the activity.
                        orderFragment.startActivityForResult(intent, 1);
                    }
                    break;
                    case "去评价": {
                        Intent intent = new Intent(mContext, OrderCommentActivity.class);
                        intent.putExtra("orderid", item.id);
                        orderFragment.startActivityForResult(intent, 1);
                    }
                    break;
                    case "追加评论": {
                        Intent intent = new Intent(mContext, OrderCommentAgainActivity.class);
                        // Passes the first goods entry's id, not the order id, under the "orderid"
                        // key.
                        intent.putExtra("orderid", item.goodsList.get(0).id);
                        orderFragment.startActivityForResult(intent, 1);
                    }
                    break;
                }
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (btn3.getText().toString()) {
                    case "联系客服":
                        getServiceLink();
                        break;
                    case "确认收货":
                        confirmReceiptOrder(item.id);
                        break;
                    case "再次购买": {
                        OrderReq req = new OrderReq();
                        // Reads memberAddress without a null check, so a re-buy needs the record
                        // to carry an address.
                        req.memberAddressId = item.memberAddress.id;
                        // Adds one sku entry per goods line, with that line's count as the
                        // quantity string. For example, two lines with counts 1 and 3 give the
                        // skuList entries "1" and "3".
                        for (int i = 0; i < item.goodsList.size(); i++) {
                            OrderReq.SkuListDTO skuListDTO = new OrderReq.SkuListDTO();
                            skuListDTO.qty = String.valueOf(item.goodsList.get(i).goodsCount);
                            skuListDTO.skuId = item.goodsList.get(i).skuId;
                            req.skuList.add(skuListDTO);
                        }
                        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                        // This putExtra call compiles only if OrderReq is Serializable or
                        // Parcelable. The confirm screen is started from the context, not for a
                        // result.
                        intent.putExtra("data", req);
                        mContext.startActivity(intent);
                    }
                    break;
                    case "去支付":
                        if (onItemClickCallBack != null)
                            onItemClickCallBack.OnItemClick(item.id + "," + item.payPrice);
                        break;
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere else on the row opens the order detail screen, with the same
                // request code as the buttons.
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderid", item.id);
                orderFragment.startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Marks the order as received on the server. On success it shows a toast and asks the host to
     * reload, and on failure it shows the server's error.
     */
    private void confirmReceiptOrder(String id) {
        CFApi.getInstance().getSerrvice().confirmReceiptOrder(orderFragment.getReqTag(), CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {

                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("确认成功");
                    if (onItemClickCallBack != null)
                        onItemClickCallBack.OnItemClick("refresh");
                } else {
                    BaseResponse.showErrorMessage(response);
                }

            }
        });
    }

    /**
     * Cancelling takes two requests: first the list of allowed reasons is fetched and shown in a
     * bottom sheet, then the chosen reason is sent with the order id.
     */
    private void cancelOrder(String id) {
        // A one-element array lets the selection listener write a value that the confirm listener
        // later reads. It starts at 0, so confirming without a choice sends the first reason,
        // which matches the starting selection in OrderCancelRemarkAdapter.
        int[] select = {0};
        CFApi.getInstance().getSerrvice().getOrderCancelRemark(orderFragment.getReqTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<StringListRes>() {
            @Override
            public void handleResponse(StringListRes resObject) {

                if (BaseResponse.isSuccess(resObject)) {
                    // A success without a reason list shows an error toast and no dialog.
                    if (resObject.data != null) {
                        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                        shareDialog.setCancelable(true);
                        View dialogView = View.inflate(mContext, R.layout.ordercancelremark_dialog, null);
                        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
                        OrderCancelRemarkAdapter adapter = new OrderCancelRemarkAdapter();
                        adapter.setOnFollowMemberCallBack(new OnFollowMemberCallBack() {
                            @Override
                            public void OnFollowMember(int pos) {
                                select[0] = pos;
                            }
                        });
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(resObject.data);
                        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                            }
                        });
                        dialogView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The reason sent is the string at the selected index of the same
                                // list the dialog displays.
                                CFApi.getInstance().getSerrvice().cancelOrder(orderFragment.getReqTag(), CFApplication.getInstance().getAccessToken(), id, resObject.data.get(select[0])).enqueue(new HandleCallBack<BaseResponse>() {
                                    @Override
                                    public void handleResponse(BaseResponse response) {

                                        if (BaseResponse.isSuccess(response)) {
                                            // The sheet closes only on success, so after a failure
                                            // it stays open and the user can try again.
                                            shareDialog.dismiss();
                                            ToastUtil.showToast("取消成功");
                                            if (onItemClickCallBack != null)
                                                onItemClickCallBack.OnItemClick("refresh");
                                        } else {
                                            BaseResponse.showErrorMessage(response);
                                        }

                                    }
                                });
                            }
                        });
                        shareDialog.setContentView(dialogView);
                        shareDialog.show();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(resObject);
                }

            }
        });
    }

    /**
     * Fetches a customer-service link and hands the returned string to ShareUtils.wxkf. A success
     * with no data shows an error toast instead.
     */
    private void getServiceLink() {
        CFApi.getInstance().getSerrvice().getServiceLink(orderFragment.getReqTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<StringRes>() {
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

}
