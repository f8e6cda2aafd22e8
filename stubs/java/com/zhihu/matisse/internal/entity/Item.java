// Stand-in for Matisse's Item (com.zhihu.matisse.internal.entity): a picked media item.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public String mimeType;
    public long size;
    public Uri uri;

    public Uri getContentUri() {
        return uri;
    }
}
