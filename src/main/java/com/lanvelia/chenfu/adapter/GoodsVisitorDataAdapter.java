/*
 * Lists per-goods visitor statistics, a view count, an order count and a conversion text, beside
 * the goods image, name and price. Tapping a row opens GoodsDetailActivity with the record's id
 * under "id".
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.net.GetGoodsVisitorDataRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsVisitorDataAdapter  extends BaseQuickAdapter<GetGoodsVisitorDataRes.DataDTO.RecordsDTO, BaseViewHolder> {
    public GoodsVisitorDataAdapter() {
        super(R.layout.goodsvisitor_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetGoodsVisitorDataRes.DataDTO.RecordsDTO recordsDTO) {
        TextView lls=baseViewHolder.getView(R.id.lls);
        TextView xds=baseViewHolder.getView(R.id.xds);
        TextView zhl=baseViewHolder.getView(R.id.zhl);
        TextView title=baseViewHolder.getView(R.id.title);
        TextView price=baseViewHolder.getView(R.id.price);
        RoundedImageView img=baseViewHolder.getView(R.id.img);

        GlideUtils.loadImage(mContext,recordsDTO.mainImageUrl,img);
        // The three statistics go straight to setText with no formatting, so zhl shows orderPerStr
        // exactly as received.
        lls.setText(recordsDTO.viewCount);
        xds.setText(recordsDTO.orderCount);
        zhl.setText(recordsDTO.orderPerStr);
        title.setText(recordsDTO.goodsName);
        price.setText(recordsDTO.salePrice);

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("id",recordsDTO.id);
                mContext.startActivity(intent);
            }
        });
    }
}
