/*
 * ButterKnife binding for the store traffic screen. The constructor fills StoreTrafficActivity's
 * view fields from source, among them the tab strip, pager, chart, list and refresh layout. It
 * gives ten views a debouncing listener that passes the clicked view to onClick: back, three range
 * labels, and a text and an icon for each of three sort headers. Those ten views are also held
 * here so unbind can detach them after clearing the activity fields; a second unbind throws.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.widget.ChartLineView;
import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds StoreTrafficActivity's views; the back icon, the three ranges and the sort headers forward to onClick.
 */
public class StoreTrafficActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which marks the binding as spent.
   */
  private StoreTrafficActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View todayView;

  private View yesterdayView;

  private View sevendayView;

  private View tvLlsView;

  private View imgLlsView;

  private View tvXdsView;

  private View imgXdsView;

  private View tvZhlView;

  private View imgZhlView;

  /**
   * Convenience constructor for an activity: the decor view is the root searched for every id.
   */
  public StoreTrafficActivity_ViewBinding(StoreTrafficActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view is not of the named class; the
   * string argument names the field in that message.
   */
  public StoreTrafficActivity_ViewBinding(final StoreTrafficActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and cast for the field, so the same instance fills the field and
    // takes the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeat clicks until its posted reset runs, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener are display-only as far as this binding goes.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.today, "field 'today' and method 'onClick'");
    target.today = Utils.castView(view, R.id.today, "field 'today'", TextView.class);
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yesterday, "field 'yesterday' and method 'onClick'");
    target.yesterday = Utils.castView(view, R.id.yesterday, "field 'yesterday'", TextView.class);
    yesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sevenday, "field 'sevenday' and method 'onClick'");
    target.sevenday = Utils.castView(view, R.id.sevenday, "field 'sevenday'", TextView.class);
    sevendayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These counters, the chart and the list take no clicks here.
    target.llrs = Utils.findRequiredViewAsType(source, R.id.llrs, "field 'llrs'", TextView.class);
    target.xdrs = Utils.findRequiredViewAsType(source, R.id.xdrs, "field 'xdrs'", TextView.class);
    target.zhl = Utils.findRequiredViewAsType(source, R.id.zhl, "field 'zhl'", TextView.class);
    target.lineChartline = Utils.findRequiredViewAsType(source, R.id.line_chartline, "field 'lineChartline'", LinearLayout.class);
    target.chartline = Utils.findRequiredViewAsType(source, R.id.chartline, "field 'chartline'", ChartLineView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tvNoData is an ImageView despite its name; the typed lookup throws if the layout places
    // another kind of view under that id.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    // Each sort column binds its label and its icon separately, both to onClick, so a tap on
    // either one reaches the activity as a different view.
    view = Utils.findRequiredView(source, R.id.tv_lls, "field 'tvLls' and method 'onClick'");
    target.tvLls = Utils.castView(view, R.id.tv_lls, "field 'tvLls'", TextView.class);
    tvLlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lls, "field 'imgLls' and method 'onClick'");
    target.imgLls = Utils.castView(view, R.id.img_lls, "field 'imgLls'", ImageView.class);
    imgLlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xds, "field 'tvXds' and method 'onClick'");
    target.tvXds = Utils.castView(view, R.id.tv_xds, "field 'tvXds'", TextView.class);
    tvXdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xds, "field 'imgXds' and method 'onClick'");
    target.imgXds = Utils.castView(view, R.id.img_xds, "field 'imgXds'", ImageView.class);
    imgXdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhl, "field 'tvZhl' and method 'onClick'");
    target.tvZhl = Utils.castView(view, R.id.tv_zhl, "field 'tvZhl'", TextView.class);
    tvZhlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zhl, "field 'imgZhl' and method 'onClick'");
    target.imgZhl = Utils.castView(view, R.id.img_zhl, "field 'imgZhl'", ImageView.class);
    imgZhlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreTrafficActivity target = this.target;
    // A repeated call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references into the layout.
    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.tabTitle = null;
    target.viewpager = null;
    target.today = null;
    target.yesterday = null;
    target.sevenday = null;
    target.llrs = null;
    target.xdrs = null;
    target.zhl = null;
    target.lineChartline = null;
    target.chartline = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.tvLls = null;
    target.imgLls = null;
    target.tvXds = null;
    target.imgXds = null;
    target.tvZhl = null;
    target.imgZhl = null;

    // Each anonymous listener captures target, so removing it cuts the link from the view back to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    yesterdayView.setOnClickListener(null);
    yesterdayView = null;
    sevendayView.setOnClickListener(null);
    sevendayView = null;
    tvLlsView.setOnClickListener(null);
    tvLlsView = null;
    imgLlsView.setOnClickListener(null);
    imgLlsView = null;
    tvXdsView.setOnClickListener(null);
    tvXdsView = null;
    imgXdsView.setOnClickListener(null);
    imgXdsView = null;
    tvZhlView.setOnClickListener(null);
    tvZhlView = null;
    imgZhlView.setOnClickListener(null);
    imgZhlView = null;
  }
}
