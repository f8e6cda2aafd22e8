/*
 * Drives the forgot-password flow: sending and checking an SMS code, fetching a password key and
 * submitting the new password. The code requests go out by endpoint path with a parameter map,
 * while the key and reset requests are built by AccountApi and sent through requestNewQuietly.
 * Answers come back through three base-class hooks, each matched on the endpoint string:
 * onResponseWithIdentifier for the .json reset path, onNewResponse for the userLogin reset and key
 * paths, and onResponseError for the two SMS paths. The key from fetchPasswordKey reaches the view
 * through keepEncryptEncodeKey.
 */
package com.brilavik.android.app.presenter.account2;

import android.util.Log;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.ForgotPasswordView;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {

    private AccountApi api = new AccountApiImpl();

    /**
     * Wraps the mobile number into the single-entry parameter map that the sendMsgCode endpoint is
     * given.
     */
    public void sendMsgCode(String mobile){
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        startRequestWithParams("/userLogin/sendMsgCode.json", params, false);
    }

    /**
     * 检验验证码
     * @param params
     */
    public void checkMsgCode(Map<String, String> params){
        // The caller's map is sent unchanged, so it must already hold every field the endpoint
        // checks.
        startRequestWithParams("/userLogin/checkMsgCode.json", params, false);
    }
    /**
     * start forgetPassword request.
     */
    public void resetPassword(String mobile,String newPassWord){
        requestNewQuietly(api.forgetPassword(mobile,newPassWord));
    }
    /**
     * start fetchPasswordKey request.
     */
    public void fetchPasswordKey() {
        requestNewQuietly(api.fetchPasswordKey());
    }


    @Override
    protected void onResponseWithIdentifier(int status, String message, String identifier, Map<String, Object> extras, String url) {
            super.onResponseWithIdentifier(status, message, identifier, extras, url);

        // Matches the .json path, so this callback covers the legacy reset answer; the status is
        // turned into a string to fit the same view method used by onNewResponse.
        if ("/user/forgetPassword.json".equals(url) && getView() != null) {
            getView().showLoginResult(String.valueOf(status), message);
        }
    }

    @Override
    protected void onNewResponse(String status, String message, Map<String, Object> extras, String url, String identifier){
        super.onNewResponse(status, message, extras, url, identifier);

        if("/userLogin/forgetUserPassword".equals(url)){
            // Only a successful reset reaches the view; a failed one produces no callback from
            // this method.
            if(status.equals(RESPONSE_STATUS_SUCCESS) && getView() != null){//重置用户密码
                getView().showLoginResult(status, message);
            }
        }else if("/userLogin/getPasswordKey".equals(url)){//获取密码key
            if (status.equals(RESPONSE_STATUS_SUCCESS) && getView() != null) {
                // When extras is null the key falls back to an empty string, so the view is still
                // called on success.
                String key = extras != null ? ValueConverter.asString(extras.get("key"), "") : "";
                getView().keepEncryptEncodeKey(key);
            }
        }
    }

    @Override
    protected void onResponseError(int statusCode, String path, String errorStr){
        // Errors are dropped when no view is attached, and paths not listed in the switch are
        // ignored.
        if (getView() == null) {
            return;
        }
        // Cases match the exact paths, including the .json suffix, that sendMsgCode and
        // checkMsgCode pass when they start their requests.
        switch (path) {
            case "/userLogin/sendMsgCode.json": //发送验证码
                getView().onSendCodeFailed(errorStr);
                break;
            case "/userLogin/checkMsgCode.json": //验证验证码
                Log.i("dev", "CHECK_MSGCODE:" + errorStr);
                getView().onSendCodeSuccess(errorStr);
                break;
        }
    }
}
