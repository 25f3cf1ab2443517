// Stand-in for the Umeng social-share SDK, which no registry serves: only what this app calls.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The SDK-wide set of platforms that can be posted to, and the SSO handlers by request code.
 */
public class SocializeConfig {

    private static final SocializeConfig CONFIG = new SocializeConfig();

    private final Set<SHARE_MEDIA> platforms = EnumSet.noneOf(SHARE_MEDIA.class);
    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    public void addPlatform(SHARE_MEDIA platform) {
        platforms.add(platform);
    }

    public void removePlatform(SHARE_MEDIA platform) {
        platforms.remove(platform);
    }

    public boolean hasPlatform(SHARE_MEDIA platform) {
        return platforms.contains(platform);
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.getRequestCode(), handler);
        handler.addToSocialSDK();
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }
}
