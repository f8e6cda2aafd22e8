/*
 * Sends a password-change request and hands the result back to its view: updatePassword builds the
 * call from AccountApi, and onResponse forwards the status and message for the matching endpoint.
 */
package com.brilavik.android.app.presenter.account2;

import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.ChangePasswordView;

import java.util.Map;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    /**
     * Source of the request objects that updatePassword passes to sendRequest.
     */
    private AccountApi api = new AccountApiImpl();

    /**
     * start updatePassword request.
     */
    public void updatePassword(String userId, String oldPassword, String newPassword){
        sendRequest(api.updatePassword(userId,oldPassword,newPassword));
    }

    /**
     * call when request return.
     *
     * @param status respone status.
     * @param path   end point requested, used in multi-request condition.
     */
    @Override
    protected void onResponse(int status, String message, Map<String, Object> extras, String path){
        super.onResponse(status, message, extras, path);

        // Responses for other paths get only the base handling; the null check skips the callback
        // when no view is attached.
        if("/user/updatePassword.json".equals(path)&&getView()!=null){
            getView().showErrorCode(status, message);
        }
    }
}
