/*
 * Countdown screen contract: open a URL or show the empty state.
 */
package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.ui.base.BaseView;

public interface RepayCountdownView extends BaseView {

    public void openUrl(String url);

    public void showEmptyState();
}
