/*
 * An empty presenter bound to ResetPasswordView; it adds nothing to BasePresenter.
 */
package com.brilavik.android.app.presenter.account2;

import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.ResetPasswordView;

public class AgreementPresenter extends BasePresenter<ResetPasswordView> {
}
