/*
 * Binds PartnerActivity's list and empty-state footer from its layout once the base activity
 * binding has run, and clears both again on unbind.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class PartnerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PartnerActivity target;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public PartnerActivity_ViewBinding(PartnerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PartnerActivity_ViewBinding(PartnerActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another view type, so a layout
        // without these views fails at bind time.
        target.xlt_parent = Utils.findRequiredViewAsType(source, R.id.xlt_parent, "field 'xlt_parent'", XListView.class);
        target.ln_foot = Utils.findRequiredViewAsType(source,R.id.ln_foot,"field 'ln_foot'",LinearLayout.class);
    }

    @Override
    public void unbind() {
        PartnerActivity target = this.target;
        // A second unbind throws. This class clears its own fields before super.unbind() clears
        // the base bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xlt_parent = null;
        target.ln_foot = null;

        super.unbind();
    }
}
