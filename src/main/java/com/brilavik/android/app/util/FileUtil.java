package com.brilavik.android.app.util;

public class FileUtil {
    /** The extension after the last dot of the file name, lower case; "" when there is none. */
    public static String getExtension(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }
}
