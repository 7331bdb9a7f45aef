/*
 * Wires SearchActivity's annotated fields and click handler to views under a given root, and
 * undoes that on unbind. The constructor finds each view by id, fails if a required one is missing
 * or has the wrong type, stores it in the activity's package-visible fields, and routes clicks on
 * the four clickable views to clicked. It also keeps its own references to those four views so
 * that unbind can remove their listeners after clearing the activity's fields.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.yang.flowlayoutlibrary.FlowLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SearchActivity target;

    /**
     * Kept only so that unbind can remove the click listener from each clickable view.
     */
    private View view7f09027d;
    private View view7f090273;
    private View view7f090270;
    private View view7f090620;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        // The base binding binds BaseActivity's own fields before this class binds the search
        // views.
        super(target, source);

        this.target = target;

        View view;
        target.flKeyword1= Utils.findRequiredViewAsType(source, R.id.fl_keyword1, "field 'flKeyword1'", FlowLayout.class);
        target.flKeyword2= Utils.findRequiredViewAsType(source, R.id.fl_keyword2, "field 'flKeyword2'", FlowLayout.class);
        target.flKeyword3= Utils.findRequiredViewAsType(source, R.id.fl_keyword3, "field 'flKeyword3'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'clicked'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        view7f09027d = view;
        // ButterKnife's debouncing listener forwards each accepted click through doClick to
        // clicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id
                .iv_clear, "field 'iv_clear' and method 'clicked'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        view7f090273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_black, "field 'iv_black' and method 'clicked'");
        target.iv_black = Utils.castView(view, R.id.iv_black, "field 'iv_black'", ImageView.class);
        view7f090270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'clicked'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        view7f090620 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });

        // The edit text and list get no listeners here; the activity attaches its own text
        // watcher, input filter and editor-action listener.
        target.edtTxt_searchtext = Utils.findRequiredViewAsType(source, R.id.edtTxt_searchtext, "field 'edtTxt_searchtext'", EditText.class);
        target.xlt_search = Utils.findRequiredViewAsType(source, R.id.xlt_search, "field 'xlt_search'", ListView.class);
    }

    @Override
    public void unbind() {
        final SearchActivity target = this.target;
        // A second unbind, or one after the target was cleared, fails fast instead of
        // dereferencing null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, so the activity can no longer be reached through
        // this binding.
        this.target = null;

        target.flKeyword1 = null;
        target.flKeyword2 = null;
        target.flKeyword3 = null;
        target.iv_delete = null;
        target.iv_clear = null;
        target.iv_black = null;
        target.tv_search = null;
        target.edtTxt_searchtext = null;
        target.xlt_search = null;

        // Removing the listeners means these views no longer hold callbacks into the activity.
        view7f09027d.setOnClickListener(null);
        view7f09027d = null;
        view7f090273.setOnClickListener(null);
        view7f090273 = null;
        view7f090270.setOnClickListener(null);
        view7f090270 = null;
        view7f090620.setOnClickListener(null);
        view7f090620 = null;

        // The base class releases its own bindings last, after every field of this class is
        // cleared.
        super.unbind();
    }
}
