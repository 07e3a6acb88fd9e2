/*
 * Binds visitor-statistics area entries to platform_item rows, putting each item's value in text1
 * and its title in text2, with no click handling.
 */
package com.lanvelia.chenfu.adapter;

import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.GetShopVisitorStatisticsRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PlatformAdapter extends BaseQuickAdapter<GetShopVisitorStatisticsRes.DataDTO.AreaDTO, BaseViewHolder> {
    
    public PlatformAdapter() {
        super(R.layout.platform_item);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, GetShopVisitorStatisticsRes.DataDTO.AreaDTO item) {
        TextView text1=helper.getView(R.id.text1);
        TextView text2=helper.getView(R.id.text2);
        text1.setText(item.value);
        text2.setText(item.title);
    }
}
