/*
 * Screens GIF items in the Matisse picker by measuring their pixel bounds and byte size against
 * limits fixed at construction. The picker asks constraintTypes which MIME types the filter
 * covers, then calls filter for each item. A null result lets the item through. An IncapableCause
 * blocks it and carries a localized message built from the minimum width and the maximum size in
 * megabytes.
 */
package com.brilavik.android.app.util.matisse;

import android.content.Context;
import android.graphics.Point;

import com.brilavik.android.app.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

/*
 * Rejects gif images whose width or height is below the minimum or whose file size is above the maximum.
 */
public class GifSizeFilter extends Filter {
    private int mMinWidth;
    private int mMinHeight;
    private int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return new HashSet<MimeType>() {
            {
                add(MimeType.GIF);
            }
        };
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering compares the item's MIME type with constraintTypes, so non-GIF items
        // return null here and are always accepted.
        if (!needFiltering(context, item)) {
            return null;
        }

        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // Example: with limits 320, 320 and 5 MB, a 300x400 GIF fails on width alone. The message
        // still reports only the width limit and the size limit.
        if (size.x < mMinWidth || size.y < mMinHeight || item.size > mMaxSize) {
            return new IncapableCause(1, context.getString(R.string.error_gif,
                    mMinWidth, String.valueOf(PhotoMetadataUtils.getSizeInMB(mMaxSize))));
        }
        return null;
    }
}
