/*
 * Forwards its single int constructor argument to EventBase, whatever the parameter's name.
 */
package com.brilavik.android.app.bean.event.contact;

import com.brilavik.android.app.bean.event.EventBase;

public class ContactEvent extends EventBase {


    public ContactEvent(int ACTION_REFRESH_DATA) {
        super(ACTION_REFRESH_DATA);
    }
}
