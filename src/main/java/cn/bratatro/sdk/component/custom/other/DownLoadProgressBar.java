/*
 * Draws a pill-shaped download progress bar whose filled part carries a sweeping highlight image.
 * onSizeChanged sizes an off-screen bitmap, loads the highlight and starts a background thread.
 * That thread's run loop advances flickerOffset and calls postInvalidate about every 20 ms. Each
 * onDraw fills the capsule with the back color, then drawProgressShader paints the fill and
 * highlight into the off-screen bitmap and stamps it onto the view through a rounded-rectangle
 * shader. The thread is interrupted on the next size change or when the view leaves its window.
 */
package cn.bratatro.sdk.component.custom.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import cn.bratatro.sdk.component.R;
import cn.bratatro.sdk.component.util.DisplayUtils;

/**
 * <p>
 * 介绍：
 * <p>
 * 下载进度条
 *
 */
public class DownLoadProgressBar extends ProgressBar implements Runnable {

    //默认前景色
    private static final int DEFAULT_FORE_COLOR = 0xff40c4ff;
    //默认背景色
    private static final int DEFAULT_BACK_COLOR = 0xffffffff;
    //默认高度
    private static final int DEFAULT_HEIGHT = DisplayUtils.dip2px(18.0F);

    //前景颜色
    private int foreColor;
    //背景颜色
    private int backColor;

    //自定义路径
    private Path mPath = new Path();
    /**
     * Fill paint for the capsule background; onDraw switches its color on every frame.
     */
    private Paint mPaint = new Paint() {
        {
            setDither(true);
            setAntiAlias(true);
            setStyle(Style.FILL);
        }
    };

    //绘制的宽度
    private int drawWidth;
    //绘制的高度
    private int drawHeight;

    //闪烁的位图
    private Bitmap mBitmap;
    //位图宽
    private int mBitmapWidth;

    //缓存画布
    private Canvas bufferCanvas;
    //缓存位图
    private Bitmap bufferBitmap;

    //混合模式，这里选择 SRC 显示上层，在交集部分绘制上层
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    //用来重画位图的画笔
    private Paint shaderPaint = new Paint() {
        {
            // Used by both the highlight pass and the final shader pass; the xfermode is set and
            // cleared around the highlight draw so it does not carry into the shader draw.
            setDither(true);
            setAntiAlias(true);
            setColor(DEFAULT_FORE_COLOR);
        }
    };

    private BitmapShader bitmapShader;

    //闪烁的偏移
    private float flickerOffset;

    //闪烁线程
    private Thread flickerThread;

    public DownLoadProgressBar(Context context) {
        this(context, null);
    }

    public DownLoadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attributes and style 0.
     */
    public DownLoadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        setWillNotDraw(false);

        //加载属性
        loadAttributes(attrs);
    }

    //加载自定义属性
    private void loadAttributes(AttributeSet attrs) {
        // Reads the same line_progress attributes as LineProgressBar; missing ones fall back to
        // the defaults, and the array is recycled once read.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.line_progress);
        foreColor = array.getColor(R.styleable.line_progress_fore_color, DEFAULT_FORE_COLOR);
        backColor = array.getColor(R.styleable.line_progress_back_color, DEFAULT_BACK_COLOR);
        array.recycle();
    }

    /****************************************
     ************************************
     * 测量控件尺寸
     ************************************
     **************************************/
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height spec becomes an exact height of the default plus vertical padding;
        // EXACTLY and UNSPECIFIED specs pass through unchanged.
        super.onMeasure(widthMeasureSpec,
                //如果测量规格非固定大小
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                        //使用默认高度
                        ? MeasureSpec.makeMeasureSpec(DEFAULT_HEIGHT + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY)
                        //依然使用之前的规格
                        : heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        drawWidth = w - getPaddingRight() - getPaddingLeft();
        drawHeight = h - getPaddingBottom() - getPaddingTop();

        //初始化缓存位图
        bufferBitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);

        //加载资源文件
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flicker);
        // createBitmap above needs drawWidth and drawHeight above zero. The highlight's width sets
        // its start one bitmap width left of zero, so its first pass slides in from outside.
        mBitmapWidth = mBitmap.getWidth();

        //得到偏移时，还请使用默认的偏移
        flickerOffset = -mBitmapWidth;

        //停止之前的线程
        if (flickerThread != null && !flickerThread.isInterrupted())
            flickerThread.interrupt();

        //再创建当前线程
        flickerThread = new Thread(this);
        // The previous thread is interrupted first, which ends its loop, before a new one starts
        // moving flickerOffset.
        flickerThread.start();
    }

    /****************************************
     ************************************
     * 绘制内容
     ************************************
     **************************************/
    @Override
    protected synchronized void onDraw(Canvas canvas) {

        //得到外部圆
        RectF rect_left = new RectF(0 + getPaddingLeft(), 0 + getPaddingTop(), getPaddingLeft() + drawHeight, drawHeight + getPaddingTop());

        //从圆心开始，左边缩进，上边缩进，右边缩进，下边缩进
        RectF rect = new RectF(getPaddingLeft() + (drawHeight / 2), 0 + getPaddingTop(), getWidth() - getPaddingRight() - (drawHeight / 2), getHeight() - getPaddingBottom());

        //右边在圆内部
        RectF rect_right = new RectF(getWidth() - getPaddingRight() - drawHeight, getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

        // Builds a capsule: a circle of diameter drawHeight at each end plus a rectangle joining
        // their centers. Example: no padding, width 200, height 20 gives circles over x 0–20 and
        // 180–200 and a rectangle over x 10–190.
        mPath.reset();
        mPath.addOval(rect_left, Path.Direction.CCW);
        mPath.addRect(rect, Path.Direction.CCW);
        mPath.addOval(rect_right, Path.Direction.CCW);


        //绘制背景
        mPaint.setColor(backColor);
        canvas.drawPath(mPath, mPaint);

        //绘制前景色
        mPaint.setColor(foreColor);

        //这里使用当前的进度，需要注意是先绘制进度条，后绘制最上方的闪烁图片
        Region re1 = new Region(new Rect(getPaddingLeft(), getPaddingTop(), (int) (getPaddingLeft() + (getProgress() / 100.0f) * drawWidth), getHeight() - getPaddingBottom()));

        //区域取交集
        Region region = new Region();
        // region becomes the part of the capsule left of the progress edge, with progress read as
        // a share of 100.
        region.setPath(mPath, re1);
        drawProgressShader(canvas, region);
    }

    private void drawRegion(Canvas canvas, Region region, Paint paint) {
        RegionIterator iterator = new RegionIterator(region);
        Rect rect = new Rect();
        while (iterator.next(rect)) {
            canvas.drawRect(rect, paint);
        }
    }


    /**
     * Paints the progress strip and highlight into bufferBitmap, then draws it through a clamped
     * BitmapShader inside a rounded rectangle of radius half the height, so the ends match the
     * capsule. SRC_ATOP draws the highlight only over pixels already in the buffer, keeping it
     * inside the filled strip.
     */
    @SuppressLint("WrongConstant")
    private void drawProgressShader(Canvas canvas, Region region) {

        //绘制缓存位图
        bufferCanvas = new Canvas(bufferBitmap);

        //保存状态
        bufferCanvas.save(Canvas.CLIP_SAVE_FLAG);
        // Only this strip gets the fore color; for example progress 40 with drawWidth 200 fills x
        // 0–80. restore then drops the clip so the highlight is not cut by it.
        bufferCanvas.clipRect(0, 0, (int) ((getProgress() / 100.0f) * drawWidth), drawHeight);

        //绘制背景
        bufferCanvas.drawColor(DEFAULT_FORE_COLOR);

        //复原之前的状态
        bufferCanvas.restore();

        //设置混合模式
        shaderPaint.setXfermode(xfermode);

        //绘制实现闪烁效果的位图
        bufferCanvas.drawBitmap(mBitmap, flickerOffset, 0, shaderPaint);

        //清除混合模式
        shaderPaint.setXfermode(null);

        //渲染器
        bitmapShader = new BitmapShader(bufferBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        //设置画笔的渲染器
        shaderPaint.setShader(bitmapShader);

        //在画布上绘制最新的内容
        canvas.drawRoundRect(new RectF(0 + getPaddingLeft(), 0 + getPaddingTop(), getPaddingLeft() + drawWidth, drawHeight + getPaddingTop()), drawHeight / 2, drawHeight / 2, shaderPaint);
    }


    /**
     * Runs on the flicker thread, not the UI thread, which is why the redraw is requested with
     * postInvalidate.
     */
    @Override
    public void run() {
        //循环重复绘制
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // 6 px per tick with a 20 ms sleep moves the highlight about 300 px per second.
                flickerOffset += 6;

                //偏移完成，还原默认位置
                float thumbLimit = (int) (getPaddingLeft() + (getProgress() / 100.0f) * drawWidth);
                // Once the highlight's left edge reaches the progress edge it restarts fully left
                // of the padding. Example: padding 10, drawWidth 200, progress 50 gives a limit of
                // 110 and a restart at 10 minus the bitmap width.
                if (flickerOffset >= thumbLimit)
                    flickerOffset = getPaddingLeft() - mBitmapWidth;

                //使视图无效，待会重绘
                postInvalidate();

                //休眠一会
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // sleep clears the interrupt flag when it throws, so the loop condition alone
                // would not stop the thread; the break ends it.
                e.printStackTrace();
                //中断时结束循环
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Interrupting here stops the flicker loop once the view leaves its window.
        super.onDetachedFromWindow();

        //停止线程
        if (flickerThread != null && !flickerThread.isInterrupted())
            flickerThread.interrupt();
    }
}
