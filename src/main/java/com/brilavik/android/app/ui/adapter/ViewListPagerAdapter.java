/*
 * Serves a fixed list of pre-built views to a ViewPager, one page per view. instantiateItem adds
 * the view at a position to the container and returns the view itself as the page key, which is
 * why isViewFromObject compares by identity. destroyItem removes that same view, so the page can
 * be added again later.
 */
package com.brilavik.android.app.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * view ListPagerAdapter
 */
public class ViewListPagerAdapter extends PagerAdapter {

    private Context context;
    private List<View> views;

    public ViewListPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A null list or an out-of-range position is ignored instead of throwing.
        if (views != null && position >= 0 && position < views.size()) {
            container.removeView(views.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (views != null && position >= 0 && position < views.size()) {
            View pointView = views.get(position);
            if (pointView != null) {
                container.addView(pointView);
                return pointView;
            }
        }
        // A null or out-of-range view falls through to PagerAdapter's default, which throws
        // UnsupportedOperationException.
        return super.instantiateItem(container, position);
    }
}
