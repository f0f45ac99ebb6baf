/*
 * Connects the host game framework's plugin interface to the Tencent YSDK for initialization,
 * login through the YSDK login UI, anti-addiction limits, a multi-step payment flow, forum and V+
 * entry, and role reporting. A successful login copies the account credentials (openId, pf, pfKey,
 * access and pay tokens, login platform) into fields that every later payment request reads, so
 * payments depend on loginNotify having run first. Payment runs pay, then inQuiry (a balance query
 * and a confirm dialog), then payOther (a spend request). If the spend fails, it opens a YSDK
 * recharge, and payListener calls payOther again with ispayover true, so a second failure ends the
 * flow instead of looping. All outcomes reach the framework as message plus numeric code calls on
 * CallBackListenerManager. init must run before loginMode2 because it sets mAct and
 * ysdkLoginConfig.
 */
package com.mellerel.foryyby;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.widget.Toast;

import com.mellerel.bcore.platform.PlatformCallback;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.IHttpRequestJsonCallBack;
import com.mellerel.framework.MelleRelHttpApi;
import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.MelleRelUrlManager;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.PlatformConfig;
import com.mellerel.framework.data.SdkConfig;
import com.mellerel.framework.util.ProgressBarUtil;
import com.mellerel.framework.util.StringUtil;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.login.IYsdkLoginCallback;
import com.tencent.ysdk.framework.login.IYsdkLoginController;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.youzu.bcore.base.BCoreLog;
import com.youzu.su.platform.utils.BasePlugin;
import com.youzu.su.platform.utils.BaseTools;
import com.youzu.su.platform.utils.PluginTools;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance is created lazily by getInstance, because the constructor is private, so all login
 * and payment state below is shared by every caller.
 */
public class YybYMellerelImpl extends BasePlugin {
    private static YybYMellerelImpl yImpl;
    /**
     * Set by init and used as the parent for the login UI, dialogs, toasts and asset loading; it
     * stays null until init runs.
     */
    private Activity mAct;
    private boolean isOpenAd = false;
    /**
     * Read in doInit from the SDK config by this class name and sent in every balance query.
     */
    private String paymentSdkId = null;
    /**
     * openId, payToken, pfKey, accessToken and pf are null until a successful login fills them.
     * logout does not clear them, so values from the previous account remain until the next login.
     */
    private String openId = null;
    private String payToken = null;
    private String pfKey = null;
    private String accessToken = null;
    private String pf = null;
    /**
     * Amount from the latest pay call, sent as a string in queries and multiplied by the point
     * rate for recharge.
     */
    private int mAmount;
    //是否测试环境，1--沙箱环境，0--正式环境
    private int isSandbox = 0;
    /**
     * Holds one of FORWX, FORQQ or FORPHONE after a login with platform 2, 1 or 9. Any other
     * platform value leaves the previous value, which starts as UNKNOW.
     */
    private int loginFor = UNKNOW;//1手Q/0微信/2手机
    private static final int FORWX = 0;
    private static final int FORQQ = 1;
    private static final int FORPHONE = 2;
    private static final int UNKNOW = -1;

    /**
     * mOrderId, mGameData and mPointRate are saved by pay because payListener only receives a
     * PayRet. A new pay call overwrites them for any recharge still in progress.
     */
    private String mOrderId;
    private GameData mGameData;
    private String mPointRate;
    /**
     * Per-plugin settings loaded once in the constructor; the keys read here are isopenad,
     * debugenable, isopenvplus and fid.
     */
    private Map<String, String> sdkConfig;
    /**
     * Guard for executeInstruction: true only while an anti-addiction notice is being handled, and
     * reset by logout.
     */
    private boolean mAntiAddictExecuteState = false;
    private YsdkLoginConfig ysdkLoginConfig;
    private boolean isOpenVPlus;
    private boolean isDebug;
    private final String IS_OPEN_VPLUS = "isopenvplus";

    public static YybYMellerelImpl getInstance() {
        if (yImpl == null) {
            yImpl = new YybYMellerelImpl();
        }

        return yImpl;
    }

    private CallBackListenerManager callBack;

    private YybYMellerelImpl() {
        callBack = CallBackListenerManager.getInstance();
        // Loaded in the constructor so the map exists before applicationOnCreate reads it.
        sdkConfig = SdkConfig.getInstance().getMapByName("com.mellerel.foryyby.YybYMellerelImpl");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before classes in secondary dex files
        // are loaded.
        MultiDex.install(base);
    }

    @Override
    public void applicationOnCreate(Context context) {
        // isOpenAd stays false when the key is missing or empty; only the exact text "true" turns
        // it on.
        String isOpen = sdkConfig.get("isopenad");
        // isDebug controls whether onResumeGame shows the YSDK debug icon.
        isDebug = "true".equals(sdkConfig.get("debugenable"));
        if (!TextUtils.isEmpty(isOpen)) {
            isOpenAd = isOpen.equals("true");
        }

        BCoreLog.d("GDTTracker isOpenAd" + isOpenAd);
    }

    @Override
    public void init(Activity activity) {
        mAct = activity;
        // YSDK is initialized before doInit reports success. The login config built next offers
        // QQ, WeChat and phone login with auto login, the YSDK anti-addiction dialog and sensor
        // landscape orientation, and doLogin reuses it for every login.
        YSDKApi.init();

        doInit();

        //设置登录引导 UI
        ysdkLoginConfig = new YsdkLoginConfig.Builder()
                .configCouponViewShownInActivityClassName(mAct.getClass().getName())
                .configYsdkAutoLogin(true)
                .configSkipYsdkAntiAddiction(false)
                .configYsdkAntiAddictionDialog(true)
                .configLoginPlatform(ePlatform.QQ, ePlatform.WX, ePlatform.Phone)
                .configShowCloseButton(true)
                .configShowLoginFailToast(true)
                .configLoginUiOrientation(YsdkLoginConfig.YsdkLoginUiOrientation.SENSOR_LANDSCAPE)
                .create();
    }

    private void doInit() {
        paymentSdkId = SdkConfig.getInstance().getSdkIdByName("com.mellerel.foryyby.YybYMellerelImpl");
        isOpenVPlus = "true".equals(sdkConfig.get(IS_OPEN_VPLUS));
        // Initialization is reported as successful (code 1) without checking anything, and the
        // version check follows at once.
        callBack.callPlatformInitResult("", 1);
        checkVersion();
    }

    @Override
    public void checkVersion() {
        // No real check is made; the result is always 1 with code 102.
        callBack.callCheckVersionResult("checkVersion", 1, 102);
    }

    /**
     * Acts only on notices of type 1 or 2 and maps the rule family to a status JSON for the
     * framework. For example, "xg_work_noplay" gives is_fcm 1, is_warning 1, fcm_status 3 and a
     * YSDK logout. The tip families give is_fcm 0 and no logout. An unknown family still reports,
     * with an empty JSON object.
     */
    private void executeInstruction(AntiAddictRet antiAddictRet) {
        //防止重复执行
        if (mAntiAddictExecuteState) {
            BCoreLog.d("fcm===mAntiAddictExecuteState:" + mAntiAddictExecuteState);
            // A second notice that arrives while one is being handled is dropped here.
            return;
        }

        //以下为防沉迷限制处理
        if (antiAddictRet.type == 2 || antiAddictRet.type == 1) {
            mAntiAddictExecuteState = true;

            try {
                JSONObject jsonObject = new JSONObject();
                BCoreLog.d("fcm===onLoginLimitNotify:ruleFamily==" + antiAddictRet.ruleFamily);
                switch (antiAddictRet.ruleFamily) {

                    case "xg_guset":
                        jsonObject.put("is_fcm", 1);
                        jsonObject.put("is_warning", 1);   //1:告警 0:不告警
                        jsonObject.put("fcm_status", 4);   //体验用户退出
                        YSDKApi.logout();
                        break;
                    case "xg_holiday_tip":
                    case "xg_work_tip":

                        //休闲时间弹窗提示（上班时间/放假时间）
                        jsonObject.put("is_fcm", 0);
                        jsonObject.put("is_warning", 1);   //1:告警 0:不告警
                        jsonObject.put("fcm_status", 0);

                        break;

                    case "xg_holiday_noplay":
                        //放假时间强制下线
                        jsonObject.put("is_fcm", 1);
                        jsonObject.put("is_warning", 1);   //1:告警 0:不告警
                        jsonObject.put("fcm_status", 2);

                        YSDKApi.logout();
                        break;
                    case "xg_work_noplay":

                        //上班时间强制下线
                        jsonObject.put("is_fcm", 1);
                        jsonObject.put("is_warning", 1);   //1:告警 0:不告警
                        jsonObject.put("fcm_status", 3);
                        YSDKApi.logout();

                        break;
                    case "xg_alltime_noplaytime":

                        jsonObject.put("is_fcm", 1);
                        jsonObject.put("is_warning", 1);   //1:告警 0:不告警
                        jsonObject.put("fcm_status", 1);
                        YSDKApi.logout();

                        break;

                    default:
                        BCoreLog.d("AntiAddictRet:default");
                        break;
                }
                // The statistics are reported for every type 1 or 2 notice, including the default
                // case.
                PlatformCallback.getInstance().extraResult("fcmStatistics", 1, "玩家已进入防沉迷状态", jsonObject);

                // The flag is cleared after reporting so later notices are handled. If anything
                // above throws, the catch skips this, and the flag stays true until logout resets
                // it.
                mAntiAddictExecuteState = false;
                // Tells YSDK that the instruction was carried out, with the current time in
                // milliseconds.
                YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void loginNotify(UserLoginRet ret) {
        BCoreLog.d("loginNotify1=====" + ret.toString());

        // A non-zero ret reports the SDK flag as the result code and then calls logout, so the
        // framework also receives a logout result.
        if (ret.ret != 0) {

            BCoreLog.d("UserLogin error!!!");
            callBack.callLoginResult("login error|ret=" + ret.flag + "|msg=" + ret.msg, ret.flag);
            logout(null);
            return;
        }

        // Platform 1 is QQ, 2 is WeChat and 9 is phone. All three copy the same credential fields;
        // only loginFor differs.
        if (ret.platform == 1) {
            loginFor = FORQQ;
            openId = ret.open_id;
            pf = ret.pf;
            pfKey = ret.pf_key;
            accessToken = ret.getAccessToken();
            BCoreLog.d("手Q设置paytoken成功");//openid,pf,pfkey,acess_token,pay_token
            payToken = ret.getPayToken();
        } else if (ret.platform == 2) {
            loginFor = FORWX;
            openId = ret.open_id;
            pf = ret.pf;
            pfKey = ret.pf_key;
            accessToken = ret.getAccessToken();
            payToken = ret.getPayToken();
        } else if (ret.platform == 9) {
            BCoreLog.d("手机设置paytoken成功");//openid,pf,pfkey,acess_token,pay_token
            loginFor = FORPHONE;
            openId = ret.open_id;
            pf = ret.pf;
            pfKey = ret.pf_key;
            accessToken = ret.getAccessToken();
            payToken = ret.getPayToken();
        }

        BCoreLog.d("openId = " + openId + " , pf = " + pf);

        // Sandbox is 1 only when debugenable is exactly "true". The value is also sent in the
        // later payment queries.
        isSandbox = "true".equals(sdkConfig.get("debugenable")) ? 1 : 0;

        JSONObject param = PluginBase.loginParamMobile(accessToken, loginFor, isSandbox, openId);

        // Server-side verification uses the openId and token parameters just built. The
        // anti-addiction timer starts right after the request is sent, without waiting for its
        // answer.
        PluginTools.loginVerify(openId, param);

        BCoreLog.d("fcm===setAntiAddictGameStart");
        YSDKApi.setAntiAddictGameStart();
    }

    @Override
    public void loginMode2(GameData gameData) {
        // gameData is ignored; login goes straight to the YSDK login UI.
        doLogin();
    }

    private void doLogin() {
        YSDKApi.loginWithUi(ysdkLoginConfig, mAct, new IYsdkLoginCallback() {
            @Override
            public void onYsdkLoginSuccess(@NonNull UserLoginRet ret, @NonNull IYsdkLoginController controller) {
                BCoreLog.d("onYsdkLoginSuccess " + ret);
                //需要控制器进行手动调用，控制ysdk游戏登录界面的关闭动作。
                controller.onGameLoginSuccess();
                // The controller call on the line above closes the YSDK login UI first; the
                // credentials are then stored and verified.
                loginNotify(ret);
            }

            @Override
            public boolean onYsdkLoginFail(@NonNull UserLoginRet ret) {
                BCoreLog.d("onYsdkLoginFail " + ret);
                // Every failure reports -10104 with the SDK flag and message in the text.
                callBack.callLoginResult("onYsdkLoginFail |ret=" + ret.flag + "|msg=" + ret.msg, -10104);
                return false;
            }

            @Override
            public void onYsdkLoginKickOut(@NonNull UserLoginRet ret) {
                BCoreLog.d("onYsdkLoginKickOut " + ret);
                // A kick-out reports the same logout result as logout(), but it does not call
                // YSDKApi.logout or reset the anti-addiction guard.
                callBack.callLogoutResult("logout", 1, 109);
            }

            @Override
            public void onYsdkLoginUiClose(@NonNull UserLoginRet ret) {
                BCoreLog.d("onLoginUiClose " + ret);
                // Closing the login UI is reported as a cancel with -10105.
                callBack.callLoginResult("login cancle ", -10105);
            }

            @Override
            public void onAntiAddictionLoginLimit(@NonNull AntiAddictRet ret) {
                // Login limits are only logged; only time limits reach executeInstruction.
                BCoreLog.d("onAntiAddictionLoginLimit " + ret.toString());
            }

            @Override
            public void onAntiAddictionTimeLimit(@NonNull AntiAddictRet ret) {
                BCoreLog.d("onAntiAddictionTimeLimit " + ret.toString());
                executeInstruction(ret);
            }
        });
    }

    @Override
    public void logout(GameData gameData) {
        YSDKApi.logout();
        // Clears the guard so the next session's anti-addiction notices are handled.
        mAntiAddictExecuteState = false;
        callBack.callLogoutResult("logout", 1, 109);
    }


    @Override
    public void pay(int amount, String productId, String productName, String roleId, String pointRate,
                    String serverId, String serverName, String extInfo, int touristOpt, GameData gameData) {
        mAmount = amount;
        mGameData = gameData;
        mPointRate = pointRate;

        // The progress bar stays visible until the order id arrives; inQuiry's response handler
        // also hides it.
        ProgressBarUtil.showProgressBar(MelleRelManager.getInstance().getActivity());

        // The order id is requested for this plugin's class name, and the flow continues in
        // inQuiry with the new id.
        PluginTools.getOrderId("com.mellerel.foryyby.YybYMellerelImpl", amount, touristOpt, productId, productName, extInfo, gameData, new BaseTools.IOrderIdSuccessCallBack() {
            @Override
            public void onSuccess(String entityId, String orderId) {
                mOrderId = orderId;
                inQuiry(orderId, gameData, pointRate);

                ProgressBarUtil.hideProgressBar(MelleRelManager.getInstance().getActivity());
            }
        });
    }

    /**
     * 预充值查询，展示剩余游戏币后由玩家选择取消或继续购买。
     */
    private void inQuiry(String orderId, GameData gameData, String pointRate) {
        // The zone is the "opSid" value of gameData, or the YSDK server id derived from the server
        // id when that is missing. payOther reuses this query string.
        String param = PluginBase.payQuiryParam(orderId, gameData.getData("opSid", PluginBase.getyybServerId(gameData.getServerId())),
                paymentSdkId, mAmount + "", openId, loginFor, isSandbox);
        String platformParam = PluginBase.quiryPlatformParams(param, accessToken, payToken, pf, pfKey);

        // The query is wrapped with the platform's osdk_conf_id before it is posted.
        Map<String, String> extnMap = PluginBase.assemblePayPlatformData(PlatformConfig.getInstance().getData("osdk_conf_id", ""), platformParam);

        IHttpRequestJsonCallBack responseListener = new IHttpRequestJsonCallBack() {
            @Override
            public void callBack(final JSONObject result) {
                BCoreLog.d("JSONObject @@@result=" + result.toString());
                String msg = "用户状态异常，请重新登录!";
                String amt;
                try {
                    int status = result.getInt("status");
                    msg = result.getString("msg");

                    JSONObject jsonObject = result.getJSONObject("data");
                    amt = jsonObject.getString("amount");

                    String buttonText = "充值";
                    // Status 1 only changes the button label from recharge to buy; both labels
                    // lead to the same payOther call with ispayover false.
                    if (status == 1) {
                        buttonText = "购买";
                    }

                    //2、展示游戏币
                    AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
                    builder.setInverseBackgroundForced(true);
                    builder.setTitle("充值提示");
                    builder.setMessage("剩余游戏币：" + amt);
                    // The positive slot holds the cancel button, which reports -10206.
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.callPayResult("取消购买", -10206);
                        }
                    });
                    builder.setNeutralButton(buttonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            payOther(param, gameData, orderId, pointRate, false);
                        }
                    });
                    // The dialog cannot be dismissed by the back key or an outside tap, so the
                    // player must choose one of the two buttons.
                    builder.setCancelable(false);
                    builder.show();

                    ProgressBarUtil.hideProgressBar(MelleRelManager.getInstance().getActivity());
                } catch (Exception e) {
                    ProgressBarUtil.hideProgressBar(MelleRelManager.getInstance().getActivity());
                    callBack.callPayResult("查询失败：" + msg, -10202);
                    Toast.makeText(mAct, msg, Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }

        };
        // Posts to a single configured URL when one is set, otherwise to the URL list.
        String url = MelleRelUrlManager.getInstance().getOtherUrl();
        if (!TextUtils.isEmpty(url)) {
            MelleRelHttpApi api = new MelleRelHttpApi();
            api.send(MelleRelHttpApi.MelleRelHttpMethod.POST, url, extnMap, responseListener);
        } else {
            String[] urls = MelleRelUrlManager.getInstance().getOtherUrls();
            MelleRelHttpApi api = new MelleRelHttpApi();
            api.send(MelleRelHttpApi.MelleRelHttpMethod.POST, urls, extnMap, responseListener);
        }


    }

    /**
     * Asks the server to spend game currency for the order. ispayover is false on the first try
     * and true after a recharge, which stops a second recharge.
     */
    private void payOther(final String orderParam, final GameData gameData, final String orderId, final String pointRate, final boolean ispayover) {
        String param = PluginBase.yybPayPlatformParam(orderParam, accessToken, payToken, pf, pfKey);
        Map<String, String> extnMap = PluginBase.assemblePayPlatformData(PlatformConfig.getInstance().getData("osdk_conf_id", ""), param);
        PluginTools.getOtherInfo(extnMap, new BaseTools.IOtherJsonCallBack() {
            @Override
            public void onCallBack(final int status, final String result) {
                BCoreLog.d("result=" + result);
                BCoreLog.d("status============" + status);
                //status为1表示购买成功
                if (status == 1) {
                    callBack.callPayResult("购买成功！", 1);
                    Toast.makeText(mAct, "购买成功！", Toast.LENGTH_LONG).show();
                } else {
                    BCoreLog.d("ispayover============" + ispayover);
                    // After a recharge, a failed spend is reported as -10201 (the currency has not
                    // arrived) instead of starting another recharge.
                    if (ispayover) {
                        callBack.callPayResult("游戏币到账延时,消费失败!购买未完成!请您稍后再次点击商品查看余额!", -10201);
                        Toast.makeText(mAct, "游戏币到账延时,消费失败!购买未完成!请您稍后再次点击商品查看余额!", Toast.LENGTH_LONG).show();

                        return;
                    }

                    //1、游戏币充值
                    String zoneId = gameData.getData("opSid", PluginBase.getyybServerId(gameData.getServerId()));
                    BCoreLog.d("Bitmap 充值游戏币openId =" + openId);
                    // The yuanbao.png asset is compressed to PNG bytes at quality 100 and passed
                    // to the recharge screen as its icon.
                    Bitmap bmp = PluginBase.getImageFromAssetsFile(mAct, "yuanbao.png");

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

                    try {
                        BCoreLog.d("recharge============");
                        // The recharge amount is the pay amount times the point rate: amount 6
                        // with pointRate "10" gives "60". A non-numeric rate throws and is
                        // reported as -10202.
                        int multiplier = Integer.parseInt(pointRate);
                        String save = mAmount * multiplier + "";
                        YSDKApi.recharge(zoneId, save, false, baos.toByteArray(), orderId, payListener);
                    } catch (Exception e) {
                        Toast.makeText(mAct, "充值出错！RemoteException远程错误！", Toast.LENGTH_LONG).show();
                        callBack.callPayResult(StringUtil.getStackMsg(e), -10202);
                        BCoreLog.e("Exception = " + StringUtil.getStackMsg(e));
                    }
                }

            }
        });

    }

    /**
     * Handles the YSDK recharge result. ret 0 means the call completed, and payState gives the
     * outcome; any other ret is handled by flag.
     */
    PayListener payListener = new PayListener() {

        @Override
        public void OnPayNotify(PayRet ret) {
            BCoreLog.d("OnPayNotify ====== " + ret.ret);
            if (ret.ret == 0) {
                switch (ret.payState) {
                    case -1:
                        // 用户支付结果未知，建议查询余额
                        callBack.callPayResult("用户支付结果未知，建议查询余额|" + ret.toString(), -10207);
                        break;

                    case 0:
                        BCoreLog.d("PAYSTATE_PAYSUCC ====== ");
                        // The order is rebuilt from the fields saved in pay, and payOther retries
                        // the spend with ispayover true.
                        String zoneId = mGameData.getData("opSid", PluginBase.getyybServerId(mGameData.getServerId()));
                        String orderParam = PluginBase.payQuiryParam(mOrderId, zoneId, paymentSdkId, mAmount + "", openId, loginFor, isSandbox);
                        payOther(orderParam, mGameData, mOrderId, mPointRate, true);
                        break;

                    case 1:
                        /** 用户取消支付 */
                        callBack.callPayResult("用户取消支付|" + ret.toString(), -10206);
                        break;

                    case 2:
                        callBack.callPayResult("支付异常|" + ret.toString(), -10204);
                        break;

                    default:
                        callBack.callPayResult("default|" + ret.toString(), -10202);
                        break;
                }
            } else {
                switch (ret.flag) {
                    // An expired login (flag 3100) shows a toast and logs out; no pay result is
                    // sent for this case.
                    case 3100:
                        Toast.makeText(mAct, "登陆态过期，请重新登陆：" + ret.toString(), Toast.LENGTH_LONG).show();
                        logout(null);
                        break;

                    case 4001:
                        callBack.callPayResult("用户取消支付|" + ret.toString(), -10206);
                        break;

                    case 4002:
                        callBack.callPayResult("支付失败，参数错误|" + ret.toString(), -10204);
                        break;

                    default:
                        callBack.callPayResult("支付异常|" + ret.toString(), -10202);
                        break;
                }
            }
        }

    };

    @Override
    public boolean hasForum() {
        // Only the exact value "0" hides the forum, so a missing fid still returns true.
        String fid = sdkConfig.get("fid");
        if ("0".equals(fid)) {
            return false;
        }
        BCoreLog.d("hasForum");
        return true;
    }

    @Override
    public void openForum(GameData data) {
        BCoreLog.d("openForum === ");
        // The forum opens through the YSDK immersive icon "bbs" feature.
        ImmersiveIconApi.getInstance().performFeature("bbs");
    }


    @Override
    public void exit(GameData gameData) {
        // Exit is reported at once with code 105, without any dialog.
        callBack.callExitGameResult("exit", 105);
    }

    @Override
    public boolean hasPlatformCenter() {

        // False until doInit has read isopenvplus.
        return isOpenVPlus;
    }

    @Override
    public void enterPlatformCenter(GameData gameData) {
        BCoreLog.d("调用了enterPlatformCenter");
        if (isOpenVPlus) {
            BCoreLog.d("isOpenVPlus判断为真，应用宝打开v+");
            // V+ opens through the same immersive icon API, using the "vplayer" feature.
            ImmersiveIconApi.getInstance().performFeature("vplayer");
        } else {
            BCoreLog.d("isOpenVPlus判断为假，不打开v+");
        }
    }

    @Override
    public void onResumeGame(GameData data) {
        BCoreLog.d("onResumeGame === ");
        // When debugenable is "true", the debug icon is shown on every resume.
        if (isDebug)
            YSDKApi.showDebugIcon(mAct);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData) {
        super.onActivityResult(requestCode, resultCode, data, gameData);
        // Activity results are passed on to YSDK, which needs them to finish its login flows.
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEnterGame(GameData data) {
        super.onEnterGame(data);
        // Entering the game and levelling up both send the same role report to YSDK.
        reportGameInfo(data);
    }

    @Override
    public void onLevelUp(GameData data) {
        super.onLevelUp(data);
        reportGameInfo(data);
    }

    /**
     * Both numbers default to 0. Since they share one try block, a bad roleCreateTime also leaves
     * roleLevel at 0, even when the level is valid.
     */
    private void reportGameInfo(GameData data) {
        long time = 0;
        long roleLevel = 0;
        try {
            time = Long.parseLong(data.getData("roleCreateTime", "0"));
            roleLevel = Long.parseLong(data.getRoleLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The zone uses the same "opSid" fallback as payments; the last two arguments are always
        // -1 and null.
        YSDKApi.reportGameRoleInfo(data.getData("opSid", PluginBase.getyybServerId(data.getServerId())), data.getServerName(), data.getRoleId(), data.getRoleName(), time, roleLevel, -1, null);
    }

    @Override
    public int getLogoutType() {
        // The framework receives the fixed logout type 114.
        return 114;
    }
}
