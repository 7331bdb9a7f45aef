/*
 * Wires PictureSelectorActivity's views after the base bindings. The constructor looks up
 * ln_pictures and tv_add in source, failing if either is missing, and routes tv_add taps through a
 * debouncing listener to clicked. unbind() reverses this once and throws if called again.
 */
package com.brilenix.zhifa.pictureSelector;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

/**
 * Binds the picture column of PictureSelectorActivity and sends the add button's taps to
 * target.clicked.
 */
public class PictureSelectorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PictureSelectorActivity target;

  /**
   * Kept so unbind() can detach the listener from the same view.
   */
  private View addView;

  public PictureSelectorActivity_ViewBinding(PictureSelectorActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PictureSelectorActivity_ViewBinding(final PictureSelectorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ln_pictures = Utils.findRequiredViewAsType(source, R.id.ln_pictures, "field 'ln_pictures'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_add, "method 'clicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ln_pictures = null;

    addView.setOnClickListener(null);
    addView = null;

    super.unbind();
  }
}
