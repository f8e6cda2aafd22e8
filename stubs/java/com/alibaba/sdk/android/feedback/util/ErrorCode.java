// Stand-in for Alibaba feedback's ErrorCode (com.alibaba.sdk.android.feedback.util).
package com.alibaba.sdk.android.feedback.util;

public enum ErrorCode { NETWORK_ERROR }
