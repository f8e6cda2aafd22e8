/*
 * Draws a flat progress line with round ends and a ring-shaped thumb at the current position.
 * onSizeChanged turns the view height into the stroke width, and onDraw scales progress against
 * getMax() to place the fill end and the thumb.
 */
package cn.bratatro.sdk.component.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import cn.bratatro.sdk.component.R;

/*
* <p>
* 介绍：线形进度条
* <p/>
*/
public class LineProgressBar extends ProgressBar {

    //默认前景色
    private static final int DEFAULT_FORE_COLOR = 0xfffc00d1;


    //默认背景色
    private static final int DEFAULT_BACK_COLOR = 0xffececec;

    //默认边界
    private static final int DEFAULT_MARGIN = 3;

    //绘制的宽度
    private int drawWidth;

    //前景颜色
    private int foreColor = DEFAULT_FORE_COLOR;

    //背景颜色
    private int backColor = DEFAULT_BACK_COLOR;

    private Paint mPaint = new Paint();

    //笔触宽度
    private int strokeWidth = 20;
    /**
     * Gap in pixels between the track and the thumb's outer ring; it is taken twice from the
     * height when sizing the stroke.
     */
    private int margin = dpToPx(DEFAULT_MARGIN);


    public LineProgressBar(Context context) {
        this(context, null);
    }

    public LineProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //设置水平滚动条
        setHorizontalScrollBarEnabled(true);

        //加载属性
        loadAttributes(attrs);
    }

    //加载自定义属性
    private void loadAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.line_progress);
        foreColor = array.getColor(R.styleable.line_progress_fore_color, DEFAULT_FORE_COLOR);
        backColor = array.getColor(R.styleable.line_progress_back_color, DEFAULT_BACK_COLOR);

        //属性的设置
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        array.recycle();
    }

    /****************************************
     ************************************
     * 测量控件尺寸
     ************************************
     **************************************/
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        drawWidth = w - getPaddingRight() - getPaddingLeft();
        // Leaves a margin above and below the stroke for the thumb's wider ring. Example: height
        // 40, no padding, margin 6 gives a 28 px stroke.
        strokeWidth = h - getPaddingBottom() - getPaddingTop() - (margin * 2);
    }

    /****************************************
     ************************************
     * 绘制内容
     ************************************
     **************************************/
    @Override
    protected synchronized void onDraw(Canvas canvas) {

        // The translate below puts the origin at the left padding and the vertical middle, so
        // every shape is drawn along y 0; restore undoes it.
        canvas.save();

        //将画布移动到中央
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        // If getMax() is 0 this float division gives NaN or infinity instead of throwing.
        float f = (getProgress() * 1.0f) / (getMax() * 1.0f);

        //前景长度
        float foreLength = (int) (((drawWidth - strokeWidth * 1.0f)) * f);
        // The thumb travels a span shorter than the fill by twice the margin, so its outer ring
        // ends at drawWidth at full progress. Example: drawWidth 300, stroke 20, margin 6, half
        // progress: foreLength 140, offset 134, thumb center 150 with outer radius 16.
        float offset = (drawWidth - strokeWidth * 1.0f - margin * 2) * f;

        //绘制背景色
        mPaint.setColor(backColor);
        // Round caps extend half a stroke past each end point, which is why both lines start at
        // strokeWidth / 2.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(strokeWidth);

        //分别是点1，点2XY
        canvas.drawLine(strokeWidth / 2, 0, drawWidth - (strokeWidth / 2), 0, mPaint);

        //绘制前景色
        mPaint.setColor(foreColor);
        //分别是点1，点2XY
        canvas.drawLine(strokeWidth / 2, 0, strokeWidth / 2 + foreLength, 0, mPaint);

        //绘制边界
        mPaint.setColor(foreColor);
        // A fore-color circle and then a white circle one margin smaller on the same center leave
        // a colored ring.
        canvas.drawCircle(strokeWidth / 2 + offset + margin, 0, strokeWidth / 2 + margin, mPaint);

        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(strokeWidth / 2 + offset + margin, 0, strokeWidth / 2, mPaint);

        canvas.restore();
    }

    //dip转为PX

    protected int dpToPx(int dp) {
        // Converts dp to pixels with the display density, truncating the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, this.getResources().getDisplayMetrics());
    }
}
