/*
 * Draws a horizontal progress bar: a thin background strip bgHeight tall along the bottom of the
 * padded area, and a pill the full content height whose width follows progress. setProgress stores
 * a fraction and invalidates. onDraw turns the fraction into a clamped whole percent and a pixel
 * width. When there is progress, the background is drawn through clips that keep it out of the
 * pill area widened by gapWidth, and the pill is painted on top.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.brilavik.android.app.R;

public class RoundProgressView extends View {
    /**
     * The paint, rects and path are allocated once and reused on every draw.
     */
    private final Paint mPaint = new Paint();
    private Rect bounds;
    private RectF progressRect;
    private Path mPath;
    /**
     * Matches the getProgress/setProgress pair, the name form that ObjectAnimator looks up
     * reflectively.
     */
    public static final String PROGRESS_PROPERTY = "progress";

    protected int bgHeight;  // 背景条的高
    protected int gapColor;
    protected int gapWidth;  // 间隔的宽度
    protected int bgColor;
    protected int progressColor;
    /**
     * A fraction where 1 means full; onDraw multiplies it by 100 and clamps the result.
     */
    protected float progress;

    public RoundProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        if (mPaint != null) {
            mPaint.setAntiAlias(true);
        }
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressView);
            if (array != null) {
                bgColor = array.getColor(0, 0);
                progressColor = array.getColor(1, 0);
                gapColor = array.getColor(2, 0);
                bgHeight = (int) array.getDimension(3, 0);
                gapWidth = (int) array.getDimension(4, 0);
                array.recycle();
            }
        }
        bounds = new Rect();
        progressRect = new RectF();
        mPath = new Path();
        // Renders the view in software; onDraw clips with Region.Op.XOR.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.left = 0;
        bounds.top = 0;
        bounds.bottom = bounds.top + getHeight();
        bounds.right = bounds.left + getWidth();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        final int w = getWidth() - paddingLeft - paddingRight;
        final int h = getHeight() - paddingTop - paddingBottom;

        // 背景条自身高度不能超过控件高度
        int bgHeight = this.bgHeight;
        if (bgHeight > h) {
            // The clamp applies to this draw only; the configured field is kept.
            bgHeight = h;
        }
        // The percent is truncated, not rounded: 0.375 gives 37, 1.5 clamps to 100 and any
        // negative value becomes 0.
        int progress = (int) (getProgress() * 100f);
        progress = progress < 0 ? 0 : (progress > 100 ? 100 : progress);
        // With a 300px content width, 37% gives 111px.
        int progressWidth = progress * w / 100;
        // A width between 0 and h is raised to h so the pill is at least a full circle: 1% of
        // 300px with h = 20 gives 20. Zero stays zero and takes the background-only branch.
        if (progressWidth < h && progressWidth > 0) {
            progressWidth = h;
        }

        mPaint.setStyle(Paint.Style.FILL);
        if (progressWidth > 0) {  // 需要绘制进度条
            canvas.save();

            // 绘制 进度条
            progressRect.left = bounds.left + paddingLeft;
            // Widening the clip by gapWidth keeps the background clear for that many pixels past
            // the pill's right end.
            progressRect.right = progressRect.left + progressWidth + gapWidth;
            progressRect.bottom = bounds.bottom - paddingBottom;
            progressRect.top = progressRect.bottom - h;
            // float 数组中的每对值，指定一个圆角的 x/y 半径值
            float[] radii = new float[]{h / 2, h / 2, h / 2, h / 2,
                    h / 2, h / 2, h / 2, h / 2};
            mPath.reset();
            mPath.addRoundRect(progressRect, radii, Path.Direction.CW);
            // The clip is restored after the background is drawn, so the pill drawn afterwards is
            // not limited by it.
            canvas.clipPath(mPath);

            // 绘制 背景条
            progressRect.left = bounds.left + paddingLeft + h / 2;
            progressRect.right = bounds.right - paddingRight;
            progressRect.bottom = bounds.bottom - paddingBottom;
            progressRect.top = progressRect.bottom - bgHeight;
            mPath.reset();
            mPath.addRect(progressRect, Path.Direction.CW);
            // XOR keeps the area inside exactly one of the two shapes. The background, drawn
            // within its own rect, therefore shows only outside the widened pill.
            canvas.clipPath(mPath, Region.Op.XOR);
            mPaint.setColor(bgColor);
            canvas.drawRoundRect(progressRect, bgHeight / 2, bgHeight / 2, mPaint);

            canvas.restore();

            // 绘制 进度条
            progressRect.left = bounds.left + paddingLeft;
            progressRect.right = progressWidth + progressRect.left;
            progressRect.bottom = bounds.bottom - paddingBottom;
            progressRect.top = progressRect.bottom - h;
            mPaint.setColor(progressColor);
            // The pill's corner radius is h/2 (integer division), so its ends are half circles.
            canvas.drawRoundRect(progressRect, h / 2, h / 2, mPaint);

        } else {  // 不需要绘制进度条, 只需要绘制背景条 即可

            // 绘制 背景条
            progressRect.left = bounds.left + paddingLeft;
            progressRect.right = bounds.right - paddingRight;
            progressRect.bottom = bounds.bottom - paddingBottom;
            progressRect.top = progressRect.bottom - bgHeight;
            mPaint.setColor(bgColor);
            canvas.drawRoundRect(progressRect, bgHeight / 2, bgHeight / 2, mPaint);

        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Redraws with the new value; invalidate must be called on the UI thread.
        invalidate();
    }
}
