/*
 * Gives one test to each job of the plug-in. Each test starts the plug-in through
 * PluginTestBase.start and checks results only through the log lines written by the stubs and the
 * game server. sdkGot checks which SDK calls were made.
 */
package com.mellerel.foryyby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

import gameserver.GameServer;

import org.junit.Test;

/** One short test a job, as the host calls the plug-in. */
public class JobsTest extends PluginTestBase {
    @Test
    public void startUpInstallsMultiDexAndReadsSettings() {
        // Settings keys carry the plug-in's class name as prefix. Turning isopenad on is what
        // makes start-up log the GDT line.
        start("com.mellerel.foryyby.YybYMellerelImpl.isopenad", "true");
        // start does not call attachBaseContext, so this test calls it itself.
        plugin.attachBaseContext(activity.getApplication());
        assertLogged("install done", "GDTTracker isOpenAdtrue");
    }

    @Test
    public void initReportsSuccessAndVersion() {
        start();
        // A successful init reports code 1 and then a version check of type 102.
        assertLogged("callPlatformInitResult code=1", "callCheckVersionResult code=1 type=102");
    }

    @Test
    public void loginIsCheckedByTheServerAndStartsAntiAddiction() {
        start();
        // With no queued result, the SDK stub signs in on the config's first platform, which is
        // checked here as login_for=1.
        plugin.loginMode2(data);
        assertLogged("onGameLoginSuccess", "login_for=1", "callLoginResult code=1");
        assertTrue(sdkGot("setAntiAddictGameStart"));
    }

    @Test
    public void timeLimitNoticeIsReportedAndLogsOut() {
        start();
        plugin.loginMode2(data);
        AntiAddictRet ret = new AntiAddictRet();
        ret.type = 1;
        ret.ruleFamily = "xg_work_noplay";
        // The callback is the one kept by the last loginWithUi, so the login above must come
        // first.
        YSDKApi.loginCallback.onAntiAddictionTimeLimit(ret);
        // Per the table in RulesTest, xg_work_noplay is a forcing rule with fcm_status 3, so it
        // also makes the SDK log out.
        assertLogged("extraResult type=fcmStatistics code=1", "\"fcm_status\":3", "reportAntiAddictExecute");
        assertTrue(sdkGot("logout"));
    }

    @Test
    public void logoutReportsLogout() {
        start();
        plugin.logout(data);
        assertLogged("callLogoutResult code=1 type=109");
        assertTrue(sdkGot("logout"));
    }

    @Test
    public void payBuysWithCoinsTheBalanceCovers() {
        start();
        login(1, "rich");
        // 60 coins matches 6 at point rate 10, so the balance covers the buy and no recharge is
        // needed.
        GameServer.addCoins("rich", 60);
        // BUTTON_NEUTRAL is the buy button. The dialog still shows the balance from before the
        // purchase.
        assertEquals("剩余游戏币：60", pay("10", AlertDialog.BUTTON_NEUTRAL));
        // The purchase lowers the balance to 0.
        assertLogged("callPayResult code=1", "\"amount\":\"0\"}}");
    }

    @Test
    public void forumPlatformCentreResumeActivityResultAndExit() {
        // Reading SdkConfig here creates the fresh instance that start then uses, so the removal
        // holds. Without fid, the forum still counts as available.
        com.mellerel.framework.data.SdkConfig.getInstance().settings.remove("com.mellerel.foryyby.YybYMellerelImpl.fid");
        start();
        assertTrue(plugin.hasForum());
        plugin.openForum(data);
        assertTrue(plugin.hasPlatformCenter());
        plugin.enterPlatformCenter(data);
        plugin.onResumeGame(data);
        // -1 is Activity.RESULT_OK, passed through unchanged to the SDK.
        plugin.onActivityResult(3, -1, null, data);
        plugin.exit(data);
        assertLogged("performFeature bbs", "performFeature vplayer", "showDebugIcon",
                "onActivityResult requestCode=3 resultCode=-1", "callExitGameResult type=105");
        // After exit, the plug-in reports logout type 114.
        assertEquals(114, plugin.getLogoutType());
    }

    @Test
    public void roleIsReportedOnEnterAndLevelUp() {
        start();
        // opSid s9 is reported as the zone in place of serverId 7.
        plugin.onEnterGame(data.put("opSid", "s9"));
        plugin.onLevelUp(data.put("roleLevel", "31"));
        assertLogged("zoneId=s9 serverName=S7 roleId=r1 roleName=Hero createTime=1700000000 level=30", "level=31");
    }
}
