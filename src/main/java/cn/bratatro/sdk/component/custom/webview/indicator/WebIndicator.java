package cn.bratatro.sdk.component.custom.webview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.bratatro.sdk.component.R;
import cn.bratatro.sdk.component.util.DisplayUtils;

/** A thin bar along the top of a web page, filled to the page's load progress (0 to 100). */
public class WebIndicator extends BaseIndicatorView {
    private final Paint paint = new Paint();
    private int progress;

    public WebIndicator(Context context) {
        this(context, null);
    }

    public WebIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void reset() {
        setProgress(0);
    }

    @Override
    public void setProgress(int newProgress) {
        progress = Math.max(0, Math.min(100, newProgress));
        invalidate();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public FrameLayout.LayoutParams offerLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(3), Gravity.TOP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
