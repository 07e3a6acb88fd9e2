/*
 * Binds goods recommended inside an article, showing image, name and sale price in each row. Only
 * the row's button opens the goods detail screen.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.net.GetNewsDetailRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 文章推荐商品
 */
public class RecommendedProductsAdapter extends BaseQuickAdapter<GetNewsDetailRes.DataDTO.GoodListDTO, BaseViewHolder> {

    public RecommendedProductsAdapter() {
        super(R.layout.recommendedproducts_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsDetailRes.DataDTO.GoodListDTO item) {

        RoundedImageView img =helper.getView(R.id.img);
        TextView title=helper.getView(R.id.title);
        TextView price=helper.getView(R.id.price);
        Button btn=helper.getView(R.id.btn);
        
        GlideUtils.loadImage(mContext,item.mainImageUrl,img);
        title.setText(item.goodsName);
        price.setText(item.salePrice);
        // Tapping elsewhere on the row does nothing. The extra key is id, but its value comes from
        // item.goodId.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("id",item.goodId);
                mContext.startActivity(intent);
            }
        });
    }
}
