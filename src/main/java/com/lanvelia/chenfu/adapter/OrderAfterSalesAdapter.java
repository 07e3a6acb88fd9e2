/*
 * Binds each after-sales record into a list row: the status and result remark rendered from HTML,
 * the sku image, the name with an optional self-operated badge, the price and the count. The first
 * button cancels the application or deletes the record, depending on status, through a server call
 * that sends "refresh" to the registered callback on success. The second button opens one of two
 * detail screens, chosen by the record's afterType, through the owning fragment with request code
 * 2.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.OrderRefund2DetailActivity;
import com.lanvelia.chenfu.activity.OrderRefundDetailActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.fragment.OrderAfterSalesFragment;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.GetMemberAfterSaleOrdersPageRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderAfterSalesAdapter extends BaseQuickAdapter<GetMemberAfterSaleOrdersPageRes.DataDTO.RecordsDTO, BaseViewHolder> {

    /**
     * Used to start detail screens for a result and to supply the request tag for server calls.
     */
    private final OrderAfterSalesFragment orderFragment;
    /**
     * Receives "refresh" after a successful cancel or delete. It may be null.
     */
    private OnItemClickCallBack onItemClickCallBack;

    public OrderAfterSalesAdapter(OrderAfterSalesFragment orderFragment) {
        super(R.layout.orderaftersales_item);
        this.orderFragment = orderFragment;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMemberAfterSaleOrdersPageRes.DataDTO.RecordsDTO item) {
        TextView status = helper.getView(R.id.status);
        RoundedImageView img = helper.getView(R.id.img);
        TextView selfoperated = helper.getView(R.id.selfoperated);
        TextView title = helper.getView(R.id.title);
        TextView tag = helper.getView(R.id.tag);
        TextView price = helper.getView(R.id.price);
        TextView num = helper.getView(R.id.num);
        TextView msg = helper.getView(R.id.msg);
        TextView btn1 = helper.getView(R.id.btn1);
        TextView btn2 = helper.getView(R.id.btn2);
        // The status arrives as HTML markup, so it is parsed into styled text rather than shown as
        // raw text.
        status.setText(Html.fromHtml(item.statusDes));
        GlideUtils.loadImage(mContext, item.skuImage, img);
        title.setText(item.goodsName);
        tag.setText(item.skuName);
        // The same nine leading spaces as in the order list make room for the badge over the start
        // of the title.
        if (item.isSelf) {
            // leading spaces leave room for the self-operated badge
            title.setText("         " + title.getText().toString());
            selfoperated.setVisibility(View.VISIBLE);
        } else {
            selfoperated.setVisibility(View.GONE);
            title.setText(title.getText().toString());

        }
        price.setText(item.payPrice);
        num.setText("共" + item.goodsCount + "件");
        // The remark line appears only when the server sent a remark, and is hidden otherwise so a
        // recycled row doesn't show an old one.
        if (item.resultRemark != null) {
            msg.setVisibility(View.VISIBLE);
            msg.setText(Html.fromHtml(item.resultRemark));
        } else {
            msg.setVisibility(View.GONE);
        }
        // Only statuses 1 and 2 offer cancelling the application, and every other status offers
        // deleting the record. The listener is replaced on each bind, so a recycled row never acts
        // on a previous record's id.
        if (item.status == 1 || item.status == 2) {
            btn1.setText("取消申请");
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(item.id);
                }
            });
        } else {
            btn1.setText("删除记录");
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delectOrder(item.id);
                }
            });
        }
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // afterType 1 opens OrderRefundDetailActivity, and any other value opens
                // OrderRefund2DetailActivity. Both receive the record id under "id".
                if (item.afterType == 1) {
                    Intent intent = new Intent(mContext, OrderRefundDetailActivity.class);
                    intent.putExtra("id", item.id);
                    orderFragment.startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(mContext, OrderRefund2DetailActivity.class);
                    intent.putExtra("id", item.id);
                    orderFragment.startActivityForResult(intent, 2);
                }
            }
        });
    }

    /**
     * Deletes the after-sales record on the server. On success it shows a toast and asks the host
     * to reload, and on failure it shows the server's error.
     */
    private void delectOrder(String id) {
        CFApi.getInstance().getSerrvice().memberDelete(orderFragment.getReqTag(), CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<BaseResponse>() {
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

    /**
     * Cancels the after-sales application on the server, handling the result the same way as the
     * delete.
     */
    private void cancelOrder(String id) {
        CFApi.getInstance().getSerrvice().memberCancel(orderFragment.getReqTag(), CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {

                if (BaseResponse.isSuccess(response)) {
                    ToastUtil.showToast("取消成功");
                    if (onItemClickCallBack != null)
                        onItemClickCallBack.OnItemClick("refresh");
                } else {
                    BaseResponse.showErrorMessage(response);
                }

            }
        });
    }

}
