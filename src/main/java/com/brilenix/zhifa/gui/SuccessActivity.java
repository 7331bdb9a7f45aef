/*
 * Shows a result screen whose header title comes from the launching intent's "title" extra, with a
 * back arrow and one button, tv_btn, that closes the screen.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;

public class SuccessActivity extends BaseActivity {

    @BindView(R.id.tv_btn) TextView tv_btn;
    String title = "";

    @Override
    protected int layoutResId() {
        return R.layout.activity_success;
    }

    @Override
    protected void onActivityInitData() {
        // getStringExtra returns null when the intent has no "title" extra, so the empty default
        // is then replaced by null.
        this.title = getIntent().getStringExtra("title");
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this)
                .centerText(title);
    }

    @OnClick({R.id.tv_btn})
    void click(View view){
        switch (view.getId()){
            case R.id.tv_btn:
                finish();
                break;
        }
    }
}
