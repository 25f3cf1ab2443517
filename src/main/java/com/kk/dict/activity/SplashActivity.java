/*
 * Shows a splash screen and, two seconds after creation, checks connectivity once: if either
 * checker reports a network it starts MainActivity and finishes, otherwise it shows a no-network
 * message and stays. A bottom image appears only on the 360 channel. Session stats are tracked on
 * resume and pause.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.base.net.ConnectionChecker;
import com.common.base.net.NetworkChecker;
import com.kk.dict.stats.SessionTracker;
import com.kk.dict.util.Constants;
import com.kk.dict.util.SystemUtils;

public class SplashActivity extends Activity {

    private static final int MSG_CHECK_NETWORK = 1;
    private static final int SPLASH_DELAY_MS = 2000;

    private SplashHandler handler;
    private TextView statusText;
    private ImageView bottomImage;
    private Resources res;
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new SplashHandler();
        // Queued before the layout is set; this works because the message can only be handled
        // after onCreate returns and at least SPLASH_DELAY_MS later.
        handler.sendEmptyMessageDelayed(MSG_CHECK_NETWORK, SPLASH_DELAY_MS);

        this.packageName = getPackageName();
        this.res = getResources();

        setContentView(res.getIdentifier("splash", Constants.RES_TYPE_LAYOUT, packageName));
        int textStatusId = res.getIdentifier("text_without_network", Constants.RES_TYPE_ID, packageName);
        int viewBottomImageId = res.getIdentifier("image_bottom_spec", Constants.RES_TYPE_ID, packageName);
        statusText = findViewById(textStatusId);
        bottomImage = findViewById(viewBottomImageId);

        initViews();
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
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending check stops it from starting MainActivity after the splash is gone,
        // for example when the user backs out within two seconds.
        handler.removeMessages(MSG_CHECK_NETWORK);
    }

    private void initViews() {
        // The bottom image is shown on the 360 channel only.
        if (Constants.CHANNEL_360.equals(SystemUtils.getUmengChannel(this))) {
            bottomImage.setImageResource(res.getIdentifier("bottom_spec_360", Constants.RES_TYPE_DRAWABLE, packageName));
        } else {
            bottomImage.setVisibility(View.GONE);
        }
    }

    private class SplashHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_NETWORK:
                    // Either checker passing is enough. No new check is queued after a failure, so
                    // the message stays until the activity is started again.
                    if (NetworkChecker.isAvailable(SplashActivity.this) || ConnectionChecker.isAvailable(SplashActivity.this)) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        int textId = res.getIdentifier("without_network", Constants.RES_TYPE_STRING, packageName);
                        statusText.setText(textId);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
