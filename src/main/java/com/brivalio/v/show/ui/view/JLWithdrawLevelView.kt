package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brivalio.v.show.R
import com.garrilix.common.app.AppKT
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.bean.AdRewardBean
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import unnamed.RequestManager

/**
 * The withdraw-level bar: the user's level, the exp still needed for the next one and what it pays; a
 * new user's red packet. showReward puts what an ad earned on it for a while (a hidden bar shows for
 * that time; its listener hears when it shows and hides).
 */
class JLWithdrawLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface OnListener {
        fun onVisibleChanged(visible: Boolean)
    }

    private val levelView: TextView
    private val progressView: ProgressBar
    private val tipView: TextView
    private val newUserView: TextView
    private var listener: OnListener? = null
    private var shownInfo: ActiveReportingBean? = null
    private var rewardLine: String? = null
    private var hideAfterReward = false
    private val endReward = Runnable {
        rewardLine = null
        shownInfo?.let { show(it) }
        if (hideAfterReward) setShown(false)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_withdraw_level_bar, this, true)
        levelView = findViewById(R.id.tv_level)
        progressView = findViewById(R.id.pb_level)
        tipView = findViewById(R.id.tv_level_tip)
        newUserView = findViewById(R.id.tv_new_user_red)
    }

    /** Loads now and again each time the fragment resumes. */
    fun update(fragment: Fragment) {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = update()
        })
    }

    fun update() {
        RequestManager().requestLevelInfo(RequestManagerFailKT({ info: ActiveReportingBean? ->
            info?.let { show(it) }
        }, { _: RequestError -> }))
    }

    fun setOnListener(listener: OnListener?) {
        this.listener = listener
    }

    /**
     * Shows money and exp an ad earned for REWARD_SHOW_MS, with the level it left the user at; callback
     * gets both, level_upgrade 1 when the level differs from the one the bar showed before (null when
     * the level could not be read).
     */
    fun showReward(money: String?, exp: String?, callback: (AdRewardBean?) -> Unit) {
        val before = shownInfo?.level
        if (visibility != View.VISIBLE) {
            hideAfterReward = true
            setShown(true)
        }
        rewardLine = "恭喜获得${money ?: "0"}元、${exp ?: "0"}经验"
        tipView.text = rewardLine
        removeCallbacks(endReward)
        postDelayed(endReward, REWARD_SHOW_MS)
        RequestManager().requestLevelInfo(RequestManagerFailKT({ info: ActiveReportingBean? ->
            if (info == null) {
                callback(null)
                return@RequestManagerFailKT
            }
            show(info)
            val upgraded = before != null && info.level != null && before != info.level
            callback(AdRewardBean(money, exp, info.level, if (upgraded) 1 else 0, info.next_level, info.next_level_tx))
        }, { _: RequestError -> callback(null) }))
    }

    private fun setShown(shown: Boolean) {
        visibility = if (shown) View.VISIBLE else View.GONE
        if (!shown) hideAfterReward = false
        listener?.onVisibleChanged(shown)
    }

    /** Shows the new user's red packet; a tap runs onClick, or by default asks for the reward ad that claims it. */
    fun updateNewUser(money: String, onClick: OnClickListener?) {
        newUserView.text = "新人红包${money}元 去领取"
        newUserView.visibility = View.VISIBLE
        newUserView.setOnClickListener(onClick ?: OnClickListener {
            newUserView.visibility = View.GONE
            AppKT.instance.rewardStateEvent.value = 0
        })
    }

    private fun show(info: ActiveReportingBean) {
        shownInfo = info
        levelView.text = "LV${info.level ?: ""}"
        val next = info.next_level
        if (next.isNullOrEmpty()) {
            progressView.max = 1
            progressView.progress = 1
            tipView.text = "已达最高等级"
        } else {
            progressView.max = info.next_level_exp.coerceAtLeast(1)
            progressView.progress = info.total_exp
            tipView.text = "再得${(info.next_level_exp - info.total_exp).coerceAtLeast(0)}经验升到LV$next，可提现${info.next_level_tx ?: ""}元"
        }
        rewardLine?.let { tipView.text = it }
    }

    companion object {
        const val REWARD_SHOW_MS = 3000L
    }
}
