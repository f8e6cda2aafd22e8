/*
 * Holder for ListView-style rows: it inflates an item layout, tags the inflated view with itself
 * and caches child lookups by id. An adapter calls obtain with the recycled convertView; null
 * triggers inflation, and anything else returns the holder stored in its tag. The text and image
 * helpers mirror CommonViewHolder, except that displayImage resets the options builder's fallback
 * images on every call. The toast helpers use the holder's context, which setContext can replace.
 */
package com.brilavik.android.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratatro.sdk.component.custom.image.loader.BitmapLoadCallback;
import cn.bratatro.sdk.component.custom.image.loader.ImageDisplayListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brilavik.android.app.R;

/**
 * 通用ViewHolder
 * 使用ListView
 * 简化ViewHolder的书写
 */
public class ListItemHolder {
    private View convertView;
    private SparseArray<View> views;
    /**
     * Set only when the holder is constructed; obtain leaves it unchanged on reuse.
     */
    private int mPosition;
    private Context mContext;
    private int defaultImageRes = 0;
    private DisplayImageOptions.Builder imageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.ic_launcher)
            .showImageOnFail(R.mipmap.ic_launcher)
            .cacheInMemory()
            .cacheOnDisc()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565);

    private ListItemHolder(Context context, int position, View view, ViewGroup parent, int layoutId) {
        mContext = context;
        mPosition = position;
        convertView = view;
        views = new SparseArray<View>();
        // attachToRoot is false, so parent only supplies layout params and the view is not added
        // to it.
        convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        // obtain reads this tag back when the view is recycled.
        convertView.setTag(this);
    }

    public static ListItemHolder obtain(Context context, int position, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ListItemHolder(context, position, convertView, parent, layoutId);
        } else {
            // Every non-null convertView must come from this class; otherwise the cast fails or
            // the tag is null.
            return (ListItemHolder) convertView.getTag();
        }
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id stays null in the cache and is searched again on the next call.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ListItemHolder setText(int viewId, String text) {
        return setText(viewId, text, false);
    }

    /**
     * With isConceal, empty text hides the view. Non-empty text later sets the text and makes the
     * view visible again.
     */
    public ListItemHolder setText(int viewId, String text, boolean isConceal) {
        TextView textView = getView(viewId);
        if (textView == null) {
            return this;
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            if (isConceal) {
                textView.setVisibility(View.VISIBLE);
            }
        } else if (isConceal) {
            // A hidden view keeps its previous text.
            textView.setVisibility(View.GONE);
        } else {
            // Visibility is left alone, so a view hidden by an earlier concealing call stays
            // hidden while cleared.
            textView.setText(null);
        }
        return this;
    }

    public void loadImage(int viewId, String url) {
        displayImage(viewId, url, 0, false, null);
    }

    public void loadImage(int viewId, String url, boolean isCircle) {
        displayImage(viewId, url, 0, isCircle, null);
    }


    public void loadImage(int viewId, String url, BitmapLoadCallback callback) {
        displayImage(viewId, url, 0, false, callback);
    }

    public void loadImage(int viewId, String url, int defaultImageResId) {
        displayImage(viewId, url, defaultImageResId, false, null);
    }

    public void loadImage(int viewId, String url, int defaultImageResId, boolean isCircle) {
        displayImage(viewId, url, defaultImageResId, isCircle, null);
    }

    public void loadImage(int viewId, String url, int defaultImageResId, BitmapLoadCallback callback) {
        displayImage(viewId, url, defaultImageResId, false, callback);
    }

    /**
     * Fallback order: the per-call defaultImageResId, then defaultImageRes, then the launcher
     * icon. The builder's fallback images are set again on every call.
     */
    private void displayImage(int viewId, String url, int defaultImageResId, boolean isCircle, BitmapLoadCallback callback) {
        ImageView imgView = getView(viewId);
        if (imgView == null || mContext == null) {
            return;
        }
        if (defaultImageResId != 0) {
            imageOptions.showImageOnFail(defaultImageResId)
                    .showImageForEmptyUri(defaultImageResId);
            // The per-call default is also set at once as a placeholder before the load starts.
            Drawable drawable = mContext.getResources().getDrawable(
                    defaultImageResId);
            if (drawable != null) {
                imgView.setImageDrawable(drawable);
            }
        } else if (defaultImageRes != 0) {
            imageOptions.showImageOnFail(defaultImageRes)
                    .showImageForEmptyUri(defaultImageRes);
        } else {
            // Resetting to the launcher icon stops a fallback from an earlier call on this holder
            // from carrying into a call that set none.
            imageOptions.showImageOnFail(R.mipmap.ic_launcher)
                    .showImageForEmptyUri(R.mipmap.ic_launcher);
        }

        // The callback form is used only when a callback is given; both forms carry the circle
        // flag.
        ImageDisplayListener listener = callback == null ?
                new ImageDisplayListener(mContext, imgView, isCircle) : new ImageDisplayListener(mContext, imgView, isCircle, callback);
        ImageLoader.getInstance().displayImage(url, imgView, imageOptions.build(), listener);
    }

    public void setDefaultImageRes(int imageRes) {
        this.defaultImageRes = imageRes;
    }

    public Context getParentContext() {
        return mContext;
    }

    /**
     * Replaces the context used for image loading, resource lookups and toasts; with a null
     * context displayImage does nothing.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 开始吐司吧
     */
    protected void showToast(CharSequence msg) {
        // Null, empty or whitespace-only messages show nothing; for example "  " trims to length 0
        // and is skipped.
        if (msg != null && msg.toString().trim().length() != 0) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLongToast(CharSequence msg) {
        if (msg != null && msg.toString().trim().length() != 0) {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
    }
}
