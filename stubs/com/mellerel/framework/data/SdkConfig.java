/*
 * Lazily loads mellerel.properties from the classpath just once; getMapByName returns one
 * plug-in's keys without the "name." prefix.
 */
package com.mellerel.framework.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the host framework: loads the settings file mellerel.properties, where each plug-in's keys stand under
 * its class name.
 */
public class SdkConfig {
    private static SdkConfig instance;
    public final Properties settings = new Properties();

    private SdkConfig() {
        try (InputStream in = SdkConfig.class.getResourceAsStream("/mellerel.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    public Map<String, String> getMapByName(String name) {
        Map<String, String> map = new HashMap<>();
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith(name + ".")) {
                map.put(key.substring(name.length() + 1), settings.getProperty(key));
            }
        }
        return map;
    }

    public String getSdkIdByName(String name) {
        return settings.getProperty(name + ".sdkid");
    }
}
