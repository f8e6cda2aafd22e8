/*
 * Reacts to image loader events for one target view. A loading indicator is shown at start and
 * hidden at the end, and on success the image and an optional success view are made visible. The
 * loaded bitmap is handed to an optional callback and can be replaced in the view by a
 * centre-cropped copy with rounded corners; a fade-in animation can also be started. Each
 * constructor fills only the fields it takes, and the rest stay null or false, which switches that
 * behaviour off.
 */
package cn.bratatro.sdk.component.custom.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.bratatro.sdk.component.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class ImageDisplayListener implements ImageLoadingListener {

    private Context context;
    private ImageView imageView;
    private View successView;
    private View loadingView;
    private BitmapLoadCallback bitmapCallback;

    /**
     * Both flags default to off. roundCorner also relies on targetWidth and targetHeight.
     */
    private boolean roundCorner = false;
    private boolean fadeIn = false;

    // the target width and height of output image
    // valid if roundCorner is true
    private int targetWidth = 0;
    private int targetHeight = 0;

    /**
     * Minimal form: only the view to report on, with no indicator, callback, rounding or fade.
     */
    public ImageDisplayListener(final Context context, final ImageView iv) {
        this.context = context;
        this.imageView = iv;
    }

    public ImageDisplayListener(final Context context, final ImageView iv,
                                final View loadingView) {
        this.context = context;
        this.imageView = iv;
        this.loadingView = loadingView;
    }

    public ImageDisplayListener(final Context context, final ImageView iv,
                                final View successView, final View loadingView) {
        this.context = context;
        this.imageView = iv;
        this.successView = successView;
        this.loadingView = loadingView;
    }

    public ImageDisplayListener(final Context context, final ImageView iv,
                                final View successView, final View loadingView,
                                final BitmapLoadCallback callback) {
        this.context = context;
        this.imageView = iv;
        this.successView = successView;
        this.loadingView = loadingView;
        this.bitmapCallback = callback;
    }

    public ImageDisplayListener(final Context context, final ImageView iv,
                                final View view, final BitmapLoadCallback callback) {
        this.context = context;
        this.imageView = iv;
        this.loadingView = view;
        this.bitmapCallback = callback;
    }

    /**
     * Rounding form: width and height set the size of the cropped output bitmap.
     */
    public ImageDisplayListener(final Context context, final ImageView iv,
                                final View view, final boolean roundCorner, final int width,
                                final int height) {
        this.context = context;
        this.imageView = iv;
        this.loadingView = view;
        this.roundCorner = roundCorner;
        this.targetWidth = width;
        this.targetHeight = height;
    }

    public ImageDisplayListener(final Context context, final ImageView iv,
                                final BitmapLoadCallback callback) {
        this.context = context;
        this.imageView = iv;
        this.bitmapCallback = callback;
    }

    public ImageDisplayListener(final Context context, final ImageView iv, final boolean fadeIn) {
        this.context = context;
        this.imageView = iv;
        this.fadeIn = fadeIn;
    }

    public ImageDisplayListener(final Context context, final ImageView iv,
                                final boolean roundCorner, final int width, final int height) {
        this.context = context;
        this.imageView = iv;
        this.roundCorner = roundCorner;
        this.targetWidth = width;
        this.targetHeight = height;
    }

    public ImageDisplayListener(final Context context, final ImageView iv, final boolean fadeIn,
                                final BitmapLoadCallback callback) {
        this.context = context;
        this.imageView = iv;
        this.fadeIn = fadeIn;
        this.bitmapCallback = callback;
    }

    public ImageDisplayListener(final Context context,
                                final BitmapLoadCallback callback) {
        this.context = context;
        this.bitmapCallback = callback;
    }

    /**
     * Centre-crops the bitmap to targetWidth x targetHeight and masks it with a rounded rectangle
     * of radius 10 px, leaving the corners transparent in the ARGB_8888 output. Example: a 200x150
     * source and a 100x100 target give left 50, top 25 and source rect (50, 25, 150, 125).
     */
    private Bitmap toRoundedBitmap(Bitmap bitmap) {
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        int outputWidth = targetWidth;
        int outputHeight = targetHeight;

        int left = (originWidth - outputWidth) / 2;
        int top = (originHeight - outputHeight) / 2;

        Bitmap output = Bitmap.createBitmap(outputWidth, outputHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();

        final Rect rect = new Rect(0, 0, outputWidth, outputHeight);
        final Rect src = new Rect(left, top, left + outputWidth, originHeight
                - top);
        final RectF rectF = new RectF(rect);
        final float roundPx = 10;

        // 设置画笔开启抗锯齿
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // This must follow the mask drawing, because SRC_IN keeps source pixels only where the
        // destination is already painted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, rect, paint);
        return output;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        switch (failReason.getType()) {
            default:
                break;
        }
        // Failure hides the loading indicator, and no other view is changed here.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (imageView != null) {
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves every view as it was.
        if (loadedImage != null) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            if (successView != null) {
                successView.setVisibility(View.VISIBLE);
            }

            // The callback gets the bitmap as loaded, before any rounded copy is made, and only
            // when an image view was given.
            if (bitmapCallback != null && imageView != null) {
                bitmapCallback.onBitmapLoaded(imageView, loadedImage);
            }
            // The rounded copy is set on the view after the callback, replacing the image shown
            // there.
            if (roundCorner && imageView != null) {
                Bitmap rounded = toRoundedBitmap(loadedImage);
                imageView.setImageBitmap(rounded);
            }
        }
        if (fadeIn) {
            // Loads R.anim.anim_fade_in and attaches it to the image view before starting it.
            Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in);
            imageView.setAnimation(fadeInAnimation);
            fadeInAnimation.start();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
