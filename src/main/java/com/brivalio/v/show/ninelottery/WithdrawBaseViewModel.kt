package com.brivalio.v.show.ninelottery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.brivalio.v.auth.yidun.YiDunAuthUtil
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.RewardCodes
import com.garrilix.common.network.mvvm.RequestError
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.AuthHelper
import unnamed.DebugLog
import unnamed.LoginFlow
import unnamed.MessageHelper
import unnamed.AuthPermission
import unnamed.ResultCallback
import unnamed.StatusCallback
import unnamed.ToastHelper2
import unnamed.WechatCallback
import unnamed.WithdrawHandler

/**
 * Helpers built in initHelpers report back through this class, and each result is posted to one of
 * the LiveData fields below, so observers must check the value's type.
 */
open class WithdrawBaseViewModel : BaseViewModel(), StatusCallback, WechatCallback, ResultCallback<Any> {

    private val tag = "WithdrawViewModel"

    val dataLiveData = MutableLiveData<Any>()
    val statusLiveData = MutableLiveData<Any>()
    val messageLiveData = MutableLiveData<Any>()
    val listLiveData = MutableLiveData<MutableList<String>>()
    val extraLiveData = MutableLiveData<Any>()

    //Handler
    var withdrawHandler: WithdrawHandler? = null
        private set

    private var authHelper: AuthHelper? = null

    var dismissListener: DismissListener? = null
        private set
    private var captchaListener: CaptchaListener? = null
    /** The captcha id of the last verifyCaptcha call, sent with its validation token. */
    private var lastCaptchaId: String? = null
    var messageHelper: MessageHelper? = null
        private set

    override fun onCleared() {
        super.onCleared()
        // This undoes the registration made in initHelpers.
        EventBus.getDefault().unregister(this)
    }

    interface DismissListener {
        fun onDismiss()
    }

    fun setOnDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    fun initHelpers(activity: Activity) {
        // EventBus throws if a subscriber registers twice, so repeated initHelpers calls must skip
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        messageHelper = MessageHelper(activity, this)
        authHelper = AuthHelper(activity, this)
        // Each call replaces the earlier helpers, which were bound to the earlier activity.
        withdrawHandler = WithdrawHandler(activity, this)
    }

    override fun onError(msg: String?, code: Int) {
        val error = RequestError().apply {
            this.code = code
            // A null message throws here, so callers must always pass text.
            message = msg!!
        }
        messageLiveData.value = error
    }

    override fun onSuccess(data: String?) {
        dataLiveData.value = data!!
    }

    /**
     * 请求短信验证码
     */
    fun sendMessageCode(type: Int) {
        messageHelper?.sendMessage(type.toString())
    }

    override fun onStatus(message: String?) {
        statusLiveData.value = message!!
    }

    override fun onStatusOk() {
        // The Int 200 marks success and sets it apart from the String status messages posted by
        // onStatus.
        statusLiveData.value = 200
    }

    /**
     * 提现
     */
    fun withdraw(money: String, withdraw_id: String, type: String, prepay: String, pay_type : String) {
        withdrawHandler?.submitWithdraw(money, withdraw_id, type, prepay, pay_type)
    }

    /**
     * 提现结果回调
     */
    override fun onResult(result: Any?, status: Int) {
        // The callback status is copied onto a WithdrawResult before publishing, so observers can
        // read it from the object alone.
        if (result is WithdrawResult) result.status = status
        // A 211 status with no result is published as an empty YIDunAuthBean.Result. Any other
        // null result throws at the !! below.
        if (status == PHONE_VERIFIED && result == null) {
            messageLiveData.value = YIDunAuthBean.Result()
        } else {
            messageLiveData.value = result!!
        }
    }

    /**
     * 微信授权回调
     */
    override fun onWechatResult(bean: WechatBean?) {
        dataLiveData.value = bean!!
    }

    /**
     * 预拉取融合SDK
     */
    fun preloadAuth() {
        authHelper?.preload()
    }

    /**
     * 易盾验证
     */
    fun verifyCaptcha(activity: Activity, captchaId: String?, mode: String?) {
        AppConstants.captcha.isDebug = true
        lastCaptchaId = captchaId
        //易盾验证回调
        if (captchaListener == null) {
            // The listener is built on the first call only. Later calls reuse it; it sends the
            // captchaId of the latest call.
            captchaListener = object : CaptchaListener {
                override fun onValidate(result: String, validate: String, msg: String) {
                    DebugLog.log(tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) { //验证成功
                        DebugLog.log(tag, "YiDunVerify 验证成功 ")
                        withdrawHandler?.verifyCaptcha(validate, lastCaptchaId)
                    } else { //验证失败
                        DebugLog.log(tag, "YiDunVerify 验证失败 ")
                        withdrawHandler?.onVerifyFailed()
                    }
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    // Only a user close or a loading-tip close notifies dismissListener. A close
                    // after successful verification is followed by the handler's verifyCaptcha
                    // call instead.
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        dismissListener?.onDismiss()
                        DebugLog.log(tag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        //验证通过，流程自动关闭
                        DebugLog.log(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        DebugLog.log(tag, "YiDunVerify onClose loading关闭")
                        dismissListener?.onDismiss()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    DebugLog.log(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    DebugLog.log(tag, "YiDunVerify onReady")
                }
            }
        }
        // With a null or empty captchaId no captcha is shown and no callback ever fires.
        if (!TextUtils.isEmpty(captchaId)) {
            //表示是否为验证码模式,true:验证码模式，false:智能模式
            val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == mode
            DebugLog.log(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val configuration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(AppConstants.captcha.isDebug) //调试模式
                    .build(activity)
            Captcha.getInstance().init(configuration).validate()
        }
    }

    /******************** 易盾 */

    @AuthPermission(permissions = [Manifest.permission.READ_PHONE_STATE])
    fun requestPermission(activity: Activity) {
        // Publishes both values only when both are non-empty, otherwise an empty list
        YiDunAuthUtil.getInstance().setStateRefreshListener { token, accessToken ->
            val list = mutableListOf<String>()
            if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                list.add(token)
                list.add(accessToken)
                listLiveData.value = list
            } else {
                listLiveData.value = list
            }
        }
    }

    /**
     * 处理易盾
     */
    fun initYiDunAuth(activity: Activity, preFetchListener: YiDunAuthUtil.PreFetchListener) {
        // startMessageAuth is passed as the fallback, so subclass overrides also apply there.
        YiDunAuthUtil.getInstance().initAuth(activity, { startMessageAuth(activity) }, preFetchListener)
    }

    open fun startMessageAuth(activity: Activity) {
        // The SMS page; its pass comes back as onStatusOk.
        messageHelper?.sendMessage("0")
    }

    fun authorizeToken(token: String, accessToken: String) {
        withdrawHandler?.authorize(token, accessToken)
    }

    /******************** The withdraw dialogs' flows (BaseWithdrawDialogFragment) */

    /** An account must be bound first (PayBindDialog; the account the withdraw goes to: 1 WeChat, 2 Alipay). */
    val payBindLiveData = MutableLiveData<Int>()

    /** A withdraw to confirm; a big one is explained first. */
    val withdrawCheckLiveData = MutableLiveData<WithdrawInfoBean>()

    /** The phone must be verified: READ_PHONE_STATE is asked for, then onAuthGranted. */
    val authLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /** The withdraw waits for a reward ad (code 999, whose DialogEvent submits it again). */
    val showAdLiveData = MutableLiveData<Boolean>()

    /** A payout, for its popup: MakePaymentDialog when successDialogType is 0, else WithdrawSuccessNewDialog. */
    val withdrawResultLiveData = MutableLiveData<WithdrawResult>()
    var withdrawInfo: WithdrawInfoBean? = null
    var successDialogType = 0

    /** How the withdraw was last submitted: 0 directly, 1 after the phone verification. */
    var withdrawType = 0

    fun onConfirmWithdraw() = submitWithdraw(withdrawInfo)

    fun submitWithdraw(info: WithdrawInfoBean?) = submit(info, 0)

    fun submitWithdrawAfterVerify(info: WithdrawInfoBean?) = submit(info, 1)

    private fun submit(info: WithdrawInfoBean?, type: Int) {
        withdrawType = type
        if (info != null) withdraw(info.money, info.id, info.type, (type + 1).toString(), "")
    }

    /** The one-tap verification of the device's number (the SMS page without one); a pass answers PHONE_VERIFIED. */
    fun onAuthGranted() {
        val activity = withdrawHandler?.activity ?: return
        initYiDunAuth(activity, object : YiDunAuthUtil.PreFetchListener {
            override fun onPreFetch(token: String, accessToken: String) = authorizeToken(token, accessToken)
        })
    }

    /** Binds Alipay (PayBindDialog's 2); onStatusOk once bound. */
    open fun onBindAlipay() = appViewModel().bindAlipay { onStatusOk() }

    /** Binds WeChat by its login (PayBindDialog's other account); onStatusOk once bound. */
    fun onBindWechat() {
        val activity = withdrawHandler?.activity ?: return
        LoginFlow.login(activity, RewardCodes.WECHAT_LOGIN, { onStatusOk() }, { ToastHelper2.showToast("微信登录失败") })
    }

    companion object {
        /** WithdrawHandler's status for a passed phone verification. */
        const val PHONE_VERIFIED = 211

        /** The backend's refusals that get WithdrawTipDialog: the balance (type 0) and the day's count (1). */
        const val CODE_LOW_BALANCE = 4003
        const val CODE_NO_COUNT = 4004
    }
}
