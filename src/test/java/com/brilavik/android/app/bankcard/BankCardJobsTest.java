package com.brilavik.android.app.bankcard;

import static com.brilavik.android.app.LoanFixture.await;
import static com.brilavik.android.app.LoanFixture.next;
import static com.brilavik.android.app.LoanFixture.row;
import static com.brilavik.android.app.LoanFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.LoanFixture;
import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.ui.activity.bankcard.BankCardAddActivity;
import com.brilavik.android.app.ui.activity.bankcard.BankCardBindAutoRepayActivity;
import com.brilavik.android.app.ui.activity.bankcard.BankCardDeleteActivity;
import com.brilavik.android.app.ui.activity.bankcard.BankCardDetailActivity;
import com.brilavik.android.app.ui.activity.bankcard.BankCardManageActivity;

import backend.BorrowModule;
import backend.CardModule;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Bank cards from their screens against the server: add, manage, detail and remove, auto-repay binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LBDApplication.class)
public class BankCardJobsTest {

    private final LoanFixture f = new LoanFixture();
    private final CardModule cards = f.server.module(CardModule.class);

    private static void click(View v, BooleanSupplier done) {
        v.performClick();
        assertTrue(TestServer.await(done));
    }

    private static void click(Activity a, int id, BooleanSupplier done) {
        click(a.findViewById(id), done);
    }

    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Row i of the popup the screen has just opened. */
    private static View popupRow(int list, int i) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return row((RecyclerView) pop.getContentView().findViewById(list), i);
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private BankCard bean(long id) {
        CardModule.Card c = cards.card(f.user, String.valueOf(id));
        BankCard b = new BankCard();
        b.setId(c.id);
        b.setBankName(c.bankName);
        b.setBankAccount(c.bankAccount);
        return b;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void bind(BorrowModule.Order o, long card) {
        assertEquals(0, f.call("/repaymentAutopayBind/addAutopayBind.json", "borrowOrderId", "" + o.id, "userAccountId", "" + card)
                .getIntValue("status"));
    }

    @Test
    public void addCard() {
        BankCardAddActivity a = open(BankCardAddActivity.class, new Intent());
        click(a, R.id.btn_choose_list_bank_card_add, () -> true);
        popupRow(R.id.recycle_bank_card_pop, 1).findViewById(R.id.li_bank_card_order_confirm_item).performClick();
        assertEquals("农业银行", text(a, R.id.tv_card_name_bank_card_add));
        type(a, R.id.edit_account_bank_card_add, "6228480012345678901");
        assertEquals("6228 4800 1234 5678 901", text(a, R.id.edit_account_bank_card_add));
        type(a, R.id.edit_phone_bank_card_add, "13812345678");
        click(a, R.id.btn_confirm_bank_card_add, () -> !cards.cards(f.user).isEmpty());
        await(a::isFinishing);
        assertEquals(BankCardAddActivity.REQUEST_REFRESH_BANK_CARD, shadowOf(a).getResultCode());
        CardModule.Card c = cards.cards(f.user).get(0);
        assertEquals("农业银行/6228480012345678901/13812345678", c.bankName + "/" + c.bankAccount + "/" + c.reservedMobile);
    }

    @Test
    public void addCardChecksEachFieldAndShowsTheServersRefusal() {
        BankCardAddActivity a = open(BankCardAddActivity.class, new Intent());
        click(a, R.id.btn_confirm_bank_card_add, () -> toast("请选择银行名称"));
        click(a, R.id.btn_choose_list_bank_card_add, () -> true);
        popupRow(R.id.recycle_bank_card_pop, 0).findViewById(R.id.li_bank_card_order_confirm_item).performClick();
        click(a, R.id.btn_confirm_bank_card_add, () -> toast("请输入银行卡号"));
        type(a, R.id.edit_account_bank_card_add, "1234");
        click(a, R.id.btn_confirm_bank_card_add, () -> toast("请输入预留手机"));
        type(a, R.id.edit_phone_bank_card_add, "1381234");
        click(a, R.id.btn_confirm_bank_card_add, () -> toast("手机号码不正确"));
        type(a, R.id.edit_phone_bank_card_add, "13812345678");
        click(a, R.id.btn_confirm_bank_card_add, () -> toast("银行卡号有误"));
        assertTrue(a.findViewById(R.id.btn_confirm_bank_card_add).isEnabled());
        assertTrue(cards.cards(f.user).isEmpty());
    }

    @Test
    public void manageCards() {
        long bound = f.card();
        bind(f.order(1000, 3, 0), bound);
        f.call("/userAccount/createAccount.json", "bankAccount", "6228480012345678901", "bankName", "农业银行", "reservedMobile", f.user.mobile);
        BankCardManageActivity a = open(BankCardManageActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recycle_bank_card_manage);
        assertTrue(TestServer.await(() -> list.getAdapter() != null));
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0), second = row(list, 1);
        assertEquals("中国工商银行 农业银行", text(first, R.id.tv_name_band_card_manage_item) + " " + text(second, R.id.tv_name_band_card_manage_item));
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_auto_band_card_manage_item).getVisibility());
        assertFalse(second.findViewById(R.id.img_auto_band_card_manage_item).getVisibility() == View.VISIBLE);
        assertEquals("开通自动还款，按时还款不逾期，提升信用额度。", text(second, R.id.tv_tips_auto_band_card_manage_item));

        first.findViewById(R.id.lay_band_card_manage_item).performClick();
        assertEquals(bound, ((BankCard) next(a, BankCardDetailActivity.class).getSerializableExtra("BANK_CARD")).getId());
        click(a, R.id.btn_add_card_bank_card_manage, () -> true);
        Intent add = next(a, BankCardAddActivity.class);
        f.call("/userAccount/createAccount.json", "bankAccount", "6217000012345678", "bankName", "建设银行", "reservedMobile", f.user.mobile);
        shadowOf(a).receiveResult(add, BankCardAddActivity.REQUEST_REFRESH_BANK_CARD, new Intent());
        assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() == 3));
    }

    @Test
    public void manageCardsAsksForTheIdentityFirst() {
        f.user.idcard = null;
        BankCardManageActivity a = open(BankCardManageActivity.class, new Intent());
        assertTrue(TestServer.await(() -> !(Boolean) ReflectionHelpers.getField(a, "identityVerified")
                && a.findViewById(R.id.lay_empty_list).getVisibility() == View.VISIBLE));
        click(a, R.id.btn_add_card_bank_card_manage, () -> toast("请先填写验证身份证信息"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void detailOfAnUnboundCardLeadsToItsRemoval() {
        long id = f.card();
        Intent intent = new Intent().putExtra("BANK_CARD", bean(id));
        BankCardDetailActivity d = open(BankCardDetailActivity.class, intent);
        assertEquals("中国工商银行", text(d, R.id.tv_name_band_card_detail));
        click(d, R.id.btn_drawer, () -> true);
        BankCardDeleteActivity a = open(BankCardDeleteActivity.class, next(d, BankCardDeleteActivity.class));
        click(a, R.id.btn_delete_bank_card_delete, () -> true);
        confirmDialog();
        assertTrue(TestServer.await(() -> cards.cards(f.user).isEmpty()));
        await(a::isFinishing);
        assertEquals(102, shadowOf(a).getResultCode());
    }

    @Test
    public void removingABoundCardIsRefused() {
        long id = f.card();
        bind(f.order(1000, 3, 0), id);
        BankCardDeleteActivity a = open(BankCardDeleteActivity.class, new Intent().putExtra("BANK_CARD", bean(id)));
        click(a, R.id.btn_delete_bank_card_delete, () -> true);
        confirmDialog();
        assertTrue(TestServer.await(() -> toast("该银行卡已绑定自动还款，请先解除绑定")));
        assertFalse(a.isFinishing());
        assertEquals(1, cards.cards(f.user).size());
    }

    @Test
    public void bindAutoRepayForAnOrderWithANewCard() {
        BorrowModule.Order o = f.borrow.create(f.user, f.borrow.product("1"), 1000, 3, 0, "装修");
        f.borrow.review(o);
        f.orders.payOut(o, System.currentTimeMillis());
        BankCardBindAutoRepayActivity a = bindAutoRepayWithTypedCard(o, "6222020200112233445");
        await(a::isFinishing);
        assertEquals(104, shadowOf(a).getResultCode());
        CardModule.Card c = cards.cards(f.user).get(0);
        assertEquals("中国银行/6222020200112233445", c.bankName + "/" + c.bankAccount);
        assertEquals(c.id, (long) ReflectionHelpers.getField(cards.bindingOf(o.id), "cardId"));
    }

    @Test
    public void bindAutoRepayWithTheTypedNumberOfTheSecondHeldCardBindsThatCard() {
        long first = f.card();
        f.call("/userAccount/createAccount.json", "bankAccount", "6228480012345678901", "bankName", "农业银行", "reservedMobile", f.user.mobile);
        long second = cards.cards(f.user).get(1).id;
        BorrowModule.Order o = f.borrow.create(f.user, f.borrow.product("1"), 1000, 3, first, "装修");
        f.borrow.review(o);
        f.orders.payOut(o, System.currentTimeMillis());
        bindAutoRepayWithTypedCard(o, "6228480012345678901");
        assertEquals(second, (long) ReflectionHelpers.getField(cards.bindingOf(o.id), "cardId"));
    }

    /** Binds auto-repay for the order with a new-bank entry and the typed card number, and waits for the binding. */
    private BankCardBindAutoRepayActivity bindAutoRepayWithTypedCard(BorrowModule.Order o, String account) {
        BankCardBindAutoRepayActivity a = open(BankCardBindAutoRepayActivity.class, new Intent().putExtra("BORROWORDER_ID", o.id));
        assertTrue(TestServer.await(() -> ReflectionHelpers.getField(a, "bankCardPopup") != null));
        click(a, R.id.btn_choose_list_bank_card_auto_repay, () -> true);
        popupRow(R.id.recycle_bank_card_pop, 2).findViewById(R.id.li_bank_card_order_confirm_item).performClick();
        type(a, R.id.edit_account_bank_card_auto_repay, account);
        type(a, R.id.edit_phone_bank_card_auto_repay, "13812345678");
        click(a, R.id.btn_confirm_bank_card_auto_repay, () -> cards.bindingOf(o.id) != null);
        return a;
    }

    @Test
    public void bindAutoRepayChecksCardAndOrderAndShowsTheServersRefusal() {
        BankCardBindAutoRepayActivity a = open(BankCardBindAutoRepayActivity.class, new Intent().putExtra("BORROWORDER_ID", 1L));
        assertTrue(TestServer.await(() -> ReflectionHelpers.getField(a, "bankCardPopup") != null));
        click(a, R.id.btn_confirm_bank_card_auto_repay, () -> toast("请选择银行卡"));

        BorrowModule.Order o = f.order(1000, 3, -1);
        BankCardBindAutoRepayActivity b = open(BankCardBindAutoRepayActivity.class, new Intent().putExtra("BORROWORDER_ID", o.id));
        assertTrue(TestServer.await(() -> "中国工商银行".equals(text(b, R.id.tv_card_name_bank_card_auto_repay))));
        assertEquals(f.user.mobile, text(b, R.id.edit_phone_bank_card_auto_repay));
        click(b, R.id.btn_confirm_bank_card_auto_repay, () -> toast("该借款不在还款中"));

        BankCardBindAutoRepayActivity c = open(BankCardBindAutoRepayActivity.class, new Intent());
        assertTrue(TestServer.await(() -> "中国工商银行".equals(text(c, R.id.tv_card_name_bank_card_auto_repay))));
        click(c, R.id.btn_confirm_bank_card_auto_repay, () -> toast("订单编号丢失"));
    }

    @Test
    public void bindAndUnbindFromTheCardDetail() {
        long id = f.card();
        BorrowModule.Order o = f.order(1000, 3, 0);
        BankCardDetailActivity d = open(BankCardDetailActivity.class, new Intent().putExtra("BANK_CARD", bean(id)));
        click(d, R.id.btn_auto_repay_card_bank_detail, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View r = popupRow(R.id.recycle_repay_order_bind_pop, 0);
        assertEquals(o.code, text(r, R.id.tv_order_code_money_choose_bank_card_bind_repay_pop));
        ((CheckBox) r.findViewById(R.id.btn_choose_bank_card_bind_repay_pop)).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_confirm_repay_order_bind_pop).performClick();
        RecyclerView list = d.findViewById(R.id.recycle_bank_card_detail);
        assertTrue(TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertEquals(o.code, text(row(list, 0), R.id.tv_order_no_band_card_detail_item));

        click(d, R.id.btn_drawer, () -> true);
        r = popupRow(R.id.recycle_bank_card_unbind_pop, 0);
        ((CheckBox) r.findViewById(R.id.btn_choose_bank_card_unbind_repay_pop)).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_unbind_order_card_bank_detail).performClick();
        assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() == 0));
        assertNull(cards.bindingOf(o.id));
    }
}
