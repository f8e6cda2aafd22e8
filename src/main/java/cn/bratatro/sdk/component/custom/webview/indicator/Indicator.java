/*
 * Contract for a progress indicator that can be reset, updated, shown and hidden.
 */
package cn.bratatro.sdk.component.custom.webview.indicator;

public interface Indicator {
	void reset();

	void setProgress(int newProgress);

	void show();

	void hide();
}
