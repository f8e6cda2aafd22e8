/*
 * Adds a single generic payload of type T to EventBase, stored and returned unchanged.
 */
package com.brilavik.android.app.bean.event;

public class EventWithData<T> extends EventBase {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
