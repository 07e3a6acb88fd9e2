/*
 * Binds collected goods into collect4goods_item rows with image, name and sale price. Goods whose
 * isSelf equals 1 show the self-operated label and get leading spaces in the title. One manage
 * flag, set through chang, shows or hides the check icon on every row. Tapping the icon toggles
 * the item's isselect flag and rebinds the list, and tapping the row opens GoodsDetailActivity
 * with the item's id as the "id" extra.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.net.Collect4GoodsRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class Collect4GoodsAdapter extends BaseQuickAdapter<Collect4GoodsRes.DataDTO, BaseViewHolder> {
    /**
     * Shared by all rows; it starts false, so check icons stay hidden until chang(true) is called.
     */
    private boolean ismanage=false;
    public Collect4GoodsAdapter() {
        super(R.layout.collect4goods_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Collect4GoodsRes.DataDTO item) {
        RoundedImageView img = (RoundedImageView) holder.getView(R.id.img);
        ImageView check = (ImageView) holder.getView(R.id.check);
        TextView selfoperated = (TextView) holder.getView(R.id.selfoperated);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView price = (TextView) holder.getView(R.id.price);
        GlideUtils.loadImage(mContext,item.mainImageUrl,img);
        title.setText(item.goodsName);
        price.setText(item.salePrice);
        // Only a value of exactly 1 counts as self-operated; 0 or any other value hides the label.
        if (item.isSelf==1){
            // The nine leading spaces keep room before the name for the self-operated label view.
            title.setText("         "+title.getText().toString());
            selfoperated.setVisibility(View.VISIBLE);
        }else{
            selfoperated.setVisibility(View.GONE);
            title.setText(title.getText().toString());
        }

        if (ismanage){
            check.setVisibility(View.VISIBLE);
            // The icon follows the item's isselect flag, which lives on the data item, so it
            // survives row recycling and rebinding.
            if (item.isselect){
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_unselect));
            }else{
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_select));
            }
        }else{
            check.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,GoodsDetailActivity.class);
                // The item's id field is used as the goods id passed to the detail screen.
                intent.putExtra("id",item.id);
                mContext.startActivity(intent);
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selection on the data item and rebinds every row.
                item.isselect=!item.isselect;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Stores the manage flag and rebinds all rows so check icons show or hide at once; existing
     * isselect values are kept.
     */
    public void chang(boolean ismanage) {
        this.ismanage = ismanage;
        notifyDataSetChanged();
    }
}
