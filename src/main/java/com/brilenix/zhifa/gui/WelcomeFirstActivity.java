/*
 * First-run guide that shows the user agreement and privacy policy popup over a two-image pager,
 * with a skip button that opens login. The popup's sure button only closes it, while cancle closes
 * it and finishes the activity. Only skip writes "WelcomeFirst" = "1", the flag WelcomeActivity
 * checks to bypass this screen next time.
 */
package com.brilenix.zhifa.gui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.PopupWindow_protocol;

public class WelcomeFirstActivity extends BaseActivity {
    @BindView(R.id.roll_view_pager)
    RollPagerView mRollPagerView;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    PopupWindow_protocol popupWindow_protocol;

    @Override
    protected int layoutResId() {
        return R.layout.activity_welcome_first;
    }


    @Override
    protected void onActivityInitData() {
        popupWindow_protocol = new PopupWindow_protocol(this, sure, cancle);
        popupWindow_protocol.setTitle("用户协议及隐私政策");

        // Deferred with post until keeperTitleView is attached, since showAtLocation needs its
        // window token.
        keeperTitleView.post(new Runnable() {
            @Override
            public void run() {
                popupWindow_protocol.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
            }
        });

        //设置播放时间间隔
        mRollPagerView.setPlayDelay(60000);
        //设置切换动画时长
        mRollPagerView.setAnimationDurtion(500);
        //设置适配器
        mRollPagerView.setAdapter(new TestNormalAdapter());
        mRollPagerView.setHintView(null);
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before leaving; the "WelcomeFirstActivity" extra tells
                // LoginActivity that it was opened from here.
                SPUtils.getInstance("WelcomeFirst").put("WelcomeFirst", "1");
                intent.setClass(getApplicationContext(), LoginActivity.class);
                intent.putExtra("WelcomeFirstActivity","1");
                startActivity(intent);
                finish();
            }
        });

    }

    private View.OnClickListener cancle = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow_protocol.dismiss();
            finish();
        }
    };

    private View.OnClickListener sure = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow_protocol.dismiss();
        }
    };

    /**
     * Builds one full-size, center-cropped ImageView per drawable. getCount is 2, so positions 0
     * and 1 map directly to imgs indices.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {
      private int[] imgs = {
          R.drawable.welcome_1,
          R.drawable.welcome_2,
       };
        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            // position must be below imgs.length, which getCount guarantees.
            view.setImageResource(imgs[position]);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public int getCount() {
            return imgs.length;
        }
    }
}
