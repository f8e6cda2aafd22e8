/*
 * Like ResultEvent, a distinct EventBase subtype that holds only the int action given to its
 * constructor.
 */
package com.brilavik.android.app.bean.event.result;

import com.brilavik.android.app.bean.event.EventBase;

public class ResultNoticeEvent extends EventBase{

    public ResultNoticeEvent(int action) {
        super(action);
    }
}
