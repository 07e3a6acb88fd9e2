/*
 * Shows the photos and videos attached to a refund as thumbnails. Each string is a media address,
 * and the .mp4 suffix alone decides between video and image.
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

/**
 * 退款图片/视频
 */
public class RefundImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    
    public RefundImgAdapter() {
        super(R.layout.item_refundimg);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView img=helper.getView(R.id.img);
        ImageView play=helper.getView(R.id.play);
        
        // The suffix test is case-sensitive, so an address ending in .MP4 is treated as an image:
        // it gets no play icon and opens the picture dialog on tap.
        if(item.endsWith(".mp4"))
            play.setVisibility(View.VISIBLE);
        else
            play.setVisibility(View.GONE);
        
        //加载图片
        GlideUtils.loadImage(mContext,item,img);
        
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap repeats the same test. Videos open VideoActivity with the address in the
                // url extra, and anything else goes to SystemUtil.show_dialog.
                if(item.endsWith(".mp4")){
                    Intent intent=new Intent(mContext, VideoActivity.class);
                    intent.putExtra("url",item);
                    mContext.startActivity(intent);
                }else {
                    SystemUtil.show_dialog(mContext,item);
                }
            }
        });
    }
}
