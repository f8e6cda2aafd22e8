/*
 * Pages through a fixed list of views, adding each one to the pager container when instantiated
 * and removing it when destroyed. Each page's view serves as its own key object.
 */
package com.brilavik.android.app.ui.adapter.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页适配器
 *
 */
public class GuidePagerAdapter extends PagerAdapter {

    private List<View> views;

    public GuidePagerAdapter(List<View> views) {
        this.views = views;
    }

    private View getPage(int position) {
        return views == null ? null : views.get(position);
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(getPage(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(getPage(position));
        return getPage(position);
    }

}
