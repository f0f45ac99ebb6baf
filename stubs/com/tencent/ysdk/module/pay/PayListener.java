package com.tencent.ysdk.module.pay;

/**
 * Stand-in for the channel's SDK: receives the pay notice of a recharge.
 */
public interface PayListener {
    void OnPayNotify(PayRet ret);
}
