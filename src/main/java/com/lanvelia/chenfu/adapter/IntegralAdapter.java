/*
 * Binds points-change records: title, subtitle and time pass through StringUtils.toString, and the
 * amount gets a sign and color chosen from changeType.
 */
package com.lanvelia.chenfu.adapter;

import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.IntegralListRes;
import com.lanvelia.chenfu.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IntegralAdapter extends BaseQuickAdapter<IntegralListRes.DataDTO.RecordsDTO, BaseViewHolder> {
    public IntegralAdapter() {
        super(R.layout.integarl_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntegralListRes.DataDTO.RecordsDTO recordsDTO) {
        TextView title=baseViewHolder.getView(R.id.title);
        TextView subtitle=baseViewHolder.getView(R.id.subtitle);
        TextView time=baseViewHolder.getView(R.id.time);
        TextView num=baseViewHolder.getView(R.id.num);

        title.setText(StringUtils.toString(recordsDTO.title));
        subtitle.setText(StringUtils.toString(recordsDTO.subtitle));
        time.setText(StringUtils.toString(recordsDTO.createTime));
        // changeType 1 gets a "+" prefix and the like color. Any other value, including 0, shows
        // "-" with the lvse color, so integral 20 reads "+20" or "-20". Both branches set the
        // color, so a recycled row never keeps the other sign's color.
        if(recordsDTO.changeType==1){
            num.setText("+"+StringUtils.toString(recordsDTO.integral));
            num.setTextColor(mContext.getResources().getColor(R.color.like));
        }else{
            num.setText("-"+StringUtils.toString(recordsDTO.integral));
            num.setTextColor(mContext.getResources().getColor(R.color.lvse));
        }
    }
}
