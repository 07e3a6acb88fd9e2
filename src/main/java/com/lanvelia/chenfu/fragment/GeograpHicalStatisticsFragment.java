/*
 * Displays shop visitor statistics by area as a colour-graded ladder list, an area list and a map.
 * initView attaches the two adapters. setdata, called with a response's data, colours the ladder
 * entries, fills both lists and hands the data to the map one second later. initView must have run
 * before setdata, because setdata uses both adapters.
 */
package com.lanvelia.chenfu.fragment;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.AreaAdapter;
import com.lanvelia.chenfu.adapter.AreaLadderAdapter;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.model.MapView;
import com.lanvelia.chenfu.net.GetShopVisitorStatisticsRes;

/**
 * 地域统计
 *
 */
public class GeograpHicalStatisticsFragment extends BaseFragment {
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;


    private AreaLadderAdapter areaLadderAdapter;
    private AreaAdapter areaAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_geographicalstatistics;
    }

    @Override
    protected void initView() {
        areaLadderAdapter = new AreaLadderAdapter();
        recyclerView.setAdapter(areaLadderAdapter);
        areaAdapter = new AreaAdapter();
        recyclerView2.setAdapter(areaAdapter);
    }


    /**
     * The colour is chosen by position, so the ladder's order decides which colour each entry
     * gets. Entries at index 5 and beyond keep whatever colour they already had.
     */
    public void setdata(GetShopVisitorStatisticsRes.DataDTO data) {
        // 前五个梯度各用一种颜色
        for (int i = 0; i < data.areaLadder.size(); i++) {
            switch (i) {
                case 0:
                    data.areaLadder.get(i).color = 0xffd7f0ff;
                    break;
                case 1:
                    data.areaLadder.get(i).color = 0xffffcccc;
                    break;
                case 2:
                    data.areaLadder.get(i).color = 0xffff7f7f;
                    break;
                case 3:
                    data.areaLadder.get(i).color = 0xffff3333;
                    break;
                case 4:
                    data.areaLadder.get(i).color = 0xffcd0000;
                    break;
            }
        }
        areaLadderAdapter.setNewData(data.areaLadder);
        areaAdapter.setNewData(data.area);

        // The Handler posts to the calling thread's looper, and the map is filled 1000 ms later.
        // mapview is checked because unbind may have cleared it during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mapview != null) {
                    mapview.setdata(data);
                }
            }
        }, 1000);
    }
}
