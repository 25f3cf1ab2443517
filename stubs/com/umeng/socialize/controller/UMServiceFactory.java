// Stand-in for the Umeng social-share SDK, which no registry serves: only what this app calls.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

    private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

    public static UMSocialService getUMSocialService(String name) {
        UMSocialService service = services.get(name);
        if (service == null) {
            service = new UMSocialService();
            services.put(name, service);
        }
        return service;
    }
}
