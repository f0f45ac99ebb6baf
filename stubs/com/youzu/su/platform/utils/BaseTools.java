package com.youzu.su.platform.utils;

/**
 * Stand-in for the host framework: the callbacks of PluginTools.
 */
public class BaseTools {
    public interface IOrderIdSuccessCallBack {
        void onSuccess(String entityId, String orderId);
    }

    public interface IOtherJsonCallBack {
        void onCallBack(int status, String result);
    }
}
