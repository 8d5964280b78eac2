/*
 * Shows a Yidun captcha. startCaptcha builds a configuration from the mode, the captcha id and the
 * listener, hands it to the library's shared Captcha and starts validation at once. The outcome
 * reaches only the listener.
 */
package com.brivalio.v.auth.yidun

import android.content.Context
import com.garrilix.common.app.AppConstants
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

/** Runs a Yidun captcha of a mode ("MODE_CAPTCHA" or the invisible one) and id. */
class CaptchaManager private constructor() {
    interface Listener : CaptchaListener

    fun startCaptcha(context: Context, mode: String, captchaId: String, listener: Listener) {
        // Any mode other than exactly "MODE_CAPTCHA", case included, gives the invisible mode.
        // Debug follows the app's debug flag.
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(if (mode == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .listener(listener)
            .size("small")
            .timeout(10000)
            .debug(AppConstants.instance.isDebug())
            .build(context)
        Captcha.getInstance().init(configuration).validate()
    }

    companion object {
        private val instance = CaptchaManager()

        @JvmStatic
        fun getInstance(): CaptchaManager = instance
    }
}
