package com.tencent.ysdk.module.antiaddiction.model;

/**
 * Stand-in for the channel's SDK: an anti-addiction notice.
 */
public class AntiAddictRet {
    public int type;
    public String ruleFamily;

    @Override
    public String toString() {
        return "AntiAddictRet{type=" + type + ", ruleFamily=" + ruleFamily + "}";
    }
}
