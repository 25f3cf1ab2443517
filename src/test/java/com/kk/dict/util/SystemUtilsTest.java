/*
 * Checks SystemUtils' byte-size text, its channel lookup from the manifest and the market intent
 * it starts.
 */
package com.kk.dict.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void formatFileSizeOverItsBands() {
        // Sizes step by 1024 per unit: 1536 is 1.5 KB, 1572864 is 1.5 × 1024² bytes and 1610612736
        // is 1.5 × 1024³. The second argument is the number of decimal places, and a negative
        // count gives an empty string.
        assertEquals("512.0 B", SystemUtils.formatFileSize(512, 1));
        assertEquals("1.5 KB", SystemUtils.formatFileSize(1536, 1));
        assertEquals("1.5 MB", SystemUtils.formatFileSize(1572864, 1));
        assertEquals("1.50 GB", SystemUtils.formatFileSize(1610612736L, 2));
        assertEquals("", SystemUtils.formatFileSize(1536, -1));
    }

    @Test
    public void umengChannelComesFromManifest() {
        assertEquals("official", SystemUtils.getUmengChannel(app));
    }

    @Test
    public void openMarketPageShowsThisApp() {
        SystemUtils.openMarketPage(app);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), sent.getDataString());
        // NEW_TASK is needed because the start comes from the Application context, not from an
        // Activity.
        assertTrue((sent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
