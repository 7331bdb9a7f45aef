/*
 * Base screen where subclasses give a layout id and an init hook. onCreate sets the layout, binds
 * views, registers the activity with ActivityContainer, builds a loading dialog, records the
 * screen size in ViewUtil and makes the status bar transparent, then runs the hook. Helpers add a
 * lazily cached stored user, null/empty checks, a JSON request body, and activity starts that pass
 * a Serializable under the readyGo extra.
 */
package com.brilenix.zhifa.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.app.ActivityContainer;
import com.brilenix.zhifa.entry.UserInfo;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ViewUtil;
import com.brilenix.zhifa.view.KeeperTitleView;
import com.brilenix.zhifa.view.LoadingProgress;

import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseActivity extends AppCompatActivity {

	private Unbinder bind;
	public LoadingProgress loadingprogress;
    public Intent intent = new Intent();
	/**
	 * This is a required ButterKnife binding, so every subclass layout must contain this id.
	 */
	@BindView(R.id.keepter_titler)
	protected KeeperTitleView keeperTitleView;

	private UserInfo userInfo;

	protected abstract int layoutResId();

	protected abstract void onActivityInitData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must exist before ButterKnife.bind looks views up, and the hook runs last so
		// subclasses see bound views and the dialog.
		setContentView(layoutResId());
		bind = ButterKnife.bind(this);
		ActivityContainer.getInstance().addActivity(this);
		loadingprogress = LoadingProgress.createDialog(this);
		loadingprogress.setCancelable(false);
		// With cancel off, back would not close the dialog; this listener dismisses it on key down
		// and returns false so the key event is not consumed.
		loadingprogress.setOnKeyListener(
				new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK
								&& event.getAction() == KeyEvent.ACTION_DOWN) {
							loadingprogress.dismiss();
						}
						return false;
					}
				});
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metrics);
		ViewUtil.setScreenHeight(metrics.heightPixels);
		ViewUtil.setScreenWidth(metrics.widthPixels);
		fullScreen(this);
		onActivityInitData();
	}

	/** 状态栏透明 */
	private void fullScreen(Activity activity) {
		// API 21+ draws content under a transparent status bar, API 19 and 20 get the
		// translucent-status flag, and older versions stay unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				View decorView = window.getDecorView();
				int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
				decorView.setSystemUiVisibility(option);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			} else {
				Window window = activity.getWindow();
				WindowManager.LayoutParams localLayoutParams = window.getAttributes();
				localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
						| localLayoutParams.flags);
				window.setAttributes(localLayoutParams);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ButterKnife bindings and closes the dialog so neither outlives the
		// activity.
		if (bind != null) {
			bind.unbind();
		}
		if (loadingprogress != null) {
			loadingprogress.dismiss();
		}
	}

	protected UserInfo _toUserInfo() {
		if (userInfo == null) {
			// Read from preferences once per activity, so later changes to the stored JSON are not
			// seen here.
			userInfo =
					(UserInfo)
							GsonUtils.fromJson(
									SPUtils.getInstance("userInfo").getString("userInfo"), UserInfo.class);
		}
		return userInfo;
	}

	protected String _toToken() {
		// The call chain has no null checks, so it needs a stored user that has data.
		return _toUserInfo().getData().getToken();
	}

	protected String _toId() {
		return _toUserInfo().getData().getId();
	}

	/**
	 * Returns false for null or a zero-length String and true otherwise: "" gives false, but " "
	 * and 0 give true.
	 */
	protected final boolean requireNonNull(Object obj) {
		if (obj == null) return false;
		if (obj instanceof String) {
			if (((String) obj).length() == 0) return false;
		}
		return true;
	}

	/**
	 * Returns false whenever obj is null, even when value is null too.
	 */
	protected final boolean requireNonNull(Object obj, Object value) {
		if (obj == null) return false;
		return obj.equals(value);
	}

	protected RequestBody getRoute(String param) {
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
	}

	public void readyGo(Class<?> clazz) {
		readyGo(clazz, null);
	}

	/** 跳转到下一页 */
	protected <T extends Serializable> void readyGo(Class<?> clazz, T args) {
		Intent intent = new Intent(this, clazz);
		if (args != null) {
			intent.putExtra("readyGo", (Serializable) args);
		}
		startActivity(intent);
	}

	/** 跳转到下一页 */
	protected <T extends Serializable> void readyGo(Class<?> clazz, String args) {
		Intent intent = new Intent(this, clazz);
		intent.putExtra("readyGo", args);
		startActivity(intent);
	}

	/** 等待下一页的返回值 */
	protected void readyGoForResult(Class<?> clazz, int requestCode) {
		Intent intent = new Intent(this, clazz);
		startActivityForResult(intent, requestCode);
	}

	/** 跳转到下一页,包含参数 */
	protected <T extends Serializable> void readyGoForResult(
			Class<?> clazz, int requestCode, T args) {
		Intent intent = new Intent(this, clazz);
		if (args != null) {
			intent.putExtra("readyGo", (Serializable) args);
		}
		startActivityForResult(intent, requestCode);
	}



}
