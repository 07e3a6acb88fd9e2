/*
 * Renders a legend of visitor-count ranges; each row is a color swatch with a range label built
 * from the item's min and max.
 */
package com.lanvelia.chenfu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.GetShopVisitorStatisticsRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AreaLadderAdapter extends BaseQuickAdapter<GetShopVisitorStatisticsRes.DataDTO.AreaLadderDTO, BaseViewHolder> {
    public AreaLadderAdapter() {
        super(R.layout.arealadder_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, GetShopVisitorStatisticsRes.DataDTO.AreaLadderDTO item) {
        TextView text = helper.getView(R.id.text);
        ImageView img = helper.getView(R.id.img);

        img.setBackgroundColor(item.color);
        // A min of 0 or less means no lower bound and is checked first, so min 0 with max 50000
        // gives "<5万". A max of 0 or less means no upper bound, so min 20000 gives ">2万".
        if (item.min <= 0) {
            text.setText("<" + towan(item.max));
        } else {
            if (item.max <= 0) {
                text.setText(">" + towan(item.min));
            } else {
                text.setText(towan(item.min) + "~" + towan(item.max));
            }
        }
    }


    /**
     * Integer division drops the remainder: 9999 stays "9999" and 25000 becomes "2万".
     */
    private String towan(int num) {
        if (num < 10000) {
            return num + "";
        } else {
            return num / 10000 + "万";
        }
    }

}
