/*
 * Lists PhotoInfo entries as rows with a caption and a thumbnail loaded by Universal Image Loader.
 * Tapping a thumbnail opens a full-size popup. The entry's type decides whether the caption comes
 * from its showname or from a string resource. Thumbnails are cached in memory and on disc. On a
 * tap, the image's disc-cache file path goes to an ExpandOutPopup, which is shown centered over
 * the parent view passed in at construction.
 */
package com.brilavik.android.app.ui.adapter.user.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.PhotoInfo;
import com.brilavik.android.app.widget.ExpandOutPopup;

import java.util.List;

public class PhotoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<PhotoInfo> photos;
    private ExpandOutPopup photoPopup;
    private ExpandOutPopup shownPopup;
    /**
     * The popup is anchored to this view, which must be attached to a window when a thumbnail is
     * tapped.
     */
    private View parentView;
    /**
     * Disc caching lets the tap handler find a local file for the image. The placeholder covers
     * empty Uris and failed loads, and RGB_565 uses two bytes per pixel instead of four.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.ic_pic_bg) // Empty URI 时的显示图片
            .showImageOnFail(R.mipmap.ic_pic_bg) // 不是图片文件 显示图片 和image的uri无关 出现异常之后的图片显示
            .delayBeforeLoading(1).cacheInMemory() // load时在内存中保存
            .cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
            .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
            .displayer(new SimpleBitmapDisplayer()).build();

    public PhotoListAdapter(Context context, View parentView, List<PhotoInfo> photos) {
        this.parentView = parentView;
        this.photos = photos;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        // A new row stores its holder in the tag, and the next step reads it back for both new and
        // recycled rows.
        if (null == convertView) {
            holder = new PhotoViewHolder();
            convertView = View.inflate(mContext, R.layout.item_photo_list_wecash_layout, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_photo_name);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_photo);

            convertView.setTag(holder);
        }
        holder = (PhotoViewHolder) convertView.getTag();
        // Types 0, 1 and 5 show the showname from the server. Types 2 to 4 show the ID front, back
        // and hand-held captions, and types 6 and 7 share the living-photo caption. Any other type
        // leaves the caption of a recycled row unchanged.
        if (photos.get(position).getType() == 1) {
            holder.nameView.setText(photos.get(position).getShowname());
        } else if (photos.get(position).getType() == 2) {
            holder.nameView.setText(mContext.getResources().getString(R.string.user_info_id_front_photo));
        } else if (photos.get(position).getType() == 3) {
            holder.nameView.setText(mContext.getResources().getString(R.string.user_info_id_back_photo));
        } else if (photos.get(position).getType() == 4) {
            holder.nameView.setText(mContext.getResources().getString(R.string.user_info_id_card_hold_photo));
        } else if (photos.get(position).getType() == 5) {
        	holder.nameView.setText(photos.get(position).getShowname());
        } else if (photos.get(position).getType() == 0) {
            holder.nameView.setText(photos.get(position).getShowname());
        } else if (photos.get(position).getType() == 6) {
            holder.nameView.setText(mContext.getResources().getString(R.string.user_info_living_photo));
        } else if (photos.get(position).getType() == 7) {
            holder.nameView.setText(mContext.getResources().getString(R.string.user_info_living_photo));
        }
        ImageLoader.getInstance().displayImage(photos.get(position).getFilenameUrl(),
                holder.imageView, options, new ImageLoadingListener() {
                    // Setting the placeholder as loading starts keeps a recycled row from showing
                    // the previous photo.
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        ((ImageView) view).setImageResource(R.mipmap.ic_pic_bg);
                    }

                    // Failure, completion and cancellation need no handling here: the options
                    // already show the placeholder on failure, and the loader sets the loaded
                    // image.
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });

        // One field holds the popup for all rows and is replaced on every bind. The click handlers
        // read the fields only when clicked, so they always use the latest instance, and tapping
        // a popup closes the one that was shown.
        photoPopup = new ExpandOutPopup(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (shownPopup != null && shownPopup.isShowing()) {
                    shownPopup.dismiss();
                }
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At tap time the row's URL is mapped to its disc-cache file, and that file's path
                // is what the popup shows.
                photoPopup.setImageUrl(ImageLoader
                        .getInstance()
                        .getDiscCache()
                        .get(photos.get(position).getFilenameUrl())
                        .getPath());
                shownPopup = photoPopup;
                // Gravity.CENTER with zero offsets centers the popup in the window of parentView.
                photoPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            }
        });
        return convertView;
    }

    /**
     * Holds the caption and thumbnail views of one row, kept in the row's tag.
     */
    private class PhotoViewHolder {
        public TextView nameView;
        public ImageView imageView;
    }
}
