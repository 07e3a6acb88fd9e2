/*
 * Lists visitor statistics per area as ranked rows with alternating background colors.
 */
package com.lanvelia.chenfu.adapter;

import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.GetShopVisitorStatisticsRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AreaAdapter extends BaseQuickAdapter<GetShopVisitorStatisticsRes.DataDTO.AreaDTO, BaseViewHolder> {
    public AreaAdapter() {
        super(R.layout.area_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetShopVisitorStatisticsRes.DataDTO.AreaDTO item) {
        TextView text1 = helper.getView(R.id.text1);
        TextView text2 = helper.getView(R.id.text2);
        TextView text3 = helper.getView(R.id.text3);

        // The int addition runs before the string concatenation, so adapter position 0 shows rank
        // "1".
        text1.setText(helper.getAdapterPosition()+1 + "");
        text2.setText(item.title);
        text3.setText(item.value);
        // Odd positions get the f7 color and even ones get fc, giving a striped table. Both
        // branches set a color so recycled rows pick up the right one.
        if (helper.getAdapterPosition() % 2 == 1) {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.f7));
        } else {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.fc));
        }
    }
}
