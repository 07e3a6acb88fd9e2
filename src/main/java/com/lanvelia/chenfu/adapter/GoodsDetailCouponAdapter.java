/*
 * Lists the coupons offered on a goods detail screen, each with a value label and a claim status.
 * Taps on unclaimed coupons are reported to a listener set by the host.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.net.GoodsDetailRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsDetailCouponAdapter extends BaseQuickAdapter<GoodsDetailRes.DataDTO.CouponsListDTO, BaseViewHolder> {


    /**
     * Optional listener; while it is null, taps on the status label do nothing.
     */
    private OnFollowMemberCallBack onFollowMemberCallBack;

    public GoodsDetailCouponAdapter() {
        super(R.layout.item_coupon);
    }

    public void setOnFollowMemberCallBack(OnFollowMemberCallBack onFollowMemberCallBack)
    {
        this.onFollowMemberCallBack=onFollowMemberCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailRes.DataDTO.CouponsListDTO item)
    {

        TextView price=helper.getView(R.id.price);
        TextView status=helper.getView(R.id.status);


        // couponType 0 reads "无门槛减" plus the face value; otherwise a threshold of 100 and a face
        // value of 10 give "满100减10".
        if (item.couponType==0) {
            price.setText("无门槛减" + item.faceValue);
        }else {
            price.setText("满"+item.thresholdValue +"减"+ item.faceValue);
        }

        if (item.isReceived){
            status.setText("已领"); 
        }else {
            status.setText("领券"); 
        }


        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unclaimed coupons report a tap, and the position is read at tap time, so it
                // reflects the row's current place. This adapter never sets isReceived itself, so
                // the label changes only after the host updates the item and refreshes.
                if (!item.isReceived){
                    if (null!= onFollowMemberCallBack){
                        onFollowMemberCallBack.OnFollowMember(helper.getAdapterPosition());
                    }
                }
            }
        });
    }
}
