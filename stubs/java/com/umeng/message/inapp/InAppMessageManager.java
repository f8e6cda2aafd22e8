// Stand-in for Umeng push's InAppMessageManager (com.umeng.message.inapp): there are no in-app messages to show.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

public class InAppMessageManager {
    private static final InAppMessageManager INSTANCE = new InAppMessageManager();

    public static InAppMessageManager getInstance(Context context) {
        return INSTANCE;
    }

    public void showCardMessage(Activity activity, String label, Object closeCallback) {
    }
}
