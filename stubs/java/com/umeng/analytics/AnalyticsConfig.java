// Stand-in for Umeng analytics' AnalyticsConfig (com.umeng.analytics): gives the channel the app configured.
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {
    static String channel;

    public static String getChannel(Context context) {
        return channel;
    }
}
