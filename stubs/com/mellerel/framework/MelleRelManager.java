package com.mellerel.framework;

import android.app.Activity;

/**
 * Stand-in for the host framework: holds the game's activity, as the host was given it.
 */
public class MelleRelManager {
    private static final MelleRelManager instance = new MelleRelManager();
    private Activity activity;

    public static MelleRelManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
