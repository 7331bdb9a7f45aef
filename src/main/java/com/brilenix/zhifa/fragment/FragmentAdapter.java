/*
 * Feeds ViewPager2 pages from a list of fragments given through setFragmentList. getItemCount
 * reports zero until a list is set, and setting a list does not notify the adapter. createFragment
 * returns each list instance the first time it is asked for, and after that a new instance of the
 * same class with copied arguments. Positions past the end of the list get a plain empty Fragment.
 */
package com.brilenix.zhifa.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import android.os.Bundle;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FragmentAdapter extends FragmentStateAdapter {

    private List<Fragment> fragmentList;
    /**
     * Fragment's equals is identity-based, so each list instance is recorded on its own the first
     * time it is returned.
     */
    private final Set<Fragment> handedOut = new HashSet<>();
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
         if(fragmentList != null && fragmentList.size() > position){
             // The instance in the list is returned the first time. FragmentStateAdapter expects a
             // new fragment per call, so later calls get a new instance of the same class with a
             // copy of its arguments.
             Fragment fragment = fragmentList.get(position);
             if (handedOut.add(fragment)) {
                 return fragment;
             }
             // Needs a public no-argument constructor in the fragment's class; the copied
             // arguments are how, for example, ExpertsListFragment gets its category back.
             Fragment fresh = new FragmentFactory().instantiate(
                     fragment.getClass().getClassLoader(), fragment.getClass().getName());
             Bundle args = fragment.getArguments();
             if (args != null) {
                 fresh.setArguments(new Bundle(args));
             }
             return fresh;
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
