package com.mellerel.framework.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Stand-in for the host framework: a plain progress dialog on the game's activity.
 */
public class ProgressBarUtil {
    private static ProgressDialog dialog;

    public static void showProgressBar(Activity activity) {
        hideProgressBar(activity);
        dialog = ProgressDialog.show(activity, null, "...");
    }

    public static void hideProgressBar(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
