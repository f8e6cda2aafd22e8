package com.brilavik.android.app.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Property;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertically scrolling list of items that may contain text and/or icons. Child views that
 * implement {@link Centerable} are notified when they move to or away from the center of the list.
 * <p/>
 * To support click handling, call {@link #setClickListener(ClickListener)}, which provides
 * callbacks when the center view item is clicked and when the empty section above the first item
 * is clicked.
 * <p/>
 * For clicks to be handled properly, the adapter should return view holders that extend
 * {@link ItemViewHolder}.
 */

@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
public class WearableListView extends RecyclerView {
    private static final String TAG = "WearableListView";

    /** Fractions of the height that bound the central tap region. */
    private static final float TOP_BOUNDARY_FRACTION = 0.33f;
    /**
     * With 0.33 the tap region is the middle third, from 0.33 to 0.67 of the height.
     */
    private static final float BOTTOM_BOUNDARY_FRACTION = 1.0f - TOP_BOUNDARY_FRACTION;

    private static final int VISIBLE_ITEM_COUNT = 3;

    /** Time for each item animation, scroll, or other automated motion. */
    private static final long ANIMATION_DURATION = 150;
    private static final long SCROLL_DURATION = 150;

    private int scrollVerticalOffset;
    private Animator currentAnimator;

    /**
     * Whether a tap is handled when the touch is released. Cleared once the touch moves beyond
     * the touch slop and set again when the gesture ends or is cancelled.
     */
    private boolean tapEnabled = true;

    /**
     * Whether navigation key events scroll the list or click the central item.
     */
    private boolean gestureNavigationEnabled = true;

    private CenterOffsetProperty scrollOffsetProperty = new CenterOffsetProperty();

    private final List<ScrollListener> scrollListeners = new ArrayList<ScrollListener>();
    private final List<CenterChangeListener> centerChangeListeners =
            new ArrayList<CenterChangeListener>();

    private int initialOffset = 0;

    private final float centralBounds[] = new float[2];

    private ClickListener clickListener;

    private OverScrollListener overScrollListener;

    private int lastCenterPosition = 0;
    private boolean maximizeSingleItem;

    private final int[] locationBuffer = new int[2];

    /** The view currently pressed by the user.  */
    private View mPressedView = null;

    private final Runnable pressRunnable = new Runnable() {
        @Override
        public void run() {
            // The press is posted after a tap timeout, and the children may be gone by the time it
            // runs.
            if (getChildCount() > 0) {
                mPressedView = getChildAt(getCentralItemIndex());
                mPressedView.setPressed(true);
            } else {
                Log.w(TAG, "mPressedRunnable: the children were removed, skipping.");
            }
        }
    };

    /**
     * Once the view is released after pressing, the pressed flag will remain until this is called
     * to reset the view state.
     */
    private final Runnable resetPressRunnable = new Runnable() {
        @Override
        public void run() {
            clearPressedView();
        }
    };
    private Runnable updateCenterRunnable = new Runnable() {
        @Override
        public void run() {
            updateCenterState(false);
        }
    };

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    private final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Children are stale until the next layout. This listener removes itself, so it
            // recenters once per data change.
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    removeOnLayoutChangeListener(this);
                    if (getChildCount() > 0) {
                        centerOnCurrentItem();
                    }
                }
            });
        }
    };

    @Override
    public ViewHolder getChildViewHolder(View child) {
        // Every child holder is cast to ItemViewHolder. A holder of another type throws
        // ClassCastException.
        return getItemViewHolder(child);
    }

    /** Scroller constructed using the view's context. Used for computing scroll fling. */
    private Scroller mScroller;

    /**
     * Interface used to communicate click events within a {link WearableListView) to external
     * classes.
     */
    public interface ClickListener {
        /**
         * Called when a {@link ItemViewHolder} within a {@link WearableListView}
         * has been clicked.
         *
         * @param viewHolder The {@link ItemViewHolder} that was clicked.
         */
        void onClick(ItemViewHolder viewHolder);

        /**
         * Called when the empty region at top of the view is clicked. This will be called only when
         * the first child is the central item.
         */
        void onTopRegionClick();
    }

    /**
     * Interface used to provide a callback with another class to handle scroll events.
     */
    public interface ScrollListener {

        /**
         * Called when the list has been scrolled.
         *
         * @param dy The amount of vertical scroll.
         */
        void onScrolled(int dy);

        /**
         * Callback method used to notify that view with position {@code position} is in the
         * center of the screen.
         *
         * @param position The center position.
         */
        void onCenterChanged(int position);

        /**
         * Callback method used to notify that scroll vertically changed.
         *
         * @param centerOffset The distance of from the center of the list to the top of the current
         * adapter position.
         */
        @Deprecated
        void onCenterOffsetChanged(int centerOffset);

        /**
         * Callback method to be invoked when the list has changed state.
         *
         * @param scrollState The updated scroll state.
         */
        void onScrollStateChanged(int scrollState);
    }

    /**
     * Interface used to provide a callback with another class to handle center change events.
     */
    public interface CenterChangeListener {

        /**
         * Callback method used to notify that view with position {@code position} is in the
         * center of the screen.
         *
         * @param position The center position.
         */
        void onCenterChanged(int position);
    }

    /**
     * Interface that allows {@link WearableListView} to provide feedback about over scroll
     * events.
     */
    public interface OverScrollListener {
        /**
         * Called when the touch is released while the first item has been pulled down to the
         * middle of the list or further.
         */
        void onOverScroll();
    }

    public WearableListView(Context context) {
        this(context, null);
    }

    public WearableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WearableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setHasFixedSize(true);

        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setLayoutManager(new CenteringLayoutManager());

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && getChildCount() > 0) {
                    // Passing no event skips tap handling, so an idle list always snaps to its
                    // nearest item.
                    handleTouchRelease(null, newState); // force snap
                }

                for (ScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScrollStateChanged(newState);
                }
            }

            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
                dispatchScrolled(dy);
            }
        });

        final ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter currentAdapter = getAdapter();
        if (currentAdapter != null) {
            // The observer moves with the adapter, so an old adapter does not keep triggering
            // recenters.
            currentAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    /**
     * Returns the baseline position of the center item, or if no center item has been identified,
     * the baseline position of this view.
     *
     * @see View#getBaseline()
     */
    @Override
    public int getBaseline() {
        int baseline;

        if (getChildCount() == 0) {
            baseline = super.getBaseline();
        } else {
            final View centralView = getChildAt(getCentralItemIndex());
            baseline = centralView.getBaseline();
            // -1 means the central child has no baseline. Otherwise the child's baseline is offset
            // by the central slot's top, not by the child's current top.
            if (baseline == -1) {
                baseline = super.getBaseline();
            } else {
                baseline = getCentralViewTop() + baseline;
            }
        }
        return baseline;
    }

    /**
     * Returns {@code true} if the central item is the first item in the list AND the scroll state
     * is idle.
     */
    public boolean isAtFirstItem() {
        // An empty list counts as being at its first item.
        return getChildCount() == 0 ||
                ((getChildAdapterPosition(getChildAt(getCentralItemIndex())) == 0) &&
                        getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * If the layout manager or its state is in an unknown state, call this method to reset it.
     */
    public void resetLayoutManager() {
        setLayoutManager(new CenteringLayoutManager());
    }


    /**
     * If set to {@code true}, this view goes into greedy touch mode. Child views may intercept
     * touch events but the current {@link WearableListView} will try to intercept touch events
     * from other sibling views and parents, choosing to scroll if the dominant direction is
     * vertical and allowing other events to propagate if the dominant direction is horizontal.
     */
    private boolean greedyTouchMode;
    private float downX;
    private float downY;
    private float firstChildTopOnDown;

    /** Whether we can allow intercepting in the current gesture. */
    private boolean directionDecided;
    private boolean interceptAllowed;

    public void setGreedyTouchMode(boolean isEnabled) {
        greedyTouchMode = isEnabled;
    }

    public void setInitialOffset(int offset) {
        initialOffset = offset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        if (greedyTouchMode && getChildCount() > 0) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    firstChildTopOnDown = getChildCount() > 0 ? getChildAt(0).getTop() : 0;
                    interceptAllowed = true;
                    directionDecided = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (interceptAllowed) {
                        updateInterceptDirection(event);
                    }
                    break;
            }

            // While interception is allowed, ancestors are kept from taking the gesture. After a
            // horizontal move they may take it.
            getParent().requestDisallowInterceptTouchEvent(interceptAllowed);
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Checks to see if the intercept direction has been updated based on current movement,
     * and returns whether this view keeps the gesture from its parents.
     *
     * @param event Touch movement
     * @return Whether parent views are kept from intercepting
     */
    private boolean updateInterceptDirection(MotionEvent event) {
        if (!directionDecided) {
            float byX = Math.abs(downX - event.getX());
            float byY = Math.abs(downY - event.getY());
            // Compares squared distances, so the slop test needs no square root.
            if (byX * byX + byY * byY > mTouchSlop * mTouchSlop) {
                // Only a clearly horizontal move gives up the gesture. A tie counts as vertical.
                if (byX > byY) {
                    interceptAllowed = false;
                }
                directionDecided = true;
            }
        }

        return interceptAllowed;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // Read before super handles the event, so release handling sees the state the gesture ran
        // in.
        int incomingScrollState = getScrollState();
        boolean needHandle = super.onTouchEvent(event);

        if (getChildCount() > 0) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    handleTouchDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                    handleTouchRelease(event, incomingScrollState);
                    // A finished gesture lets the next one be a tap again.
                    tapEnabled = true;
                    // On release, ancestors may intercept touches again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once the finger moves past the slop on either axis, the press is cleared and
                    // the release is no longer treated as a tap.
                    if (Math.abs(touchDownX - (int) event.getX()) >= mTouchSlop ||
                            Math.abs(touchDownY - (int) event.getY()) >= mTouchSlop) {
                        clearPressedView();
                        tapEnabled = false;
                    }

                    // Since the child view below this may have consumed the down event, ensure
                    // that we get direction updates during scrolling.
                    needHandle |= updateInterceptDirection(event);
                    getParent().requestDisallowInterceptTouchEvent(interceptAllowed);

                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // A cancelled gesture lets the next one be a tap again.
                    tapEnabled = true;
                    break;
            }
        }
        return needHandle;
    }

    private void clearPressedView() {
        if (mPressedView != null) {
            mPressedView.setPressed(false);
            mPressedView = null;
        }
        final Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(pressRunnable);
        }
    }

    /**
     * Return whether or not the list will attempt to maximize the only item in the list. See the
     * documentation for {@link #setMaximizeSingleItem(boolean)} for details.
     */
    public boolean getMaximizeSingleItem() {
        return maximizeSingleItem;
    }

    /**
     * Set this to true to try to maximize single items. When in this mode, if the adapter contains
     * only one item, then instead of placing the item at the top of the list with blank space below
     * it, the one item will be zoomed to fill the full size of the {@link WearableListView}.
     */
    public void setMaximizeSingleItem(boolean maximize) {
        this.maximizeSingleItem = maximize;
    }

    private void dispatchScrolled(int dy) {
        for (ScrollListener scrollListener : scrollListeners) {
            scrollListener.onScrolled(dy);
        }

        updateCenterState(true);
    }

    public boolean isGestureNavigationEnabled() {
        return gestureNavigationEnabled;
    }

    public void setEnableGestureNavigation(boolean isEnabled) {
        gestureNavigationEnabled = isEnabled;
    }

    /**
     * Add a {@link ScrollListener} to the current list for handling scroll events.
     */
    public void addOnScrollListener(ScrollListener scrollListener) {
        scrollListeners.add(scrollListener);
    }

    /**
     * Remove a previously registered {@link ScrollListener}.
     */
    public void removeOnScrollListener(ScrollListener scrollListener) {
        scrollListeners.remove(scrollListener);
    }

    /**
     * Add a {@link CenterChangeListener} to the current list for handling center change events.
     */
    public void addOnCenterChangeListener(CenterChangeListener centerChangeListener) {
        centerChangeListeners.add(centerChangeListener);
    }

    /**
     * Remove a previously registered {@link CenterChangeListener}.
     */
    public void removeOnCenterChangeListener(CenterChangeListener centerChangeListener) {
        centerChangeListeners.remove(centerChangeListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Navigation keys scroll the list or click the central item.
        if (gestureNavigationEnabled) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_NAVIGATE_PREVIOUS:
                    // Key navigation flings at exactly the minimum velocity. That passes the
                    // velocity check, and if the distance rounds to zero it still moves one item.
                    fling(0, -mMinFlingVelocity);
                    return true;

                case KeyEvent.KEYCODE_NAVIGATE_NEXT:
                    fling(0, mMinFlingVelocity);
                    return true;

                case KeyEvent.KEYCODE_NAVIGATE_IN:
                    return clickCenterItem();

                case KeyEvent.KEYCODE_NAVIGATE_OUT:
                    return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private boolean clickCenterItem() {
        if (isEnabled() && getVisibility() == View.VISIBLE) {
            View view = getChildAt(getCentralItemIndex());
            ItemViewHolder viewHolder = getItemViewHolder(view);
            if (clickListener != null) {
                clickListener.onClick(viewHolder);
                return true;
            }
        }
        return false;
    }

    private boolean handleTouchTap(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        float touchY = event.getRawY();
        int centralIndex = getCentralItemIndex();
        View pressedView = getChildAt(centralIndex);
        ItemViewHolder viewHolder = getItemViewHolder(pressedView);

        computeCentralBounds(centralBounds);

        // The touch is compared in screen coordinates, which is why getRawY is paired with
        // getLocationOnScreen. The middle third clicks the central item. A tap above it or below
        // it moves the neighbouring item to the center.
        if (touchY > centralBounds[0] && touchY < centralBounds[1]) {
            if (clickListener != null) {
                clickListener.onClick(viewHolder);
            }
            return true;
        } else if (centralIndex > 0 && touchY <= centralBounds[0]) {
            animateCenterChange(centralIndex - 1, centralIndex);
            return true;
        } else if (centralIndex < getChildCount() - 1 && touchY >= centralBounds[1]) {
            animateCenterChange(centralIndex + 1, centralIndex);
            return true;
        } else if (centralIndex == 0 && touchY <= centralBounds[0] && clickListener != null) {
            clickListener.onTopRegionClick();
            return true;
        }

        return false;
    }

    /**
     * Create animation that makes view at newCenterIndex slide to the center. Other views will
     * move accordingly.
     */
    private void animateCenterChange(int newCenterIndex, int oldCenterIndex) {
        // Passing the same index for both is rejected.
        if (newCenterIndex == oldCenterIndex) {
            throw new IllegalArgumentException(
                    "newCenterIndex must be different from oldCenterIndex");
        }

        ArrayList<Animator> animators = new ArrayList<Animator>();
        View newCenterView = getChildAt(newCenterIndex);
        // This is how far the new center view must travel to reach the central slot. A view at top
        // 202 with a central top of 101 gives -101. The animator then runs 0 to 101, scrolling the
        // content up by 101.
        int offset = getCentralViewTop() - newCenterView.getTop();

        animateScroll(animators, offset, ANIMATION_DURATION);
    }

    /**
     * Make a scrolling animation including the provided animators, and animate to a designated
     * offset value.
     *
     * @param animators A list of other animators to play during the scroll. This helps keep the
     * animations synchronized.
     * @param offset The final scroll offset for the animation
     * @param duration The duration of the overall animation
     */
    private void animateScroll(List<Animator> animators, int offset, long duration) {
        animateScrollWithDelay(animators, offset, duration, 0);
    }

    private void animateScrollWithDelay(List<Animator> animators, int offset, long duration,
                                        long delay) {
        animateScrollWithListener(animators, offset, duration, delay, null);
    }

    private void animateScrollToOffset(int offset, long duration, long delay,
                                       Animator.AnimatorListener listener) {
        animateScrollWithListener(null, offset, duration, delay, listener);
    }

    private void animateScrollWithListener(List<Animator> animators, int offset, long duration,
                                           long delay, Animator.AnimatorListener listener) {
        // Only one animation may drive scrollVerticalOffset, so a running one is cancelled first.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        // The animator starts from 0, so the accumulated offset must restart at 0 to match.
        scrollVerticalOffset = 0;

        ObjectAnimator animator =
                ObjectAnimator.ofInt(this, scrollOffsetProperty, 0, -offset);

        if (animators != null) {
            animators.add(animator);
            final AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            currentAnimator = set;
        } else {
            currentAnimator = animator;
        }

        currentAnimator.setDuration(duration);

        if (listener != null) {
            currentAnimator.addListener(listener);
        }
        if (delay > 0) {
            currentAnimator.setStartDelay(delay);
        }
        currentAnimator.start();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {

        if (getChildCount() == 0) {
            return false;
        }

        int inputY = Math.abs(velocityY);

        int centralItemPosition = getChildPosition(getChildAt(getCentralItemIndex()));
        // At the first item flinging up, or at the last item flinging down, no target is computed.
        // The call goes to RecyclerView's own fling, and this happens before the minimum velocity
        // check.
        if ((centralItemPosition == 0 && velocityY < 0) ||
                (centralItemPosition == getAdapter().getItemCount() - 1 && velocityY > 0)) {
            return super.fling(velocityX, velocityY);
        }

        if (inputY < mMinFlingVelocity) {
            return false;
        }

        int clampedYVelocity =
                Math.max(Math.min(velocityY, mMaxFlingVelocity),
                        -mMaxFlingVelocity);

        if (mScroller == null) {
            mScroller = new Scroller(getContext(), null, true);
        }
        // The bounds are unlimited, so getFinalY is the full distance the velocity would travel.
        mScroller.fling(0, 0, 0, clampedYVelocity, Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE);

        int flingDistance = mScroller.getFinalY();
        // Converts the fling distance into a number of items using half the inner height, plus top
        // padding, as the step. With no padding, an inner height of 300 and a distance of 1200,
        // the step is 150 and the fling moves 8 items. The integer division truncates toward zero.
        int centerPosition = flingDistance / (getPaddingTop() + getAdjustedHeight() / 2);

        // A fling that passed the velocity check but covers less than one step still moves one
        // item in the fling's direction.
        if (centerPosition == 0) {
            centerPosition = (clampedYVelocity > 0) ? 1 : -1;
        }
        centerPosition = centerPosition + centralItemPosition;

        // Clamps the target to a valid adapter position, 0 to itemCount - 1.
        centerPosition = Math.max(0, Math.min(getAdapter().getItemCount() - 1, centerPosition));
        smoothScrollToPosition(centerPosition);
        return true;
    }

    public void smoothScrollToPositionWith(int position, SmoothScroller smoothScroller) {
        CenteringLayoutManager cm = (CenteringLayoutManager) getLayoutManager();
        cm.setSmoothScroller(smoothScroller);
        smoothScrollToPosition(position);
        // The custom scroller is used only for this call and is cleared right after
        // smoothScrollToPosition starts it.
        cm.clearSmoothScroller();
    }

    public ItemViewHolder getItemViewHolder(View view) {
        return (ItemViewHolder) super.getChildViewHolder(view);
    }

    /**
     * Individual list items of a {@link WearableListView} have some center / non-center animation
     * semantics. In particular, they will be animated towards a designated position (usually the
     * center line of the screen). {@link Centerable} is a simple interface that provides the
     * transformations necessary to move between center and non-center positions.
     */
    public interface Centerable {
        /** Called when a previously non-center position item is moved to center. */
        void animateToCenter(boolean animate);
        /** Called when a previously center position item is moved away from center. */
        void animateFromCenter(boolean animate);
    }

    /**
     * Convenience implementation of an {@link android.support.v7.widget.RecyclerView.ViewHolder} for
     * use in {@link WearableListView}.
     */
    public static class ItemViewHolder extends ViewHolder {

        public ItemViewHolder(View view) {
            super(view);
        }

        protected void setCentered(boolean centered, boolean animate) {
            if (itemView instanceof Centerable) {
                Centerable clv = (Centerable) itemView;
                if (centered) {
                    clv.animateToCenter(animate);
                } else {
                    clv.animateFromCenter(animate);
                }
            }
        }
    }

    /**
     * Adapter to be used with {@link WearableListView}. Requires that view holders extend
     * {@link ItemViewHolder} to work with the center / non-center transitions of the
     * {@link Centerable} views.
     */
    public static abstract class ItemAdapter extends Adapter<ItemViewHolder> {
    }

    private void updateCenterState(boolean animate) {
        final CenteringLayoutManager centeringLayoutManager =
                (CenteringLayoutManager) getLayoutManager();
        final int childCount = centeringLayoutManager.getChildCount();
        if (childCount == 0) {
            return;
        }
        // Every child gets its centered flag on each pass. Listeners hear only when the central
        // adapter position changes.
        final int newCenteredIndex = centeringLayoutManager.getCentralItemIndex();

        for (int i = 0 ; i < childCount ; ++i) {
            final ItemViewHolder holder =
                    (ItemViewHolder) getItemViewHolder(centeringLayoutManager.getChildAt(i));

            holder.setCentered(i == newCenteredIndex, animate);
        }

        final View centerView = getChildAt(newCenteredIndex);
        final int centerPosition = getItemViewHolder(centerView).getPosition();

        if (centerPosition != lastCenterPosition) {
            for (ScrollListener scrollListener : scrollListeners) {
                scrollListener.onCenterChanged(centerPosition);
            }
            for (CenterChangeListener centerChangeListener : centerChangeListeners) {
                centerChangeListener.onCenterChanged(centerPosition);
            }
            // This starts at 0, so a first center at position 0 produces no change event.
            lastCenterPosition = centerPosition;
        }
    }

    /**
     * Handles whether click events on item holders have a valid callback location. The valid click
     * region consists of the central item and the empty area above central item if it exists.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    /**
     * Returns the index of the item that is closest to the center.
     */
    private int getCentralItemIndex() {
        int count = getChildCount();

        int minOffset = Integer.MAX_VALUE;
        int position = -1;
        // Both centers are in the parent's coordinates, which is why getTop() is added to each
        // child's center. On a tie the upper child wins because the comparison is strict. With no
        // children this throws.
        int listCenterY = getViewCenterY(this);
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            int centerY = getViewCenterY(view) + getTop();
            int offset = Math.abs(listCenterY - centerY);

            if (offset < minOffset) {
                minOffset = offset;
                position = i;
            }
        }

        if (position == -1) {
            throw new IllegalStateException("Can't find central view.");
        }
        return position;
    }

    private static int getViewCenterY(View vg) {
        // The vertical center of the content area, excluding padding, in the coordinates of the
        // view's parent.
        return vg.getTop() + vg.getPaddingTop() + getViewInnerHeight(vg) / 2;
    }

    private void handleTouchRelease(MotionEvent event, int state) {
        // A null event, as in the idle-state snap, always skips the tap path. Only an idle list
        // snaps or reports overscroll.
        if (tapEnabled && event != null && handleTouchTap(event)) {
            final Handler handler = getHandler();
            if (handler != null) {
                // The pressed state stays visible for one tap timeout after release.
                handler.postDelayed(resetPressRunnable, ViewConfiguration.getTapTimeout());
            }
        } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (shouldOverScroll()) {
                overScrollListener.onOverScroll();
            } else {
                centerOnCurrentItem();
            }
        }

    }

    private boolean shouldOverScroll() {
        final int childCount = getChildCount();
        // An overscroll needs the gesture to start with the first child at or above the central
        // slot, and the first child to be pulled down to mid-height or lower now.
        return childCount > 0 && firstChildTopOnDown <= getCentralViewTop() &&
                getChildAt(0).getTop() >= getTopViewMaxTop() && overScrollListener != null;
    }

    private int getTopViewMaxTop() {
        return getHeight() / 2;
    }

    /** The height of list items. */
    private int getItemHeight() {
        // Three slots share the inner height, and the extra pixel makes them cover at least all of
        // it. An inner height of 300 gives 101 per item, and 3 × 101 = 303.
        return 1 + getAdjustedHeight() / VISIBLE_ITEM_COUNT;
    }

    public int getCentralViewTop() {
        // This is the top of the middle one of the three slots, one item height below the top
        // padding.
        return getPaddingTop() + getItemHeight();
    }

    /**
     * Computes the offset of the item closest to the center from the central position.
     */
    public void centerOnCurrentItem() {
        View view = getChildAt(getCentralItemIndex());
        int currentCenterOffset = view.getTop();
        int centerOffset = getCentralViewTop() - currentCenterOffset;
    }

    /**
     * Computes the offset of the first item from the central position, accounting for the
     * initial offset of the list.
     */
    public void adjustCenterOffset(final Runnable r) {
        View view = getChildAt(0);
        final int currentCenterOffset = view.getTop();
        final int centerOffset = getCentralViewTop() + initialOffset - currentCenterOffset;
    }

    /** The {@link MotionEvent} X-coordinate location of the most recent {@code ACTION_DOWN}. */
    private int touchDownX;

    /** The {@link MotionEvent} Y-coordinate location of the most recent {@code ACTION_DOWN}. */
    private int touchDownY;

    private void handleTouchDown(MotionEvent event) {
        if (!tapEnabled) {
            return;
        }

        touchDownX = (int) event.getX();
        touchDownY = (int) event.getY();
        final float touchY = event.getRawY();
        computeCentralBounds(centralBounds);

        // Only Centerable central views get the delayed pressed state.
        if (touchY > centralBounds[0] && touchY < centralBounds[1] &&
                getChildAt(getCentralItemIndex()) instanceof Centerable) {
            final Handler handler = getHandler();
            if (handler != null) {
                handler.removeCallbacks(resetPressRunnable);
                // A pending reset from the previous tap is dropped, so it cannot clear the new
                // press.
                handler.postDelayed(pressRunnable, ViewConfiguration.getTapTimeout());
            }
        }
    }

    private class CenterOffsetProperty extends Property<WearableListView, Integer> {
        public CenterOffsetProperty() {
            // The animator sets the offset through this property by name.
            super(Integer.class, "scrollVertically");
        }

        @Override
        public Integer get(WearableListView object) {
            return getScrollOffset(object);
        }

        @Override
        public void set(WearableListView object, Integer value) {
            setScrollOffset(object, value);
        }

        public Integer getScrollOffset(WearableListView object) {
            return object.scrollVerticalOffset;
        }

        public void setScrollOffset(WearableListView object, Integer value) {
            object.setScrollVertically(value);
        }
    }

    private void setScrollVertically(int offset) {
        // The animator supplies an absolute offset. Only the change since the last frame is
        // scrolled.
        int dy = offset - scrollVerticalOffset;
        scrollBy(0, dy);
        scrollVerticalOffset = offset;
    }

    private int getAdjustedHeight() {
        return getViewInnerHeight(this);
    }

    private static int getViewInnerHeight(View vg) {
        return vg.getHeight() - vg.getPaddingBottom() - vg.getPaddingTop();
    }

    /** Computes the on-screen vertical bounds of the central tap region. */
    private void computeCentralBounds(float[] ref) {
        int[] location = locationBuffer;
        // Both entries are reset before the screen location is written into the reused buffer.
        locationBuffer[1] = locationBuffer[0] = 0;
        getLocationOnScreen(location);
        int top = location[1];
        // Bounds in screen pixels. For a list top of 50 and a height of 300, this gives 149 and
        // 251.
        ref[0] = top + getHeight() * TOP_BOUNDARY_FRACTION;
        ref[1] = top + getHeight() * (BOTTOM_BOUNDARY_FRACTION);
    }

    private class CenteringLayoutManager extends LayoutManager {
        private int firstItemPosition;
        private boolean pendingCenterAdjust;
        private int centerOffset;
        private boolean adjustToCenter = true;
        private boolean singleItemMode = false;

        private SmoothScroller mSmoothScroller;
        private SmoothScroller centeringScroller;

        /**
         * Returns the index of the item that is closest to the center.
         */
        private int getCentralItemIndex() {
            int count = getChildCount();

            int minOffset = Integer.MAX_VALUE;
            int position = -1;
            int listCenterY = getViewCenterY(WearableListView.this);
            for (int i = 0; i < count; i++) {
                View view = WearableListView.this.getLayoutManager().getChildAt(i);
                int centerY = getViewCenterY(view) + WearableListView.this.getTop();
                int offset = Math.abs(listCenterY - centerY);

                if (offset < minOffset) {
                    minOffset = offset;
                    position = i;
                }
            }

            if (position == -1) {
                throw new IllegalStateException("Can't find central view.");
            }
            return position;
        }

        @Override
        public void onAdapterChanged(Adapter oldAdapter, Adapter newAdapter) {
            // Views from the old adapter are all dropped, so none of them is reused for the new
            // one.
            removeAllViews();
        }

        @Override
        public void onLayoutChildren(final Recycler recycler, final State state) {
            final int scrollBottom = getHeight() - getPaddingBottom();
            int top = getCentralViewTop() + initialOffset;

            if (adjustToCenter && getChildCount() > 0) {
                int centralIndex = getCentralItemIndex();

                int position = getPosition(getChildAt(centralIndex));

                if (position == -1) {
                    // If we were unable to get the central view position (likely due to the central
                    // view being removed during the adapter change, then search upwards and then
                    // downwards for the nearest item that still has a view.
                    final int childCount = getChildCount();
                    // Searches outward from the central index, checking below before above at each
                    // distance. At i = 0 the same child is checked twice. getChildAt returns null
                    // for indexes out of range, so both directions are checked for null.
                    for (int i = 0; centralIndex + i < childCount || centralIndex - i >= 0; i++) {
                        View child = getChildAt(centralIndex + i);
                        if (child != null) {
                            position = getPosition(child);
                            if (position != -1) {
                                centralIndex += i;
                                break;
                            }
                        }
                        child = getChildAt(centralIndex - i);
                        if (child != null) {
                            position = getPosition(child);
                            if (position != -1) {
                                centralIndex -= i;
                                break;
                            }
                        }
                    }
                }

                if (position == -1) {
                    top = getChildAt(0).getTop();

                    // No child has a position; ensure that the first position points to
                    // existing content.
                    final int numItems = state.getItemCount();
                    // The first position is lowered until it points at an existing item, or until
                    // it reaches 0 when the adapter is empty.
                    while (firstItemPosition >= numItems && firstItemPosition > 0) {
                        --firstItemPosition;
                    }
                } else {
                    if (!singleItemMode) {
                        // Find where we need to be to center the centralIndex child.
                        top = getChildAt(centralIndex).getTop();
                    }

                    // Continue to add children above as long as we have remaining height.
                    while (top > getPaddingTop() && position > 0) {
                        // Move top, add current position.
                        top -= getItemHeight();
                        position--;
                    }
                    // If we went too far high because the top item isn't enough to fill the screen
                    // even if centered, then use the top position if that is > 0, or the current
                    // top otherwise.
                    if (position == 0 && top > getCentralViewTop()) {
                        top = getCentralViewTop();
                    }
                    firstItemPosition = position;
                }
            } else if (pendingCenterAdjust) {
                // After scrollToPosition(p) with p > 0, firstItemPosition is p - 1 and it is
                // placed one item above the central slot, so p lands in the central slot. With no
                // padding and an item height of 101, p - 1 spans 0..101 and p spans 101..202.
                top = getCentralViewTop() - getItemHeight();
            }

            layoutChildrenInRange(recycler, state, scrollBottom, top);

            if (getChildCount() == 0) {
                // An empty layout reports an offset of 0.
                notifyCenterOffsetChanged(0);
            } else {
                // Set offset of center relative to item.
                View centerChild = getChildAt(getCentralItemIndex());
                int childTop = centerChild.getTop();
                int offset = childTop - getCentralViewTop();
                // The center offset is the distance scrolled from position 0. It is item position
                // × item height plus how far the central child sits from the central slot.
                int centerOffset = getPosition(centerChild) * getItemHeight() + offset;
                notifyCenterOffsetChanged(centerOffset);
            }

            // Reset the flags since onLayoutChildren is also called for reasons other than
            // adapter changes.
            adjustToCenter = true;
            // Cleared here so the next layout, whatever triggers it, centers normally unless
            // scrollToPosition sets these flags again.
            pendingCenterAdjust = false;
        }

        private void layoutChildrenInRange(final Recycler recycler, final State state,
                                           final int scrollBottom, int top) {
            detachAndScrapAttachedViews(recycler);

            // Only a single-item adapter with maximizeSingleItem set uses the full-size layout.
            // singleItemMode then turns off vertical scrolling.
            if (WearableListView.this.maximizeSingleItem && state.getItemCount() == 1) {
                layoutSingleItem(recycler, scrollBottom);
                singleItemMode = true;
            } else {
                layoutItemsDownward(recycler, state, scrollBottom, top);
                singleItemMode = false;
            }

            if (getChildCount() > 0) {
                // Posted rather than run now, so the centered state is applied after this layout
                // pass finishes.
                WearableListView.this.post(updateCenterRunnable);
            }
        }

        private void layoutSingleItem(final Recycler recycler, final int scrollBottom) {
            final int right = getWidth() - getPaddingRight();
            View child = recycler.getViewForPosition(getFirstItemPosition());
            addView(child, 0);
            measureFullChild(child);
            child.layout(getPaddingLeft(), getPaddingTop(), right, scrollBottom);
        }

        private void layoutItemsDownward(final Recycler recycler, final State state,
                                         final int scrollBottom, int top) {
            final int left = getPaddingLeft();
            final int right = getWidth() - getPaddingRight();

            final int numItems = state.getItemCount();
            // Adds items downward until the adapter runs out or the next top reaches the bottom
            // padding edge.
            for (int i = 0; getFirstItemPosition() + i < numItems && top < scrollBottom; i++) {
                final View view = recycler.getViewForPosition(getFirstItemPosition() + i);
                addView(view, i);
                measureItem(view);
                final int bottom = top + getItemHeight();
                view.layout(left, top, right, bottom);
                top = bottom;
            }
        }

        private void notifyCenterOffsetChanged(int centerOffset) {
            this.centerOffset = centerOffset;
            for (ScrollListener scrollListener : scrollListeners) {
                scrollListener.onCenterOffsetChanged(this.centerOffset);
            }
        }

        private void measureChild(View child, int heightSpec) {
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            final int horizontalPadding = getPaddingLeft() + getPaddingRight();
            final int horizontalMargin = lp.leftMargin + lp.rightMargin;
            final int verticalMargin = lp.topMargin + lp.bottomMargin;
            final int widthSpec = getChildMeasureSpec(getWidth(),
                    horizontalPadding + horizontalMargin, lp.width,
                    canScrollHorizontally());
            final int heightSpec2 = getChildMeasureSpec(getHeight(),
                    getPaddingTop() + getPaddingBottom() + verticalMargin, heightSpec,
                    canScrollVertically());
            child.measure(widthSpec, heightSpec2);
        }

        private void measureItem(View child) {
            // This height is passed as the child dimension, so getChildMeasureSpec makes it exact:
            // one third of the full height, padding included, plus one.
            measureChild(child, (int) (getHeight() / 3.f + 1));
        }

        private void measureFullChild(View child) {
            measureChild(child, getHeight());
        }

        @Override
        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean canScrollVertically() {
            // Disable vertical scrolling if there is only one item in single item mode.
            return !(getItemCount() == 1 && singleItemMode);
        }

        @Override
        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            int delta = 0;
            if (getChildCount() == 0) {
                return delta;
            }

            final int left = getPaddingLeft();
            final int right = getWidth() - getPaddingRight();

            if (dy < 0) {
                // We're scrolling backwards. Keep bringing in views as long as we need to,
                // and adjust the firstPosition to reflect our new state.
                while (delta > dy) {
                    final View firstView = getChildAt(0);
                    if (getFirstItemPosition() > 0) {
                        // Pans only as far as the first view's hidden part above the top edge.
                        // Then it adds the previous item directly above and repeats until dy is
                        // used up.
                        final int amountToPan = Math.min(delta - dy,
                                Math.max(-firstView.getTop(), 0));
                        delta -= amountToPan;
                        offsetChildrenVertical(amountToPan);

                        // Now bring in views above as long as we need to.
                        if (getFirstItemPosition() > 0 && delta > dy) {
                            --firstItemPosition;
                            View view = recycler.getViewForPosition(getFirstItemPosition());
                            addView(view, 0);
                            measureItem(view);
                            final int bottom = firstView.getTop();
                            final int childTop = bottom - getItemHeight();
                            view.layout(left, childTop, right, bottom);
                        } else {
                            break;
                        }
                    } else {
                        pendingCenterAdjust = false;
                        // At the first item, the list may be pulled down at most to this top.
                        final int maxTop = overScrollListener != null
                                ? getHeight() : getTopViewMaxTop();
                        final int amountToPan = Math.min(-dy + delta,
                                maxTop - firstView.getTop());
                        delta -= amountToPan;
                        offsetChildrenVertical(amountToPan);
                        break;
                    }
                }
            } else if (dy > 0) {
                final int availableSpace = getHeight();

                while (delta < dy) {
                    final View lastView = getChildAt(getChildCount() - 1);
                    // True while some adapter items still lie beyond the attached children.
                    if (state.getItemCount() > (firstItemPosition + getChildCount())) {
                        final int amountToPan = -Math.min(dy - delta,
                                Math.max(lastView.getBottom() - availableSpace, 0));
                        delta -= amountToPan;
                        offsetChildrenVertical(amountToPan);

                        if (delta < dy) {
                            final int nextPosition = firstItemPosition + getChildCount();
                            View view = recycler.getViewForPosition(nextPosition);
                            final int top = getChildAt(getChildCount() - 1).getBottom();
                            addView(view);
                            measureItem(view);
                            final int bottom = top + getItemHeight();
                            view.layout(left, top, right, bottom);
                        } else {
                            break;
                        }
                    } else {
                        // At the last item, the list may be pulled up until its bottom reaches
                        // the middle.
                        final int amountToPan = Math.max(-dy + delta,
                                getHeight() / 2 - lastView.getBottom());
                        delta -= amountToPan;
                        offsetChildrenVertical(amountToPan);
                        break;
                    }
                }
            }

            // Clean up views no longer onscreen.
            removeOffscreenViews(recycler);

            // Manage new centering state and bounds
            notifyCenterOffsetChanged(centerOffset + delta);

            // The returned delta may be smaller than dy. That tells RecyclerView the scroll hit an
            // end.
            return delta;
        }

        @Override
        public void scrollToPosition(int position) {
            adjustToCenter = false;
            // A positive target is laid out with its predecessor first and the center adjustment
            // pending. Position 0 is laid out at the central slot directly.
            if (position > 0) {
                firstItemPosition = position - 1;
                pendingCenterAdjust = true;
            } else {
                firstItemPosition = position;
                pendingCenterAdjust = false;
            }
            requestLayout();
        }

        public void setSmoothScroller(SmoothScroller smoothScroller) {
            this.mSmoothScroller = smoothScroller;
        }

        public void clearSmoothScroller() {
            this.mSmoothScroller = null;
        }

        public SmoothScroller getOrCreateSmoothScroller(RecyclerView rv) {
            if (centeringScroller == null) {
                // Created once, then reused for every smooth scroll that has no custom scroller.
                centeringScroller = new CenteringSmoothScroller(rv.getContext(), this);
            }
            return centeringScroller;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {

            SmoothScroller smoothScroller = mSmoothScroller;
            if (smoothScroller == null) {
                smoothScroller = getOrCreateSmoothScroller(recyclerView);
            }
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        private void removeOffscreenViews(Recycler recycler) {
            final int childCount = getChildCount();
            final int width = getWidth();
            final int height = getHeight();

            boolean found = false;
            int first = 0;
            int last = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                // Keeps one unbroken run of children, from the first to the last that is on screen
                // or focused. Children between them stay attached even if they are off screen.
                if (child.hasFocus()
                        || (child.getRight() >= 0 && child.getLeft() <= width &&
                        child.getBottom() >= 0 && child.getTop() <= height)) {
                    if (!found) {
                        first = i;
                        found = true;
                    }
                    last = i;
                }
            }

            for (int i = childCount - 1; i > last; i--) {
                removeAndRecycleViewAt(i, recycler);
            }
            for (int i = first - 1; i >= 0; i--) {
                removeAndRecycleViewAt(i, recycler);
            }

            // With no children left, layout restarts from position 0.
            if (getChildCount() == 0) {
                firstItemPosition = 0;
            } else if (first > 0) {
                pendingCenterAdjust = true;
                firstItemPosition += first;
            }
        }

        public int getFirstItemPosition() {
            return firstItemPosition;
        }
    }

    private static class CenteringSmoothScroller extends LinearSmoothScroller {

        private static final float MILLISECONDS_PER_INCH = 100.f;
        private final CenteringLayoutManager layoutManager;

        public CenteringSmoothScroller(Context context, CenteringLayoutManager layoutManager) {
            super(context);
            this.layoutManager = layoutManager;
        }


        @Override
        protected void onStart() {
            super.onStart();
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Turns milliseconds per inch into milliseconds per pixel. At 320 dpi each pixel takes
            // 100 / 320 = 0.3125 ms.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // Returns the shift that puts the view's midpoint on the box's midpoint, ignoring
            // snapPreference. For a box of 0..300 and a view at 200..300 this gives 150 - 250 =
            // -100.
            return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Targets before the first attached position scroll toward the top, and everything
            // else scrolls toward the bottom.
            if (targetPosition < layoutManager.getFirstItemPosition()) {
                return new PointF(0, -1f);
            } else {
                return new PointF(0, 1f);
            }
        }
    }
}
