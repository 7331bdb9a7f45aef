/*
 * Wraps a ScrollerNumberPicker in a full-width bottom popup with a cancel button and a confirm
 * button. The constructor inflates the layout and wires both buttons once. setData can later
 * replace the picker's list, and the listener setters can be chained at any time. On confirm, the
 * current selection goes to whichever listeners are set, then the popup closes. showBottomLocation
 * anchors the popup to the activity's content view, so the activity's content must already be set.
 */
package com.brilenix.zhifa.view;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.brilenix.zhifa.R;

import java.util.ArrayList;
import java.util.List;

public class SelecterAreaPicker extends PopupWindow {
	private ScrollerNumberPicker scrollerNumberPicker;
	private OnSelecterClick onSelecterClick;
	private OnSelecterClickDict onSelecterClickDict;
	private Activity activity;

	public SelecterAreaPicker setOnSelecterClickDict(
			OnSelecterClickDict onSelecterClickDict) {
		this.onSelecterClickDict = onSelecterClickDict;
		return this;
	}

	/**
	 * Passes a null list, so the picker starts with no data until setData is called.
	 */
	public SelecterAreaPicker(Activity activity) {
		this(activity, null);
	}

	public SelecterAreaPicker(Activity activity, ArrayList<String> addressList) {
		init(activity, addressList);
	}

	/**
	 * Replaces the picker's items and returns this either way, so calls can be chained.
	 */
	public SelecterAreaPicker setData(List<String> addressList) {
		if (scrollerNumberPicker != null)
			scrollerNumberPicker.setData(addressList, null);
		return this;
	}

	public SelecterAreaPicker setOnSelecterClick(
			OnSelecterClick onSelecterClick) {
		this.onSelecterClick = onSelecterClick;
		return this;
	}

	public void showBottomLocation() {
		showAtLocation((View) activity.findViewById(android.R.id.content),
				Gravity.BOTTOM, 0, 0);
	}

	private void init(Activity activity, ArrayList<String> addressList) {
		this.activity = activity;
		View mMenuView = LayoutInflater.from(activity).inflate(
				R.layout.money_picker, null);
		scrollerNumberPicker = (ScrollerNumberPicker) mMenuView
				.findViewById(R.id.province);
		if (addressList != null)
			scrollerNumberPicker.setData(addressList, null);
		mMenuView.findViewById(R.id.left).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		mMenuView.findViewById(R.id.right).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Both listeners may fire on one confirm. Each is skipped when unset, and
						// the popup still closes when neither is set.
						if (onSelecterClick != null)
							onSelecterClick.onClick(scrollerNumberPicker
									.getSelectedText());
						if (onSelecterClickDict != null) {
							onSelecterClickDict.onClick(
									scrollerNumberPicker.getSelectedText(),
									scrollerNumberPicker.getSelectedId());
						}
						Log.i("scrollerNumberPicker.getSelectedText();",
								scrollerNumberPicker.getSelectedText());
						dismiss();
					}
				});

		setContentView(mMenuView);
		// 设置SelectPicPopupWindow的View
		setWidth(LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的宽
		setHeight(LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体可点击
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// When the finger lifts, the popup closes if the touch's y, measured relative to
				// the view, is less than the view's top offset. Every touch event is consumed
				// because the listener returns true.
				int height = mMenuView.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

	public interface OnSelecterClick {
		public void onClick(String selecter);
	}

	public interface OnSelecterClickDict {
		public void onClick(String selecter, String id);
	}
}
