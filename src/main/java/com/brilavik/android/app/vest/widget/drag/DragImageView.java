/*
 * A draggable image view: it follows the finger across the full screen width, and vertically it
 * moves only upward from where it was laid out, then snaps to the left or right screen edge on
 * release. ACTION_DOWN records the raw touch point and the current translation. ACTION_MOVE moves
 * the view by the finger's travel and clamps the result. ACTION_UP starts the snap animation and
 * reports a click if neither axis moved past the touch slop. onSizeChanged caches the screen
 * position that the vertical limit depends on.
 */
package com.brilavik.android.app.vest.widget.drag;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;

/**
 * 可拖动的ImageView
 */
public class DragImageView extends AppCompatImageView {

    /**
     * Screen position, refreshed on each size change; only the top, location[1], is read, for the
     * upper vertical limit.
     */
    private int[] location = new int[2];
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private ClickListener clickListener;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getLocationOnScreen(location);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTranslationX = this.getTranslationX();
                startTranslationY = this.getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Translation is the finger's travel since ACTION_DOWN plus the translation at
                // that time, clamped to [0, screenWidth - width]; for example, a 1080 px screen
                // and a 120 px view give [0, 960].
                if (event.getRawX() - downRawX + startTranslationX < 0) {
                    setTranslationX(0);
                } else if (event.getRawX() - downRawX + startTranslationX > getScreenWidth() - getWidth()) {
                    setTranslationX(getScreenWidth() - getWidth());
                } else {
                    setTranslationX(event.getRawX() - downRawX + startTranslationX);
                }
                // Clamped to [height/2 - top, 0], so the view never goes below its laid-out spot;
                // with top 1000 and height 100 the minimum is -950, which leaves the top edge at
                // 50 px on screen.
                if (event.getRawY() - downRawY + startTranslationY < getHeight() / 2 - location[1]) {
                    setTranslationY(getHeight() / 2 - location[1]);
                } else if (event.getRawY() - downRawY + startTranslationY > 0) {
                    setTranslationY(0);
                } else {
                    setTranslationY(event.getRawY() - downRawY + startTranslationY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // getX is left plus translationX, so the left edge decides the side, not the
                // centre.
                if (this.getX() < getScreenWidth() / 2) {
                    animate().translationX(0).setInterpolator(new AccelerateInterpolator()).start();
                } else {
                    animate().translationX(getScreenWidth() - getWidth()).setInterpolator(new AccelerateInterpolator()).start();
                }
                // Both horizontal and vertical travel are measured here. getTranslationX still holds the last
                // ACTION_MOVE value because the snap animation has only just started.
                if (Math.abs(getTranslationX() - startTranslationX) < ViewConfiguration.getTouchSlop()
                        && Math.abs(getTranslationY() - startTranslationY) < ViewConfiguration.getTouchSlop()
                        && clickListener != null) {
                    clickListener.onClick(this);
                }
                break;
        }
        return true;
    }

    private int getScreenWidth() {
        return this.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A ClickListener argument resolves to this overload; a plain View.OnClickListener goes to
     * View's version, which this view's touch handling never fires.
     */
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener extends View.OnClickListener {
    }

}
