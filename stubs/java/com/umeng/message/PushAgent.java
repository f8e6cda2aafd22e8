// Stand-in for Umeng push's PushAgent (com.umeng.message), a service that can't be had here: registration fails.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("unavailable", "push service not available");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, "push service not available");
    }

    public void onAppStart() {
    }
}
