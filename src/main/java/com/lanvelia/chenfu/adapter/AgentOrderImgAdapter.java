/*
 * Shows one rounded thumbnail per goods entry of an agent order, loading each entry's SKU image
 * through GlideUtils. AgentOrderAdapter creates one of these for the horizontal image strip in
 * each order row.
 */
package com.lanvelia.chenfu.adapter;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.GetAgentOrdersPageRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class AgentOrderImgAdapter extends BaseQuickAdapter<GetAgentOrdersPageRes.DataDTO.RecordsDTO.GoodsListDTO, BaseViewHolder> {

    public AgentOrderImgAdapter() {
        super(R.layout.item_orderimg);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAgentOrdersPageRes.DataDTO.RecordsDTO.GoodsListDTO item) {
        RoundedImageView img = helper.getView(R.id.img);
        GlideUtils.loadImage(mContext, item.skuImage, img);

    }
}
