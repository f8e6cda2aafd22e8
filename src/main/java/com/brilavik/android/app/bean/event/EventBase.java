package com.brilavik.android.app.bean.event;

/** An EventBus event with an action code saying what happened (see EventAction). */
public class EventBase {
    private int action;

    public EventBase() {
    }

    public EventBase(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
