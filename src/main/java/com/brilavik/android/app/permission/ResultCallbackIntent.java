/*
 * Single-method callback that is handed an Intent through deliverResult.
 */
package com.brilavik.android.app.permission;

import android.content.Intent;

public interface ResultCallbackIntent {
    void deliverResult(Intent data);
}
