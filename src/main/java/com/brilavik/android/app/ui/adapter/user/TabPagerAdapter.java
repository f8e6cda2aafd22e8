/*
 * Supplies fragment pages and their titles to a ViewPager from lists given at construction. The
 * page count is passed separately, so both lists need at least pageCount entries. As a
 * FragmentStatePagerAdapter, it drops off-screen fragments, keeps their saved state, and calls
 * getItem again to rebuild them.
 */
package com.brilavik.android.app.ui.adapter.user;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    int pageCount;
    private Context context;
    private List<String> titles;
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, Context context, int pageCount, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.pageCount = pageCount;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        // The default result keeps existing pages in place when notifyDataSetChanged is called.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
