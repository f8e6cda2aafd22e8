/*
 * Shows a bottom popup hosting a web page loaded from the given URL, plus a confirm button. It
 * exposes a JavaScript bridge through which the page can open app screens, send switch broadcasts,
 * show toasts, read device info and update the user session. The constructor records the origin of
 * the starting URL, and a WebViewClient tracks each newly started page. The two most powerful
 * bridge calls therefore run only while the current page has that starting origin. Bridge methods
 * that close the popup post dismiss through the WebView so it runs on the main thread, and
 * dismissal hides the anchor view.
 */
package com.brilavik.android.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.R;
import com.brilavik.android.app.js.base.BaseJsInterface;
import com.brilavik.android.app.ui.activity.bankcard.BankCardManageActivity;
import com.brilavik.android.app.ui.activity.order.CardInsterestBagActivity;
import com.brilavik.android.app.ui.activity.user.LuckDrawGameActivity;
import com.brilavik.android.app.util.UrlUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.version.device.DeviceCovert;

/**
 * <p>描述：抽奖活动引导层</p>
 */

public class LuckDrawPopup extends PopupWindow {

    private View contentView;
    /**
     * ClickWebView supplies the touch-down hook used to forward touches to touchCallback.
     */
    private ClickWebView webView;
    private Button confirmButton;
    /**
     * The Activity passed in; the bridge uses it to start activities, send broadcasts and show
     * toasts.
     */
    private Context context;
    private View anchorView;
    /**
     * Origin of the starting URL, fixed at construction and compared by isLoadedOriginPage.
     */
    private String pageOrigin;
    /**
     * Written from the WebViewClient and read by bridge methods on another thread, hence volatile;
     * null until the first page starts loading.
     */
    private volatile String currentPageUrl;

    /**
     * js跳转H5页面到首页的返回值
     */
    private static final int JUMP_LUCK_H5_HOME_PAGE = 201;
    /**
     * js跳转H5页面到借款订单页面的返回值
     */
    private static final int JUMP_LUCK_H5_BORROW_ORDER_PAGE = 202;
    /**
     * js跳转H5页面到个人中心页面的返回值
     */
    private static final int JUMP_LUCK_H5_USER_CENTER_PAGE = 203;
    /**
     * js跳转H5页面到Wecash首页页面的返回值
     */
    private static final int JUMP_LUCK_H5_WECASH_HOME_PAGE = 204;


    public LuckDrawPopup(final Activity context, String url, View.OnClickListener confirmClick, final View anchorView, final PopupTouchCallback touchCallback) {
        super(context);

        this.context = context;
        this.anchorView = anchorView;
        // 获取布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_luck_activity, null);
        webView = (ClickWebView) contentView.findViewById(R.id.webview_pop_luck_activity);
        confirmButton = (Button) contentView.findViewById(R.id.btn_pop_luck_activity);


        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true); // 触摸放大缩小
        // Computed even when url is empty and nothing is loaded.
        pageOrigin = UrlUtil.originOf(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // Updated on each page start inside the WebView, so the origin check follows the
                // page actually being shown.
                currentPageUrl = pageUrl;
                super.onPageStarted(view, pageUrl, favicon);
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        // Fully transparent ARGB, so the popup layout behind the page shows through.
        webView.setBackgroundColor(0x00000000);

        // The page reaches the bridge as window.javaScriptFunction; Android runs its
        // @JavascriptInterface methods on a background thread, not the main thread.
        webView.addJavascriptInterface(new JsBridge(context), "javaScriptFunction");


        // Only touch-down is forwarded; touch-up is ignored.
        if (touchCallback != null)
            webView.setOnTouchScreenListener(new ClickWebView.OnTouchScreenListener() {
                @Override
                public void onTouchDown() {
                    touchCallback.onPopupTouch(LuckDrawPopup.this);
                }

                @Override
                public void onTouchUp() {
                }
            });
        // An empty or null URL leaves the WebView blank.
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);

        /* 设置按钮 */
        if (confirmClick != null) {
            confirmButton.setOnClickListener(confirmClick);
        }

        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimPopOutFromUnder);
        this.setBackgroundDrawable(null);

        // 设置关闭事件
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including those posted by the bridge, and hides the
                // anchor only while it is visible.
                if (anchorView != null)
                    if (anchorView.getVisibility() == View.VISIBLE) {
                        anchorView.setVisibility(View.GONE);
                    }
            }
        });

        // 响应点击事件
        contentView.setOnTouchListener(new View.OnTouchListener() {
            // Consumes every touch on the content view; a release above the top of
            // pop_upter_layout, for example at y 50 with that top at 200, dismisses.
            public boolean onTouch(View v, MotionEvent event) {
                int topLayout = contentView.findViewById(R.id.pop_upter_layout).getTop();
                int ev = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (ev < topLayout) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * True only when the current page's origin is non-null and equals the starting origin. Once
     * the page navigates to another site, the guarded bridge calls are ignored until it returns.
     */
    private boolean isLoadedOriginPage() {
        String origin = UrlUtil.originOf(currentPageUrl);
        return origin != null && origin.equals(pageOrigin);
    }


    /**
     * Js交互辅助类
     */
    class JsBridge extends BaseJsInterface {

        JsBridge(Activity activity) {
            super(activity);
        }

        /** Bridge calls come on the WebView's own thread: the popup is dismissed on the main thread. */
        private void dismissOnMainThread() {
            // Shared by every bridge method that closes the popup.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }

        @JavascriptInterface
        public void finishActivityView() {
            dismissOnMainThread();
        }

        @Override
        @JavascriptInterface
        public String getDeviceInfo() {
            // Serialises DeviceCovert.covert() with fastjson and returns the JSON string to the
            // calling script.
            String deviceInfo = JSON.toJSONString(DeviceCovert.covert());
            Log.i("csz", "getDeviceInfo : " + deviceInfo);
            return deviceInfo;
        }

        /**
         * Js请求本地跳转H5不同页面的调用
         *
         * @param activityId    活动ID
         * @param activityType  活动类型
         * @param url           跳转活动页面地址
         * @param activityTitle Banner的标题
         */
        @JavascriptInterface
        public void jumpActivityToH5(String activityId, String activityType, String url, String activityTitle) {
            // The intent is started only for a non-empty url, carrying the url and activity fields
            // as extras; an empty url leaves the popup and screen unchanged.
            Intent luckIntent = new Intent(LuckDrawPopup.this.context, LuckDrawGameActivity.class);
            if (!TextUtils.isEmpty(url)) {
                luckIntent.putExtra("LUCK_URL", url);
                luckIntent.putExtra("ACTIVITY_ID", activityId);
                luckIntent.putExtra("ACTIVITY_TYPE", activityType);
                luckIntent.putExtra("BANNER_TITLE", activityTitle);
                LuckDrawPopup.this.context.startActivity(luckIntent);
                // Dismisses only if the popup is still showing.
                if (isShowing()) {
                    dismissOnMainThread();
                }
            }
        }

        @JavascriptInterface
        public void jumpCardBagFormH5() {
            // 跳转到卡包页面
            LuckDrawPopup.this.context.startActivity(new Intent(LuckDrawPopup.this.context, CardInsterestBagActivity.class));
            // Opens the card bag screen, then closes the popup.
            dismissOnMainThread();
        }


        @JavascriptInterface
        public void toastSomethingTips(String content) {
            Toast.makeText(LuckDrawPopup.this.context, content, Toast.LENGTH_SHORT).show();
        }


        @JavascriptInterface
        public void jumpBorrowOrderPageFormH5() {
            Intent intent = new Intent();
            // Sends an implicit broadcast with a bare action string; any receiver registered for
            // SWITCH_ORDER reacts, and the popup closes.
            intent.setAction("SWITCH_ORDER");
            LuckDrawPopup.this.context.sendBroadcast(intent);
            dismissOnMainThread();
        }

        @JavascriptInterface
        public void jumpUserCenterPageFormH5() {
            Intent intent = new Intent();
            // Same pattern as the order switch, with action SWITCH_MINE.
            intent.setAction("SWITCH_MINE");
            LuckDrawPopup.this.context.sendBroadcast(intent);
            dismissOnMainThread();
        }

        @JavascriptInterface
        public void jumpBankCardManagePageFormH5() {
            // Opens bank card management and, unlike the other jumps, leaves the popup open.
            LuckDrawPopup.this.context.startActivity(new Intent(LuckDrawPopup.this.context, BankCardManageActivity.class));
        }

        @JavascriptInterface
        public void jumpWecashHomePageFormH5() {
            Intent intent = new Intent();
            // Same broadcast pattern, with action ACTION_WECASH_PAGE.
            intent.setAction("ACTION_WECASH_PAGE");
            LuckDrawPopup.this.context.sendBroadcast(intent);
            dismissOnMainThread();
        }

        /**
         * Js直接调用APP包名内跳转指定页面
         *
         * @param pageForwardName 欲跳转的页面名
         */
        @JavascriptInterface
        public void jumpAndroidAnyWherePageFormH5(String pageForwardName) {
            // Guarded by the origin check because this call can open any activity class under the
            // app's ui.activity package.
            if (!isLoadedOriginPage()) return;
            try {
                // The name is appended to the package prefix: "user.LuckDrawGameActivity" resolves
                // to com.brilavik.android.app.ui.activity.user.LuckDrawGameActivity.
                Class _activityClass = Class.forName("com.brilavik.android.app.ui.activity." + pageForwardName);
                // A class that exists but is not an Activity subclass is ignored without a
                // message.
                if (!Activity.class.isAssignableFrom(_activityClass)) return;
                Intent intent = new Intent(LuckDrawPopup.this.context, _activityClass);
                LuckDrawPopup.this.context.startActivity(intent);
                dismissOnMainThread();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * 同步APP的用户信息
         *
         * @param json json格式的用户数据
         */
        @JavascriptInterface
        public void updateUserInfo(String json) {

            // Same origin guard, since this writes into the app-wide UserSession.
            if (!isLoadedOriginPage()) return;
            Log.i("csz", "updateUserInfo");
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(json);
            // If parsing yields null, the session is untouched; otherwise the fields are
            // overwritten, with a missing key giving null from getString.
            if (object != null) {
                UserSession.getInstance().setToken(object.getString("token"));
                UserSession.getInstance().setUserId(object.getString("token"));
                UserSession.getInstance().setStoredUserId(object.getString("token"));
                UserSession.getInstance().setUserMobile(object.getString("mobile"));
            }
        }
    }

    public interface PopupDismissCallback {
        void onPopupDismissed(LuckDrawPopup pop);
    }

    /**
     * Receives the popup each time the web view reports a touch down.
     */
    public interface PopupTouchCallback {
        void onPopupTouch(LuckDrawPopup pop);
    }
}
