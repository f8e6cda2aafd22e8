/*
 * Receives the target ImageView and the loaded bitmap after a successful load.
 */
package cn.bratatro.sdk.component.custom.image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapLoadCallback {

    void onBitmapLoaded(ImageView iv, Bitmap bitmap);

}
