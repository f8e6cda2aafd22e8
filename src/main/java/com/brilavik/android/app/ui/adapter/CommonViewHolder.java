/*
 * Wraps one RecyclerView item view and offers fluent helpers to fill its children: looking views
 * up by id through a per-holder cache, setting text with optional hiding, and loading remote
 * images through Universal Image Loader. Every image call goes through displayImage, which adjusts
 * one DisplayImageOptions builder kept for the life of the holder, builds options from it, and
 * passes an ImageDisplayListener carrying the holder's context, the target view and the circle
 * flag.
 */
package com.brilavik.android.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratatro.sdk.component.custom.image.loader.BitmapLoadCallback;
import cn.bratatro.sdk.component.custom.image.loader.ImageDisplayListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;

/**
 * 通用ViewHolder
 * 简化ViewHolder的书写
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the same reference passed to super, shadowing the base class's public itemView field.
     */
    private View itemView;
    /**
     * Child views keyed by view id, filled lazily by findView.
     */
    private SparseArray<View> views;
    private Context mContext;
    /**
     * Fallback image for load calls that pass no default of their own; zero means unset.
     */
    private int defaultImageRes = 0;
    /**
     * Shared by every image load on this holder, so fallback images set by one call stay in effect
     * for later calls in which both defaults are zero.
     */
    private DisplayImageOptions.Builder imageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.ic_launcher)
            .showImageOnFail(R.mipmap.ic_launcher)
            .cacheInMemory()
            .cacheOnDisc()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565);

    public CommonViewHolder(View itemView) {
        // Uses the application context from the app singleton, so this constructor needs no
        // Activity.
        this(itemView, LBDApplication.getInstance().getApplicationContext());
    }

    public CommonViewHolder(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        this.mContext = context;
        this.views = new SparseArray<>();
    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null && itemView != null) {
            view = itemView.findViewById(viewId);
            // A missing id is stored as null and searched again on the next call; the unchecked
            // cast throws ClassCastException at the caller when the view is not of the expected
            // type.
            views.put(viewId, view);
        }
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, String text) {
        return setText(viewId, text, false);
    }

    /**
     * With isConceal, empty or null text hides the view. A later non-empty text sets the text and
     * makes the view visible again.
     */
    public CommonViewHolder setText(int viewId, String text, boolean isConceal) {
        TextView textView = findView(viewId);
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
                if (isConceal) {
                    textView.setVisibility(View.VISIBLE);
                }

            } else if (isConceal) {
                // The old text stays in place; only visibility changes.
                textView.setVisibility(View.GONE);
            } else {
                // Without isConceal, empty text clears the view and leaves visibility as it was.
                textView.setText(null);
            }
        }
        return this;
    }

    public CommonViewHolder setTextAndColor(int viewId, String text, int colorId) {
        TextView textView = findView(viewId);
        // Empty text changes nothing, not even the color; colorId is applied as a color value, not
        // a resource id.
        if (textView == null || TextUtils.isEmpty(text)) {
            return this;
        }
        textView.setText(text);
        textView.setTextColor(colorId);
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

    private void displayImage(int viewId, String url, int defaultImageResId, boolean isCircle, BitmapLoadCallback callback) {
        ImageView imgView = findView(viewId);
        if (imgView == null || mContext == null) {
            return;
        }
        // Fallback order is the per-call id, then defaultImageRes; only the per-call id is also
        // shown at once as a placeholder before loading.
        if (defaultImageResId != 0) {
            imageOptions.showImageOnFail(defaultImageResId)
                    .showImageForEmptyUri(defaultImageResId);
            Drawable drawable = mContext.getResources().getDrawable(defaultImageResId);
            if (drawable != null) {
                imgView.setImageDrawable(drawable);
            }
        } else if (defaultImageRes != 0) {
            imageOptions.showImageOnFail(defaultImageRes)
                    .showImageForEmptyUri(defaultImageRes);
        }

        ImageDisplayListener listener = callback == null ?
                new ImageDisplayListener(mContext, imgView, isCircle) : new ImageDisplayListener(mContext, imgView, isCircle, callback);
        ImageLoader.getInstance().displayImage(url, imgView, imageOptions.build(), listener);
    }

    public void setDefaultImageRes(int imageRes) {
        this.defaultImageRes = imageRes;
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = findView(viewId);
        // The id must exist in the item layout; findView returns null otherwise and this call
        // throws NullPointerException.
        view.setOnClickListener(onClickListener);
    }

    public void setChecked(int viewId, boolean checked) {
        Checkable view = findView(viewId);
        // The view must implement Checkable, or the cast fails.
        view.setChecked(checked);
    }

}
