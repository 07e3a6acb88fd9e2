/*
 * Shows a list of comment image addresses on a goods detail screen, loading each one into a
 * rounded image. Unlike CommentImgAdapter it has no video check: every entry, whatever its suffix,
 * opens in SystemUtil.show_dialog when tapped.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsDetailCommentImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public GoodsDetailCommentImgAdapter() {
        super(R.layout.item_goodsdetailcomment_img);
    }

    @Override
    protected void convert(BaseViewHolder helper,String item) {

        RoundedImageView img = helper.getView(R.id.img);
        GlideUtils.loadImage(mContext,item,img);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.show_dialog(mContext,item);
            }
        });
    }
}
