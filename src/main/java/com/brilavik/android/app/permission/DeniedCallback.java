/*
 * Callback run once when a request code's results include any non-granted permission.
 */
package com.brilavik.android.app.permission;

public interface DeniedCallback {
    void onDenied();
}
