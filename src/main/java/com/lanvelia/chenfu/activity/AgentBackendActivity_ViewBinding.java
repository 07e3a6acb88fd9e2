/*
 * Looks up the views of an AgentBackendActivity layout by resource id, stores them in the
 * activity's fields, and routes clicks on ten of them to the activity's single onClick(View)
 * method. The constructor does all binding at once, and unbind() reverses it by clearing every
 * field the constructor set and detaching the listeners. The ten clickable views are also kept in
 * this object's own fields, because unbind() needs them after the activity's references are gone.
 * Bind once and unbind once; a second unbind() throws.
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

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this binding can release the bound views
 * through unbind().
 */
public class AgentBackendActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind(), which sets it to
   * null and treats that null as the "already cleared" marker.
   */
  private AgentBackendActivity target;

  /**
   * Each viewXxx field keeps the raw View that received a click listener, separate from the
   * activity's typed field, so unbind() can still call setOnClickListener(null) on it after the
   * activity's references are nulled.
   */
  private View viewIvBack;

  private View viewLink;

  private View viewDetails;

  private View viewWithdraw;

  private View viewLineCommoditymanagement;

  private View viewLineOrdermanagement;

  private View viewLineStoretraffic;

  private View viewLineUsermanagement;

  private View viewLineBrowsinghistory;

  private View viewLineProductpromotion;

  /**
   * Binds against the window's decor view, the root of the whole activity window, so every id
   * below is searched across the activity's full content. The activity must already have its
   * content view set, or the required lookups fail.
   */
  public AgentBackendActivity_ViewBinding(AgentBackendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches among the descendants of source, so source must be a root that
   * contains all the listed ids.
   */
  public AgentBackendActivity_ViewBinding(final AgentBackendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method from the
    // description string when the id is absent. A layout missing any of these ids therefore fails
    // here at bind time, not later with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws with the field name if the
    // layout declares a different type. The same view object then goes into both the activity
    // field and viewIvBack.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on a later
    // main-thread post, so a fast double tap calls target.onClick only once. All ten listeners
    // forward to the same method, so the activity must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No extra reference is kept here, because there is no listener to detach
    // later.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Follows the same steps as ivBack: look up the view, cast it to TextView, remember the raw
    // view, and attach a debounced listener that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.link, "field 'link' and method 'onClick'");
    target.link = Utils.castView(view, R.id.link, "field 'link'", TextView.class);
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onClick'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onClick'");
    target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", TextView.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Four metric groups follow: turnover, income, order and team. Each binds seven views in the
    // same order: the total, today's string, an image and text comparing with yesterday, the month
    // string, and an image and text comparing with last month. Four groups of seven give the 28
    // assignments that end at textMonthTeamCompareLastMonth.
    target.allTurnover = Utils.findRequiredViewAsType(source, R.id.allTurnover, "field 'allTurnover'", TextView.class);
    target.todayTurnoverStr = Utils.findRequiredViewAsType(source, R.id.todayTurnoverStr, "field 'todayTurnoverStr'", TextView.class);
    target.imgTodayTurnoverCompareYesterday = Utils.findRequiredViewAsType(source, R.id.img_todayTurnoverCompareYesterday, "field 'imgTodayTurnoverCompareYesterday'", ImageView.class);
    target.textTodayTurnoverCompareYesterday = Utils.findRequiredViewAsType(source, R.id.text_todayTurnoverCompareYesterday, "field 'textTodayTurnoverCompareYesterday'", TextView.class);
    target.monthTurnoverStr = Utils.findRequiredViewAsType(source, R.id.monthTurnoverStr, "field 'monthTurnoverStr'", TextView.class);
    target.imgMonthTurnoverCompareLastMonth = Utils.findRequiredViewAsType(source, R.id.img_monthTurnoverCompareLastMonth, "field 'imgMonthTurnoverCompareLastMonth'", ImageView.class);
    target.textMonthTurnoverCompareLastMonth = Utils.findRequiredViewAsType(source, R.id.text_monthTurnoverCompareLastMonth, "field 'textMonthTurnoverCompareLastMonth'", TextView.class);
    target.allIncome = Utils.findRequiredViewAsType(source, R.id.allIncome, "field 'allIncome'", TextView.class);
    target.todayIncomeStr = Utils.findRequiredViewAsType(source, R.id.todayIncomeStr, "field 'todayIncomeStr'", TextView.class);
    target.imgTodayIncomeCompareYesterday = Utils.findRequiredViewAsType(source, R.id.img_todayIncomeCompareYesterday, "field 'imgTodayIncomeCompareYesterday'", ImageView.class);
    target.textTodayIncomeCompareYesterday = Utils.findRequiredViewAsType(source, R.id.text_todayIncomeCompareYesterday, "field 'textTodayIncomeCompareYesterday'", TextView.class);
    target.monthIncomeStr = Utils.findRequiredViewAsType(source, R.id.monthIncomeStr, "field 'monthIncomeStr'", TextView.class);
    target.imgMonthIncomeCompareLastMonth = Utils.findRequiredViewAsType(source, R.id.img_monthIncomeCompareLastMonth, "field 'imgMonthIncomeCompareLastMonth'", ImageView.class);
    target.textMonthIncomeCompareLastMonth = Utils.findRequiredViewAsType(source, R.id.text_monthIncomeCompareLastMonth, "field 'textMonthIncomeCompareLastMonth'", TextView.class);
    target.allOrder = Utils.findRequiredViewAsType(source, R.id.allOrder, "field 'allOrder'", TextView.class);
    target.todayOrderStr = Utils.findRequiredViewAsType(source, R.id.todayOrderStr, "field 'todayOrderStr'", TextView.class);
    target.imgTodayOrderCompareYesterday = Utils.findRequiredViewAsType(source, R.id.img_todayOrderCompareYesterday, "field 'imgTodayOrderCompareYesterday'", ImageView.class);
    target.textTodayOrderCompareYesterday = Utils.findRequiredViewAsType(source, R.id.text_todayOrderCompareYesterday, "field 'textTodayOrderCompareYesterday'", TextView.class);
    target.monthOrderStr = Utils.findRequiredViewAsType(source, R.id.monthOrderStr, "field 'monthOrderStr'", TextView.class);
    target.imgMonthOrderCompareLastMonth = Utils.findRequiredViewAsType(source, R.id.img_monthOrderCompareLastMonth, "field 'imgMonthOrderCompareLastMonth'", ImageView.class);
    target.textMonthOrderCompareLastMonth = Utils.findRequiredViewAsType(source, R.id.text_monthOrderCompareLastMonth, "field 'textMonthOrderCompareLastMonth'", TextView.class);
    target.allTeam = Utils.findRequiredViewAsType(source, R.id.allTeam, "field 'allTeam'", TextView.class);
    target.todayTeamStr = Utils.findRequiredViewAsType(source, R.id.todayTeamStr, "field 'todayTeamStr'", TextView.class);
    target.imgTodayTeamCompareYesterday = Utils.findRequiredViewAsType(source, R.id.img_todayTeamCompareYesterday, "field 'imgTodayTeamCompareYesterday'", ImageView.class);
    target.textTodayTeamCompareYesterday = Utils.findRequiredViewAsType(source, R.id.text_todayTeamCompareYesterday, "field 'textTodayTeamCompareYesterday'", TextView.class);
    target.monthTeamStr = Utils.findRequiredViewAsType(source, R.id.monthTeamStr, "field 'monthTeamStr'", TextView.class);
    target.imgMonthTeamCompareLastMonth = Utils.findRequiredViewAsType(source, R.id.img_monthTeamCompareLastMonth, "field 'imgMonthTeamCompareLastMonth'", ImageView.class);
    target.textMonthTeamCompareLastMonth = Utils.findRequiredViewAsType(source, R.id.text_monthTeamCompareLastMonth, "field 'textMonthTeamCompareLastMonth'", TextView.class);
    // Six LinearLayout rows are clickable entries that share the one onClick handler with the four
    // header views, ten listeners in all. Each row keeps its raw view in the matching viewLine
    // field.
    view = Utils.findRequiredView(source, R.id.line_commoditymanagement, "field 'lineCommoditymanagement' and method 'onClick'");
    target.lineCommoditymanagement = Utils.castView(view, R.id.line_commoditymanagement, "field 'lineCommoditymanagement'", LinearLayout.class);
    viewLineCommoditymanagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_ordermanagement, "field 'lineOrdermanagement' and method 'onClick'");
    target.lineOrdermanagement = Utils.castView(view, R.id.line_ordermanagement, "field 'lineOrdermanagement'", LinearLayout.class);
    viewLineOrdermanagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_storetraffic, "field 'lineStoretraffic' and method 'onClick'");
    target.lineStoretraffic = Utils.castView(view, R.id.line_storetraffic, "field 'lineStoretraffic'", LinearLayout.class);
    viewLineStoretraffic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_usermanagement, "field 'lineUsermanagement' and method 'onClick'");
    target.lineUsermanagement = Utils.castView(view, R.id.line_usermanagement, "field 'lineUsermanagement'", LinearLayout.class);
    viewLineUsermanagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_browsinghistory, "field 'lineBrowsinghistory' and method 'onClick'");
    target.lineBrowsinghistory = Utils.castView(view, R.id.line_browsinghistory, "field 'lineBrowsinghistory'", LinearLayout.class);
    viewLineBrowsinghistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last clickable row. Adding another clickable view means adding a field above, a binding
    // block like this one, and matching clean-up lines in unbind().
    view = Utils.findRequiredView(source, R.id.line_productpromotion, "field 'lineProductpromotion' and method 'onClick'");
    target.lineProductpromotion = Utils.castView(view, R.id.line_productpromotion, "field 'lineProductpromotion'", LinearLayout.class);
    viewLineProductpromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining five views only display data and get no listener, so unbind() just nulls their
    // activity fields.
    target.imgAgent = Utils.findRequiredViewAsType(source, R.id.img_agent, "field 'imgAgent'", ImageView.class);
    target.czz = Utils.findRequiredViewAsType(source, R.id.czz, "field 'czz'", TextView.class);
    // The declared type is ZzHorizontalProgressBar from a third-party library. If the layout uses
    // a different widget under this id, the type check inside this call throws at bind time.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZzHorizontalProgressBar.class);
    target.max = Utils.findRequiredViewAsType(source, R.id.max, "field 'max'", TextView.class);
    target.lineAgent = Utils.findRequiredViewAsType(source, R.id.line_agent, "field 'lineAgent'", LinearLayout.class);
  }

  /**
   * Releases what the constructor bound. Afterwards the activity's view fields are null, so any
   * later activity code that touches them gets a NullPointerException.
   */
  @Override
  public void unbind() {
    AgentBackendActivity target = this.target;
    // A null target means unbind() already ran. Throwing here, rather than returning quietly,
    // makes a double unbind show up as an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call, and so this binding no longer
    // holds the activity.
    this.target = null;

    // Nulls all 46 view fields the constructor assigned, including the ten clickable ones, so the
    // activity no longer keeps the view tree reachable through these references.
    target.ivBack = null;
    target.img = null;
    target.name = null;
    target.link = null;
    target.balance = null;
    target.details = null;
    target.withdraw = null;
    target.allTurnover = null;
    target.todayTurnoverStr = null;
    target.imgTodayTurnoverCompareYesterday = null;
    target.textTodayTurnoverCompareYesterday = null;
    target.monthTurnoverStr = null;
    target.imgMonthTurnoverCompareLastMonth = null;
    target.textMonthTurnoverCompareLastMonth = null;
    target.allIncome = null;
    target.todayIncomeStr = null;
    target.imgTodayIncomeCompareYesterday = null;
    target.textTodayIncomeCompareYesterday = null;
    target.monthIncomeStr = null;
    target.imgMonthIncomeCompareLastMonth = null;
    target.textMonthIncomeCompareLastMonth = null;
    target.allOrder = null;
    target.todayOrderStr = null;
    target.imgTodayOrderCompareYesterday = null;
    target.textTodayOrderCompareYesterday = null;
    target.monthOrderStr = null;
    target.imgMonthOrderCompareLastMonth = null;
    target.textMonthOrderCompareLastMonth = null;
    target.allTeam = null;
    target.todayTeamStr = null;
    target.imgTodayTeamCompareYesterday = null;
    target.textTodayTeamCompareYesterday = null;
    target.monthTeamStr = null;
    target.imgMonthTeamCompareLastMonth = null;
    target.textMonthTeamCompareLastMonth = null;
    target.lineCommoditymanagement = null;
    target.lineOrdermanagement = null;
    target.lineStoretraffic = null;
    target.lineUsermanagement = null;
    target.lineBrowsinghistory = null;
    target.lineProductpromotion = null;
    target.imgAgent = null;
    target.czz = null;
    target.bar = null;
    target.max = null;
    target.lineAgent = null;

    // Each anonymous listener captures target, so while a listener stays attached its view keeps
    // the activity reachable. The saved raw views are used because the activity's fields were
    // nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewLineCommoditymanagement.setOnClickListener(null);
    viewLineCommoditymanagement = null;
    viewLineOrdermanagement.setOnClickListener(null);
    viewLineOrdermanagement = null;
    viewLineStoretraffic.setOnClickListener(null);
    viewLineStoretraffic = null;
    viewLineUsermanagement.setOnClickListener(null);
    viewLineUsermanagement = null;
    viewLineBrowsinghistory.setOnClickListener(null);
    viewLineBrowsinghistory = null;
    // Last of the ten listener removals. Every clickable view bound in the constructor needs a
    // matching setOnClickListener(null) and null assignment here to keep the two methods in step.
    viewLineProductpromotion.setOnClickListener(null);
    viewLineProductpromotion = null;
  }
}
