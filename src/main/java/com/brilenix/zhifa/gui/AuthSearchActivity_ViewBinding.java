/*
 * Connects AuthSearchActivity's search box and keyword list to its fields and routes taps on
 * tv_search to clicked. unbind reverses all of this and may run only once.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

/**
 * Binds the search box and keyword list of AuthSearchActivity and sends the search button's taps
 * to target.clicked.
 */
public class AuthSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthSearchActivity target;

  private View searchView;

  public AuthSearchActivity_ViewBinding(AuthSearchActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AuthSearchActivity_ViewBinding(final AuthSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type.
    target.edtTxt_searchtext = Utils.findRequiredViewAsType(source, R.id.edtTxt_searchtext, "field 'edtTxt_searchtext'", EditText.class);
    target.xlt_search = Utils.findRequiredViewAsType(source, R.id.xlt_search, "field 'xlt_search'", ListView.class);
    View view = Utils.findRequiredView(source, R.id.tv_search, "method 'clicked'");
    // Kept only so that unbind can remove the listener.
    searchView = view;
    // The debouncing listener drops further taps until the main thread has handled the current
    // one, so a fast double tap searches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthSearchActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTxt_searchtext = null;
    target.xlt_search = null;

    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
