/*
 * Checks a user's phone number through the one-tap token flow and falls back to SMS verification.
 * prefetchAndVerify first prefetches a token, then fetches the mobile number, then sends both to
 * PhoneAuthRequest, and reports through VerifyListener. A token error, a mobile-number error or
 * the pre-login click each switch to the SMS fragment in runPhoneAuth. captchaVerify is a separate
 * path: it starts a captcha, checks a non-empty validate string with YiDunVerifier and reports to
 * CaptchaCallback. Callers share one instance from getInstance.
 */
package com.brivalio.v.auth.yidun

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.garrilix.common.network.PhoneAuthRequest
import com.netease.nis.captcha.Captcha
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment
import unnamed.PhoneAuthCallback
import unnamed.VerifyResultCallback
import unnamed.YiDunVerifier

class JlAuth {
    private val TAG: String = this.javaClass.simpleName

    /**
     * This is the fallback path. Only a submitted phone number reaches listener.onSuccess, and
     * nothing here ever calls listener.onFailure.
     */
    private fun runPhoneAuth(activity: Activity, listener: VerifyListener) {
        YiDunAuthUtil.getInstance()
            .openSmsVerification(activity, object : SMSVerificationFragment.PhoneSubmitListener {
                override fun onSuccess(phoneNum: String) {
                    super.onSuccess(phoneNum)
                    listener.onSuccess()
                }
            })
    }

    /**
     * prefetchAndVerify passes the fetched mobile number as token. The error object is reduced to
     * its code and message before failure is called.
     */
    private fun reqYiDunPhoneAuth(
        YDToken: String?,
        token: String?,
        success: () -> Unit,
        failure: (Int, String) -> Unit
    ) {
        PhoneAuthRequest()
            .request(YDToken, token, PhoneAuthCallback(onSuccess = { _ ->
                Log.e("devuser", "验证成功---")
                success()
            }, onFailure = { error -> failure(error.code, error.message) }));
    }

    private fun requestYiDunVerify(
        token: String,
        captchaId: String,
        success: () -> Unit,
        fail: (Int, String) -> Unit
    ) {

        // Success needs result to be exactly true. A null verifyResult or a false result both give
        // fail(-1, ...).
        YiDunVerifier().verify(token, captchaId, VerifyResultCallback({ verifyResult ->
            if (verifyResult?.result == true) {
                success()
            } else {
                fail(-1, "验证失败")
            }
        }));
    }

    fun captchaVerify(
        context: Context, verifyMode: String, captchaId: String,
        callback: CaptchaCallback?
    ) {
        CaptchaManager.getInstance()
            .startCaptcha(context, verifyMode, captchaId, object : CaptchaManager.Listener {
                override fun onReady() {
                }

                override fun onValidate(result: String?, validate: String?, msg: String?) {
                    // A null validate counts as length 0. So when validate is null or "", the
                    // captcha message goes to onResult, and the !! below only ever sees a
                    // non-empty string.
                    if (validate?.length ?: 0 > 0) {
                        this@JlAuth.requestYiDunVerify(
                            validate!!,
                            captchaId,
                            success = {
                                callback?.onSuccess()
                            },
                            fail = { code, msg -> callback?.onFailure() })
                    } else {
                        callback?.onResult(msg)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // Captcha errors give the same onFailure as a failed server check, and the
                    // code is discarded.
                    callback?.onFailure()
                }

                override fun onClose(closeType: Captcha.CloseType?) {
                }
            })
    }

    // 执行验证服务
    fun prefetchAndVerify(activity: Activity, listener: VerifyListener) {
        // The same util instance is used by every nested callback, so dismissAuthPage acts on the
        // page that prefetchToken opened.
        val yidun = YiDunAuthUtil.getInstance()
        yidun.prefetchToken(activity, object : TokenListener {
            override fun onGetTokenSuccess(YDToken: String?, accessCode: String?) {
                Log.d(
                    TAG,
                    "onGetTokenSuccess() called"
                )
                // The mobile number is requested only after the token callback succeeds, and this
                // nesting fixes that order.
                yidun.getMobileNumber(object : MobileNumberCallback {
                    override fun onGetMobileNumberSuccess(YDToken: String?, mobileNumber: String?) {
                        Log.d(
                            TAG,
                            "onGetMobileNumberSuccess() called"
                        )
                        super.onGetMobileNumberSuccess(YDToken, mobileNumber)
                        // Both outcomes close the auth page. On success the listener is told
                        // before the page is dismissed, and on failure after.
                        reqYiDunPhoneAuth(YDToken, mobileNumber, success = {
                            listener.onSuccess()
                            yidun.dismissAuthPage()
                            Log.d(TAG, "reqYiDunPhoneAuth()-onVerifySuccess- called")
                        }, failure = { _, _ ->
                            listener.onFailure()
                            // 接口验证失败
                            Log.e(TAG, "reqYiDunPhoneAuth()-onVerifyError- called")
                            yidun.dismissAuthPage()
                        })
                    }

                    override fun onGetMobileNumberError(YDToken: String?, msg: String?) {
                        Log.d(TAG, "onGetMobileNumberError() called with: msg = $msg")
                        super.onGetMobileNumberError(YDToken, msg)
                        // The auth page is closed before the SMS fragment opens, so the two are
                        // not shown at once.
                        yidun.dismissAuthPage()
                        runPhoneAuth(activity, listener)
                    }
                })
            }

            override fun onGetTokenError(YDToken: String?, msg: String?) {
                Log.d(TAG, "onGetTokenError() called with: msg = $msg")
                // Unlike the other fallbacks, this one opens SMS verification without calling
                // dismissAuthPage first.
                runPhoneAuth(activity, listener)
            }
        }, object : PreLoginClickListener {
            override fun onClick(context: Context?, view: View?) {
                Log.d(TAG, "onClick() called with: context = $context, view = $view")
                // This click leaves the one-tap flow: the auth page closes and SMS verification
                // takes over.
                yidun.dismissAuthPage()
                runPhoneAuth(activity, listener)
            }
        })
    }

    companion object {
        private var sInstance: JlAuth? = null

        fun getInstance(): JlAuth {
            // The lock is the companion object, so two threads calling at the same time cannot
            // both create an instance.
            return synchronized(this) {
                ensureInstance()
            }
        }

        private fun ensureInstance(): JlAuth {
            if (sInstance == null) {
                sInstance = JlAuth()
            }
            // The !! cannot fail, because the assignment above runs under the same lock.
            return sInstance!!
        }
    }
}
