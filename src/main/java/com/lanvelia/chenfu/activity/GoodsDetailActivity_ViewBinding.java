/*
 * Binds the views of a goods-detail screen to fields of GoodsDetailActivity and wires a set of
 * them to forward clicks to the activity's single onClick method. The constructor looks up each
 * view by resource id under a root view, casts it to the field's declared type, and stores it on
 * the activity. Views that receive a listener are also kept in private fields of this class so
 * that unbind can later detach their listeners. Calls must go in this order: construct once after
 * the layout exists, then call unbind once. A second unbind throws.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements Unbinder so the activity can keep this object and release every view reference and
 * click listener through one unbind call, typically when the activity is destroyed.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it being null is the marker that the bindings were
   * already cleared.
   */
  private GoodsDetailActivity target;

  /**
   * Each of these click-view fields keeps the exact View that got a listener, so unbind can call
   * setOnClickListener(null) on it even after the matching activity field has been nulled.
   */
  private View couponMoreClickView;

  private View lineCollectClickView;

  private View specificationClickView;

  private View addressClickView;

  private View serviceClickView;

  private View parameterClickView;

  private View lineSearchClickView;

  private View backClickView;

  private View shearClickView;

  private View lineHomeClickView;

  private View lineCustomerserviceClickView;

  private View lineShoppingcartClickView;

  private View btnShoppingcartClickView;

  private View btnBuyClickView;

  private View lineCommentClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups below fail.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order; if any required id is missing from source, or a view has an unexpected
   * class, the lookup throws partway through and the fields bound so far stay assigned.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field assignment and a click
    // listener.
    View view;
    // findRequiredViewAsType searches source for the id and casts the result; the quoted text
    // names the field in the exception message if the view is absent or the cast fails.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagerPage = Utils.findRequiredViewAsType(source, R.id.viewpager_page, "field 'viewpagerPage'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
    target.linePrice = Utils.findRequiredViewAsType(source, R.id.line_price, "field 'linePrice'", LinearLayout.class);
    target.priceMsg = Utils.findRequiredViewAsType(source, R.id.price_msg, "field 'priceMsg'", TextView.class);
    target.recyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.recyclerView_coupon, "field 'recyclerViewCoupon'", RecyclerView.class);
    // For clickable views, the raw View is fetched first so the same instance can get the
    // listener, be cast into the field and be remembered for unbind; the description mentions both
    // the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.coupon_more, "field 'couponMore' and method 'onClick'");
    // castView checks the found view against ImageView and reports the field name on a type
    // mismatch rather than failing with a bare ClassCastException.
    target.couponMore = Utils.castView(view, R.id.coupon_more, "field 'couponMore'", ImageView.class);
    couponMoreClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being handled in the same main-thread pass, which keeps double taps from
    // running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view on this screen calls this same onClick, so the activity has to tell
        // them apart by clickedView's id; adding a new clickable view means adding a case there
        // too.
        target.onClick(clickedView);
      }
    });
    target.relatCoupon = Utils.findRequiredViewAsType(source, R.id.relat_coupon, "field 'relatCoupon'", RelativeLayout.class);
    target.selfoperated = Utils.findRequiredViewAsType(source, R.id.selfoperated, "field 'selfoperated'", TextView.class);
    target.goodsname = Utils.findRequiredViewAsType(source, R.id.goodsname, "field 'goodsname'", TextView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.textCollect = Utils.findRequiredViewAsType(source, R.id.text_collect, "field 'textCollect'", TextView.class);
    // The collect row is clickable as a whole; its icon and text above are bound without
    // listeners, so taps on them reach this row only when they do not consume the touch
    // themselves.
    view = Utils.findRequiredView(source, R.id.line_collect, "field 'lineCollect' and method 'onClick'");
    target.lineCollect = Utils.castView(view, R.id.line_collect, "field 'lineCollect'", LinearLayout.class);
    lineCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.salesVolume = Utils.findRequiredViewAsType(source, R.id.salesVolume, "field 'salesVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.specification, "field 'specification' and method 'onClick'");
    target.specification = Utils.castView(view, R.id.specification, "field 'specification'", TextView.class);
    specificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.fare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'onClick'");
    target.service = Utils.castView(view, R.id.service, "field 'service'", TextView.class);
    serviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.parameter, "field 'parameter' and method 'onClick'");
    target.parameter = Utils.castView(view, R.id.parameter, "field 'parameter'", TextView.class);
    parameterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commentnum = Utils.findRequiredViewAsType(source, R.id.commentnum, "field 'commentnum'", TextView.class);
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail, "field 'recyclerViewDetail'", RecyclerView.class);
    // Unlike the other fields, this one keeps the underscored name line_search, and the error
    // strings quote that name, so a rename must change the activity field and these strings
    // together.
    view = Utils.findRequiredView(source, R.id.line_search, "field 'line_search' and method 'onClick'");
    target.line_search = Utils.castView(view, R.id.line_search, "field 'line_search'", LinearLayout.class);
    lineSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // XTabLayout comes from an external tab library; it is bound here like any other view and gets
    // no listener from this class.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shear, "field 'shear' and method 'onClick'");
    target.shear = Utils.castView(view, R.id.shear, "field 'shear'", ImageView.class);
    shearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_home, "field 'lineHome' and method 'onClick'");
    target.lineHome = Utils.castView(view, R.id.line_home, "field 'lineHome'", LinearLayout.class);
    lineHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_customerservice, "field 'lineCustomerservice' and method 'onClick'");
    target.lineCustomerservice = Utils.castView(view, R.id.line_customerservice, "field 'lineCustomerservice'", LinearLayout.class);
    lineCustomerserviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_shoppingcart, "field 'lineShoppingcart' and method 'onClick'");
    target.lineShoppingcart = Utils.castView(view, R.id.line_shoppingcart, "field 'lineShoppingcart'", LinearLayout.class);
    lineShoppingcartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shoppingcart, "field 'btnShoppingcart' and method 'onClick'");
    target.btnShoppingcart = Utils.castView(view, R.id.btn_shoppingcart, "field 'btnShoppingcart'", Button.class);
    btnShoppingcartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btnNo is bound but receives no click listener here, so any behaviour it has must come from
    // the activity itself.
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.line_comment, "field 'lineComment' and method 'onClick'");
    target.lineComment = Utils.castView(view, R.id.line_comment, "field 'lineComment'", LinearLayout.class);
    lineCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.sendGoodsTime = Utils.findRequiredViewAsType(source, R.id.sendGoodsTime, "field 'sendGoodsTime'", TextView.class);
    // RoundedImageView is a library ImageView subclass; the cast fails if the layout declares a
    // plain ImageView under this id.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recyclerView_img, "field 'recyclerViewImg'", RecyclerView.class);
    target.goodsSkuName = Utils.findRequiredViewAsType(source, R.id.goodsSkuName, "field 'goodsSkuName'", TextView.class);
    target.lineDetail = Utils.findRequiredViewAsType(source, R.id.line_detail, "field 'lineDetail'", LinearLayout.class);
    // Last binding; the constructor returns only after every required view above has been found,
    // so the activity may assume all these fields are non-null until unbind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Releases the view references and listeners set up by the constructor so the activity's view
   * tree can be collected; must be called at most once.
   */
  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, which
    // exposes double-unbind bugs in the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call even if
    // something below throws.
    this.target = null;

    // After this block every bound field on the activity is null, so activity code that runs
    // later, for example a network callback, must check for null before touching these views.
    target.viewpager = null;
    target.viewpagerPage = null;
    target.price = null;
    target.originalPrice = null;
    target.linePrice = null;
    target.priceMsg = null;
    target.recyclerViewCoupon = null;
    target.couponMore = null;
    target.relatCoupon = null;
    target.selfoperated = null;
    target.goodsname = null;
    target.imgCollect = null;
    target.textCollect = null;
    target.lineCollect = null;
    target.salesVolume = null;
    target.specification = null;
    target.address = null;
    target.fare = null;
    target.service = null;
    target.parameter = null;
    target.commentnum = null;
    target.recyclerViewDetail = null;
    target.line_search = null;
    target.tabTitle = null;
    target.lineTop = null;
    target.back = null;
    target.shear = null;
    target.lineHome = null;
    target.lineCustomerservice = null;
    target.lineShoppingcart = null;
    target.btnShoppingcart = null;
    target.btnBuy = null;
    target.btnNo = null;
    target.scrollView = null;
    target.lineComment = null;
    target.sendGoodsTime = null;
    target.img = null;
    target.name = null;
    target.line = null;
    target.content = null;
    target.recyclerViewImg = null;
    target.goodsSkuName = null;
    target.lineDetail = null;
    target.recyclerView = null;

    // Each remembered view has its listener removed before the reference is dropped; otherwise the
    // listener's inner class would keep the activity reachable through the still-alive view. All
    // fifteen click views are set in the constructor, so none of these is null on the first
    // unbind.
    couponMoreClickView.setOnClickListener(null);
    couponMoreClickView = null;
    lineCollectClickView.setOnClickListener(null);
    lineCollectClickView = null;
    specificationClickView.setOnClickListener(null);
    specificationClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;
    parameterClickView.setOnClickListener(null);
    parameterClickView = null;
    lineSearchClickView.setOnClickListener(null);
    lineSearchClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    shearClickView.setOnClickListener(null);
    shearClickView = null;
    lineHomeClickView.setOnClickListener(null);
    lineHomeClickView = null;
    lineCustomerserviceClickView.setOnClickListener(null);
    lineCustomerserviceClickView = null;
    lineShoppingcartClickView.setOnClickListener(null);
    lineShoppingcartClickView = null;
    btnShoppingcartClickView.setOnClickListener(null);
    btnShoppingcartClickView = null;
    btnBuyClickView.setOnClickListener(null);
    btnBuyClickView = null;
    lineCommentClickView.setOnClickListener(null);
    lineCommentClickView = null;
  }
}
