/*
 * Connects PlatformStatisticsFragment to its layout: the constructor looks up the list and the
 * histogram by id and stores them in the fragment, and unbind clears both fields.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.widget.ChartHistogramView;

public class PlatformStatisticsFragment_ViewBinding implements Unbinder {
  private PlatformStatisticsFragment target;

  /**
   * Each lookup fails if the id is missing or the view has the wrong type.
   */
  public PlatformStatisticsFragment_ViewBinding(PlatformStatisticsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.charhistogram = Utils.findRequiredViewAsType(source, R.id.charhistogram, "field 'charhistogram'", ChartHistogramView.class);
  }

  @Override
  public void unbind() {
    PlatformStatisticsFragment target = this.target;
    // A second unbind throws, because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.charhistogram = null;
  }
}
