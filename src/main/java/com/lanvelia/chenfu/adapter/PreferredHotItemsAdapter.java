/*
 * Shows home-screen hot goods in rows sized so that three fit across, each with image, name, sale
 * price and sold count. A tap on a row opens the goods detail screen with that item's id.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.net.HomeRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 首页 优先推荐热门商品
 */
public class PreferredHotItemsAdapter extends BaseQuickAdapter<HomeRes.DataDTO.HotListDTO, BaseViewHolder> {
    public PreferredHotItemsAdapter() {
        super(R.layout.preferredhotitems_item);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, HomeRes.DataDTO.HotListDTO item) {
        //宽:（手机屏宽-72dp）/3，需要动态赋值
        int width=((SystemUtil.getScreenWidth(mContext)- SystemUtil.dip2px(mContext,72))/3);
        // For example, a 1080px screen at density 3 spends 216px on 72dp, leaving (1080-216)/3 =
        // 288px per item, and integer division drops any remainder. requestLayout makes the new
        // width take effect on a view that may already have been measured.
        helper.itemView.getLayoutParams().width =width;
        helper.itemView.requestLayout();
    
        RoundedImageView img=helper.getView(R.id.img);
        TextView title=helper.getView(R.id.title);
        TextView price=helper.getView(R.id.price);
        TextView salenum=helper.getView(R.id.salenum);
        
        GlideUtils.loadImage(mContext,item.mainImageUrl,img);
        title.setText(item.goodsName);
        price.setText(item.salePrice);
        salenum.setText("已售 "+item.saleNum);
        
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("id",item.id);
                mContext.startActivity(intent);
            }
        });
    }
}
