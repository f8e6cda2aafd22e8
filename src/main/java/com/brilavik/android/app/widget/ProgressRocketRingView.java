/*
 * Draws a semicircular gauge: a faint outer arc, segmented inner ticks with end caps, an optional
 * ring around a white disc, an optional rounded button with text, optional tick labels, and an
 * optional rocket bitmap rotated about the centre. onMeasure must run before onDraw and
 * onTouchEvent, because it builds outerRect, innerRect and buttonRect around the centre point.
 * setUserQuota turns used/total into an angle and rebuilds the labels from the total. After a
 * one-second delay it runs a 2.5 s decelerating animation that writes rocketRotation and
 * invalidates on every frame. rocketSettled and firstDraw, shared by the animator listener and
 * onDraw, decide whether the rocket is drawn unrotated or turned by rocketRotation.
 */
package com.brilavik.android.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.brilavik.android.app.R;
import cn.bratatro.sdk.component.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgressRocketRingView extends View {

    /**
     * One paint shared by every draw step; each step sets its own style, stroke, colour and alpha,
     * and it is reset before the rocket bitmap is drawn.
     */
    private Paint mPaint;
    private int mWidth, mHeight;
    /**
     * margin starts at 4dp and the constructor adds half the rocket bitmap width, so the suggested
     * size leaves room for the rocket outside the ring.
     */
    private int radius, bottomGap, margin, labelSize, labelColor;
    private RectF outerRect, innerRect, buttonRect;
    /**
     * Angles are in degrees in Canvas terms, where 0 is 3 o'clock and values increase clockwise;
     * startAngle and sweepAngle feed the outer track and tickOffset.
     */
    private int startAngle, sweepAngle, strokeThin, strokeMid, strokeThick, innerInset;
    /**
     * Rest position of the rocket before rotation; 180 puts it level with the centre on the left
     * side.
     */
    private float rocketBaseAngle;
    private int ringColor, extraOffset, trackColor, buttonColor, buttonTextSize, buttonTextColor, backgroundColorRes;
    private int rocketType, rocketWidth;
    private boolean showLabels, showCircle, showButton, showRocket;

    private String btnText;

    /**
     * rocketRotation is the clockwise turn about the centre applied when drawing the rocket;
     * maxAngle is the turn that a fully used quota maps to.
     */
    private float rocketRotation, maxAngle;
    /**
     * Scratch point that holds label positions during the label loop and the rocket position
     * afterwards.
     */
    private float[] rocketPos;

    private Bitmap rocketBitmap;

    private int tickCount;
    /**
     * Filled by setUserQuota with tickCount evenly spaced values followed by the total; onDraw
     * reads one label per tick plus the last entry.
     */
    private List<String> labels;

    private float centerX, centerY;

    private double quotaUsed,quotaTotal;
    private float quotaAngle;

    /**
     * rocketSettled is false only while the quota animation runs; firstDraw stays true until one
     * frame has been drawn during an animation.
     */
    private boolean rocketSettled;
    private boolean firstDraw;

    private ButtonClickListener clickListener;

    /**
     * Sets defaults before the constructor reads attributes; it must run first because the
     * constructor later adds to margin.
     */
    private void init() {
        margin = DisplayUtils.dip2px(4);
        startAngle = 165;
        sweepAngle = 210;
        maxAngle = 180;
        rocketBaseAngle = 180;
        strokeThin = DisplayUtils.dip2px(3);
        strokeMid = DisplayUtils.dip2px(7);
        strokeThick = DisplayUtils.dip2px(9);
        innerInset = DisplayUtils.dip2px(10);
        extraOffset = DisplayUtils.dip2px(3);
        tickCount = 6;
        labels = new ArrayList<>();
        rocketSettled = true;
        firstDraw = true;
    }


    public ProgressRocketRingView(Context context) {
        this(context, null);
    }

    public ProgressRocketRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressRocketRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
        // Values are read by styleable index with the given fallbacks; recycle must come after the
        // last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressRocketRingView);
        ringColor = typedArray.getColor(4, Color.WHITE);
        labelColor = typedArray.getColor(6, ContextCompat.getColor(getContext(), R.color.lbd_text_gray));
        labelSize = typedArray.getDimensionPixelSize(7, DisplayUtils.dip2px(10));
        showLabels = typedArray.getBoolean(8, false);

        showCircle = typedArray.getBoolean(5, true);
        showButton = typedArray.getBoolean(9, true);
        buttonColor = typedArray.getColor(10, Color.WHITE);
        buttonTextColor = typedArray.getColor(12,
                ContextCompat.getColor(getContext(), R.color.lbd_black_light));
        buttonTextSize = typedArray.getDimensionPixelSize(13, DisplayUtils.dip2px(36));
        btnText = typedArray.getString(11);

        trackColor = typedArray.getColor(1, Color.WHITE);
        rocketType = typedArray.getInteger(18, 1);
        showRocket = typedArray.getBoolean(17, false);

        radius = typedArray.getDimensionPixelSize(14, DisplayUtils.dip2px(120));
        bottomGap = typedArray.getInteger(15, DisplayUtils.dip2px(10));
        typedArray.recycle();


        mPaint = new Paint();
        backgroundColorRes = android.R.color.transparent;

        // A rocketType of 1 selects the first bitmap and any other value selects the second.
        if (rocketType == 1) {
            rocketBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rocket1);
        } else {
            rocketBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rocket2);
        }
        // rocketWidth sets both the extra margin and the radius of the rocket's path, so the
        // bitmap must be decoded here, before any measuring.
        rocketWidth = rocketBitmap.getWidth();

        // For example, 4dp plus half of a 40px bitmap makes the margin 4dp + 20px on each side.
        margin += rocketWidth / 2;

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());

        // EXACTLY specs use the given size; every other mode falls back to the suggested minimum
        // plus padding.
        mWidth = measureDimension(widthMeasureSpec, true);
        mHeight = measureDimension(heightMeasureSpec, false);

        // Circles, the rocket and the arc rects are all centred on this point; the outer rect
        // extends one radius from it on each side.
        centerX = centerY = mWidth / 2;
        outerRect = new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        );
        // innerRect is inset by innerInset (10dp) on every side, so its half-width is radius -
        // 10dp.
        innerRect = new RectF(
                outerRect.left + innerInset,
                outerRect.top + innerInset,
                outerRect.right - innerInset,
                outerRect.bottom - innerInset
        );
        // The button is radius wide, centred on centerX, 36dp tall, with its bottom strokeThick
        // above the outer rect's bottom; a 120dp radius gives a 120dp-wide button.
        buttonRect = new RectF(
                centerX - radius / 2,
                outerRect.bottom - strokeThick - DisplayUtils.dip2px(36),
                centerX + radius / 2,
                outerRect.bottom - strokeThick
        );

        setMeasuredDimension(mWidth, mHeight);
    }

    private int measureDimension(int measureSpec, boolean isWidthSize) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int padding = isWidthSize ?
                getPaddingLeft() + getPaddingRight() :
                getPaddingTop() + getPaddingBottom();

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = isWidthSize ?
                    getSuggestedMinimumWidth() + padding :
                    getSuggestedMinimumHeight() + padding;
        }
        return result;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // With a 120dp radius the width becomes 240dp plus both margins, which already include
        // half the rocket width.
        return (margin * 2) + radius * 2;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Same as the width, plus half of bottomGap.
        return (margin * 2) + radius * 2 + (bottomGap / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // backgroundColorRes is a colour resource, resolved on every draw; it is transparent here.
        canvas.drawColor(ContextCompat.getColor(getContext(), backgroundColorRes));

        // Draw the outer track
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeThin);
        mPaint.setAntiAlias(true);
        mPaint.setColor(trackColor);
        // Alpha is applied after setColor because setColor replaces alpha with the colour's own.
        mPaint.setAlpha(80);
        // Starting 20° early and sweeping 40° more, the track runs from 145° to 395°, 20° past
        // both ends of the 165°–375° gauge.
        canvas.drawArc(outerRect, startAngle - 20, sweepAngle + 40, false, mPaint);
        // Setting the colour again restores full opacity for the tick segments.
        mPaint.setColor(trackColor);

        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeMid);
        // Tick segments start at 178, 209, 240, 271, 302 and 333 degrees: six 30° pieces with 1°
        // gaps, and the next start, 364, ends the loop.
        for (int tickAngle = 178; tickAngle <= 360; tickAngle += 31) {
            canvas.drawArc(innerRect, tickAngle, 30, false, mPaint);
        }

        // 绘制 进度条 头尾 矩形
        canvas.drawArc(innerRect, 177, -30, false, mPaint);
        // Together with the previous call, this caps the ticks with a segment from 147° to 177°
        // and one from 364° to 394°, keeping the 1° gap at each side.
        canvas.drawArc(innerRect, 364, 30, false, mPaint);


        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeThick);
        if (showCircle) {
            mPaint.setColor(ringColor);
            // The ring sits one strokeMid inside the inner arcs.
            canvas.drawCircle(centerX, centerY, (innerRect.right - innerRect.left) / 2 - strokeMid, mPaint);
        }

        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStyle(Paint.Style.FILL);
        if (!showCircle) {
            // Without the ring, the disc gets a 16dp stroke, which widens it by 8dp beyond its
            // fill radius.
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setStrokeWidth(DisplayUtils.dip2px(16));
        }
        mPaint.setColor(Color.WHITE);
        // The disc radius is inset by half the thick stroke, with 1px extra, so its edge overlaps
        // the ring's inner edge.
        canvas.drawCircle(centerX, centerY, (innerRect.right - innerRect.left) / 2 - strokeMid - strokeThick / 2 + 1, mPaint);

        // 绘制按钮
        if (showButton) {
            mPaint.setStrokeWidth(strokeThin);
            // The first pass strokes outward by half of strokeThin; the white fill that follows
            // covers the inside and leaves a thin outline in buttonColor.
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setColor(buttonColor);
            mPaint.setAntiAlias(true);
            canvas.drawRoundRect(buttonRect, DisplayUtils.dip2px(18), DisplayUtils.dip2px(18), mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            mPaint.setAntiAlias(true);
            canvas.drawRoundRect(buttonRect, DisplayUtils.dip2px(18), DisplayUtils.dip2px(18), mPaint);

            mPaint.setColor(buttonTextColor);
            mPaint.setTextSize(buttonTextSize);
            if (!TextUtils.isEmpty(btnText)) {
                // Text is centred on centerX; the baseline sits half the text size below the
                // button's middle, raised 2dp.
                int textWidth = Math.round(mPaint.measureText(btnText));
                canvas.drawText(btnText,
                        centerX - textWidth / 2,
                        buttonRect.top + (buttonRect.bottom - buttonRect.top) / 2f + buttonTextSize / 2f - DisplayUtils.dip2px(2),
                        mPaint);
            }
        }

        // 绘制 数字
        mPaint.setColor(labelColor);
        mPaint.setTextSize(labelSize);
        mPaint.setStyle(Paint.Style.FILL);
        if (showLabels && labels.size() > 0) {
            int index = 0;
            for (int tickAngle = 178; tickAngle <= 360; tickAngle += 31) {
                // Labels sit on a circle inside the tick segments: the inner half-width minus
                // innerInset and strokeMid, plus 6px.
                rocketPos = pointOnRing((innerRect.right - innerRect.left) / 2 - innerInset - strokeMid + 6, tickAngle);
                int textWidth = Math.round(mPaint.measureText(labels.get(index)));
                // Only the first label, at 178°, is nudged 4dp left and 3dp down.
                if (tickAngle == 178) {
                    rocketPos[0] -= DisplayUtils.dip2px(4);
                    rocketPos[1] += DisplayUtils.dip2px(3);
                }
                canvas.drawText(labels.get(index), rocketPos[0] - textWidth / 2, rocketPos[1], mPaint);
                index++;
            }

            // 额外绘制 最大 数字
            float[] maxPos = pointOnRing((innerRect.right - innerRect.left) / 2 - innerInset - strokeMid + 6, 364);
            int textWidth = Math.round(mPaint.measureText(labels.get(labels.size() - 1)));
            // The maximum label is also lowered by 6px.
            maxPos[1] += 6;
            canvas.drawText(labels.get(labels.size() - 1), maxPos[0] - textWidth / 2, maxPos[1], mPaint);
        }
        // The reset clears the stroke, text and colour settings, so the bitmap is drawn with a
        // default paint; the next onDraw sets each step up again.
        mPaint.reset();

        if (showRocket) {
            if (rocketSettled) {
                if (firstDraw) {
                    // At angle 180, pointOnRing gives (centerX - radius - rocketWidth/2, centerY),
                    // which is used as the bitmap's top-left corner.
                    rocketPos = pointOnRing(radius + rocketWidth / 2, rocketBaseAngle);
                    // 绘制 小火箭
                    canvas.drawBitmap(rocketBitmap, rocketPos[0], rocketPos[1], mPaint);
                } else {
                    // Once an animation has drawn a frame, later settled draws keep the last
                    // rocketRotation, so the rocket stays where the animation stopped.
                    rocketPos = pointOnRing(radius + rocketWidth / 2, rocketBaseAngle);
                    // 绘制 小火箭
                    canvas.rotate(rocketRotation, centerX, centerY);
                    canvas.drawBitmap(rocketBitmap, rocketPos[0], rocketPos[1], mPaint);
                }
            } else {
                // Clearing firstDraw here means the unrotated branch is used only before the first
                // animated frame.
                firstDraw = false;

                rocketPos = pointOnRing(radius + rocketWidth / 2, rocketBaseAngle);
                // 绘制 小火箭
                canvas.rotate(rocketRotation, centerX, centerY);
                canvas.drawBitmap(rocketBitmap, rocketPos[0], rocketPos[1], mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();

                // Fires on ACTION_DOWN inside buttonRect, edges excluded, only when showButton
                // is set.
                if (showButton && x > buttonRect.left && x < buttonRect.right &&
                        y > buttonRect.top && y < buttonRect.bottom) {
                    if (clickListener != null) {
                        clickListener.onButtonClick();
                    }
                }
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Converts a Canvas angle into a point at the given distance from the centre, with y growing
     * downward; the radius parameter shadows the field. Each branch reduces the angle to an acute
     * one and applies signs per quadrant, and 90, 180 and 270 return exact axis points. For 364
     * the last branch uses -4°, which gives y = centerY + sin(4°)·r, the same point as 4°.
     */
    private float[] pointOnRing(float radius, float angle) {
        float[] pointFArr = new float[2];
        double radian = Math.toRadians(angle);
        if (angle < 90) {
            pointFArr[0] = (float) (centerX + Math.cos(radian) * radius);
            pointFArr[1] = (float) (centerY + Math.sin(radian) * radius);
        } else if (angle == 90) {
            pointFArr[0] = centerX;
            pointFArr[1] = centerY + radius;
        } else if (angle > 90 && angle < 180) {
            radian = Math.PI * (180 - angle) / 180.0;
            pointFArr[0] = (float) (centerX - Math.cos(radian) * radius);
            pointFArr[1] = (float) (centerY + Math.sin(radian) * radius);
        } else if (angle == 180) {
            pointFArr[0] = centerX - radius;
            pointFArr[1] = centerY;
        } else if (angle > 180 && angle < 270) {
            radian = Math.PI * (angle - 180) / 180.0;
            pointFArr[0] = (float) (centerX - Math.cos(radian) * radius);
            pointFArr[1] = (float) (centerY - Math.sin(radian) * radius);
        } else if (angle == 270) {
            pointFArr[0] = centerX;
            pointFArr[1] = centerY - radius;
        } else {
            radian = Math.PI * (360 - angle) / 180.0;
            pointFArr[0] = (float) (centerX + Math.cos(radian) * radius);
            pointFArr[1] = (float) (centerY - Math.sin(radian) * radius);
        }
        return pointFArr;
    }

    /**
     * With sweepAngle 210 and six ticks, sweep is 35: i = 0 gives 17.5 and i = 1 gives 52.5, so
     * both branches follow sweep/2 + i·sweep.
     */
    private float tickOffset(int i) {
        float sweep = 1.0f * sweepAngle / tickCount;
        return i == 0 ? sweep / 2 : (sweep / 2 + (i * sweep));
    }

    private float quotaAngle(double quotaUsed,double quotaTotal) {
        // The ratio is rounded to two decimals before scaling: 3700 of 10000 gives 0.37, or 66.6°.
        // It is not capped, so usage above the total gives more than maxAngle, and 0 of 0 gives
        // NaN, which Math.round turns into 0.
        double usedArg = Math.round(quotaUsed * 1.0 / quotaTotal * 1.00 * 100) / 100.0;
        float quotaAngle = (float) usedArg * maxAngle * 1.0f;
        this.quotaAngle = quotaAngle;
        return quotaAngle;
    }

    /**
     * Labels change at once but are redrawn only when the animation starts invalidating, one
     * second later.
     */
    public void setUserQuota(double quotaUsed,double quotaTotal) {
        this.quotaUsed = quotaUsed;
        this.quotaTotal = quotaTotal;
        float quotaAngle = quotaAngle(quotaUsed,quotaTotal);

        labels.clear();

        // The total is floored to whole thousands through a string: 12345 gives "12" + "000",
        // which parses to 12000, while any total under 1000 gives 0.
        String quotaStr = (int) Math.floor(quotaTotal / 1000.0 * 1.0) + "000";
        int quotaInt = Integer.valueOf(quotaStr);

        // quotaInt / tickCount is integer division: 10000 / 6 = 1666, then 16.66 rounds to 17, so
        // the step is 1700 and the labels run 0 to 8500, followed by "10000".
        double tickQuota = quotaInt / tickCount * 1.0 / 100;
        int tickQuotaInt = (int) Math.round(tickQuota) * 100;
        for (int i = 0; i < tickCount; i++) {
            String quota = String.valueOf(i * tickQuotaInt);
            labels.add(quota);
        }
        labels.add(String.valueOf((int) quotaTotal));

        // The rocket turns from 0 to 10° past the quota angle.
        ValueAnimator animator2 = ValueAnimator.ofFloat(0, quotaAngle + 10);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rocketRotation = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        // The set wraps the one animator to give it a 2500 ms duration and the decelerate curve.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(2500).playTogether(animator2);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                rocketSettled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rocketSettled = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                rocketSettled = true;
            }
        });

        // new Handler() binds to the calling thread's Looper, so setUserQuota must be called on a
        // thread that has one. Calling again before an earlier run ends starts a second animation,
        // and both write rocketRotation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 1000);
    }



    public String getBtnText() {
        return btnText;
    }

    /**
     * Does not invalidate; the new text shows at the next redraw.
     */
    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public interface ButtonClickListener {
        void onButtonClick();
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the callbacks.
     */
    public void setOnButtonClickListener(ButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
