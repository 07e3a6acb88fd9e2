/*
 * Shows goods categories as image-and-name tiles. It opens nothing itself: a tap hands the
 * category's id to the OnItemClickCallBack set through setOnItemClickCallBack, and taps do nothing
 * until one is set.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.HomeRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomePageClassficationAdapter  extends BaseQuickAdapter<HomeRes.DataDTO.GoodsCategoryListDTO, BaseViewHolder> {
    public HomePageClassficationAdapter() {
       super(R.layout.homepageclassification_item);
    }

    /**
     * Null until set. The click handler checks it at tap time, so setting it after the list is
     * shown still works.
     */
    private OnItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeRes.DataDTO.GoodsCategoryListDTO goodsCategoryListDTO) {
        RoundedImageView img=baseViewHolder.getView(R.id.img);
        TextView name=baseViewHolder.getView(R.id.name);

        GlideUtils.loadImage(mContext,goodsCategoryListDTO.categoryImageUrl,img);
        name.setText(goodsCategoryListDTO.categoryName);

        // The category id, not the row position, is passed out, so the receiver does not need this
        // adapter's data to know which category was chosen.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickCallBack!=null){
                    onItemClickCallBack.OnItemClick(goodsCategoryListDTO.id);
                }
            }
        });
    }

}
