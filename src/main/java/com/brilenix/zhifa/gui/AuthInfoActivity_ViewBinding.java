/*
 * Binds the layout views of the second activity to its fields and sends taps on six of them to the
 * activity's click method. Construction looks up and type-checks every view under the given root,
 * stores it on the target, and for clickable views also keeps the view privately and attaches a
 * debouncing listener. unbind reverses this: it clears the target's fields, removes each listener
 * through the privately kept views, then defers to the base binding. A second unbind throws.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.view.RoundImageView;

public class AuthInfoActivity_ViewBinding extends BaseActivity_ViewBinding {

	/**
	 * Searches the activity's whole window, so it must run after the layout has been set; any
	 * required id that is absent makes construction throw.
	 */
	public AuthInfoActivity_ViewBinding(AuthInfoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public AuthInfoActivity_ViewBinding(final AuthInfoActivity target,
			View source) {
		// The base class binds its own fields before these; unbind releases them in the opposite
		// order.
		super(target, source);
		this.target = target;

		View view;
		// A display-only image: bound with a combined lookup and type check, and no listener to
		// detach later.
		target.iv_more_img2 = Utils.findRequiredViewAsType(source,
				R.id.iv_more_img2, "field 'iv_more_img2'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ln_zixun,
				"field 'ln_zixun' and method 'click'");
		target.ln_zixun = Utils.castView(view, R.id.ln_zixun, "field 'ln_zixun'",
				LinearLayout.class);
		lnZixunClickView = view;
		// Taps are debounced so a quick double tap triggers click once; every listener in this
		// class forwards to the same click method, which tells the views apart by clickedView.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		// The ln_reject container is bound only for display, while its tv_reject text below is the
		// view that receives clicks.
		target.ln_reject = Utils.findRequiredViewAsType(source, R.id.ln_reject,
				"field 'ln_reject'", LinearLayout.class);
		view = Utils
				.findRequiredView(source, R.id.tv_reject,
						"field 'tv_reject' and method 'click'");
		target.tv_reject = Utils.castView(view, R.id.tv_reject, "field 'tv_reject'",
				TextView.class);
		tvRejectClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		target.tv_zixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tv_zixun'",
				TextView.class);
		view = Utils
				.findRequiredView(source, R.id.tv_approve,
						"field 'tv_approve' and method 'click'");
		target.tv_approve = Utils.castView(view, R.id.tv_approve, "field 'tv_approve'",
				TextView.class);
		tvApproveClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		// Plain text fields such as this one are bound for display and have no matching private
		// click field.
		target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'",
				TextView.class);
		target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'",
				TextView.class);
		target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'",
				TextView.class);
		target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang,
				"field 'iv_touxiang'", RoundImageView.class);
		target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'",
				TextView.class);
		target.tv_zhuanye = Utils.findRequiredViewAsType(source, R.id.tv_zhuanye, "field 'tv_zhuanye'",
				TextView.class);
		target.list_question = Utils.findRequiredViewAsType(source,
				R.id.list_question, "field 'list_question'", ListView.class);
		view = Utils.findRequiredView(source, R.id.tv_all,
				"field 'tv_all' and method 'click'");
		target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'",
				TextView.class);
		tvAllClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question,
				"field 'tv_question'", TextView.class);
		target.tv_shengming = Utils.findRequiredViewAsType(source, R.id.tv_shengming,
				"field 'tv_shengming'", TextView.class);
		// xlt_material is type-checked as a ListView, the same as list_question, so the layout
		// must use a ListView (or a subclass) for it.
		target.xlt_material = Utils.findRequiredViewAsType(source,
				R.id.xlt_material, "field 'xlt_material'", ListView.class);
		target.iv_idcard = Utils.findRequiredViewAsType(source, R.id.iv_idcard,
				"field 'iv_idcard'", ImageView.class);
		target.ln_material = Utils.findRequiredViewAsType(source, R.id.ln_material,
				"field 'ln_material'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.ln_tencent,
				"field 'ln_tencent' and method 'click'");
		target.ln_tencent = Utils.castView(view, R.id.ln_tencent, "field 'ln_tencent'",
				LinearLayout.class);
		lnTencentClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		// Bound as a RelativeLayout with no listener; a different element type in the layout makes
		// the cast fail at bind time.
		target.rl_qusetion = Utils.findRequiredViewAsType(source, R.id.rl_qusetion,
				"field 'rl_qusetion'", RelativeLayout.class);
		target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'",
				TextView.class);
		// The last clickable view; its raw reference is kept so unbind can still detach the
		// listener after the target's field is nulled.
		view = Utils.findRequiredView(source, R.id.ln_cancle_approve,
				"field 'ln_cancle_approve' and method 'click'");
		target.ln_cancle_approve = Utils.castView(view, R.id.ln_cancle_approve,
				"field 'ln_cancle_approve'", LinearLayout.class);
		lnCancleApproveClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		// The local copy keeps the fields reachable after the target field is set to null, which
		// is what marks the binding as cleared.
		AuthInfoActivity target = this.target;
		// A repeated unbind lands here and throws instead of touching views that have already been
		// released.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_more_img2 = null;
		target.ln_zixun = null;
		target.ln_reject = null;
		target.tv_reject = null;
		target.tv_zixun = null;
		target.tv_approve = null;
		target.tv_city = null;
		target.tv_price = null;
		target.tv_name = null;
		target.iv_touxiang = null;
		target.tv_jianjie = null;
		target.tv_zhuanye = null;
		target.list_question = null;
		target.tv_all = null;
		target.tv_question = null;
		target.tv_shengming = null;
		target.xlt_material = null;
		target.iv_idcard = null;
		target.ln_material = null;
		target.ln_tencent = null;
		target.rl_qusetion = null;
		target.tv_mobile = null;
		target.ln_cancle_approve = null;

		// The listeners capture the activity, so removing them keeps the views from holding it
		// alive; each stored view is nulled right after its listener is removed.
		lnZixunClickView.setOnClickListener(null);
		lnZixunClickView = null;
		tvRejectClickView.setOnClickListener(null);
		tvRejectClickView = null;
		tvApproveClickView.setOnClickListener(null);
		tvApproveClickView = null;
		tvAllClickView.setOnClickListener(null);
		tvAllClickView = null;
		lnTencentClickView.setOnClickListener(null);
		lnTencentClickView = null;
		lnCancleApproveClickView.setOnClickListener(null);
		lnCancleApproveClickView = null;

		// Base fields are cleared last, after every field and listener bound here.
		super.unbind();
	}

	/**
	 * Set in the constructor and nulled by the first unbind, which uses it to detect a repeated
	 * call.
	 */
	private AuthInfoActivity target;

	/**
	 * Holds each clickable view separately from the target's fields so its listener can be removed
	 * during unbind.
	 */
	private View lnZixunClickView;
	private View tvRejectClickView;
	private View tvApproveClickView;
	private View tvAllClickView;
	private View lnTencentClickView;
	private View lnCancleApproveClickView;
}
