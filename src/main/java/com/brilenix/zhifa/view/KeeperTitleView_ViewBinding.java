/*
 * ButterKnife binding for KeeperTitleView: the constructor looks up each view in source and stores
 * it in the matching package-visible field of the target, and unbind clears those fields.
 * ButterKnife.bind(this, root) in KeeperTitleView reaches this class, with the inflated root as
 * source.
 */
package com.brilenix.zhifa.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;

public class KeeperTitleView_ViewBinding implements Unbinder {
    private KeeperTitleView target;

    public KeeperTitleView_ViewBinding(KeeperTitleView target) {
        // The one-argument form searches the target itself as the view tree.
        this(target, target);
    }

    public KeeperTitleView_ViewBinding(KeeperTitleView target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is absent or the view has a different
        // type, so a layout change surfaces at bind time.
        target.leftImage = Utils.findRequiredViewAsType(source, R.id.keeper_left_image, "field 'leftImage'", ImageView.class);
        target.rl_keep_title = Utils.findRequiredViewAsType(source, R.id.rl_keep_title, "field 'rl_keep_title'", RelativeLayout.class);
        target.ln_left = Utils.findRequiredViewAsType(source, R.id.ln_left, "field 'ln_left'", LinearLayout.class);
        target.ln_right = Utils.findRequiredViewAsType(source, R.id.ln_right, "field 'ln_right'", LinearLayout.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.keeper_right_image, "field 'rightImage'", ImageView.class);
        target.centerImage = Utils.findRequiredViewAsType(source, R.id.keeper_center_text, "field 'centerImage'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.keeper_right_text, "field 'rightText'", TextView.class);
    }

    @Override
    public void unbind() {
        KeeperTitleView target = this.target;
        // A second unbind is an error, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftImage = null;
        target.rl_keep_title = null;
        target.ln_left = null;
        target.ln_right = null;
        target.rightImage = null;
        target.centerImage = null;
        target.rightText = null;
    }
}
