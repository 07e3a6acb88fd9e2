/*
 * Shows the coupons offered for an order as list rows, each with a face value, a threshold text, a
 * name, a validity text and one action button. The button's label and style come from whether the
 * coupon is already received, and a row whose memberCouponId matches the one passed to the
 * constructor is restyled as selected. A tap on the button hands the row's coupon to the callback
 * registered through setOnFollowMemberCallBack, if one is set.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.jk.OnCouponCallBack;
import com.lanvelia.chenfu.net.OrderRes;
import com.lanvelia.chenfu.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderCouponListAdapter extends BaseQuickAdapter<OrderRes.DataDTO.CouponList, BaseViewHolder> {

    /**
     * Id of the coupon to mark as selected; it must not be null because convert calls isEmpty on
     * it for every row, and an empty string marks no row.
     */
    private final String memberCouponId;
    private OnCouponCallBack onCouponCallBack;

    /**
     * Optional; while it is unset, button taps do nothing.
     */
    public void setOnFollowMemberCallBack(OnCouponCallBack onCouponCallBack){
        this.onCouponCallBack = onCouponCallBack;
    }

    public OrderCouponListAdapter(String memberCouponId){
        super(R.layout.item_goodsdetailcouponlist);
        this.memberCouponId = memberCouponId;
    }


    @Override
    protected void convert(BaseViewHolder holder, OrderRes.DataDTO.CouponList item) {
        TextView faceValue = holder.getView(R.id.faceValue);
        TextView threshold = holder.getView(R.id.threshold);
        TextView name = holder.getView(R.id.name);
        TextView time = holder.getView(R.id.time);
        Button btn = holder.getView(R.id.btn);

        faceValue.setText(item.faceValue);
        // A couponType of 0 shows the no-threshold text; any other type shows the thresholdValue
        // wrapped in the "full amount usable" text.
        if (item.couponType == 0){
            threshold.setText("无门槛");
        }else {
            threshold.setText("满"+item.thresholdValue +"可用");
        }

        name.setText(item.name);

        // Both branches set the text, colour and background, because a recycled holder would
        // otherwise keep the previous row's button style.
        if (item.isReceived){
            btn.setText("立即使用");
            btn.setTextColor(mContext.getResources().getColor(R.color.red));
            btn.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_red));
            time.setText(item.useBeginDate+"-"+item.useEndDate);
        }else {
            btn.setText("立即领取");
            btn.setTextColor(mContext.getResources().getColor(R.color.white));
            btn.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_red));
            // An unreceived coupon with useTimeType 0 shows its fixed date range; any other type
            // shows the number of days it stays valid after it is claimed, e.g. validDay 7 gives
            // the 7-day text.
            if (item.useTimeType == 0){
                time.setText(item.useBeginDate+"-"+item.useEndDate);
            }else {
                time.setText("领取后"+item.validDay+"天有效");
            }
        }

        // Runs after the received and unreceived styling so that it overrides it; the label and
        // colours change, but the click listener below is still attached.
        if (!memberCouponId.isEmpty()){
            if (item.memberCouponId != null){
                // The item's id is turned into a string before comparing, so a numeric id of 12
                // matches a constructor argument of "12".
                if (memberCouponId.equals(StringUtils.toString(item.memberCouponId)) ){
                    btn.setText("已选中");
                    btn.setTextColor(mContext.getResources().getColor(R.color.like));
                    btn.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_selected));
                }
            }
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCouponCallBack!=null){
                    onCouponCallBack.OnCoupon(item);
                }
            }
        });

    }
}
