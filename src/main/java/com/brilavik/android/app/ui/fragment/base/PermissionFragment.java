/*
 * Passes every permission request result to PermissionUtils after the default fragment handling,
 * so fragments deriving from it share one place that processes grants.
 */
package com.brilavik.android.app.ui.fragment.base;

import android.support.annotation.NonNull;

import com.brilavik.android.app.permission.PermissionUtils;

import me.yokeyword.fragmentation.SupportFragment;

public class PermissionFragment extends SupportFragment {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
