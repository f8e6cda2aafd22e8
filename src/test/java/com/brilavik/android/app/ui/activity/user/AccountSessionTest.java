package com.brilavik.android.app.ui.activity.user;

import static com.brilavik.android.app.ui.activity.user.AccountLoginTest.click;
import static com.brilavik.android.app.ui.activity.user.AccountLoginTest.started;
import static com.brilavik.android.app.ui.activity.user.AccountLoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.dialog.PasswordDialog;
import com.brilavik.android.app.ui.activity.main.StartActivity;
import com.brilavik.android.app.ui.activity.user.wecash.AccountSettingsWecashActivity;
import com.brilavik.android.app.version.UserSession;

import backend.AccountModule;
import backend.BackendServer;
import backend.Store;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Logout and the expired token, the message centre and the transaction records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LBDApplication.class)
public class AccountSessionTest {

    private BackendServer server;
    private AccountModule accounts;

    @Before
    public void setUp() {
        server = TestServer.start();
        accounts = server.module(AccountModule.class);
        AccountLoginTest.reset();
    }

    private static boolean loggedOut() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "ACTION_LOGOUT".equals(i.getAction())) && UserSession.getInstance().getToken().isEmpty();
    }

    @Test
    public void logoutEndsTheSessionHereAndOnTheServer() {
        String token = TestServer.login("13900000041");
        assertEquals(token, UserSession.getInstance().getUserInfoMap().get("id"));
        AccountSettingsWecashActivity a = Robolectric.buildActivity(AccountSettingsWecashActivity.class).setup().get();
        assertEquals("退出登录", ((TextView) a.findViewById(R.id.view_logout).findViewById(R.id.tv_item_title)).getText().toString());
        click(a, R.id.view_logout, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.await(a::isFinishing));
        assertTrue(toast("退出登录成功！"));
        assertTrue(loggedOut());
        assertNull(server.store.userByToken(token));
        assertNull(UserSession.getInstance().getUserInfoMap());
    }

    @Test
    public void expiredTokenLogsOutInBothEnvelopes() {
        String mobile = "13900000042";
        TestServer.login(mobile);
        server.store.logout(server.store.userByMobile(mobile));
        // legacy status 2: the notice, then back to the start page
        TransactionRecordActivity records = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        assertTrue(TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.await(() -> started(StartActivity.class)));
        assertNull(UserSession.getInstance().getUserInfoMap());

        // new "1100": the session ends and the screen closes
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ReflectionHelpers.callInstanceMethod(a, "showSetPasswordDialog");
        PasswordDialog dialog = ReflectionHelpers.getField(a, "passwordDialog");
        assertTrue(TestServer.await(() -> dialog.getView() != null));
        EditText password = dialog.getView().findViewById(R.id.et_password);
        View next = dialog.getView().findViewById(R.id.btn_next);
        password.setText("abc123");
        click(next, () -> true);
        password.setText("abc123");
        click(next, () -> loggedOut() && a.isFinishing());
    }

    @Test
    public void aSecondExpiredTokenAsksToSignInAgain() {
        String mobile = "13900000043";
        TestServer.login(mobile);
        server.store.logout(server.store.userByMobile(mobile));
        TransactionRecordActivity records = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        assertTrue(TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestServer.login(mobile);
        server.store.logout(server.store.userByMobile(mobile));
        records.loadData();
        assertTrue(TestServer.await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing()));
    }

    private static TextView bound(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }

    @Test
    public void messageCentreShowsTheUsersMessages() {
        TestServer.login("13900000051");
        MessageCentreActivity empty = Robolectric.buildActivity(MessageCentreActivity.class).setup().get();
        assertTrue(TestServer.await(() -> empty.findViewById(R.id.view_message_centre_nomessage).getVisibility() == View.VISIBLE));

        Store.User user = server.store.userByMobile("13900000051");
        accounts.addMessage(user.id, "还款提醒", "明天是还款日");
        MessageCentreActivity a = Robolectric.buildActivity(MessageCentreActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_message_centre);
        assertTrue(TestServer.await(() -> list.getAdapter() != null));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("还款提醒", bound(list, 0, R.id.tv_title_message_centre_item).getText().toString());
        assertEquals("明天是还款日", bound(list, 0, R.id.tv_detail_message_centre_item).getText().toString());
    }

    @Test
    public void transactionRecordsListTheUsersRecords() {
        TestServer.login("13900000061");
        TransactionRecordActivity empty = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        assertTrue(TestServer.await(() -> empty.findViewById(R.id.lay_status_empty).getVisibility() == View.VISIBLE));
        assertTrue(toast("暂无更多交易记录"));

        accounts.addTransaction(server.store.userByMobile("13900000061").id, 1, 2, 1000.0, "借款放款");
        TransactionRecordActivity a = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("放款", bound(list, 0, R.id.tv_type).getText().toString());
        assertEquals("+1000.0", bound(list, 0, R.id.tv_amount).getText().toString());
        assertEquals("已完成", bound(list, 0, R.id.tv_status).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), bound(list, 0, R.id.tv_date).getText().toString());
    }
}
