package com.tencent.ysdk.framework.common;

/**
 * Stand-in for the channel's SDK: the sign-in platforms, with the number a signed-in UserLoginRet carries.
 */
public enum ePlatform {
    QQ(1), WX(2), Phone(9);

    public final int value;

    ePlatform(int value) {
        this.value = value;
    }
}
