/*
 * Shows a fixed about screen: the activity_about layout plus a title bar with a back-arrow image
 * and a centred heading.
 */
package com.brilenix.zhifa.gui;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override
    protected void onActivityInitData() {
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("关于我们");
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_about;
    }


}
