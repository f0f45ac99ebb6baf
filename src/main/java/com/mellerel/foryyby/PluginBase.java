/*
 * Builds the parameters that the plug-in sends to the game server and loads images from assets.
 * Login checks get a JSON object from loginParamMobile. For balance queries and purchases,
 * payQuiryParam first builds the order JSON as text. quiryPlatformParams or yybPayPlatformParam
 * then parse that text again and add an action and the platform tokens. assemblePayPlatformData
 * finally puts the result into a form map beside a conf_id. Errors are never thrown: builders keep
 * what they put so far, and platformParam gives back its input unchanged.
 */
package com.mellerel.foryyby;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.youzu.bcore.base.BCoreLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发给游戏服务器的参数，以及 assets 中的图片。
 */
public class PluginBase {

    /**
     * 登录校验参数。
     */
    public static JSONObject loginParamMobile(String accessToken, int loginFor, int isSandbox, String openId) {
        // Android's JSONObject.put removes the key when the value is null, so a null openId or
        // accessToken is left out of the JSON rather than sent as null.
        JSONObject param = new JSONObject();
        try {
            param.put("open_id", openId);
            param.put("access_token", accessToken);
            param.put("login_for", loginFor);
            // loginFor and isSandbox go in as ints, so they serialise as JSON numbers, not
            // strings.
            param.put("is_sandbox", isSandbox);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 订单参数，余额查询和购买都用它。
     */
    public static String payQuiryParam(String orderId, String zoneId, String sdkId, String amount, String openId,
                                       int loginFor, int isSandbox) {
        // Every value here except loginFor and isSandbox is a String, so amount "6" is written as
        // "amount":"6".
        JSONObject param = new JSONObject();
        try {
            param.put("order_id", orderId);
            param.put("zone_id", zoneId);
            param.put("sdk_id", sdkId);
            param.put("amount", amount);
            param.put("open_id", openId);
            param.put("login_for", loginFor);
            param.put("is_sandbox", isSandbox);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned as text so that callers can pass it to quiryPlatformParams or
        // yybPayPlatformParam, which parse it back.
        return param.toString();
    }

    /**
     * 余额查询：订单参数加平台票据。
     */
    public static String quiryPlatformParams(String param, String accessToken, String payToken, String pf, String pfKey) {
        // Differs from the purchase path only in the action value "quiry".
        return platformParam(param, "quiry", accessToken, payToken, pf, pfKey);
    }

    /**
     * 购买：订单参数加平台票据。
     */
    public static String yybPayPlatformParam(String param, String accessToken, String payToken, String pf, String pfKey) {
        // Same fields as the balance query, with action "pay".
        return platformParam(param, "pay", accessToken, payToken, pf, pfKey);
    }

    private static String platformParam(String param, String action, String accessToken, String payToken, String pf,
                                        String pfKey) {
        try {
            // param must be JSON object text, such as the output of payQuiryParam; the five keys
            // below are added to it or overwrite it.
            JSONObject json = new JSONObject(param);
            json.put("action", action);
            json.put("access_token", accessToken);
            json.put("pay_token", payToken);
            json.put("pf", pf);
            json.put("pf_key", pfKey);
            return json.toString();
        } catch (JSONException e) {
            BCoreLog.e("platformParam error: " + e);
            // On a parse failure the order text goes back as it was, without action or tokens, and
            // only a log line shows it.
            return param;
        }
    }

    /**
     * platformParam travels as a single form field holding the whole JSON text. HashMap gives no
     * fixed field order.
     */
    public static Map<String, String> assemblePayPlatformData(String confId, String platformParam) {
        Map<String, String> data = new HashMap<>();
        data.put("conf_id", confId);
        data.put("platform_params", platformParam);
        return data;
    }

    /**
     * 应用宝的大区 id：游戏不分区时为 "1"，否则就是游戏的服务器 id。
     */
    public static String getyybServerId(String serverId) {
        // For example, null or "" gives "1", and "7" stays "7".
        return TextUtils.isEmpty(serverId) ? "1" : serverId;
    }

    /**
     * 读不到时返回 null。
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        // try-with-resources closes the asset stream after decoding. BitmapFactory.decodeStream
        // also returns null for data it cannot decode, so null can come back without an
        // IOException.
        try (InputStream in = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            BCoreLog.e("getImageFromAssetsFile " + fileName + ": " + e);
            return null;
        }
    }
}
