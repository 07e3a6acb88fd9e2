/*
 * Connects a MineFragment to the views of its layout and later removes those links again. The
 * constructor looks up each view in source by id, casts it to the type of the matching fragment
 * field and stores it there. For each clickable view it also keeps the view in one of the
 * view7f0a... fields and attaches a DebouncingOnClickListener that forwards the click to the
 * fragment's single onClick method. unbind undoes both steps: it nulls the fragment's view fields,
 * then detaches every stored listener and drops the stored views. It must run after the
 * constructor and only once.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object as an Unbinder can release all
 * bindings through unbind without knowing the fragment's fields.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. The constructor sets it and unbind clears it; unbind
     * treats null here as proof that it has already run.
     */
    private MineFragment target;

    /**
     * Each of these fields holds one clickable view, kept only so unbind can remove its listener.
     * The same view also sits in a fragment field, but unbind nulls those fields first, so these
     * references are what still reach the views when the listeners are detached.
     */
    private View view7f0a0330;
    private View view7f0a0291;
    private View view7f0a01c3;
    private View view7f0a0188;
    private View view7f0a0203;
    private View view7f0a01f8;
    private View view7f0a01ed;
    private View view7f0a020f;
    private View view7f0a022e;
    private View view7f0a01fe;
    private View view7f0a022d;
    private View view7f0a021d;
    private View view7f0a0210;
    private View view7f0a0223;
    private View view7f0a021a;
    private View view7f0a020c;
    private View view7f0a020a;
    private View view7f0a0228;
    private View view7f0a0209;
    private View view7f0a020b;
    private View view7f0a01ee;
    private View view7f0a01f9;
    private View view7f0a0221;

    /**
     * Binds views in a fixed order. If an id is missing from source, or a view is not of the
     * requested type, findRequiredView or castView throws, and binding stops at that point. The
     * layout must therefore contain every listed id with a matching view type.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Temporary holder for a clickable view. It is found once with findRequiredView so the
        // same instance can be cast into the fragment field, stored for unbind and given a
        // listener.
        View view;
        // The text argument only names the field and method, for the error message thrown when the
        // id is absent; it plays no part in the lookup.
        view = Utils.findRequiredView(source, R.id.shear, "field 'shear' and method 'onClick'");
        target.shear = Utils.castView(view, R.id.shear, "field 'shear'", ImageView.class);
        view7f0a0330 = view;
        // The debouncing listener suppresses clicks that arrive in quick succession. doClick
        // receives the clicked view as p0, which lets the single target.onClick tell the buttons
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target here is the constructor's final parameter, captured by the listener, not
                // this.target. A click therefore still reaches the fragment after unbind nulls the
                // field, for as long as the listener stays attached.
                target.onClick(p0);
            }
        });
        // Views bound with findRequiredViewAsType get no click handler. They need no view7f0a...
        // field and are only nulled in unbind.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
        target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
        view7f0a0291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgAgent = Utils.findRequiredViewAsType(source, R.id.img_agent, "field 'imgAgent'", ImageView.class);
        // inviteCode is both a display field and a click target. That is why it is found with
        // findRequiredView and then cast, rather than found as a type in one step.
        view = Utils.findRequiredView(source, R.id.inviteCode, "field 'inviteCode' and method 'onClick'");
        target.inviteCode = Utils.castView(view, R.id.inviteCode, "field 'inviteCode'", TextView.class);
        view7f0a01c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_becominganagent, "field 'imgBecominganagent' and method 'onClick'");
        target.imgBecominganagent = Utils.castView(view, R.id.img_becominganagent, "field 'imgBecominganagent'", ImageView.class);
        view7f0a0188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each text_ TextView is bound as a type only, while its line_ LinearLayout gets the click
        // listener. Taps are handled on the line_ view, and the text_ view is only exposed to the
        // fragment for display.
        target.textIntegral = Utils.findRequiredViewAsType(source, R.id.text_integral, "field 'textIntegral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_integral, "field 'lineIntegral' and method 'onClick'");
        target.lineIntegral = Utils.castView(view, R.id.line_integral, "field 'lineIntegral'", LinearLayout.class);
        view7f0a0203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textCoupon = Utils.findRequiredViewAsType(source, R.id.text_coupon, "field 'textCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_coupon, "field 'lineCoupon' and method 'onClick'");
        target.lineCoupon = Utils.castView(view, R.id.line_coupon, "field 'lineCoupon'", LinearLayout.class);
        view7f0a01f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textBox = Utils.findRequiredViewAsType(source, R.id.text_box, "field 'textBox'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_box, "field 'lineBox' and method 'onClick'");
        target.lineBox = Utils.castView(view, R.id.line_box, "field 'lineBox'", LinearLayout.class);
        view7f0a01ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The five rows from line_obligation to line_returns follow the same two-step pattern.
        // Each has a text_ TextView and a clickable line_ LinearLayout, and every row routes to
        // the same onClick.
        target.textObligation = Utils.findRequiredViewAsType(source, R.id.text_obligation, "field 'textObligation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_obligation, "field 'lineObligation' and method 'onClick'");
        target.lineObligation = Utils.castView(view, R.id.line_obligation, "field 'lineObligation'", LinearLayout.class);
        view7f0a020f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textTobeshipped = Utils.findRequiredViewAsType(source, R.id.text_tobeshipped, "field 'textTobeshipped'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_tobeshipped, "field 'lineTobeshipped' and method 'onClick'");
        target.lineTobeshipped = Utils.castView(view, R.id.line_tobeshipped, "field 'lineTobeshipped'", LinearLayout.class);
        view7f0a022e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textGoodstobereceived = Utils.findRequiredViewAsType(source, R.id.text_goodstobereceived, "field 'textGoodstobereceived'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_goodstobereceived, "field 'lineGoodstobereceived' and method 'onClick'");
        target.lineGoodstobereceived = Utils.castView(view, R.id.line_goodstobereceived, "field 'lineGoodstobereceived'", LinearLayout.class);
        view7f0a01fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textTobeevaluated = Utils.findRequiredViewAsType(source, R.id.text_tobeevaluated, "field 'textTobeevaluated'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_tobeevaluated, "field 'lineTobeevaluated' and method 'onClick'");
        target.lineTobeevaluated = Utils.castView(view, R.id.line_tobeevaluated, "field 'lineTobeevaluated'", LinearLayout.class);
        view7f0a022d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textReturns = Utils.findRequiredViewAsType(source, R.id.text_returns, "field 'textReturns'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_returns, "field 'lineReturns' and method 'onClick'");
        target.lineReturns = Utils.castView(view, R.id.line_returns, "field 'lineReturns'", LinearLayout.class);
        view7f0a021d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lineOrder is clickable but has no text_ companion bound here.
        view = Utils.findRequiredView(source, R.id.line_order, "field 'lineOrder' and method 'onClick'");
        target.lineOrder = Utils.castView(view, R.id.line_order, "field 'lineOrder'", LinearLayout.class);
        view7f0a0210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The RecyclerView itself gets no listener; only the line_signIn row does. Clicks on items
        // inside the list are not routed through this binding.
        target.recyclerViewSignIn = Utils.findRequiredViewAsType(source, R.id.recyclerView_signIn, "field 'recyclerViewSignIn'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.line_signIn, "field 'lineSignIn' and method 'onClick'");
        target.lineSignIn = Utils.castView(view, R.id.line_signIn, "field 'lineSignIn'", LinearLayout.class);
        view7f0a0223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // recyclerViewProxy and indicator are bound for display only. Of this group, only
        // line_proxy receives a click listener.
        target.recyclerViewProxy = Utils.findRequiredViewAsType(source, R.id.recyclerView_proxy, "field 'recyclerViewProxy'", RecyclerView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_proxy, "field 'lineProxy' and method 'onClick'");
        target.lineProxy = Utils.castView(view, R.id.line_proxy, "field 'lineProxy'", LinearLayout.class);
        view7f0a021a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From line_myvideo through line_set there are eight clickable LinearLayouts, each with
        // its own stored view field. All of them call the same onClick.
        view = Utils.findRequiredView(source, R.id.line_myvideo, "field 'lineMyvideo' and method 'onClick'");
        target.lineMyvideo = Utils.castView(view, R.id.line_myvideo, "field 'lineMyvideo'", LinearLayout.class);
        view7f0a020c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_myarticle, "field 'lineMyarticle' and method 'onClick'");
        target.lineMyarticle = Utils.castView(view, R.id.line_myarticle, "field 'lineMyarticle'", LinearLayout.class);
        view7f0a020a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_taskcenter, "field 'lineTaskcenter' and method 'onClick'");
        target.lineTaskcenter = Utils.castView(view, R.id.line_taskcenter, "field 'lineTaskcenter'", LinearLayout.class);
        view7f0a0228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_myaddress, "field 'lineMyaddress' and method 'onClick'");
        target.lineMyaddress = Utils.castView(view, R.id.line_myaddress, "field 'lineMyaddress'", LinearLayout.class);
        view7f0a0209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_mycollect, "field 'lineMycollect' and method 'onClick'");
        target.lineMycollect = Utils.castView(view, R.id.line_mycollect, "field 'lineMycollect'", LinearLayout.class);
        view7f0a020b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_browse, "field 'lineBrowse' and method 'onClick'");
        target.lineBrowse = Utils.castView(view, R.id.line_browse, "field 'lineBrowse'", LinearLayout.class);
        view7f0a01ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_customerservice, "field 'lineCustomerservice' and method 'onClick'");
        target.lineCustomerservice = Utils.castView(view, R.id.line_customerservice, "field 'lineCustomerservice'", LinearLayout.class);
        view7f0a01f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_set, "field 'lineSet' and method 'onClick'");
        target.lineSet = Utils.castView(view, R.id.line_set, "field 'lineSet'", LinearLayout.class);
        view7f0a0221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // textMyarticle and textVideo are bound last and without listeners. Each lookup is
        // independent, so their position after the clickable rows has no effect on the result.
        target.textMyarticle = Utils.findRequiredViewAsType(source, R.id.text_myarticle, "field 'textMyarticle'", TextView.class);
        target.textVideo = Utils.findRequiredViewAsType(source, R.id.text_video, "field 'textVideo'", TextView.class);
    }

    /**
     * Allowed once per binding. target is swapped to null before anything is cleared, so a second
     * call throws IllegalStateException instead of working on fields that are already cleared.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set on the fragment, including the display-only
        // ones, so the fragment no longer holds any view from this layout.
        target.shear = null;
        target.avatar = null;
        target.name = null;
        target.imgAgent = null;
        target.inviteCode = null;
        target.imgBecominganagent = null;
        target.textIntegral = null;
        target.lineIntegral = null;
        target.textCoupon = null;
        target.lineCoupon = null;
        target.textBox = null;
        target.lineBox = null;
        target.textObligation = null;
        target.lineObligation = null;
        target.textTobeshipped = null;
        target.lineTobeshipped = null;
        target.textGoodstobereceived = null;
        target.lineGoodstobereceived = null;
        target.textTobeevaluated = null;
        target.lineTobeevaluated = null;
        target.textReturns = null;
        target.lineReturns = null;
        target.lineOrder = null;
        target.recyclerViewSignIn = null;
        target.lineSignIn = null;
        target.recyclerViewProxy = null;
        target.indicator = null;
        target.lineProxy = null;
        target.lineMyvideo = null;
        target.lineMyarticle = null;
        target.lineTaskcenter = null;
        target.lineMyaddress = null;
        target.lineMycollect = null;
        target.lineBrowse = null;
        target.lineCustomerservice = null;
        target.lineSet = null;
        target.textMyarticle = null;
        target.textVideo = null;

        // Detaches each of the 23 stored listeners before dropping the view reference. Every
        // listener captures the fragment, so leaving it attached would keep the fragment reachable
        // from a view that is still alive, and clicks would still reach onClick after its fields
        // were nulled.
        view7f0a0330.setOnClickListener(null);
        view7f0a0330 = null;
        view7f0a0291.setOnClickListener(null);
        view7f0a0291 = null;
        view7f0a01c3.setOnClickListener(null);
        view7f0a01c3 = null;
        view7f0a0188.setOnClickListener(null);
        view7f0a0188 = null;
        view7f0a0203.setOnClickListener(null);
        view7f0a0203 = null;
        view7f0a01f8.setOnClickListener(null);
        view7f0a01f8 = null;
        view7f0a01ed.setOnClickListener(null);
        view7f0a01ed = null;
        view7f0a020f.setOnClickListener(null);
        view7f0a020f = null;
        view7f0a022e.setOnClickListener(null);
        view7f0a022e = null;
        view7f0a01fe.setOnClickListener(null);
        view7f0a01fe = null;
        view7f0a022d.setOnClickListener(null);
        view7f0a022d = null;
        view7f0a021d.setOnClickListener(null);
        view7f0a021d = null;
        view7f0a0210.setOnClickListener(null);
        view7f0a0210 = null;
        view7f0a0223.setOnClickListener(null);
        view7f0a0223 = null;
        view7f0a021a.setOnClickListener(null);
        view7f0a021a = null;
        view7f0a020c.setOnClickListener(null);
        view7f0a020c = null;
        view7f0a020a.setOnClickListener(null);
        view7f0a020a = null;
        view7f0a0228.setOnClickListener(null);
        view7f0a0228 = null;
        view7f0a0209.setOnClickListener(null);
        view7f0a0209 = null;
        view7f0a020b.setOnClickListener(null);
        view7f0a020b = null;
        view7f0a01ee.setOnClickListener(null);
        view7f0a01ee = null;
        view7f0a01f9.setOnClickListener(null);
        view7f0a01f9 = null;
        view7f0a0221.setOnClickListener(null);
        view7f0a0221 = null;
    }
}
