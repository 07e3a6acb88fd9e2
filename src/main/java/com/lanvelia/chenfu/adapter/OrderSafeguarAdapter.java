/*
 * Lists an item's service guarantees, showing each entry's title and description. A per-entry
 * ishide flag controls whether the row's extra view is shown.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.GetGoodsSafeguardRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderSafeguarAdapter extends BaseQuickAdapter<GetGoodsSafeguardRes.DataDTO.ListDTO, BaseViewHolder> {

    public OrderSafeguarAdapter() {
        super(R.layout.item_ordersafeguar);
    }


    @Override
    protected void convert(BaseViewHolder holder, GetGoodsSafeguardRes.DataDTO.ListDTO item) {
        TextView title = holder.getView(R.id.title);
        TextView desc = holder.getView(R.id.desc);
        View view = holder.getView(R.id.view);

        title.setText(item.title);
        desc.setText(item.desc);
        // Both branches set the visibility, so a recycled holder never keeps the previous row's
        // state. GONE also removes the view's space from the layout.
        if (item.ishide){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
