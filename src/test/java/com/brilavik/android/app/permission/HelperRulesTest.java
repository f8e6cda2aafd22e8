package com.brilavik.android.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import cn.bratatro.sdk.common.util.AgeUtil;
import cn.bratatro.sdk.common.util.DateUtil;
import cn.bratatro.sdk.common.util.JsonUtil;

import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.bean.TimerItem;
import com.brilavik.android.app.network.TrafficMonitor;
import com.brilavik.android.app.util.AmountUtil;
import com.brilavik.android.app.util.TimerMaker;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The shared helpers' rules the jobs rest on, and the traffic monitor the app starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LBDApplication.class)
public class HelperRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Date date(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c.getTime();
    }

    private static Date yearsAgo(int years, int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DATE, plusDays);
        return c.getTime();
    }

    @Test
    public void countdownsAmountsDatesAgesAndJson() {
        SharedPreferences prefs = app.getSharedPreferences(TimerMaker.SAVE_PATH, Context.MODE_PRIVATE);
        prefs.edit().putLong("code_createAt", System.currentTimeMillis() - 20000).commit();
        TimerItem resumed = new TimerItem("code", 60000, null);
        TimerMaker timers = TimerMaker.getInstance(app);
        assertTrue(timers.getOrMakeIfNoExist(resumed) != null);
        assertTrue(resumed.getDuration() > 39000 && resumed.getDuration() <= 40000);
        timers.cancle("code");
        prefs.edit().putLong("old_createAt", System.currentTimeMillis() - 70000).commit();
        TimerItem restarted = new TimerItem("old", 60000, null);
        timers.getOrMakeIfNoExist(restarted);
        timers.cancle("old");
        assertEquals(60000, restarted.getDuration());
        assertTrue(System.currentTimeMillis() - prefs.getLong("old_createAt", 0) < 5000);

        assertEquals("3.14", AmountUtil.roundDecimalAmount(3.14159));
        assertEquals("2.5", AmountUtil.roundDecimalAmount(2.5));
        assertNull(AmountUtil.roundDecimalAmount(7));
        assertEquals("1.50", AmountUtil.roundDecimalAmount(1.5, 2));
        assertEquals("7", AmountUtil.roundDecimalAmount(7, 2));

        assertEquals(30, AgeUtil.getAgeInYears(yearsAgo(30, 0)));
        assertEquals("29岁", AgeUtil.getAgeText(yearsAgo(30, 1)));
        assertEquals("", AgeUtil.getAgeText(yearsAgo(0, 1)));
        assertEquals(3, DateUtil.daysBetween(date(2024, 3, 4), date(2024, 3, 1)));
        assertEquals(2, DateUtil.monthsBetween(date(2024, 3, 31), date(2024, 1, 1)));
        assertEquals(date(2024, 2, 29), DateUtil.addMonths(date(2024, 1, 31), 0, 1));

        Map<String, String> row = new HashMap<>();
        row.put("title", "乐贷");
        row.put("amount", "1000");
        row.put("url", null);
        assertEquals(Collections.singletonList(row), JsonUtil.parseMapList("[{\"title\":\"乐贷\",\"amount\":1000,\"url\":null}]"));
        assertEquals(Arrays.asList("新客", "3"), JsonUtil.parseStringList("[\"新客\",3]"));
        assertNull(JsonUtil.parseStringList("{"));
        assertNull(JsonUtil.parseMapList(""));
    }

    @Test
    public void appStartsTheTrafficMonitorAndLeavesNetworkDetectionOff() {
        int before = ReflectionHelpers.getField(TrafficMonitor.getInstance(), "refreshCount");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue((int) ReflectionHelpers.getField(TrafficMonitor.getInstance(), "refreshCount") > before);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
