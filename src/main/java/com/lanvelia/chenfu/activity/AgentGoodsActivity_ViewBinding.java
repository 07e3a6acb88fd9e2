/*
 * Connects the agent goods screen's layout views to fields of AgentGoodsActivity and sends clicks
 * from thirteen of those views to the activity's single onClick method. The constructor looks up
 * each required view under the given root and casts it to the field's type. For each clickable
 * view it also keeps the view in a field of its own and attaches a debouncing listener. unbind
 * undoes all of this: it clears the activity's fields, detaches each stored listener and drops the
 * stored views, and it may be called only once.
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

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AgentGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null marks the binding as
   * already released.
   */
  private AgentGoodsActivity target;

  /**
   * Each of these view fields holds one clicked view so that unbind can still remove its listener
   * after the activity's own field for that view has been cleared.
   */
  private View view7f0a01c7;

  private View view7f0a0087;

  private View view7f0a03c8;

  private View view7f0a03e5;

  private View view7f0a03e1;

  private View view7f0a019a;

  private View view7f0a03d4;

  private View view7f0a0192;

  private View view7f0a03cf;

  private View view7f0a0190;

  private View view7f0a00ba;

  private View view7f0a00a9;

  private View view7f0a008d;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs; otherwise every required lookup fails.
   */
  public AgentGoodsActivity_ViewBinding(AgentGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentGoodsActivity_ViewBinding(final AgentGoodsActivity target, View source) {
    this.target = target;

    // The local view is reused for each clickable lookup. findRequiredView throws when the id is
    // absent under source. castView then checks the type, and the quoted text names the field in
    // the error message.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01c7 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled. Every listener here passes the clicked view through, so onClick can tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept for unbind,
    // because there is no listener to remove.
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
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_complex, "field 'tvComplex' and method 'onClick'");
    target.tvComplex = Utils.castView(view, R.id.tv_complex, "field 'tvComplex'", TextView.class);
    view7f0a03c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_salesVolume, "field 'tvSalesVolume' and method 'onClick'");
    target.tvSalesVolume = Utils.castView(view, R.id.tv_salesVolume, "field 'tvSalesVolume'", TextView.class);
    view7f0a03e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view7f0a03e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_price, "field 'imgPrice' and method 'onClick'");
    target.imgPrice = Utils.castView(view, R.id.img_price, "field 'imgPrice'", ImageView.class);
    view7f0a019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onClick'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    view7f0a03d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_income, "field 'imgIncome' and method 'onClick'");
    target.imgIncome = Utils.castView(view, R.id.img_income, "field 'imgIncome'", ImageView.class);
    view7f0a0192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view7f0a03cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_filter, "field 'imgFilter' and method 'onClick'");
    target.imgFilter = Utils.castView(view, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    view7f0a0190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    // The class passed to each cast must match both the field's declared type and the layout's
    // view, or binding throws at this point.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // check, cancel and btnAgent follow the same find, cast, store and listen pattern as the views
    // above.
    view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onClick'");
    target.check = Utils.castView(view, R.id.check, "field 'check'", ImageView.class);
    view7f0a00ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view7f0a00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agent, "field 'btnAgent' and method 'onClick'");
    target.btnAgent = Utils.castView(view, R.id.btn_agent, "field 'btnAgent'", Button.class);
    view7f0a008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets a second call fail at once, before any field is touched.
    AgentGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means a repeated unbind hits the exception above.
    this.target = null;

    // Nulling these fields drops the activity's references to views that belong to a layout which
    // is going away.
    target.ivBack = null;
    target.edt = null;
    target.btn = null;
    target.tabTitle = null;
    target.tvComplex = null;
    target.tvSalesVolume = null;
    target.tvPrice = null;
    target.imgPrice = null;
    target.tvIncome = null;
    target.imgIncome = null;
    target.tvFilter = null;
    target.imgFilter = null;
    target.line = null;
    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.check = null;
    target.cancel = null;
    target.btnAgent = null;

    // Each listener holds the final target captured in the constructor, so a listener left
    // attached would keep the activity reachable from its views. Removing them and nulling the
    // stored views breaks that link.
    view7f0a01c7.setOnClickListener(null);
    view7f0a01c7 = null;
    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
    view7f0a03c8.setOnClickListener(null);
    view7f0a03c8 = null;
    view7f0a03e5.setOnClickListener(null);
    view7f0a03e5 = null;
    view7f0a03e1.setOnClickListener(null);
    view7f0a03e1 = null;
    view7f0a019a.setOnClickListener(null);
    view7f0a019a = null;
    view7f0a03d4.setOnClickListener(null);
    view7f0a03d4 = null;
    view7f0a0192.setOnClickListener(null);
    view7f0a0192 = null;
    view7f0a03cf.setOnClickListener(null);
    view7f0a03cf = null;
    view7f0a0190.setOnClickListener(null);
    view7f0a0190 = null;
    view7f0a00ba.setOnClickListener(null);
    view7f0a00ba = null;
    view7f0a00a9.setOnClickListener(null);
    view7f0a00a9 = null;
    view7f0a008d.setOnClickListener(null);
    view7f0a008d = null;
  }
}
