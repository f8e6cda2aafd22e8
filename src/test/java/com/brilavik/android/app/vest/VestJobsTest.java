package com.brilavik.android.app.vest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.ui.activity.base.CommonH5Activity;
import com.brilavik.android.app.vest.activity.ArticleSearchActivity;
import com.brilavik.android.app.vest.activity.BillActivity;
import com.brilavik.android.app.vest.activity.EditorBillActivity;
import com.brilavik.android.app.vest.activity.VestMainActivity;
import com.brilavik.android.app.vest.adapter.CalculationAdapter;
import com.brilavik.android.app.vest.fragment.OutPayFragment;
import com.brilavik.android.app.vest.widget.drag.DragImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import backend.BackendServer;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bookkeeping app's jobs, each from VestMainActivity against the server, on a device of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.brilavik.android.app.LBDApplication.class)
public class VestJobsTest {
    static BackendServer server;
    static String device;

    @Before
    public void setUp() {
        server = TestServer.start();
        device = "dev-" + UUID.randomUUID();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** Stores an entry of this device on the server (categories: 1 工资 income; 5 餐饮, 6 交通, 7 购物 expense). */
    static void add(String cateId, double amount, long bookDate, String remark) throws Exception {
        String type = Integer.parseInt(cateId) <= 4 ? "1" : "2";
        assertTrue(fetch(server.url() + "/app/Bookkeeping/addBookkeeping.json?cateType=" + type + "&amount=" + amount
                + "&bookDate=" + bookDate + "&bookkeepingCateId=" + cateId + "&mobileId=" + device
                + "&remark=" + URLEncoder.encode(remark, "UTF-8")).contains("\"0000\""));
    }

    static VestMainActivity main() {
        return Robolectric.buildActivity(VestMainActivity.class).setup().get();
    }

    static View tab(Activity a, int tabId, String fragmentTag) {
        a.findViewById(tabId).performClick();
        return view(a, fragmentTag);
    }

    /** The view of the main screen's fragment of the tag, once it is there. */
    static View view(Activity a, String tag) {
        assertTrue(TestServer.await(() -> fragment(a, tag) != null && fragment(a, tag).getView() != null));
        return fragment(a, tag).getView();
    }

    static Fragment fragment(Activity a, String tag) {
        return ((VestMainActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<?> data(View root, int rvId) {
        RecyclerView rv = root.findViewById(rvId);
        return rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter) rv.getAdapter()).getData();
    }

    static void awaitText(View root, int id, String expected) {
        assertTrue(TestServer.await(() -> expected.equals(text(root, id))));
        assertEquals(expected, text(root, id));
    }

    /** The row at the position of a RecyclerView, once it is laid out. */
    static View row(View root, int rvId, int position) {
        RecyclerView rv = root.findViewById(rvId);
        assertTrue(TestServer.await(() -> rv.findViewHolderForAdapterPosition(position) != null));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(View root, int rvId, int position) {
        row(root, rvId, position).performClick();
    }

    static long today(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        return c.getTimeInMillis();
    }

    @Test
    public void tabsSwitchTheirFragments() {
        VestMainActivity main = main();
        View bills = view(main, "BillFragment");
        assertTrue(main.findViewById(R.id.navigation_detail).isSelected());
        tab(main, R.id.navigation_report, "ChartFragment");
        assertTrue(main.findViewById(R.id.navigation_report).isSelected());
        assertEquals(View.GONE, bills.getVisibility());
        View find = tab(main, R.id.navigation_find, "FindFragment");
        assertTrue(fragment(main, "FindFragment").isVisible());
        assertTrue(!fragment(main, "ChartFragment").isVisible());
        tab(main, R.id.navigation_detail, "BillFragment");
        assertTrue(fragment(main, "BillFragment").isVisible());
        assertEquals(View.GONE, find.getVisibility());
    }

    @Test
    public void billsOfTheMonthWithTotalsAndTheMonthPicker() throws Exception {
        add("5", 30.5, today(12), "午饭");
        add("1", 1000, today(9), "");
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        last.set(Calendar.DAY_OF_MONTH, 15);
        add("6", 12, last.getTimeInMillis(), "");

        View bills = view(main(), "BillFragment");
        assertTrue(TestServer.await(() -> data(bills, R.id.rv).size() == 2));
        assertEquals("1000", text(bills, R.id.tv_income));
        assertEquals("-30.5", text(bills, R.id.tv_outpay));
        View row = row(bills, R.id.rv, 1);
        assertEquals("午饭", text(row, R.id.tv_type));
        assertEquals("-30.5", text(row, R.id.tv_amount));

        bills.findViewById(R.id.layout_month).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        Button[] confirm = new Button[1];
        collect(picker.getWindow().getDecorView(), wheels, confirm);
        wheels.get(0).setValue(last.get(Calendar.YEAR));
        wheels.get(1).setValue(last.get(Calendar.MONTH) + 1);
        confirm[0].performClick();
        awaitText(bills, R.id.tv_outpay, "-12");
        assertEquals("0", text(bills, R.id.tv_income));
        assertEquals(1, data(bills, R.id.rv).size());
        assertEquals((last.get(Calendar.MONTH) + 1) + "月", text(bills, R.id.tv_month_num));
    }

    static void collect(View v, List<NumberPicker> wheels, Button[] button) {
        if (v instanceof NumberPicker) {
            wheels.add((NumberPicker) v);
        } else if (v instanceof Button) {
            button[0] = (Button) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), wheels, button);
            }
        }
    }

    @Test
    public void anEntryTypedOnTheCalculatorIsSavedShownInTheBillsAndDeletedInTheEditor() {
        VestMainActivity main = main();
        View bills = view(main, "BillFragment");
        View content = main.findViewById(android.R.id.content);
        assertTrue(TestServer.await(() -> find(content) != null));
        DragImageView start = find(content);
        long t = SystemClock.uptimeMillis();
        start.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), next.getComponent().getClassName());

        BillActivity bill = Robolectric.buildActivity(BillActivity.class, next).setup().get();
        assertTrue(TestServer.await(() -> bill.getCurrentFragment().getView() != null));
        assertTrue(bill.getCurrentFragment() instanceof OutPayFragment);
        View pay = bill.getCurrentFragment().getView();
        assertTrue(TestServer.await(() -> data(pay, R.id.rv).size() == 5));
        clickRow(pay, R.id.rv, 1);
        View calc = pay.findViewById(R.id.layout_calculate);
        assertEquals(View.VISIBLE, calc.getVisibility());
        ((EditText) calc.findViewById(R.id.et_remark)).setText("地铁");
        for (CalculationAdapter.Item key : new CalculationAdapter.Item[]{CalculationAdapter.Item.TWO, CalculationAdapter.Item.FIVE,
                CalculationAdapter.Item.POINT, CalculationAdapter.Item.FIVE, CalculationAdapter.Item.ADD, CalculationAdapter.Item.FOUR}) {
            clickRow(calc, R.id.rv_calculation, key.ordinal());
        }
        assertEquals("25.5+4", text(calc, R.id.tv_calculation));
        clickRow(calc, R.id.rv_calculation, CalculationAdapter.Item.DONE.ordinal());
        assertTrue(TestServer.await(() -> "记账成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, calc.getVisibility());

        awaitText(bills, R.id.tv_outpay, "-29.5");
        assertEquals("地铁", text(row(bills, R.id.rv, 0), R.id.tv_type));

        row(bills, R.id.rv, 0).findViewById(R.id.layout_click).performClick();
        EditorBillActivity editor = Robolectric.buildActivity(EditorBillActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("29.5", ((TextView) editor.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("支出", ((TextView) editor.findViewById(R.id.tv_type)).getText().toString());
        editor.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String list = server.url() + "/app/Bookkeeping/listBookkeeping.json?startTime=0&endTime=" + today(23) + "&mobileId=" + device;
        assertTrue(TestServer.await(() -> fetchQuietly(list).contains("\"data\":[]")));
    }

    @Test
    public void eachEntryStartsFromAFreshForm() {
        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        assertTrue(TestServer.await(() -> bill.getCurrentFragment().getView() != null));
        View pay = bill.getCurrentFragment().getView();
        assertTrue(TestServer.await(() -> data(pay, R.id.rv).size() == 5));
        View calc = pay.findViewById(R.id.layout_calculate);
        clickRow(pay, R.id.rv, 0);
        ((EditText) calc.findViewById(R.id.et_remark)).setText("午饭");
        for (CalculationAdapter.Item key : new CalculationAdapter.Item[]{CalculationAdapter.Item.THREE, CalculationAdapter.Item.SIX,
                CalculationAdapter.Item.ADD, CalculationAdapter.Item.ONE, CalculationAdapter.Item.TWO, CalculationAdapter.Item.POINT,
                CalculationAdapter.Item.FIVE, CalculationAdapter.Item.DONE}) {
            clickRow(calc, R.id.rv_calculation, key.ordinal());
        }
        assertTrue(TestServer.await(() -> calc.getVisibility() == View.GONE));
        clickRow(pay, R.id.rv, 1);
        for (CalculationAdapter.Item key : new CalculationAdapter.Item[]{CalculationAdapter.Item.ONE, CalculationAdapter.Item.TWO,
                CalculationAdapter.Item.ZERO, CalculationAdapter.Item.DONE}) {
            clickRow(calc, R.id.rv_calculation, key.ordinal());
        }
        String list = server.url() + "/app/Bookkeeping/listBookkeeping.json?startTime=0&endTime=" + today(23) + "&mobileId=" + device;
        assertTrue(TestServer.await(() -> fetchQuietly(list).contains("交通")));
        assertTrue(fetchQuietly(list), fetchQuietly(list).contains("\"amount\":120.0,\"remark\":\"\",\"bookDate\""));
    }

    static String fetchQuietly(String url) {
        try {
            return fetch(url);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static DragImageView find(View v) {
        if (v instanceof DragImageView) {
            return (DragImageView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DragImageView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chartsOfThePeriodWithTheRanking() throws Exception {
        add("5", 40, today(12), "");
        add("7", 10, today(18), "");
        add("1", 500, today(9), "");
        VestMainActivity main = main();
        View chart = tab(main, R.id.navigation_report, "ChartFragment");
        awaitText(chart, R.id.tv_total_amount, "总支出：50");
        assertEquals("平均值：7.14", text(chart, R.id.tv_avg_amount));
        assertTrue(TestServer.await(() -> data(chart, R.id.rv).size() == 2));
        assertEquals("餐饮  80%", text(row(chart, R.id.rv, 0), R.id.tv_ratio));
        float max = 0;
        for (PointValue p : ((LineChartView) chart.findViewById(R.id.line_chart_view)).getLineChartData().getLines().get(0).getValues()) {
            max = Math.max(max, p.getY());
        }
        assertEquals(50f, max, 0.001);

        chart.findViewById(R.id.layout_type).performClick();
        TestServer.await(() -> true); // lets ButterKnife's click debounce reset
        chart.findViewById(R.id.layout_choose_in).performClick();
        awaitText(chart, R.id.tv_total_amount, "总收入：500");
        assertEquals("收入排行榜", text(chart, R.id.tv_rank_title));
    }

    @Test
    public void theClosedTypeMenuLeavesTheReportToTouches() {
        VestMainActivity main = main();
        View chart = tab(main, R.id.navigation_report, "ChartFragment");
        assertTrue(TestServer.await(() -> !"".equals(text(chart, R.id.tv_total_amount))));
        chart.findViewById(R.id.layout_type).performClick();
        TestServer.await(() -> true);
        chart.findViewById(R.id.view_mask).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(main, chart.findViewById(R.id.tv_month));
        assertTrue(TestServer.await(() -> "本月".equals(text(chart, R.id.tv_time))));
        tap(main, chart.findViewById(R.id.layout_type));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, chart.findViewById(R.id.view_mask).getAlpha(), 0);
        assertEquals("支出", text(chart, R.id.tv_type));
    }

    /** A finger's tap on the middle of the view, through the window. */
    static void tap(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void articlesByTypeSearchAndOpen() throws Exception {
        VestMainActivity main = main();
        View find = tab(main, R.id.navigation_find, "FindFragment");
        android.support.design.widget.TabLayout tabs = find.findViewById(R.id.tab_layout);
        assertTrue(TestServer.await(() -> tabs.getTabCount() == 3));
        assertEquals("记账", tabs.getTabAt(0).getText().toString());
        Fragment findTab = fragment(main, "FindFragment");
        assertTrue(TestServer.await(() -> findTab.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getView() != null && data(f.getView(), R.id.rv).size() == 2)));

        find.findViewById(R.id.et_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ArticleSearchActivity search = Robolectric.buildActivity(ArticleSearchActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("储备金");
        View root = search.findViewById(android.R.id.content);
        assertTrue(TestServer.await(() -> data(root, R.id.rv).size() == 1));
        assertEquals("如何建立应急储备金", text(row(root, R.id.rv, 0), R.id.tv_title));
        clickRow(root, R.id.rv, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), open.getComponent().getClassName());
        String url = open.getStringExtra(CommonH5Activity.URL);
        assertEquals(server.url() + "/article/articleDesc?id=4", url);
        assertTrue(fetch(url).contains("如何建立应急储备金"));
    }
}
