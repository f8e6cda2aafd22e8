package com.brilavik.android.app.ui.activity.order;

import static com.brilavik.android.app.LoanFixture.await;
import static com.brilavik.android.app.LoanFixture.next;
import static com.brilavik.android.app.LoanFixture.row;
import static com.brilavik.android.app.LoanFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;

import com.brilavik.android.app.LoanFixture;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.CardInsterestBag;
import com.brilavik.android.app.bean.userinfo.CardInsterestBorrowBag;
import com.brilavik.android.app.ui.activity.user.AccountLoginTest;
import com.brilavik.android.app.ui.activity.user.LuckDrawGameActivity;
import com.brilavik.android.app.ui.fragment.order.DrawCashConfirmFragment;
import com.brilavik.android.app.version.UserSession;

import backend.BorrowModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The order screens against the test server: list, payout, detail and plan, repayment, vouchers, lucky draw. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.brilavik.android.app.LBDApplication.class)
public class OrderJobsTest {
    private LoanFixture f;

    @Before
    public void setUp() {
        f = new LoanFixture();
        CardInsterestBag.clearAll();
        CardInsterestBag.chooseCardInsterest = null;
        CardInsterestBorrowBag.clearAll();
        CardInsterestBorrowBag.chooseCardInsterest = null;
        // a tap left debounced by the test before would swallow this test's first tap
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView loaded(Activity a, int id, int rows) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Presses the positive button of the dialog on top. */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    private BorrowOrderRealActivity myOrders(int rows) {
        BorrowOrderRealActivity a = open(BorrowOrderRealActivity.class, new Intent());
        loaded(a, R.id.recycler_view, rows);
        return a;
    }

    @Test
    public void myOrdersShowEachStatusWithItsAction() {
        BorrowModule.Order review = f.borrow.create(f.user, f.borrow.product("1"), 800, 3, f.card(), "旅游");
        BorrowModule.Order refused = f.order(900, 3, -1);
        refused.status = 2;
        refused.remark = "资料不全";
        f.order(1000, 6, -1);
        f.order(2000, 6, 40);
        f.order(3000, 6, 0).status = 68;
        RecyclerView list = (RecyclerView) myOrders(5).findViewById(R.id.recycler_view);
        int[] shown = {R.id.ll_pay_over, R.id.ll_repay_order, R.id.ll_withdraw_order, R.id.ll_remark_order, R.id.ll_checking_order};
        String[] status = {"已还清", "还款中", "待提现", "审核未通过", "审核中"};
        for (int i = 0; i < 5; i++) {
            View action = row(list, i).findViewById(shown[i]);
            assertEquals(View.VISIBLE, action.getVisibility());
            assertEquals(status[i], text(action, R.id.tv_order_status));
        }
        // the repaying order is paid out 40 days ago, so its first period is overdue
        assertEquals("已逾期", text(row(list, 1), R.id.tv_state_confirm_repayment));
        assertEquals("审核不通过", text(row(list, 3), R.id.btn_not_pass_repayment));
        assertEquals(0, review.status);
    }

    @Test
    public void payoutStartsTheOrderRepayingWithItsPlan() {
        BorrowModule.Order o = f.order(1000, 6, -1);
        BorrowOrderRealActivity list = myOrders(1);
        row((RecyclerView) list.findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_draw_cash).performClick();
        Intent intent = next(list, BorrowOrderActivity.class);
        assertEquals(DrawCashConfirmFragment.class.getName(), intent.getStringExtra("content_fragment"));
        BorrowOrderActivity a = open(BorrowOrderActivity.class, intent);
        Spinner cards = (Spinner) a.findViewById(R.id.spi_bank_account);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        assertEquals("¥1000", text(a, R.id.ptv_draw_cash_amount));
        a.findViewById(R.id.tv_draw_cash_confirm).performClick();
        confirm();
        await(() -> o.status == 64);
        assertEquals(6, o.plan.size());
        assertEquals(166.67, o.plan.get(0).principal, 0);
        assertEquals(15.0, o.plan.get(0).interest, 0);
        await(a::isFinishing);
    }

    private BorrowOrderDetailActivity detail(int rows) {
        BorrowOrderRealActivity list = myOrders(rows);
        row((RecyclerView) list.findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_confirm_detail_repayment).performClick();
        BorrowOrderDetailActivity d = open(BorrowOrderDetailActivity.class, next(list, BorrowOrderDetailActivity.class));
        await(() -> text(d, R.id.tv_order_repay_all).length() > 0);
        return d;
    }

    @Test
    public void detailShowsThePlanWithOverdueFigures() {
        BorrowModule.Order o = f.order(1000, 6, 40);
        BorrowOrderDetailActivity d = detail(1);
        double penalty = o.plan.get(0).penalty;
        assertTrue(penalty > 0);
        assertEquals(String.valueOf(Math.round((1090 + penalty) * 100) / 100.0), text(d, R.id.tv_order_repay_all));
        assertFalse(d.findViewById(R.id.btn_open_order_auto_repay_go).isEnabled());
        // the overdue period is listed below the current one, with its penalty in the amount
        View overdue = row((RecyclerView) d.findViewById(R.id.recycler_view), 0);
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.item_repay_period_overdue).getVisibility());
        assertEquals(String.valueOf(Math.round((181.67 + penalty) * 100) / 100.0), text(overdue, R.id.item_repay_period_money));
        overdue.findViewById(R.id.item_back_repay_period_order).performClick();
        BorrowOrderPeriodDetailActivity period = open(BorrowOrderPeriodDetailActivity.class, next(d, BorrowOrderPeriodDetailActivity.class));
        assertEquals("1", text(period, R.id.tv_order_period_detail_seq));
        assertEquals(String.valueOf(penalty), text(period, R.id.tv_order_period_detail_should_repay_penalty));

        RepaymentPlanActivity plan = open(RepaymentPlanActivity.class, new Intent());
        loaded(plan, R.id.recycler_view, 7);
        RepaymentPlanDetailActivity one = open(RepaymentPlanDetailActivity.class,
                new Intent().putExtra("borrowOrderCode", o.code).putExtra("periodSeq", 1));
        await(() -> !"".equals(text(one, R.id.tv_should_repay_principal)));
        assertEquals("第1期", text(one, R.id.tv_order_period_seq));
        assertEquals("166.67", text(one, R.id.tv_should_repay_principal));
    }

    @Test
    public void planScreenHeadsThePlanWithTheOrdersPeriodCount() {
        f.order(1000, 3, 0);
        detail(1);
        RepaymentPlanActivity plan = open(RepaymentPlanActivity.class, new Intent());
        assertEquals("共3期", text(row(loaded(plan, R.id.recycler_view, 4), 0), R.id.tv_period_total));
    }

    @Test
    public void repaymentWithTheVoucherPaysThePeriodAfterTheSmsCode() {
        BorrowModule.Order o = f.order(1000, 6, 0);
        UserSession.getInstance().setDeviceId("860000000000001");
        BorrowOrderDetailActivity d = detail(1);
        d.findViewById(R.id.btn_order_periods_now_repay_go).performClick();
        BorrowOrderRepayActivity repay = open(BorrowOrderRepayActivity.class, next(d, BorrowOrderRepayActivity.class));
        EditText amount = (EditText) repay.findViewById(R.id.pay_money_order);
        // the welcome voucher (20 of interest) is chosen at once: the period's 15 of interest is waived
        await(() -> "166.67".equals(amount.getText().toString()));
        repay.findViewById(R.id.card_insterest_choose_order).performClick();
        assertEquals("181.67", amount.getText().toString());
        repay.findViewById(R.id.card_insterest_choose_order).performClick();
        assertEquals("166.67", amount.getText().toString());
        repay.findViewById(R.id.pay_order_way_rongbao).performClick();

        BorrowOrderConfirmRepayActivity c = open(BorrowOrderConfirmRepayActivity.class, next(repay, BorrowOrderConfirmRepayActivity.class));
        await(() -> text(c, R.id.edit_confirm_order_edit_bank_phone_account).equals(f.user.mobile));
        c.findViewById(R.id.btn_confirm_order_get_identifying_code).performClick();
        await(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = f.server.store.lastSms("repay", f.user.mobile);
        EditText entered = (EditText) c.findViewById(R.id.edit_confirm_order_identifying_code);
        entered.setText(code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        c.findViewById(R.id.btn_confirm_order_repayment).performClick();
        confirm();
        await(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // the server's message is shown once, by the screen, not again by the base presenter
        assertEquals(1, AccountLoginTest.toasts("验证码错误，请重新输入"));
        assertEquals(1, o.plan.get(0).status());

        entered.setText(code);
        c.findViewById(R.id.btn_confirm_order_repayment).performClick();
        confirm();
        BorrowOrderOverRepayActivity result = open(BorrowOrderOverRepayActivity.class, next(c, BorrowOrderOverRepayActivity.class));
        await(() -> "还款成功".equals(text(result, R.id.text_state_order_over_repay)));
        assertEquals(3, o.plan.get(0).status());
        assertEquals(15.0, o.plan.get(0).reduceInterest, 0);
        assertEquals(5.0, o.plan.get(1).reduceInterest, 0);
        assertEquals("1", f.call("/luckyDrawWinner/fetchList.json").getJSONObject("result").getJSONArray("voucher")
                .getJSONObject(0).getString("useStatus"));
    }

    @Test
    public void clearedAmountIsNotPaidWithTheOldAmount() {
        f.order(1000, 6, 0);
        BorrowOrderDetailActivity d = detail(1);
        d.findViewById(R.id.btn_order_periods_now_repay_go).performClick();
        BorrowOrderRepayActivity repay = open(BorrowOrderRepayActivity.class, next(d, BorrowOrderRepayActivity.class));
        EditText amount = (EditText) repay.findViewById(R.id.pay_money_order);
        await(() -> "166.67".equals(amount.getText().toString()));
        amount.setText("");
        repay.findViewById(R.id.pay_order_way_rongbao).performClick();
        assertNull(shadowOf(repay).getNextStartedActivity());
    }

    @Test
    public void codeRequestWithoutAReadableDeviceIdStopsWithANotice() {
        BorrowModule.Order o = f.order(1000, 6, 0);
        UserSession.getInstance().setDeviceId("");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        BorrowOrderConfirmRepayActivity c = open(BorrowOrderConfirmRepayActivity.class, new Intent()
                .putExtra("REPAY_MONEY", 166.67).putExtra("ORDER_CODE", o.code).putExtra("ORDER_ID", o.id));
        await(() -> text(c, R.id.edit_confirm_order_edit_bank_phone_account).equals(f.user.mobile));
        c.findViewById(R.id.btn_confirm_order_get_identifying_code).performClick();
        assertEquals("读取设备号失败", ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView tab(CardInsterestBagActivity bag, int i) {
        await(() -> bag.getSupportFragmentManager().getFragments().size() == 2);
        Fragment tab = bag.getSupportFragmentManager().getFragments().get(i);
        await(() -> tab.getView() != null);
        return (RecyclerView) tab.getView().findViewById(R.id.recycler_interest_card_bag_tab);
    }

    @Test
    public void voucherWalletShowsTheVoucherItsRuleAndThenItUsedUp() {
        CardInsterestBagActivity bag = open(CardInsterestBagActivity.class, new Intent());
        View voucher = row(tab(bag, 0), 0);
        assertEquals("新人还款券", text(voucher, R.id.card_insterest_name_order_unuse));
        assertEquals("20", text(voucher, R.id.card_insterest_money_order_unuse));
        voucher.findViewById(R.id.card_insterest_explain_order_unuse).performClick();
        Activity rule = open(CardInsterestBagDetailActivity.class, next(bag, CardInsterestBagDetailActivity.class));
        assertTrue(text(rule, R.id.tv_detail_interest_card_rule).contains("抵扣利息20元"));

        BorrowModule.Order o = f.order(1000, 6, 0);
        String id = f.call("/luckyDrawWinner/fetchListForPay.json", "borrowOrderCode", o.code).getJSONObject("result")
                .getJSONArray("voucherList").getJSONObject(0).getString("id");
        String no = f.call("/repay/fetchSmsCodeM.json", "borrowOrderCode", o.code, "repayAmount", "166.67",
                "userAccountId", String.valueOf(o.userAccountId), "reservedMobile", f.user.mobile).getJSONObject("result").getString("transactionNo");
        f.call("/repay/confirmM.json", "transactionNo", no, "smsCode", f.server.store.lastSms("repay", f.user.mobile), "appvoucherId", id);
        assertEquals(3, o.plan.get(0).status());
        CardInsterestBagActivity after = open(CardInsterestBagActivity.class, new Intent());
        assertEquals("已使用", text(row(tab(after, 1), 0), R.id.card_insterest_state_order_use));
    }

    @Test
    public void luckyDrawPageUsesTheBridgeAndTheAgreementNeedsTheBox() throws Exception {
        LuckDrawGameActivity draw = open(LuckDrawGameActivity.class, new Intent()
                .putExtra("LUCK_URL", f.server.url() + "/webpage/luckDraw/index.html").putExtra("ACTIVITY_ID", "7")
                .putExtra("ACTIVITY_TYPE", "1").putExtra("BANNER_TITLE", "幸运大抽奖"));
        WebView web = (WebView) ((ViewGroup) draw.findViewById(R.id.lay_webview)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("index.html?activityId=7&activityType=1"));
        assertEquals(View.GONE, draw.findViewById(R.id.lay_check_auto_repay).getVisibility());
        Object bridge = shadowOf(web).getJavascriptInterface("javaScriptFunction");
        java.lang.reflect.Method jump = bridge.getClass().getMethod("jumpCardBagFormH5");
        jump.setAccessible(true);
        jump.invoke(bridge);
        next(draw, CardInsterestBagActivity.class);
        assertTrue(draw.isFinishing());

        LuckDrawGameActivity contract = open(LuckDrawGameActivity.class, new Intent()
                .putExtra("H5_URL_TO_POST", f.server.url() + "/borrowOrder/contract").putExtra("H5_URL_TO_POST_PARA", "orderNo=LBDN1"));
        View agree = contract.findViewById(R.id.btn_auto_repay_agreement);
        assertEquals(View.VISIBLE, contract.findViewById(R.id.lay_check_auto_repay).getVisibility());
        assertFalse(agree.isEnabled());
        ((CheckBox) contract.findViewById(R.id.check_auto_repay_agreement)).setChecked(true);
        agree.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(contract).getResultCode());
        assertTrue(contract.isFinishing());
    }
}
