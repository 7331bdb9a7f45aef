/*
 * Connects HomeFragment's header views to its fields and sends taps on the search box, filter,
 * sort and ask controls to target.clicked. The constructor looks up each view, stores the
 * clickable ones, and sets a debouncing listener on each; unbind reverses this by clearing the
 * fields and listeners. Lookups fail at once if a view id is missing from the layout.
 */
package com.brilenix.zhifa.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseFragment_ViewBinding;

/**
 * Binds the questions header into HomeFragment and routes the search box, filter, sort and ask
 * taps to target.clicked(View).
 */
public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept so unbind can clear its fields; it is null after unbind.
   */
  private HomeFragment target;

  /**
   * The clicked views are stored so unbind can remove their listeners.
   */
  private View clickSearchText;

  private View clickMore;

  private View clickLnSelect;

  private View clickTvAsk;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The search box is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.edtTxt_searchtext, "field 'edtTxt_searchtext' and method 'clicked'");
    target.edtTxt_searchtext = Utils.castView(view, R.id.edtTxt_searchtext, "field 'edtTxt_searchtext'", EditText.class);
    clickSearchText = view;
    // The debouncing listener drops a second tap that comes in before the first is handled, so a
    // quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'clicked'");
    clickMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_select, "method 'clicked'");
    clickLnSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ask, "method 'clicked'");
    clickTvAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // These views take no clicks, so they are only looked up and cast.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTxt_searchtext = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_select = null;
    target.iv_sort = null;

    // Removing the listeners drops the click handlers' hold on target, so the fragment can be
    // freed.
    clickSearchText.setOnClickListener(null);
    clickSearchText = null;
    clickMore.setOnClickListener(null);
    clickMore = null;
    clickLnSelect.setOnClickListener(null);
    clickLnSelect = null;
    clickTvAsk.setOnClickListener(null);
    clickTvAsk = null;

    // The base class clears its own bindings last, after this class's.
    super.unbind();
  }
}
