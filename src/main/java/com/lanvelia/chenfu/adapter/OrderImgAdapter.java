/*
 * Fills each row of an order's goods strip with just that line's SKU image, loaded through
 * GlideUtils. The adapter has no text, state or click handling of its own.
 */
package com.lanvelia.chenfu.adapter;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.GetMemberOrdersPageRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderImgAdapter extends BaseQuickAdapter<GetMemberOrdersPageRes.DataDTO.RecordsDTO.GoodsListDTO, BaseViewHolder> {

    public OrderImgAdapter() {
        super(R.layout.item_orderimg);
    }


    @Override
    protected void convert(BaseViewHolder holder, GetMemberOrdersPageRes.DataDTO.RecordsDTO.GoodsListDTO item) {
        RoundedImageView img = holder.getView(R.id.img);
        // Only the image is set, so the layout's other views keep whatever they show by default.
        GlideUtils.loadImage(mContext,item.skuImage,img);
    }
}
