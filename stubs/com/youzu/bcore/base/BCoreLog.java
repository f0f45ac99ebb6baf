package com.youzu.bcore.base;

import android.util.Log;

/**
 * Stand-in for the host framework's log: android.util.Log under one tag.
 */
public class BCoreLog {
    private static final String TAG = "BCoreLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
