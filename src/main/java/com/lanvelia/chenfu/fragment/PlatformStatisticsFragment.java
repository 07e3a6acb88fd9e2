/*
 * Shows per-platform visitor statistics twice: as rows in a list and as bars in a histogram.
 * initView creates the adapter, so it must run before setdata. setdata then takes the platform
 * entries and gives one bar to each entry, in the same order as the rows.
 */
package com.lanvelia.chenfu.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.PlatformAdapter;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.model.ChartHistogramItem;
import com.lanvelia.chenfu.net.GetShopVisitorStatisticsRes;
import com.lanvelia.chenfu.widget.ChartHistogramView;

import java.util.ArrayList;

public class PlatformStatisticsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PlatformAdapter platformAdapter;
    @BindView(R.id.charhistogram)
    ChartHistogramView charhistogram;

    /**
     * Bar colours, used in order and repeated when there are more entries than colours.
     */
    private final int[] colors = new int[]{
            R.color.wx,R.color.bd,R.color.dy,R.color.xhs,R.color.wb,R.color.bilbil
    };


    @Override
    protected void initView() {
        platformAdapter=new PlatformAdapter();
        recyclerView.setAdapter(platformAdapter);
    }

    /**
     * Both the adapter and the chart receive the same platform list, so the bars and the rows
     * follow the same order.
     */
    public void setdata(GetShopVisitorStatisticsRes.DataDTO platform) {
        platformAdapter.setNewData(platform.platform);

        ArrayList<ChartHistogramItem> datelist = new ArrayList<>();
        for (int i=0;i<platform.platform.size();i++) {
            // The colour index wraps with modulo. Example: with six colours, the seventh entry (i
            // = 6) uses colors[0] again.
            datelist.add(new ChartHistogramItem(platform.platform.get(i).num, colors[i%colors.length], platform.platform.get(i).title, true));
        }

        charhistogram.setItems(datelist);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platformstatistics;
    }

}
