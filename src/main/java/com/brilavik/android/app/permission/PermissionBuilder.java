package com.brilavik.android.app.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a runtime permission request: PermissionBuilder.with(activity).addPermissions(...)
 * .requestCode(n).settingsRequestCode(type).onSuccess(...).onDenied(...).start().
 * The activity hands the result on to PermissionUtils.onRequestPermissionsResult.
 */
public class PermissionBuilder {

    private final PermissionRequest request;

    private PermissionBuilder(Activity activity) {
        request = new PermissionRequest(activity);
    }

    public static PermissionBuilder with(Activity activity) {
        return new PermissionBuilder(activity);
    }

    public PermissionBuilder addPermissions(String... permissions) {
        Collections.addAll(request.permissions, permissions);
        return this;
    }

    public PermissionBuilder requestCode(int requestCode) {
        request.requestCode = requestCode;
        return this;
    }

    /** Which settings screen a denial opens: 1 the primary one, 0 the fallback one. */
    public PermissionBuilder settingsRequestCode(int settingsType) {
        request.settingsType = settingsType;
        return this;
    }

    public PermissionBuilder onSuccess(SuccessCallback callback) {
        request.successCallback = callback;
        return this;
    }

    public PermissionBuilder onDenied(DeniedCallback callback) {
        request.deniedCallback = callback;
        return this;
    }

    /** Runs the success callback at once when everything is granted, else asks for what is missing. */
    public void start() {
        List<String> denied = PermissionUtils.getDeniedPermissions(request);
        if (denied.isEmpty()) {
            if (request.successCallback != null) {
                request.successCallback.onSuccess();
            }
            return;
        }
        PermissionCallbackRegistry.registerSuccessCallback(request.requestCode, request.successCallback);
        PermissionCallbackRegistry.registerDeniedCallback(request.requestCode, request.deniedCallback);
        PermissionUtils.requestPermissions(request.activity, denied, request.requestCode);
    }

    public static class PermissionRequest {
        private final Activity activity;
        private final List<String> permissions = new ArrayList<>();
        private int requestCode;
        private int settingsType;
        private SuccessCallback successCallback;
        private DeniedCallback deniedCallback;

        PermissionRequest(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }

        public List<String> getPermissions() {
            return permissions;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public int getSettingsType() {
            return settingsType;
        }
    }
}
