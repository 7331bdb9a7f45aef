/*
 * Shows the account settings screen: it reads the stored user record from preferences to show the
 * account on the phone cell. Both cells open the Mobile screen and are told apart only by the
 * "title" extra. onActivityInitData needs the bound cells and a saved user record, because it uses
 * both without checks.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.Cell;

public class AccountSetActivity extends BaseActivity {
    User userInfo;
    @BindView(R.id.mobile_cell)
    Cell mobile_cell;
    @BindView(R.id.code_cell)
    Cell code_cell;

    @Override
    protected void onActivityInitData() {
        //先拿到本地用户信息
        SPUtils spUtils = SPUtils.getInstance("userInfo");
        String userStr = spUtils.getString("userInfo");
        // Parses the JSON kept under key "userInfo" in the "userInfo" preferences file; the next
        // line uses the user and its body directly, so a record must already be saved.
        userInfo = GsonUtils.fromJson(userStr, User.class);
        mobile_cell.setTitle("修改手机").setIconVisible(View.GONE).setContentVisible(View.VISIBLE).setContent(userInfo.getBody().getUserAccount());
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("账号");
        code_cell.setTitle("修改密码").setIconVisible(View.GONE);
    }


    @OnClick({R.id.code_cell, R.id.mobile_cell})
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.mobile_cell:
                // Both branches reuse the shared intent field and open Mobile; putExtra replaces
                // any "title" value left over from an earlier click.
                intent.setClass(this, Mobile.class);
                intent.putExtra("title", "修改手机");
                startActivity(intent);
                break;
            case R.id.code_cell:
                intent.setClass(this, Mobile.class);
                intent.putExtra("title", "修改密码");
                startActivity(intent);
                break;
        }
    }


    @Override
    protected int layoutResId() {
        return R.layout.activity_account_set;
    }
}
