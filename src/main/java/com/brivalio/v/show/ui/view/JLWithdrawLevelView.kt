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
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import unnamed.RequestManager

/** The withdraw-level bar: the user's level, the exp still needed for the next one and what it pays; a new user's red packet. */
class JLWithdrawLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val levelView: TextView
    private val progressView: ProgressBar
    private val tipView: TextView
    private val newUserView: TextView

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
    }
}
