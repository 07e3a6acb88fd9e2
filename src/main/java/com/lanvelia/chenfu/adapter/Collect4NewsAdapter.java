/*
 * Binds saved news entries into list rows, each showing a picture, title, time and two counts, and
 * opens the detail screen when a row is tapped. A manage mode, switched through chang, shows a
 * check icon on every row. Tapping that icon flips the isselect flag stored on the item itself, so
 * the selections live in the adapter's data and survive view recycling.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GenderSchoolDetailActivity;
import com.lanvelia.chenfu.net.Collect4NewsRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class Collect4NewsAdapter extends BaseQuickAdapter<Collect4NewsRes.DataDTO, BaseViewHolder> {

    /**
     * Whether the check icons are shown; false until chang is called, and read by convert on every
     * bind.
     */
    private boolean ismanage=false;

    public Collect4NewsAdapter() {
        super(R.layout.collect4news_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Collect4NewsRes.DataDTO item) {
        RoundedImageView img = helper.getView(R.id.img);
        ImageView check = helper.getView(R.id.check);
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        TextView watch = helper.getView(R.id.watch);
        TextView like = helper.getView(R.id.like);

        GlideUtils.loadImage(mContext, item.pic, img);
        title.setText(item.title);

        time.setText(item.createTime);
        like.setText(item.viewNum);
        watch.setText(item.likeNum);

        // The detail screen receives the entry id under "newsId" and its picture address under
        // "url".
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GenderSchoolDetailActivity.class);
                intent.putExtra("newsId", item.id);
                intent.putExtra("url", item.pic);
                mContext.startActivity(intent);
            }
        });

        // The check icon is set in both branches, so a recycled row never keeps the visibility or
        // drawable of the item it showed before.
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

        // A tap changes only this item's flag, then rebinds the whole list so the icon is redrawn
        // from that flag.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isselect=!item.isselect;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Switches manage mode on or off and rebinds every row so all check icons appear or disappear
     * at once; the items' selection flags are left as they are.
     */
    public void chang(boolean ismanage){
        this.ismanage=ismanage;
        notifyDataSetChanged();
    }
}
