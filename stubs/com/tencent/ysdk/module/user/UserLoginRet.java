package com.tencent.ysdk.module.user;

/**
 * Stand-in for the channel's SDK: the result of a login. platform is 1 for QQ, 2 for WX and 9 for Phone.
 */
public class UserLoginRet {
    public int ret;
    public int flag;
    public String msg;
    public int platform;
    public String open_id;
    public String pf;
    public String pf_key;
    public String accessToken;
    public String payToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getPayToken() {
        return payToken;
    }

    @Override
    public String toString() {
        return "UserLoginRet{ret=" + ret + ", flag=" + flag + ", msg=" + msg + ", platform=" + platform + ", open_id="
                + open_id + "}";
    }
}
