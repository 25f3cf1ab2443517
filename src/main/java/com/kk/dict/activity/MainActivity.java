/*
 * Shows a game page, loaded from the "game_url" string resource, in a WebView and gives it a
 * JavaScript bridge named kkdict for closing the activity, sharing and opening the dictionary app.
 * Requests the WebView makes are checked against a domain whitelist. Bridge methods run off the
 * main thread, so sharing and app launching are posted as messages to MainHandler, which does the
 * work on the main thread. Activity results go to ShareHelper so social logins can finish.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.base.app.PackageUtils;
import com.kk.dict.share.ShareController;
import com.kk.dict.stats.SessionTracker;
import com.kk.dict.util.Constants;
import com.kk.dict.util.ShareHelper;
import com.kk.dict.util.SystemUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Locale;

public class MainActivity extends Activity {

    private static final String KK_DICT_PACKAGE = "com.kk.dict";
    private static final String JS_INTERFACE_NAME = "kkdict";

    /**
     * A host passes if it equals an entry or ends with a dot plus the entry, so subdomains pass
     * too.
     */
    private static final String[] ALLOWED_DOMAINS = {
        "dictapp.example", "gameportal.example", "gamepartner.example"
    };

    /**
     * Package-private so ShareCallback can tag its messages; it must differ from MSG_OPEN_MARKET
     * since MainHandler switches on it.
     */
    static final int MSG_SHARE = 1;
    private static final int MSG_OPEN_MARKET = 2;

    private WebView webView;
    private JsInterface jsInterface;
    private ShareHelper shareHelper;
    /**
     * Package-private because ShareCallback posts to it directly.
     */
    MainHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String packageName = getPackageName();
        Resources res = getResources();

        // Resources are looked up by name, so these layout, id and string names must exist in this
        // package, or getIdentifier returns 0 and the lookup fails.
        setContentView(res.getIdentifier("main", Constants.RES_TYPE_LAYOUT, packageName));
        // Created on the main thread, so its messages are handled there.
        handler = new MainHandler();
        jsInterface = new JsInterface();
        shareHelper = new ShareHelper(this);

        String gameUrl = res.getString(res.getIdentifier("game_url", Constants.RES_TYPE_STRING, packageName));

        webView = findViewById(res.getIdentifier("web_content", Constants.RES_TYPE_ID, packageName));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Registered before loadUrl so the first page load already sees window.kkdict.
        webView.addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
        webView.setWebViewClient(new WhitelistWebViewClient());
        webView.loadUrl(gameUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionTracker.trackResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SessionTracker.trackPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    private class WhitelistWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // extract domain from an url string
            String domain = "";
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Only http and https URLs get a domain; other schemes such as data or file keep it
            // empty and are never blocked here.
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                String host = uri.getHost();
                if (host != null) {
                    domain = host.toLowerCase(Locale.US);
                }
            }

            // block http requests to domains outside the whitelist
            if (!TextUtils.isEmpty(domain)) {
                for (String allowedDomain : ALLOWED_DOMAINS) {
                    // For example cdn.gameportal.example passes the suffix test, while
                    // xgameportal.example matches neither test.
                    if (domain.equals(allowedDomain) || domain.endsWith("." + allowedDomain)) {
                        return null;
                    }
                }

                // An empty response blocks the request; returning null lets the WebView load it
                // normally.
                return new WebResourceResponse(null, null, null);
            }

            return null;
        }
    }

    class JsInterface {

        private JsInterface() {}

        @JavascriptInterface
        public void close() {
            // just close the app's main activity.
            finish();
        }

        /**
         * Called from JS to share through a platform picked by the user.
         */
        @JavascriptInterface
        public void share(String text, String shareText, String imageUrl, String targetUrl) {
            ShareController controller = new ShareController(MainActivity.this);
            // Argument order matters: shareText is stored as the title and text as the content;
            // the callback only posts a message, so the share happens later on the main thread.
            controller.setShareListener(new ShareCallback(MainActivity.this, this, shareText, text, imageUrl, targetUrl));
            controller.share();
        }

        @JavascriptInterface
        public void openKKDictInMarket() {
            handler.sendEmptyMessage(MSG_OPEN_MARKET);
        }
    }

    class ShareMessage{
        public SHARE_MEDIA media;
        public String content;
        public String title;
        public String imagePath;
        public String targetUrl;
    }

    class MainHandler extends Handler {

        private MainHandler() {}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHARE:
                    ShareMessage shareMessage = (ShareMessage)msg.obj;
                    SHARE_MEDIA platform = shareMessage.media;
                    String title = shareMessage.title;
                    String content = shareMessage.content;
                    String shareImagePath = shareMessage.imagePath;
                    String targetUrl = shareMessage.targetUrl;

                    // WeChat Moments gets the title as title, while WeChat, QZone and QQ get title
                    // and content swapped, so the page's text argument becomes their title. Other
                    // platforms share nothing.
                    if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        shareHelper.shareWithImageUrl(platform, title, content, shareImagePath, targetUrl);
                    } else if (platform == SHARE_MEDIA.WEIXIN ||
                            platform == SHARE_MEDIA.QZONE ||
                            platform == SHARE_MEDIA.QQ) {
                        shareHelper.shareWithImageUrl(platform, content, title, shareImagePath, targetUrl);
                    } else if (platform == SHARE_MEDIA.SINA ||
                            platform == SHARE_MEDIA.TENCENT) {
                        // on the weibo platforms the download URL goes into the share text
                        shareHelper.shareWithImageUrl(platform, "", title + Constants.DOWNLOAD_URL, shareImagePath, "");
                    }
                    break;
                case MSG_OPEN_MARKET:
                    // Launches the dictionary app if installed; otherwise the download URL opens
                    // in whatever handles view intents.
                    if (PackageUtils.isInstalled(MainActivity.this, KK_DICT_PACKAGE)) {
                        SystemUtils.launchApp(MainActivity.this, KK_DICT_PACKAGE);
                    } else {
                        SystemUtils.openUrl(MainActivity.this, Constants.DOWNLOAD_URL);
                    }
                    break;
                default:
                    assert (false);
            }
        }
    }
}
