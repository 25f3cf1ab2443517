// Stand-in for the Umeng social-share SDK, which no registry serves: only what this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QZONE, TENCENT, QQ,
    GOOGLEPLUS, GENERIC, SMS, EMAIL, RENREN, DOUBAN, FACEBOOK, TWITTER, LAIWANG, LAIWANG_DYNAMIC,
    YIXIN, YIXIN_CIRCLE, INSTAGRAM
}
