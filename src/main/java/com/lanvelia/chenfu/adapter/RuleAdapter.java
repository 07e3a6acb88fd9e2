/*
 * Shows each rule string as one item_rule row with its text in the title view. show1 in
 * OrderServiceAdapter fills it from the server's rule list.
 */
package com.lanvelia.chenfu.adapter;

import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 保障规则
 */
public class RuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    
    public RuleAdapter() {
        super(R.layout.item_rule);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, String s) {
        TextView title=helper.getView(R.id.title);
        title.setText(s);
    }
}
