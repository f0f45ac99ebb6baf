package com.mellerel.framework.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host framework: the game's values by key (serverId, serverName, roleId, roleName, roleLevel and
 * any other, such as opSid or roleCreateTime).
 */
public class GameData {
    private final Map<String, String> values = new HashMap<>();

    public GameData put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public String getData(String key, String defaultValue) {
        return values.getOrDefault(key, defaultValue);
    }

    public String getServerId() {
        return values.get("serverId");
    }

    public String getServerName() {
        return values.get("serverName");
    }

    public String getRoleId() {
        return values.get("roleId");
    }

    public String getRoleName() {
        return values.get("roleName");
    }

    public String getRoleLevel() {
        return values.get("roleLevel");
    }
}
