package com.tencent.ysdk.module.immersiveicon;

import android.util.Log;

/**
 * Stand-in for the channel's SDK: the floating icon's features; each call writes one log line.
 */
public class ImmersiveIconApi {
    private static final ImmersiveIconApi instance = new ImmersiveIconApi();

    public static ImmersiveIconApi getInstance() {
        return instance;
    }

    public void performFeature(String name) {
        Log.i("YSDK", "performFeature " + name);
    }
}
