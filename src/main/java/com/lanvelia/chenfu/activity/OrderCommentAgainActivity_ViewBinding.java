/*
 * Looks up the views of the comment-again screen inside a root view and stores each one in a field
 * of the activity. It also sends clicks on the back icon and on btn to the activity's onClick,
 * through a debounced listener. The constructor does all the binding in one pass. unbind later
 * clears every field, detaches both listeners and can run only once. If any required view is
 * missing or has the wrong type, binding stops with an exception.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderCommentAgainActivity_ViewBinding implements Unbinder {
  private OrderCommentAgainActivity target;

  /**
   * This is kept apart from target.ivBack because unbind nulls the activity fields first and still
   * needs this reference to detach the listener.
   */
  private View ivBackView;

  private View btnView;

  /**
   * The window's decor view is the search root, so this must run after the activity's content view
   * is set; otherwise the required lookups below throw.
   */
  public OrderCommentAgainActivity_ViewBinding(OrderCommentAgainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCommentAgainActivity_ViewBinding(final OrderCommentAgainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when R.id.iv_back
    // is not under source. castView throws the same kind of exception if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener passes a click to doClick only while its shared enabled flag is
    // set. A second tap on any debounced view, before the main thread turns the flag back on, is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each findRequiredViewAsType does the lookup and the type check in one call. A failure aborts
    // the constructor, and fields bound before it stay set.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.selfoperated = Utils.findRequiredViewAsType(source, R.id.selfoperated, "field 'selfoperated'", TextView.class);
    target.goodsname = Utils.findRequiredViewAsType(source, R.id.goodsname, "field 'goodsname'", TextView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.integralText = Utils.findRequiredViewAsType(source, R.id.integral_text, "field 'integralText'", TextView.class);
    target.textMax = Utils.findRequiredViewAsType(source, R.id.text_max, "field 'textMax'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textImg = Utils.findRequiredViewAsType(source, R.id.text_img, "field 'textImg'", TextView.class);
    target.integralImg = Utils.findRequiredViewAsType(source, R.id.integral_img, "field 'integralImg'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // This uses the same handler as the back icon. target.onClick receives the clicked view and
    // has to tell the two sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderCommentAgainActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind fail here, rather than
    // reaching the listener views below that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.img = null;
    target.selfoperated = null;
    target.goodsname = null;
    target.edt = null;
    target.text = null;
    target.textNum = null;
    target.integralText = null;
    target.textMax = null;
    target.recyclerView = null;
    target.textImg = null;
    target.integralImg = null;
    target.line = null;
    target.status = null;
    target.btn = null;
    target.tag = null;
    target.line1 = null;
    target.line2 = null;

    // Removing the listeners drops the reference to the activity that the anonymous listener
    // classes captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
