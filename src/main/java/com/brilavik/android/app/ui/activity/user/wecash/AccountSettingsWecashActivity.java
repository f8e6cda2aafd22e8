/*
 * Shows account settings with two items. Changing the login password opens ForgetPasswordActivity.
 * Logging out is shown only when UserSession reported a login at startup. A logout is confirmed in
 * a dialog and sent through LogoutPresenter. Its reply arrives at showCallbackMessage, which
 * clears the session, notifies other screens and closes the page.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.contact.ContactEvent;
import com.brilavik.android.app.covert.StatusConvert;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.userdata.LogoutPresenter;
import com.brilavik.android.app.ui.view.user.info.AccountSettingsView;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.activity.user.ForgetPasswordActivity;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.UserCenterItemView;
import com.brilavik.android.app.widget.AlertDialogs;

import org.greenrobot.eventbus.EventBus;

public class AccountSettingsWecashActivity extends BaseActivity implements AccountSettingsView {


    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.view_revise_login_password)
    UserCenterItemView reviseLoginPasswordView;
    @BindView(R.id.view_logout)
    UserCenterItemView logoutView;

    /**
     * Set once in initData from UserSession; it is not updated if the session changes while the
     * page is open.
     */
    private boolean loggedIn = false;

    @Override
    protected BasePresenter createPresenter() { return createAccountSettingsPresenter(); }

    protected LogoutPresenter createAccountSettingsPresenter() {
        return new LogoutPresenter();
    }

    @Override
    protected void init() {
        setupToolbar();
        initData();
        // Must come after initData, since it reads loggedIn. Before that the flag is still false,
        // and the logout item would be hidden.
        updateLogoutVisibility();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_settings_wecash;
    }

    private void setupToolbar() {
        titleTv.setText("账户设置");

        setSupportActionBar(toolbar);
    }

    private void initData() {
        loggedIn = UserSession.getInstance().isLoggedIn();
    }

    private void updateLogoutVisibility() {
        if(loggedIn) {
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
        }
    }

    /**
     * Both items reach this method through their click bindings. Any other id falls through to the
     * default branch.
     */
    @OnClick({R.id.view_revise_login_password,R.id.view_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_revise_login_password:
                Intent intent = new Intent(this,ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.view_logout:
                AlertDialogs.showDialogWithButtons(this, "提示",
                        "退出后将不能查看您的申请审核情况及交易记录。", "忍心离开", "手滑啦", new AlertDialogs.ConfirmCancelListener() {

                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                // The dialog is closed before the request is sent, and the
                                // progress dialog is shown right after the logout call.
                                dialog.dismiss();
                                ((LogoutPresenter)presenter).logout();
                                showProgressDialog("退出登录中");
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
            default:
                break;
        }
    }


    @Override
    public void showCallbackMessage(String data) {
         // StatusConvert parses the reply and calls result with its data object. The sign-out
         // steps below run only inside that callback.
         new StatusConvert(data){
             @Override
             public void result(JSONObject dataObj) {
                 showToast("退出登录成功！");
                 // Ends the analytics profile before the local session is cleared.
                 MobclickAgent.onProfileSignOff();
                 UserSession.getInstance().logout();
                 Intent intent = new Intent();
                 // Announces the logout twice: as a system broadcast with action ACTION_LOGOUT,
                 // and as an EventBus event asking the home screen to refresh. finish then closes
                 // this page.
                 intent.setAction("ACTION_LOGOUT");
                 sendBroadcast(intent);
                 EventBus.getDefault().post(new ContactEvent(EventAction.ACTION_REFRSH_HOME));
                 finish();
             }
        }.convert();
    }
}
