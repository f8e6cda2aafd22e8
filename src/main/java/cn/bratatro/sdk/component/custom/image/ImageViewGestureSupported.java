/*
 * Shows a drawable through an image matrix fitted to the view width, and lets the user pan it with
 * one finger, pinch-zoom it and toggle zoom with a double tap. onMeasure records the view size,
 * and computeFitMatrix derives the fitted matrix and the minScale, maxZoom and baseOffsetX limits.
 * The inner touch listener reads those limits and pushes its current matrix to the view after each
 * event. When a pager is attached, paging is switched on only while the image is at the fitted
 * scale.
 */
package cn.bratatro.sdk.component.custom.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.bratatro.sdk.component.custom.guideview.ViewPagerImproved;

public class ImageViewGestureSupported extends ImageView {

    /**
     * Optional pager. After each touch event its scrolling is enabled only when the horizontal
     * scale equals minScale, so drags on a zoomed image pan it instead of turning pages.
     */
    private ViewPagerImproved viewPager;

    // 居中状态的比例，也是最小比例
    private float minScale = 1;
    // 放大的最大比例
    private float maxZoom = 5;

    // 图像宽高
    private int drawableWidth;
    private int drawableHeight;

    // 居中状态时与控件左边的距离
    private float baseOffsetX = 0;

    // 控件宽高
    private int viewWidth;
    private int viewHeight;

    public ImageViewGestureSupported(Context context) {
        super(context);
        init(context);
    }

    public ImageViewGestureSupported(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    /**
     * 设置ViewPagerImproved
     * 用于缩放时解决ViewPagerImproved的滑动事件
     *
     * @param viewPager
     */
    public void setViewPagerImproved(ViewPagerImproved viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken from the measure specs, the size offered by the parent. The fit matrix
        // is recomputed on every measure pass, which replaces any zoom currently shown.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateFitMatrix();
    }

    private void updateFitMatrix() {
        if (getDrawable() != null) {
            computeFitMatrix(getDrawable().getIntrinsicWidth(),
                    getDrawable().getIntrinsicHeight());
        }
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new GestureListener());
        setLongClickable(true);
    }

    /**
     * The drawable is first centred using integer halves, then scaled about the view centre by the
     * width ratio, which brings its left edge to about x = 0. Example: a 1080x1920 view and a
     * 540x480 drawable give translate (270, 720), scaleX 2 and scaleY 4, so minScale is 2 and
     * maxZoom is 8 (twice the larger ratio). The left edge lands at 540 + (270 - 540) * 2 = 0.
     */
    private void computeFitMatrix(int bitmapWidth, int bitmapHeight) {
        this.drawableWidth = bitmapWidth;
        this.drawableHeight = bitmapHeight;
        Matrix m = new Matrix();

        // 将图像绘制到控件中央
        m.postTranslate((viewWidth - bitmapWidth) / 2,
                (viewHeight - bitmapHeight) / 2);

        // 计算完成居中状态后需要放大的倍数
        float scaleX = viewWidth * 1.0f / bitmapWidth;
        float scaleY = viewHeight * 1.0f / bitmapHeight;
        this.minScale = scaleX;
        this.maxZoom = (scaleX > scaleY ? scaleX : scaleY) * 2;

        // 将图像按宽度缩放
        m.postScale(minScale, minScale, viewWidth / 2, viewHeight / 2);

        float[] values = new float[9];
        m.getValues(values);

        // Left edge of the fitted image. The drag clamp keeps the left edge no further right than
        // this and the right edge no further left than viewWidth minus this.
        baseOffsetX = values[Matrix.MTRANS_X];
        setImageMatrix(m);
    }

    private class GestureListener implements OnTouchListener {

        private static final int NONE = 0;
        private static final int MODE_DRAG = 1;
        private static final int MODE_ZOOM = 2;

        private Matrix currentMatrix = new Matrix(); // 当前的 Matrix
        private Matrix savedMatrix = new Matrix(); // 原始的 Matrix，没移动的时候存放
        private int mode = NONE; // 当前的手势模式

        // 拖拽
        private PointF startPoint = new PointF(); // 拖拽的开始点，当手指按下时存放
        private PointF midPoint = new PointF(); // 两指之间的中点

        private float oldDist = 1f; // 缩放时两指之间的距离

        /**
         * Event times in ms of the previous DOWN and of the last accepted double tap.
         */
        private long lastTouchTime = 0;
        private long lastDoubleTapTime = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int eventAction = event.getAction() & MotionEvent.ACTION_MASK;
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN:
                    long now = event.getEventTime();

                    // A double tap is a DOWN within 300 ms of the previous DOWN and more than 500
                    // ms after the last double tap, so a rapid third tap starts a drag instead of
                    // toggling back.
                    if (now - lastTouchTime < 300
                            && now - lastDoubleTapTime > 500) {
                        // 双击需要间隔0.5s以上时间
                        lastDoubleTapTime = now;

                        // 双击
                        float[] values = new float[9];
                        // The scale is read from savedMatrix, recorded at the first tap's DOWN, so
                        // the toggle depends on the state before this tap pair.
                        currentMatrix.set(savedMatrix);
                        currentMatrix.getValues(values);
                        float scale = values[0];
                        float currMinScale = minScale;
                        float mHorizontalPadding = 0;
                        // At exactly the fitted scale the tap zooms to maxZoom. Any other scale
                        // returns to minScale, centred.
                        if (scale == minScale) {
                            currMinScale = maxZoom;
                            // This shift keeps the tapped x under the finger after scaling by k =
                            // maxZoom / minScale about the centre: (W/2 - x)(k - 1). Example: W
                            // 1080, x 270 and k 4 give 810.
                            mHorizontalPadding = (viewWidth / 2 - event.getX())
                                    * (maxZoom / minScale - 1);
                        }

                        currentMatrix.reset();
                        currentMatrix.postTranslate(
                                (viewWidth - drawableWidth) / 2,
                                (viewHeight - drawableHeight) / 2);
                        currentMatrix.postScale(currMinScale, currMinScale,
                                viewWidth / 2, viewHeight / 2);
                        currentMatrix.postTranslate(mHorizontalPadding, 0);

                        // Mode is set to NONE so moves during the second tap do not drag the newly
                        // set matrix.
                        mode = NONE;
                    } else {
                        // 记录当前的 Matrix
                        currentMatrix.set(getImageMatrix());
                        // The saved copy is the base that each drag MOVE restarts from, so offsets
                        // are measured from the DOWN point and not accumulated.
                        savedMatrix.set(currentMatrix);
                        // 记录拖拽起始点
                        startPoint.set(event.getX(), event.getY());
                        mode = MODE_DRAG;
                    }
                    lastTouchTime = now;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Pinches with fingers 10 px apart or less are ignored, which also keeps
                    // oldDist away from zero before it is used as a divisor.
                    oldDist = spacing(event);
                    if (oldDist > 10f) {
                        savedMatrix.set(currentMatrix);
                        // 记录两指的中点
                        calcMidPoint(midPoint, event);
                        mode = MODE_ZOOM;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == MODE_DRAG) {
                        // 拖动图片
                        currentMatrix.set(savedMatrix);

                        float[] values = new float[9];
                        currentMatrix.getValues(values);
                        float currMatrixTransX = values[Matrix.MTRANS_X];
                        float currMatrixTransY = values[Matrix.MTRANS_Y];
                        float currScaleX = values[Matrix.MSCALE_X];
                        float currScaleY = values[Matrix.MSCALE_Y];
                        float dx = event.getX() - startPoint.x;
                        // The horizontal delta is clamped so the left edge may not pass
                        // baseOffsetX and the right edge may not come inside viewWidth -
                        // baseOffsetX. Example: transX -200, dx +300 and baseOffsetX 0 give dx =
                        // 200.
                        if (currMatrixTransX + dx - baseOffsetX > 0) { // 左侧边界
                            dx = baseOffsetX - currMatrixTransX;
                        } else if (currMatrixTransX + dx + drawableWidth
                                * currScaleX < viewWidth - baseOffsetX) { // 右侧边界
                            dx = viewWidth - baseOffsetX - drawableWidth
                                    * currScaleX - currMatrixTransX;
                        }
                        float dy = event.getY() - startPoint.y;

                        // When the scaled height is smaller than the view, no vertical movement is
                        // allowed. Otherwise the top and bottom edges are kept at or beyond the
                        // view edges.
                        if (currScaleY < viewHeight * 1.0f / drawableHeight) {
                            dy = 0;
                        } else if (currMatrixTransY + dy - 0 > 0) { // 上边界
                            dy = 0 - currMatrixTransY;
                        } else if (currMatrixTransY + dy + drawableHeight
                                * currScaleY < (viewHeight - 0)) { // 下边界
                            dy = viewHeight - 0 - drawableHeight * currScaleY
                                    - currMatrixTransY;
                        }
                        // 在当前的位置的基础上移动
                        currentMatrix.postTranslate(dx, dy);

                    } else if (mode == MODE_ZOOM) {
                        float newDist = spacing(event);
                        if (newDist > 10f) {
                            currentMatrix.set(savedMatrix);
                            float[] values = new float[9];
                            currentMatrix.getValues(values);
                            float scale = values[Matrix.MSCALE_X];
                            // The new scale is the saved scale times the finger distance ratio,
                            // for example 2 * 150 / 100 = 3, then clamped to [minScale, maxZoom].
                            scale = (newDist / oldDist) * scale;

                            // 限制缩放范围
                            if (scale > maxZoom) {
                                scale = maxZoom;
                            } else if (scale < minScale) {

                                scale = minScale;
                            }

                            // The matrix is rebuilt from the centred state and scaled about the
                            // view centre, so any panning done before the pinch is dropped.
                            currentMatrix.reset();
                            currentMatrix.postTranslate(
                                    (viewWidth - drawableWidth) / 2,
                                    (viewHeight - drawableHeight) / 2);
                            currentMatrix.postScale(scale, scale,
                                    viewWidth / 2, viewHeight / 2); // 以控件中心缩放
                        }
                    }
                    break;
            }
            setImageMatrix(currentMatrix);
            // 未缩放时允许ViewPagerImproved滑动，缩放时禁止
            if (viewPager != null) {
                float[] values = new float[9];
                currentMatrix.getValues(values);
                // This compares the x scale with exact float equality. The fit, the double tap and
                // the pinch clamp each set minScale exactly.
                if (minScale == values[Matrix.MSCALE_X]) {
                    viewPager.setScrollable(true);
                } else {
                    viewPager.setScrollable(false);
                }
            }
            return true;
        }

        /**
         * 获取两指之间的距离
         */
        private float spacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * 计算两指的中点坐标
         */
        private void calcMidPoint(PointF point, MotionEvent event) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }
    }
}
