package com.brilavik.android.app.widget;

import static org.junit.Assert.assertNotNull;

import android.widget.ProgressBar;

import com.brilavik.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource path: a layout of src/main/res inflates, and the view its popup looks up is there. */
@RunWith(RobolectricTestRunner.class)
public class WaitingPopupTest {

    @Test
    public void inflatesItsLayoutWithTheProgressView() {
        WaitingPopup popup = new WaitingPopup(RuntimeEnvironment.getApplication());
        ProgressBar bar = (ProgressBar) popup.getContentView().findViewById(R.id.progress_loading);
        assertNotNull(bar);
        assertNotNull(bar.getIndeterminateDrawable());
    }
}
