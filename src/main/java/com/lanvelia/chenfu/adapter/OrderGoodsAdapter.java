/*
 * Binds the goods lines of an order being placed, each with an image, name, SKU text, price,
 * optional freight note and a quantity stepper. The stepper buttons change item.qty in place on
 * the shared data object and then report the row's position to the callback set through
 * setOnShoppingCarCallBack. The adapter never rebinds itself, so the new count and the reduce icon
 * only appear once that callback's owner refreshes the row.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.net.OrderRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderRes.DataDTO.GoodsInfosDTO, BaseViewHolder> {

    /**
     * Optional; when it is unset, taps still change item.qty but nothing is told and the row is
     * not redrawn.
     */
    private OnFollowMemberCallBack onFollowMemberCallBack;

    public void setOnShoppingCarCallBack(OnFollowMemberCallBack onFollowMemberCallBack){
        this.onFollowMemberCallBack = onFollowMemberCallBack;
    }

    public OrderGoodsAdapter(){
        super(R.layout.ordergoods_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderRes.DataDTO.GoodsInfosDTO item) {
        RoundedImageView img = helper.getView(R.id.img);
        TextView selfoperated = helper.getView(R.id.selfoperated);
        TextView title = helper.getView(R.id.title);
        TextView tag = helper.getView(R.id.tag);
        TextView price = helper.getView(R.id.price);
        TextView freightTitle = helper.getView(R.id.freightTitle);
        ImageView reduce = helper.getView(R.id.reduce);
        TextView num = helper.getView(R.id.num);
        ImageView plus = helper.getView(R.id.plus);
        GlideUtils.loadImage(mContext,item.mainImageUrl,img);
        title.setText(item.goodsName);
        tag.setText(item.goodsSkuName);
        price.setText(""+item.salePrice);
        num.setText(""+item.qty);
        // The dimmed reduce icon marks the floor of 1, matching the click handler below, which
        // ignores taps at qty 1 or less.
        if (item.qty <= 1){
            reduce.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_reduce0));
        }else {
            reduce.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_reduce));
        }
        if(item.isSelf){
            title.setText("         "+title.getText().toString());
            selfoperated.setVisibility(View.VISIBLE);
        }else {
            selfoperated.setVisibility(View.GONE);
            title.setText(title.getText().toString());
        }

        // A null freightTitle hides the note entirely; both branches set the visibility because
        // holders are recycled.
        if(item.freightTitle!=null){
            freightTitle.setText(item.freightTitle);
            freightTitle.setVisibility(View.VISIBLE);
        }else {
            freightTitle.setVisibility(View.GONE);
        }

        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the quantity at least 1. For example, qty 2 becomes 1 and the callback
                // fires, while a second tap at 1 changes nothing and reports nothing.
                if (item.qty > 1){
                    item.qty--;
                    if (onFollowMemberCallBack!=null){
                        // The position is read at click time, so it reflects the row's current
                        // place in the list rather than its place when it was bound.
                        onFollowMemberCallBack.OnFollowMember(helper.getAdapterPosition());
                    }
                }
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper limit here, so any cap on quantity has to be applied by
                // whoever handles the callback.
                item.qty = item.qty+1;
                if (onFollowMemberCallBack!=null){
                    onFollowMemberCallBack.OnFollowMember(helper.getAdapterPosition());
                }
            }
        });

    }

}
