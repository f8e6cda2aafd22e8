package com.brilavik.android.app.ui.fragment.main.wecash;

import android.Manifest;

import com.brilavik.android.app.ui.view.user.info.SmsAuthorizeView;

/**
 * 短信授权: the authorisation page asking for the SMS permission; once granted the page closes.
 */
public class SMSAuthorizeWecashFragment extends ContactsAuthorizeWecashFragment implements SmsAuthorizeView {

    @Override
    protected String permission() {
        return Manifest.permission.READ_SMS;
    }

    @Override
    protected String title() {
        return "短信授权";
    }

    @Override
    protected void onPermissionGranted() {
        showToast(title() + "成功");
        finish();
    }
}
