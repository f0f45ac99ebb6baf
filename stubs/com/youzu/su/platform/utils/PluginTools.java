package com.youzu.su.platform.utils;

import android.text.TextUtils;

import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.IHttpRequestJsonCallBack;
import com.mellerel.framework.MelleRelHttpApi;
import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.MelleRelUrlManager;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.SdkConfig;
import com.mellerel.framework.util.ProgressBarUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the host framework: the requests a plug-in makes to the game's server (server_url and other_url of
 * mellerel.properties).
 */
public class PluginTools {
    public static void getOrderId(String sdkName, int amount, int touristOpt, String productId, String productName,
                                  String extInfo, GameData gameData, BaseTools.IOrderIdSuccessCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("sdk_id", SdkConfig.getInstance().getSdkIdByName(sdkName));
        params.put("amount", String.valueOf(amount));
        params.put("tourist_opt", String.valueOf(touristOpt));
        params.put("product_id", productId);
        params.put("product_name", productName);
        params.put("ext_info", extInfo);
        params.put("server_id", gameData.getServerId());
        params.put("role_id", gameData.getRoleId());
        send("/order", params, reply -> {
            String orderId = reply.optString("order_id");
            if (TextUtils.isEmpty(orderId)) {
                ProgressBarUtil.hideProgressBar(MelleRelManager.getInstance().getActivity());
                CallBackListenerManager.getInstance().callPayResult("no order id: " + reply, -10203);
            } else {
                callBack.onSuccess(reply.optString("entity_id"), orderId);
            }
        });
    }

    public static void loginVerify(String openId, JSONObject param) {
        Map<String, String> params = new HashMap<>();
        for (Iterator<String> keys = param.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, param.optString(key));
        }
        send("/login", params, reply -> {
            if (reply.optInt("status") == 1) {
                CallBackListenerManager.getInstance().callLoginResult(reply.toString(), 1);
            } else {
                CallBackListenerManager.getInstance().callLoginResult(reply.optString("msg", "no reply"), -10103);
            }
        });
    }

    public static void getOtherInfo(Map<String, String> params, BaseTools.IOtherJsonCallBack callBack) {
        new MelleRelHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.POST, MelleRelUrlManager.getInstance().getOtherUrl(),
                params, reply -> callBack.onCallBack(reply.optInt("status"), reply.toString()));
    }

    private static void send(String path, Map<String, String> params, IHttpRequestJsonCallBack callBack) {
        String url = SdkConfig.getInstance().settings.getProperty("server_url") + path;
        new MelleRelHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.POST, url, params, callBack);
    }
}
