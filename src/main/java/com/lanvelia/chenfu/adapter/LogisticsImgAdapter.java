/*
 * Shows a list of image URL strings, passing each one unchanged to GlideUtils to load into a
 * rounded image view; rows have no click handling.
 */
package com.lanvelia.chenfu.adapter;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class LogisticsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LogisticsImgAdapter() {
        super(R.layout.item_logisticsimg);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        RoundedImageView img=baseViewHolder.getView(R.id.img);
        GlideUtils.loadImage(mContext,s,img);
    }
}
