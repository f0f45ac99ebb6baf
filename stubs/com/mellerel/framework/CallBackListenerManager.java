/*
 * Each result call writes one log line under TAG with its code, type and message, which the tests
 * match by substring.
 */
package com.mellerel.framework;

import android.util.Log;

/**
 * Stand-in for the host framework: hands each result of a plug-in to the game; here, one log line a call.
 */
public class CallBackListenerManager {
    public static final String TAG = "CallBackListenerManager";
    private static final CallBackListenerManager instance = new CallBackListenerManager();

    public static CallBackListenerManager getInstance() {
        return instance;
    }

    public void callPlatformInitResult(String msg, int code) {
        Log.i(TAG, "callPlatformInitResult code=" + code + " msg=" + msg);
    }

    public void callCheckVersionResult(String msg, int code, int type) {
        Log.i(TAG, "callCheckVersionResult code=" + code + " type=" + type + " msg=" + msg);
    }

    public void callLoginResult(String msg, int code) {
        Log.i(TAG, "callLoginResult code=" + code + " msg=" + msg);
    }

    public void callLogoutResult(String msg, int code, int type) {
        Log.i(TAG, "callLogoutResult code=" + code + " type=" + type + " msg=" + msg);
    }

    public void callPayResult(String msg, int code) {
        Log.i(TAG, "callPayResult code=" + code + " msg=" + msg);
    }

    public void callExitGameResult(String msg, int type) {
        Log.i(TAG, "callExitGameResult type=" + type + " msg=" + msg);
    }
}
