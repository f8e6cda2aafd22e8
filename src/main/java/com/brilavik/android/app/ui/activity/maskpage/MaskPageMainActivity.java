/*
 * Hosts a web page in a WebView and bridges it to native screens. initData reads the target URL
 * from the launching Intent, along with whether to GET or POST it, then sets up the WebView, its
 * clients and the javaScriptFunction bridge. loadInitialUrl then loads the page; init runs the two
 * in that order, so webUrl, isPostRequest and postParams are set before the load. Calls from the
 * page open other activities, show toasts, read or write UserSession, or fill the share fields and
 * post to shareHandler, which shows a bottom share dialog. Returning from an activity started with
 * request code 206 reloads the page through refreshWebURL.
 */
package com.brilavik.android.app.ui.activity.maskpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import cn.bratatro.sdk.component.custom.webview.indicator.WebIndicator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.brilavik.android.app.R;
import com.brilavik.android.app.broadcastreceiver.WebReroadReceiver;
import com.brilavik.android.app.js.base.BaseJsInterface;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.borrow2.OrderPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.activity.bankcard.BankCardManageActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentRepeatApplyActivity;
import com.brilavik.android.app.ui.activity.main.StartActivity;
import com.brilavik.android.app.ui.activity.order.CardInsterestBagActivity;
import com.brilavik.android.app.ui.activity.user.LuckDrawGameActivity;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.ui.superborrow.SuperBorrowView;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.UrlUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.version.device.DeviceCovert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

/**
 * Acts as the SuperBorrowView whose showSuperBorrowProductCanloan turns a numeric result into the
 * next identity screen.
 */
public class MaskPageMainActivity extends BaseActivity implements SuperBorrowView {

    /**
     * url条件格式要求
     */
    public static final String KEY_LUCK_H5_JUMP_URL_TO_GET  = "H5_URL_TO_GET";
    /**
     * Extra holding a URL to load with POST. initData checks it after the GET extra, so when both
     * are present the POST URL and isPostRequest=true win.
     */
    public static final String KEY_LUCK_H5_JUMP_URL_TO_POST = "H5_URL_TO_POST";
    /**
     * Extra holding the POST body as a query-style string, for example activityId=3&activityType=1
     * as built by jumpActivityToH5.
     */
    public static final String KEY_LUCK_H5_JUMP_URL_TO_POST_PARA  = "H5_URL_TO_POST_PARA";
    //h5传过来的标题
    public static final String KEY_LUCK_H5_JUMP_TITLE = "H5_TITLE";
    //刷新页面的值
    public static final int KEY_LUCK_H5_REFRESH = 206;
    //白黑名单check返回来的产品名，登录界面需要登录后刷新
    public static final String KEY_WHITE_BLACK_PRODUCT_LOGIN = "loginFormWhiteBlack";
    /**
     * Assigned by MaskPageMainActivity_ViewBinding and set back to null when the binding is
     * unbound.
     */
    @BindView(R.id.web_view) WebView webView;
    @BindView(R.id.progress_bar_browser) WebIndicator progressBar;
    /**
     * Set after each load started from native code. The next onPageFinished clears the WebView
     * history once and resets the flag, so Back cannot return to pages from before that load.
     */
    private boolean needsClearHistory = false;
    public boolean indexMark = false;
    private String webUrl;
    private String title;
    private String productName;
    private String productId;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImage;//图片的url
    /**
     * Registered for action_refresh in initData and unregistered in onDestroy, so it lives exactly
     * as long as the activity.
     */
    private WebReroadReceiver refreshReceiver;
    private final String productDetailPath = "product/h5/detail";

    /**
     * Delegates to createMaskPagePresenter so the presenter type can be overridden.
     * jumpSuperBorrowPageFormH5 casts presenter to OrderPresenter, so whatever is returned must be
     * one.
     */
    @Override protected BasePresenter createPresenter() {
        return createMaskPagePresenter();
    }
    @Override protected int getLayoutId() {
        return R.layout.activity_mask_page_main;
    }
    protected OrderPresenter createMaskPagePresenter() {
        return new OrderPresenter();
    }
    /**
     * initData must come first: it sets the URL fields and installs the clients that receive the
     * first load's callbacks.
     */
    @Override
    protected void init() {
        initData();
        loadInitialUrl();
    }

    private String referrer = "";
    private boolean isLoginRequired = false;
    private boolean isCanceled = false;
    private long timestamp;
    private List<String> history = new ArrayList<>();
    private boolean pageFinished = false;
    private boolean hasError = false;
    private int pageStep = 1;
    private Map<String, String> markParams = new HashMap<>();
    private boolean isPostRequest = false;
    private String currentUrl;
    private boolean isRefreshing;
    private boolean shouldClearHistory = true;
    public void initData() {
        refreshReceiver = new WebReroadReceiver(webView);
        registerReceiver(refreshReceiver, new IntentFilter("action_refresh"));
        MobclickAgent.onEvent(this, "chanpinxiangqing");
        // With neither URL extra set, webUrl stays null and loadInitialUrl loads nothing, though
        // the share dialog is still built.
        if (getIntent() != null)
        {
            if(!TextUtils.isEmpty(getIntent().getStringExtra(KEY_LUCK_H5_JUMP_URL_TO_GET)))
            {
                isPostRequest = false;
                webUrl = getIntent().getStringExtra(KEY_LUCK_H5_JUMP_URL_TO_GET);
                title = getIntent().getStringExtra(KEY_LUCK_H5_JUMP_TITLE);
                productName = getIntent().getStringExtra("productName");
                productId = getIntent().getStringExtra("productID");
            }
            if(!TextUtils.isEmpty(getIntent().getStringExtra(KEY_LUCK_H5_JUMP_URL_TO_POST))) {
                isPostRequest = true;
                webUrl = getIntent().getStringExtra(KEY_LUCK_H5_JUMP_URL_TO_POST);
                postParams = getIntent().getStringExtra(KEY_LUCK_H5_JUMP_URL_TO_POST_PARA);
                title = getIntent().getStringExtra(KEY_LUCK_H5_JUMP_TITLE);
                productName = getIntent().getStringExtra("productName");
                productId = getIntent().getStringExtra("productID");
            }
        }

        // JavaScript and DOM storage are needed for the page's scripts and for the bridge added
        // below; zoom is turned off entirely.
        WebSettings settings = webView.getSettings();
        /** 支持本地存储 **/
        settings.setDomStorageEnabled(true);
        /** 支持JS **/
        settings.setJavaScriptEnabled(true);
        /** 允许JS自动打开窗口 **/
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        /** 禁用放缩 **/
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // 注入java对象
        webView.addJavascriptInterface(new MaskPageJsInterface(this), "javaScriptFunction");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view,
                    WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            // Compares each link with webUrl, the page first loaded or last rebuilt by
            // refreshWebURL, not with the page being shown. Returning true in both branches tells
            // the WebView the navigation was handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (UrlUtil.isSameOrigin(url, webUrl)) {
                    view.loadUrl(url);
                } else {
                    // other sites open in the browser, away from this page's bridge
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Stores the finished URL in currentUrl, which refreshWebURL prefers over webUrl.
            // Clearing history only after the new page finishes leaves that page as the sole
            // history entry.
            @Override
            public void onPageFinished(WebView view, String url) {
                pageFinished = true;
                // Sends two analytics events per finished page: one named mark, after the URL is
                // stored under markurl in markParams, and one named after the URL itself.
                MobclickAgent.onEvent(MaskPageMainActivity.this,"mark", markParams.put("markurl", url));
                MobclickAgent.onEvent(MaskPageMainActivity.this,url);
                if (needsClearHistory) {
                    needsClearHistory = false;
                    view.clearHistory();
                }
                currentUrl = url;
                super.onPageFinished(view, url);
            }

            // Failed loads are only logged through AppLog with the URL and error; the page and all
            // state flags stay untouched.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                AppLog.logTrace("webview-url-"+request.getUrl()+"-error-"+error);
                if (request.getUrl().toString().contains("favicon.ico")){
                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request.getUrl().toString().contains("favicon.ico")){
                }

            }
        });

        // Maps progress onto the indicator: 0 resets it, 1 to 10 shows it, 11 to 94 sets the
        // value, and 95 or more sets the value then hides it. For example, 50 moves the bar and
        // 100 hides it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    if (newProgress == 0) {
                        progressBar.reset();
                    } else if (newProgress > 0 && newProgress <= 10) {
                        progressBar.show();
                    } else if(newProgress > 10 && newProgress < 95){
                        progressBar.setProgress(newProgress);
                    } else {
                        progressBar.setProgress(newProgress);
                        progressBar.hide();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
        // Downloads are not handled in-app; the download URL goes to an ACTION_VIEW intent so
        // another app can fetch it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    private String postParams;
    /**
     * The POST body is postParams turned into bytes by EncodingUtils with the named charset. Both
     * branches set needsClearHistory so the first finished page clears history. The share view and
     * dialog are created here unconditionally, because shareHandler uses them without null checks.
     */
    private void loadInitialUrl() {
        if (!TextUtils.isEmpty(webUrl)) {
            if (isPostRequest) {
                webView.postUrl(webUrl, EncodingUtils.getBytes(postParams, "BASE64"));
                needsClearHistory = true;
                AppLog.logTrace("webURL+"+webUrl+"?"+postParams);
            } else {
                webView.loadUrl(webUrl);
                needsClearHistory = true;
            }
        }
        shareView = LayoutInflater.from(this).inflate(R.layout.share_friends_form_h5, null);
        shareDialog = new Dialog(this, R.style.share_common_dialog);
    }

    /**
     * The toolbar home button behaves exactly like the Back key, including walking back through
     * WebView history.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(refreshReceiver != null){
            unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Back walks the WebView history first. Only when no entry remains does it clear history, form
     * data and cache, then let the activity finish through super.
     */
    @Override
    public void onBackPressed() {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.clearHistory();
                webView.clearFormData();
                webView.clearCache(true);
                super.onBackPressed();
            }
    }

    /**
     * Any result carrying request code 206 reloads the page, whatever resultCode is, so a
     * cancelled login also triggers a reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == KEY_LUCK_H5_REFRESH){
            refreshWebURL();
        }
    }
    public void refreshWebURL(){
        String[] arr = (currentUrl != null ? currentUrl : webUrl).split("userId");
        if(arr.length > 1){
            String urlWillUse = arr[0];
            urlWillUse = urlWillUse.substring(0,urlWillUse.length()-1);
            webUrl = UrlUtil.buildWebViewUrl(urlWillUse);
        }else if (currentUrl != null){
            webUrl = currentUrl;
        }
        if (webView != null)
        {
            // The reload is always a GET, so a page first opened by POST is fetched again without
            // its body.
            webView.loadUrl(webUrl);
            needsClearHistory = true;
            AppLog.logTrace("webURL+"+webUrl);
        }
    }


    // 超级借款超级借款产品是否可借
    @Override public void showSuperBorrowProductCanloan(int result, String msg) {
        if (result == 0) {
            startActivity(new Intent(MaskPageMainActivity.this, UserInfoIdentActivity.class));
        } else {
            startActivity(new Intent(MaskPageMainActivity.this, UserInfoIdentRepeatApplyActivity.class));
        }
    }

    //circle friends
    private Dialog shareDialog;
    /**
     * Inflated in loadInitialUrl and placed into shareDialog every time shareHandler handles a
     * message.
     */
    private View shareView;
    /**
     * Shows a toast with the platform name on success or failure; start and cancel are ignored.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override public void onStart(SHARE_MEDIA share_media) {

        }

        @Override public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MaskPageMainActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MaskPageMainActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * Bridge methods are called on a WebView background thread, so they post here to build the
     * dialog on the thread that owns this Handler, the one that created the activity. Every
     * message re-shows the dialog and reattaches the listeners, whatever its what value.
     */
    @SuppressLint("HandlerLeak")
    Handler shareHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            // Window attributes are applied after show(). The width fills the screen and gravity
            // pins the dialog to the bottom, with decor padding removed so it reaches the edges.
            shareDialog.setContentView(shareView);
            shareDialog.show();
            Window dialogWindow = shareDialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);

            // One listener serves all seven buttons and switches on the view id. The share fields
            // are read at click time, so the latest bridge call's values are used. With an empty
            // shareUrl the switch is skipped and the dialog just closes, for the SMS and cancel
            // buttons too.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Uses the image URL supplied by the page if there is one, otherwise the
                    // launcher icon decoded from resources.
                    final UMImage icon;
                    if (!TextUtils.isEmpty(shareImage)) {
                        icon = new UMImage(MaskPageMainActivity.this, shareImage);
                    } else {
                        icon = new UMImage(MaskPageMainActivity.this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                    }
                    if (TextUtils.isEmpty(shareUrl)) {
                        if (shareDialog.isShowing()) {
                            shareDialog.dismiss();
                        }
                    } else {
                        UMWeb umWeb = new UMWeb(shareUrl);

                        umWeb.setTitle(shareTitle);
                        umWeb.setDescription(shareContent);
                        umWeb.setThumb(icon);
                        switch (v.getId()) {
                            case R.id.view_share_wexinfriend:
                                new ShareAction(MaskPageMainActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .setCallback(umShareListener)
                                        .withMedia(umWeb)
                                        .share();
                                break;

                            case R.id.view_share_weixin:
                                new ShareAction(MaskPageMainActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .setCallback(umShareListener)
                                        .withMedia(umWeb)
                                        .share();
                                break;

                            case R.id.view_share_qq:
                                new ShareAction(MaskPageMainActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                        .setCallback(umShareListener)
                                        .withMedia(umWeb)
                                        .share();
                                break;

                            case R.id.view_share_qzone:
                                new ShareAction(MaskPageMainActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                        .setCallback(umShareListener)
                                        .withMedia(umWeb)
                                        .share();
                                break;

                            case R.id.view_share_weibo:
                                new ShareAction(MaskPageMainActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                        .setCallback(umShareListener)
                                        .withMedia(umWeb)
                                        .share();
                                break;

                            // Opens a messaging app with no recipient and shareContent as the
                            // body; shareUrl is not added to the message.
                            case R.id.view_share_contact:
                                Uri uri = Uri.parse("smsto:");
                                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                                sendIntent.putExtra("sms_body", shareContent);
                                startActivity(sendIntent);
                                break;

                            case R.id.btn_share_cancle:
                                shareDialog.dismiss();
                                break;

                            default:
                        }
                        // Runs after every button id, so the dialog closes whichever option was
                        // chosen.
                        shareDialog.dismiss();
                    }
                }
            };

            ViewGroup wexinfriend = (ViewGroup) shareView.findViewById(R.id.view_share_wexinfriend);
            ViewGroup weixin = (ViewGroup) shareView.findViewById(R.id.view_share_weixin);
            ViewGroup qq = (ViewGroup) shareView.findViewById(R.id.view_share_qq);
            ViewGroup qzone = (ViewGroup) shareView.findViewById(R.id.view_share_qzone);
            ViewGroup weibo = (ViewGroup) shareView.findViewById(R.id.view_share_weibo);
            ViewGroup contact = (ViewGroup) shareView.findViewById(R.id.view_share_contact);
            Button cancle = (Button) shareView.findViewById(R.id.btn_share_cancle);

            wexinfriend.setOnClickListener(listener);
            weixin.setOnClickListener(listener);
            qq.setOnClickListener(listener);
            qzone.setOnClickListener(listener);
            weibo.setOnClickListener(listener);
            contact.setOnClickListener(listener);
            cancle.setOnClickListener(listener);
        }
    };


    /**
     * Adds this activity's bridge methods to BaseJsInterface and overrides getDeviceInfo. UI
     * updates go through webView.post or shareHandler because calls arrive off the main thread.
     */
    class MaskPageJsInterface extends BaseJsInterface {

        MaskPageJsInterface(Activity activity) {
            super(activity);
        }

        @Override
        @JavascriptInterface
        public String getDeviceInfo() {
            // Serialises DeviceCovert.covert() to a JSON string for the page and also writes it to
            // logcat under tag csz.
            String deviceInfoJsonString = JSON.toJSONString(DeviceCovert.covert());
            Log.i("csz", "getDeviceInfo : " + deviceInfoJsonString);
            return deviceInfoJsonString;
        }
        /**
         * h5页面弹出小气泡提示能够弹层
         */
        @JavascriptInterface
        public void toastSomethingTips(String MSG){
            Toast.makeText(MaskPageMainActivity.this, MSG, Toast.LENGTH_SHORT).show();
        }


        /**
         * h5页面直接跳转到卡包页面
         */
        @JavascriptInterface
        public void jumpCardBagFormH5(){
            startActivity(new Intent(MaskPageMainActivity.this, CardInsterestBagActivity.class));
        }

        /**
         * h5跳转到登录页面，返回后刷新当前页面
         */
        @JavascriptInterface
        public void jumpUserToLoginFormH5(String productID,String productName){
            Intent intent = new Intent(MaskPageMainActivity.this,SignInActivity.class);
            startActivityForResult(intent,KEY_LUCK_H5_REFRESH);
        }

        /**
         * h5跳转到超级借款产品页面，未登录时先跳转登录
         */
        @JavascriptInterface
        public void jumpSuperBorrowPageFormH5(String productID,String productName){
            if(!UserSession.getInstance().isLoggedIn()) {
                Intent intent = new Intent(MaskPageMainActivity.this, StartActivity.class);
                intent.putExtra("isRegisterAndLogin", true);
                startActivityForResult(intent,KEY_LUCK_H5_REFRESH);
            } else {
                ((OrderPresenter)presenter).fetchOrderList();
            }
        }

        /**
         * h5跳转到银行卡列表
         */
        @JavascriptInterface
        public void jumpBankCardManagePageFormH5(){
            startActivity(new Intent(MaskPageMainActivity.this, BankCardManageActivity.class));
        }

        /**
         * h5跳转到任意继承activity
         */
        @JavascriptInterface
        public void jumpAndroidAnyWherePageFormH5(String activityName){
            try {
                Class<?> objClass = Class.forName("com.brilavik.android.app.ui.activity"+"."+activityName, false, getClassLoader());
                if (Activity.class.isAssignableFrom(objClass)) {
                    Intent intent = new Intent(MaskPageMainActivity.this,objClass);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void jumpActivityToH5(String activityId,String activityType,String activityUrl,String activityName){
            Intent intent = new Intent(MaskPageMainActivity.this,LuckDrawGameActivity.class);
            //data is post even is get type
            if(!TextUtils.isEmpty(activityUrl))
            {
                intent.putExtra(KEY_LUCK_H5_JUMP_URL_TO_POST,activityUrl);
                intent.putExtra(KEY_LUCK_H5_JUMP_TITLE,activityName);
                intent.putExtra(KEY_LUCK_H5_JUMP_URL_TO_POST_PARA,"activityId="+activityId+"&activityType="+activityType);
                startActivity(intent);
            }
        }

        /**
         * 加载网络并且携带mobilephone数据
         * @param initialUrl
         */
        @JavascriptInterface
        public void loadUrlToH5(String initialUrl) {
            final String urlWillPost = initialUrl+"?mobile="+UserSession.getInstance().getUserMobile();
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(urlWillPost);
                }
            });
        }
        /**
         * Returns the current session token from UserSession to the calling page.
         */
        @android.webkit.JavascriptInterface
        public String getUserToken() {
            return UserSession.getInstance().getToken();
        }

        @android.webkit.JavascriptInterface
        public String getBasePostUrlParameter() {
            return UrlUtil.getBasePostUrlParameter();
        }

        /**
         * Parses the page's JSON and leaves the session unchanged when parsing yields null. The
         * token, user id and stored user id setters all receive the token field; the mobile setter
         * receives mobile.
         */
        @android.webkit.JavascriptInterface
        public void updateUserInfo(String userInto) {
            AppLog.logInfo("updateUserInfo");
            JSONObject object = JSON.parseObject(userInto);
            if (object != null) {
                UserSession.getInstance().setToken(object.getString("token"));
                UserSession.getInstance().setUserId(object.getString("token"));
                UserSession.getInstance().setStoredUserId(object.getString("token"));
                UserSession.getInstance().setUserMobile(object.getString("mobile"));
            }
        }
        /**
         * 弹出分享cricle
         */

        @JavascriptInterface
        public void shareCircleFriendsFormH5(String title, String msgContent, String subUrl) {
            shareTitle = title;
            shareContent = msgContent;
            shareUrl = subUrl;
            shareHandler.sendEmptyMessage(0);
        }

        @JavascriptInterface
        public void shareCircleFriendsFormH5(String title, String msgContent, String subUrl, String subImage) {
            shareTitle = title;
            shareContent = msgContent;
            shareUrl = subUrl;
            shareImage = subImage;
            AppLog.logTrace("shareTitle:"+title+"shareContent:"+msgContent+"shareUrl:"+subUrl+"shareImage:"+subImage);
            shareHandler.sendEmptyMessage(0);
        }
    }
}
