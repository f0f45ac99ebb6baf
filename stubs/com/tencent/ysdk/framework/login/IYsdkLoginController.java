package com.tencent.ysdk.framework.login;

/**
 * Stand-in for the channel's SDK: lets the game close the login UI.
 */
public interface IYsdkLoginController {
    void onGameLoginSuccess();
}
