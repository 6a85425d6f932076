/*
 * Inflates the layout the subclass names, binds its ButterKnife fields to that view, then hands
 * the view to initView; onDestroyView releases those bindings again.
 */
package com.alnera.borrower.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：加载布局、绑定控件后调用initView(view)
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mContext;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView runs after binding, so bound fields are already set when a subclass reads them
        // there.
        initView(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected void initView(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
