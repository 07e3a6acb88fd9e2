/*
 * Feeds a looping product strip. It reports a fixed, very large item count and maps every position
 * back into its real data by modulo, so scrolling seems endless.
 */
package com.lanvelia.chenfu.adapter;

import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.HomeRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExclusiveToChenfuAdapter extends BaseQuickAdapter<HomeRes.DataDTO.SelfListDTO, BaseViewHolder> {

    public ExclusiveToChenfuAdapter() {
        super(R.layout.exclusivetochenfu_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRes.DataDTO.SelfListDTO item) {

        RoundedImageView img = helper.getView(R.id.img);
        TextView title = helper.getView(R.id.title);
        TextView price = helper.getView(R.id.price);

        GlideUtils.loadImage(mContext,item.mainImageUrl,img);

        title.setText(item.goodsName);
        price.setText(item.salePrice);
    }

    @Override
    public HomeRes.DataDTO.SelfListDTO getItem(int position) {
        // Empty data returns null instead of reaching a modulo by zero.
        if (getData().size()==0)
            return null;
        // With 5 products, position 12 maps to 12 % 5 = 2, the third product.
        position %= getData().size();
        return getData().get(position);
    }

    @Override
    public int getItemCount() {
        // A fixed count of 32767, whatever the data size, so the list scrolls far past the real
        // items.
        return 32767;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 0, so each one is bound as an ordinary item, however
        // large the count.
        return 0;
    }
}
