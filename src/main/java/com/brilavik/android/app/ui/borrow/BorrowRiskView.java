package com.brilavik.android.app.ui.borrow;

import com.brilavik.android.app.ui.base.BaseView;

public interface BorrowRiskView extends BaseView {

    /**
     * The only callback declared here; everything else comes from BaseView.
     */
    public void onRetry();

}
