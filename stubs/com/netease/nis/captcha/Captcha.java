// Stand-in for NetEase Yidun's Captcha (com.netease.nis.captcha, an outside verification SDK not rebuilt here): only the members the app calls.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The captcha entry point. The real SDK shows NetEase's verification page and asks NetEase's servers;
 * that outside service is not rebuilt here. validate() therefore passes at once: on the main thread it
 * reports onReady(), then onValidate("true", "captcha:" + captchaId, "") and then
 * onClose(VERIFY_SUCCESS_CLOSE). The token is made from the input only, and the backend stand-in checks
 * it when the app sends it for verification.
 */
public class Captcha {
    public enum CloseType {
        /** The user closed the captcha. */
        USER_CLOSE,
        /** It closed itself after a passed verification. */
        VERIFY_SUCCESS_CLOSE,
        /** The loading tip was closed. */
        TIP_CLOSE
    }

    private static final String TAG = "Captcha";
    private static Captcha instance;

    private CaptchaConfiguration configuration;

    private Captcha() {
    }

    public static synchronized Captcha getInstance() {
        if (instance == null) instance = new Captcha();
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null) throw new IllegalStateException("Captcha.init(configuration) must come before validate()");
        if (config.debug) {
            Log.d(TAG, "validate captchaId=" + config.captchaId + " mode=" + config.mode + " size=" + config.size
                    + " timeout=" + config.timeout);
        }
        final CaptchaListener listener = config.listener;
        if (listener == null) return;
        Looper looper = config.context != null ? config.context.getMainLooper() : Looper.getMainLooper();
        new Handler(looper).post(() -> {
            listener.onReady();
            listener.onValidate("true", "captcha:" + config.captchaId, "");
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }
}
