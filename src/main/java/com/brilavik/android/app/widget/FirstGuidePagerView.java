/*
 * A ViewPager that collects guide page views and shows them through a GuidePagerAdapter. When the
 * last page is scrolled to, it hides itself and a second later recycles the bitmaps of any
 * ImageView pages and drops the list. Views may be added before show, and show does nothing while
 * the list is empty.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.brilavik.android.app.ui.adapter.pager.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FirstGuidePagerView extends ViewPager {

    /**
     * Created once, on the first show with views, from the mGuideViews list.
     */
    private GuidePagerAdapter mGuideAdapter;
    private List<View> mGuideViews;

    public FirstGuidePagerView(Context context) {
        this(context, null);
    }

    public FirstGuidePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null list is ignored; the backing list is created on the first add.
     */
    public void addGuideViews(List<View> views) {
        if (views != null) {
            if (mGuideViews == null) {
                mGuideViews = new ArrayList<>();
            }
            mGuideViews.addAll(views);
        }
    }

    public void addGuideView(View view) {
        if (view != null) {
            if (mGuideViews == null) {
                mGuideViews = new ArrayList<>();
            }
            mGuideViews.add(view);
        }
    }

    public boolean isGuideEmpty() {
        return mGuideViews == null || mGuideViews.size() == 0;
    }

    /**
     * Uses the single-listener setOnPageChangeListener, so each call replaces the listener set by
     * the previous call.
     */
    public void show() {
        if (!isGuideEmpty()) {
            if (mGuideAdapter == null) {
                mGuideAdapter = new GuidePagerAdapter(mGuideViews);
            }
            this.setAdapter(mGuideAdapter);
            setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // on the last page hide the guide and release its bitmaps a second later
                    if (position == mGuideViews.size() - 1) {
                        setVisibility(GONE);
                        // The Handler is tied to the looper of the thread running the scroll
                        // callback, so recycle runs on that same thread after 1000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recycle();
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Afterwards mGuideViews is null, so isGuideEmpty is true and show does nothing until new
     * views are added.
     */
    public void recycle() {
        if (mGuideViews != null) {
            for (View view : mGuideViews) {
                recycleImage(view);
            }
            mGuideViews.clear();
            mGuideViews = null;
        }
    }

    /**
     * The ImageView's image is cleared before the bitmap is recycled, so the view no longer refers
     * to it. Views that are not ImageViews, non-bitmap drawables and bitmaps already recycled are
     * left alone.
     */
    public void recycleImage(View view) {
        if (view != null && view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    ((ImageView) view).setImageBitmap(null);
                    bitmap.recycle();
                }
            }
        }
    }
}
