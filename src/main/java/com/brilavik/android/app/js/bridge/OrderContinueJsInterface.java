package com.brilavik.android.app.js.bridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.contact.ContactEvent;
import com.brilavik.android.app.js.base.BaseJsInterface;
import com.brilavik.android.app.ui.activity.order.OrderContinueActivity;

import org.greenrobot.eventbus.EventBus;

public class OrderContinueJsInterface extends BaseJsInterface<OrderContinueActivity> {

    public OrderContinueJsInterface(OrderContinueActivity activity) {
        super(activity);
    }

    /**
     * Posts ContactEvent(5), the same code as HomePageJsInterface.skipToOrder, then closes this
     * screen. Both steps run on the UI thread, and the post comes first.
     */
    @JavascriptInterface
    public void ensureToOrder() {
        Log.i("csz", "ensureToOrder");

        final OrderContinueActivity orderActivity = getActivity();
        if (orderActivity == null) {
            return;
        }

        orderActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ContactEvent(EventAction.ACTION_SKIP_ORDER));
                orderActivity.finish();
            }
        });

    }
}
