package com.brilavik.android.app.ui.activity.borrow;

import static com.brilavik.android.app.LoanFixture.await;
import static com.brilavik.android.app.LoanFixture.next;
import static com.brilavik.android.app.LoanFixture.row;
import static com.brilavik.android.app.LoanFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.brilavik.android.app.LoanFixture;
import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.borrow.BankCardListPresenter;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentOverActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentRepeatApplyActivity;
import com.brilavik.android.app.ui.activity.order.BorrowSuperMarketsActivity;


import backend.BorrowModule;
import backend.Catalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Borrowing against the test server: product choice, loan calculation, applying, progress, product pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.brilavik.android.app.LBDApplication.class)
public class BorrowJobsTest {
    private LoanFixture f;

    @Before
    public void setUp() {
        f = new LoanFixture();
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView list(android.app.Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /** Lifts a finger at x on the seek bar, laid out 1000 px wide. */
    private static void touch(View bar, float x) {
        bar.layout(0, 0, 1000, 40);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 20, 0));
    }

    @Test
    public void productListLeadsToTheProductsLimitsAndOnToTheLoan() {
        BorrowMoneyProductSelectActivity select = open(BorrowMoneyProductSelectActivity.class, new Intent());
        RecyclerView products = list(select, R.id.recycler_view);
        await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        View first = row(products, 0);
        assertEquals("乐百百", text(first, R.id.tv_product_name_item));
        first.findViewById(R.id.btn_auto_repay_card_bank_detail).performClick();

        BorrowMoneyProductDetailActivity detail = open(BorrowMoneyProductDetailActivity.class,
                next(select, BorrowMoneyProductDetailActivity.class));
        await(() -> "500-5000".equals(text(detail, R.id.tv_product_borrow_quota_borrow_money_product_detail)));
        assertEquals("月息1.5%左右", text(detail, R.id.tv_product_borrow_interest_borrow_money_product_detail));
        assertEquals("3/6/12个月", text(detail, R.id.tv_product_borrow_periods_number_borrow_money_product_detail));
        // the required conditions show what this user has done: identity yes, operator not yet
        RecyclerView required = list(detail, R.id.recycler_view_requiredApplyCondition_product_detail);
        assertEquals("身份认证", text(row(required, 0), R.id.tv_name_borrow_applycondition));
        assertEquals("未完成", text(row(required, 1), R.id.tv_status_incomplete_borrow_applycondition));

        detail.findViewById(R.id.btn_product_detail_go_next_step).performClick();
        assertEquals("1", next(detail, BorrowMoneyDetailPeriodsActivity.class).getStringExtra("PRODUCT_ID"));
    }

    @Test
    public void amountAndPeriodsGiveThePlanAndStayWithinTheProductsLimits() {
        BorrowMoneyDetailPeriodsActivity a = open(BorrowMoneyDetailPeriodsActivity.class,
                new Intent().putExtra("PRODUCT_ID", "1"));
        await(() -> "5000".equals(text(a, R.id.tv_user_quota_max_quota_borrow_money_detail_periods)));
        View amount = a.findViewById(R.id.seekbar_borrow_money_borrow_money_detail_periods);
        touch(amount, 5000);
        assertEquals("5000", text(a, R.id.tv_borrow_money_borrow_money_detail_periods));
        touch(amount, -300);
        assertEquals("500", text(a, R.id.tv_borrow_money_borrow_money_detail_periods));
        touch(amount, 500);
        assertEquals("2800", text(a, R.id.tv_borrow_money_borrow_money_detail_periods));
        touch(a.findViewById(R.id.seekbar_borrow_periods_borrow_money_detail_periods), 1000);
        assertEquals("12期", text(a, R.id.tv_borrow_periods_borrow_money_detail_periods));
        // 2800 over 12 months at 1.5 %: 233.33 principal and 42.0 interest a month
        await(() -> "275.33".equals(text(a, R.id.tv_monthly_pay_money_detail_periods)));
        assertEquals("233.33", text(a, R.id.tv_monthly_pay_principal_money_detail_periods));
        assertEquals("42.0", text(a, R.id.tv_monthly_pay_interest_money_detail_periods));

        a.findViewById(R.id.btn_borrow_periods_borrow_money_detail_purpose).performClick();
        AlertDialog purposes = (AlertDialog) ShadowDialog.getLatestDialog();
        purposes.getListView().performItemClick(null, 2, 2);
        assertEquals("装修", text(a, R.id.tv_borrow_periods_borrow_money_detail_purpose));
        ((CheckBox) a.findViewById(R.id.check_check_contract_detail_periods)).setChecked(true);
        await(() -> true); // lets the click debouncer of the purpose button pass
        a.findViewById(R.id.btn_money_product_detail_go_borrow).performClick();
        Intent choose = next(a, BorrowMoneyChooseCardActivity.class);
        assertEquals(2800L, choose.getLongExtra("BORROW_AMOUNT", 0));
        assertEquals(12, choose.getIntExtra("BORROW_PERIODS", 0));
    }

    @Test
    public void purposeButtonBeforeThePurposesHaveLoadedKeepsTheScreen() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        BorrowMoneyDetailPeriodsActivity a = open(BorrowMoneyDetailPeriodsActivity.class,
                new Intent().putExtra("PRODUCT_ID", "1"));
        a.findViewById(R.id.btn_borrow_periods_borrow_money_detail_purpose).performClick();
        await(() -> true); // lets the click debouncer of the purpose button pass
        assertFalse(a.isFinishing());
    }

    private BorrowMoneyChooseCardActivity chooseCard() {
        return open(BorrowMoneyChooseCardActivity.class, new Intent().putExtra("PRODUCT_ID", "1")
                .putExtra("BORROW_AMOUNT", 1000L).putExtra("BORROW_PERIODS", 6).putExtra("BORROW_PURPOSE", "装修"));
    }

    @Test
    public void applyingNeedsACardMakesTheOrderAndIsRefusedASecondTime() {
        BorrowMoneyChooseCardActivity noCard = chooseCard();
        await(() -> noCard.findViewById(R.id.lay_add_card_bank_card_manage).getVisibility() == View.VISIBLE);
        noCard.findViewById(R.id.btn_confirm_repay).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        assertTrue(f.borrow.orders(f.user).isEmpty());

        long card = f.card();
        BorrowMoneyChooseCardActivity a = chooseCard();
        RecyclerView cards = list(a, R.id.recycle_bank_card_manage);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        row(cards, 0);
        a.findViewById(R.id.btn_confirm_repay).performClick();
        await(() -> !f.borrow.orders(f.user).isEmpty());
        BorrowModule.Order o = f.borrow.orders(f.user).get(0);
        assertEquals(1000, o.applyAmount, 0);
        assertEquals(6, o.periodTotal);
        assertEquals(card, o.userAccountId);
        assertEquals("装修", o.loadReason);
        next(a, UserInfoIdentOverActivity.class);

        BorrowMoneyChooseCardActivity again = chooseCard();
        RecyclerView cards2 = list(again, R.id.recycle_bank_card_manage);
        await(() -> cards2.getAdapter() != null && cards2.getAdapter().getItemCount() == 1);
        row(cards2, 0);
        again.findViewById(R.id.btn_confirm_repay).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("正在进行中"));
        assertEquals(1, f.borrow.orders(f.user).size());
    }

    @Test
    public void progressShowsTheOrdersStepsAndProduct() {
        BorrowModule.Order o = f.order(1000, 6, -1);
        BorrowMoneyProgressActivity a = open(BorrowMoneyProgressActivity.class,
                new Intent().putExtra("BORROW_ORDER_ID", String.valueOf(o.id)));
        RecyclerView steps = list(a, R.id.recycler_view);
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 4);
        assertEquals("提交申请", text(row(steps, 0), R.id.tv_borrow_money_state));
        assertEquals("审核通过", text(row(steps, 1), R.id.tv_borrow_money_state));
        assertEquals(View.GONE, row(steps, 2).findViewById(R.id.tv_borrow_money_time).getVisibility());
        assertEquals("乐百百", text(a, R.id.tv_product_name_borrow_money_progress));
        assertEquals("1000", text(a, R.id.tv_product_quota_item));
    }

    @Test
    public void pullingToRefreshWithoutAnOrderIdEndsTheRefresh() {
        BorrowMoneyProgressActivity a = open(BorrowMoneyProgressActivity.class, new Intent());
        a.onRefresh();
        assertFalse(a.isRefreshing());
    }

    @Test
    public void moreProductsListByTypeOrCategoryAndOpeningOneIsRecorded() {
        BorrowMoneyWhiteBlackMoreActivity byType = open(BorrowMoneyWhiteBlackMoreActivity.class, new Intent()
                .putExtra("whiteBlackProductType", "2").putExtra("productOrCategory", true).putExtra("title", "其他"));
        View first = row(loaded(byType, 4), 0);
        assertEquals("5000-50000", text(first, R.id.tv_product_white_black_quota));
        first.findViewById(R.id.btn_product_white_black_check_detail).performClick();
        Intent page = next(byType, BorrowMoneyWhiteBlackDetailActivity.class);
        assertEquals("105", page.getStringExtra("productID"));
        await(() -> f.call("/product/getBrowseRecords", "pageSize", "10", "pageNumber", "1").getJSONArray("data").size() == 1);

        BorrowMoneyWhiteBlackMoreActivity byCategory = open(BorrowMoneyWhiteBlackMoreActivity.class, new Intent()
                .putExtra("productOrCategory", false).putExtra("productCategoryId", "2").putExtra("title", "大额分期"));
        assertEquals("20000-200000", text(row(loaded(byCategory, 2), 1), R.id.tv_product_white_black_quota));
    }

    private static RecyclerView loaded(android.app.Activity a, int rows) {
        RecyclerView list = list(a, R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void productPageAppliesOnlyWithoutAnActiveOrder() {
        BorrowMoneyWhiteBlackDetailActivity page = open(BorrowMoneyWhiteBlackDetailActivity.class,
                new Intent().putExtra("H5_URL_TO_GET", f.server.url() + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting?id=101")
                        .putExtra("productName", "闪电借").putExtra("productID", "101"));
        assertEquals("闪电借", text(page, R.id.tv_title));
        int applicants = Catalog.product("101").getIntValue("applyCount");
        page.applyProduct("101", "闪电借");
        next(page, com.brilavik.android.app.ui.activity.ident.UserInfoIdentActivity.class);
        await(() -> Catalog.product("101").getIntValue("applyCount") == applicants + 1);
        f.order(1000, 6, -1);
        page.applyProduct("101", "闪电借");
        next(page, UserInfoIdentRepeatApplyActivity.class);

        String market = f.server.url() + "/webpage/home/index.html";
        BorrowSuperMarketsActivity markets = open(BorrowSuperMarketsActivity.class,
                new Intent().putExtra("H5_URL_TO_GET", market).putExtra("H5_TITLE", "借款超市"));
        assertEquals(market, shadowOf((WebView) markets.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void repayDetailListsTheCardsToRepayFrom() {
        f.card();
        BorrowMoneyRepayDetailActivity a = open(BorrowMoneyRepayDetailActivity.class, new Intent());
        RecyclerView cards = list(a, R.id.recycle_bank_card_manage);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        assertEquals("中国工商银行", text(row(cards, 0), R.id.tv_name_band_card_manage_item));
    }

    @Test
    public void confirmScreenOpensTheLoadedCardsToChooseFrom() {
        f.card();
        BorrowMoneyConfirmActivity a = open(BorrowMoneyConfirmActivity.class, new Intent());
        ((BankCardListPresenter) ReflectionHelpers.getField(a, "presenter")).loadBankCards();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        PopupWindow sheet = app.getLatestPopupWindow();
        View card = row((RecyclerView) sheet.getContentView().findViewById(R.id.recycle_bank_card_pop), 0);
        assertEquals("中国工商银行", text(card, R.id.tv_bank_card_name_order_confirm_item));
        card.findViewById(R.id.li_bank_card_order_confirm_item).performClick();
        assertFalse(sheet.isShowing());
    }
}
