/*
 * Binds each search-result video record to a row of the videosearch_item layout, loading the cover
 * and avatar through GlideUtils and filling the description, user name and like count. Tapping a
 * row opens PlayVideoActivity and passes the record's id under the "videoid" extra.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.PlayVideoActivity;
import com.lanvelia.chenfu.net.SearchVideoRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class VideoSearchAdapter  extends BaseQuickAdapter<SearchVideoRes.DataDTO.RecordsDTO, BaseViewHolder> {
    public VideoSearchAdapter() {
        // The base adapter inflates this layout for every row, then calls convert with the row's
        // holder and record.
        super(R.layout.videosearch_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchVideoRes.DataDTO.RecordsDTO item) {
        RoundedImageView img=holder.getView(R.id.img);
        TextView title=holder.getView(R.id.title);
        RoundedImageView avatar=holder.getView(R.id.avatar);
        TextView name=holder.getView(R.id.name);
        TextView likenum=holder.getView(R.id.likenum);


        GlideUtils.loadImage(mContext,item.picUrl,img);
        title.setText(item.videoDescription);
        GlideUtils.loadImage(mContext,item.avatar,avatar);
        name.setText(item.userName);
        likenum.setText(item.likeNum);

        // The listener is set again on every bind. Holders are reused for other records, so the
        // click must capture the record being bound now and not the one the holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,PlayVideoActivity.class);
                intent.putExtra("videoid",item.id);
                mContext.startActivity(intent);
            }
        });

    }
}
