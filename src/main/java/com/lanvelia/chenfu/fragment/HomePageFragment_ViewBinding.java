/*
 * Binds HomePageFragment's view fields to views in an inflated layout and later releases them. The
 * constructor looks up each id in the source view and assigns the result to the matching field on
 * the target. For the six clickable views it also keeps the view in a private field and attaches a
 * debounced listener that forwards to the target's single onClick. unbind must follow construction
 * exactly once: it nulls every view field on the target, then detaches the six listeners through
 * the kept references.
 */
package com.lanvelia.chenfu.fragment;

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
import com.lanvelia.chenfu.widget.CustomRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds the fragment only between construction and unbind; a null target means the bindings were
 * already cleared.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * The six View fields exist so unbind can still reach the clickable views after the target's own
   * fields have been set to null.
   */
  private View lineSearchView;

  private View moreView;

  private View imgAd1View;

  private View imgAd2View;

  private View imgAd3View;

  private View imgAgentView;

  /**
   * Each lookup throws if the id is missing from source or the view has a different type, and the
   * quoted description names the field in that error. So the layout and the field types must stay
   * in step.
   */
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", RoundedImageView.class);
    // Clickable views are first found untyped, so the same reference can be cast for the
    // fragment's field, kept for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.line_search, "field 'lineSearch' and method 'onClick'");
    target.lineSearch = Utils.castView(view, R.id.line_search, "field 'lineSearch'", LinearLayout.class);
    lineSearchView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself after
    // a handled click, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same target.onClick with the clicked view as
        // argument, so the fragment has to tell the six apart by that view.
        target.onClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.dotHorizontal = Utils.findRequiredViewAsType(source, R.id.dot_horizontal, "field 'dotHorizontal'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mybanner = Utils.findRequiredViewAsType(source, R.id.mybanner, "field 'mybanner'", Banner.class);
    target.imgOfficial = Utils.findRequiredViewAsType(source, R.id.img_official, "field 'imgOfficial'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerView0 is cast to CustomRecyclerView, so the layout must declare that class at this
    // id.
    target.recyclerView0 = Utils.findRequiredViewAsType(source, R.id.recyclerView0, "field 'recyclerView0'", CustomRecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.lineCfzs = Utils.findRequiredViewAsType(source, R.id.line_cfzs, "field 'lineCfzs'", LinearLayout.class);
    target.lineYxbk = Utils.findRequiredViewAsType(source, R.id.line_yxbk, "field 'lineYxbk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_ad1, "field 'imgAd1' and method 'onClick'");
    target.imgAd1 = Utils.castView(view, R.id.img_ad1, "field 'imgAd1'", RoundedImageView.class);
    imgAd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ad2, "field 'imgAd2' and method 'onClick'");
    target.imgAd2 = Utils.castView(view, R.id.img_ad2, "field 'imgAd2'", RoundedImageView.class);
    imgAd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ad3, "field 'imgAd3' and method 'onClick'");
    target.imgAd3 = Utils.castView(view, R.id.img_ad3, "field 'imgAd3'", RoundedImageView.class);
    imgAd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineAd = Utils.findRequiredViewAsType(source, R.id.line_ad, "field 'lineAd'", LinearLayout.class);
    target.lineAd0 = Utils.findRequiredViewAsType(source, R.id.line_ad0, "field 'lineAd0'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.marquee = Utils.findRequiredViewAsType(source, R.id.marquee, "field 'marquee'", TextView.class);
    target.lineMarquee = Utils.findRequiredViewAsType(source, R.id.line_marquee, "field 'lineMarquee'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.salenum = Utils.findRequiredViewAsType(source, R.id.salenum, "field 'salenum'", TextView.class);
    // The field keeps its underscore name img_agent, while the kept view is named imgAgentView.
    view = Utils.findRequiredView(source, R.id.img_agent, "field 'img_agent' and method 'onClick'");
    target.img_agent = Utils.castView(view, R.id.img_agent, "field 'img_agent'", ImageView.class);
    imgAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind hits the
    // null check and throws instead of running twice.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShop = null;
    target.lineSearch = null;
    target.viewpager = null;
    target.dotHorizontal = null;
    target.recyclerView = null;
    target.mybanner = null;
    target.imgOfficial = null;
    target.more = null;
    target.recyclerView0 = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.lineCfzs = null;
    target.lineYxbk = null;
    target.imgAd1 = null;
    target.imgAd2 = null;
    target.imgAd3 = null;
    target.lineAd = null;
    target.lineAd0 = null;
    target.refreshLayout = null;
    target.marquee = null;
    target.lineMarquee = null;
    target.img = null;
    target.title = null;
    target.price = null;
    target.salenum = null;
    target.img_agent = null;

    // Listeners are removed after the target's fields are nulled, which is why the kept View
    // references are used here.
    lineSearchView.setOnClickListener(null);
    lineSearchView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    imgAd1View.setOnClickListener(null);
    imgAd1View = null;
    imgAd2View.setOnClickListener(null);
    imgAd2View = null;
    imgAd3View.setOnClickListener(null);
    imgAd3View = null;
    imgAgentView.setOnClickListener(null);
    imgAgentView = null;
  }
}
