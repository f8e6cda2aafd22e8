/*
 * Shows picked images and tells real photos apart from a placeholder item at the end of the list.
 * Each PicItem carries a Uri that Glide loads into a 90dp square thumbnail. An item whose Uri uses
 * the android.resource scheme counts as the placeholder. The two getters copy the data, drop the
 * last element when it is that placeholder, and return the photos or their Uris for the caller to
 * use.
 */
package com.brilavik.android.app.ui.adapter.user;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavik.android.app.R;
import cn.bratatro.sdk.component.util.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicChooseAdapter extends BaseQuickAdapter {
    private static final String LOG_TAG = "PicChooseAdapter";

    public PicChooseAdapter(@Nullable List data) {
        super(R.layout.item_pic_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPic(holder, (PicItem) item);
    }

    protected void bindPic(BaseViewHolder holder, PicItem item) {
        ImageView iv = holder.getView(R.id.iv);
        // The bitmap is decoded at 90dp by 90dp and center-cropped, so large photos are not held
        // at full size.
        Glide.with(iv)
                .asBitmap()
                .load(item.getUri())
                .apply(
                        new RequestOptions()
                                .override(
                                        DisplayUtils.dip2px(90.0F),
                                        DisplayUtils.dip2px(90.0F)
                                )
                                .centerCrop()
                )
                .into(iv);
    }

    public boolean isPlaceholderAt(int position) {
        // Only the scheme decides, and the item's Uri and its scheme must be non-null here.
        return ((PicItem)getItem(position)).getUri().getScheme().equals(ContentResolver.SCHEME_ANDROID_RESOURCE);
    }

    public List<PicItem> getPhotosWithoutPlaceholder() {
        List<PicItem> photos = new ArrayList<>();
        if (getData() == null || getData().isEmpty()) {
            return photos;
        }
        List<PicItem> dataList = new ArrayList<>(getData());
        // Only the last element is checked. A list like [photo, photo, placeholder] gives two
        // photos, while a placeholder at any other position would stay in the result.
        if (isPlaceholderAt(dataList.size() - 1)) {
            dataList.remove(dataList.size() - 1);
        }
        photos.addAll(dataList);
        return photos;
    }

    public List<Uri> getUrisWithoutPlaceholder() {
        List<Uri> photos;
        // Returns null when there is no data list, and an empty list when the data list is empty.
        if (getData() == null) {
            photos = null;
        } else {
            List<Uri> uris = new ArrayList<>();
            for (Object item : getData()) {
                uris.add(((PicItem) item).getUri());
            }

            photos = new ArrayList<>();
            if (getData() != null && !getData().isEmpty()) {
                List<Uri> dataList = new ArrayList<>(uris);
                if (isPlaceholderAt(dataList.size() - 1)) {
                    dataList.remove(dataList.size() - 1);
                }
                photos.addAll(dataList);
            }
        }

        return photos;
    }

    /**
     * Holds a picked image's Uri, which this adapter displays, and its File, which it only stores.
     */
    public static class PicItem {
        Uri uri;
        File file;

        public PicItem() {

        }

        public PicItem(Uri uri, File file) {
            this.uri = uri;
            this.file = file;
        }

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }
    }
}
