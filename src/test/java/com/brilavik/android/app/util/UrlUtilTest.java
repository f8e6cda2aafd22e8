package com.brilavik.android.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brilavik.android.app.version.UserSession;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Web pages get the user's parameters (userId first); post bodies and extras carry the caller's map. */
@RunWith(RobolectricTestRunner.class)
public class UrlUtilTest {

    @Test
    public void pageAddressesAndParameters() {
        UserSession session = UserSession.getInstance();
        session.setUserId("7");
        session.setToken("t 1&2");
        session.setUserMobile("13800138000");
        String page = "http://host/dist/index.html#/Exhausting?id=12";
        String url = UrlUtil.buildUrl(page);
        assertTrue(url, url.startsWith(page + "&userId=7&token=t+1%262&mobile=13800138000&"));
        assertTrue(UrlUtil.encodeUrl("http://host/a").startsWith("http://host/a?userId=7&"));
        // The mask page rebuilds its address by cutting it at "userId" and building it again.
        String cut = url.split("userId")[0];
        assertEquals(url, UrlUtil.buildWebViewUrl(cut.substring(0, cut.length() - 1)));

        Map<String, String> params = new LinkedHashMap<>();
        params.put("productCode", "LBD_LBB");
        params.put("orderNo", "A&B 1");
        assertEquals("productCode=LBD_LBB&orderNo=A%26B+1", UrlUtil.toQueryString(params));
        assertEquals("", UrlUtil.toPostParams(Collections.<String, String>emptyMap()));

        Application app = RuntimeEnvironment.getApplication();
        UrlUtil.openWithParams(app, Activity.class, params);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("A&B 1", started.getStringExtra("orderNo"));
    }
}
