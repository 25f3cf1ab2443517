/*
 * Robolectric tests that build MainActivity, take its web_content WebView and the bridge it
 * exposes to page scripts as "kkdict", and drive the activity through that bridge, the WebView's
 * client and onActivityResult. Sharing is followed from the bridge call, through the picker
 * dialog, to the ACTION_SEND intent the activity starts.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kk.dict.util.Constants;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String IMAGE_URL = "https://img.gameportal.example/share.png";
    private static final String TARGET_URL = "https://www.gameportal.example/game/";

    private MainActivity activity;
    private WebView webView;
    private MainActivity.JsInterface js;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(id("web_content", Constants.RES_TYPE_ID));
        // The cast needs a JsInterface registered under "kkdict"; with none, js is null and
        // loadsGamePageWithJavaScript fails.
        js = (MainActivity.JsInterface) shadowOf(webView).getJavascriptInterface("kkdict");
    }

    private int id(String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    @Test
    public void loadsGamePageWithJavaScript() {
        assertEquals(activity.getString(id("game_url", Constants.RES_TYPE_STRING)), shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertNotNull(js);
    }

    @Test
    public void whitelistEmptiesOnlyOtherHosts() {
        // A null response lets the WebView load the request itself. An allowed host, the same host
        // in mixed case and a file URL must all pass.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertNull(client.shouldInterceptRequest(webView, "https://dictapp.example/a.js"));
        assertNull(client.shouldInterceptRequest(webView, "http://CDN.GamePortal.example/a.png"));
        assertNull(client.shouldInterceptRequest(webView, "file:///android_asset/a.html"));

        // This host ends with the text of an allowed one, so a bare suffix check would let it
        // through; it must instead get a response with a null body.
        WebResourceResponse blocked = client.shouldInterceptRequest(webView, "https://xdictapp.example/a.js");
        assertNotNull(blocked);
        assertNull(blocked.getData());
    }

    @Test
    public void closeFinishes() {
        js.close();
        assertTrue(activity.isFinishing());
    }

    /**
     * ShareController's runOnUiThread runs at once on the test's main thread, so the dialog exists
     * right after the bridge call. The item index follows ShareController.PLATFORMS, and idling
     * the main looper runs what the click posted.
     */
    private Intent shareThrough(int pickerItem) {
        js.share("text", "shareText", IMAGE_URL, TARGET_URL);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pickerItem);
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareToWeixinSwapsTitleAndContent() {
        // Item 0 is WEIXIN: the first text given to share becomes the title and the second becomes
        // the body.
        Intent sent = shareThrough(0);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("WEIXIN", sent.getStringExtra(UMSocialService.EXTRA_PLATFORM));
        assertEquals("text", sent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("shareText", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(TARGET_URL, sent.getStringExtra(UMSocialService.EXTRA_TARGET_URL));
        assertEquals(Uri.parse(IMAGE_URL), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareToSinaAppendsDownloadUrlOnly() {
        // Item 2 is SINA: only the body is sent, with Constants.DOWNLOAD_URL appended.
        Intent sent = shareThrough(2);
        assertEquals("SINA", sent.getStringExtra(UMSocialService.EXTRA_PLATFORM));
        assertEquals("shareText" + Constants.DOWNLOAD_URL, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(sent.getStringExtra(Intent.EXTRA_TITLE));
        assertNull(sent.getStringExtra(UMSocialService.EXTRA_TARGET_URL));
    }

    @Test
    public void ssoResultReachesOnlyTheRegisteredHandler() {
        // The request code comes from a new SinaSsoHandler, so it matches the registered one. Code
        // 4242 matches no handler, so exactly one log line results, and it names SINA first.
        activity.onActivityResult(new SinaSsoHandler().getRequestCode(), Activity.RESULT_OK, null);
        activity.onActivityResult(4242, Activity.RESULT_OK, null);
        assertEquals(1, ShadowLog.getLogsForTag("UMSsoHandler").size());
        assertTrue(ShadowLog.getLogsForTag("UMSsoHandler").get(0).msg.startsWith("SINA"));
    }

    @Test
    public void openDictOpensDownloadPageWhenNotInstalled() {
        // The test package manager knows no com.kk.dict package here, so the bridge views the
        // download URL instead.
        js.openKKDictInMarket();
        ShadowLooper.idleMainLooper();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Constants.DOWNLOAD_URL, sent.getDataString());
    }

    @Test
    public void openDictLaunchesInstalledApp() {
        // A MAIN/LAUNCHER activity for com.kk.dict makes that package installed and launchable, so
        // that component must be what starts.
        ComponentName dict = new ComponentName("com.kk.dict", "com.kk.dict.activity.DictActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(dict);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(dict, launcher);

        js.openKKDictInMarket();
        ShadowLooper.idleMainLooper();
        assertEquals(dict, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
