/*
 * Shows a row of comment attachments given as address strings, marking videos with a play icon. On
 * tap it opens either a video player or an image dialog.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.VideoActivity;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CommentImgAdapter() {
        super(R.layout.item_commentimg);
    }

    @Override
    protected void convert(BaseViewHolder helper,String item) {

        RoundedImageView img = helper.getView(R.id.img);
        ImageView play =  helper.getView(R.id.play);
        // An address counts as video only if it ends with ".mp4". The check is case-sensitive, so
        // "clip.MP4" is shown and opened as an image.
        if (item.endsWith(".mp4")){
            play.setVisibility(View.VISIBLE);
        }else {
            play.setVisibility(View.GONE);
        }
        GlideUtils.loadImage(mContext,item,img);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same suffix test picks the action: videos go to VideoActivity with the
                // address under "url", and everything else goes to SystemUtil.show_dialog.
                if (item.endsWith(".mp4")){
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("url",item);
                    mContext.startActivity(intent);
                }else {
                    SystemUtil.show_dialog(mContext,item);
                }
            }
        });
    }
}
