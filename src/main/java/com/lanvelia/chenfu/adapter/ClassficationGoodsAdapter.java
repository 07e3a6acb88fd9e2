/*
 * Binds a second-level category's goods into classificationgoods_item rows with image, name, sale
 * price and sold count. Tapping a row opens GoodsDetailActivity with the goods id as the "id"
 * extra. The car view is looked up but gets no data or listener in this adapter.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.net.CategoryGoodsListRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 说明：   二级类目商品列表
 */
public class ClassficationGoodsAdapter extends BaseQuickAdapter<CategoryGoodsListRes.DataDTO.RecordsDTO, BaseViewHolder> {
    public ClassficationGoodsAdapter() {
        super(R.layout.classificationgoods_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CategoryGoodsListRes.DataDTO.RecordsDTO item) {
        RoundedImageView img = (RoundedImageView) holder.getView(R.id.img);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView price = (TextView) holder.getView(R.id.price);
        TextView salenum = (TextView) holder.getView(R.id.salenum);
        ImageView car = (ImageView) holder.getView(R.id.car);

        GlideUtils.loadImage(mContext, item.mainImageUrl, img);
        title.setText(item.goodsName);
        price.setText(item.salePrice);
        // The sold count follows a fixed prefix, so a saleNum of 25 shows as "已售 25".
        salenum.setText("已售 " + item.saleNum);


        // The listener is set again on every bind and captures this item, so a recycled row opens
        // the goods it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);
            }
        });
    }
}
