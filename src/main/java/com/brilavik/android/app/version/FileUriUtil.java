package com.brilavik.android.app.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Description :获取文件路径 Android版本适配
 */

public class FileUriUtil {

    /**
     * Description :获取地址
     */
    public static Uri getFileUri(Context context, File file) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getFileProviderUri(context, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Description :兼容FileProvider获取地址
     */
    public static Uri getFileProviderUri(Context context, File file) {

        // The authority, package name plus ".android7.fileprovider", must match a provider
        // declared in the manifest.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);

    }

    /**
     * Description :设置文件类型,是否添加写入权限
     */
    public static void setIntentDataAndType(Context context, Intent intent, String type, File file,
            boolean grantWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getFileUri checks the version again and returns the content Uri here.
            intent.setDataAndType(getFileUri(context, file), type);
            // 读权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (grantWrite) {
                // 写权限
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }

    }

}
