/*
 * Shared constants: the app's storage paths, the dictionary download URL, resource type names for
 * Resources.getIdentifier lookups, and the 360 channel name compared with the Umeng channel.
 */
package com.kk.dict.util;

import android.os.Environment;

public class Constants {

    /**
     * Resolved once, when the class loads.
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getPath() + "/kkgame/";
    public static final String CRASH_DIR = "crash/";
    public static final String DOWNLOAD_URL = "http://download.dictapp.example/client/autodownload";

    public static final String RES_TYPE_STRING = "string";
    public static final String RES_TYPE_ID = "id";
    public static final String RES_TYPE_LAYOUT = "layout";
    public static final String RES_TYPE_DRAWABLE = "drawable";
    public static final String RES_TYPE_ARRAY = "array";

    public static final String CHANNEL_360 = "360";
}
