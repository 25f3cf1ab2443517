// Stand-in for the Umeng social-share SDK, which no registry serves: only what this app calls.
package com.umeng.socialize.sso;

import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

/**
 * A platform's handler: adding it lets that platform be posted to. Sign-in is not done here;
 * authorizeCallBack only logs what came back.
 */
public abstract class UMSsoHandler {

    private static final String TAG = "UMSsoHandler";

    protected SHARE_MEDIA platform;
    private final int requestCode;

    protected UMSsoHandler(SHARE_MEDIA platform, int requestCode) {
        this.platform = platform;
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().addPlatform(platform);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, platform + " authorize result: requestCode " + requestCode + ", resultCode " + resultCode);
    }
}
