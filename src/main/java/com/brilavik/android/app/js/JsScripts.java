package com.brilavik.android.app.js;

import android.util.Log;

public class JsScripts {

    private final static String TAG = "js";

    /**
     * Builds a javascript: URL to run in the page, so orderId 42 gives
     * "javascript:appSubmitOrder(42)". Each script is also logged.
     */
    public static String submitOrderScript(int orderId) {
        String script = "javascript:"+String.format("appSubmitOrder(%d)", orderId);
        Log.i(TAG, script);
        return script;
    }

    public static String authIdCardWithContactScript(int result) {
        String script = "javascript:"+String.format("authIdCardWithContact(%d)", result);
        Log.i(TAG, script);
        return script;
    }

    public static String quickLoanScript() {
        String script = "javascript:"+String.format("nativeToQuickLoan()");
        Log.i(TAG, script);
        return script;
    }
}
