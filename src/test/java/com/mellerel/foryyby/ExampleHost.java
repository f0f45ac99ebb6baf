/*
 * Plays the host once, end to end, under Robolectric, with every log line printed to standard
 * output. Nothing is asserted. It sets up an activity and the game server, then calls the
 * plug-in's jobs in the host's order: start-up, login, role reports, forum and platform centre, a
 * paid purchase, activity result, logout and exit. Unlike PluginTestBase, it does not reset the
 * singletons first.
 */
package com.mellerel.foryyby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.data.GameData;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The example start, not a test: it plays the host framework under Robolectric, calls each job of the plug-in in the
 * host's order and prints every log line.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's log lines to the console, where the plug-in's and stubs' output can
        // be read.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager stub hands this activity to plug-in code that asks the host for it.
        MelleRelManager.getInstance().setActivity(activity);
        GameServer.start();
        GameData data = new GameData().put("serverId", "7").put("serverName", "S7").put("roleId", "r1")
                .put("roleName", "Hero").put("roleLevel", "30").put("roleCreateTime", "1700000000");

        YybYMellerelImpl plugin = YybYMellerelImpl.getInstance();
        // attachBaseContext comes before applicationOnCreate and init, as in the host.
        plugin.attachBaseContext(activity.getApplication());
        plugin.applicationOnCreate(activity.getApplication());
        plugin.init(activity);
        plugin.loginMode2(data);
        plugin.onEnterGame(data);
        // put changes the shared GameData and returns it, so every later call also sees level 31.
        plugin.onLevelUp(data.put("roleLevel", "31"));
        plugin.onResumeGame(data);
        if (plugin.hasForum()) {
            plugin.openForum(data);
        }
        if (plugin.hasPlatformCenter()) {
            plugin.enterPlatformCenter(data);
        }
        // This pays 6 at point rate "10" and opens the balance dialog that the next line clicks.
        plugin.pay(6, "coins60", "60 coins", "r1", "10", "7", "S7", "ext", 0, data);
        // The player presses the balance dialog's buy button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs the work that the click posted to the main looper before the flow goes on.
        shadowOf(Looper.getMainLooper()).idle();
        plugin.onActivityResult(1, Activity.RESULT_OK, null, data);
        plugin.logout(data);
        plugin.exit(data);
        System.out.println("getLogoutType: " + plugin.getLogoutType());
    }
}
