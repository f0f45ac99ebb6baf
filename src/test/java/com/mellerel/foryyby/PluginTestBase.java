/*
 * Gives each test a clean host. Before every test, it clears the plug-in singleton and the
 * settings singleton by reflection, builds a new activity, registers it with the manager and
 * starts the game server. Tests then call start, optionally with setting pairs, which must come
 * before any use of plugin. login and pay drive the SDK stub and the balance dialog. The check
 * helpers search Robolectric's captured log lines.
 */
package com.mellerel.foryyby;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.SdkConfig;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import gameserver.GameServer;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The host's part for the tests: a fresh plug-in and settings, the game's activity and the game server. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {
    Activity activity;
    YybYMellerelImpl plugin;
    /**
     * JUnit makes a new test instance for each test, so every test starts from these role values.
     * put changes this object, though.
     */
    GameData data = new GameData().put("serverId", "7").put("serverName", "S7").put("roleId", "r1")
            .put("roleName", "Hero").put("roleLevel", "30").put("roleCreateTime", "1700000000");

    @Before
    public void startHost() throws Exception {
        // Sets both static fields to null, so getInstance builds a new plug-in and reloads the
        // properties file. Without this, settings and login state would carry over between tests.
        for (Field field : new Field[]{YybYMellerelImpl.class.getDeclaredField("yImpl"),
                SdkConfig.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MelleRelManager.getInstance().setActivity(activity);
        GameServer.start();
    }

    /** Starts the plug-in as its host does, after setting the given settings (key, value, ...). */
    void start(String... settings) {
        // Reads the arguments as key/value pairs: start("a", "1", "b", "2") sets a=1 and b=2. An
        // odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < settings.length; i += 2) {
            SdkConfig.getInstance().settings.setProperty(settings[i], settings[i + 1]);
        }
        // Settings are written before the plug-in is created and initialised, so it reads them.
        plugin = YybYMellerelImpl.getInstance();
        plugin.applicationOnCreate(activity.getApplication());
        plugin.init(activity);
    }

    /**
     * Queues this result for the stub's next loginWithUi. pf, pf_key and payToken stay null.
     */
    void login(int platform, String openId) {
        UserLoginRet ret = new UserLoginRet();
        ret.platform = platform;
        ret.open_id = openId;
        ret.accessToken = "access-" + openId;
        YSDKApi.nextLogin = ret;
        plugin.loginMode2(data);
    }

    /** Pays 6 at the given point rate, presses a button of the balance dialog and answers the dialog's message. */
    String pay(String pointRate, int button) {
        // ext is empty here, unlike in ExampleHost.
        plugin.pay(6, "coins60", "60 coins", "r1", pointRate, "7", "S7", "", 0, data);
        // The latest dialog is the balance dialog that pay just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // The click's follow-up work is posted to the main looper, so idling runs it before the
        // message is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dialog).getMessage().toString();
    }

    static boolean logged(String text) {
        // Matches a substring in any tag's message, so callers' texts must be specific enough.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    /** Whether the channel SDK's stand-in got exactly this call. */
    static boolean sdkGot(String call) {
        // Needs an exact match under the YSDK tag only, so "logout" does not match longer
        // messages.
        return ShadowLog.getLogsForTag(YSDKApi.TAG).stream().anyMatch(item -> item.msg.equals(call));
    }

    static void assertLogged(String... texts) {
        for (String text : texts) {
            // The failure message names the first text that is missing.
            assertTrue("not logged: " + text, logged(text));
        }
    }
}
