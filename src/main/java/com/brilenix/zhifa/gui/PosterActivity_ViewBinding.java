/*
 * Binds PosterActivity's title bar on top of the base activity binding, and clears it on unbind.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.view.KeeperTitleView;

public class PosterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PosterActivity target;

    public PosterActivity_ViewBinding(PosterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PosterActivity_ViewBinding(PosterActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if keepter_titler is missing from the layout or is not a KeeperTitleView.
        target.keeperTitleView = Utils.findRequiredViewAsType(source, R.id.keepter_titler, "field 'keeperTitleView'", KeeperTitleView.class);
    }

    @Override
    public void unbind() {
        PosterActivity target = this.target;
        // Unbinding twice throws. The title bar field is nulled before super.unbind() clears the
        // base bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keeperTitleView = null;

        super.unbind();
    }
}
