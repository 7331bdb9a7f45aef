/*
 * Receives WeChat SDK callbacks for a payment and shows a result page. onResp writes the result
 * code into static fields of EnumCode, choosing the field by EnumCode.pay_flag, and picks the
 * message and image to show. onCreate passes the launching intent to the SDK first and then writes
 * that message and image into the views. The close button just finishes the activity.
 */
package com.brilenix.zhifa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.network.EnumCode;
import com.brilenix.zhifa.tools.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	Button btn;
	String text = "";
	int img = 0;
	private static final String TAG = "WXPayEntryActivity";
	private static int[] bgs = new int[] { R.drawable.wx_ue, R.drawable.wx_ub };
	int status = 0;
	TextView tv_success, tv_money;
	ImageView img_success;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_wxchat);
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);

		tv_success = (TextView) findViewById(R.id.tv_success);
		img_success = (ImageView) findViewById(R.id.img_success);

		btn = (Button) findViewById(R.id.btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// These are read after handleIntent, so they show whatever onResp set during that call, or
		// the empty text and bgs[0] when it set nothing.
		tv_success.setText(text);
		img_success.setImageDrawable(getResources().getDrawable(bgs[img]));

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// 5: WeChat pay response
		if (resp.getType() == 5) {
			// pay_flag selects which status field receives the code, and the other field is
			// cleared to an empty string. Any other flag value leaves both fields untouched.
			if (EnumCode.pay_flag.equals("recharge")) {
				EnumCode.recharge_pay_status = String.valueOf(resp.errCode);
				EnumCode.service_pay_status = "";
			} else if (EnumCode.pay_flag.equals("service")) {
				EnumCode.recharge_pay_status = "";
				EnumCode.service_pay_status = String.valueOf(resp.errCode);
			}
			// An errCode of -1 or -2 gives the failure message, bgs[1] and a toast, while 0 gives
			// the success message and bgs[0]. Any other code keeps the previous text and image.
			if (resp.errCode == -2 || resp.errCode == -1) {
				text = "支付失败";
				img = 1;
				ToastUtils.showShortToast(text);
			} else if (resp.errCode == 0) {
				text = "支付成功";
				img = 0;
			}
		}
	}
}
