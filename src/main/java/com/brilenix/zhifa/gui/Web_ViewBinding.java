/*
 * Binds Web's WebView and TextView fields to their views by id after the base binding runs,
 * failing if either view is missing or has the wrong type. unbind clears both fields and then the
 * base bindings, and a second call throws IllegalStateException.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class Web_ViewBinding extends BaseActivity_ViewBinding {
  private Web target;

  public Web_ViewBinding(Web target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public Web_ViewBinding(Web target, View source) {
    super(target, source);

    this.target = target;

    target.aty_content_webview = Utils.findRequiredViewAsType(source, R.id.aty_content_webview, "field 'aty_content_webview'", WebView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    Web target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aty_content_webview = null;
    target.tv_content = null;

    super.unbind();
  }
}
