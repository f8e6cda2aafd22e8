// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served), under its real and its obfuscated
// member names: a looping ViewPager of pages made by holders, a page indicator, item clicks and auto turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

public class ConvenientBanner extends FrameLayout {
    public enum PageIndicatorAlign { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

    private static final int LOOPS = 1000;
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private Object creator;
    private List<?> data;
    private int[] indicatorIds;
    private OnItemClickListener clickListener;
    private com.bigkoo.convenientbanner.c.b obfuscatedClickListener;
    private long turningTime;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List<?> data) {
        return pages(creator, data);
    }

    public ConvenientBanner a(com.bigkoo.convenientbanner.b.a creator, List<?> data) {
        return pages(creator, data);
    }

    private ConvenientBanner pages(Object creator, final List<?> data) {
        this.creator = creator;
        this.data = data;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size() > 1 ? data.size() * LOOPS : data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = makePage(container.getContext(), position % data.size());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(data.size() > 1 ? data.size() * LOOPS / 2 : 0, false);
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private View makePage(Context context, final int position) {
        Object holder = creator instanceof CBViewHolderCreator ? ((CBViewHolderCreator) creator).createHolder()
                : ((com.bigkoo.convenientbanner.b.a) creator).df();
        View page;
        if (holder instanceof Holder) {
            page = ((Holder) holder).createView(context);
            ((Holder) holder).UpdateUI(context, position, data.get(position));
        } else {
            com.bigkoo.convenientbanner.b.b obfuscated = (com.bigkoo.convenientbanner.b.b) holder;
            page = obfuscated.aj(context);
            obfuscated.a(context, position, data.get(position));
        }
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                } else if (obfuscatedClickListener != null) {
                    obfuscatedClickListener.ad(position);
                }
            }
        });
        return page;
    }

    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicator.removeAllViews();
        for (int i = 0; data != null && i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            indicator.addView(dot);
        }
        showIndicator();
        return this;
    }

    public ConvenientBanner b(int[] ids) {
        return setPageIndicator(ids);
    }

    private void showIndicator() {
        if (indicatorIds == null || data == null || data.isEmpty()) {
            return;
        }
        int current = viewPager.getCurrentItem() % data.size();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        int horizontal = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
        return this;
    }

    public ConvenientBanner a(PageIndicatorAlign align) {
        return setPageIndicatorAlign(align);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    public ConvenientBanner a(com.bigkoo.convenientbanner.c.b listener) {
        obfuscatedClickListener = listener;
        return this;
    }

    public ConvenientBanner startTurning(long time) {
        stopTurning();
        turningTime = time;
        postDelayed(turn, time);
        return this;
    }

    public ConvenientBanner q(long time) {
        return startTurning(time);
    }

    public void stopTurning() {
        removeCallbacks(turn);
    }

    public void da() {
        stopTurning();
    }
}
