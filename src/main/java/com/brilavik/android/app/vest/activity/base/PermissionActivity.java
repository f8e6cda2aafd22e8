package com.brilavik.android.app.vest.activity.base;

import com.brilavik.android.app.permission.PermissionUtils;

/**
 * Every permission result goes to PermissionUtils, whatever the request code, and super is not
 * called.
 */
public class PermissionActivity extends ExitActivity {

    /**
     * 将权限请求结果转发上去.
     *
     * @param requestCode  请求码.
     * @param permissions  权限名称.
     * @param grantResults 是否允许标识.
     */
    @Override
    public void onRequestPermissionsResult ( final int requestCode, final String[] permissions, final int[] grantResults ) {
        PermissionUtils.onRequestPermissionsResult( requestCode, permissions, grantResults );
    }
}
