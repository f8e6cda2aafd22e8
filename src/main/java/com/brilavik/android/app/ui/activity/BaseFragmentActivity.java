package com.brilavik.android.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.fragment.base.BaseFragment;

/**
 * A BaseActivity that hosts fragments in R.id.fl_container: the one named by the "content_fragment"
 * extra, or those its subclass opens with openFragment. Its fragments set the toolbar through
 * initToolbar.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    public static final String CONTENT_FRAGMENT = "content_fragment";

    @Nullable
    @BindView(R.id.layout_toolbar)
    protected Toolbar layout_toolbar;

    @Nullable
    @BindView(R.id.tv_title)
    protected TextView tv_title;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        String fragment = getIntent().getStringExtra(CONTENT_FRAGMENT);
        if (!TextUtils.isEmpty(fragment)) {
            openFragment(fragment, false, getIntent().getExtras());
        }
    }

    public void initToolbar(int title, int backIcon) {
        if (layout_toolbar != null) {
            layout_toolbar.setTitle("");
            layout_toolbar.setNavigationIcon(backIcon);
            tv_title.setText(getString(title));
            setSupportActionBar(layout_toolbar);
        }
    }

    /**
     * Shows the fragment of the given class name, made with the given arguments.
     */
    protected void openFragment(String className, boolean addToBackStack, Bundle args) {
        Fragment fragment = Fragment.instantiate(this, className, args);
        loadFragment(R.id.fl_container, (BaseFragment) fragment, addToBackStack);
    }
}
