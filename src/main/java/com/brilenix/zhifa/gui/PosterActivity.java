/*
 * Hosts a PosterFragment under a title bar whose text depends on whether the starting intent
 * carried a "title" extra.
 */
package com.brilenix.zhifa.gui;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.fragment.PosterFragment;
import com.brilenix.zhifa.view.KeeperTitleView;

public class PosterActivity extends BaseActivity {

    @BindView(R.id.keepter_titler)
    protected KeeperTitleView keeperTitleView;

    @Override
    protected int layoutResId() {
        return R.layout.activity_poster;
    }

    @Override
    protected void onActivityInitData() {

        this.initMainFragment();

    }

    /**
     * Any non-null "title" extra selects the expert-poster title, and the extra's value is not
     * read further. Without it, the generate-poster title is used.
     */
    public void initMainFragment() {
        //判断是来自哪个活动？
        if (this.getIntent().getStringExtra("title") != null) {
            keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("专家海报");
        } else {
            //生成海报界面
            keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("生成海报");
        }

        // replace swaps out any fragment already in main_act_container and tags the new one with
        // its simple class name. commit schedules the change rather than running it immediately.
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        PosterFragment posterFragment = PosterFragment.newInstance();
        fragmentTransaction.replace(R.id.main_act_container, posterFragment, posterFragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }


}
