/*
 * Describes one HTTP request as a value built by the nested Builder and then consumed by
 * OkHttpRequestManager. A caller gets a Builder from the manager's get() or post(), sets URL,
 * parameters, files, tag, callback and the optional loading dialog, then calls send(). send()
 * freezes the fields into an OkHttpDispatch and passes it to the manager's sendGet or sendPost,
 * depending on the method value. The manager then reads the dispatch only through its getters.
 */
package com.brilavik.android.app.util.net;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OkHttpDispatch {
    /**
     * POST is 0, the default of an int field, so a Builder whose method is never set sends a POST.
     */
    public static final int POST = 0;
    public static final int GET = 1;
    /**
     * Set only through Builder.showLoading, so it is null unless a loading dialog was requested.
     * The manager uses it for the dialog and for the logout broadcast.
     */
    private Context mContext;
    private Callback2 callback;
    private String mUrl;
    private boolean showLoad;
    private int method;
    private Map<String, String> mParams;
    private Map<String, File> mFileMap;
    private Object tag;

    /**
     * The parameter and file maps are stored by reference, so the dispatch shares the Builder's
     * own map objects rather than copies.
     */
    private OkHttpDispatch(Context mContext, Callback2 callback, String mUrl, boolean showLoad, int method,
            Map<String, String> params, Map<String, File> fileMap, Object tag) {
        this.mContext = mContext;
        this.callback = callback;
        this.mUrl = mUrl;
        this.showLoad = showLoad;
        this.method = method;
        this.mParams = params;
        this.mFileMap = fileMap;
        this.tag = tag;
    }

    public Context getContext() {
        return mContext;
    }

    public Callback2 getCallback() {
        return callback;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isShowLoad() {
        return showLoad;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public Map<String, File> getFileMap() {
        return mFileMap;
    }

    public Object tag() {
        return tag;
    }

    /**
     * onSuccess receives the raw response body. onFailure receives either the transport's error
     * text or the toString of an exception raised while handling a response.
     */
    public interface Callback2 {
        void onSuccess(String result);

        void onFailure(String msg);
    }

    /**
     * Mutable request description. Each setter returns this for chaining, and send() is the
     * terminal step.
     */
    public static class Builder {
        private Context mContext;
        private Callback2 callback;
        private int method;
        private int id;
        private String mUrl;
        private boolean showLoad;

        private Map<String, String> mParams;
        private Map<String, File> mFileMap;
        private Object tag;

        public int getId() {
            return id;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public boolean isShowLoad() {
            return showLoad;
        }

        /**
         * This is the only way to supply a Context, so a request built without it carries a null
         * context.
         */
        public Builder showLoading(Context context) {
            this.showLoad = true;
            this.mContext = context;
            return this;
        }

        public int getMethod() {
            return method;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Callback2 getCallback() {
            return callback;
        }

        public Builder setCallback(Callback2 callback) {
            this.callback = callback;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public String getUrl() {
            return mUrl;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Map<String, String> getParams() {
            return mParams;
        }

        /**
         * The first call copies the argument into a new HashMap. Later calls merge into it, and
         * the newest value wins on duplicate keys. The argument must be non-null, because both the
         * copy constructor and putAll throw NullPointerException on null.
         */
        public Builder putParams(Map<String, String> params) {
            if (this.mParams == null) {
                this.mParams = new HashMap<>(params);
            } else {
                this.mParams.putAll(params);
            }
            return this;
        }

        /**
         * Creates the map lazily, so getParams stays null until some parameter is added.
         */
        public Builder addParam(String key, String value) {
            if (this.mParams == null) {
                this.mParams = new HashMap<>();
            }
            mParams.put(key, value);
            return this;
        }

        public Map<String, File> getFileMap() {
            return mFileMap;
        }

        public Builder addFile(String key, File file) {
            if (mFileMap == null) {
                mFileMap = new HashMap<>();
            }
            mFileMap.put(key, file);
            return this;
        }

        /**
         * Same copy-then-merge rule as putParams. A null map throws here too.
         */
        public Builder putFiles(Map<String, File> map) {
            if (this.mFileMap == null) {
                this.mFileMap = new HashMap<>(map);
            } else {
                this.mFileMap.putAll(map);
            }
            return this;
        }

        /**
         * Protected, so only send() and code in the same package can make a dispatch without
         * sending it.
         */
        protected OkHttpDispatch build() {
            return new OkHttpDispatch(mContext, callback, mUrl, showLoad, method, mParams, mFileMap, tag);
        }

        /**
         * Any method value other than GET goes to sendPost, including the unset default 0 and an
         * out-of-range value such as 5.
         */
        public void send() {
            OkHttpDispatch dispatch = build();

            if (this.method == OkHttpDispatch.GET) {
                OkHttpRequestManager.getInstance().sendGet(dispatch);
            } else {
                OkHttpRequestManager.getInstance().sendPost(dispatch);
            }
        }
    }
}
