/*
 * Binds BoxActivity's views by id into the activity's fields. Clicks from seven of them (the back
 * icon, the three box tab rows, open, rule and record) go to the activity's single onClick, which
 * must tell them apart by view id. The clickable views are kept here so unbind can remove their
 * listeners after clearing the activity's fields. Binding must come after the layout is set, and
 * unbind may run only once.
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

/**
 * Binds BoxActivity's views; the back icon, the three box tabs, open, rule and record forward to onClick.
 */
public class BoxActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private BoxActivity target;

  /**
   * Listener holders for the seven clickable views. They are declared in a different order from
   * the binding order, but each is assigned exactly once in the constructor.
   */
  private View ruleView;

  private View recordView;

  private View lineQtView;

  private View lineByView;

  private View lineHjView;

  private View openView;

  private View ivBackView;

  /**
   * Uses the decor view as the root, so every id is searched across the whole window.
   */
  public BoxActivity_ViewBinding(BoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoxActivity_ViewBinding(final BoxActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field, and castView throws if the view
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks go through DebouncingOnClickListener, so a second click that arrives before its
    // re-enable post is dropped. The same applies to each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count labels textQtnum, textBynun and textHjnun sit beside their tab rows and are
    // display-only.
    target.textQtnum = Utils.findRequiredViewAsType(source, R.id.text_qtnum, "field 'textQtnum'", TextView.class);
    // The whole tab row is the click target.
    view = Utils.findRequiredView(source, R.id.line_qt, "field 'lineQt' and method 'onClick'");
    target.lineQt = Utils.castView(view, R.id.line_qt, "field 'lineQt'", LinearLayout.class);
    lineQtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textBynun = Utils.findRequiredViewAsType(source, R.id.text_bynun, "field 'textBynun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_by, "field 'lineBy' and method 'onClick'");
    target.lineBy = Utils.castView(view, R.id.line_by, "field 'lineBy'", LinearLayout.class);
    lineByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textHjnun = Utils.findRequiredViewAsType(source, R.id.text_hjnun, "field 'textHjnun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_hj, "field 'lineHj' and method 'onClick'");
    target.lineHj = Utils.castView(view, R.id.line_hj, "field 'lineHj'", LinearLayout.class);
    lineHjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onClick'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", ImageView.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule, "field 'rule' and method 'onClick'");
    target.rule = Utils.castView(view, R.id.rule, "field 'rule'", ImageView.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textQt, textBy and textHj have no listener; any per-tab styling is up to the activity.
    target.textQt = Utils.findRequiredViewAsType(source, R.id.text_qt, "field 'textQt'", TextView.class);
    target.textBy = Utils.findRequiredViewAsType(source, R.id.text_by, "field 'textBy'", TextView.class);
    target.textHj = Utils.findRequiredViewAsType(source, R.id.text_hj, "field 'textHj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onClick'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewpager and recyclerView are bound without adapters.
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Clears the activity fields before the listeners. The listeners are removed through the views
   * held here, since the activity fields are already null by then.
   */
  @Override
  public void unbind() {
    BoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.textQtnum = null;
    target.lineQt = null;
    target.textBynun = null;
    target.lineBy = null;
    target.textHjnun = null;
    target.lineHj = null;
    target.open = null;
    target.rule = null;
    target.textQt = null;
    target.textBy = null;
    target.textHj = null;
    target.record = null;
    target.textNum = null;
    target.viewpager = null;
    target.recyclerView = null;

    ruleView.setOnClickListener(null);
    ruleView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    lineQtView.setOnClickListener(null);
    lineQtView = null;
    lineByView.setOnClickListener(null);
    lineByView = null;
    lineHjView.setOnClickListener(null);
    lineHjView = null;
    openView.setOnClickListener(null);
    openView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
