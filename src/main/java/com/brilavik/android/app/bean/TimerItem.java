package com.brilavik.android.app.bean;

/** A named countdown for TimerMaker: the milliseconds left, and who hears each tick. */
public class TimerItem {

    public interface TimerListener {
        void onTick(long remaining);
    }

    private final String name;
    private long duration;
    private boolean restored;
    private final TimerListener timerListener;

    public TimerItem(String name, long duration, TimerListener timerListener) {
        this.name = name;
        this.duration = duration;
        this.timerListener = timerListener;
    }

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Whether the countdown resumed one started earlier instead of starting anew. */
    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    public TimerListener getTimerListener() {
        return timerListener;
    }
}
