/*
 * Binds each goods-detail image entry to one ImageView, picking GlideUtils' animated-GIF loader or
 * its plain loader from how the URL ends.
 */
package com.lanvelia.chenfu.adapter;

import android.widget.ImageView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.GoodsDetailRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsDetailImgAdapter extends BaseQuickAdapter<GoodsDetailRes.DataDTO.DetailsListDTO, BaseViewHolder> {
    public GoodsDetailImgAdapter() {
        super(R.layout.item_goodsdetailimg);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsDetailRes.DataDTO.DetailsListDTO detailsListDTO) {
        ImageView img=baseViewHolder.getView(R.id.img);

        // endsWith is case-sensitive, so only a lowercase ".gif" ending takes the animated path;
        // ".GIF", or a URL with a query after the extension, goes to loadImage.
        if(detailsListDTO.imageUrl.endsWith(".gif")){
            GlideUtils.loadImageDynamicGif(mContext,detailsListDTO.imageUrl,img);
        }else{
            GlideUtils.loadImage(mContext,detailsListDTO.imageUrl,img);
        }
    }
}
