/*
 * Base for fragments. onCreateView inflates the layout a subclass names, binds its annotated
 * views, creates the loading dialog and only then calls the subclass's init hook, so that hook
 * already sees bound views and a ready dialog.
 */
package com.brilenix.zhifa.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.view.KeeperTitleView;
import com.brilenix.zhifa.view.LoadingProgress;

public abstract class BaseFragment extends Fragment {

    public LoadingProgress loadingprogress;
    @Nullable
    @BindView(R.id.keepter_titler)
    protected KeeperTitleView keeperTitleView;

    protected abstract int layoutResId();

    protected abstract void onFragmentInitData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutResId(), container, false);
        ButterKnife.bind(this, view);
        loadingprogress = LoadingProgress.createDialog(getActivity());
        onFragmentInitData();
        return view;
    }

    /** 跳转到下一页 */
    public void readyGo(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }
}
