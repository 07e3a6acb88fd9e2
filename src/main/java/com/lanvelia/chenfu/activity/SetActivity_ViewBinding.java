/*
 * ButterKnife binding for the settings screen. The constructor finds each view in source and
 * stores typed references in SetActivity's fields. For thirteen views it installs a debouncing
 * listener that passes the clicked view to the single onClick. Each of those clickable views is
 * also kept in a private field here, so unbind can detach its listener. unbind nulls the activity
 * fields, then removes the listeners, and works only once.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds SetActivity's views; its clickable rows forward to onClick.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null on unbind, which is how a repeated unbind is detected.
   */
  private SetActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners. They are kept apart
   * from the activity's fields because two of them, line_gxh and line_address, have no activity
   * field at all.
   */
  private View ivBackView;

  private View lineTxView;

  private View lineNameView;

  private View linePhoneView;

  private View lineWxView;

  private View linePrivacyPolicyView;

  private View lineUserAgreementView;

  private View lineGxhView;

  private View lineAddressView;

  private View btnLoginoutView;

  private View lineLogOutView;

  private View btnqhView;

  private View lineFeedbackView;

  /**
   * Convenience constructor for an activity: the window's decor view is the root searched for
   * every id.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from the layout or, for typed lookups, if the
   * view is not of the named class; the string argument names the field or method in that error
   * message.
   */
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.userLogOut1 = Utils.findRequiredViewAsType(source, R.id.user_logOut1, "field 'userLogOut1'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Clickable views are found once as a plain View and then cast for the field, so the same
    // instance both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.line_name, "field 'lineName' and method 'onClick'");
    target.lineName = Utils.castView(view, R.id.line_name, "field 'lineName'", LinearLayout.class);
    lineNameView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_tx, "field 'lineTx' and method 'onClick'");
    target.lineTx = Utils.castView(view, R.id.line_tx, "field 'lineTx'", LinearLayout.class);
    lineTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone' and method 'onClick'");
    target.linePhone = Utils.castView(view, R.id.line_phone, "field 'linePhone'", LinearLayout.class);
    linePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_wx, "field 'lineWx' and method 'onClick'");
    target.lineWx = Utils.castView(view, R.id.line_wx, "field 'lineWx'", LinearLayout.class);
    lineWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gxh = Utils.findRequiredViewAsType(source, R.id.gxh, "field 'gxh'", TextView.class);
    target.bah = Utils.findRequiredViewAsType(source, R.id.bah, "field 'bah'", TextView.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_privacy_policy, "field 'linePrivacyPolicy' and method 'onClick'");
    target.linePrivacyPolicy = Utils.castView(view, R.id.line_privacy_policy, "field 'linePrivacyPolicy'", LinearLayout.class);
    linePrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'userAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_user_agreement, "field 'lineUserAgreement' and method 'onClick'");
    target.lineUserAgreement = Utils.castView(view, R.id.line_user_agreement, "field 'lineUserAgreement'", LinearLayout.class);
    lineUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lineVersion gets a field but no listener, so tapping the version row calls nothing through
    // this binding.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.lineVersion = Utils.findRequiredViewAsType(source, R.id.line_version, "field 'lineVersion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_loginout, "field 'btnLoginout' and method 'onClick'");
    target.btnLoginout = Utils.castView(view, R.id.btn_loginout, "field 'btnLoginout'", TextView.class);
    btnLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_logOut, "field 'lineLogOut' and method 'onClick'");
    target.lineLogOut = Utils.castView(view, R.id.line_logOut, "field 'lineLogOut'", LinearLayout.class);
    lineLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userLogOut2 = Utils.findRequiredViewAsType(source, R.id.user_logOut2, "field 'userLogOut2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnqh, "field 'btnqh' and method 'onClick'");
    target.btnqh = Utils.castView(view, R.id.btnqh, "field 'btnqh'", TextView.class);
    btnqhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_feedback, "field 'lineFeedback' and method 'onClick'");
    target.lineFeedback = Utils.castView(view, R.id.line_feedback, "field 'lineFeedback'", LinearLayout.class);
    lineFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line_gxh and line_address are bound only for clicks: no activity field holds them, so the
    // activity sees them only as the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.line_gxh, "method 'onClick'");
    lineGxhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_address, "method 'onClick'");
    lineAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // Once the first unbind has run, target is null here and the call fails instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the layout.
    target.avatar = null;
    target.userLogOut1 = null;
    target.name = null;
    target.lineName = null;
    target.lineTx = null;
    target.phone = null;
    target.linePhone = null;
    target.wx = null;
    target.lineWx = null;
    target.gxh = null;
    target.bah = null;
    target.privacyPolicy = null;
    target.linePrivacyPolicy = null;
    target.userAgreement = null;
    target.lineUserAgreement = null;
    target.version = null;
    target.lineVersion = null;
    target.btnLoginout = null;
    target.title = null;
    target.ivBack = null;
    target.tvRight = null;
    target.lineLogOut = null;
    target.userLogOut2 = null;
    target.btnqh = null;
    target.lineFeedback = null;

    // Each anonymous listener captures target, so removing it cuts the path from the view back to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lineTxView.setOnClickListener(null);
    lineTxView = null;
    lineNameView.setOnClickListener(null);
    lineNameView = null;
    linePhoneView.setOnClickListener(null);
    linePhoneView = null;
    lineWxView.setOnClickListener(null);
    lineWxView = null;
    linePrivacyPolicyView.setOnClickListener(null);
    linePrivacyPolicyView = null;
    lineUserAgreementView.setOnClickListener(null);
    lineUserAgreementView = null;
    lineGxhView.setOnClickListener(null);
    lineGxhView = null;
    lineAddressView.setOnClickListener(null);
    lineAddressView = null;
    btnLoginoutView.setOnClickListener(null);
    btnLoginoutView = null;
    lineLogOutView.setOnClickListener(null);
    lineLogOutView = null;
    btnqhView.setOnClickListener(null);
    btnqhView = null;
    lineFeedbackView.setOnClickListener(null);
    lineFeedbackView = null;
  }
}
