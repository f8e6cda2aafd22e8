package com.brilavik.android.app.ui.activity.user;

import static com.brilavik.android.app.ui.activity.user.AccountLoginTest.click;
import static com.brilavik.android.app.ui.activity.user.AccountLoginTest.started;
import static com.brilavik.android.app.ui.activity.user.AccountLoginTest.toast;
import static com.brilavik.android.app.ui.activity.user.AccountLoginTest.toasts;
import static com.brilavik.android.app.ui.activity.user.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.version.UserSession;

import backend.AccountModule;
import backend.BackendServer;
import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Forgotten and changed passwords, from their screens against the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LBDApplication.class)
public class AccountPasswordTest {

    private BackendServer server;
    private AccountModule accounts;

    @Before
    public void setUp() {
        server = TestServer.start();
        accounts = server.module(AccountModule.class);
        AccountLoginTest.reset();
    }

    private ForgetPasswordActivity forgetScreen() {
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        assertTrue(TestServer.await(() -> ReflectionHelpers.getField(a, "encryptKey") != null));
        return a;
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() {
        String mobile = "13900000021";
        server.store.createUser(mobile);
        ForgetPasswordActivity a = forgetScreen();
        type(a, R.id.et_phone, mobile);
        click(a, R.id.btn_get_identifying_code, () -> ReflectionHelpers.getField(a, "verifiedPhone") != null);
        type(a, R.id.et_identifying_code, server.store.lastSms("forget", mobile));
        type(a, R.id.et_new_password, "new123");
        click(a, R.id.btn_sure, () -> started(SignInActivity.class));
        assertTrue(toast("新密码修改成功！"));
        assertEquals(accounts.stored(mobile, "new123"), server.store.userByMobile(mobile).password);

        SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertTrue(TestServer.await(() -> ReflectionHelpers.getField(s, "encryptKey") != null));
        click(s, R.id.tv_toggle_login, () -> true);
        type(s, R.id.et_phone, mobile);
        type(s, R.id.et_password, "new123");
        click(s, R.id.btn_login, () -> started(HomeActivityWecash.class));
    }

    @Test
    public void forgetScreenChecksAndServerRefusals() {
        ForgetPasswordActivity a = forgetScreen();
        click(a, R.id.btn_get_identifying_code, () -> toast("手机号码不能为空！"));
        type(a, R.id.et_phone, "13900000022");
        click(a, R.id.btn_get_identifying_code, () -> toast("该手机号尚未注册"));

        String mobile = "13900000023";
        server.store.createUser(mobile);
        type(a, R.id.et_phone, mobile);
        click(a, R.id.btn_get_identifying_code, () -> mobile.equals(ReflectionHelpers.getField(a, "verifiedPhone")));
        type(a, R.id.et_identifying_code, "000000".equals(server.store.lastSms("forget", mobile)) ? "111111" : "000000");
        type(a, R.id.et_new_password, "123456");
        click(a, R.id.btn_sure, () -> toast("密码必须是字母加数字！"));
        type(a, R.id.et_new_password, "new123");
        click(a, R.id.btn_sure, () -> toast("验证码错误"));
        assertEquals(null, server.store.userByMobile(mobile).password);
    }

    @Test
    public void passwordIsChangedWithTheOldOne() {
        String mobile = "13900000031";
        TestServer.login(mobile);
        Store.User user = server.store.userByMobile(mobile);
        user.password = accounts.stored(mobile, "abc123");
        ReviseLoginPasswordActivity a = Robolectric.buildActivity(ReviseLoginPasswordActivity.class).setup().get();
        type(a, R.id.fcpet_old_password, "abc123");
        type(a, R.id.fcpet_new_password, "abc123");
        click(a, R.id.btn_save_changes, () -> toast("新旧密码不能相同！"));
        type(a, R.id.fcpet_old_password, "abc999");
        type(a, R.id.fcpet_new_password, "new123");
        click(a, R.id.btn_save_changes, () -> toast("原密码错误"));
        assertEquals(1, toasts("原密码错误"));
        type(a, R.id.fcpet_old_password, "abc123");
        click(a, R.id.btn_save_changes, a::isFinishing);
        assertTrue(toast("修改成功！"));
        assertEquals(accounts.stored(mobile, "new123"), user.password);
    }
}
