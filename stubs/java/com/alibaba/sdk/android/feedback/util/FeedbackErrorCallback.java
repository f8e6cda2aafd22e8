// Stand-in for Alibaba feedback's FeedbackErrorCallback (com.alibaba.sdk.android.feedback.util).
package com.alibaba.sdk.android.feedback.util;

import android.content.Context;

public interface FeedbackErrorCallback {
    void onError(Context context, String message, ErrorCode code);
}
