package com.brilavik.android.app.user;

import static com.brilavik.android.app.user.UserScreens.awaitToast;
import static com.brilavik.android.app.user.UserScreens.click;
import static com.brilavik.android.app.user.UserScreens.login;
import static com.brilavik.android.app.user.UserScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.impl.FeedbackActivity;
import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 意见反馈 on the mine tab: the feedback screen sends what is typed, with the user's contact and the app's extra info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.brilavik.android.app.LBDApplication.class)
public class FeedbackJobTest {

    @Test
    public void mineTabFeedbackSendsTwoTexts() {
        login("13900000801");
        FeedbackAPI.SENT.clear();
        HomeActivityWecash home = open(HomeActivityWecash.class, null);
        click(home, R.id.layout_mine);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.view_user_feedback);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        FeedbackActivity screen = open(FeedbackActivity.class, intent);
        for (String text : new String[]{"还款日能提醒吗", "客服电话打不通"}) {
            ((EditText) screen.findViewById(android.R.id.edit)).setText(text);
            screen.findViewById(android.R.id.button1).performClick();
            awaitToast("反馈已发送");
        }
        assertEquals(2, FeedbackAPI.SENT.size());
        assertEquals("还款日能提醒吗", FeedbackAPI.SENT.get(0).content);
        assertEquals("客服电话打不通", FeedbackAPI.SENT.get(1).content);
        assertEquals("13900000801", FeedbackAPI.SENT.get(1).contact);
        assertTrue(FeedbackAPI.SENT.get(1).appExtInfo.has("loginTime"));
    }
}
