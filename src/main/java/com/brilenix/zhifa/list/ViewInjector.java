/*
 * A generic row holder for list adapters. It either inflates a new row or recovers itself from a
 * recycled row's tag, then caches child views by id so each id is searched for once per row. The
 * setters look up a child, cast it to the widget type they need and return this, so calls can be
 * chained. A cast to the wrong widget type throws ClassCastException, and an id missing from the
 * layout leads to a NullPointerException when the setter uses the view.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ViewInjector {

	/**
	 * Cache from id to child view, filled lazily by retrieveView and kept for the holder's
	 * lifetime.
	 */
	private final SparseArray<View> views;
	private View convertView;
	Object associatedObject;

	protected ViewInjector(ViewGroup parent, int layoutId) {
		// attachToRoot false lets the parent supply layout params without adding the row to it;
		// the adapter attaches it.
		this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
	}

	protected ViewInjector(View contentView) {
		this.views = new SparseArray<View>();
		convertView = contentView;
		// The holder stores itself as the row's tag so get() can recover it; overwriting this tag
		// elsewhere makes get()'s cast fail on reuse.
		convertView.setTag(this);
	}

	public static ViewInjector get(View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ViewInjector(parent, layoutId);
		}
		// On reuse, layoutId is ignored, so a recycled view must have been inflated from the same
		// layout the caller expects.
		return (ViewInjector) convertView.getTag();
	}

	/**
	 * T is inferred from the assignment target; a mismatched target type fails with
	 * ClassCastException at the caller.
	 */
	public <T extends View> T getView(int layoutId) {
		return retrieveView(layoutId);
	}

	public ViewInjector text(int layoutId, String blob) {
		((TextView) retrieveView(layoutId)).setText(blob);
		return this;
	}

	public ViewInjector image(int layoutId, int resId) {
		((ImageView) retrieveView(layoutId)).setImageResource(resId);
		return this;
	}

	public ViewInjector setBackgroundColor(int layoutId, int color) {
		retrieveView(layoutId).setBackgroundColor(color);
		return this;
	}

	public ViewInjector setBackgroundRes(int layoutId, int resId) {
		retrieveView(layoutId).setBackgroundResource(resId);
		return this;
	}

	public ViewInjector textcolor(int layoutId, int color) {
		((TextView) retrieveView(layoutId)).setTextColor(color);
		return this;
	}

	public ViewInjector textcolorResId(int layoutId, int colorId) {
		((TextView) retrieveView(layoutId)).setTextColor(ContextCompat.getColor(getContext(), colorId));
		return this;
	}

	public ViewInjector drawable(int layoutId, Drawable drawable) {
		((ImageView) retrieveView(layoutId)).setImageDrawable(drawable);
		return this;
	}

	public ViewInjector setImageUrl(int layoutId, String url) {
		ImageView imageView = (ImageView) retrieveView(layoutId);
		return this;
	}

	public ViewInjector setImageUrl(int layoutId, String url, int defaultId) {
		ImageView imageView = (ImageView) retrieveView(layoutId);
		return this;
	}

	public ViewInjector setImageUrl(int layoutId, String url, int defaultId,
			int errorId) {
		ImageView imageView = (ImageView) retrieveView(layoutId);
		return this;
	}

	public ViewInjector bitmap(int layoutId, Bitmap bitmap) {
		((ImageView) retrieveView(layoutId)).setImageBitmap(bitmap);
		return this;
	}

	public ViewInjector alpha(int layoutId, float value) {
		// View.setAlpha exists from API 11. Older versions fake it with a zero-length
		// AlphaAnimation that keeps its end state through fillAfter.
		if (Build.VERSION.SDK_INT >= 11) {
			retrieveView(layoutId).setAlpha(value);
		} else {
			AlphaAnimation alpha = new AlphaAnimation(value, value);
			alpha.setDuration(0);
			alpha.setFillAfter(true);
			retrieveView(layoutId).startAnimation(alpha);
		}
		return this;
	}

	public ViewInjector visible(int layoutId, boolean visible) {
		// false maps to GONE rather than INVISIBLE, so a hidden view also gives up its layout
		// space.
		retrieveView(layoutId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public ViewInjector linkify(int layoutId) {
		Linkify.addLinks((TextView) retrieveView(layoutId), Linkify.ALL);
		return this;
	}

	public ViewInjector setTypeface(int layoutId, Typeface typeface) {
		TextView view = (TextView) retrieveView(layoutId);
		view.setTypeface(typeface);
		// The OR keeps the view's existing paint flags and adds subpixel text positioning.
		view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		return this;
	}

	/**
	 * Applies the same typeface to each id in turn; an empty id list changes nothing.
	 */
	public ViewInjector setTypeface(Typeface typeface, int... layoutId) {
		for (int id : layoutId) {
			TextView view = (TextView) retrieveView(id);
			view.setTypeface(typeface);
			view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
		return this;
	}

	public ViewInjector progress(int layoutId, int progress) {
		((ProgressBar) retrieveView(layoutId)).setProgress(progress);
		return this;
	}

	public ViewInjector progress(int layoutId, int progress, int max) {
		ProgressBar view = ((ProgressBar) retrieveView(layoutId));
		// Max is set before progress so the value is not clamped by the old max. With an old max
		// of 100, setting progress 150 first would clamp it to 100 before max became 200.
		view.setMax(max);
		view.setProgress(progress);
		return this;
	}

	public ViewInjector max(int layoutId, int max) {
		((ProgressBar) retrieveView(layoutId)).setMax(max);
		return this;
	}

	public ViewInjector rating(int layoutId, float rating) {
		((RatingBar) retrieveView(layoutId)).setRating(rating);
		return this;
	}

	public ViewInjector rating(int layoutId, float rating, int max) {
		RatingBar view = ((RatingBar) retrieveView(layoutId));
		// Max is set first so the rating is converted to progress against the new max, not the old
		// one.
		view.setMax(max);
		view.setRating(rating);
		return this;
	}

	public ViewInjector clicked(int layoutId, View.OnClickListener listener) {
		retrieveView(layoutId).setOnClickListener(listener);
		return this;
	}

	public ViewInjector setOnTouchListener(int layoutId, View.OnTouchListener listener) {
		retrieveView(layoutId).setOnTouchListener(listener);
		return this;
	}

	public ViewInjector setOnLongClickListener(int layoutId, View.OnLongClickListener listener) {
		retrieveView(layoutId).setOnLongClickListener(listener);
		return this;
	}

	public ViewInjector setOnItemClickListener(int layoutId, AdapterView.OnItemClickListener listener) {
		((AdapterView<?>) retrieveView(layoutId)).setOnItemClickListener(listener);
		return this;
	}

	public ViewInjector setOnItemLongClickListener(int layoutId, AdapterView.OnItemLongClickListener listener) {
		((AdapterView<?>) retrieveView(layoutId)).setOnItemLongClickListener(listener);
		return this;
	}

	public ViewInjector setOnItemSelectedClickListener(int layoutId, AdapterView.OnItemSelectedListener listener) {
		((AdapterView<?>) retrieveView(layoutId)).setOnItemSelectedListener(listener);
		return this;
	}

	public ViewInjector tag(int layoutId, Object tag) {
		retrieveView(layoutId).setTag(tag);
		return this;
	}

	public ViewInjector tag(int layoutId, int key, Object tag) {
		// Android requires the key to be an application resource id; any other int makes setTag
		// throw IllegalArgumentException.
		retrieveView(layoutId).setTag(key, tag);
		return this;
	}

	public ViewInjector checked(int layoutId, boolean checked) {
		((Checkable) retrieveView(layoutId)).setChecked(checked);
		return this;
	}

	public ViewInjector adapter(int layoutId, Adapter adapter) {
		((AdapterView<Adapter>) retrieveView(layoutId)).setAdapter(adapter);
		return this;
	}

	public View getView() {
		return convertView;
	}

	protected <T extends View> T retrieveView(int viewId) {
		// A null cache entry means the id was not looked up yet or is absent. Because null is
		// stored for absent ids, they are searched again on every call.
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	private Context getContext() {
		Context context = null;
		// Returns the row's context; any exception during the lookup yields null.
		try {
			context = this.convertView.getContext();
		} catch (Exception e) {
			context = null;
		}
		return context;
	}

}
