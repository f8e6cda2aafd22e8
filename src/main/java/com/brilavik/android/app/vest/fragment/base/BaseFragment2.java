package com.brilavik.android.app.vest.fragment.base;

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
 * Base of the vest fragments: the content comes from getLayoutId (a layout id or a View, as in the vest
 * BaseActivity), views are bound, then onViewCreated and initData run with the root view.
 */
public abstract class BaseFragment2 extends Fragment {

    protected View rootView;
    private Unbinder unbinder;

    protected abstract Object getLayoutId();

    protected void onViewCreated(Bundle savedInstanceState, View rootView) {
    }

    protected void initData(Bundle savedInstanceState, View rootView) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object layout = getLayoutId();
        if (layout instanceof Integer) {
            rootView = inflater.inflate((Integer) layout, container, false);
        } else if (layout instanceof View) {
            rootView = (View) layout;
        } else {
            throw new RuntimeException("getLayoutId must return int or view.");
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(savedInstanceState, view);
        initData(savedInstanceState, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
