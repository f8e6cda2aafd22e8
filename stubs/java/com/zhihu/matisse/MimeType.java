// Stand-in for Matisse's MimeType (com.zhihu.matisse): only the type the app filters.
package com.zhihu.matisse;

public enum MimeType {
    GIF("image/gif");

    final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public boolean matches(String mimeType) {
        return mimeTypeName.equals(mimeType);
    }
}
