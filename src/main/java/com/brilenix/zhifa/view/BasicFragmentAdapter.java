/*
 * Supplies a ViewPager with fragments and tab titles paired by index. The fragment list is kept by
 * reference, while the titles are copied into an array each time a list is supplied.
 */
package com.brilenix.zhifa.view;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BasicFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> mFragmentList;
    String titleArr[];
    FragmentManager mFragmentManager;

    public BasicFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The title list must be non-null and hold at least as many entries as there are fragments, or
     * getPageTitle fails at the extra positions.
     */
    public BasicFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList,List<String>titleList) {
        super(fm);
        mFragmentManager = fm;
        mFragmentList = fragmentList;
        titleArr = titleList.toArray(new String[0]);
    }
    public void setFragmentList(List<Fragment> fragmentList,List<String>titleList) {
        mFragmentList = fragmentList;
        titleArr = titleList.toArray(new String[0]);
        notifyDataSetChanged();
    }
    @Override
    public Fragment getItem(int i){
        return mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        // Returns zero after the one-argument constructor, since no list has been given yet.
        return mFragmentList != null ? mFragmentList.size() : 0;
    }
    @Override  //设置tab名称
    public CharSequence getPageTitle(int position) {
        return titleArr[position];
    }
    /**
     * Skips the base class's detach, so a page's fragment stays attached after it scrolls out of
     * range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
