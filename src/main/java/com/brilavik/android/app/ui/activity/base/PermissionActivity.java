/*
 * Forwards every permission request result to PermissionUtils instead of to the superclass
 * handler.
 */
package com.brilavik.android.app.ui.activity.base;

import com.brilavik.android.app.permission.PermissionUtils;

public class PermissionActivity extends ExitActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
