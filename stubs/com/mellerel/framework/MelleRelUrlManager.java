package com.mellerel.framework;

import com.mellerel.framework.data.SdkConfig;

/**
 * Stand-in for the host framework: the other URL (one, may be empty) and the URL list, from mellerel.properties.
 */
public class MelleRelUrlManager {
    private static final MelleRelUrlManager instance = new MelleRelUrlManager();

    public static MelleRelUrlManager getInstance() {
        return instance;
    }

    public String getOtherUrl() {
        return SdkConfig.getInstance().settings.getProperty("other_url", "");
    }

    public String[] getOtherUrls() {
        return SdkConfig.getInstance().settings.getProperty("other_urls", "").split(",");
    }
}
