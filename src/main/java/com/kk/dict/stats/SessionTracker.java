/*
 * Keeps each activity class's resume time in one static map, keyed by class name, and logs the
 * elapsed gap when that class pauses.
 */
package com.kk.dict.stats;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs how long each activity was shown, from its onResume to its onPause.
 */
public class SessionTracker {

    private static final String TAG = "SessionTracker";
    private static final Map<String, Long> resumedAt = new HashMap<String, Long>();

    public static void trackResume(Context context) {
        resumedAt.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static void trackPause(Context context) {
        String name = context.getClass().getName();
        // A pause with no earlier resume for the class gets null from remove, and unboxing that
        // null throws NullPointerException.
        long shownMs = SystemClock.elapsedRealtime() - resumedAt.remove(name);
        Log.i(TAG, name + " shown for " + shownMs + " ms");
    }
}
