/*
 * Reads the stored user and the "realMoney" intent extra at start, and shows that amount. On
 * submit, the typed amount is checked against it. If the check passes, the user id and the typed
 * text are posted to the withdrawal endpoint. A 2000 result closes the screen; a network error is
 * only logged.
 */
package com.brilenix.zhifa.gui;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.StrUtil;
import com.brilenix.zhifa.tools.ToastUtils;

/**
 * 提现: takes an amount, more than 0 and at most the wallet's "realMoney", out of the wallet.
 */
public class WithdrawalsActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.et_money)
    EditText et_money;
    User mUserInfo;
    double realMoney;

    @Override
    protected int layoutResId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void onActivityInitData() {
        mUserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        // The extra must be present and numeric; parseDouble throws on null or non-numeric text,
        // and the screen then fails to open.
        realMoney = Double.parseDouble(getIntent().getStringExtra("realMoney"));
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("提现");
        tv_money.setText("可提现金额：" + StrUtil.getTwoDecimal(realMoney) + "元");
    }

    @OnClick(R.id.tv_submit)
    void clicked(View view) {
        double money;
        try {
            money = Double.parseDouble(et_money.getText().toString());
        } catch (NumberFormatException e) {
            // Unparsable text such as "abc", or an empty box, becomes 0 and gets the same prompt
            // as a missing amount.
            money = 0;
        }
        if (money <= 0) {
            ToastUtils.showShortToast("请输入提现金额");
        } else if (money > realMoney) {
            ToastUtils.showShortToast("提现金额不能超过可提现金额");
        } else {
            // The typed text is sent rather than the parsed number, so "50.5" goes out exactly as
            // entered.
            withdrawal(et_money.getText().toString());
        }
    }

    private void withdrawal(String money) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", mUserInfo.getBody().getUserId());
        json.addProperty("money", money);
        NetWork.getInstance().withdrawal(json).subscribe(response -> {
            // Only 2000 counts as success; any other code shows the server's message and keeps the
            // screen open for another try.
            if (response.getCode() == 2000) {
                ToastUtils.showShortToast("提现成功");
                finish();
            } else {
                ToastUtils.showShortToast(response.getMessage());
            }
        }, error -> Log.i("网络请求异常: ", error + ""));
    }
}
