package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.ysdk.framework.login.IYsdkLoginCallback;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the channel's SDK, which has a sign-in and billing UI on the device and is not rebuilt. It signs the
 * player in at once on the config's first platform, and its billing answers unpaid. Only a test's own call may set
 * nextLogin or nextPayNotice. Every call writes one log line under TAG.
 */
public class YSDKApi {
    public static final String TAG = "YSDK";
    /** Used once, by the next loginWithUi instead of a new sign-in. */
    public static UserLoginRet nextLogin;
    /** Used once, by the next recharge instead of unpaid. */
    public static PayRet nextPayNotice;
    /** The callback of the last loginWithUi, which anti-addiction notices and kick-outs go to. */
    public static IYsdkLoginCallback loginCallback;

    public static void init() {
        Log.i(TAG, "init");
    }

    public static void loginWithUi(YsdkLoginConfig config, Activity activity, IYsdkLoginCallback callback) {
        loginCallback = callback;
        UserLoginRet ret = nextLogin;
        nextLogin = null;
        if (ret == null) {
            String id = UUID.randomUUID().toString();
            ret = new UserLoginRet();
            ret.platform = config.platforms[0].value;
            ret.open_id = "open-" + id;
            ret.pf = "pf-" + config.platforms[0];
            ret.pf_key = "pfkey-" + id;
            ret.accessToken = "access-" + id;
            ret.payToken = "pay-" + id;
        }
        Log.i(TAG, "loginWithUi " + ret);
        callback.onYsdkLoginSuccess(ret, () -> Log.i(TAG, "onGameLoginSuccess"));
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }

    public static void setAntiAddictGameStart() {
        Log.i(TAG, "setAntiAddictGameStart");
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        Log.i(TAG, "reportAntiAddictExecute " + ret + " time=" + time);
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData, String ysdkExt,
                                PayListener listener) {
        Bitmap icon = BitmapFactory.decodeByteArray(appResData, 0, appResData.length);
        Log.i(TAG, "recharge zoneId=" + zoneId + " saveValue=" + saveValue + " isCanChange=" + isCanChange + " ysdkExt="
                + ysdkExt + " icon=" + (icon == null ? "none" : icon.getWidth() + "x" + icon.getHeight()));
        PayRet ret = nextPayNotice;
        nextPayNotice = null;
        if (ret == null) {
            ret = new PayRet();
            ret.payState = 2;
            ret.msg = "unpaid";
        }
        listener.OnPayNotify(ret);
    }

    public static void showDebugIcon(Activity activity) {
        Log.i(TAG, "showDebugIcon");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public static void reportGameRoleInfo(String zoneId, String serverName, String roleId, String roleName,
                                          long createTime, long level, long fight, Map<String, String> ext) {
        Log.i(TAG, "reportGameRoleInfo zoneId=" + zoneId + " serverName=" + serverName + " roleId=" + roleId
                + " roleName=" + roleName + " createTime=" + createTime + " level=" + level);
    }
}
