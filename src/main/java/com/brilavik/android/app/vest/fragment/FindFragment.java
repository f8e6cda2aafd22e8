/*
 * Shows article categories as tabs. initData requests the category list, and on success each
 * category becomes a FindListFragment page in the ViewPager, with the TabLayout mirroring the
 * pager's page titles. Tapping the search field or icon opens ArticleSearchActivity.
 */
package com.brilavik.android.app.vest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavik.android.app.R;
import com.brilavik.android.app.covert.TypedArrayConvert;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;
import com.brilavik.android.app.vest.activity.ArticleSearchActivity;
import com.brilavik.android.app.vest.bean.ArticleType;
import com.brilavik.android.app.vest.fragment.base.BaseFragment2;
import com.brilavik.android.app.vest.widget.FindPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment2 {


    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Filled only in showArticleTypes and read by getPageTitle, so its order must match the pages
     * given to the adapter.
     */
    private List<FindListFragment> mFragments;

    public static Fragment newInstance() {
        return new FindFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        loadArticleTypes();
    }

    /**
     * 获取文章分类
     */
    private void loadArticleTypes() {
        OkHttpRequestManager.getInstance()
                .post()
                .setUrl("/article/articleType")
                .setCallback(new OkHttpDispatch.Callback2() {

                    @Override
                    public void onSuccess(String json) {
                        AppLog.logInfo("文章类型:" + json);
                        new TypedArrayConvert<ArticleType>(json, ArticleType.class) {
                            @Override
                            public void handleList(List<ArticleType> data) {
                                showArticleTypes(data);
                            }
                        }.convert();

                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                })
                .send();
    }

    private void showArticleTypes(List<ArticleType> list) {
        mFragments = new ArrayList<>();
        // On an empty list no adapter is set, so the pager and tabs stay empty; three categories
        // give three pages and three tabs in list order.
        if(!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                mFragments.add(FindListFragment.create(list.get(i)));
            }
            // Keeps up to three pages alive on each side of the current one; with five categories,
            // page 0 retains pages 1 to 3, while page 4 may be destroyed and later recreated.
            mVp.setOffscreenPageLimit(3);
            mVp.setAdapter(new FindPagerAdapter(getChildFragmentManager(), mFragments) {
                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    // Titles come from the page fragments themselves, so the tab at position 2
                    // reads mFragments.get(2).getTitle().
                    return FindFragment.this.mFragments.get(position).getTitle();
                }
            });
            // Called after setAdapter so the tabs are built from the adapter's page count and
            // titles.
            mTabLayout.setupWithViewPager(mVp);
        }
    }

    @OnClick({R.id.et_search, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
            case R.id.iv_search:
                startActivity(new Intent(getContext(), ArticleSearchActivity.class));
                break;
        }
    }
}
