package com.kk.dict.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.kk.dict.util.Constants;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shows a picker of the platforms that ShareHelper registers and tells the listener which one the
 * user picked.
 */
public class ShareController {

    public interface ShareListener {
        void onShareMediaSelected(SHARE_MEDIA platform);
    }

    // In the order of the share_platforms string array that labels them.
    private static final SHARE_MEDIA[] PLATFORMS = {
        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
        SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT, SHARE_MEDIA.QQ
    };

    private final Activity activity;
    private ShareListener shareListener;

    public ShareController(Activity activity) {
        this.activity = activity;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Called from JS on a WebView background thread, so the picker is shown on the UI thread.
     */
    public void share() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Resources res = activity.getResources();
                int labelsId = res.getIdentifier("share_platforms", Constants.RES_TYPE_ARRAY, activity.getPackageName());
                new AlertDialog.Builder(activity)
                        .setItems(res.getStringArray(labelsId), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                shareListener.onShareMediaSelected(PLATFORMS[which]);
                            }
                        })
                        .show();
            }
        });
    }
}
