/*
 * Serves as the base dialog fragment for the withdraw screens: it inflates a data-binding layout
 * over a full-screen transparent window, creates the view model and turns its LiveData events into
 * popups (account binding, big-amount verification, success, tips, reward ad) or further
 * view-model calls. Setup runs in a fixed order: onCreate sets the style, onCreateView sets up the
 * window and inflates, and onViewCreated creates the view model, then runs initView,
 * createObserver and initData. Each onResume may post a delayed registration of the network
 * observer, which runs at most once per view because isFirstLoad gates it. A DialogEvent with code
 * 999 arriving on EventBus submits the withdrawal the view model holds.
 */
package com.common.withdraw.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.common.withdraw.R
import com.brivalio.v.show.ninelottery.WithdrawBaseViewModel
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.dialog.VerifyDialog
import com.garrilix.common.event.DialogEvent
import com.garrilix.common.network.mvvm.RequestError
import com.lxj.xpopup.XPopup

import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdInteractionListener
import unnamed.AdRequestBuilder
import unnamed.AppConfigHolder
import unnamed.AuthPermission
import com.brivalio.v.show.ninelottery.WithdrawBaseViewModel.DismissListener
import unnamed.ToastHelper2

/**
 * Subclasses pick the view model through VM, which createViewModel resolves with getVmClazz(this),
 * and the binding through DB, which onCreateView casts the inflated binding to.
 */
abstract class BaseWithdrawDialogFragment< VM : WithdrawBaseViewModel,DB : ViewDataBinding> : DialogFragment() {

    /**
     * A no-argument Handler binds to the creating thread's Looper; onDestroy empties its queue so
     * a pending network registration never runs after destruction.
     */
    private val handler: Handler = Handler()
    /**
     * Reset to true in onViewCreated and cleared by registerNetworkObserver; it gates both the
     * delayed registration and the forwarding of network changes.
     */
    private var isFirstLoad: Boolean = true
    private var gravity: Int = Gravity.CENTER

    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    /**
     * Created on the first showRewardAd call and reused by later calls.
     */
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    private var dismissListener: DismissListener? = null
    private var dismissResult: Any? = null
    /**
     * Read through isDismissBlocked; while true, onDismiss skips the DialogFragment handling.
     */
    private var dismissBlocked: Boolean = false
    /**
     * Assigned in initView; authPermission is reached only through the authLiveData observer,
     * which createObserver adds after initView.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    private fun onVisible() {
        // AndroidX dispatches ON_RESUME only after onResume returns, so during the call from
        // onResume the state still reads STARTED.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirstLoad) {
            //延迟加载
            handler?.postDelayed({
                //在fragment首次可见时，才开始注册监听网络变化
                registerNetworkObserver()
            }, lazyLoadTime())
        }
    }

    /**
     * Delay in milliseconds before the network observer is registered; subclasses may override it.
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    private fun invokeDismissListener() {
        dismissListener?.onDismiss()
    }

    private fun showPayBindDialog(withdrawType: Int) {
        activity?.let {
            // The callback value 2 binds Alipay, and any other value, for example 1, binds WeChat.
            val popupView = PayBindDialog(it,
                withdrawType,
                callback = { account ->
                    if (account == 2) {
                        mViewModel.onBindAlipay()
                    } else {
                        mViewModel.onBindWechat()
                    }

                }
            )
            XPopup.Builder(it)
                .asCustom(popupView)
                .show()
        }

    }

    open fun onNetworkStateChanged(netState: NetState) {}

    private fun registerNetworkObserver() {
        // An early return leaves isFirstLoad true, so the next onResume posts the registration
        // again.
        if (isFragmentDestroy()) return
        //注册网络变化监听并设置是否为首次加载
        NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(this) {
            //如果不是首次加载，则通知网络变化
            if (!isFirstLoad) {
                onNetworkStateChanged(it)
            }
        }
        // Values delivered before this line are not forwarded; after it, every change reaches
        // onNetworkStateChanged.
        isFirstLoad = false
    }

    @AuthPermission(permissions = ["android.permission.READ_PHONE_STATE"])
    private fun authPermission() {
        // The aspect that would ask for the permission is not woven: the launcher asks, its answer goes on.
        permissionLauncher.launch(arrayOf("android.permission.READ_PHONE_STATE"))
    }

    private fun createViewModel(): VM {
        // Scoped to this fragment, so each dialog instance gets its own view model.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * Every observer uses the fragment itself as owner; an override that skips super loses all of
     * them.
     */
    open fun createObserver() {
        Log.e("tester","base-createObserver")
        mViewModel.payBindLiveData.observe(this) { type ->
            Log.e("tester","base-收到事件")
            showPayBindDialog(type)
        }
        mViewModel.withdrawCheckLiveData.observe(this) {
            // Big withdrawals go through showVerifyDialog, whose verify button calls
            // onConfirmWithdraw; other withdrawals confirm at once.
            if (mViewModel.withdrawInfo?.isBig() == true) {
                showVerifyDialog(mViewModel.withdrawInfo?.getBigVerifyContent()!!)
            } else {
                mViewModel.onConfirmWithdraw()
            }
        }
        mViewModel.authLiveData.observe(this) {
            authPermission()
        }
        mViewModel.loadingLiveData.observe(this) {

        }
        mViewModel.showAdLiveData.observe(this) {
            // Ad id 999, the same number onContinueEvent accepts as its event code.
            showRewardAd(requireActivity(), 999)
        }
        mViewModel.withdrawResultLiveData.observe(this) {
            Log.e("tester","successDialogType:${mViewModel.successDialogType}")
            // successDialogType 0 shows MakePaymentDialog, any other WithdrawSuccessNewDialog.
            if (mViewModel.successDialogType == 0) {
                showWithdrawSuccessDialog(it)
            } else {
                // Pay type 0 maps to 2 and any other to 1; a null money value becomes 0f.
                XPopup.Builder(activity).asCustom(WithdrawSuccessNewDialog(requireActivity(), if (it.getPayType() == 0) 2 else 1,
                    it.getMoney()?.toFloat() ?: 0f, it.getWithdraw_tips2(), "提现成功") {}).show()
            }
        }
        // A refusal: the balance's and the day's count's get WithdrawTipDialog (type 0, 1), the others their message.
        mViewModel.messageLiveData.observe(this) { message ->
            val error = message as? RequestError ?: return@observe
            if (error.code == WithdrawBaseViewModel.CODE_LOW_BALANCE || error.code == WithdrawBaseViewModel.CODE_NO_COUNT) {
                XPopup.Builder(activity).asCustom(WithdrawTipDialog(requireActivity(),
                    if (error.code == WithdrawBaseViewModel.CODE_LOW_BALANCE) 0 else 1) {}).show()
            } else {
                // Any other code shows the error text as a toast; messages that are not a
                // RequestError return from the observer without showing anything.
                ToastHelper2.showToast(error.message)
            }
        }
    }

    /**
     * Delivered on the main thread while registered, that is from initView to onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: DialogEvent?) {
        val code: Int? = event?.code
        // A null event or code, any code other than 999, and any withdrawType other than 0 or 1 do
        // nothing.
        if (code != null) {
            if (code == 999) {
                val withdrawType = mViewModel.withdrawType
                if (withdrawType == 0) {
                    mViewModel.submitWithdraw(mViewModel.withdrawInfo)
                } else if (withdrawType == 1) {
                    mViewModel.submitWithdrawAfterVerify(mViewModel.withdrawInfo)
                }
            }
        }
    }

    override fun dismiss() {
        // The listener runs before the fragment is dismissed, so it still sees the fragment
        // attached.
        invokeDismissListener()
        super.dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes any earlier instance in its own transaction before showing again; an
            // exception, for example a commit after the state is saved, is printed and the dialog
            // does not show.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 当前页面是否已销毁。
     */
    open fun isFragmentDestroy(): Boolean {
        //如果activity为null，或者为 Activity—Destroy状态,则返回 true
        val activity: Activity? = activity
        // True if any condition holds, for example an attached fragment whose activity is
        // finishing.
        return activity == null || activity.isFinishing || activity.isDestroyed
                || !isAdded || isDetached
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-arms the lazy network registration for each new view.
        isFirstLoad = true

        //获取当前的ViewModel
        mViewModel = createViewModel()
        // Runs after the view model exists because initView calls mViewModel.initHelpers, and
        // before createObserver because observers may fire with values already held.
        initView(savedInstanceState)
        //创建LiveData观察者
        createObserver()
        //请求网络数据
        initData()
    }

    open fun initView(savedInstanceState: Bundle?){
        // The check keeps a recreated view from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // 给当前 VM 设置 Activity
        mViewModel.initHelpers(requireActivity())
        // The callback calls onAuthGranted whatever the permissions map contains, granted or
        // denied.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            // 权限回调：通知 VM 处理授权结果
            mViewModel.onAuthGranted()
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration done in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置dialog的样式
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentStyle)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation because requestFeature must precede adding content; DialogFragment
        // has already created the dialog when onCreateView runs.
        setupWindow()
        // The cast is unchecked: layoutId must inflate a binding of type DB, or a later use fails
        // with a ClassCastException.
        mDatabind = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, layoutId(), container, false)
                as DB
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    /**
     * 设置dialog的背景，大小，位置等属性。在onCreateView中执行。
     */
    private fun setupWindow() {
        val window: Window? = dialog?.window
        val missing = activity == null || window == null

        // Without an activity or window the whole setup is skipped and the dialog keeps its
        // default window.
        if (!missing) {
            //外部点击不消失
            dialog?.setCanceledOnTouchOutside(false)
            //不可取消
            dialog?.setCancelable(false)
            val windowsParams = window!!.attributes
            windowsParams.gravity = gravity

            window.requestFeature(Window.FEATURE_NO_TITLE)//去掉标题栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT)
            window.setDimAmount(0.82f)
            // The window fills the screen with a transparent background, and the dim at 0.82
            // darkens the content behind it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            windowsParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowsParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.setAttributes(windowsParams)
        }
    }

    abstract fun layoutId(): Int

    open fun initData() {}


    override fun onResume() {
        super.onResume()
        // Runs on every resume; isFirstLoad keeps the registration to once per view.
        onVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a registration still pending from onVisible.
        handler?.removeCallbacksAndMessages(null)

    }

    open fun isDismissBlocked(): Boolean {
        return dismissBlocked
    }

    override fun onDismiss(dialog: DialogInterface) {
        // DialogFragment's own handling removes the fragment; while blocked, it stays added.
        if (!isDismissBlocked()) {
            super.onDismiss(dialog)
        }
    }


    open fun showWithdrawSuccessDialog(infoBean: WithdrawResult) {
        // A big withdrawal passes -1 as the type, any other passes 1.
        val type = if (infoBean.isIs_big()) {
            -1
        } else {
            1
        }
        val builder = XPopup.Builder(activity)
        builder.shadowBgColor(Color.parseColor("#cc000000"))
        val popupView = MakePaymentDialog(requireContext(),
            infoBean.getMoney().toString(),
            infoBean.getPayType(),
            infoBean.getWithdraw_tips2(),
            "提现成功弹窗底部",
            true,
            type,
            infoBean.getDetx_btn_text()?: "",
            infoBean.isIs_big(),
            waiter_url = infoBean.getWaiter_url(),
            callback = {
                if (it==1){
                    Log.e("tester","点击了继续提现---")

                }
            })
        builder.asCustom(popupView).show()
    }

    open fun showVerifyDialog(verifyContent: String) {
        val dialog = VerifyDialog(requireActivity(),true)
        dialog.setCanceledOnTouchOutside(true)
        val view = View.inflate(activity, R.layout.dialog_withdraw_verify, null)
        val mMsg: TextView = view.findViewById(R.id.tv_msg)
        val mVerifyBtn: TextView = view.findViewById(R.id.verify_btn)
        val mCloseIv: ImageView = view.findViewById(R.id.closeIv)
        // Empty content falls back to the HTML from AppConfigHolder.getYzsm().
        if (TextUtils.isEmpty(verifyContent)){
            mMsg.text = Html.fromHtml(AppConfigHolder.getYzsm())
        }else{
            mMsg.text = Html.fromHtml(verifyContent)
        }
        mVerifyBtn.setOnClickListener {
            // Dismisses first, then confirms; the close icon only dismisses.
            dialog.dismiss()
            mViewModel.onConfirmWithdraw()
        }
        mCloseIv.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setView(view)
        if (!dialog.isShowing){
            dialog.show()
        }
    }

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    /**
     * A fresh request builder is made per call, while the presenter is shared across calls.
     */
    fun showRewardAd(activity: Activity, adId: Int) {
        // 1. 首次调用需要构造出 presenter
        if (adPresenter == null) {
            adPresenter =
                BestInterFullRewardAdPresenter.getInstance(activity)
        }

        // 2. 新建一个广告位请求builder
        val requestBuilder = AdRequestBuilder(activity, 5000)
        requestBuilder.config(adId, "", "")
        requestBuilder.setCallback(null)
        // 3. 调用 showAd 展示广告
        adPresenter?.show(
            activity, requestBuilder.build(), AdInteractionListener(requestBuilder)
        )
    }

    open fun dismissSafely(result: Any? = null) {
        // Stored on each call; it is not read anywhere in this class.
        dismissResult = result
        // Runs before the dismissal, so the listener is called even if dismissAllowingStateLoss
        // throws.
        invokeDismissListener()
        try {
            // Allowing state loss lets this work after the state is saved, where a plain dismiss
            // could throw.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
