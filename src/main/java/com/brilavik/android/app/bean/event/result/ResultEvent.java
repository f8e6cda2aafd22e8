/*
 * An event subtype that passes its int action straight to EventBase and adds nothing else.
 */
package com.brilavik.android.app.bean.event.result;

import com.brilavik.android.app.bean.event.EventBase;

public class ResultEvent extends EventBase {
    public ResultEvent(int action) {
        super(action);
    }
}
