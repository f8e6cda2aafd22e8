package com.brilavik.android.app.permission;

/**
 * Callback run once when every grant result for its request code is granted.
 */
public interface SuccessCallback {
    void onSuccess();
}
