/*
 * Bookkeeping screen with two swipeable tabs, expense first and income second, held in a ViewPager
 * tied to a TabLayout. The back key is offered to the current page's fragment first, and the
 * activity closes only when that fragment does not handle it.
 */
package com.brilavik.android.app.vest.activity;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavik.android.app.R;
import com.brilavik.android.app.vest.activity.base.BaseActivity;
import com.brilavik.android.app.vest.fragment.InComeFragment;
import com.brilavik.android.app.vest.fragment.OutPayFragment;
import com.brilavik.android.app.vest.widget.FindPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>Description:记账界面 </p>
 */

public class BillActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Order must match mFragments: position 0 is the OutPayFragment and position 1 the
     * InComeFragment.
     */
    private List<String> tabTitles = Arrays.asList("支出", "收入");
    private List<Fragment> mFragments;

    @Override
    protected Object getLayout() {
        return R.layout.activity_bill;
    }

    @Override
    protected void init() {
        setupViewPager();
    }

    private void setupViewPager() {
        mFragments = new ArrayList<>();
        OutPayFragment payFragment = OutPayFragment.newInstance();
        mFragments.add(payFragment);
        InComeFragment incomeFragment = InComeFragment.newInstance();
        mFragments.add(incomeFragment);

        // With only two pages, a limit of 2 keeps both fragments alive while the other one is
        // shown.
        mVp.setOffscreenPageLimit(2);
        mVp.setAdapter(new FindPagerAdapter(getSupportFragmentManager(), mFragments) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // 标签页标题
                return tabTitles.get(position);
            }
        });
        mTabLayout.setupWithViewPager(mVp);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public Fragment getCurrentFragment() {
        // Indexes the list by the pager's current item, so it relies on setupViewPager having run
        // in init.
        return mFragments.get(mVp.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        // 当前页面先处理返回键
        Fragment currFragment = getCurrentFragment();
        // For example, if the expense tab is showing and its onBackPressed returns true, the press
        // stops here; the instanceof checks give false for any other fragment type.
        boolean isProcessed =
                (currFragment instanceof OutPayFragment && ((OutPayFragment) currFragment)
                        .onBackPressed()) || (currFragment instanceof InComeFragment
                        && ((InComeFragment) currFragment).onBackPressed());
        if (isProcessed) {
            return;
        }
        super.onBackPressed();
    }
}
