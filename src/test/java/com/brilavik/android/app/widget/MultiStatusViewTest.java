package com.brilavik.android.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The status view shows one of loading, error and empty over its content, or the content alone. */
@RunWith(RobolectricTestRunner.class)
public class MultiStatusViewTest {

    private static View shown(MultiStatusView view) {
        View found = null;
        for (int i = 1; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                assertEquals("one status view at a time", null, found);
                found = ((android.view.ViewGroup) child).getChildAt(0);
            }
        }
        return found;
    }

    @Test
    public void switchesAmongItsStates() {
        MultiStatusView view = new MultiStatusView(RuntimeEnvironment.getApplication());
        View content = new View(view.getContext());
        view.addView(content);

        view.switchStatusView(MultiStatusView.STATUS_LOADING);
        assertTrue(shown(view) instanceof ProgressBar);
        view.switchStatusView(MultiStatusView.STATUS_ERROR);
        assertEquals("加载失败，请稍后重试", ((TextView) shown(view)).getText().toString());
        view.switchStatusView(MultiStatusView.STATUS_EMPTY);
        assertEquals("暂无数据", ((TextView) shown(view)).getText().toString());
        view.switchStatusView(MultiStatusView.STATUS_LOADING);
        assertEquals(4, view.getChildCount());
        view.switchStatusView(MultiStatusView.STATUS_CONTENT);
        assertEquals(null, shown(view));
        assertEquals(View.VISIBLE, content.getVisibility());

        view.clearTypeArray();
        assertEquals(1, view.getChildCount());
    }
}
