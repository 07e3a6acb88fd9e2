/*
 * Binds goods search results into self_item rows with image, name, price and sold count, and marks
 * self-operated goods with a label. The row's button opens the goods detail screen with the item's
 * id.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.net.GoodsSearchRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 自营
 */
public class SelfAdapter extends BaseQuickAdapter<GoodsSearchRes.DataDTO.RecordsDTO, BaseViewHolder> {
    
    public SelfAdapter() {
        super(R.layout.self_item);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, GoodsSearchRes.DataDTO.RecordsDTO item) {
        RoundedImageView img=helper.getView(R.id.img);
        TextView title=helper.getView(R.id.title);
        TextView selfoperated=helper.getView(R.id.selfoperated);
        TextView price=helper.getView(R.id.price);
        TextView itemNumber=helper.getView(R.id.itemNumber);
        Button btn=helper.getView(R.id.btn);
        
        GlideUtils.loadImage(mContext,item.mainImageUrl,img);
        title.setText(item.goodsName);
        price.setText(item.salePrice);
        itemNumber.setText("已售 "+item.saleNum);
        
        
        // When isSelf equals 1, the label is shown and the name is prefixed with spaces, which
        // pushes the text right while the label is visible. The title was just set from goodsName,
        // so the prefix is applied once per bind and never builds up on a recycled row. Any other
        // value hides the label and leaves the plain name.
        if(item.isSelf==1){
            title.setText("         "+title.getText().toString());
            selfoperated.setVisibility(View.VISIBLE);
        }else {
            selfoperated.setVisibility(View.GONE);
            title.setText(title.getText().toString());
        }
        
        
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("id",item.id);
                mContext.startActivity(intent);
            }
        });
    }
}
