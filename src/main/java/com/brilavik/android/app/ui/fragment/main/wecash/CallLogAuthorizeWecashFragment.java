package com.brilavik.android.app.ui.fragment.main.wecash;

import android.Manifest;

import com.brilavik.android.app.ui.view.user.info.CallLogAuthorizeView;

/**
 * 通话记录授权: the authorisation page asking for the call-log permission; once granted the page
 * closes.
 */
public class CallLogAuthorizeWecashFragment extends ContactsAuthorizeWecashFragment implements CallLogAuthorizeView {

    @Override
    protected String permission() {
        return Manifest.permission.READ_CALL_LOG;
    }

    @Override
    protected String title() {
        return "通话记录授权";
    }

    @Override
    protected void onPermissionGranted() {
        showToast(title() + "成功");
        finish();
    }
}
