package com.youzu.su.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mellerel.framework.data.GameData;

/**
 * Stand-in for the host framework: the base class that the host loads a plug-in through. Each method does nothing
 * until a plug-in overrides it.
 */
public abstract class BasePlugin {
    public void attachBaseContext(Context base) {
    }

    public void applicationOnCreate(Context context) {
    }

    public void init(Activity activity) {
    }

    public void checkVersion() {
    }

    public void loginMode2(GameData gameData) {
    }

    public void logout(GameData gameData) {
    }

    public void pay(int amount, String productId, String productName, String roleId, String pointRate,
                    String serverId, String serverName, String extInfo, int touristOpt, GameData gameData) {
    }

    public boolean hasForum() {
        return false;
    }

    public void openForum(GameData data) {
    }

    public void exit(GameData gameData) {
    }

    public boolean hasPlatformCenter() {
        return false;
    }

    public void enterPlatformCenter(GameData gameData) {
    }

    public void onResumeGame(GameData data) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData) {
    }

    public void onEnterGame(GameData data) {
    }

    public void onLevelUp(GameData data) {
    }

    public int getLogoutType() {
        return 0;
    }
}
