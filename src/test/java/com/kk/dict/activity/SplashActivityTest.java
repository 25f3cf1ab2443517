/*
 * Robolectric tests of the screen the launcher opens. Online, it starts MainActivity after a delay
 * and finishes; a back press before then starts nothing. Offline, it shows a message and stays. A
 * bottom image appears only for the 360 channel named in the manifest meta-data, and pausing logs
 * the time shown through SessionTracker.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.dict.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does, from the manifest's launcher entry. */
    private Activity launch() throws Exception {
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, and the class
        // it names is the one built, so these tests follow the manifest rather than a fixed class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private int id(String name, String type) {
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    @Test
    public void onlineStartsGamePageAfterTwoSeconds() throws Exception {
        Activity splash = launch();
        // Nothing has started after 1 s but something has after 2 s, so the delay is over 1 s and
        // at most 2 s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The game page it starts comes up.
        Activity game = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertNotNull(game.findViewById(id("web_content", Constants.RES_TYPE_ID)));
    }

    @Test
    public void backDuringDelayStartsNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        // The activity is torn down before the clock reaches 2 s, so a start that the back press
        // or destroy did not cancel would show up at the next idle.
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void offlineShowsMessageAndStays() throws Exception {
        // Clearing the active NetworkInfo means a check through getActiveNetworkInfo sees no
        // network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = launch();
        // Idling the full 2 s lets a delayed start run if one was scheduled, so the null and
        // not-finishing checks below mean something.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        TextView status = splash.findViewById(id("text_without_network", Constants.RES_TYPE_ID));
        assertEquals(app.getString(id("without_network", Constants.RES_TYPE_STRING)), status.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void bottomImageShowsOnlyOnChannel360() throws Exception {
        ImageView image = launch().findViewById(id("image_bottom_spec", Constants.RES_TYPE_ID));
        assertEquals(View.GONE, image.getVisibility());

        // The second launch reads the changed UMENG_CHANNEL value from the installed package's
        // meta-data. The first launch ran with the manifest's own value, which is not the 360
        // channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", Constants.CHANNEL_360);
        image = launch().findViewById(id("image_bottom_spec", Constants.RES_TYPE_ID));
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
    }

    @Test
    public void pauseLogsActivityAndTimeShown() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        // The shadow clock moves elapsedRealtime by exactly 3000 ms between resume and pause, and
        // the test reads the first line logged under SessionTracker's tag.
        ShadowSystemClock.advanceBy(3, TimeUnit.SECONDS);
        splash.pause();
        assertEquals(SplashActivity.class.getName() + " shown for 3000 ms",
                ShadowLog.getLogsForTag("SessionTracker").get(0).msg);
    }
}
