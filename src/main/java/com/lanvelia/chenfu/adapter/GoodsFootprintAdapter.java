/*
 * Shows footprint records, each pairing a viewer's avatar and name with the goods they viewed, its
 * image, price and the record time. Tapping a row opens GoodsDetailActivity for that goods,
 * passing goodsId under the "id" extra.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.net.GetGoodsFootprintRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsFootprintAdapter extends BaseQuickAdapter<GetGoodsFootprintRes.DataDTO.RecordsDTO, BaseViewHolder> {
    public GoodsFootprintAdapter() {
        super(R.layout.goodsfootprint_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetGoodsFootprintRes.DataDTO.RecordsDTO recordsDTO) {
        TextView title=baseViewHolder.getView(R.id.title);
        TextView name=baseViewHolder.getView(R.id.name);
        TextView price=baseViewHolder.getView(R.id.price);
        TextView time=baseViewHolder.getView(R.id.time);
        RoundedImageView img=baseViewHolder.getView(R.id.img);
        RoundedImageView avatar=baseViewHolder.getView(R.id.avatar);

        GlideUtils.loadImage(mContext,recordsDTO.mainImageUrl,img);
        GlideUtils.loadImage(mContext,recordsDTO.avatar,avatar);

        title.setText(recordsDTO.goodsName);
        // The viewer's name is followed by a space and a fixed suffix, so the line reads as that
        // user having viewed the item.
        name.setText(recordsDTO.userName+" 浏览了");
        price.setText(recordsDTO.salePrice);
        time.setText(recordsDTO.createTime);

        // The listener is reassigned on every bind, so a recycled row always opens the goods it
        // currently shows.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                // The extra key is "id", the same key the other adapters here use when opening
                // GoodsDetailActivity, and here it carries goodsId rather than a record id.
                intent.putExtra("id",recordsDTO.goodsId);
                mContext.startActivity(intent);
            }
        });
    }
}
