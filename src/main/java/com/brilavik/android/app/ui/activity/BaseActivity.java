/*
 * Base screen for the app's activities: it sets the layout a subclass names, binds views, attaches
 * the subclass's presenter, styles the status bar and toolbar, and only then calls the subclass's
 * init. It implements BaseView, so presenters drive the content, loading, error and empty states,
 * progress dialogs, toasts and forced logout through it. A stack of fragment class names kept
 * beside the fragment back stack lets loadFragment skip a repeated fragment and lets back presses
 * pop fragments before finishing. The activity registers itself with the application in onCreate
 * and unregisters in finish. Lifecycle hooks report to analytics, and one method refreshes a
 * signing value stored in the user session.
 */
package com.brilavik.android.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.conn.HttpClient;
import cn.bratatro.sdk.conn.HttpRequest;
import cn.bratatro.sdk.conn.callback.HttpCallback;
import cn.bratatro.sdk.loader.LoadingDialog;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.contact.ContactEvent;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.permission.PermissionUtils;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.activity.base.ScreenCompatActivity;
import com.brilavik.android.app.ui.fragment.base.BaseFragment;
import com.brilavik.android.app.ui.base.BaseView;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.HashUtil;
import com.brilavik.android.app.util.SystemBarTintManager;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.MultiStatusView;

import java.util.Map;
import java.util.Stack;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;

/**
 * V is the view contract the presenter expects; onCreate hands this to the presenter through an
 * unchecked cast to V, so a subclass must itself implement V.
 */
public abstract class BaseActivity<V extends BaseView, T extends BasePresenter<V>> extends ScreenCompatActivity implements BaseView ,ISupportActivity {

    /**
     * Optional status container; null when the layout lacks the view, and then the show*View
     * methods do nothing.
     */
    @Nullable
    @BindView(R.id.swipe_refresh_status_layout)
    MultiStatusView mSwipeRefreshStatusLayout;

    /**
     * Optional toolbar; when it is present, onCreate also requires titleTv to be present.
     */
    @Nullable
    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;

    @Nullable
    @BindView(R.id.tv_title)
    TextView titleTv;

    /**
     * Set in onCreate and released in onDestroy, after which the three bound view fields are null.
     */
    private Unbinder unbinder;

    protected ProgressDialog progressDialog;

    private SystemBarTintManager statusBarTintManager;

    /**
     * Comes from createPresenter and may be null; every use checks for that.
     */
    protected T presenter;

    /**
     * Final and zero, so getActivityID returns 0 for every subclass.
     */
    private final int activityID = 0;

    /**
     * Recorded by setTranslucentStatusBar; setStatusBarColor does nothing while it is false.
     */
    private boolean translucentStatusBar = false;

    /**
     * Class names of fragments added with a back-stack entry, oldest first, created on first use;
     * its top mirrors the newest entry, so duplicates and back presses are decided without
     * querying the fragment manager.
     */
    private Stack<String> fragmentStack;

    /**
     * Builds the request sent by updateStatisticsInfoExpandForNowAgain.
     */
    public AccountApi userModel = new AccountApiImpl();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragmentation delegate gets the saved state right after the base class, before the
        // layout and any fragment work.
        super.onCreate(savedInstanceState);supportDelegate.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder searches the window's decor
        // view for the views.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);

        PushAgent.getInstance(this).onAppStart();

        // Paired with popActivity in finish.
        LBDApplication.getInstance().pushOneActivity(this);

        // Created after binding, and attached only when a presenter exists.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }

        // Order matters: setStatusBarColor returns early unless this call has set the translucent
        // flag first.
        setTranslucentStatusBar(true);
        setStatusBarColor(android.R.color.black);

        // titleTv is used here without a null check, so any layout that has the toolbar must also
        // contain tv_title.
        if (null != toolbar) {
            toolbar.setBackgroundResource(R.color.lbb_main);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
            toolbar.setTitle("");
            titleTv.setTextColor(getResources().getColor(R.color.white));
        }
        // Runs last, so subclasses see bound views, an attached presenter and styled bars.
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Requests a salt value and, on success, stores the returned signing value in the user session
     * along with an MD5 of the user's mobile number joined to it. User id, token and app code are
     * added only when both id and token are non-null; otherwise the request goes out without them.
     * The call is asynchronous, and its result reaches other code only through UserSession.
     */
    public void updateStatisticsInfoExpandForNowAgain(){

        HttpRequest request = userModel.fetchSaltValue();
        String uid = UserSession.getInstance().getUserId();
        String token = UserSession.getInstance().getToken();

        if(uid != null && token != null){
            request.addParam("userId",uid);
            request.addParam("tokenUserId",uid);
            request.addParam("token",token);
            request.addParam("reqApplicationType", UserSession.getInstance().getAppCode());
        }

        request.setBaseUrl(ServiceAPIConstant.API_BASE_URL);
        request.prepare();

        HttpClient.getInstance().execute(request, new HttpCallback() {

            @Override
            public void onSuccess(String bodyString) {
                AppLog.log("StatisticsPoint-ServerResponse = " + bodyString);

                Map<String,Object> responseMap = ValueConverter.parseMap(bodyString);
                if(responseMap != null){
                    // -1 is passed as the fallback, so the session is updated only when the status
                    // reads as 0; for example, status 3 leaves it unchanged.
                    int errorCode = ValueConverter.asInteger(responseMap.get("status"), Integer.valueOf(-1));
                    Map<String,Object> resultMap = ValueConverter.asMap(responseMap.get("result"));
                    if(errorCode == 0){
                        String signKey = "svk";
                        // null is passed as the fallback for the svk field, and whatever results
                        // is stored as is.
                        String encodeSign = ValueConverter.asString(resultMap.get(signKey), null);

                        UserSession.getInstance().setEncodeSign(encodeSign);
                        // The extra URL hashes the mobile number concatenated with the sign just
                        // stored, so it must follow setEncodeSign.
                        UserSession.getInstance().setExtraUrl(HashUtil.md5OfString(UserSession.getInstance().getUserMobile() + UserSession.getInstance().getEncodeSign()));
                    }
                }
            }

            @Override
            public void onFailure(String url) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detach first, so the presenter stops calling into views that unbind is about to null.
        if (presenter != null) {
            presenter.detachView();
        }
        // The shown binding throws on a second unbind, so onDestroy must stay its only caller.
        unbinder.unbind();
        dismissProgressDialog();
        LoadingDialog.stopLoading();
        System.gc();
    }

    /**
     * Adds a back-stack entry by default.
     */
    protected void loadFragment(int containerViewId, BaseFragment fragment) {
        loadFragment(containerViewId, fragment, true);
    }

    /**
     * Replaces whatever fills the container and tags the fragment with its class name, the tag
     * onBackPressed looks up. With addToBackStack, a fragment of the same class as the stack top
     * is swapped in place without a new entry: loading A, A, B leaves names [A, B] and two
     * back-stack entries. Without it, the name stack is left untouched.
     */
    protected void loadFragment(int containerViewId, BaseFragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(containerViewId, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            if (fragmentStack == null) {
                fragmentStack = new Stack<>();
            }
            if (!fragmentStack.isEmpty()) {
                if (!fragment.getClass().getName().equals(fragmentStack.peek())) {
                    fragmentStack.push(fragment.getClass().getName());
                    ft.addToBackStack(null);
                }
            }else{
                fragmentStack.push(fragment.getClass().getName());
                ft.addToBackStack(null);
            }
        }
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        boolean isBack = true;
        if (fragmentStack != null && fragmentStack.size() >= 2) {
            // The name pop and the fragment-manager pop must stay paired so the stack top keeps
            // matching the shown fragment.
            fragmentStack.pop();
            BaseFragment previousFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentStack.peek());
            getSupportFragmentManager().popBackStack();
            isBack = false;
        }
        if(isBack){
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the event is still passed on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showContentView() {
        // Status codes 0 to 3 mean content, loading, error and empty, and
        // MultiStatusView.switchStatusView receives them.
        showStatusView(0);
    }

    @Override
    public void showLoadingView() {
        showStatusView(1);
    }

    @Override
    public void showErrorView() {
        showStatusView(2);
    }

    @Override
    public void showEmptyView() {
        showStatusView(3);
    }

    private void showStatusView(int statusCode) {
        if (mSwipeRefreshStatusLayout != null) {
            mSwipeRefreshStatusLayout.switchStatusView(statusCode);
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // The dialog is created once and reused; if it is already showing, the new message is not
        // applied.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            // A null or empty message falls back to the fixed default text.
            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            } else {
                progressDialog.setMessage("加载中");
            }
            progressDialog.show();
        }
    }

    @Override
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage("加载中");
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is hidden, which onDestroy relies on.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void tokenOverdueJumpToLogin() {
        MobclickAgent.onProfileSignOff();

        UserSession.getInstance().logout();

        Intent logoutIntent = new Intent();
        logoutIntent.setAction("ACTION_LOGOUT");
        sendBroadcast(logoutIntent);

        EventBus.getDefault().post(new ContactEvent(EventAction.ACTION_REFRSH_HOME));

        finish();
    }
    /**
     * Resolves the string resource, then takes the short-toast path.
     */
    protected void showToastRes(int resId) {
        String text = getString(resId);
        showToast(text);
    }

    @Override
    public void showToast(CharSequence text) {
        int toastLength = Toast.LENGTH_SHORT;
        showToastWithDuration(text, toastLength);
    }
    protected void showLongToastRes(int resId) {
        String text = getString(resId);
        showLongToast(text);
    }

    @Override
    public void showLongToast(CharSequence text) {
        int toastLength = Toast.LENGTH_LONG;
        showToastWithDuration(text, toastLength);
    }

    private void showToastWithDuration(CharSequence text, int toastLength) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, toastLength).show();
        }
    }
    /**
     * The flag is stored on every call, but window flags are added only on API 19 and 20, where
     * the status and navigation bars become translucent. Flags are only added, so a later false
     * does not remove them.
     */
    protected void setTranslucentStatusBar(boolean translucent) {
        this.translucentStatusBar = translucent;
        // 设置系统栏透明
        if (translucent
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION );
        }
    }

    /**
     * statusBarColor is a color resource id, not a color value. API 19 and 20 tint through a
     * SystemBarTintManager created on first use, API 21 and up set the window's status bar color,
     * and older versions do nothing.
     */
    protected void setStatusBarColor(int statusBarColor) {
        if (!this.translucentStatusBar)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT // 19
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) { //21
            //通知栏所需颜色
            if (statusBarTintManager == null) {
                statusBarTintManager = new SystemBarTintManager(this);
            }
            // 激活状态栏
            statusBarTintManager.setStatusBarTintEnabled(true);
            statusBarTintManager.setStatusBarTintResource(statusBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //21
            getWindow().setStatusBarColor(getResources().getColor(statusBarColor));
        }
    }

    @Override
    public void finish() {
        // Every finish, including the back and up paths, removes this activity from the
        // application's list to match the push in onCreate.
        LBDApplication.getInstance().popActivity(this);
        super.finish();
    }


    /**
     * Lets presenters obtain a Context through the view contract.
     */
    @Override
    public Context getParentContext() {
        return this;
    }


    public int getActivityID() {
        return activityID;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to PermissionUtils; the superclass handler is not invoked.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called at the end of onCreate, after views are bound and the presenter is attached.
     */
    protected abstract void init();
    /**
     * May return null for a screen with no presenter.
     */
    protected abstract T createPresenter();
    /**
     * Layout resource that onCreate sets as the content view.
     */
    protected abstract int getLayoutId();

    /**SupporFragmentation----------START*/
    protected SupportActivityDelegate supportDelegate = new SupportActivityDelegate(this);

    /**
     * The delegate is built with the activity when the instance is created, so it exists before
     * onCreate forwards to it; the methods below pass straight through.
     */
    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return supportDelegate.extraTransaction();
    }


    /**
     * 获取设置的全局动画
     */
    @Override
    public FragmentAnimator getFragmentAnimator() {
        return supportDelegate.getFragmentAnimator();
    }

    /**
     * 设置Fragment内的全局动画
     */
    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        supportDelegate.setFragmentAnimator(fragmentAnimator);
    }

    /**
     * 构建Fragment转场动画
     *
     * @return FragmentAnimator对象
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void onBackPressedSupport() {
        supportDelegate.onBackPressedSupport();
    }

    @Override
    public void post(Runnable runnable) {
        supportDelegate.post(runnable);
    }

    /**SupporFragmentation----------END*/
}
