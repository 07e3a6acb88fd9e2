/*
 * Binds saved videos into rows showing a cover picture and a like count, with the same manage mode
 * as the saved-news list. chang toggles the mode, and each visible check icon flips its item's own
 * isselect flag. A row tap starts the video player for that item.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.activity.PlayUserVideoActivity;
import com.lanvelia.chenfu.net.CollectVideoListRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class Collect4VideoAdapter extends BaseQuickAdapter<CollectVideoListRes.DataDTO, BaseViewHolder> {

    /**
     * Manage-mode flag, false by default; convert reads it on each bind to show or hide the check
     * icon.
     */
    private boolean ismanage=false;

    public Collect4VideoAdapter() {
        super(R.layout.collect4gvideo_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectVideoListRes.DataDTO item) {
        RoundedImageView img = helper.getView(R.id.img);
        ImageView check = helper.getView(R.id.check);
        TextView num = helper.getView(R.id.num);

        GlideUtils.loadImage(mContext, item.picUrl, img);
        num.setText(item.likeNum);

        // Both branches set the icon, so a recycled row cannot carry over the check state of a
        // previous item.
        if (ismanage){
            check.setVisibility(View.VISIBLE);
            if (item.isselect){
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_unselect));
            }else {
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_select_white));
            }
        }else {
            check.setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);
            }
        });

        // Flipping the flag and then calling notifyDataSetChanged makes every row redraw its icon
        // from its own item.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isselect=!item.isselect;
                notifyDataSetChanged();
            }
        });

        // A row tap opens PlayUserVideoActivity, passing the item id under "videoid".
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PlayUserVideoActivity.class);
                intent.putExtra("videoid", item.id);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Sets manage mode and rebinds all rows; selections already stored on the items stay
     * untouched.
     */
    public void chang(boolean ismanage){
        this.ismanage=ismanage;
        notifyDataSetChanged();
    }
}
