package com.brilavik.android.app.presenter.userdata;

import com.brilavik.android.app.api.user.AccountApi;
import com.brilavik.android.app.api.user.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.info.FeedBackView;

/**
 * Sends the user's feedback.
 */
public class FeedbackPresenter extends BasePresenter<FeedBackView> {

    private AccountApi userModel = new AccountApiImpl();

    @Override
    protected void onStatusResponse(int status, String message, String body, String path) {
        super.onStatusResponse(status, message, body, path);
        if ("/feedback/saveM.json".equals(path) && getView() != null) {
            getView().showResultError(status, message);
        }
    }

    public void submitFeedback(String title, String content) {
        requestLegacy(userModel.submitFeedback(title, content));
    }
}
