package unnamed

/** The backend's check of a Yidun captcha's validate token. */
class YiDunVerifier {
    fun verify(token: String, captchaId: String, callback: VerifyResultCallback) {
        RequestManager().verifyWithdrawCaptcha(token, captchaId, callback)
    }
}
