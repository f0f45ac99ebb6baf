package com.tencent.ysdk.framework.login;

import com.tencent.ysdk.framework.common.ePlatform;

/**
 * Stand-in for the channel's SDK: the login UI's config. The stand-in has no login UI, so it keeps only the platforms.
 */
public class YsdkLoginConfig {
    public enum YsdkLoginUiOrientation {
        SENSOR_LANDSCAPE
    }

    public final ePlatform[] platforms;

    private YsdkLoginConfig(ePlatform[] platforms) {
        this.platforms = platforms;
    }

    public static class Builder {
        private ePlatform[] platforms = {ePlatform.QQ};

        public Builder configCouponViewShownInActivityClassName(String className) {
            return this;
        }

        public Builder configYsdkAutoLogin(boolean autoLogin) {
            return this;
        }

        public Builder configSkipYsdkAntiAddiction(boolean skip) {
            return this;
        }

        public Builder configYsdkAntiAddictionDialog(boolean show) {
            return this;
        }

        public Builder configLoginPlatform(ePlatform... platforms) {
            this.platforms = platforms;
            return this;
        }

        public Builder configShowCloseButton(boolean show) {
            return this;
        }

        public Builder configShowLoginFailToast(boolean show) {
            return this;
        }

        public Builder configLoginUiOrientation(YsdkLoginUiOrientation orientation) {
            return this;
        }

        public YsdkLoginConfig create() {
            return new YsdkLoginConfig(platforms);
        }
    }
}
