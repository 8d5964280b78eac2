/*
 * Turns callbacks from the shared Statistics instance into server reports, and shows the
 * experience toast or level-up dialog in the given fragment. Each report is built as a cold
 * Observable and stored on ExpTipViewModel. While the fragment is paused, the holder only sets a
 * pending flag; otherwise it subscribes at once. On resume, a one-second delayed task sends
 * whatever is pending. Every server reply goes through handleReward. The listener is registered at
 * construction and removed when the fragment is destroyed.
 */
package com.brivalio.v.show.ui.fragment.holder

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.event.LevelUpShowEvent
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.statistics.Statistics
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.report.StatisticsListener
import com.brivalio.v.show.ui.dialog.LevelUpDialog
import com.brivalio.v.show.ui.fragment.csjdrama.CsjDramaVideoFragment
import com.brivalio.v.show.ui.util.ToastCustomViewHelper

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus

/**
 * 经验上报辅助类
 */
class ExpTipHolder(val fragment: Fragment) {
    val tag = "ExpTipHolder"
    val viewModel by lazy { ExpTipViewModel() }
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set by onPause and cleared by onResume; while true, new reports are parked on the view model
     * instead of being sent.
     */
    var paused: Boolean = false
    /**
     * requireActivity throws if the fragment is not attached, so the holder must be created after
     * attachment.
     */
    val activity: Activity = fragment.requireActivity()

    /**
     * Kept so that a new level-up dismisses a dialog that is still showing before opening another.
     */
    private var popupView: BasePopupView? = null

    private val statisticsListener: StatisticsListener =
        object : StatisticsListener() {
            // Runtime is in milliseconds: anything under 1000 is dropped, and the rest is sent as
            // whole seconds, e.g. 2500 becomes 2. A newer call replaces any unsent observable, so
            // only the latest runtime is kept.
            override fun reportOnForeground(runtime: Long, statistics: Statistics) {
                if (isUnavailable) return
                Log.d(tag, "reportOnForeground() called with: runtime = $runtime, statistics = $statistics")
                if (runtime < 1000) return
                // Observable.create is cold, so the request is made only when something
                // subscribes.
                viewModel.reportObservable = Observable.create(ObservableOnSubscribe<Any> {
                    viewModel.reportRuntime(
                        runtime / 1000,
                        RequestManagerFailKT({
                            bean ->
                            statistics.finish()
                            Log.w(tag, "活跃时长上报：时长：${runtime / 1000}: called ${GsonUtils.toJson(bean)}")
                            handleReward(bean, "使用时长奖励")
                        }, {})
                    )
                })
                if (paused) viewModel.hasPendingReport = true
                else {
                    viewModel.reportObservable?.subscribeOn(
                        AndroidSchedulers.mainThread()
                    )
                        ?.subscribe()
                }
            }

            override fun appInForeground(inBackgroundStayTime: Long) {
                Log.d(tag, "appInForeground() called with: inBackgroundStayTime = $inBackgroundStayTime")
                super.appInForeground(inBackgroundStayTime)
                // 5 * 60_000 is 300000 ms, so the stay must be strictly longer than five minutes.
                if (inBackgroundStayTime > 5 * 60_000) {
                    viewModel.backgroundObservable = Observable.create(ObservableOnSubscribe<Any> { emitter ->
                        requestReward(2) {
                            Log.w(tag, "app:重启上报(后台停留超过5分钟)$emitter")
                            // The emitter completes on success and on failure alike, so a concat
                            // in reportPending moves on to the runtime report either way.
                            emitter.onComplete()
                        }
                    })
                    if (paused) viewModel.hasPendingBackground = true
                    else {
                        viewModel.backgroundObservable?.subscribeOn(
                            AndroidSchedulers.mainThread()
                        )?.subscribe()
                    }
                }
            }
        }


    init {

        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // The observer unregisters itself and the Statistics listener, so no callbacks
                // reach the holder after destroy.
                fragment.lifecycle.removeObserver(this)
                Statistics.instance.removeListener(statisticsListener)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                paused = false
                Log.w(tag, "onResume() called with: owner = $owner")
                Log.d("GarrilixStatistics-VideoFragment3", "onResume() called with: owner = $owner")
                // Clearing queued callbacks first keeps at most one flush waiting when resume
                // fires repeatedly.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ reportPending() }, 1000)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                paused = true
                // Cancels a flush that has not run yet, so the pending flags survive until the
                // next resume.
                handler.removeCallbacksAndMessages(null)
                ToastCustomViewHelper.hide()
            }

            // Concatenates the background report before the runtime report, so they run one after
            // the other. The flags are cleared, but the stored observables remain on the view
            // model.
            private fun reportPending() {
                val observables = ArrayList<Observable<Any>>()
                if (viewModel.hasPendingBackground) {
                    viewModel.backgroundObservable?.let { observables.add(it) }
                    viewModel.hasPendingBackground = false
                }
                if (viewModel.hasPendingReport) {
                    viewModel.reportObservable?.let { observables.add(it) }
                    viewModel.hasPendingReport = false
                }
                if (observables.toTypedArray().isNotEmpty()) {
                    Log.d(
                        tag,
                        "onResumt:${observables.toTypedArray().size},开始上报----"
                    )
                    Observable.concatArray(*observables.toTypedArray()).subscribeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribe()
                }
            }

        })
        Statistics.instance.addListener(statisticsListener)
    }

    /**
     * Only reportOnForeground checks this; the background path does not.
     */
    val isUnavailable: Boolean
        get() {
            val activity = fragment.activity
            return (activity == null || activity.isFinishing || activity.isDestroyed || !fragment.isAdded || fragment.isDetached)
        }

    /**
     * A level-up takes precedence over experience, e.g. exp 10 with level_upgrade 1 shows only the
     * dialog. A null bean, or zero for both, shows nothing.
     */
    internal fun handleReward(bean: ActiveReportingBean?, title: String?) {
        if (bean != null) {
            val exp = bean.exp
            val levelUpgrade = bean.level_upgrade
            val level = bean.level
            val nextLevel = bean.next_level
            val nextLevelTx = bean.next_level_tx
            if (levelUpgrade > 0) {
                showLevelUpDialog(level, nextLevel, nextLevelTx)

                fragment.let {
                    // Only this fragment type is told about the level-up.
                    if (it is CsjDramaVideoFragment) {
                        it.onLevelUp()
                    }
                }
            } else if (exp > 0) {
                ToastCustomViewHelper.show(title, "${exp}经验值")
            }
        }
    }

    /**
     * next runs after a successful reply is handled, and also on failure, so the caller's
     * continuation always fires once a response arrives.
     */
    private fun requestReward(type: Int, next: (() -> Unit)?) {
        viewModel.reportReward(type, RequestManagerFailKT({
                bean ->
            handleReward(bean, "追剧奖励")
            next?.invoke()
        }, {
            next?.invoke()
        }))
    }


    private fun showLevelUpDialog(level: String?, nextLevel: String?, nextLevelTx: String?) {
        if (popupView != null && popupView?.isShow == true) {
            popupView?.dismiss()
        }
        // The event is posted before the dialog is built.
        EventBus.getDefault().post(LevelUpShowEvent())
        val builder = XPopup.Builder(activity)
        val content: SpannableStringBuilder
        val contentSpan = SpanUtils()
        contentSpan.append("您已升级为等级")
        contentSpan.append(level ?: "")
        // The colour applies to the segment just appended, so only the level value is red, not the
        // prefix.
        contentSpan.setForegroundColor(Color.parseColor("#E20000"))
        content = contentSpan.create()
        var next: SpannableStringBuilder? = null
        // The second line is built only when nextLevel is not empty; a null withdrawal amount
        // appends nothing.
        if (!nextLevel.isNullOrEmpty()) {
            val nextSpan = SpanUtils()
            nextSpan.append("到达等级")
            nextSpan.append(nextLevel)
            nextSpan.setForegroundColor(Color.parseColor("#E20000"))
            nextSpan.append("可提现")
            nextSpan.append(nextLevelTx ?: "")
            // Here too only the withdrawal amount is red, while the trailing unit stays plain.
            nextSpan.setForegroundColor(Color.parseColor("#E20000"))
            nextSpan.append("元")
            next = nextSpan.create()
        }
        popupView = LevelUpDialog(activity, content, next)
        builder.asCustom(popupView)
        popupView?.show()
    }
}
