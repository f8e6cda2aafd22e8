/*
 * Keeps one callback per GlobalKey in a static map, reached through a lazily created singleton, so
 * one part of the code can register a callback and another can look it up by key. Setting a key
 * again replaces the earlier callback, and getCallback returns null for a key that was never set.
 */
package com.brilavik.android.app.listener;

import java.util.HashMap;
import java.util.Map;

public class GlobalCallbackRegistry {
    private static final Map<GlobalKey, Callback2> callbacks = new HashMap<GlobalKey, Callback2>();

    private GlobalCallbackRegistry() {
    }

    private static class SingletonHolder {
        private static final GlobalCallbackRegistry INSTANCE = new GlobalCallbackRegistry();
    }

    public static final GlobalCallbackRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setCallback(GlobalKey globalKey, Callback2 callback) {
        callbacks.put(globalKey, callback);
    }

    public Callback2 getCallback(GlobalKey globalKey) {
        return callbacks.get(globalKey);
    }

    public interface Callback2<T> {

        public void onResult(T response);

    }


}
