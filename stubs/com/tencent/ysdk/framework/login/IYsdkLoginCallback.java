package com.tencent.ysdk.framework.login;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Stand-in for the channel's SDK: what a login tells the game.
 */
public interface IYsdkLoginCallback {
    void onYsdkLoginSuccess(UserLoginRet ret, IYsdkLoginController controller);

    boolean onYsdkLoginFail(UserLoginRet ret);

    void onYsdkLoginKickOut(UserLoginRet ret);

    void onYsdkLoginUiClose(UserLoginRet ret);

    void onAntiAddictionLoginLimit(AntiAddictRet ret);

    void onAntiAddictionTimeLimit(AntiAddictRet ret);
}
