/*
 * Binds TaskCenterActivity's views: the constructor finds each required id in source, casts it,
 * and assigns it to the activity's package-private field. The three clickable views are also
 * connected to onClick through debouncing listeners. unbind clears the fields and listeners again,
 * and it may run only once.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TaskCenterActivity target;

  private View ivBackView;

  private View explanationView;

  private View SwitchView;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // Uses the window's decor view, so the ids are searched through the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the message names the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the next main-thread pass, so a quick
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.explanation, "field 'explanation' and method 'onClick'");
    target.explanation = Utils.castView(view, R.id.explanation, "field 'explanation'", ImageView.class);
    explanationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Switch, "field 'Switch' and method 'onClick'");
    target.Switch = Utils.castView(view, R.id.Switch, "field 'Switch'", ImageView.class);
    SwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewSignIn = Utils.findRequiredViewAsType(source, R.id.recyclerView_signIn, "field 'recyclerViewSignIn'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // A second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.avatar = null;
    target.title = null;
    target.day = null;
    target.explanation = null;
    target.Switch = null;
    target.recyclerViewSignIn = null;
    target.recyclerView = null;

    // Removing the listeners drops the views' references to the activity through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    explanationView.setOnClickListener(null);
    explanationView = null;
    SwitchView.setOnClickListener(null);
    SwitchView = null;
  }
}
