package com.brilavik.android.app.vest;

import static com.brilavik.android.app.vest.VestJobsTest.add;
import static com.brilavik.android.app.vest.VestJobsTest.collect;
import static com.brilavik.android.app.vest.VestJobsTest.data;
import static com.brilavik.android.app.vest.VestJobsTest.main;
import static com.brilavik.android.app.vest.VestJobsTest.row;
import static com.brilavik.android.app.vest.VestJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.util.AmountUtil;
import com.brilavik.android.app.util.DateRangeUtil;
import com.brilavik.android.app.vest.adapter.CalculationAdapter.Item;
import com.brilavik.android.app.vest.fragment.BillFragment;
import com.brilavik.android.app.vest.widget.CalculationRecordLayout;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The rules the bookkeeping screens hold: calculator keys, amount rounding, the bill month's bounds, empty states. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.brilavik.android.app.LBDApplication.class)
public class VestRulesTest {
    private final VestJobsTest jobs = new VestJobsTest();
    private final List<String> done = new ArrayList<>();
    private CalculationRecordLayout calc;

    @Before
    public void setUp() {
        jobs.setUp();
    }

    private String press(Item... keys) {
        for (Item key : keys) {
            row(calc, R.id.rv_calculation, key.ordinal()).performClick();
        }
        return text(calc, R.id.tv_calculation);
    }

    @Test
    public void calculatorKeys() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        calc = new CalculationRecordLayout(host, null);
        host.setContentView(calc);
        calc.setDoneListener(new CalculationRecordLayout.DoneListener() {
            @Override
            public void onDone(String remark, String amount, String date) {
                done.add(amount + "@" + new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(date)));
            }

            @Override
            public void onAmountNotSet() {
                done.add("not set");
            }
        });
        press(Item.DONE);
        assertEquals("0", press(Item.ZERO, Item.ZERO));
        assertEquals("0.55", press(Item.POINT, Item.FIVE, Item.FIVE, Item.FIVE, Item.POINT));
        assertEquals("0.55-", press(Item.ADD, Item.LESS));
        assertEquals("-0.45+", press(Item.ONE, Item.ADD));
        assertEquals("0", press(Item.BACK, Item.BACK, Item.BACK, Item.BACK, Item.BACK));
        assertEquals("0", press(Item.ONE, Item.TWO, Item.LESS, Item.ONE, Item.DONE));
        assertEquals("11-12", press(Item.ONE, Item.ONE, Item.LESS, Item.ONE, Item.TWO, Item.DONE));
        press(Item.TODAY);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.FEBRUARY, 29);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("02/29", text(row(calc, R.id.rv_calculation, Item.TODAY.ordinal()), R.id.tv));
        press(Item.BACK, Item.DONE);
        assertEquals("今天", text(row(calc, R.id.rv_calculation, Item.TODAY.ordinal()), R.id.tv));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        assertEquals("[not set, 11@" + today + ", not set, 10@2024-02-29]", done.toString());
    }

    @Test
    public void amountsRoundHalfUpToTwoPlacesWithoutTrailingZeros() {
        assertEquals("2.5", AmountUtil.calculateNumber(2.499, 2));
        assertEquals("2.01", AmountUtil.calculateNumber(2.005, 2));
        assertEquals("100", AmountUtil.calculateNumber(100.0, 2));
        assertEquals("0.3", AmountUtil.calculateNumber(0.1 + 0.2, 2));
        assertEquals("-30.5", AmountUtil.calculateNumber(-30.5, 2));
    }

    @Test
    public void theBillMonthRunsFromItsFirstToItsLastDay() throws Exception {
        Calendar first = Calendar.getInstance();
        first.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1, 0, 0, 0);
        first.set(Calendar.MILLISECOND, 0);
        Calendar next = (Calendar) first.clone();
        next.add(Calendar.MONTH, 1);
        add("5", 1, first.getTimeInMillis() - 1, "上月末");
        add("5", 2, first.getTimeInMillis(), "月初");
        add("5", 4, next.getTimeInMillis() - 1, "月末");
        add("5", 8, next.getTimeInMillis(), "下月初");
        View bills = VestJobsTest.view(main(), "BillFragment");
        assertTrue(TestServer.await(() -> data(bills, R.id.rv).size() == 2));
        assertEquals("-6", text(bills, R.id.tv_outpay));
        assertEquals("月初", text(row(bills, R.id.rv, 0), R.id.tv_type));
        assertEquals("月末", text(row(bills, R.id.rv, 1), R.id.tv_type));
    }

    @Test
    public void aMonthPickedOnThe31stStaysThatMonth() throws Exception {
        Calendar day = Calendar.getInstance();
        day.set(2025, Calendar.FEBRUARY, 10);
        add("5", 2, day.getTimeInMillis(), "二月");
        day.add(Calendar.MONTH, 1);
        add("5", 4, day.getTimeInMillis(), "三月");
        Activity main = main();
        View bills = VestJobsTest.view(main, "BillFragment");
        assertTrue(TestServer.await(() -> "0".equals(text(bills, R.id.tv_outpay))));
        // Today pinned to 31 January 2025: the screen's month calendar holds today.
        Field today = BillFragment.class.getDeclaredField("calendar");
        today.setAccessible(true);
        ((Calendar) today.get(VestJobsTest.fragment(main, "BillFragment"))).set(2025, Calendar.JANUARY, 31);
        bills.findViewById(R.id.layout_month).performClick();
        List<NumberPicker> wheels = new ArrayList<>();
        Button[] confirm = new Button[1];
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels, confirm);
        wheels.get(1).setValue(2);
        confirm[0].performClick();
        assertTrue(TestServer.await(() -> !"0".equals(text(bills, R.id.tv_outpay))));
        assertEquals("-2", text(bills, R.id.tv_outpay));
    }

    @Test
    public void theReportTopIsItsHighestDay() throws Exception {
        add("5", 10, DateRangeUtil.getMonthStart(), "");
        add("5", 20, DateRangeUtil.getMonthEnd(), "");
        View chart = VestJobsTest.tab(main(), R.id.navigation_report, "ChartFragment");
        assertTrue(TestServer.await(() -> !"".equals(text(chart, R.id.tv_total_amount))));
        chart.findViewById(R.id.tv_month).performClick();
        assertTrue(TestServer.await(() -> "总支出：30".equals(text(chart, R.id.tv_total_amount))));
        assertEquals(20f, ((LineChartView) chart.findViewById(R.id.line_chart_view)).getMaximumViewport().top, 0.001);
    }

    @Test
    public void theReportWeekRunsFromItsFirstDay() throws Exception {
        add("5", 1, DateRangeUtil.getWeekStart() - 1, "上周末");
        add("5", 2, DateRangeUtil.getWeekStart(), "周一");
        View chart = VestJobsTest.tab(main(), R.id.navigation_report, "ChartFragment");
        assertTrue(TestServer.await(() -> !"".equals(text(chart, R.id.tv_total_amount))));
        assertEquals("总支出：2", text(chart, R.id.tv_total_amount));
    }

    @Test
    public void emptyStates() {
        Activity main = main();
        View bills = VestJobsTest.view(main, "BillFragment");
        assertTrue(TestServer.await(() -> !"".equals(text(bills, R.id.tv_outpay))));
        assertEquals("0", text(bills, R.id.tv_income));
        assertEquals("0", text(bills, R.id.tv_outpay));
        assertNull(row(bills, R.id.rv, 0).findViewById(R.id.tv_type));
        View chart = VestJobsTest.tab(main, R.id.navigation_report, "ChartFragment");
        assertTrue(TestServer.await(() -> "总支出：0".equals(text(chart, R.id.tv_total_amount))));
        assertEquals("平均值：0", text(chart, R.id.tv_avg_amount));
        assertEquals(0, data(chart, R.id.rv).size());
        assertNull(row(chart, R.id.rv, 0).findViewById(R.id.tv_ratio));
    }
}
