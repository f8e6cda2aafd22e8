/*
 * Base for web screens. onCreateView obtains the content view from getLayout, binds views and then
 * calls init, so subclasses configure views that are already bound. It also records page timing
 * with the analytics agent under the full class name and keeps a context captured on attach.
 */
package com.brilavik.android.app.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

/**
 * <pre>
 *
 * desc   : base webview
 *
 * </pre>
 */
public abstract class BaseWebFragment extends PermissionFragment {
    public Context mContext;
    private View contentView;

    protected abstract Object getLayout();

    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayout is called again in each branch, so it must return the same value every time. A
        // layout id is inflated, a View is used as is, and anything else throws.
        if (getLayout() instanceof Integer) {
            contentView = inflater.inflate((Integer) getLayout(), container, false);
        } else if (getLayout() instanceof View) {
            contentView = (View) getLayout();
        } else {
            throw new RuntimeException("getLayout must return int or view.");
        }
        ButterKnife.bind(this, contentView);
        init();
        return contentView;
    }

    protected View getContentView() {
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.getActivity() == null) {
            this.mContext = context;
        } else {
            this.mContext = this.getActivity();
        }
    }

    @Override
    public Context getContext() {
        // Falls back to the activity until onAttach has stored a context.
        return mContext == null ? getActivity() : mContext;
    }
}
