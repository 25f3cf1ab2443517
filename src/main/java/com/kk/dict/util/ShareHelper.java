/*
 * Wraps the Umeng social service for sharing from one activity. The constructor reads the WeChat
 * and QQ credentials from string resources, removes thirteen platforms and registers handlers for
 * six. A share call turns its image source into a UMImage, buildShareContent sets
 * platform-specific content on the service, and postShare sends it without a result listener. The
 * owning activity must forward onActivityResult here so SSO logins complete.
 */
package com.kk.dict.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareHelper {

    private Activity activity;
    private UMSocialService socialService;
    private String weixinAppId;
    private String qqAppId;
    private String qqAppKey;

    public ShareHelper(Activity activity) {
        this.activity = activity;
        // All setup and every share below go through this one service instance.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

        String packageName = activity.getPackageName();
        Resources res = activity.getResources();

        // Credential names are resolved at runtime; if one is missing getIdentifier returns 0,
        // getString throws Resources.NotFoundException, and the constructor fails.
        int weixinAppIdId = res.getIdentifier("weixin_appid", Constants.RES_TYPE_STRING, packageName);
        int qqAppIdId = res.getIdentifier("qq_share_appid", Constants.RES_TYPE_STRING, packageName);
        int qqAppKeyId = res.getIdentifier("qq_share_appkey",
                Constants.RES_TYPE_STRING, packageName);

        weixinAppId = res.getString(weixinAppIdId);
        qqAppId = res.getString(qqAppIdId);
        qqAppKey = res.getString(qqAppKeyId);

        // remove unused platforms
        removeUnusedPlatforms();

        // add handlers
        addWeixinCircleHandler();
        addWeixinHandler();
        addSinaWeiboHandler();
        addQZoneHandler();
        addTencentWeiboHandler();
        addQqHandler();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler is found by the request code the login started with; results with any other
        // request code find none and are ignored.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Decodes the drawable into a bitmap; the three share methods differ only in how the image is
     * built, and pass title, content and url unchanged to buildShareContent.
     */
    public void shareWithResourceImage(SHARE_MEDIA platform, String title, String content, int imageResId, String url) {
        Resources res = activity.getResources();
        Bitmap imgBitmap = BitmapFactory.decodeResource(res, imageResId);
        UMImage umImage = new UMImage(activity, imgBitmap);

        buildShareContent(platform, title, content, umImage, url);
        socialService.postShare(activity, platform, null);
    }

    public void shareWithFileImage(SHARE_MEDIA platform, String title, String content, String imgPath, String url) {
        // decodeFile returns null when the file is missing or not a decodable image, and that null
        // is passed to UMImage unchanged.
        Bitmap imgBitmap = BitmapFactory.decodeFile(imgPath);
        UMImage umImage = new UMImage(activity, imgBitmap);

        buildShareContent(platform, title, content, umImage, url);
        socialService.postShare(activity, platform, null);
    }

    public void shareWithImageUrl(SHARE_MEDIA platform, String title, String content, String imgUrl, String url) {
        // Only the URL string goes to UMImage; no bitmap is decoded here. MainHandler uses this
        // variant for image URLs supplied by the page.
        UMImage imgImage = new UMImage(activity, imgUrl);

        buildShareContent(platform, title, content, imgImage, url);
        socialService.postShare(activity, platform, null);
    }

    private void removeUnusedPlatforms() {
        socialService.getConfig().removePlatform(SHARE_MEDIA.GOOGLEPLUS);
        socialService.getConfig().removePlatform(SHARE_MEDIA.GENERIC);
        socialService.getConfig().removePlatform(SHARE_MEDIA.SMS);
        socialService.getConfig().removePlatform(SHARE_MEDIA.EMAIL);
        socialService.getConfig().removePlatform(SHARE_MEDIA.RENREN);
        socialService.getConfig().removePlatform(SHARE_MEDIA.DOUBAN);
        socialService.getConfig().removePlatform(SHARE_MEDIA.FACEBOOK);
        socialService.getConfig().removePlatform(SHARE_MEDIA.TWITTER);
        socialService.getConfig().removePlatform(SHARE_MEDIA.LAIWANG);
        socialService.getConfig().removePlatform(SHARE_MEDIA.LAIWANG_DYNAMIC);
        socialService.getConfig().removePlatform(SHARE_MEDIA.YIXIN);
        socialService.getConfig().removePlatform(SHARE_MEDIA.YIXIN_CIRCLE);
        socialService.getConfig().removePlatform(SHARE_MEDIA.INSTAGRAM);
    }

    private void addWeixinHandler() {
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(activity, weixinAppId);
        wxHandler.addToSocialSDK();
    }

    private void addWeixinCircleHandler() {
        // 添加微信朋友圈
        UMWXHandler wxHandler = new UMWXHandler(activity, weixinAppId);
        // Same app id as the chat handler; the circle flag makes this one serve Moments, which
        // buildShareContent fills with CircleShareContent.
        wxHandler.setToCircle(true);
        wxHandler.addToSocialSDK();
    }

    private void addQqHandler() {
        // 添加QQ平台
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, qqAppId, qqAppKey);
        qqSsoHandler.addToSocialSDK();
    }

    private void addQZoneHandler() {
        // 添加QQ空间
        QZoneSsoHandler qzoneSsoHandler = new QZoneSsoHandler(activity, qqAppId, qqAppKey);
        qzoneSsoHandler.addToSocialSDK();
    }

    private void addTencentWeiboHandler() {
        // 添加腾讯微博
        TencentWBSsoHandler tencentWBSsoHandler = new TencentWBSsoHandler();
        // Unlike the WeChat and QQ handlers, both weibo handlers take no credentials and are set
        // on the service config instead of via addToSocialSDK.
        socialService.getConfig().setSsoHandler(tencentWBSsoHandler);
    }

    private void addSinaWeiboHandler() {
        SinaSsoHandler sinaSsoHandler = new SinaSsoHandler();
        socialService.getConfig().setSsoHandler(sinaSsoHandler);
    }

    private void buildShareContent(SHARE_MEDIA platform, String title, String content, UMImage image, String url) {
        BaseShareContent shareContent = null;

        // Each supported platform gets its own content type. Sina and Tencent Weibo content
        // carries only the text, so their title and url arguments are dropped; the other four also
        // get title and target url. Any other platform leaves shareContent null, and nothing is
        // set on the service.
        switch (platform) {
            case WEIXIN_CIRCLE:
                CircleShareContent circleShareContent = new CircleShareContent();
                circleShareContent.setTitle(title);
                circleShareContent.setShareContent(content);
                circleShareContent.setTargetUrl(url);
                shareContent = circleShareContent;
                break;
            case WEIXIN:
                WeiXinShareContent weixinShareContent = new WeiXinShareContent();
                weixinShareContent.setTitle(title);
                weixinShareContent.setShareContent(content);
                weixinShareContent.setTargetUrl(url);
                shareContent = weixinShareContent;
                break;
            case SINA:
                SinaShareContent sinaShareContent = new SinaShareContent();
                sinaShareContent.setShareContent(content);
                shareContent = sinaShareContent;
                break;
            case QZONE:
                QZoneShareContent qzoneShareContent = new QZoneShareContent();
                qzoneShareContent.setTitle(title);
                qzoneShareContent.setShareContent(content);
                qzoneShareContent.setTargetUrl(url);
                shareContent = qzoneShareContent;
                break;
            case TENCENT:
                TencentWbShareContent tencentWbShareContent = new TencentWbShareContent();
                tencentWbShareContent.setShareContent(content);
                shareContent = tencentWbShareContent;
                break;
            case QQ:
                QQShareContent qqShareContent = new QQShareContent();
                qqShareContent.setTitle(title);
                qqShareContent.setShareContent(content);
                qqShareContent.setTargetUrl(url);
                shareContent = qqShareContent;
                break;
            default:
                assert(false);
        }

        // Guard for unsupported platforms; the image is attached here once for every supported
        // content type.
        if (shareContent != null) {
            shareContent.setShareImage(image);
            socialService.setShareMedia(shareContent);
        }
    }
}
