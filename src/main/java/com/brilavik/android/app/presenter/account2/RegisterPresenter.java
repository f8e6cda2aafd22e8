/*
 * Handles sign-up: sending an identifying code, fetching a password key and registering, across
 * legacy .json endpoints and newer userLogin endpoints. Requests are built by AccountApi, and
 * registerWithChannel adds the analytics channel read from the view's context. Legacy answers come
 * through onResponseWithIdentifier and newer ones through onNewResponse, each matched on the
 * endpoint path. A successful registration reports the sign-in to the Umeng MobclickAgent with a
 * mobile number, and the legacy path also stores the user map in UserSession and VersionDataCache.
 */
package com.brilavik.android.app.presenter.account2;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.RegisterView;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.version.VersionDataCache;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    private AccountApi api = new AccountApiImpl();

    public void sendIdentifyingCode(String mobile){
        sendRequest(api.sendIdentifyingCode(mobile));
    }

    public void fetchPasswordKey(){
        requestNewQuietly(api.fetchPasswordKey());
    }

    public void register(String account, String password){
        requestNewQuietly(api.login(account,password));
    }

    /**
     * start register request.
     */
    public void registerWithChannel(String account, String password){
        // The channel is read with the view's context, so a view must be attached before calling.
        String channel = AnalyticsConfig.getChannel(getView().getParentContext());
            requestNewQuietly(api.register(account, password,channel));
    }

    /**
     * call when request return.
     *
     * @param status    respone status.
     * @param identity  identifier returned with the response.
     * @param path      end point requested, used in multi-request condition.
     */
    @Override
    protected void onResponseWithIdentifier(int status, String message, String identity, Map<String, Object> extras , String path){
        super.onResponse(status, message, extras, path);

        // For the code request the view receives the status, message and returned identifier
        // through onRegisterError, whatever the status.
        if("/util/identifyingCode.json".equals(path)){
            if(getView()!=null){
                getView().onRegisterError(status, message, identity);
            }
        }else if("/user/register.json".equals(path)){
            // User data is saved only on status 0 with extras present; the profile sign-in then
            // uses the mobile UserSession holds after the user map is stored.
            if(status==0 && extras!=null){
                Map<String, Object> userInfo = ValueConverter.asMap( extras.get("user"), null );
                UserSession.getInstance().setUserInfoMap(userInfo);
                VersionDataCache.getInstance().setSettings(userInfo);
                MobclickAgent.onProfileSignIn(UserSession.getInstance().getUserMobile());
            }

            if(getView()!=null){
                // The view hears the outcome for every status, with the number turned into a
                // string to match the newer callback.
                getView().onRegisterSuccess(String.valueOf(status), message);
            }
        }
    }

    @Override
    protected void onNewResponse(String status, String message, Map<String, Object> extras, String path, String identifier){
        super.onNewResponse(status, message, extras, path, identifier);

        if("/userLogin/appUserRegister".equals(path)){
            if(status.equals(RESPONSE_STATUS_SUCCESS) && extras!=null){
                Map<String, Object> account = ValueConverter.asMap( extras.get("user"), null );
                // The mobile is read from the nested user map; a missing user map gives null,
                // which is still passed to onProfileSignIn.
                String mobile = account != null ? (String) account.get("mobile") : null;
                MobclickAgent.onProfileSignIn(mobile);
            }

            // Called for every status, so the view must tell success from failure by the status
            // string.
            if(getView()!=null){
                getView().onRegisterSuccess(status, message);
            }
        }else if("/userLogin/getPasswordKey".equals(path)){//获取密码key
            if (status.equals(RESPONSE_STATUS_SUCCESS) && getView() != null) {
                // A null extras map gives an empty key rather than skipping the view call.
                String key = extras != null ? ValueConverter.asString(extras.get("key"), "") : "";
                getView().keepEncryptEncodeKey(key);
            }
        }else if("/userLogin/appUserLogin".equals(path)){
            if(status.equals(RESPONSE_STATUS_SUCCESS)){
                // The session fields are saved before the view is told, and only when the login
                // succeeded.
                if(extras!=null) {
                    //保存token,userId,mobile,等基本信息，userId、token 作为公共参数
                    UserSession.getInstance().setToken(ValueConverter.asString(extras.get("token"),""));
                    UserSession.getInstance().setUserId(ValueConverter.asString(extras.get("token"),""));
                    UserSession.getInstance().setStoredUserId(ValueConverter.asString(extras.get("token"),""));
                    UserSession.getInstance().setUserMobile(ValueConverter.asString(extras.get("mobile"),""));
                }
                if(getView()!=null){
                    getView().onRegisterFailed(status, message);
                }
            }
        }
    }
}
