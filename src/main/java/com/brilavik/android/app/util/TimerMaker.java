/*
 * Keeps named countdown timers that tick once a second and carry on across a restart through
 * SharedPreferences. getOrMakeIfNoExist records each name's start time under name_createAt, and on
 * a later call with no live timer it subtracts the elapsed time from the item's duration before
 * starting. Each tick runs on a java.util.Timer thread, lowers the TimerItem's duration by
 * DEFAULT_TIME and posts it to mHandler, which calls onTick on the handler's thread and cancels
 * the timer once the value drops below zero. The instance is a lazily built singleton, so the
 * Context from the first getInstance call decides the preferences.
 */
package com.brilavik.android.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brilavik.android.app.bean.TimerItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimerMaker {

    public static final String SAVE_PATH = "timer_maker";

    /**
     * Tick period and first delay in milliseconds, and also the smallest duration that starts a
     * timer.
     */
    public static final int DEFAULT_TIME = 1000;

    /**
     * Created without synchronization by the first getInstance call; Context arguments of later
     * calls are ignored.
     */
    private static TimerMaker instance = null;

    private SharedPreferences sharedPreferences;

    /**
     * Live timers by name; filled by startTimer and emptied by cancle.
     */
    private Map<String, Timer> timers = new HashMap<String, Timer>();

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, so
     * onTick runs there. Example: a 3000 ms item gets onTick(2000), onTick(1000), onTick(0), and
     * the following -1000 message cancels it.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                if (msg.obj instanceof TimerItem) {
                    TimerItem item = (TimerItem) msg.obj;
                    long duration = msg.getData().getLong("duration");
                    Log.i("zsl", "duration = " + duration);
                    if (duration >= 0L) {
                        if(item.getTimerListener() != null) {
                            item.getTimerListener().onTick(duration);
                        }
                    } else {
                        cancle(item.getName());
                    }
                }
            }
        }
    };

    public static TimerMaker getInstance(Context context) {
        if (instance == null) {
            instance = new TimerMaker(context);
        }
        return instance;
    }

    private TimerMaker(Context context) {
        if (context != null) {
            sharedPreferences = context.getSharedPreferences(SAVE_PATH, Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns a live timer for the name as is, or null for a null item or empty name; it can also
     * return null when startTimer refuses a duration under one second.
     */
    public Timer getOrMakeIfNoExist(final TimerItem timerItem) {
        if (timerItem != null) {
            String name = timerItem.getName();
            if(!TextUtils.isEmpty(name)) {
                Timer timer = timers.get(name);
                if (timer == null) {
                    long createAt = sharedPreferences.getLong(name + "_createAt", -1L);
                    long endAt = System.currentTimeMillis();
                    Log.i("zsl", "createAt = " + createAt);
                    Log.i("zsl", "endAt = " + endAt);
                    // Example: duration 60000 and createAt 20000 ms ago give restDuration 40000,
                    // so the item resumes at 40000 and is marked restored; with under 1000 ms left
                    // the start time is reset to now and the full duration runs again.
                    if (createAt > 0L) {
                        long duration = System.currentTimeMillis() - createAt;
                        long restDuration = timerItem.getDuration() - duration;
                        Log.i("zsl", "duration = " + duration);
                        Log.i("zsl", "restDuration = " + restDuration);
                        if (restDuration >= DEFAULT_TIME) {
                            timerItem.setDuration(restDuration);
                            timerItem.setRestored(true);
                        } else {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putLong(name + "_createAt", System.currentTimeMillis());
                            editor.apply();
                        }
                        timer = startTimer(timerItem);
                    } else {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putLong(name + "_createAt", System.currentTimeMillis());
                        editor.apply();
                        timer = startTimer(timerItem);
                    }
                }
                return timer;
            }
        }
        return null;
    }

    private Timer startTimer(final TimerItem timerItem) {
        if (timerItem != null) {
            final String name = timerItem.getName();
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            long time = timerItem.getDuration();
            if (time >= DEFAULT_TIME) {
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The remaining time is written back into the item, so the item itself
                        // always holds the latest value.
                        long nowTime = timerItem.getDuration() - DEFAULT_TIME;
                        timerItem.setDuration(nowTime);
                        Message message = Message.obtain();
                        message.obj = timerItem;
                        message.getData().putLong("duration", nowTime);
                        mHandler.sendMessage(message);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(timerTask, DEFAULT_TIME, DEFAULT_TIME);
                if(timers.containsKey(name)) {
                    timers.remove(name);
                }
                timers.put(name, timer);
                return timer;
            }
        }
        return null;
    }

    /**
     * Stops and forgets the named timer; the stored _createAt value stays, so a later
     * getOrMakeIfNoExist for the same name resumes from the original start time.
     */
    public void cancle(String name) {
        if(!TextUtils.isEmpty(name)) {
            Timer timer = timers.get(name);
            if (timer != null) {
                timer.cancel();
                timers.remove(name);
            }
        }
    }
}
