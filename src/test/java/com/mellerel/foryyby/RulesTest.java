/*
 * Covers the branches behind the jobs: settings switches, each login result and platform mapping,
 * anti-addiction rule families and their guard, and each pay notice and balance-reply path.
 * Expectations are written as tables where one rule maps inputs to codes. Each row is fed through
 * the same SDK callbacks that the stub would call, and the log is checked. ShadowLog.clear is
 * placed so that each check sees only the lines of the step it is testing.
 */
package com.mellerel.foryyby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import com.mellerel.framework.data.SdkConfig;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest extends PluginTestBase {
    @Test
    public void settingsTurnOffForumPlatformCentreDebugIconAndSandbox() {
        // With debugenable removed, no debug icon is shown on resume, and logins are checked as
        // not sandbox.
        SdkConfig.getInstance().settings.remove("com.mellerel.foryyby.YybYMellerelImpl.debugenable");
        // fid "0" turns the forum off and isopenvplus "false" turns the platform centre off.
        start("com.mellerel.foryyby.YybYMellerelImpl.fid", "0", "com.mellerel.foryyby.YybYMellerelImpl.isopenvplus",
                "false");
        assertFalse(plugin.hasForum());
        assertFalse(plugin.hasPlatformCenter());
        plugin.enterPlatformCenter(data);
        plugin.onResumeGame(data);
        assertFalse(logged("vplayer") || logged("showDebugIcon"));
        login(2, "wx");
        // With the default settings, the same platform-2 login gives is_sandbox=1.
        assertLogged("is_sandbox=0");
    }

    // Login

    @Test
    public void failedLoginsReportTheirCodes() {
        start();
        UserLoginRet ret = new UserLoginRet();
        // A non-zero ret marks a failed sign-in. Its flag 1002 goes to the game as the login code,
        // a logout is reported, and no server check is made.
        ret.ret = 1;
        ret.flag = 1002;
        YSDKApi.nextLogin = ret;
        plugin.loginMode2(data);
        assertLogged("callLoginResult code=1002", "callLogoutResult code=1 type=109");
        assertFalse(logged("/login"));
        // A direct failure gives -10104, and closing the login UI gives -10105.
        YSDKApi.loginCallback.onYsdkLoginFail(ret);
        YSDKApi.loginCallback.onYsdkLoginUiClose(ret);
        assertLogged("callLoginResult code=-10104", "callLoginResult code=-10105");
        // Cleared so that the kick-out's logout report is not confused with the one from the
        // failed login.
        ShadowLog.clear();
        YSDKApi.loginCallback.onYsdkLoginKickOut(ret);
        assertLogged("callLogoutResult code=1 type=109");
        // A kick-out reports logout to the game without calling the SDK's logout.
        assertFalse(sdkGot("logout"));
    }

    @Test
    public void platformsMapToLoginForAndOthersKeepTheLastTokens() {
        start();
        // Platform 2 maps to login_for 0, 9 maps to 2, and 1 maps to 1, as JobsTest shows.
        login(2, "wx");
        assertLogged("login_for=0", "is_sandbox=1");
        login(9, "phone");
        assertLogged("login_for=2");
        ShadowLog.clear();
        // Platform 5 has no mapping, so the check reuses the previous login's open_id "phone" and
        // login_for 2.
        login(5, "other");
        assertLogged("open_id=phone", "login_for=2");
    }

    // Anti-addiction

    @Test
    public void eachRuleFamilySendsItsStatusAndTheForcingOnesLogOut() {
        start();
        plugin.loginMode2(data);
        // Each row gives a rule family, the is_fcm it should send and its fcm_status. For example,
        // xg_holiday_noplay sends is_fcm 1 and status 2 and forces logout.
        String[][] rules = {{"xg_guset", "1", "4"}, {"xg_holiday_tip", "0", "0"}, {"xg_work_tip", "0", "0"},
                {"xg_holiday_noplay", "1", "2"}, {"xg_work_noplay", "1", "3"}, {"xg_alltime_noplaytime", "1", "1"}};
        for (String[] rule : rules) {
            ShadowLog.clear();
            notice(2, rule[0]);
            assertLogged("\"is_fcm\":" + rule[1], "\"is_warning\":1", "\"fcm_status\":" + rule[2], "reportAntiAddictExecute");
            // The SDK logout happens exactly for the rows with is_fcm 1.
            assertEquals(rule[1].equals("1"), sdkGot("logout"));
        }
        ShadowLog.clear();
        // An unknown rule family still sends the statistics, but with an empty JSON object.
        notice(2, "other");
        assertLogged("json={}");
        // A notice of type 3 sends no status, even for a forcing family.
        notice(3, "xg_work_noplay");
        assertFalse(logged("\"fcm_status\":3"));
    }

    @Test
    public void aNoticeThatFailsHoldsTheGuardUntilLogout() {
        start();
        plugin.loginMode2(data);
        // A null rule family sets the guard. The next notice is then stopped and logs the guard
        // state instead of sending statistics.
        notice(1, null);
        notice(1, "xg_work_tip");
        assertLogged("mAntiAddictExecuteState:true");
        assertFalse(logged("fcmStatistics"));
        // Logout clears the guard, so the same notice now goes through.
        plugin.logout(data);
        notice(1, "xg_work_tip");
        assertLogged("fcmStatistics");
    }

    /**
     * Sends the notice through the callback kept by the last loginWithUi, so a login must come
     * first.
     */
    private void notice(int type, String ruleFamily) {
        AntiAddictRet ret = new AntiAddictRet();
        ret.type = type;
        ret.ruleFamily = ruleFamily;
        YSDKApi.loginCallback.onAntiAddictionTimeLimit(ret);
    }

    // Pay

    @Test
    public void shortCoinsRechargeWithTheIconAndBillingAnswersUnpaid() {
        start();
        login(1, "poor");
        // With 0 coins, buying opens the SDK recharge for 6 times point rate 10, which is 60, with
        // the asset icon. The stub answers unpaid, which gives -10204.
        assertEquals("剩余游戏币：0", pay("10", AlertDialog.BUTTON_NEUTRAL));
        assertLogged("recharge zoneId=7 saveValue=60", "icon=32x32", "callPayResult code=-10204");
        // The SDK's paid notice comes later, when the coins have arrived.
        GameServer.addCoins("poor", 60);
        // payListener is reached directly. Ret 0, flag 0 and payState 0 form a paid notice, and
        // now that the coins are present it completes the purchase.
        plugin.payListener.OnPayNotify(payRet(0, 0, 0));
        assertLogged("callPayResult code=1");
    }

    @Test
    public void aPaidNoticeWithCoinsStillShortEndsWithoutASecondRecharge() {
        start();
        login(1, "late");
        // The recharge answers paid at once while the server still has no coins. The plug-in ends
        // with -10201 instead of starting another recharge.
        YSDKApi.nextPayNotice = payRet(0, 0, 0);
        pay("10", AlertDialog.BUTTON_NEUTRAL);
        assertLogged("callPayResult code=-10201");
        assertEquals(1, ShadowLog.getLogs().stream().filter(item -> item.msg.startsWith("recharge ")).count());
    }

    @Test
    public void otherPayNoticesGiveTheirCodes() {
        start();
        // Each row is ret, flag, payState and the expected code. For example, ret 0 with payState
        // -1 gives -10207, and ret 1 with flag 4001 gives -10206.
        int[][] notices = {{0, 0, -1, -10207}, {0, 0, 1, -10206}, {0, 0, 7, -10202}, {1, 4001, 0, -10206},
                {1, 4002, 0, -10204}, {1, 9, 0, -10202}};
        for (int[] notice : notices) {
            plugin.payListener.OnPayNotify(payRet(notice[0], notice[1], notice[2]));
            assertLogged("callPayResult code=" + notice[3]);
        }
        ShadowLog.clear();
        // Ret 1 with flag 3100 reports a logout instead of any pay result.
        plugin.payListener.OnPayNotify(payRet(1, 3100, 0));
        assertLogged("callLogoutResult code=1 type=109");
        assertFalse(logged("callPayResult"));
    }

    @Test
    public void aNonNumericPointRateFails() {
        start();
        login(1, "rate");
        // A point rate that is not a number fails with -10202 before the recharge is started.
        pay("ten", AlertDialog.BUTTON_NEUTRAL);
        assertLogged("callPayResult code=-10202 msg=java.lang.NumberFormatException");
        assertFalse(logged("recharge zoneId"));
    }

    @Test
    public void aBalanceReplyWithoutDataShowsTheServerText() {
        start();
        // Without a login, the balance reply has no data, so the server's own text is reported
        // with -10202.
        plugin.pay(6, "coins60", "60 coins", "r1", "10", "7", "S7", "", 0, data);
        assertLogged("callPayResult code=-10202 msg=查询失败：bad request");
    }

    @Test
    public void theUrlListIsUsedWhenTheSingleUrlIsEmptyAndCancelEnds() {
        // other_url is empty, so the list is used. Its first entry is expected to fail, and the
        // HTTP stub moves on to the configured server_url.
        start("other_url", "", "other_urls", "http://127.0.0.1:1/other,"
                + SdkConfig.getInstance().settings.getProperty("server_url") + "/other");
        login(1, "list");
        // BUTTON_POSITIVE cancels: the result is -10206 and no recharge is started.
        assertEquals("剩余游戏币：0", pay("10", AlertDialog.BUTTON_POSITIVE));
        assertLogged("callPayResult code=-10206");
        assertFalse(logged("recharge"));
    }

    /**
     * Only ret, flag and payState are set. msg stays null.
     */
    private static PayRet payRet(int ret, int flag, int payState) {
        PayRet payRet = new PayRet();
        payRet.ret = ret;
        payRet.flag = flag;
        payRet.payState = payState;
        return payRet;
    }
}
