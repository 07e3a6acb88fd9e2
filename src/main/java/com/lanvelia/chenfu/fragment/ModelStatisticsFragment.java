/*
 * Shows per-brand statistics from a shop visitor response, both as a list and as a histogram
 * chart, or as an empty-state image and tip when there are no brand entries. initView creates the
 * PlatformAdapter and attaches it to the RecyclerView. setdata later fills that adapter and the
 * chart, so it depends on initView having run first.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.PlatformAdapter;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.model.ChartHistogramItem;
import com.lanvelia.chenfu.net.GetShopVisitorStatisticsRes;
import com.lanvelia.chenfu.widget.ChartHistogramView;

import java.util.ArrayList;

public class ModelStatisticsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.charhistogram)
    ChartHistogramView charhistogram;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    private PlatformAdapter platformAdapter;

    /**
     * Colour resource ids cycled by index. With six entries, brand index 6 gets colors[0] again,
     * and index 7 gets colors[1].
     */
    private final int[] colors = {R.color.wx,R.color.bd,R.color.dy,R.color.xhs,R.color.wb,R.color.bilbil};
    @Override
    protected void initView() {
        platformAdapter = new PlatformAdapter();
        recyclerView.setAdapter(platformAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modelstatistics;
    }
    /**
     * For a null or empty brand list, it shows the empty-state views, hides the chart and returns
     * before the adapter is touched.
     */
    public void setdata(GetShopVisitorStatisticsRes.DataDTO dataDTO){

        if (dataDTO.brand == null||dataDTO.brand.size()==0){
            tvNoData.setVisibility(View.VISIBLE);
            tvNoDataTips.setVisibility(View.VISIBLE);
            charhistogram.setVisibility(View.GONE);
            return;
        }

        platformAdapter.setNewData(dataDTO.brand);
        ArrayList<ChartHistogramItem> list = new ArrayList<>();
        for (int i = 0; i < dataDTO.brand.size(); i++) {
            // Each brand becomes one chart item, in list order, with its num as the value and its
            // title as the label.
            list.add(new ChartHistogramItem(dataDTO.brand.get(i).num,colors[i%colors.length],dataDTO.brand.get(i).title,true));
        }
        charhistogram.setItems(list);
    }
}
