/*
 * Launch screen that loads a server start page into a WebView, then forwards to the first-run
 * guide or the home activity. init reads intent flags and session data, then sends a keep-login
 * request and a version request. The version callbacks load startUrl, which by then carries
 * session and device query parameters. The page leaves through the "javaScriptFunction" bridge
 * (StartJsInterface), through a load error, or after a 1.5 second timer. In register-and-login
 * mode the WebView is hidden, login and register buttons are shown, and no timer is scheduled.
 * splashEnabled and vestMode are shared by every exit path.
 */
package com.brilavik.android.app.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.covert.StatusConvert;
import com.brilavik.android.app.js.base.BaseJsInterface;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.home.ConfigPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.activity.bankcard.BankCardManageActivity;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.activity.order.CardInsterestBagActivity;
import com.brilavik.android.app.ui.activity.user.LuckDrawGameActivity;
import com.brilavik.android.app.ui.activity.user.RegisterActivity;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.ui.home.HomeConfigView;
import com.brilavik.android.app.util.UrlUtil;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;
import com.brilavik.android.app.util.timing.TimeTracer;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.version.device.DeviceCovert;

/**
 * FileName StartActivity
 * Desc This is StartActivity
 * 启动页面
 */
public class StartActivity extends BaseActivity implements HomeConfigView {

    @BindView(R.id.pic_leshi_start)
    ImageView picLeshiStart;
    @BindView(R.id.ll_register_and_login)
    LinearLayout registerAndLoginLL;
    @BindView(R.id.btn_login)
    Button loginBtn;
    @BindView(R.id.btn_register)
    Button registerBtn;
    @BindView(R.id.splash_webview)
    WebView webview;
    @BindView(R.id.lay_webview)
    LinearLayout layWebview;
    /**
     * Copied from UserSession.isFirst in initData; every exit path uses it to choose
     * SplashActivity (first run) over the home activity.
     */
    private boolean splashEnabled = true;
    /**
     * From the "isRegisterAndLogin" extra; when true, setupStartMode shows the buttons and init
     * skips the auto-forward timer.
     */
    private boolean registerAndLogin = false;
    /**
     * Read from the incoming intent and passed on to SignInActivity only when the login button is
     * used.
     */
    private boolean refreshSuperMarketsInfo = false;
    /**
     * Grows by string appends in init and setupStartMode before any callback loads it; no value is
     * URL-encoded.
     */
    private String startUrl = ServiceAPIConstant.API_BASE_URL + "/appHome/start?";
    /**
     * Set in non-register mode so the first finished page load wipes WebView history, leaving
     * onBackPressed nothing to go back to.
     */
    private boolean clearHistoryPending = false;

    //for js
    private static final int JUMP_LUCK_H5_HOME_PAGE = 201;
    /**
     * Result codes passed to setResult by the bridge; they reach a caller only if this activity
     * was started for a result.
     */
    private static final int JUMP_LUCK_H5_BORROW_ORDER_PAGE = 202;
    private static final int JUMP_LUCK_H5_USER_CENTER_PAGE = 203;
    private static final int JUMP_LUCK_H5_WECASH_HOME_PAGE = 204;
    private boolean pageLoading = true;
    public static final String REFRESH_BORROW_SUPER_MARKETS_INFO = "refreshBorrowSuperMarketsInfo";
    private boolean whiteBlackLoginFlag;
    private boolean unusedFlag;

    /**
     * Intent extra key for vestMode, sent to the home activity by the timer and by jumpEnterApp.
     */
    public static final String VEST = "vest";
    /**
     * True only when the version response's "vest" field equals 1; otherwise it stays false.
     */
    private boolean vestMode = false;

    @Override
    protected BasePresenter createPresenter() {
        return createStartPresenter();
    }

    protected ConfigPresenter createStartPresenter() {
        return new ConfigPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    //客户端初始化调用
    @Override
    protected void init(){
        // Begins a named trace; the separately named page-load timer is restarted in onPageStarted
        // and stopped in jumpEnterApp.
        TimeTracer.startTimer("启动页至首页加载结束");
        // With mobile 13800000000 this makes ".../appHome/start?mobile=13800000000&";
        // setupStartMode later appends its own list, which repeats mobile.
        if(!TextUtils.isEmpty(UserSession.getInstance().getUserMobile())){
            startUrl = startUrl + "mobile=" + UserSession.getInstance().getUserMobile() + "&";
        }

        // initData must run first, because setupStartMode branches on the registerAndLogin value
        // that initData reads.
        initData();
        setupStartMode();

        if(getIntent()!=null && getIntent().getDataString()!=null){
            Uri uri = Uri.parse(getIntent().getDataString());
            if(uri!=null){
                String scheme = getIntent().getScheme();
                String value = uri.getQueryParameter("data");
            }
        }

        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.setDrawingCacheEnabled(true);
        // Consuming the long press stops the WebView's own long-press handling, such as text
        // selection.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        final WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The suffix is appended with no separating space.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "Latte");
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        // File URLs may load, but on API 16 and later their scripts may not read other files or
        // cross-origin content.
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(false);
        // Every load goes to the network, so the start page is never served from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.addJavascriptInterface(new StartJsInterface(this), "javaScriptFunction");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL itself.
                if (!UrlUtil.isSameOrigin(url, startUrl)) {
                    // other sites open in the browser, away from the start page's bridge
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs once, on the first finished load after setupStartMode set the flag.
                if (clearHistoryPending) {
                    clearHistoryPending = false;
                    view.clearHistory();
                }

                if(layWebview!=null){
                    layWebview.setVisibility(View.VISIBLE);
                }

                // The static start image gives way to the web content once a page finishes.
                if(picLeshiStart!=null){
                    picLeshiStart.setVisibility(View.GONE);
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url,Bitmap favicon) {
                // Restarts the page-load trace on every page start, including redirects and
                // in-page navigations.
                TimeTracer.startTimer("启动页加载");
                if(pageLoading){
                    pageLoading = false;
                }else{
                    pageLoading = true;
                }
                super.onPageStarted(view, url, favicon);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The platform calls this overload for subresources as well as the main page, so
                // only a failing favicon is ignored; any other failure forwards and finishes.
                if(!request.getUrl().toString().contains("favicon.ico")){
                    if(splashEnabled){
                        Intent intent = new Intent(StartActivity.this, SplashActivity.class) ;
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(StartActivity.this, HomeActivityWecash.class);
                        startActivity(intent);
                    }
                    StartActivity.this.finish();
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                // Same forwarding as onReceivedError, but for HTTP error status codes; these paths
                // do not pass the VEST extra.
                if(!request.getUrl().toString().contains("favicon.ico")){
                    if(splashEnabled){
                        Intent intent = new Intent(StartActivity.this, SplashActivity.class) ;
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(StartActivity.this, HomeActivityWecash.class);
                        startActivity(intent);
                    }
                    StartActivity.this.finish();
                }
            }
        });

        // Gives the page 1.5 seconds before forwarding whatever it shows; register-and-login mode
        // never schedules this.
        if (!registerAndLogin) webview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops a second navigation if the bridge or an error handler already finished the
                // activity.
                if (isFinishing()) return;
                Intent intent = new Intent(StartActivity.this, splashEnabled ? SplashActivity.class : HomeActivityWecash.class);
                intent.putExtra(VEST,vestMode);
                startActivity(intent);
                StartActivity.this.finish();
            }
        },1500);
    }

    private void initData() {
        splashEnabled = UserSession.getInstance().isFirst();
        registerAndLogin = getIntent().getBooleanExtra("isRegisterAndLogin", false);
        refreshSuperMarketsInfo = getIntent().getBooleanExtra(REFRESH_BORROW_SUPER_MARKETS_INFO, false);
        whiteBlackLoginFlag = getIntent().getBooleanExtra("loginFormWhiteBlack", false);
        // Both requests are sent before setupStartMode appends its parameters; startUrl is read
        // only when their callbacks run.
        this.keepLogin();
        this.loadVersionInfo();
    }

    private void keepLogin(){
        // Runs only for a logged-in session, re-validating it with the stored mobile.
        if(UserSession.getInstance().isLoggedIn()){
            OkHttpRequestManager.getInstance()
                    .post()
                    .setUrl("/userLogin/userPersistentLogon")
                    .addParam("mobile",UserSession.getInstance().getUserMobile())
                    .setCallback(new OkHttpDispatch.Callback2() {
                        @Override
                        public void onSuccess(String result) {
                            Log.i("csz","keep:" + result);
                            new StatusConvert(result) {
                                @Override
                                public void result(JSONObject data) {
                                    if (data != null) {
                                        String token = data.getString("token");
                                        // The returned token is written to token, userId and
                                        // storedUserId alike, the same as updateUserInfo does.
                                        UserSession.getInstance().setToken(token);
                                        UserSession.getInstance().setUserId(token);
                                        UserSession.getInstance().setStoredUserId(token);
                                        MobclickAgent.onProfileSignIn(UserSession.getInstance().getUserMobile()) ;
                                    }
                                }

                                @Override
                                protected void onError() {
                                    Log.i("csz","keep:onFailure");
                                    MobclickAgent.onProfileSignOff();
                                    UserSession.getInstance().logout();
                                }
                            }.convert();
                        }

                        @Override
                        public void onFailure(String e) {}
                    }).send();
        }
    }

    private void loadVersionInfo() {
        OkHttpRequestManager.getInstance()
                .post()
                .setTag("/appVersion/version/getNowVersion")
                .addParam("channel", UserSession.getInstance().getChannel())
                .setUrl("/appVersion/version/getNowVersion")
                .setCallback(new OkHttpDispatch.Callback2() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("csz", "GET_INSALL_APP_VERSION:" + result);
                        new StatusConvert(result) {
                            @Override
                            public void result(JSONObject data) {
                                if (data != null) {
                                    // A null data object leaves vestMode at false.
                                    vestMode = ( 1 == data.getIntValue(VEST));
                                }
                                // The start page loads on success and on failure, so a failing
                                // version request never blocks startup.
                                webview.loadUrl(startUrl);
                            }
                        }.showMsg(false).convert();
                    }

                    @Override
                    public void onFailure(String result) {
                        webview.loadUrl(startUrl);
                    }
                }).send();
    }


    /**
     * 设置启动页模式 register or login
     */
    private void setupStartMode() {
        if (registerAndLogin) {//注册后的启动页面
            // Register-and-login mode: only the buttons are visible, and startUrl gets no extra
            // parameters.
            picLeshiStart.setVisibility(View.GONE);
            registerAndLoginLL.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        } else {
            // Values come straight from UserSession, so a missing value is appended as the string
            // "null", for example "&token=null".
            startUrl = startUrl + "versionName=" + UserSession.getInstance().getAppVersionName()
                    + "&channel=" + UserSession.getInstance().getChannel()
                    + "&userId=" + UserSession.getInstance().getStoredUserId()
                    + "&token=" + UserSession.getInstance().getToken()
                    + "&reqApplicationVersion=" + UserSession.getInstance().getVersionCode()
                    + "&osName=" + "android"
                    + "&osVersion=" + UserSession.getInstance().getOsVersion()
                    + "&mobileModel=" + UserSession.getInstance().getMobileModel()
                    + "&reqMobile=" + UserSession.getInstance().getUserMobile()
                    + "&mobile=" + UserSession.getInstance().getUserMobile()
                    + "&reqApplicationType=" + UserSession.getInstance().getAppCode();
            registerAndLoginLL.setVisibility(View.GONE);
            clearHistoryPending = true;
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both incoming flags are forwarded, so SignInActivity sees the same options this
                // activity was started with.
                Intent intent = new Intent(this, SignInActivity.class);
                intent.putExtra(REFRESH_BORROW_SUPER_MARKETS_INFO, refreshSuperMarketsInfo);
                intent.putExtra("loginFormWhiteBlack",whiteBlackLoginFlag);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Exposed to page scripts as "javaScriptFunction"; every navigation method finishes
     * StartActivity after starting its target.
     */
    class StartJsInterface extends BaseJsInterface {
        StartJsInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        public void jumpEnterApp(){
            // Same choice as the timer: the guide on first run, otherwise the home activity with
            // the VEST extra.
            if(splashEnabled){
                Intent intent = new Intent(StartActivity.this, SplashActivity.class) ;
                StartActivity.this.startActivity(intent);
            }else{
                TimeTracer.stopTimer("启动页加载");
                Intent intent = new Intent(StartActivity.this, HomeActivityWecash.class);
                intent.putExtra(VEST,vestMode);
                StartActivity.this.startActivity(intent);
            }
            StartActivity.this.finish();
        }

        @Override
        @JavascriptInterface
        public String getDeviceInfo() {
            // Returns the device data as a JSON string for the page to read.
            String aa = JSON.toJSONString(DeviceCovert.covert());
            Log.i("csz", "getDeviceInfo : " + aa);
            return aa;
        }

        @JavascriptInterface
        public void finishActivityView(){
            StartActivity.this.finish();
        }

        @JavascriptInterface
        public void toastSomethingTips(String tips){
            Toast.makeText(StartActivity.this, tips, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void jumpCardBagFormH5(){
            StartActivity.this.startActivity(new Intent(StartActivity.this, CardInsterestBagActivity.class));
            StartActivity.this.finish();
        }

        @JavascriptInterface
        public void jumpHomePageFormH5(){
            Intent intent = new Intent();
            // Returns an empty intent with code 201 to a caller that used startActivityForResult;
            // the others below differ only in code.
            StartActivity.this.setResult(JUMP_LUCK_H5_HOME_PAGE, intent);
            StartActivity.this.finish();
        }

        @JavascriptInterface
        public void jumpBorrowOrderPageFormH5(){
            Intent intent = new Intent();
            StartActivity.this.setResult(JUMP_LUCK_H5_BORROW_ORDER_PAGE, intent);
            StartActivity.this.finish();
        }

        @JavascriptInterface
        public void jumpUserCenterPageFormH5(){
            Intent intent = new Intent();
            StartActivity.this.setResult(JUMP_LUCK_H5_USER_CENTER_PAGE, intent);
            StartActivity.this.finish();
        }

        @JavascriptInterface
        public void jumpBankCardManagePageFormH5(){
            StartActivity.this.startActivity(new Intent(StartActivity.this, BankCardManageActivity.class));
            StartActivity.this.finish();
        }

        @JavascriptInterface
        public void jumpWecashHomePageFormH5(){
            Intent intent = new Intent();
            StartActivity.this.setResult(JUMP_LUCK_H5_WECASH_HOME_PAGE, intent);
            StartActivity.this.finish();
        }

        @JavascriptInterface
        public void jumpToSuperMarketsProductInfoFormH5(String jsonString){


            if(splashEnabled){
                Intent intent = new Intent(StartActivity.this, SplashActivity.class) ;
                StartActivity.this.startActivity(intent);
            }else{
                Intent intent = new Intent(StartActivity.this, HomeActivityWecash.class);
                StartActivity.this.startActivity(intent);
            }
            // The home or guide activity is started before the broadcast, so a receiver it
            // registers can handle the product URL.
            Intent intent = new Intent();
            intent.setAction("ACTION_JUMP_USER_FOOT_PRINT");
            intent.putExtra("super_markets_product_url",jsonString);
            StartActivity.this.sendBroadcast(intent);
            StartActivity.this.finish();
        }

        @JavascriptInterface
        public void jumpAndroidAnyWherePageFormH5(String layoutNameClassName){
            Class mainActivityClass = null;
            try {
                // Class names are resolved under the ui.activity package without running static
                // initializers; non-Activity classes are ignored, and a lookup failure leaves this
                // screen open.
                mainActivityClass = Class.forName("com.brilavik.android.app.ui.activity." + layoutNameClassName, false, StartActivity.this.getClassLoader());
                if (Activity.class.isAssignableFrom(mainActivityClass)) {
                    Intent intent = new Intent(StartActivity.this, mainActivityClass);
                    StartActivity.this.startActivity(intent);
                    StartActivity.this.finish();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void jumpActivityToH5(String activityId,String activityType,String url,String title){
            Intent intent = new Intent(StartActivity.this, LuckDrawGameActivity.class);
            // An empty URL does nothing; otherwise the activity id and type are sent as a query
            // string for the game page to post.
            if(!TextUtils.isEmpty(url)){
                intent.putExtra("H5_URL_TO_POST",url);
                intent.putExtra("H5_TITLE",title);
                intent.putExtra("H5_URL_TO_POST_PARA","activityId="+activityId+"&activityType="+activityType);
                StartActivity.this.startActivity(intent);
                StartActivity.this.finish();
            }
        }

        @JavascriptInterface
        public void updateUserInfo(String jsonString){
            Log.i("csz", "updateUserInfo : " + jsonString);
            JSONObject userInfoJsonObject = JSON.parseObject(jsonString) ;
            // A string that parses to null leaves the session untouched.
            if (userInfoJsonObject != null) {
                UserSession.getInstance().setToken(userInfoJsonObject.getString("token"));
                UserSession.getInstance().setUserId(userInfoJsonObject.getString("token"));
                UserSession.getInstance().setStoredUserId(userInfoJsonObject.getString("token"));
                UserSession.getInstance().setUserMobile(userInfoJsonObject.getString("mobile"));
            }
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName()) ;
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName()) ;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Steps back through in-page history first; history is empty once onPageFinished has
        // cleared it.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            webview.clearHistory();
            webview.clearFormData();
            // The true argument also deletes the WebView's disk cache before the default Back
            // handling finishes the activity.
            webview.clearCache(true);
            super.onBackPressed();
        }
    }

    @Override
    public void fetchConfigDetailSuccess(String result) {
        // 获取后台配置信息
    }

    @Override
    public void fetchConfigDetailFailure() {

    }

}
