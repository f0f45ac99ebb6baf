package com.mellerel.framework.data;

/**
 * Stand-in for the host framework: the platform's own settings in mellerel.properties.
 */
public class PlatformConfig {
    private static final PlatformConfig instance = new PlatformConfig();

    public static PlatformConfig getInstance() {
        return instance;
    }

    public String getData(String key, String defaultValue) {
        return SdkConfig.getInstance().settings.getProperty(key, defaultValue);
    }
}
