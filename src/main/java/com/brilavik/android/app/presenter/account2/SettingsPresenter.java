package com.brilavik.android.app.presenter.account2;

import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.SettingsView;

/**
 * Adds no behaviour; it binds BasePresenter to SettingsView.
 */
public class SettingsPresenter extends BasePresenter<SettingsView> {
}
