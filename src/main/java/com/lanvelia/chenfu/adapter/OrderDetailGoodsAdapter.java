package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.AfterSalesActivity;
import com.lanvelia.chenfu.activity.OrderCommentActivity;
import com.lanvelia.chenfu.activity.OrderCommentAgainActivity;
import com.lanvelia.chenfu.activity.OrderDetailActivity;
import com.lanvelia.chenfu.activity.OrderRefund2DetailActivity;
import com.lanvelia.chenfu.activity.OrderRefundDetailActivity;
import com.lanvelia.chenfu.net.GetOrderDetailInfoRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Each status shows a different set of the two row buttons. Taps go through the host activity with
 * request code 2, so the host's onActivityResult can react when the user returns.
 */
public class OrderDetailGoodsAdapter extends BaseQuickAdapter<GetOrderDetailInfoRes.DataDTO.DetailListDTO, BaseViewHolder>{

    /**
     * Passed to OrderCommentActivity as "orderid"; it is the whole order's id, not the line item's
     * id.
     */
    private final String orderid;
    /**
     * Host used to launch every screen from this row; when it is null, the check at the end of
     * convert hides both buttons.
     */
    private final OrderDetailActivity orderCommentActivity;

    public OrderDetailGoodsAdapter(String orderid, OrderDetailActivity orderCommentActivity){
        super(R.layout.orderdetailgoods_item);
        this.orderid = orderid;
        this.orderCommentActivity = orderCommentActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, GetOrderDetailInfoRes.DataDTO.DetailListDTO item) {
        TextView title = holder.getView(R.id.title);
        TextView selfoperated = holder.getView(R.id.selfoperated);
        TextView payPrice = holder.getView(R.id.payPrice);
        TextView price = holder.getView(R.id.price);
        TextView tag = holder.getView(R.id.tag);
        TextView num = holder.getView(R.id.num);
        TextView comment = holder.getView(R.id.comment);
        TextView ordermsg = holder.getView(R.id.ordermsg);
        RoundedImageView img = holder.getView(R.id.img);
        GlideUtils.loadImage(mContext,item.skuImage,img);
        title.setText(item.goodsName);
        tag.setText(item.skuName);
        // Self-operated items get a run of leading spaces in the title and a visible selfoperated
        // label; other items hide the label and keep the plain name.
        if (item.isSelf){
            title.setText("         "+title.getText().toString());
            selfoperated.setVisibility(View.VISIBLE);
        }else {
            selfoperated.setVisibility(View.GONE);
            title.setText(title.getText().toString());
        }
        // payPrice shows afterPrice exactly as given, while price shows salePrice with a "¥ "
        // prefix.
        payPrice.setText(item.afterPrice);
        price.setText("¥ "+item.salePrice);
        num.setText("X"+item.goodsCount);
        // Statuses 0, 1 and 6 show no buttons. Statuses 2 and 5 show only the after-sales button.
        // Status 3 adds a review button, and status 4 adds a follow-up review button. There is no
        // default branch.
        switch (item.status){
            case 0:
            case 1:
            case 6:
                comment.setVisibility(View.GONE);
                ordermsg.setVisibility(View.GONE);
                break;
            case 2:
            case 5:
                comment.setVisibility(View.GONE);
                ordermsg.setVisibility(View.VISIBLE);
                // With no after-sales description yet, the button offers to apply for after-sales.
                // AfterSalesActivity receives the item's goodsName, id, skuImage and skuName.
                if(item.afterStatusDes==null){
                    ordermsg.setText("申请售后");
                    ordermsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, AfterSalesActivity.class);
                            intent.putExtra("goodsName",item.goodsName);
                            intent.putExtra("id",item.id);
                            intent.putExtra("skuImage",item.skuImage);
                            intent.putExtra("skuName",item.skuName);
                            orderCommentActivity.startActivityForResult(intent,2);
                        }
                    });
                }else {
                    // Once a description exists, the button shows it and opens the existing
                    // after-sales record by afterSaleId. An afterType of 1 opens
                    // OrderRefundDetailActivity and any other value opens
                    // OrderRefund2DetailActivity.
                    ordermsg.setText(item.afterStatusDes);
                    ordermsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.afterType == 1){
                                Intent intent = new Intent(mContext, OrderRefundDetailActivity.class);
                                intent.putExtra("id",item.afterSaleId);
                                orderCommentActivity.startActivityForResult(intent,2);
                            }else {
                                Intent intent = new Intent(mContext, OrderRefund2DetailActivity.class);
                                intent.putExtra("id",item.afterSaleId);
                                orderCommentActivity.startActivityForResult(intent,2);
                            }
                        }
                    });
                }
                break;
            // Same after-sales handling as statuses 2 and 5, plus a first-time review entry.
            case 3:
                comment.setVisibility(View.VISIBLE);
                comment.setText("评价");
                ordermsg.setVisibility(View.VISIBLE);
                if(item.afterStatusDes==null){
                    ordermsg.setText("申请售后");
                    ordermsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, AfterSalesActivity.class);
                            intent.putExtra("goodsName",item.goodsName);
                            intent.putExtra("id",item.id);
                            intent.putExtra("skuImage",item.skuImage);
                            intent.putExtra("skuName",item.skuName);
                            orderCommentActivity.startActivityForResult(intent,2);
                        }
                    });
                }else {
                    ordermsg.setText(item.afterStatusDes);
                    ordermsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.afterType == 1){
                                Intent intent = new Intent(mContext, OrderRefundDetailActivity.class);
                                intent.putExtra("id",item.afterSaleId);
                                orderCommentActivity.startActivityForResult(intent,2);
                            }else {
                                Intent intent = new Intent(mContext, OrderRefund2DetailActivity.class);
                                intent.putExtra("id",item.afterSaleId);
                                orderCommentActivity.startActivityForResult(intent,2);
                            }
                        }
                    });
                }
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the adapter's orderid rather than the item's id, so the review
                        // screen works on the whole order.
                        Intent intent = new Intent(mContext, OrderCommentActivity.class);
                        intent.putExtra("orderid",orderid);
                        orderCommentActivity.startActivityForResult(intent,2);
                    }
                });
                break;
            // Follow-up review. Unlike status 3, it passes the line item's id under the same
            // "orderid" key.
            case 4:
                comment.setVisibility(View.VISIBLE);
                comment.setText("追评");
                ordermsg.setVisibility(View.VISIBLE);
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, OrderCommentAgainActivity.class);
                        intent.putExtra("orderid",item.id);
                        orderCommentActivity.startActivityForResult(intent,2);
                    }
                });
                if(item.afterStatusDes==null){
                    ordermsg.setText("申请售后");
                    ordermsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, AfterSalesActivity.class);
                            intent.putExtra("goodsName",item.goodsName);
                            intent.putExtra("id",item.id);
                            intent.putExtra("skuImage",item.skuImage);
                            intent.putExtra("skuName",item.skuName);
                            orderCommentActivity.startActivityForResult(intent,2);
                        }
                    });
                }else {
                    ordermsg.setText(item.afterStatusDes);
                    ordermsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.afterType == 1){
                                Intent intent = new Intent(mContext, OrderRefundDetailActivity.class);
                                intent.putExtra("id",item.afterSaleId);
                                orderCommentActivity.startActivityForResult(intent,2);
                            }else {
                                Intent intent = new Intent(mContext, OrderRefund2DetailActivity.class);
                                intent.putExtra("id",item.afterSaleId);
                                orderCommentActivity.startActivityForResult(intent,2);
                            }
                        }
                    });
                }
                break;
        }
        // Runs after the switch, so it overrides whatever visibility the status chose. Without a
        // host, neither button is visible, so none of the handlers that call it can be tapped.
        if (orderCommentActivity == null){
            comment.setVisibility(View.GONE);
            ordermsg.setVisibility(View.GONE);
        }
    }
}
