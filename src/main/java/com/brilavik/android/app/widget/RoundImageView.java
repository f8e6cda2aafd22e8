/*
 * Rounds the corners of a bitmap image. When the drawable is a BitmapDrawable with a bitmap,
 * onDraw paints it through a BitmapShader into a rounded rectangle that covers the whole view,
 * scaled uniformly to fill. The corner radius comes from a styled attribute, and setCover adds a
 * translucent overlay. Other drawables fall back to ImageView's own drawing.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brilavik.android.app.R;

public class RoundImageView extends ImageView {

    private final Paint mPaint = new Paint();

    private BitmapShader shader;
    private RectF drawRect;
    private float radius;
    private Matrix shaderMatrix;

    /**
     * Read only in onDraw; setCover does not invalidate, so a change shows at the next redraw.
     */
    private boolean cover = false;

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public void init(Context context, AttributeSet attr) {
        if (mPaint != null) {
            mPaint.setAntiAlias(true);
        }
        if (attr != null) {
            TypedArray array = context.obtainStyledAttributes(attr, R.styleable.RoundImageView);
            if (array != null) {
                // The radius is read in pixels and defaults to 0, which gives square corners.
                radius = array.getDimension(0, 0);
                array.recycle();
            }
        }
        drawRect = new RectF();
        shaderMatrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The draw rect is the full view size on every draw, so padding and scaleType do not apply
        // on the shader path.
        drawRect.left = 0;
        drawRect.top = 0;
        drawRect.bottom = getHeight();
        drawRect.right = getWidth();
        // The shader is rebuilt on every draw, so a new drawable or a new size is picked up
        // without extra calls.
        updateShader();
        if (shader != null) {
            mPaint.setAlpha(255);
            mPaint.setShader(shader);
            canvas.drawRoundRect(drawRect, radius, radius, mPaint);
            if (cover) {
                // The reset removes the shader so the overlay is a plain colour; anti-aliasing
                // must then be turned back on.
                mPaint.reset();
                mPaint.setAntiAlias(true);
                mPaint.setColor(getResources().getColor(R.color.black_transparent));
                canvas.drawRoundRect(drawRect, radius, radius, mPaint);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    private void updateShader() {
        if (getDrawable() == null
                || !(getDrawable() instanceof BitmapDrawable)) {
            shader = null;
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        if (bitmap != null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // 缩放图片以填充控件大小，而不拉伸图片
            float scale = Math.max(getWidth() * 1.0F / bitmap.getWidth(), getHeight() * 1.0F / bitmap.getHeight());
            shaderMatrix.setScale(scale, scale);
            shader.setLocalMatrix(shaderMatrix);
        }
    }

}
