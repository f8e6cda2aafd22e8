/*
 * Same two callbacks as RepayCountdownView: open a URL or show the empty state.
 */
package com.brilavik.android.app.ui.contract;

import com.brilavik.android.app.ui.base.BaseView;

public interface RepayTimerView extends BaseView {

    public void openUrl(String url);

    public void showEmptyState();
}
