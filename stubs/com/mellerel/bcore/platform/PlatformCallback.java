package com.mellerel.bcore.platform;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the host framework: hands extra results to the game; here, one log line each.
 */
public class PlatformCallback {
    private static final PlatformCallback instance = new PlatformCallback();

    public static PlatformCallback getInstance() {
        return instance;
    }

    public void extraResult(String type, int code, String msg, JSONObject json) {
        Log.i("PlatformCallback", "extraResult type=" + type + " code=" + code + " msg=" + msg + " json=" + json);
    }
}
