/*
 * Shows the fragment_first layout; its only setup prints the stored "position" preference to
 * standard output.
 */
package com.brilenix.zhifa.fragment;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseFragment;
import com.brilenix.zhifa.tools.SPUtils;

public class FirstFragment extends BaseFragment {

    private static final String TAG = "FirstFragment";


    @Override
    protected int layoutResId() {
        return R.layout.fragment_first;
    }

    @Override
    protected void onFragmentInitData() {
        System.out.println("FirstFragment==" + SPUtils.getInstance("position").getString("position"));
    }
}
