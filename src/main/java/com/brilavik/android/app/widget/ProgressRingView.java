package com.brilavik.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brilavik.android.app.R;

import cn.bratatro.sdk.component.util.DisplayUtils;

/** A ring filled clockwise from the top by percent (0 to 100); animated through setPercent. */
public class ProgressRingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float stroke = DisplayUtils.dip2px(6);
    private float percent;

    public ProgressRingView(Context context) {
        this(context, null);
    }

    public ProgressRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setColor(getResources().getColor(R.color.order_gray_light));
        canvas.drawOval(oval, paint);
        paint.setColor(getResources().getColor(R.color.lbd_yellow));
        canvas.drawArc(oval, -90, 360 * percent / 100, false, paint);
    }
}
