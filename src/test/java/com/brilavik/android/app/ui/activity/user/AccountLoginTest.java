package com.brilavik.android.app.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.dialog.PasswordDialog;
import com.brilavik.android.app.presenter.account2.LoginPresenter;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.view.user.LoginView;
import com.brilavik.android.app.util.EncryptUtil;
import com.brilavik.android.app.version.UserSession;

import backend.AccountModule;
import backend.BackendServer;
import backend.Store;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Register, SMS login with the set-password dialog, password login (screen and LoginPresenter) against the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LBDApplication.class)
public class AccountLoginTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        reset();
    }

    /** No session, no screens started, and ButterKnife's click debounce (static) let go. */
    static void reset() {
        UserSession.getInstance().logout();
        STARTED.clear();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and lets the answer arrive until done (ButterKnife's click debounce is reset on the looper too). */
    static void click(Activity a, int id, BooleanSupplier done) {
        click(a.findViewById(id), done);
    }

    static void click(View v, BooleanSupplier done) {
        v.performClick();
        assertTrue(TestServer.await(done));
    }

    static boolean toast(String text) {
        return ShadowToast.showedToast(text);
    }

    /** How many times the text was shown as a toast. */
    public static long toasts(String text) {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(t -> text.equals(ReflectionHelpers.getField(shadowOf(t), "text"))).count();
    }

    /** The screens started since the test began. */
    static final List<String> STARTED = new ArrayList<>();

    static boolean started(Class<?> type) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            STARTED.add(i.getComponent().getClassName());
        }
        return STARTED.contains(type.getName());
    }

    @Test
    public void registerChecksTheCodeRegistersAndLogsIn() {
        String mobile = "13900000001";
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(TestServer.await(() -> ReflectionHelpers.getField(a, "encryptKey") != null));
        type(a, R.id.et_phone, mobile);
        click(a, R.id.btn_get_identifying_code, () -> ReflectionHelpers.getField(a, "verifyToken") != null);
        assertEquals(server.store.lastSms("register", mobile), ReflectionHelpers.getField(a, "verifyToken"));

        type(a, R.id.et_identifying_code, server.store.lastSms("register", mobile));
        type(a, R.id.fcpet_password, "abc123");
        ((CheckBox) a.findViewById(R.id.check_agree_agreement_register)).setChecked(true);
        click(a, R.id.btn_register, a::isFinishing);

        assertTrue(toast("注册成功！"));
        Store.User user = server.store.userByMobile(mobile);
        assertEquals(user.token, UserSession.getInstance().getToken());
        assertEquals(user.token, UserSession.getInstance().getUserId());
        assertEquals(server.module(AccountModule.class).stored(mobile, "abc123"), user.password);
    }

    @Test
    public void registerScreenChecksMobileAndCodeBeforeSending() {
        server.store.createUser("13900000002");
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(a, R.id.btn_get_identifying_code, () -> toast("手机号码不能为空！"));
        type(a, R.id.et_phone, "1390000");
        click(a, R.id.btn_get_identifying_code, () -> toast("手机号格式错误！"));
        type(a, R.id.et_phone, "13900000002");
        click(a, R.id.btn_get_identifying_code, () -> toast("该手机号已注册"));
        assertEquals(1, toasts("该手机号已注册"));

        String mobile = "13900000003";
        RegisterActivity b = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(TestServer.await(() -> ReflectionHelpers.getField(b, "encryptKey") != null));
        type(b, R.id.et_phone, mobile);
        click(b, R.id.btn_get_identifying_code, () -> ReflectionHelpers.getField(b, "verifyToken") != null);
        type(b, R.id.et_identifying_code, "000000".equals(server.store.lastSms("register", mobile)) ? "111111" : "000000");
        type(b, R.id.fcpet_password, "abc123");
        ((CheckBox) b.findViewById(R.id.check_agree_agreement_register)).setChecked(true);
        click(b, R.id.btn_register, () -> toast("验证码不正确！"));
        type(b, R.id.et_phone, "13900000004");
        click(b, R.id.btn_register, () -> toast("手机号码与验证码不匹配！"));
        type(b, R.id.fcpet_password, "123456");
        click(b, R.id.btn_register, () -> toast("密码必须是字母加数字！"));
        assertEquals(null, server.store.userByMobile(mobile));
    }

    @Test
    public void agreementPagesOpen() {
        TermOfServiceActivity terms = Robolectric.buildActivity(TermOfServiceActivity.class,
                new Intent().putExtra("REGISTER_AGREE", 1)).setup().get();
        assertEquals("file:///android_asset/term_of_service2.html",
                shadowOf((android.webkit.WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        a.findViewById(R.id.tv_term_of_service).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadUrlCleanActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/protocol/xed/userService"));
    }

    @Test
    public void smsLoginCreatesTheAccountAndSetsItsPassword() {
        String mobile = "13900000011";
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertTrue(TestServer.await(() -> ReflectionHelpers.getField(a, "encryptKey") != null));
        type(a, R.id.et_phone, mobile);
        click(a, R.id.btn_vertify, () -> server.store.lastSms("login", mobile) != null);
        type(a, R.id.et_vertify, server.store.lastSms("login", mobile));
        click(a, R.id.btn_login, () -> ReflectionHelpers.getField(a, "passwordDialog") != null);

        Store.User user = server.store.userByMobile(mobile);
        assertEquals(user.token, UserSession.getInstance().getToken());
        PasswordDialog dialog = ReflectionHelpers.getField(a, "passwordDialog");
        assertTrue(TestServer.await(() -> dialog.getView() != null));
        assertEquals("请输入登录密码", ((TextView) dialog.getView().findViewById(R.id.tv_message)).getText().toString());
        View next = dialog.getView().findViewById(R.id.btn_next);
        EditText password = dialog.getView().findViewById(R.id.et_password);
        password.setText("abc123");
        click(next, () -> true);
        password.setText("abc124");
        click(next, () -> toast("两次的密码输入不一致！"));
        password.setText("abc123");
        click(next, () -> user.password != null && started(HomeActivityWecash.class));
        assertEquals(server.module(AccountModule.class).stored(mobile, "abc123"), user.password);
    }

    @Test
    public void passwordLoginKeepsTheTokenAndShowsTheServersRefusal() {
        String mobile = "13900000012";
        server.store.createUser(mobile).password = server.module(AccountModule.class).stored(mobile, "abc123");
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertTrue(TestServer.await(() -> ReflectionHelpers.getField(a, "encryptKey") != null));
        click(a, R.id.tv_toggle_login, () -> true);
        type(a, R.id.et_phone, mobile);
        type(a, R.id.et_password, "abc999");
        click(a, R.id.btn_login, () -> toast("手机号或密码错误"));
        assertEquals("", UserSession.getInstance().getToken());

        type(a, R.id.et_password, "abc123");
        click(a, R.id.btn_login, () -> started(HomeActivityWecash.class));
        assertEquals(server.store.userByMobile(mobile).token, UserSession.getInstance().getToken());
        assertEquals(mobile, UserSession.getInstance().getUserMobile());
    }

    @Test
    public void loginPresenterLogsInWithTheEncryptedPassword() {
        String mobile = "13900000014";
        server.store.createUser(mobile).password = server.module(AccountModule.class).stored(mobile, "abc123");
        Map<String, Object[]> calls = new HashMap<>();
        LoginView view = (LoginView) Proxy.newProxyInstance(LoginView.class.getClassLoader(), new Class[]{LoginView.class},
                (proxy, method, args) -> {
                    calls.put(method.getName(), args);
                    return method.getName().equals("getParentContext") ? RuntimeEnvironment.getApplication() : null;
                });
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);
        presenter.fetchPasswordKey();
        assertTrue(TestServer.await(() -> calls.containsKey("keepEncryptEncodeKey")));
        String key = EncryptUtil.buildKey(mobile, (String) calls.get("keepEncryptEncodeKey")[0]);
        presenter.login(mobile, EncryptUtil.encrypt("abc123", key, key));
        assertTrue(TestServer.await(() -> calls.containsKey("onLoginResult")));
        assertEquals("0000", calls.get("onLoginResult")[0]);
        assertEquals(server.store.userByMobile(mobile).token, UserSession.getInstance().getToken());
        assertEquals(UserSession.getInstance().getToken(), UserSession.getInstance().getUserId());
        assertTrue(presenter.getView() == view);
    }

    @Test
    public void signInChecksMobileAndCodeBeforeSending() {
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(a, R.id.et_phone, "139");
        click(a, R.id.btn_vertify, () -> toast("请检查你的手机号码是否正确"));
        type(a, R.id.et_phone, "13900000013");
        assertTrue(TestServer.await(() -> ReflectionHelpers.getField(a, "encryptKey") != null));
        click(a, R.id.btn_login, () -> toast("请输入有效的验证码"));
        type(a, R.id.et_vertify, "000000");
        click(a, R.id.btn_login, () -> toast("验证码错误"));
        assertEquals(null, server.store.userByMobile("13900000013"));
    }
}
