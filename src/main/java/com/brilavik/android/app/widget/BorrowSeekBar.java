package com.brilavik.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brilavik.android.app.R;

import cn.bratatro.sdk.component.util.DisplayUtils;

/**
 * A slider over a range of numbers (setRangeValues). The thumb marks the chosen value, as a share of
 * the range (setNormalizedMinValue, 0 to 1); when the user lets go of the thumb the listener gets
 * the chosen value and the range's end.
 */
public class BorrowSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onValuesChanged(BorrowSeekBar<?> bar, T minValue, T maxValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius = DisplayUtils.dip2px(10);
    private T absoluteMin, absoluteMax;
    private double normalizedMin;
    private OnRangeSeekBarChangeListener<T> listener;

    public BorrowSeekBar(Context context) {
        super(context);
    }

    public BorrowSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRangeValues(T min, T max) {
        absoluteMin = min;
        absoluteMax = max;
    }

    /** Moves the thumb without telling the listener; values outside 0..1 are clamped. */
    public void setNormalizedMinValue(double value) {
        normalizedMin = Math.max(0d, Math.min(1d, value));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public void invalidateDraw() {
        invalidate();
    }

    @SuppressWarnings("unchecked")
    public T getSelectedMinValue() {
        double min = absoluteMin.doubleValue();
        double value = min + normalizedMin * (absoluteMax.doubleValue() - min);
        Number selected = absoluteMin instanceof Integer ? (Number) (int) Math.round(value) : (Number) value;
        return (T) selected;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || absoluteMin == null) return false;
        float width = getWidth() - 2 * thumbRadius;
        setNormalizedMinValue(width <= 0 ? 0 : (event.getX() - thumbRadius) / width);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_UP && listener != null) {
            listener.onValuesChanged(this, getSelectedMinValue(), absoluteMax);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = thumbRadius + (float) normalizedMin * (getWidth() - 2 * thumbRadius);
        paint.setStrokeWidth(DisplayUtils.dip2px(4));
        paint.setColor(getResources().getColor(R.color.order_gray_light));
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(getResources().getColor(R.color.lbd_yellow));
        canvas.drawLine(thumbRadius, y, x, y, paint);
        canvas.drawCircle(x, y, thumbRadius, paint);
    }
}
