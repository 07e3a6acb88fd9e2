/*
 * Binds search results: image, goods name, price and sold count, plus a badge view shown only when
 * isSelf is 1. Tapping a result opens GoodsDetailActivity with the record's id under "id".
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.net.GoodsSearchRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsSearchAdapter extends BaseQuickAdapter<GoodsSearchRes.DataDTO.RecordsDTO, BaseViewHolder> {

    public GoodsSearchAdapter() {
        super(R.layout.goodssearch_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsSearchRes.DataDTO.RecordsDTO recordsDTO) {
        RoundedImageView img=baseViewHolder.getView(R.id.img);
        TextView selfoperated=baseViewHolder.getView(R.id.selfoperated);
        TextView title=baseViewHolder.getView(R.id.title);
        TextView price=baseViewHolder.getView(R.id.price);
        TextView salenum=baseViewHolder.getView(R.id.salenum);

        GlideUtils.loadImage(mContext,recordsDTO.mainImageUrl,img);
        title.setText(recordsDTO.goodsName);
        price.setText(recordsDTO.salePrice);
        // A fixed prefix, a space, then saleNum; saleNum 25 gives "已售 25".
        salenum.setText("已售 "+recordsDTO.saleNum);

        // When the badge is shown, nine leading spaces push the start of the name to the right and
        // leave room beside the visible badge.
        if(recordsDTO.isSelf==1){
            title.setText("         "+title.getText().toString());
            selfoperated.setVisibility(View.VISIBLE);
        }else{
            // Because the name was set from goodsName earlier in this same bind, padding from a
            // recycled row never carries over here.
            selfoperated.setVisibility(View.GONE);
            title.setText(title.getText().toString());
        }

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
