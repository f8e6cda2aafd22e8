package com.brilavik.android.app.constant;

import android.os.Environment;

import com.brilavik.android.app.BuildConfig;

public class FileConstant {
    /** The app's private download folder on external storage. */
    public static final String PRIVATE_EXTERNAL_FILE_DOWNLOAD = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/" + BuildConfig.APPLICATION_ID + "/files/" + Environment.DIRECTORY_DOWNLOADS;
}
