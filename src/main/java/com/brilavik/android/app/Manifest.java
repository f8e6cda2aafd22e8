/*
 * Holds custom permission name strings under the application ID, nested so code refers to them as
 * Manifest.permission constants.
 */
package com.brilavik.android.app;

public final class Manifest {
    /**
     * Custom permission names scoped to the application ID com.brilavik.android.app.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.brilavik.android.app.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.brilavik.android.app.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.brilavik.android.app.permission.MIPUSH_RECEIVE";
    }
}
