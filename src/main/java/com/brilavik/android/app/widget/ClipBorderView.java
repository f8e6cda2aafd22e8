/*
 * Draws a dimmed overlay with a clear rectangle of fixed height-to-width ratio outlined by a
 * border. When clipping is enabled, it also draws thick corner marks and lets the user drag the
 * rectangle. onMeasure sizes the rectangle to the view width minus twice the horizontal padding
 * and centres it vertically. onTouchEvent moves it while keeping it inside the view, and the
 * getVisible methods report its current position and size in view pixels.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.brilavik.android.app.R;

/**
 * 带裁剪边框、可拖动的View
 */
public class ClipBorderView extends View {

    /**
     * In dp; init converts it to pixels using the display density.
     */
    private static final int DEFAULT_PADDING = 20;

    /**
     * 裁剪框距离屏幕边距
     */
    private int mHorizontalPadding = DEFAULT_PADDING;

    /**
     * 矩形边框的颜色
     */
    private int mBorderColor = Color.parseColor("#FFFFFF");

    /**
     * 矩形边框的宽度
     */
    private int mBorderWidth = 1;

    /**
     * 矩形高宽比 (高/宽)
     */
    private float mAspectRatio;
    /**
     * Turns on the corner marks and dragging; set from attribute index 0 or through setbClipFlag.
     */
    private boolean mClipEnabled;
    /**
     * Minimum movement per event, in pixels, before the rectangle follows the finger. It is never
     * assigned here, so it stays 0 and any nonzero movement counts.
     */
    private int mTouchSlop;

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * Rect 代表View上的一小块，高宽比为 mAspectRatio
     */
    private Rect mVisibleRect;

    /**
     * Last touch position, used to turn each move event into a delta from the previous event.
     */
    private int mLastTouchX;
    private int mLastTouchY;

    // 一外部可见的View宽高
    private int mVisibleInnerWidth;
    /**
     * Rectangle height, derived in onMeasure as inner width × mAspectRatio.
     */
    private int mVisibleInnerHeight;
    /**
     * Vertically centred top from the last measure; setbClipFlag moves the rectangle back here.
     */
    private int mVisibleTop;

    public ClipBorderView(Context context) {
        super(context);
        init(context, null);
    }

    public ClipBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClipBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {

        // 默认根据屏幕密度设置边框宽度
        mBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getResources().getDisplayMetrics());

        // 默认根据屏幕密度设置左右边距
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_PADDING, getResources().getDisplayMetrics());

        // 默认为 3:4
        mAspectRatio = 3 / (float) 4;

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    com.brilavik.android.app.R.styleable.ClipBorderView);

            if (array != null) {
                // Attribute indices: 2 is the padding in pixels (truncated to int), 0 is the clip
                // flag, and 1 is the ratio, which falls back to 3/4.
                mHorizontalPadding = (int) array.getDimension(2, mHorizontalPadding);

                mClipEnabled = array.getBoolean(0, false);

                float ratio = array.getFloat(1, mAspectRatio);
                mAspectRatio = ratio;
                array.recycle();
            }
        }

        final ViewConfiguration vc = ViewConfiguration.get(context);
        vc.getScaledDoubleTapSlop();

        mVisibleRect = new Rect();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, width 1080 and padding 60 give an inner width of 960; ratio 0.75 gives a
        // height of 720; view height 1920 gives a top of (1920 - 720) / 2 = 600, so the rectangle
        // is (60, 600, 1020, 1320). Every measure pass resets the rectangle to this centred
        // position, which discards any drag.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 计算外部可见的宽度(去除左右边距)
        mVisibleInnerWidth = getMeasuredWidth() - mHorizontalPadding * 2;

        //noinspection SuspiciousNameCombination
        mVisibleInnerHeight = (int) (mVisibleInnerWidth * mAspectRatio);

        mVisibleTop = (getMeasuredHeight() - mVisibleInnerHeight) / 2;
        mVisibleRect.left = mHorizontalPadding;
        mVisibleRect.top = mVisibleTop;
        mVisibleRect.right = mVisibleRect.left + mVisibleInnerWidth;
        mVisibleRect.bottom = mVisibleRect.top + mVisibleInnerHeight;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //region 画四周阴影

        mPaint.setColor(Color.parseColor("#99000000"));
        mPaint.setStyle(Paint.Style.FILL);

        // Four strips cover everything outside the rectangle without overlapping: the left and
        // right strips run full height, and the top and bottom strips span only the rectangle's
        // width.
        canvas.drawRect(0, 0, mVisibleRect.left, getHeight(), mPaint);
        canvas.drawRect(mVisibleRect.right, 0, getWidth(), getHeight(), mPaint);
        canvas.drawRect(mVisibleRect.left, 0, mVisibleRect.right, mVisibleRect.top, mPaint);
        canvas.drawRect(mVisibleRect.left, mVisibleRect.bottom, mVisibleRect.right, getHeight(),
                mPaint);

        //endregion

        //region 画矩形框

        mPaint.setColor(mBorderColor);
        // The stroke is centred on the rectangle's edges, so half the border width falls inside
        // the clear area.
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setStyle(Paint.Style.STROKE);

        canvas.drawRect(mVisibleRect.left, mVisibleRect.top, mVisibleRect.right, mVisibleRect.bottom,
                mPaint);

        //endregion

        if (mClipEnabled) {

            //region 四角长线

            final int bwd = mBorderWidth * 2;

            //边框的的一般宽度，用户修正线条的位置
            final int halfBwd = bwd / 2;

            //线条的长度
            int lineLen = mBorderWidth * 20;

            // Corner marks use twice the border width, and the halfBwd offsets push each thick
            // line outward so it sits along the outside of the border. For example, a 3 px border
            // gives 6 px strokes and 60 px long marks.
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(bwd);
            mPaint.setStyle(Paint.Style.FILL);

            //region 1.左上

            canvas.drawLine(mVisibleRect.left - bwd,
                    mVisibleRect.top - halfBwd,
                    mVisibleRect.left - bwd + lineLen,
                    mVisibleRect.top - halfBwd,
                    mPaint);

            // Vertical arm of the top-left corner; each corner pairs one horizontal arm with one
            // vertical arm.
            canvas.drawLine(mVisibleRect.left - halfBwd,
                    mVisibleRect.top - bwd,
                    mVisibleRect.left - halfBwd,
                    mVisibleRect.top - halfBwd + lineLen,
                    mPaint);

            //endregion

            //region 2.右上

            canvas.drawLine(mVisibleRect.right + bwd,
                    mVisibleRect.top - halfBwd,
                    mVisibleRect.right + bwd - lineLen,
                    mVisibleRect.top - halfBwd,
                    mPaint);

            canvas.drawLine(mVisibleRect.right + halfBwd,
                    mVisibleRect.top,
                    mVisibleRect.right + halfBwd,
                    mVisibleRect.top + lineLen,
                    mPaint);

            //endregion

            //region 3.左下

            canvas.drawLine(mVisibleRect.left - bwd,
                    mVisibleRect.bottom + halfBwd,
                    mVisibleRect.left - bwd + lineLen,
                    mVisibleRect.bottom + halfBwd,
                    mPaint);

            canvas.drawLine(mVisibleRect.left - halfBwd,
                    mVisibleRect.bottom,
                    mVisibleRect.left - halfBwd,
                    mVisibleRect.bottom - lineLen,
                    mPaint);

            //endregion

            //region 4.右下

            canvas.drawLine(mVisibleRect.right + halfBwd,
                    mVisibleRect.bottom + bwd,
                    mVisibleRect.right + halfBwd,
                    mVisibleRect.bottom + bwd - lineLen,
                    mPaint);

            canvas.drawLine(mVisibleRect.right,
                    mVisibleRect.bottom + halfBwd,
                    mVisibleRect.right - lineLen,
                    mVisibleRect.bottom + halfBwd,
                    mPaint);

            //endregion

            //endregion

        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With clipping off, every event goes straight to View. An ACTION_DOWN inside the
        // rectangle returns true so this view keeps receiving the gesture's move events. A down
        // outside it falls through to View's own handling, which decides whether later events
        // arrive.
        final int action = event.getActionMasked();

        final int x = (int) event.getX();
        final int y = (int) event.getY();

        if (!mClipEnabled) {
            return super.onTouchEvent(event);
        }

        switch (action) {

            case MotionEvent.ACTION_DOWN: {
                mLastTouchX = x;
                mLastTouchY = y;

                if (mVisibleRect.left < x && mVisibleRect.top < y && x < mVisibleRect.right &&
                        y < mVisibleRect.bottom) {
                    return true;
                }
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                // The last position is updated on every move, even outside the rectangle, so each
                // delta is measured only from the previous event.
                final int deltaX = x - mLastTouchX;
                final int deltaY = y - mLastTouchY;
                mLastTouchX = x;
                mLastTouchY = y;

                // A move is applied only while the finger is inside the rectangle, so a drag that
                // slips out of it stops moving it.
                if (mVisibleRect.left < x && mVisibleRect.top < y && x < mVisibleRect.right &&
                        y < mVisibleRect.bottom) {

                    if (Math.abs(deltaX) > mTouchSlop) {
                        mVisibleRect.left += deltaX;
                    }

                    if (Math.abs(deltaY) > mTouchSlop) {
                        mVisibleRect.top += deltaY;
                    }

                    // Left and top are clamped to 0 first, then pulled back so the right and
                    // bottom edges stay within the view. For example, with view width 1080, inner
                    // width 960 and left 150, 150 + 960 > 1080, so left becomes 120.
                    if (mVisibleRect.left < 0) {
                        mVisibleRect.left = 0;
                    }

                    if (mVisibleRect.top < 0) {
                        mVisibleRect.top = 0;
                    }

                    if (mVisibleRect.left + mVisibleInnerWidth > getWidth()) {
                        mVisibleRect.left = getWidth() - mVisibleInnerWidth;
                    }

                    if (mVisibleRect.top + mVisibleInnerHeight > getHeight()) {
                        mVisibleRect.top = getHeight() - mVisibleInnerHeight;
                    }

                    // Right and bottom are rebuilt from the fixed inner size, so the rectangle
                    // keeps its size and ratio while it moves.
                    mVisibleRect.right = mVisibleRect.left + mVisibleInnerWidth;
                    mVisibleRect.bottom = mVisibleRect.top + mVisibleInnerHeight;

                    invalidate();
                }
            }
            break;

            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Besides setting the flag, this moves the rectangle back to the centred position from the
     * last onMeasure, which discards any drag.
     */
    public void setbClipFlag(boolean aClipFlag) {
        mClipEnabled = aClipFlag;
        mVisibleRect.left = mHorizontalPadding;
        mVisibleRect.top = mVisibleTop;
        mVisibleRect.right = mVisibleRect.left + mVisibleInnerWidth;
        mVisibleRect.bottom = mVisibleRect.top + mVisibleInnerHeight;
        invalidate();
    }


    /**
     * Takes effect only at the next onMeasure; no layout or redraw is requested here.
     */
    public void setHorizontalPadding(int value) {
        mHorizontalPadding = value;
    }

    /**
     * Position and size are in pixels relative to this view's top-left corner.
     */
    public int getVisibleX() {
        return mVisibleRect.left;
    }

    public int getVisibleY() {
        return mVisibleRect.top;
    }

    public int getVisibleWidth() {
        return mVisibleRect.width();
    }

    public int getVisibleHeight() {
        return mVisibleRect.height();
    }
}
