/*
 * Fills each row of a box contents list with the detail's image, loaded through GlideUtils, and
 * its title; there is no click handling.
 */
package com.lanvelia.chenfu.adapter;

import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.BoxListRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class BoxAdapter extends BaseQuickAdapter<BoxListRes.DataDTO.DetailListDTO, BaseViewHolder> {
    public BoxAdapter() {
        super(R.layout.address_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxListRes.DataDTO.DetailListDTO item) {
        TextView title = helper.getView(R.id.title);
        RoundedImageView img = helper.getView(R.id.img);
        // The image and title are both set on every bind, so a recycled row shows only the current
        // detail.
        GlideUtils.loadImage(mContext, item.img, img);
        title.setText(item.title);

    }
}
