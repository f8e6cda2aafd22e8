/*
 * Issues the password, SMS-code and set-password requests of the login screen, each by endpoint
 * path with a caller-built parameter map. The boolean passed to the base request methods is true
 * for the two login calls, the password check and set-password, and false for the key and SMS-code
 * calls. Results are handled only in onResponseError, which maps each endpoint path to one view
 * callback and hands it the raw error string.
 */
package com.brilavik.android.app.presenter.account2;

import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.LoginView2;

import java.util.Map;

public class PasswordLoginPresenter extends BasePresenter<LoginView2> {

    private AccountApi authApi = new AccountApiImpl();

    public void fetchPasswordKey(){
        // The key request carries no parameters, so null is passed in place of a map.
        startRequestWithParams("/userLogin/getPasswordKey", null, false);
    }

    /**
     * 密码登录
     * @param params
     */
    public void loginWithPassword(Map<String, String> params){
        startRequestWithParams("/userLogin/appUserLogin", params, true);
    }

    /**
     * 验证码
     * @param params
     */
    public void sendVerifyCode(Map<String, String> params){
        startRequestWithParams("/userLogin/sendMsgByMobile", params, false);
    }
    /**
     * 验证码登录
     * @param params
     */
    public void loginWithVerifyCode(Map<String, String> params){
        startRequestWithParams("/userLogin/userLoginWithOutPW", params, true);
    }

    public void checkHasPassword(Map<String, String> params){
        startRequest("/userLogin/isHashPassword", params, true);
    }

    /**
     * 登录后重设密码
     * @param params
     */
    public void setPassword(Map<String, String> params){
        startRequestWithParams("/userLogin/setUserPassword", params, true);
    }

    @Override
    protected void onResponseError(int statusCode, String path, String errorStr){
        // Each case matches the path exactly as it was passed when the request started; an
        // unlisted path does nothing. getView() is not null-checked, so a view must be attached
        // when these answers arrive.
        switch (path) {

            case "/userLogin/getPasswordKey": //获取密码key
                getView().keepEncryptEncodeKey(errorStr);
                break;
            case "/userLogin/appUserLogin": //密码登录
                getView().onLoginByPassword(errorStr);
                break;
            case "/userLogin/sendMsgByMobile": //手机号码验证码
                getView().onFetchVertifyCode(errorStr);
                break;
            case "/userLogin/userLoginWithOutPW": //验证码登录
                getView().onLoginByVertify(errorStr);
                break;
            case "/userLogin/isHashPassword": //检查是否重设密码
                getView().onHasPassword(errorStr);
                break;
            case "/userLogin/setUserPassword": //登录后，重新设置密码
                getView().onSetupPassword(errorStr);
                break;
        }
    }
}
