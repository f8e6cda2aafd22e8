/*
 * Serves as the shared base for fragments paired with a presenter: onCreateView inflates the
 * layout a subclass names, binds its views, creates and attaches the presenter, then hands over to
 * initView. The BaseView calls a presenter makes land here. They switch the optional status
 * layout, show one reused progress dialog and toasts against the context captured in onAttach, and
 * handle an expired login by clearing the session and closing the activity. Lifecycle hooks report
 * page start and end to analytics, detach the presenter in onDestroy and release view bindings in
 * onDestroyView. A separate method fetches a value from the server and stores it, with a hash
 * derived from it, in the user session.
 */
package com.brilavik.android.app.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.conn.HttpClient;
import cn.bratatro.sdk.conn.HttpRequest;
import cn.bratatro.sdk.conn.callback.HttpCallback;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.contact.ContactEvent;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.base.BaseView;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.HashUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.MultiStatusView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * V is the view interface a presenter calls and T is the presenter. The cast in onCreateView is
 * unchecked, so a subclass must implement V itself for the presenter's calls on it to work.
 */
public abstract class BaseFragment<V extends BaseView, T extends BasePresenter<V>> extends Fragment  implements BaseView{
    protected  T presenter;

    protected View mContentView;
    private ProgressDialog progressDialog;
    private Unbinder unbinder;
    protected Context mContext;
    public AccountApi userModel = new AccountApiImpl();
    /**
     * Optional binding that stays null when the layout has no view with this id; setStatusView
     * checks for that before every use.
     */
    @Nullable
    @BindView(R.id.swipe_refresh_status_layout)
    protected MultiStatusView mSwipeRefreshStatusLayout;

    public String statisticsData;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContentView = inflater
                .inflate(getLayoutId(), container, false);
        PushAgent.getInstance(getActivity()).onAppStart();
        // Views are bound before the presenter is created and before initView runs, so subclasses
        // can use both the bound fields and the presenter inside initView. A null presenter from
        // createPresenter is simply not attached.
        unbinder = ButterKnife.bind(this, mContentView);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }

        initView(savedInstanceState);

        return mContentView;
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching happens once, when the fragment itself is destroyed, not each time its
            // view is torn down in onDestroyView.
            presenter.detachView();
        }
    }


    @Override
    public void onResume() {
        // Page timing is keyed by the runtime class's simple name, so each subclass reports as
        // itself; onPause ends the same key.
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * The user id (sent as both userId and tokenUserId), token and app code are added only when
     * the session has both id and token; otherwise the request goes out without them. A reply with
     * status 0 stores result.svk as the encode sign and derives the extra URL from it. Any other
     * status, a missing status (read as -1), an unparsable reply or a failure leaves the session
     * unchanged.
     */
    public void updateStatisticsInfoExpandForNowAgain() {
        //请求网络
        HttpRequest request = userModel.createStatisticsInfoRequest();
        String id = UserSession.getInstance().getUserId();
        String token = UserSession.getInstance().getToken();
        if (id != null && token != null) {
            request.addParam("userId", id);
            request.addParam("tokenUserId", id);
            request.addParam("token", token);
            request.addParam("reqApplicationType", UserSession.getInstance().getAppCode());
        }

        request.setBaseUrl(ServiceAPIConstant.API_BASE_URL);
        request.prepare();
        HttpClient.getInstance().execute(request, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Map<String, Object> map = ValueConverter.parseMap(data);
                if (null != map) {
                    int code = ValueConverter.asInteger(map.get("status"), -1);
                    Map<String, Object> contentMap = ValueConverter.asMap(map.get("result"));
                    switch (code) {
                        case 0://成功
                            String svk = ValueConverter.asString(contentMap.get("svk"), null);
                            UserSession.getInstance().setEncodeSign(svk);
                            // The hash input is the mobile number followed by the sign read back
                            // from the session; e.g. mobile m and sign s hash the string m + s.
                            String extraUrl = HashUtil.md5OfString(UserSession.getInstance().getUserMobile() + UserSession.getInstance().getEncodeSign());
                            UserSession.getInstance().setExtraUrl(extraUrl);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    protected abstract int getLayoutId();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * show content
     */
    @Override
    public void showContentView() {
        setStatusView(0);
    }

    /**
     * show loading view
     */
    @Override
    public void showLoadingView() {
        setStatusView(1);
    }

    /**
     * show error view
     */
    @Override
    public void showErrorView() {
        setStatusView(2);
    }

    /**
     * show empty view
     */
    @Override
    public void showEmptyView() {
        setStatusView(3);
    }

    /**
     * viewId is the index handed to switchStatusView; the four show methods use 0 content, 1
     * loading, 2 error, 3 empty. Without a status layout the call does nothing.
     */
    private void setStatusView(int viewId) {
        if (mSwipeRefreshStatusLayout != null)
            mSwipeRefreshStatusLayout.switchStatusView(viewId);
    }


    /**
     * get context from either the given context or current activity
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is preferred as context; the passed context is used only when no
        // activity is available.
        if (getActivity() == null) {
            mContext = context;
        } else {
            mContext = getActivity();
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // One dialog is created lazily and reused by every later call, including the no-argument
        // form, which always resets the message to its fixed default.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                // A call while the dialog is showing changes nothing. An empty or null msg keeps
                // the old message, so after showProgressDialog("Saving") and a dismiss,
                // showProgressDialog("") shows "Saving" again.
                if (!TextUtils.isEmpty(msg)) {
                    progressDialog.setMessage(msg);
                }
                progressDialog.show();
            }
        }
    }

    @Override
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);

        }
        if ( progressDialog != null){
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage("加载中");
                progressDialog.show();
                progressDialog.setCanceledOnTouchOutside(false);
            }
        }


    }


    @Override
    public void dismissProgressDialog() {
        // On the main thread the dialog is dismissed only if showing. From any other thread the
        // caller is blocked for two seconds and then dismisses the dialog if it is still showing;
        // an interrupt during the wait skips the dismiss.
        if (progressDialog != null && progressDialog.isShowing()
                && Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            AppLog.debug("Thread:" + Thread.currentThread().getId() + "--Looper:" + Looper.getMainLooper().getThread().getId());
            progressDialog.dismiss();
        } else if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            // not on the main thread: wait, then try again
            try {
                Thread.sleep(2000L);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected void showToastById(int stringId) {
        showToast(getString(stringId));
    }

    @Override
    public void showToast(CharSequence message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    protected void showLongToastById(int stringId) {
        showLongToast(getString(stringId));
    }

    @Override
    public void showLongToast(CharSequence message) {
        showToastWithDuration(message, Toast.LENGTH_LONG);
    }

    private void showToastWithDuration(CharSequence message, int duration) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(mContext, message, duration).show();
        }
    }

    @Override
    public void tokenOverdueJumpToLogin() {
        // Order: end the analytics profile, clear the session, broadcast the plain ACTION_LOGOUT
        // action, post a home-refresh event on the default EventBus, then finish the host activity
        // if one is still attached.
        MobclickAgent.onProfileSignOff();
        UserSession.getInstance().logout();
        Intent broadIntent = new Intent();
        broadIntent.setAction("ACTION_LOGOUT");
        getContext().sendBroadcast(broadIntent);
        EventBus.getDefault().post(new ContactEvent(EventAction.ACTION_REFRSH_HOME));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are cleared each time the view goes away and refilled only when
        // onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public Context getParentContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }


}
