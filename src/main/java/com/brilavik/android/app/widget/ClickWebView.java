/*
 * A WebView that tells an optional listener when a finger goes down on it or lifts off it, then
 * lets WebView handle the touch as usual.
 */
package com.brilavik.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ClickWebView extends WebView {
    private OnTouchScreenListener touchListener;

    public ClickWebView(Context context) {
        super(context);
    }

    public ClickWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are reported; moves and cancels are not, and nothing is
     * reported while no listener is set. The listener runs before WebView processes the event and
     * cannot change the returned value.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //按下
        if (event.getAction() == MotionEvent.ACTION_DOWN && null != touchListener){
            touchListener.onTouchDown();
        }
        //抬起
        if (event.getAction() == MotionEvent.ACTION_UP && null != touchListener){
            touchListener.onTouchUp();
        }
        return super.onTouchEvent(event);
    }

    public void setOnTouchScreenListener(OnTouchScreenListener touchListener){
        this.touchListener = touchListener;
    }

    /**
     * Set through setOnTouchScreenListener; each call replaces the previous listener.
     */
    public interface OnTouchScreenListener{
        void onTouchDown();
        void onTouchUp();
    }
}
