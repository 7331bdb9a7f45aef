/*
 * Binds an ExpertsFragment's views into its fields and sends clicks on five of them to the
 * fragment's clicked method, then undoes it all on unbind. The constructor looks up each view by
 * id in source and casts it to the field's type. For each clickable view it also keeps the view in
 * a field of its own, because unbind needs it to remove the listener. The superclass binding is
 * set up before these fields and torn down after them, and unbind can run only once.
 */
package com.brilenix.zhifa.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseFragment_ViewBinding;

public class ExpertsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ExpertsFragment target;

  /**
   * Like the other click fields, this holds a view only so unbind can detach its listener; the
   * matching field on the fragment is cleared separately.
   */
  private View clickSearchText;



  private View clickLnSelect;



  private View clickLnCitySelect;



  private View clickIvDelete;
  private View clickMore;

  @UiThread
  public ExpertsFragment_ViewBinding(ExpertsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the id is not in source; the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.edtTxt_searchtext, "field 'edtTxt_searchtext' and method 'clicked'");
    target.edtTxt_searchtext = Utils.castView(view, R.id.edtTxt_searchtext, "field 'edtTxt_searchtext'", EditText.class);
    clickSearchText = view;
    // The debouncing listener drops a tap that comes while an earlier one is still pending, so a
    // quick double tap reaches clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_select, "field 'ln_select' and method 'clicked'");
    target.ln_select = Utils.castView(view, R.id.ln_select, "field 'ln_select'", LinearLayout.class);
    clickLnSelect = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ln_city_select, "field 'ln_city_select' and method 'clicked'");
    target.ln_city_select = Utils.castView(view, R.id.ln_city_select, "field 'ln_city_select'", LinearLayout.class);
    clickLnCitySelect = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });

    // Bound for display only; no listener is set, so unbind only has to clear the field.
    target.tv_city_select = Utils.findRequiredViewAsType(source, R.id.tv_city_select, "field 'tv_city_select'", TextView.class);

    target.ln_search = Utils.findRequiredViewAsType(source, R.id.ln_search, "field 'ln_search'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'clicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    clickIvDelete = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });

    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);

      // The fragment has no field for this view; it is bound only for its click.
      view = Utils.findRequiredView(source, R.id.more, "method 'clicked'");
      clickMore = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clicked(p0);
        }
      });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a second unbind throw above instead of reaching
    // the nulled views.
    ExpertsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTxt_searchtext = null;
    target.ln_select = null;
    target.ln_city_select = null;
    target.tv_city_select = null;
    target.ln_search = null;
    target.iv_delete = null;
    target.iv_sort = null;
    target.viewPager = null;
    target.tv_select = null;
    target.tabLayout = null;

    // Detaching the listeners drops the views' references to the fragment held through the
    // anonymous listeners.
    clickSearchText.setOnClickListener(null);
    clickSearchText = null;
    clickLnSelect.setOnClickListener(null);
    clickLnSelect = null;
    clickLnCitySelect.setOnClickListener(null);
    clickLnCitySelect = null;
    clickIvDelete.setOnClickListener(null);
    clickIvDelete = null;
    clickMore.setOnClickListener(null);
    clickMore = null;

    super.unbind();
  }
}
