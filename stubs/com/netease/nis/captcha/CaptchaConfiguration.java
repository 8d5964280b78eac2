// Stand-in for NetEase Yidun's CaptchaConfiguration (com.netease.nis.captcha, an outside verification SDK not rebuilt here): only the members the app calls.
package com.netease.nis.captcha;

import android.content.Context;

/** The settings of one captcha run, made with Builder. */
public class CaptchaConfiguration {
    public enum ModeType {
        /** A visible puzzle the user solves. */
        MODE_CAPTCHA,
        /** Invisible ("no sense") verification. */
        MODE_INTELLIGENT_NO_SENSE
    }

    final Context context;
    final String captchaId;
    final String size;
    final ModeType mode;
    final CaptchaListener listener;
    final long timeout;
    final boolean debug;

    private CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.size = builder.size;
        this.mode = builder.mode;
        this.listener = builder.listener;
        this.timeout = builder.timeout;
        this.debug = builder.debug;
    }

    public static class Builder {
        private String captchaId;
        private String size = "small";
        private ModeType mode = ModeType.MODE_CAPTCHA;
        private CaptchaListener listener;
        private long timeout = 10000L;
        private boolean debug;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder size(String size) {
            this.size = size;
            return this;
        }

        public Builder mode(ModeType mode) {
            this.mode = mode;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
