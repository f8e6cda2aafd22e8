/*
 * A screen that inflates the credit-card layout, supplies an AgreementPresenter through the base
 * activity's presenter hook, and does no setup of its own in init.
 */
package com.brilavik.android.app.ui.activity.user;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.account2.AgreementPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.view.user.ResetPasswordView;

public class CreditCardActivity extends BaseActivity implements ResetPasswordView {

    @Override
    protected BasePresenter createPresenter() {

        return newPresenter();
    }

    /**
     * createPresenter delegates here, so overriding this method changes which presenter the base
     * activity receives.
     */
    protected AgreementPresenter newPresenter() {

        return new AgreementPresenter();
    }

    @Override
    protected void init() {
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_credit_card;
    }

}
