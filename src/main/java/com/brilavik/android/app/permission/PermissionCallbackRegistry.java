package com.brilavik.android.app.permission;

import java.util.HashMap;

/**
 * Stores success and denied callbacks by request code so they can be executed
 * after the user's selection on runtime permission dialogs.
 */
public class PermissionCallbackRegistry {
    /**
     * Static maps keyed by request code hold one callback of each kind per code; registering again
     * replaces the earlier one. These are plain HashMaps with no locking.
     */
    private static final HashMap<Integer, SuccessCallback> successCallbacks = new HashMap<>();
    private static final HashMap<Integer, DeniedCallback> deniedCallbacks = new HashMap<>();

    private PermissionCallbackRegistry()  {}

    /**
     * Get success callback for exec after permission(s) are granted
     *
     * @param requestCode the request code
     * @return the registered callback, or null
     */
    public static SuccessCallback getSuccessCallback(int requestCode) {
        // Null when nothing is registered for this code.
        return successCallbacks.get(requestCode);
    }

    /**
     * Get denied callback for exec after permission(s) are denied
     *
     * @param requestCode the request code
     * @return the registered callback, or null
     */
    public static DeniedCallback getDeniedCallback(int requestCode) {
        return deniedCallbacks.get(requestCode);
    }

    /**
     * Register a success callback to be executed after a granted permission
     *
     * @param requestCode the request code used
     * @param callback    the callback being registered
     */
    public static void registerSuccessCallback(int requestCode, SuccessCallback callback) {
        // A null callback is ignored, so any earlier registration for the code stays in place.
        if (callback != null) {
            successCallbacks.put(requestCode, callback);
        }
    }

    /**
     * Register a denied callback to be executed after one or more denied permissions
     *
     * @param requestCode the request code used
     * @param callback    the callback being registered
     */
    public static void registerDeniedCallback(int requestCode, DeniedCallback callback) {
        if (callback != null) {
            deniedCallbacks.put(requestCode, callback);
        }
    }

    /**
     * Remove a success callback
     *
     * @param requestCode the request code used
     */
    public static void removeSuccessCallback(int requestCode) {
        // Removing a code that has no entry does nothing.
        successCallbacks.remove(requestCode);
    }

    /**
     * Remove a denied callback
     *
     * @param requestCode the request code used
     */
    public static void removeDeniedCallback(int requestCode) {
        deniedCallbacks.remove(requestCode);
    }
}
