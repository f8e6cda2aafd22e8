/*
 * Wraps one inflated item view and exposes setters that address its children by view id; the
 * adapters above build their rows from it. obtain either inflates a layout into a new holder or,
 * given an existing view, returns the holder stored in its tag with an updated position. Child
 * lookups go through getView, which caches found views per holder. Each setter casts the found
 * view to the widget type it needs, so every id must exist in the layout and match that type.
 */
package com.brilavik.android.app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * viewHolder超级类，用于简化viewHolder处理
 * 功能齐全，将从数据一开始到最后，都能一次处理好
 * setText,setImage...等
 */
public class SuperRecycleViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "SuperRecycleViewHolder";
    /**
     * convertView
     *RecyclerView.ViewHolder 里面已经有缓存
     * “convertView ”
     */
    private View itemView;
    /**
     * Child views keyed by view id, filled lazily by getView.
     */
    private SparseArray<View> views;
    /**
     * Written by obtain on reuse and by setPosition from the adapter's bind.
     */
    private int mPosition;
    private Context mContext;
    /**
     * Set only for holders created by inflation in obtain; stays 0 otherwise.
     */
    private int mLayoutId;

    public SuperRecycleViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);
        mContext = context;
        this.itemView = itemView;
        mPosition = position;
        views = new SparseArray<View>();
        // The item view is tagged with the holder so obtain can reuse it.
        this.itemView.setTag(this);
    }

    public static SuperRecycleViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        SuperRecycleViewHolder holder = null;
        if (convertView == null) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new SuperRecycleViewHolder(context, convertView, parent, position);
            holder.mLayoutId = layoutId;

        } else {
            // Valid only for views inflated here, whose tag the constructor set to their holder; a
            // root view retagged later breaks this cast.
            holder = (SuperRecycleViewHolder) convertView.getTag();
            holder.mPosition = position;//重新复值已拥有的holder
        }
        return holder;
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id is cached as null and searched again next time; the calling setter then
            // throws NullPointerException.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
    public void setPosition(int position) {
		this.mPosition=position;
	}

    public View getConvertView() {
        return itemView;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    public void setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
    }

    public void setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
    }

    public void setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
    }

    public void setBackgroundDrawable(int viewId, Drawable drawable) {
        View view = getView(viewId);
        //替代过时的 mView.setBackgroundDrawable(background)
        view.setBackground(drawable);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
    }

    public void setButtonTextColor(int viewId, int textColor) {
        Button view = getView(viewId);
        view.setTextColor(textColor);
    }

    @SuppressWarnings("deprecation")
    public void setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // Resolves a color resource id through the holder's context, whereas setTextColor takes an
        // already resolved color value.
        view.setTextColor(mContext.getResources().getColor(textColorRes));
    }

    public void setLayoutParams(int viewId, RelativeLayout.LayoutParams layoutParams) {
        View view = getView(viewId);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置透明度
      */
    @SuppressLint("NewApi")
    public void setAlpha(int viewId, float value) {
        View view = getView(viewId);
        // From Honeycomb on, the property is set directly; earlier versions use a zero-length
        // animation that fills after, so 0.5 draws the view at half opacity until another
        // animation replaces it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            view.startAnimation(alpha);
        }
    }

    public void setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // false means GONE, which frees the view's layout space; setInvisible keeps the space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setInvisible(int viewId) {
        View view = getView(viewId);
        view.setVisibility(View.INVISIBLE);
    }

    public void linkify(int viewId) {
        TextView view = getView(viewId);
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // text into links.
        Linkify.addLinks(view, Linkify.ALL);
    }

    public void setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // OR-ing in SUBPIXEL_TEXT_FLAG keeps the existing paint flags and adds subpixel text.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    public void setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
    }

    public void setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // Max goes first so progress is clamped against the new range; progress 150 with max 200
        // is kept instead of being cut to an old max of 100.
        view.setMax(max);
        view.setProgress(progress);
    }

    public void setMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
    }

    public void setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
    }

    public void setRatingAndMax(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // Max goes first here too, so the rating is not clamped against the previous maximum.
        view.setMax(max);
        view.setRating(rating);
    }

    public void setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
    }

    /**
     * Android requires key to be an application resource id; other values make setTag throw
     * IllegalArgumentException.
     */
    public void setTagWithKey(int viewId, int key, Object tag) {
        View view = getView(viewId);
        view.setTag(key, tag);
    }

    public void setChecked(int viewId, boolean checked) {
        Checkable view = getView(viewId);
        // The view must implement Checkable, such as a CheckBox, or the cast fails.
        view.setChecked(checked);
    }

    /**
     * 如果view 不支持enable属性,底层会自动忽略的
     */
    public void setEnabled(int viewId, boolean enable) {
        View view = getView(viewId);
        view.setEnabled(enable);
    }

    public void setClickable(int viewId, boolean enable) {
        View view = getView(viewId);
        view.setClickable(enable);
    }

    public void setFocusable(int viewId, boolean enable) {
        View view = getView(viewId);
        view.setFocusable(enable);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }

    public void setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
    }

    public void setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
    }

}
