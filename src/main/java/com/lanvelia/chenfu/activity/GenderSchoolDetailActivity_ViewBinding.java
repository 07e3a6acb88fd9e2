/*
 * Binds GenderSchoolDetailActivity's view fields to the views in its layout and routes seven
 * clickable views to the activity's single onClick. These are the back, home, share, like and
 * collect icons, the send text and the comment text. The constructor finds each view by id, casts
 * it to the field's type and keeps the clickable ones in private fields. unbind then nulls the
 * activity's fields and removes those listeners. The layout must contain every id, because each
 * lookup is required.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;

/**
 * Binds GenderSchoolDetailActivity's views; its icons and the comment bar forward to onClick.
 */
public class GenderSchoolDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here marks the binding as released.
   */
  private GenderSchoolDetailActivity target;

  /**
   * This field and the six below it are kept only so unbind can take the click listeners off the
   * same views.
   */
  private View ivBackView;

  private View homeView;

  private View shearView;

  private View mTextViewView;

  private View mTvSendView;

  private View likeView;

  private View collectView;

  /**
   * Looks views up from the window's decor view, so the activity's layout must already be set.
   */
  public GenderSchoolDetailActivity_ViewBinding(GenderSchoolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenderSchoolDetailActivity_ViewBinding(final GenderSchoolDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description names the field and the
    // method in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // Throws if the view is not an ImageView, so the layout and the field type have to match.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Repeated clicks in quick succession are dropped. The clicked view is passed as p0, which
    // lets the one onClick method handle all seven views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view without a click handler is found and cast in a single call, and no extra reference is
    // stored.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shear, "field 'shear' and method 'onClick'");
    target.shear = Utils.castView(view, R.id.shear, "field 'shear'", ImageView.class);
    shearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Only the WebView reference is bound here; loading content into it is left to the activity.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    // This layout has two separate lists; mRecyclerView, bound further down, is the second.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onClick'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onClick'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.readnum = Utils.findRequiredViewAsType(source, R.id.readnum, "field 'readnum'", TextView.class);
    target.likenum = Utils.findRequiredViewAsType(source, R.id.likenum, "field 'likenum'", TextView.class);
    target.commentnum = Utils.findRequiredViewAsType(source, R.id.commentnum, "field 'commentnum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayout.class);
    target.lineComment = Utils.findRequiredViewAsType(source, R.id.line_comment, "field 'lineComment'", LinearLayout.class);
    // The send text and the comment text both go to the same onClick, like the icons above.
    view = Utils.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.mTvSend, "field 'mTvSend'", TextView.class);
    mTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last clickable view; all seven end in the same onClick call.
    view = Utils.findRequiredView(source, R.id.mTextView, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.mTextView, "field 'mTextView'", TextView.class);
    mTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the activity's fields be cleared after the binding's own reference is
    // dropped.
    GenderSchoolDetailActivity target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is reset to null, so the activity no longer refers to
    // the views.
    target.ivBack = null;
    target.home = null;
    target.tvRight = null;
    target.title = null;
    target.shear = null;
    target.detailTitle = null;
    target.time = null;
    target.web = null;
    target.imgGoods = null;
    target.recyclerView = null;
    target.like = null;
    target.collect = null;
    target.readnum = null;
    target.likenum = null;
    target.commentnum = null;
    target.mRecyclerView = null;
    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.lineBottom = null;
    target.lineComment = null;
    target.mTvSend = null;
    target.mTextView = null;

    // The anonymous listeners capture the activity. Clearing them stops the views from referring
    // back to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    shearView.setOnClickListener(null);
    shearView = null;
    mTextViewView.setOnClickListener(null);
    mTextViewView = null;
    mTvSendView.setOnClickListener(null);
    mTvSendView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
