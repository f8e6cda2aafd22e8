/*
 * Supplies FrameLayout layout parameters, typed by T so implementers can return a subclass.
 */
package cn.bratatro.sdk.component.custom.webview.indicator;

import android.widget.FrameLayout;

public interface LayoutParamsProvider<T extends FrameLayout.LayoutParams> {
	T offerLayoutParams();
}
