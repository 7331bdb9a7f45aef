/*
 * Connects SearchAuthActivity to its layout by looking up each view by id, casting it to the
 * field's type, and assigning it to the activity field. For the five clickable views bound to
 * fields and for the "more" view, it installs a listener that forwards taps to the activity's
 * clicked method. Each clicked view is also kept in a field here so that unbind can detach its
 * listener and drop the field references.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class SearchAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchAuthActivity target;

    private View view7f090270;
    private View view7f090163;
    private View view7f090349;
    private View view7f090347;
    private View view7f09027d;
    private View view7f090397;

    /**
     * With no root given, views are looked up under the activity window's decor view.
     */
    public SearchAuthActivity_ViewBinding(SearchAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchAuthActivity_ViewBinding(final SearchAuthActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with an error naming this description if the layout has no such
        // id.
        view = Utils.findRequiredView(source, R.id.iv_black, "field 'iv_black' and method 'clicked'");
        target.iv_black = Utils.castView(view, R.id.iv_black, "field 'iv_black'", ImageView.class);
        view7f090270 = view;
        // The debouncing listener filters out rapid repeat taps before the event reaches clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edtTxt_searchtext, "field 'edtTxt_searchtext' and method 'clicked'");
        target.edtTxt_searchtext = Utils.castView(view, R.id.edtTxt_searchtext, "field 'edtTxt_searchtext'", EditText.class);
        view7f090163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ln_select, "field 'ln_select' and method 'clicked'");
        target.ln_select = Utils.castView(view, R.id.ln_select, "field 'ln_select'", LinearLayout.class);
        view7f090349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ln_search, "field 'ln_search' and method 'clicked'");
        target.ln_search = Utils.castView(view, R.id.ln_search, "field 'ln_search'", LinearLayout.class);
        view7f090347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'clicked'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        view7f09027d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        // These views are bound only as fields; no click listener is installed on them.
        target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // The "more" view gets a listener but no field, because only clicked needs it.
        view = Utils.findRequiredView(source, R.id.more, "method 'clicked'");
        view7f090397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchAuthActivity target = this.target;
        // A second unbind call fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_black = null;
        target.edtTxt_searchtext = null;
        target.ln_select = null;
        target.ln_search = null;
        target.iv_delete = null;
        target.iv_sort = null;
        target.viewPager = null;
        target.tv_select = null;
        target.tabLayout = null;

        // Each stored view has its listener removed, so it no longer calls into the activity after
        // unbinding.
        view7f090270.setOnClickListener(null);
        view7f090270 = null;
        view7f090163.setOnClickListener(null);
        view7f090163 = null;
        view7f090349.setOnClickListener(null);
        view7f090349 = null;
        view7f090347.setOnClickListener(null);
        view7f090347 = null;
        view7f09027d.setOnClickListener(null);
        view7f09027d = null;
        view7f090397.setOnClickListener(null);
        view7f090397 = null;

        super.unbind();
    }
}
