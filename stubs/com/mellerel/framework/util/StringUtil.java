package com.mellerel.framework.util;

import android.util.Log;

/**
 * Stand-in for the host framework: an exception's stack trace as text.
 */
public class StringUtil {
    public static String getStackMsg(Exception e) {
        return Log.getStackTraceString(e);
    }
}
