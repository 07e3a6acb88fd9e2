/*
 * Connects the views of the new business card screen to the activity's fields, and sends taps on
 * five of those views to the activity's single onClick method. The constructor looks up each view
 * by resource id under the given root, casts it to the field's type and stores it. For the five
 * clickable views it also keeps its own reference, so unbind can detach their listeners later.
 * unbind may run only once after construction: it clears every field it set on the activity,
 * removes the five listeners, and rejects any later call.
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

/**
 * The target field doubles as the bound flag: it is non-null from construction until unbind sets
 * it to null.
 */
public class NewBusinessCardActivity_ViewBinding implements Unbinder {
    private NewBusinessCardActivity target;
    /**
     * Each view* field keeps a clickable view only so unbind can call setOnClickListener(null) on
     * it; all are set in the constructor and nulled in unbind.
     */
    private View viewAvatar1;
    private View viewAdd;
    private View viewBtn2;
    private View viewBtn1;
    private View viewIvBack;

    /**
     * Uses the window's decor view as the search root, so every id below must exist somewhere in
     * the activity's whole view tree, and the content view must already be set.
     */
    public NewBusinessCardActivity_ViewBinding(NewBusinessCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception carrying its description string if the id is absent or the
     * view has another type, so a layout missing any of these ids stops binding at that point.
     */
    public NewBusinessCardActivity_ViewBinding(final NewBusinessCardActivity target, View source) {
        this.target = target;
        // A view that is both a field and a click target is fetched once as a plain View and then
        // cast for the field, so the same instance gets the listener and is remembered for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewIvBack = view;
        // DebouncingOnClickListener ignores a second click that arrives before it has re-enabled
        // itself, so a fast double tap reaches onClick once. Every clickable view passes the
        // tapped view on, and onClick tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are bound by type in one step, with no listener and no view* copy.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.cardBg = Utils.findRequiredViewAsType(source, R.id.card_bg, "field 'cardBg'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.avatar1, "field 'avatar1' and method 'onClick'");
        target.avatar1 = Utils.castView(view2, R.id.avatar1, "field 'avatar1'", RoundedImageView.class);
        this.viewAvatar1 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The EditText inputs and the second list get no listener here, so nothing in this class
        // reacts to typing.
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtMail = Utils.findRequiredViewAsType(source, R.id.edt_mail, "field 'edtMail'", EditText.class);
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
        target.edtPosition = Utils.findRequiredViewAsType(source, R.id.edt_position, "field 'edtPosition'", EditText.class);
        target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_companyName, "field 'edtCompanyName'", EditText.class);
        target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        View view3 = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
        target.add = Utils.castView(view3, R.id.add, "field 'add'", ImageView.class);
        this.viewAdd = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
        target.btn1 = Utils.castView(view4, R.id.btn1, "field 'btn1'", Button.class);
        this.viewBtn1 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
        target.btn2 = Utils.castView(view5, R.id.btn2, "field 'btn2'", Button.class);
        this.viewBtn2 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because the first call has already set target to
     * null.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        NewBusinessCardActivity target = this.target;
        if (target != null) {
            // target is cleared before anything else, so the null check above rejects any repeat
            // call.
            this.target = null;
            // Drops the activity's references to every bound view; any use of these fields after
            // unbind throws NullPointerException.
            target.ivBack = null;
            target.title = null;
            target.tvRight = null;
            target.cardBg = null;
            target.name = null;
            target.position = null;
            target.line = null;
            target.companyName = null;
            target.phone = null;
            target.mail = null;
            target.address = null;
            target.avatar = null;
            target.recyclerView = null;
            target.avatar1 = null;
            target.edtName = null;
            target.edtPhone = null;
            target.edtMail = null;
            target.edtAddress = null;
            target.edtPosition = null;
            target.edtCompanyName = null;
            target.edt = null;
            target.recyclerView2 = null;
            target.add = null;
            target.btn1 = null;
            target.btn2 = null;
            // Listeners are removed through the stored view* references, and each reference is
            // nulled right after its listener is removed.
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
            this.viewAvatar1.setOnClickListener(null);
            this.viewAvatar1 = null;
            this.viewAdd.setOnClickListener(null);
            this.viewAdd = null;
            this.viewBtn1.setOnClickListener(null);
            this.viewBtn1 = null;
            this.viewBtn2.setOnClickListener(null);
            this.viewBtn2 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
