/*
 * Binds each browsing-history goods entry to a collect4goods_item row, showing its main image,
 * name and sale price, and leaving room before the title when the entry is self-operated. One
 * manage flag, set through chang, controls whether every row shows its check icon. Tapping the
 * icon flips that entry's own isselect flag and rebinds the list. Tapping elsewhere on the row
 * opens GoodsDetailActivity with the entry's goodsId as the "id" extra.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.net.GetMyGoodsFootprintRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 说明：   浏览记录
 */
public class BrowseAdapter2 extends BaseQuickAdapter<GetMyGoodsFootprintRes.DataDTO.ListDTO, BaseViewHolder> {
    /**
     * Manage mode is shared by all rows and starts false, so check icons stay hidden and selection
     * can't be toggled until chang(true) is called.
     */
    private boolean ismanage = false;

    public BrowseAdapter2() {
        super(R.layout.collect4goods_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, final GetMyGoodsFootprintRes.DataDTO.ListDTO item) {
        RoundedImageView img = (RoundedImageView) holder.getView(R.id.img);
        ImageView check = (ImageView) holder.getView(R.id.check);
        TextView selfoperated = (TextView) holder.getView(R.id.selfoperated);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView price = (TextView) holder.getView(R.id.price);
        GlideUtils.loadImage(mContext, item.mainImageUrl, img);
        title.setText(item.goodsName);
        price.setText(item.salePrice);
        if (item.isSelf) {//自营：标题前留出标签位置
            title.setText("         " + title.getText().toString());
            selfoperated.setVisibility(View.VISIBLE);
        } else {
            selfoperated.setVisibility(View.GONE);
            title.setText(title.getText().toString());
        }

        if (ismanage) {
            check.setVisibility(View.VISIBLE);
            // The icon follows the entry's own isselect flag, which is stored on the data item, so
            // a row that is recycled and rebound still shows the right state.
            if (item.isselect) {
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_unselect));
            } else {
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_select));
            }
        } else {
            check.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("id", item.goodsId);
                mContext.startActivity(intent);
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selection on the data item, then rebinds every row rather than only
                // this one.
                item.isselect = !item.isselect;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Stores the flag and rebinds all rows so check icons appear or disappear at once; isselect
     * values already set on items are kept.
     */
    public void chang(boolean ismanage) {
        this.ismanage = ismanage;
        notifyDataSetChanged();
    }
}
