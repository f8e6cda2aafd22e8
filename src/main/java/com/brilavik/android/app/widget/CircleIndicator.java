/*
 * Draws a horizontal row of small dot views, one per page of an attached ViewPager, and animates
 * the dot for the selected page in and the previously selected dot out. Sizes, margin, animator
 * ids and drawable ids come from XML attributes or configureIndicator, and setupDefaults fills in
 * any that are unset and inflates four animators from them. setViewPager builds the dots,
 * registers a page listener and an adapter observer, then replays the current page through the
 * listener. The observer rebuilds the dots whenever the adapter's page count no longer matches the
 * dot count, and mLastPosition tracks which dot is currently shown selected.
 */
package com.brilavik.android.app.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.annotation.AnimatorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.brilavik.android.app.R;

/**
 * Circle Indicator
 *
 */
public class CircleIndicator extends LinearLayout {

    /**
     * Default dot width, height and margin in dp, converted with dip2px; for example, at density
     * 2.0 this becomes 10 px.
     */
    private static final int DEFAULT_INDICATOR_SIZE = 5;

    /**
     * Played on the dot that loses selection. Each Instant variant is the same animation with
     * duration 0, so it is used when dots are first built and they land on their end state at
     * once.
     */
    private Animator mOutAnimator;
    private Animator mOutInstantAnimator;

    private Animator mInAnimator;
    private Animator mInInstantAnimator;

    /**
     * -1 means unset; setupDefaults replaces any negative size or margin with the dp default.
     */
    private int mIndicatorMargin = -1;
    private int mIndicatorWidth = -1;
    private int mIndicatorHeight = -1;

    private int mAnimatorResId = R.animator.scale_with_alpha;
    /**
     * 0 means there is no separate reverse animator, so createOutAnimator replays mAnimatorResId
     * backward through ReverseInterpolator.
     */
    private int mAnimatorReverseResId = 0;

    /**
     * Both ids default to the same drawable, so unless attributes or configureIndicator change
     * them, selected and unselected dots differ only by their animation.
     */
    private int mSelectedDrawableResId = R.drawable.unselected_radius;
    private int mUnselectedDrawableResId = R.drawable.unselected_radius;

    private ViewPager viewPager;
    /**
     * Index of the dot currently shown as selected, or -1 when there is none, in which case
     * onPageSelected skips the out animation.
     */
    private int mLastPosition = -1;

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Attributes must be read before setupDefaults, because setupDefaults only fills values that
     * are still negative or zero.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        initAttributes(context, attrs);

        setupDefaults(context);
    }

    /**
     * Styleable entries are read by position: 0 width, 1 height, 2 margin, 3 animator, 4 reverse
     * animator, 5 selected drawable, 6 unselected drawable. The unselected drawable falls back to
     * whatever selected id was just read.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Fetch sizes, animator and drawable resource ids if there are any.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);

            this.mIndicatorWidth = typedArray.getDimensionPixelSize(0, -1);
            this.mIndicatorHeight = typedArray.getDimensionPixelSize(1, -1);
            this.mIndicatorMargin = typedArray.getDimensionPixelSize(2, -1);

            this.mAnimatorResId = typedArray.getResourceId(3,
                    R.animator.scale_with_alpha);
            this.mAnimatorReverseResId = typedArray.getResourceId(4,
                    0);

            this.mSelectedDrawableResId = typedArray.getResourceId(5,
                    R.drawable.unselected_radius);
            this.mUnselectedDrawableResId = typedArray.getResourceId(6,
                    this.mSelectedDrawableResId);

            typedArray.recycle();
        }
    }

    /**
     * Only the sizes come from the arguments; the animators and drawables are reset to the
     * built-in defaults, which discards any set earlier by XML or configureIndicator.
     */
    public void setIndicatorSize(int size, int size2, int margin) {
        configureIndicator(size, size2, margin, R.animator.scale_with_alpha, 0, R.drawable.unselected_radius, R.drawable.unselected_radius);
    }

    /**
     * Overwrites all seven settings and re-inflates the animators. Dots that already exist keep
     * their old size, margin and drawables until createIndicators runs again, for example through
     * setViewPager.
     */
    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin,
                                   @AnimatorRes int animatorId, @AnimatorRes int animatorReverseId,
                                   @DrawableRes int selectedDrawableResId, @DrawableRes int unselectedDrawableResId) {
        this.mIndicatorWidth = indicatorWidth;
        this.mIndicatorHeight = indicatorHeight;
        this.mIndicatorMargin = indicatorMargin;

        this.mAnimatorResId = animatorId;
        this.mAnimatorReverseResId = animatorReverseId;

        this.mSelectedDrawableResId = selectedDrawableResId;
        this.mUnselectedDrawableResId = unselectedDrawableResId;

        setupDefaults(getContext());
    }

    /**
     * Order matters here: the animator id fallback runs before any animator is inflated. The
     * unselected drawable falls back to the selected id only after that id has itself been
     * resolved.
     */
    private void setupDefaults(Context context) {
        if (this.mIndicatorWidth < 0) {
            this.mIndicatorWidth = dip2px(DEFAULT_INDICATOR_SIZE);
        }
        if (this.mIndicatorHeight < 0) {
            this.mIndicatorHeight = dip2px(DEFAULT_INDICATOR_SIZE);
        }
        if (this.mIndicatorMargin < 0) {
            this.mIndicatorMargin = dip2px(DEFAULT_INDICATOR_SIZE);
        }
        this.mAnimatorResId = mAnimatorResId == 0 ? R.animator.scale_with_alpha : mAnimatorResId;
        this.mInAnimator = createInAnimator(context);
        this.mInInstantAnimator = createInAnimator(context);
        // A zero duration makes the animator jump straight to its final values when started.
        this.mInInstantAnimator.setDuration(0);
        this.mOutAnimator = createOutAnimator(context);
        this.mOutInstantAnimator = createOutAnimator(context);
        this.mOutInstantAnimator.setDuration(0);
        this.mSelectedDrawableResId = mSelectedDrawableResId == 0 ? R.drawable.unselected_radius : mSelectedDrawableResId;
        this.mUnselectedDrawableResId = mUnselectedDrawableResId == 0 ? mSelectedDrawableResId : mUnselectedDrawableResId;
    }

    private Animator createInAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, mAnimatorResId);
    }

    /**
     * ReverseInterpolator maps fraction t to 1 - t, so the inflated animation starts at its end
     * values and finishes at its start values.
     */
    private Animator createOutAnimator(Context context) {
        Animator animator;
        if (mAnimatorReverseResId == 0) {
            animator = AnimatorInflater.loadAnimator(context, mAnimatorResId);
            animator.setInterpolator(new ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(context, mAnimatorReverseResId);
        }
        return animator;
    }

    /**
     * A null pager, or one with no adapter, is only stored and nothing is built; setViewPager must
     * be called again once an adapter is set.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {

            createIndicators();

            /*
             * remove first so that mInternalPageChangeListener is never registered twice
             */
            viewPager.removeOnPageChangeListener(mInternalPageChangeListener);
            viewPager.addOnPageChangeListener(mInternalPageChangeListener);

            // The unregister is wrapped in a try block so the method can be called repeatedly
            // without registering the observer twice.
            try {
                viewPager.getAdapter().unregisterDataSetObserver(mDataSetObserver);
            } catch (IllegalStateException ignored) {
                // the observer was not registered with this adapter yet
            }
            viewPager.getAdapter().registerDataSetObserver(mDataSetObserver);

            // Calling the listener directly marks the dot for the pager's current item as selected
            // and records it in mLastPosition, as a real page change would.
            mInternalPageChangeListener.onPageSelected(viewPager.getCurrentItem());
        }
    }

    /**
     * Requires setViewPager first. The listener is removed before being added, so calling this
     * twice with the same listener registers it only once.
     */
    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        viewPager.removeOnPageChangeListener(onPageChangeListener);
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Rebuilds only when the page count differs from the dot count; adapter changes that keep the
     * same count leave the dots as they are.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            super.onChanged();

            int newCount = viewPager.getAdapter().getCount();
            int currentCount = getChildCount();

            /*
             * if the indicator count differs from newCount, the indicators are rebuilt
             * 例如：当前的viewPager中只有两个，mLastPosition为1，给viewPager的adapter加第三个时，getChildCount才为2
             */
            if (newCount != currentCount) {
                // If the old selected index still fits the new count, it is resynced to the
                // pager's current item; otherwise it becomes -1. For example, shrinking from 3
                // pages to 2 with mLastPosition 2 gives -1.
                if (mLastPosition < newCount) {
                    mLastPosition = viewPager.getCurrentItem();
                } else {
                    mLastPosition = -1;
                }

                createIndicators();
            }
        }
    };

    /**
     * Clears all dots, then adds one per page: the current item gets the selected drawable and the
     * instant in-animator, and every other dot gets the unselected drawable and the instant
     * out-animator. A count of 0 leaves the row empty.
     */
    private void createIndicators() {

        removeAllViews();

        int count = viewPager.getAdapter().getCount();
        if (count <= 0) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        int i;
        for (i = 0; i < count; i++) {
            if (currentItem == i) {
                addIndicatorView(this.mSelectedDrawableResId, this.mInInstantAnimator);
            } else {
                addIndicatorView(this.mUnselectedDrawableResId, this.mOutInstantAnimator);
            }
        }
    }

    /**
     * Each dot is a plain View with the drawable as its background, sized width × height px, with
     * equal left and right margins; a 10 px margin gives 20 px between neighbours. The shared
     * animator is ended first if it is still running, so it can be retargeted to this new dot.
     */
    private void addIndicatorView(@DrawableRes int dra, Animator animator) {
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View indicator = new View(getContext());
        indicator.setBackgroundResource(dra);

        addView(indicator, this.mIndicatorWidth, this.mIndicatorHeight);

        // The cast holds because addView on a LinearLayout creates LinearLayout.LayoutParams.
        LinearLayout.LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.leftMargin = this.mIndicatorMargin;
        lp.rightMargin = this.mIndicatorMargin;
        indicator.setLayoutParams(lp);

        animator.setTarget(indicator);

        animator.start();
    }

    /**
     * change indicator's state
     */
    private ViewPager.OnPageChangeListener mInternalPageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageScrolled(int i, float v, int i2) {
        }

        // Both shared animators are stopped first so they can be retargeted. The previously
        // selected dot then reverts to the unselected drawable and plays the out animation, the
        // new dot gets the selected drawable and the in animation, and i is stored. For example,
        // moving from page 0 to page 1 animates dot 0 out and dot 1 in, leaving mLastPosition at
        // 1.
        public void onPageSelected(int i) {
            if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
                return;
            }

            if (mOutAnimator.isRunning()) {
                mOutAnimator.end();
                mOutAnimator.cancel();
            }
            if (mInAnimator.isRunning()) {
                mInAnimator.end();
                mInAnimator.cancel();
            }

            if (mLastPosition >= 0) {
                View currentIndicator = getChildAt(mLastPosition);
                currentIndicator.setBackgroundResource(mUnselectedDrawableResId);
                mOutAnimator.setTarget(currentIndicator);
                mOutAnimator.start();
            }

            View selectedIndicator = getChildAt(i);
            selectedIndicator.setBackgroundResource(mSelectedDrawableResId);
            mInAnimator.setTarget(selectedIndicator);
            mInAnimator.start();
            mLastPosition = i;
        }

        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * For example, 0.25 maps to 0.75 and 1.0 maps to 0; the abs only matters for inputs outside 0
     * to 1.
     */
    private class ReverseInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }

    /**
     * Multiplies dp by the screen density and rounds half up by adding 0.5 before truncating; for
     * example, 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
