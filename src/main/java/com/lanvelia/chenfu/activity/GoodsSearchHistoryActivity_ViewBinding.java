/*
 * Binds the search history screen's views into the activity's fields and sends taps on the back
 * icon, the button and the clear icon to the activity's one onClick method. The constructor looks
 * up each view by id, and a missing or wrongly typed view fails straight away. It keeps a
 * reference to each clickable view so that unbind can remove their listeners. unbind then clears
 * every bound field, and it may run only once.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.widget.FlowLayout;

public class GoodsSearchHistoryActivity_ViewBinding implements Unbinder {
  private GoodsSearchHistoryActivity target;

  /**
   * Each clickable view is kept in its own field because unbind must detach the listener from that
   * same view later.
   */
  private View view7f0a01c7;

  private View view7f0a0087;

  private View view7f0a00c2;

  /**
   * This constructor searches the window's decor view, so the activity's content view must already
   * be set when it is called.
   */
  public GoodsSearchHistoryActivity_ViewBinding(GoodsSearchHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every tap handler forwards the tapped view to target.onClick, so that method must tell the
   * three views apart by their ids.
   */
  public GoodsSearchHistoryActivity_ViewBinding(final GoodsSearchHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01c7 = view;
    // DebouncingOnClickListener ignores a second tap that arrives while the first one is still
    // being handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view7f0a0087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view7f0a00c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The flow layout takes no click handler, so it is bound only as a field.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    GoodsSearchHistoryActivity target = this.target;
    // A second unbind call throws instead of passing silently, because target has already been
    // cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edt = null;
    target.btn = null;
    target.clear = null;
    target.framelayout = null;

    // Clearing the listeners drops the anonymous handlers, which still hold a reference to the
    // activity.
    view7f0a01c7.setOnClickListener(null);
    view7f0a01c7 = null;
    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
  }
}
