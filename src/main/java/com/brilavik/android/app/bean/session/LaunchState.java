/*
 * One eagerly created instance is shared by every caller through getInstance. Each setter
 * overwrites its value, and nothing in this class clears either value, so a consumer must reset it
 * itself.
 */
package com.brilavik.android.app.bean.session;

import android.net.Uri;

/**
 * Launch状态，保存待处理的启动Uri和文本
 */
public final class LaunchState {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final LaunchState instance = new LaunchState();

    public static LaunchState getInstance() {
        return instance;
    }

    private Uri pendingUri = null;
    /**
     * Like pendingUri, this starts as null until a setter runs.
     */
    private String pendingText;

    public Uri getPendingUri() {
        return pendingUri;
    }

    public void setPendingUri(Uri uri) {
        this.pendingUri = uri;
    }

    public String getPendingText() {
        return pendingText;
    }

    public void setPendingText(String text) {
        this.pendingText = text;
    }


}
