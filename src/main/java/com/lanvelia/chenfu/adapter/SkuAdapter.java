/*
 * Shows one row per SKU attribute and builds that attribute's options as tappable text chips. Each
 * bind clears the row's FlowLayout and rebuilds every option from item.skuNames. The selected
 * option is read from item.skuIndex, and a tap writes the new choice back into the same field, so
 * the choice survives rebinding. After each tap the registered callback is notified so the host
 * can react to the new combination.
 */
package com.lanvelia.chenfu.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.model.SkuBean;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.widget.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is one SKU attribute. Its options are built here as tappable TextViews inside the
 * FlowLayout, and the option at the row's stored skuIndex is highlighted.
 */
public class SkuAdapter extends BaseQuickAdapter<SkuBean.sku, BaseViewHolder> {
    public SkuAdapter() {
        super(R.layout.sku_item);
    }
    /**
     * Optional listener. It is fired after every option tap, and it stays silent if it was never
     * set.
     */
    private OnItemClickCallBack onItemClickCallBack;
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }
    @Override
    protected void convert(BaseViewHolder helper, SkuBean.sku item) {
        TextView type = helper.getView(R.id.type);
        FlowLayout fl_select = helper.getView(R.id.fl_select);
        type.setText(item.skuType);
        // Rows are recycled, so the chips from an earlier bind must be removed before new ones are
        // added; otherwise options would pile up.
        fl_select.removeAllViews();
        // Holds this bind's chips in option order, so tv_skus index i is the chip whose tag is i.
        // The click handlers capture this list to restyle their siblings.
        List<TextView> tv_skus = new ArrayList<>();
        for(int i = 0; i < item.skuNames.size(); i++){
            TextView tv_sku = new TextView(mContext);
            tv_sku.setText(item.skuNames.get(i));
            tv_sku.setClickable(true);
            tv_sku.setFocusable(true);
            tv_sku.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            tv_sku.setPadding(SystemUtil.dip2px(mContext,16), SystemUtil.dip2px(mContext,8),
                    SystemUtil.dip2px(mContext,16), SystemUtil.dip2px(mContext,8));
            // The option at skuIndex is drawn as selected on every bind.
            if(i == item.skuIndex ){
                tv_sku.setTextColor(mContext.getResources().getColor(R.color.cf_main_color));
                tv_sku.setBackgroundResource(R.drawable.stroke_zi_fill);
            }else{
                tv_sku.setTextColor(mContext.getResources().getColor(R.color.cf_black));
                tv_sku.setBackgroundResource(R.drawable.btn_bg_gary);
            }
            // The tag stores the option's position so the shared click logic can tell which chip
            // was tapped.
            tv_sku.setTag(i);
            // Names shorter than 5 characters get a fixed 88dp width, so short options line up.
            // For example, a 3-character name gets 88dp and a 6-character name keeps its text
            // width.
            if(item.skuNames.get(i).length() < 5){
                tv_sku.setWidth(SystemUtil.dip2px(mContext,88));
            }
            tv_sku.setGravity(Gravity.CENTER);
            tv_sku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every chip is first reset to the unselected look, and then only the tapped
                    // one is highlighted, so exactly one chip looks selected.
                    for(int i = 0; i < item.skuNames.size();i++){
                        tv_skus.get(i).setBackgroundResource(R.drawable.btn_bg_gary);
                        tv_skus.get(i).setTextColor(mContext.getResources().getColor(R.color.cf_black));
                    }
                    tv_skus.get((Integer)v.getTag()).setBackgroundResource(R.drawable.stroke_zi_fill);
                    tv_skus.get((Integer)v.getTag()).setTextColor(mContext.getResources().getColor(R.color.cf_main_color));
                    // Writing the choice into the model keeps it when the row is rebound after
                    // scrolling, because the next convert reads skuIndex.
                    item.skuIndex = (Integer)v.getTag();
                    if(onItemClickCallBack!=null){
                        // The callback gets an empty string. Listeners have to read the new
                        // selection from the items' skuIndex fields.
                        onItemClickCallBack.OnItemClick("");
                    }
                }
            });
            fl_select.addView(tv_sku);
            tv_skus.add(tv_sku);
        }
    }
}
