/*
 * A centered popup that lets the user unlock more episodes of a drama by watching a reward video.
 * The companion show() dismisses any popup still open, builds a new one through PopupBuilderHelper
 * and keeps it in currentPopup until onDismiss clears it. onCreate binds the layout, registers
 * with EventBus, fills in the HTML texts and starts observing the view model. A tap on unlock
 * plays a reward video, and the matching RewardEvent calls requestRed. A red bean whose
 * getGetRedId() is true leads to requestUnlock for a list of episode indexes. Any other non-null
 * bean goes, with those indexes and unlockCount, to unlockSuccessListener, and then the dialog
 * closes.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.event.RewardEvent
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogUnlockDramaBinding
import com.brivalio.v.show.viewmodel.DramaRedViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.PopupBuilderHelper
import unnamed.PopupOptionHelper
import unnamed.RewardAdHelper
import unnamed.PageTracker

/**
 * The episode pick skips any index in jiShu, and unlockCount is how many episodes one unlock
 * covers, counting the current one. unlockCountDes and tip are HTML strings rendered into the two
 * text views.
 */
@SuppressLint("ViewConstructor")
class DramaUnlockDialog(
    private val mActivity: Activity,
    private val drama: DPDrama?,
    private var jiShu: Set<Int>,
    private val unlockCount: Int,
    private val unlockCountDes: String,
    private val tip: String,
    private val unlockSuccessListener: (DramaRedBean) -> Unit,
) : BaseCenterPopup(mActivity) {

    companion object {
        /**
         * This holds the last dialog opened through show(), so each new call dismisses it first
         * and at most one is open at a time; it lets the dialog go once it is dismissed.
         */
        private var currentPopup: BasePopupView? = null

        /**
         * The older popup is dismissed only while isShow() reports it visible. The returned view
         * is the new dialog, already shown.
         */
        @SuppressLint("UseRequireInsteadOfGet")
        fun show(
            mActivity: Activity,
            drama: DPDrama?,
            jiShu: Set<Int>,
            unlockCount: Int,
            unlockCountDes: String,
            tip: String,
            unlockSuccessListener: (DramaRedBean) -> Unit
        ): BasePopupView? {
            // 先关闭旧弹窗
            currentPopup?.takeIf { it.isShow() }?.dismiss()
            currentPopup = null

            // 构建新弹窗
            val builder = PopupBuilderHelper.create(mActivity)
            builder.withPopupWidth(PopupOptionHelper.optionFor(mActivity))

            val view = DramaUnlockDialog(
                mActivity = mActivity,
                drama = drama,
                jiShu = jiShu,
                unlockCount = unlockCount,
                unlockCountDes = unlockCountDes,
                tip = tip,
                unlockSuccessListener = unlockSuccessListener,
            )
            builder.asCustom(view)
            view.show()

            currentPopup = view
            return currentPopup
        }
    }

    /**
     * This stays null until onCreate binds the view, and updateTexts does nothing while it is
     * null.
     */
    private var binding: DialogUnlockDramaBinding? = null

    private val vm by lazy { DramaRedViewModel() }
    // ============== 初始化 & Observer ==============

    @SuppressLint("SetTextI18n")
    private fun updateTexts() {
        val binding = binding ?: return
        binding.unlockCountTv.text = Html.fromHtml(unlockCountDes, Html.FROM_HTML_MODE_COMPACT)
        binding.takeMaxMoneyTv.text = Html.fromHtml(tip,Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * These are the episodes chosen for the current unlock request. They are rebuilt on every red
     * bean, and on success they are added to the result's jiShu so the listener sees them.
     */
    private val pendingIndexes = ArrayList<Int>()

    private fun observeRedBean() {
     vm.redBeanData().observe(this) { data ->
            if(mActivity.isDestroyed)return@observe
            data?.let {
                if (it.getGetRedId()) {
                    // A retry after a failed unlock picks its episodes anew.
                    pendingIndexes.clear()
                    pendingIndexes.add(drama?.index ?: 1)
                    // Starting from the current index (1 without a drama), each step moves to the
                    // next episode, wraps to 1 after total, skips indexes in jiShu or picked, and stops back at
                    // the start. With index 5, total 6, jiShu {6,1} and unlockCount 3, the list becomes 5,2,3.
                    var index = drama?.index ?: 1
                    // The current index is already in the list, so the loop adds at most
                    // unlockCount - 1 more, and an unlockCount of 1 or less adds none.
                    for (i in 0 until unlockCount - 1) {
                        do{
                            // With no drama the total falls back to 0, so every step gives 1,
                            // which equals the start. The loop then breaks, leaving the list as
                            // [1].
                            index = if (index >= drama?.total ?: 0) {
                                1
                            } else {
                                index + 1
                            }
                        }while (index != (drama?.index ?: 1) && (jiShu.indexOf(index)!=-1 || pendingIndexes.contains(index)))
                        // Arriving back at the start means fewer free episodes remain than
                        // requested, so the request covers only what was found.
                        if (index == (drama?.index ?: 1)) break
                        pendingIndexes.add(index)
                    }
                    // Null ecpm or red id values are sent as empty strings, a missing drama sends
                    // id 0, and the indexes go as one comma string such as "5,2,3".
                    vm.requestUnlock("2", it.getAdEcpm() ?: "", it.getRed_id() ?: "", "", (drama?.id ?: 0L).toString(),pendingIndexes.joinToString(","))
                }else {
                    // When the result has no jiShu set, the picked indexes are not attached to it.
                    data.jiShu?.apply {
                        addAll(pendingIndexes)
                    }
                    data.unlockCount=unlockCount
                    unlockSuccessListener(data)
                    // Setting the value to null means a later observer of this LiveData gets null,
                    // which data?.let ignores, instead of this result again.
                    vm.redBeanData().setValue(null)
                    dismiss()
                }
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_unlock_drama

    override fun onDismiss() {
        super.onDismiss()
        // This only clears the reference when it still points to this popup, so dismissing an
        // older one never drops a newer popup opened by show().
        if (currentPopup === this) currentPopup = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpRewardEvent(event: RewardEvent?) {
        if(mActivity.isDestroyed)return
        // Only events with code 1089, the position set in rewardVideo, start the red request. The
        // answer comes back through the redBeanData observer.
        if (event != null && event.code == 1089) {
            vm.requestRed("1", "0.9", "0", event.adEcpm, "")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // onCreate calls harmless.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // This binds the layout that the popup has already inflated. It yields null if that view
        // has no data binding, and then every view setup step is skipped.
        val binding = DataBindingUtil.bind<DialogUnlockDramaBinding>(getPopupImplView())
        this.binding = binding
        if (binding != null) {
            binding.setListener(ClickHandler())
            showBottomAd(
                binding.adContainer,
                BottomADParam(true, "解锁剧情弹窗底部", "")
            )
            val shakeAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            binding.unlockButton.setAnimation(shakeAnimation)
            // The ad-unlock flag is on exactly when AppConstants does not report the app as
            // limited.
            binding.setAdUnlock(!AppConstants.instance.isLimited())
        }
        updateTexts()
        observeRedBean()
    }

    // ============== 内部点击事件类 ==============

    inner class ClickHandler {
        // 点击解锁
        fun onUnlockClick() {
            // The click is tracked before the reward video is requested.
            PageTracker.getInstance().track(AppConstants.instance, "shuajuunlockpopup_click")
            rewardVideo(mActivity)
        }

        // 点击关闭
        fun onCloseClick() {
            dismiss()
        }
    }

    // ============== 激励视频 ==============
    private fun rewardVideo(activity: Activity){
        val param = RewardVideoParam()
        // onDpRewardEvent matches on this same position to know that the reward belongs to this
        // dialog.
        param.setPosition(1089)
        param.setType(16000)
        RewardAdHelper.showRewardVideo(
            activity = activity,
            param = param
        )
    }
}
