/*
 * Connects the share picker to MainActivity: when ShareController reports the chosen platform, the
 * stored share fields are packed into a ShareMessage and posted to the activity's handler, so the
 * share itself runs on the main thread.
 */
package com.kk.dict.activity;

import android.os.Message;

import com.kk.dict.share.ShareController;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareCallback implements ShareController.ShareListener {
    final MainActivity activity;
    final MainActivity.JsInterface jsInterface;
    final String title; final String content; final String targetUrl; final String imagePath;

    ShareCallback(MainActivity activity_, MainActivity.JsInterface jsInterface, String title_, String content_, String imagePath_, String targetUrl_) {
        activity = activity_;
        this.jsInterface = jsInterface;
        title = title_;
        content = content_;
        targetUrl = targetUrl_;
        imagePath = imagePath_;
    }

@Override
public void onShareMediaSelected(SHARE_MEDIA platform) {
    // ShareMessage is an inner class of MainActivity, so the activity instance is needed to create
    // it.
    MainActivity.ShareMessage msg = activity.new ShareMessage();
    msg.media = platform;
    msg.title = title;
    msg.content = content;
    msg.imagePath = imagePath;
    msg.targetUrl = targetUrl;

    Message message = new Message();
    message.what = MainActivity.MSG_SHARE;
    message.obj = msg;
    activity.handler.sendMessage(message);
}
}
