/*
 * Ties Collect4GoodsFragment to its inflated layout. The constructor finds each view by id inside
 * source and assigns it to the matching fragment field. It routes clicks on the select-all image
 * and the removal button to the fragment's onClick. unbind undoes this by nulling those fields and
 * removing both listeners.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Collect4GoodsFragment_ViewBinding implements Unbinder {
  private Collect4GoodsFragment target;

  /**
   * Holds the selectAll view only so unbind can remove its click listener.
   */
  private View view7f0a0324;

  /**
   * Holds the btn view so its listener can be removed in unbind.
   */
  private View view7f0a0087;

  @UiThread
  public Collect4GoodsFragment_ViewBinding(final Collect4GoodsFragment target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so every id must exist in the layout with the stated view type.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onClick'");
    target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", ImageView.class);
    view7f0a0324 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view7f0a0087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Collect4GoodsFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once refreshLayout is null, the fragment's response handler returns before touching any
    // view.
    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.selectAll = null;
    target.btn = null;
    target.lineBottom = null;

    view7f0a0324.setOnClickListener(null);
    view7f0a0324 = null;
    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
  }
}
