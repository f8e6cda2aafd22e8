/*
 * Logs a user in and records the resulting session, supporting both a legacy .json endpoint and a
 * newer userLogin endpoint. login and fetchPasswordKey build requests through AccountApi, and the
 * answers arrive in onResponse for the legacy path or onNewResponse for the new paths. On success
 * the legacy path stores the returned user map in UserSession and VersionDataCache, while the new
 * path stores token and mobile fields in UserSession before telling the view. The fetched password
 * key is handed to the view through keepEncryptEncodeKey.
 */
package com.brilavik.android.app.presenter.account2;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.api.product.ProductIndexApi;
import com.brilavik.android.app.api.product.ProductIndexApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.LoginView;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.version.VersionDataCache;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    private AccountApi api = new AccountApiImpl();
    private ProductIndexApi store = new ProductIndexApiImpl();

    /**
     * start login request.
     */
    public void login(String account, String password){
        requestNewQuietly(api.login(account,password));
    }

    /**
     * start fetchPasswordKey request.
     */
    public void fetchPasswordKey(){
        requestNewQuietly(api.fetchPasswordKey());
    }


    /**
     * call when request return.
     *
     * @param status respone status
     * @param path   end point requested
     */
    @Override
    protected void onResponse(int status, String message, Map<String, Object> extras, String path){
        super.onResponse(status, message, extras, path);

        if("/user/logon.json".equals(path)){
            // Status 0 is the legacy success code; the view still gets onLoginResult for every
            // status, with the number turned into a string to match the newer callback.
            if(status==0 && extras!=null){
                // Null is passed as the fallback value, so UserSession and VersionDataCache may
                // both receive null.
                Map<String, Object> userInfo = ValueConverter.asMap( extras.get("user"), null );
                UserSession.getInstance().setUserInfoMap(userInfo);
                VersionDataCache.getInstance().setSettings(userInfo);
            }
            if(getView()!=null){
                getView().onLoginResult(String.valueOf(status), message);
            }
        }
    }

    @Override
    protected void onNewResponse(String status, String message, Map<String, Object> extras, String path, String identifier){
        super.onNewResponse(status, message, extras, path, identifier);

        if("/userLogin/appUserLogin".equals(path)){
            // Only success reaches the view here; a failed new-style login produces no callback
            // from this method.
            if(status.equals(RESPONSE_STATUS_SUCCESS)){
                // UserSession is written before the view callback, so the view sees the saved
                // session when it reacts.
                if(extras!=null) {
                    //保存token,userId,mobile,等基本信息，userId、token 作为公共参数
                    UserSession.getInstance().setToken(ValueConverter.asString(extras.get("token"),""));
                    UserSession.getInstance().setUserId(ValueConverter.asString(extras.get("token"),""));
                    UserSession.getInstance().setStoredUserId(ValueConverter.asString(extras.get("token"),""));
                    UserSession.getInstance().setUserMobile(ValueConverter.asString(extras.get("mobile"),""));
                }
                if(getView()!=null){
                    getView().onLoginResult(status, message);
                }
            }
        }else if("/userLogin/getPasswordKey".equals(path)){
            if (status.equals(RESPONSE_STATUS_SUCCESS) && getView() != null) {
                // A null extras map gives an empty key rather than skipping the view call.
                String key = extras != null ? ValueConverter.asString(extras.get("key"), "") : "";
                getView().keepEncryptEncodeKey(key);
            }
        }
    }

}
