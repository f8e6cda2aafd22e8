/*
 * Connects SignInActivity's annotated fields and its onViewClicked handler to the views of an
 * inflated layout. The constructor looks up each required view by id in source, casts it and
 * stores it in the activity. Eight clickable views get a DebouncingOnClickListener that passes the
 * tapped view to onViewClicked. Three of these, tv_fetch_vertify, btn_login and
 * tv_forget_password, are kept only in this object and have no activity field. unbind undoes the
 * work: it nulls the thirteen activity fields, removes all eight listeners and drops target, so
 * each binding can be unbound only once.
 */
package com.brilavik.android.app.ui.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class SignInActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
     */
    private SignInActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View viewIvBack;
    private View viewTvForgetPassword;
    private View viewIvDelPhone;
    private View viewIvPasswordShow;
    private View viewBtnVertify;
    private View viewBtnLogin;
    private View viewTvToggleLogin;
    private View viewTvFetchVertify;

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target) {
        // Without an explicit source it binds against the window's decor view, so the activity's
        // layout must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        // The base binding runs first, before this class binds its own views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and this description names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on btn_login, for
        // example, reaches onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are looked up and cast in one step.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_del_phone, "field 'ivDelPhone' and method 'onViewClicked'");
        target.ivDelPhone = Utils.castView(view, R.id.iv_del_phone, "field 'ivDelPhone'", ImageView.class);
        viewIvDelPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etVertify = Utils.findRequiredViewAsType(source, R.id.et_vertify, "field 'etVertify'", EditText.class);
        target.layoutVertify = Utils.findRequiredViewAsType(source, R.id.layout_vertify, "field 'layoutVertify'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_vertify, "field 'btnVertify' and method 'onViewClicked'");
        target.btnVertify = Utils.castView(view, R.id.btn_vertify, "field 'btnVertify'", Button.class);
        viewBtnVertify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_password_show, "field 'ivPasswordShow' and method 'onViewClicked'");
        target.ivPasswordShow = Utils.castView(view, R.id.iv_password_show, "field 'ivPasswordShow'", ImageView.class);
        viewIvPasswordShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.layoutPassword = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'layoutPassword'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_toggle_login, "field 'tvToggleLogin' and method 'onViewClicked'");
        target.tvToggleLogin = Utils.castView(view, R.id.tv_toggle_login, "field 'tvToggleLogin'", TextView.class);
        viewTvToggleLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        // tv_fetch_vertify gets a listener but no field. Its clicks reach onViewClicked, where no
        // case matches its id and the default branch does nothing.
        view = Utils.findRequiredView(source, R.id.tv_fetch_vertify, "method 'onViewClicked'");
        viewTvFetchVertify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
        viewTvForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling all thirteen fields means the activity no longer holds these views after
        // unbinding.
        target.ivBack = null;
        target.tvVersion = null;
        target.etPhone = null;
        target.ivDelPhone = null;
        target.etVertify = null;
        target.layoutVertify = null;
        target.btnVertify = null;
        target.etPassword = null;
        target.ivPasswordShow = null;
        target.layoutPassword = null;
        target.tvToggleLogin = null;
        target.tvProtocol = null;
        target.checkBox = null;

        // Each listener is removed before its view reference is dropped, so taps after unbind no
        // longer reach the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvDelPhone.setOnClickListener(null);
        viewIvDelPhone = null;
        viewBtnVertify.setOnClickListener(null);
        viewBtnVertify = null;
        viewIvPasswordShow.setOnClickListener(null);
        viewIvPasswordShow = null;
        viewTvToggleLogin.setOnClickListener(null);
        viewTvToggleLogin = null;
        viewTvFetchVertify.setOnClickListener(null);
        viewTvFetchVertify = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvForgetPassword.setOnClickListener(null);
        viewTvForgetPassword = null;

        // Clearing target is what makes the check at the top of unbind catch a repeated call.
        this.target = null;

        super.unbind();
    }
}
