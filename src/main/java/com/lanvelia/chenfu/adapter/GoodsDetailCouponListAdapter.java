/*
 * Binds coupon rows on a goods-detail screen, writing each coupon's face value, usage threshold,
 * name and validity text into one item view and styling its button as already taken or claimable.
 * A claim tap is not handled here: it is passed out, with the row's adapter position, to the
 * callback set through setOnFollowMemberCallBack, so the owner must set that callback before taps
 * have any effect.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.net.GoodsDetailRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsDetailCouponListAdapter extends BaseQuickAdapter<GoodsDetailRes.DataDTO.CouponsListDTO, BaseViewHolder> {
    public GoodsDetailCouponListAdapter() {
        super(R.layout.item_goodsdetailcouponlist);
    }

    /**
     * Optional listener that stays null until the setter runs; while it is null, claim taps are
     * ignored.
     */
    private OnFollowMemberCallBack onFollowMemberCallBack;

    public void setOnFollowMemberCallBack(OnFollowMemberCallBack onFollowMemberCallBack) {
        this.onFollowMemberCallBack = onFollowMemberCallBack;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsDetailRes.DataDTO.CouponsListDTO couponsListDTO) {
        TextView faceValue=baseViewHolder.getView(R.id.faceValue);
        TextView threshold=baseViewHolder.getView(R.id.threshold);
        TextView name=baseViewHolder.getView(R.id.name);
        TextView time=baseViewHolder.getView(R.id.time);
        Button btn=baseViewHolder.getView(R.id.btn);

        faceValue.setText(couponsListDTO.faceValue);
        // couponType 0 shows a fixed no-threshold label, and any other type builds the text around
        // thresholdValue, so a value of 100 becomes "满100可用".
        if(couponsListDTO.couponType==0){
            threshold.setText("无门槛");
        }else{
            threshold.setText("满"+couponsListDTO.thresholdValue+"可用");
        }
        name.setText(couponsListDTO.name);

        // A received coupon always shows its begin-end range, while an unreceived one shows that
        // range only when useTimeType is 0 and otherwise a days-after-claiming count from
        // validDay. Both branches set text, color and background, so a recycled view never keeps
        // the other state's look.
        if(couponsListDTO.isReceived){
            btn.setText("已领取");
            btn.setTextColor(mContext.getResources().getColor(R.color.red));
            btn.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_red));
            time.setText(couponsListDTO.beginDate+"-"+couponsListDTO.endDate);
        }else{
            btn.setText("立即领取");
            btn.setTextColor(mContext.getResources().getColor(R.color.white));
            btn.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_red));

            if(couponsListDTO.useTimeType==0){
                time.setText(couponsListDTO.beginDate+"-"+couponsListDTO.endDate);
            }else{
                time.setText("领取后"+couponsListDTO.validDay+"天有效");
            }
        }

        // isReceived is read at tap time, so a row already marked received never reaches the
        // callback.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!couponsListDTO.isReceived){
                    if(onFollowMemberCallBack!=null){
                        onFollowMemberCallBack.OnFollowMember(baseViewHolder.getAdapterPosition());
                    }
                }
            }
        });
    }
}
