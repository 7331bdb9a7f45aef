package com.brilenix.zhifa.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages come from a list supplied after construction. Call setFragmentList before the pager asks
 * for items, or the count is 0.
 */
public class FragmentAdapter extends FragmentStateAdapter {

    private List<Fragment> fragmentList;
    private static final String TAG = FragmentAdapter.class.getSimpleName();

    public FragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public FragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
         // A position past the list gets an empty Fragment rather than an exception.
         if(fragmentList != null && fragmentList.size() > position){
             // The same instance in the list is returned each time. FragmentStateAdapter expects a
             // new fragment per call, so reusing one instance after it has been removed can fail
             // when it is added again.
             return  fragmentList.get(position);
         }else{
            return new Fragment();
         }
    }

    @Override
    public int getItemCount() {
        if(fragmentList == null){
            return 0;
        }else{
            return fragmentList.size();
        }
    }
}
