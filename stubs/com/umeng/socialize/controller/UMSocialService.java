// Stand-in for the Umeng social-share SDK, which no registry serves: only what this app calls.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

import java.io.IOException;

/**
 * Posts the content set last to a platform the way Android's share sheet does: an ACTION_SEND
 * that carries the platform's name, the title, the text, the target URL and the image.
 */
public class UMSocialService {

    public static final String EXTRA_PLATFORM = "com.umeng.socialize.PLATFORM";
    public static final String EXTRA_TARGET_URL = "com.umeng.socialize.TARGET_URL";
    private static final String TAG = "UMSocialService";

    public interface PostListener {
        void onPosted(SHARE_MEDIA platform);
    }

    private BaseShareContent shareMedia;

    UMSocialService() {}

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareMedia(BaseShareContent shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void postShare(Activity activity, SHARE_MEDIA platform, PostListener listener) {
        if (!getConfig().hasPlatform(platform) || shareMedia == null) {
            Log.w(TAG, platform + " not posted: it has no handler added, or no content is set");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(EXTRA_PLATFORM, platform.name());
        intent.putExtra(Intent.EXTRA_TITLE, shareMedia.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareMedia.getShareContent());
        intent.putExtra(EXTRA_TARGET_URL, shareMedia.getTargetUrl());
        if (shareMedia.getShareImage() != null) {
            try {
                Uri image = shareMedia.getShareImage().toUri();
                if (image != null) {
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, image);
                }
            } catch (IOException e) {
                Log.w(TAG, platform + " not posted: the image could not be written", e);
                return;
            }
        }
        activity.startActivity(intent);
        if (listener != null) {
            listener.onPosted(platform);
        }
    }
}
