/*
 * Base for presenter-driven screens. onCreateView inflates the subclass layout, reports app start
 * to the push agent, binds views, creates and attaches the presenter, then calls initViews;
 * onDestroy unbinds and detaches it. The BaseView contract is met here through an optional status
 * layout switched between content, loading, error and empty, plus a lazily created progress
 * dialog, toasts and a logout path for expired tokens. Page timing goes to the analytics agent on
 * resume and pause under the class's simple name. It can also fetch a signing value from the
 * server and store it, with a derived hash, in the user session.
 */
package com.brilavik.android.app.ui.fragment.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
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
import com.brilavik.android.app.util.HashUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.MultiStatusView;

import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *
 * desc   : base fragment
 *
 * </pre>
 */
public abstract class BaseFragment<V extends BaseView, T extends BasePresenter<V>> extends SupportFragment implements BaseView {
    protected View mContentView;
    private Unbinder unbinder;
    protected Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Each fragment instance builds its own account API object; here it only supplies the request
     * used by updateStatisticsInfoExpandForNowAgain.
     */
    public AccountApi userModel = new AccountApiImpl();
    /**
     * Null until onCreateView runs createPresenter; a subclass may return null, and attach and
     * detach are then skipped.
     */
    protected T presenter;

    @Nullable
    @BindView(R.id.swipe_refresh_status_layout)
    protected MultiStatusView mSwipeRefreshStatusLayout;


    /**
     * don't need override this method
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(getLayoutId(), container, false);
        //push
        PushAgent mPushAgent = PushAgent.getInstance(getActivity());
        mPushAgent.onAppStart();

        unbinder = ButterKnife.bind(this, mContentView);

        presenter = createPresenter();
        if (presenter != null) {
            // The unchecked cast relies on the concrete fragment also implementing V.
            presenter.attachView((V) this);
        }
        // Called last, so views are bound and the presenter is attached by the time subclasses set
        // up.
        initViews(savedInstanceState);
        return mContentView;
    }

    /**
     * Initialization
     *
     * @param savedInstanceState savedInstanceState
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * create presenter
     *
     * @return presenter
     */
    protected abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateView; a binding can be released only once.
        unbinder.unbind();
        if (presenter != null) {
            // 解绑
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * get current layout id
     *
     * @return layout id
     */
    protected abstract int getLayoutId();

    /**
     * get expand info
     */
    public void updateStatisticsInfoExpandForNowAgain() {
        HttpRequest httpRequest = userModel.fetchSaltValue();
        String userId = UserSession.getInstance().getUserId();
        String accessToken = UserSession.getInstance().getToken();
        // Identity parameters are added only when both the user id and the token exist; otherwise
        // the request carries only what fetchSaltValue put in it.
        if (userId != null && accessToken != null) {
            httpRequest.addParam("userId", userId);
            httpRequest.addParam("tokenUserId", userId);
            httpRequest.addParam("token", accessToken);
            httpRequest.addParam("reqApplicationType", UserSession.getInstance().getAppCode());
        }
        httpRequest.setBaseUrl(ServiceAPIConstant.API_BASE_URL);
        httpRequest.prepare();
        HttpClient.getInstance().execute(httpRequest, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                Map<String, Object> map = ValueConverter.parseMap(json);
                // Defaults to -1, so an unparseable body or a missing or non-integer status leaves
                // the session untouched; only status 0 stores anything.
                int status = -1;
                if (map != null) {
                    status = ValueConverter.asInteger(map.get("status"), -1);

                    Map<String, Object> maps3 = ValueConverter.asMap(map.get("result"));
                    if (status == 0) {
                        String signString = ValueConverter.asString(maps3.get("svk"), null);
                        // The stored sign is read back at once, so the extra URL becomes the MD5
                        // of the session's mobile number followed by the new sign string.
                        UserSession.getInstance().setEncodeSign(signString);
                        UserSession.getInstance().setExtraUrl(HashUtil.md5OfString(UserSession.getInstance().getUserMobile() + UserSession.getInstance().getEncodeSign()));
                    }
                }
            }

            @Override
            public void onFailure(String failure) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showContentView() {
        // show content view
        switchStatus(0);
    }

    @Override
    public void showLoadingView() {
        // show loading view
        switchStatus(1);
    }

    @Override
    public void showErrorView() {
        // show error view
        switchStatus(2);
    }

    @Override
    public void showEmptyView() {
        // show empty view
        switchStatus(3);
    }

    /**
     * Status codes 0 to 3 mean content, loading, error and empty, matching the show methods above;
     * when the layout has no status view this does nothing.
     */
    private void switchStatus(int status) {
        if (mSwipeRefreshStatusLayout != null)
            mSwipeRefreshStatusLayout.switchStatusView(status);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is preferred as the context when present; otherwise the context passed
        // in is kept.
        if (this.getActivity() == null) {
            this.mContext = context;
        } else {
            this.mContext = this.getActivity();
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // The dialog is created on first use and then reused. Its message is replaced only by a
        // non-empty msg, so showing with "Saving" and later with "" still shows "Saving".
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(msg)) {
                progressDialog.setMessage(msg);
            }
            progressDialog.show();
        }
    }

    @Override
    public void showProgressDialog() {
        if (progressDialog == null) {
            // This variant always sets its fixed message, and it blocks dismissal by outside touch
            // only after showing the dialog.
            progressDialog = new ProgressDialog(mContext);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage("加载中");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void dismissProgressDialog() {
        // A showing dialog is dismissed on either branch, whichever thread calls; a missing or
        // hidden dialog is left alone.
        if (progressDialog != null && progressDialog.isShowing()
                && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            progressDialog.dismiss();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showToastById(int id) {
        showToast(getString(id));
    }

    @Override
    public void showToast(CharSequence sequence) {
        showToastWithDuration(sequence, Toast.LENGTH_SHORT);
    }

    protected void showLongToastById(int id) {
        showLongToast(getString(id));
    }

    @Override
    public void showLongToast(CharSequence sequence) {
        showToastWithDuration(sequence, Toast.LENGTH_LONG);
    }

    private void showToastWithDuration(CharSequence sequence, int duration) {
        // Null or empty text shows nothing, so a blank string resource yields no toast.
        if (!TextUtils.isEmpty(sequence)) {
            Toast.makeText(mContext, sequence, duration).show();
        }
    }

    @Override
    public void tokenOverdueJumpToLogin() {
        // Clears the analytics profile and the session first. It then notifies listeners through
        // an ACTION_LOGOUT broadcast and a home-refresh event, and finally closes the host
        // activity if still attached.
        MobclickAgent.onProfileSignOff();
        UserSession.getInstance().logout();
        Intent ch = new Intent();
        ch.setAction("ACTION_LOGOUT");
        getContext().sendBroadcast(ch);
        EventBus.getDefault().post(new ContactEvent(EventAction.ACTION_REFRSH_HOME));
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public Context getParentContext() {
        // Null before onAttach has run.
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }
}
