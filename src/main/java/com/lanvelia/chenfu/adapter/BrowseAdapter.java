/*
 * Shows browsing history grouped by date; each row holds a date and a nested list of that day's
 * goods, driven by BrowseAdapter2.
 */
package com.lanvelia.chenfu.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.GetMyGoodsFootprintRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BrowseAdapter extends BaseQuickAdapter<GetMyGoodsFootprintRes.DataDTO, BaseViewHolder> {
    /**
     * Management-mode flag, handed to every nested adapter on bind.
     */
    private boolean ismanage = false;

    public BrowseAdapter() {
        super(R.layout.browse_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyGoodsFootprintRes.DataDTO item) {
        TextView date = helper.getView(R.id.date);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        date.setText(item.time);

        BrowseAdapter2 browseAdapter2 = new BrowseAdapter2();
        recyclerView.setAdapter(browseAdapter2);
        browseAdapter2.setNewData(item.list);
        browseAdapter2.chang(ismanage);

    }

    /**
     * Stores the flag and rebinds all rows, so every nested adapter is rebuilt and receives the
     * flag through its own chang.
     */
    public void chang(boolean is) {
        ismanage = is;
        notifyDataSetChanged();
    }

}
