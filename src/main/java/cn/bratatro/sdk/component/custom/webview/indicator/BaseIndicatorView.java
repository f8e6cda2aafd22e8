/*
 * Android view base that implements both indicator contracts with empty bodies, so a subclass
 * overrides only the callbacks it needs. Because it extends FrameLayout, an instance can be added
 * directly to a view hierarchy.
 */
package cn.bratatro.sdk.component.custom.webview.indicator;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseIndicatorView extends FrameLayout implements Indicator, LayoutParamsProvider {

	public BaseIndicatorView(Context context) {
		super(context);
	}

	public BaseIndicatorView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void reset() {

	}

	@Override
	public void setProgress(int newProgress) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public FrameLayout.LayoutParams offerLayoutParams() {
		// Returns null unless a subclass overrides it to supply layout parameters.
		return null;
	}
}
