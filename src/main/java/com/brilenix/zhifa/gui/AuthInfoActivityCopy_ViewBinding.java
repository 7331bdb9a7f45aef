/*
 * Binds the views of an activity's layout to its fields and routes every clickable view to one
 * click handler, in the Butter Knife style. The constructor looks up each view by resource id,
 * checks its type, stores it on the target, and for clickable views also keeps the raw view in a
 * private field of this class and attaches a debouncing listener. unbind clears the target's
 * fields, detaches every listener through those private fields, then lets the base binding clear
 * its own. A binding is meant to be unbound once; a second unbind throws.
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
import com.brilenix.zhifa.view.MyScrollView;
import com.brilenix.zhifa.view.RoundImageView;

public class AuthInfoActivityCopy_ViewBinding extends BaseActivity_ViewBinding {

	/**
	 * Uses the window's decor view as the search root, so the lookups succeed only once the
	 * activity's layout has been set; any id missing from the view tree makes construction throw.
	 */
	public AuthInfoActivityCopy_ViewBinding(AuthInfoActivityCopy target) {
		this(target, target.getWindow().getDecorView());
	}

	public AuthInfoActivityCopy_ViewBinding(final AuthInfoActivityCopy target,
			View source) {
		// The base binding fills the base class's fields first; unbind mirrors this by calling
		// super.unbind last, so base and subclass bindings are set up and torn down in reverse
		// order.
		super(target, source);
		// Kept so that unbind can both reach the fields and tell whether it has already run.
		this.target = target;
		// One scratch variable is reused for every view that is both a field and a click target,
		// since the raw view is needed twice: once for the cast and once for the listener.
		View view;
		// Throws if no view with this id exists under source; the description string ends up in
		// the error message, naming the field and the method that needed it.
		view = Utils.findRequiredView(source, R.id.ln_approve,
				"field 'ln_approve' and method 'click'");
		// castView throws if the found view is not a LinearLayout, so the layout's element type
		// and the field's declared type in the activity must change together.
		target.ln_approve = Utils.castView(view, R.id.ln_approve,
				"field 'ln_approve'", LinearLayout.class);
		// The raw view is stored separately from target.ln_approve because unbind nulls the
		// target's fields before it detaches listeners and still needs a reference to each
		// clickable view.
		lnApproveClickView = view;
		// The debouncing listener drops a click that arrives while an earlier one is still being
		// handled, so a double tap runs click once. Every listener here calls the same click
		// method, which must tell the views apart by the clickedView passed in.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		// Bound without a listener: findRequiredViewAsType does the lookup and type check in one
		// call, and nothing needs to be detached for it later.
		target.ln_bottom = Utils.findRequiredViewAsType(source, R.id.ln_bottom,
				"field 'ln_bottom'", LinearLayout.class);
		view = Utils
				.findRequiredView(source, R.id.ln_reject,
						"field 'ln_reject' and method 'click'");
		target.ln_reject = Utils.castView(view, R.id.ln_reject, "field 'ln_reject'",
				LinearLayout.class);
		lnRejectClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.ln_collect,
				"field 'ln_collect' and method 'click'");
		target.ln_collect = Utils.castView(view, R.id.ln_collect, "field 'ln_collect'",
				LinearLayout.class);
		lnCollectClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.ln_ask,
				"field 'ln_ask' and method 'click'");
		target.ln_ask = Utils.castView(view, R.id.ln_ask, "field 'ln_ask'",
				LinearLayout.class);
		lnAskClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		// Only tv_collection2 receives clicks; tv_collection is bound for display only, so taps on
		// it never reach click.
		target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection,
				"field 'tv_collection'", TextView.class);
		view = Utils
				.findRequiredView(source, R.id.tv_collection2,
						"field 'tv_collection2' and method 'click'");
		target.tv_collection2 = Utils.castView(view, R.id.tv_collection2,
				"field 'tv_collection2'", TextView.class);
		tvCollection2ClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name,
				"field 'tv_name'", TextView.class);
		target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang,
				"field 'iv_touxiang'", RoundImageView.class);
		target.tv_area2 = Utils.findRequiredViewAsType(source, R.id.tv_area2,
				"field 'tv_area2'", TextView.class);
		target.tv_introduction = Utils.findRequiredViewAsType(source,
				R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
		target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price,
				"field 'tv_price'", TextView.class);
		target.iv_more_img = Utils.findRequiredViewAsType(source, R.id.iv_more_img,
				"field 'iv_more_img'", ImageView.class);
		target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'",
				ImageView.class);
		target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'",
				TextView.class);
		target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'",
				ImageView.class);
		target.list_question = Utils.findRequiredViewAsType(source,
				R.id.list_question, "field 'list_question'", ListView.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'",
				TextView.class);
        view = Utils
                .findRequiredView(source, R.id.ln_qusetion,
                        "field 'ln_qusetion' and method 'click'");
        // Unlike the other ln_ views, this one and ln_img are cast to RelativeLayout, so the
        // layout must declare them as RelativeLayout or binding fails.
        target.ln_qusetion = Utils.castView(view, R.id.ln_qusetion, "field 'ln_qusetion'",
                RelativeLayout.class);
        lnQusetionClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
        view = Utils
                .findRequiredView(source, R.id.ln_img,
                        "field 'ln_img' and method 'click'");
        target.ln_img = Utils.castView(view, R.id.ln_img, "field 'ln_img'",
                RelativeLayout.class);
        lnImgClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question,
				"field 'tv_question'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ln_more,
				"field 'ln_more' and method 'click'");
		target.ln_more = Utils.castView(view, R.id.ln_more, "field 'ln_more'",
				LinearLayout.class);
		lnMoreClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.ln_button,
				"field 'ln_button' and method 'click'");
		target.ln_button = Utils.castView(view, R.id.ln_button, "field 'ln_button'",
				LinearLayout.class);
        lnButtonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ln_button2,
                "field 'ln_button2' and method 'click'");
        target.ln_button2 = Utils.castView(view, R.id.ln_button2, "field 'ln_button2'",
                LinearLayout.class);
		lnButton2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
        // The custom MyScrollView type is checked just like the platform widgets; a plain
        // ScrollView in the layout would fail the cast.
        target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView,
                "field 'myScrollView'", MyScrollView.class);
		target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'",
				TextView.class);
        target.iv_zans = Utils.findRequiredViewAsType(source, R.id.iv_zans,
                "field 'iv_zans'", ImageView.class);
        target.tv_see = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tv_see'",
				TextView.class);
		target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'",
				TextView.class);
		// The back image is bound last but is routed through the same click method as all the
		// other clickable views.
		view = Utils.findRequiredView(source, R.id.iv_back,
				"field 'iv_back' and method 'click'");
		target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'",
				ImageView.class);
		ivBackClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.click(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		// Copied to a local so the field can be nulled at once while the fields and listeners are
		// still cleared through the copy.
		AuthInfoActivityCopy target = this.target;
		// Calling unbind a second time finds target already null and throws instead of nulling
		// fields twice or dereferencing cleared click views.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields lets the activity release its references to views that may outlive
		// it, for example after a configuration change.
		target.ln_approve = null;
		target.ln_bottom = null;
		target.ln_reject = null;
		target.ln_collect = null;
		target.ln_ask = null;
		target.tv_collection = null;
		target.tv_collection2 = null;
		target.tv_name = null;
		target.iv_touxiang = null;
		target.tv_area2 = null;
		target.tv_introduction = null;
		target.tv_price = null;
		target.iv_more_img = null;
		target.iv_zan = null;
		target.tv_text = null;
		target.iv_img = null;
		target.list_question = null;
		target.tv_title = null;
		target.ln_qusetion = null;
        target.ln_img = null;
		target.tv_question = null;
		target.ln_more = null;
		target.ln_button = null;
        target.ln_button2 = null;
		target.myScrollView = null;
		target.tv_zan = null;
		target.iv_zans = null;
		target.tv_see = null;
		target.tv_msg = null;
		target.iv_back = null;

		// Each anonymous listener captures target, so detaching it breaks the path from the view
		// back to the activity; the stored click views are nulled afterwards so this binding holds
		// no views either.
		lnApproveClickView.setOnClickListener(null);
		lnApproveClickView = null;
		lnRejectClickView.setOnClickListener(null);
		lnRejectClickView = null;
		lnCollectClickView.setOnClickListener(null);
		lnCollectClickView = null;
		lnAskClickView.setOnClickListener(null);
		lnAskClickView = null;
		tvCollection2ClickView.setOnClickListener(null);
		tvCollection2ClickView = null;
		lnQusetionClickView.setOnClickListener(null);
		lnQusetionClickView = null;
        lnImgClickView.setOnClickListener(null);
        lnImgClickView = null;
		lnMoreClickView.setOnClickListener(null);
		lnMoreClickView = null;
        lnButtonClickView.setOnClickListener(null);
        lnButtonClickView = null;
		lnButton2ClickView.setOnClickListener(null);
		lnButton2ClickView = null;
		ivBackClickView.setOnClickListener(null);
		ivBackClickView = null;

		// Runs last so the base binding clears its fields only after every subclass field and
		// listener is gone.
		super.unbind();
	}

	/**
	 * Non-null only between construction and the first unbind; unbind uses it as the flag that the
	 * binding is still live.
	 */
	private AuthInfoActivityCopy target;

	/**
	 * One field per view that has a click listener, each set in the constructor and used by unbind
	 * to remove the listener; views bound only for display have no entry here.
	 */
	private View lnApproveClickView;
	private View lnRejectClickView;
	private View lnCollectClickView;
	private View lnAskClickView;
	private View tvCollection2ClickView;
	private View lnQusetionClickView;
    private View lnImgClickView;
	private View lnMoreClickView;
	private View lnButtonClickView;
	private View lnButton2ClickView;
	private View ivBackClickView;
}
