package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brivalio.v.show.R
import com.garrilix.common.bean.ActiveReportingBean
import com.garrilix.common.event.LevelUpShowEvent
import com.garrilix.common.network.mvvm.RequestError
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RequestManager

/**
 * The floating level badge: the user's level and the exp to the next; tells its listener when the level
 * went up. showLevelUp puts a level-up effect on it for a while; resetView ends it.
 */
class LevelUpgradeAccFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface LevelUpListener {
        fun onLevelUp(newLevel: String, nextLevel: String, nextLevelTx: String)
    }

    private val textView: TextView
    private var listener: LevelUpListener? = null
    private var level: String? = null
    private var info: ActiveReportingBean? = null
    private var effect = false
    private val endEffect = Runnable { resetView() }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_level_up_float, this, true)
        textView = findViewById(R.id.tv_level_float)
    }

    fun setOnListener(listener: LevelUpListener?) {
        this.listener = listener
    }

    /** Follows the fragment: loads at once, and listens for level-ups while the fragment lives. */
    fun attach(fragment: Fragment) {
        load()
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                if (!EventBus.getDefault().isRegistered(this@LevelUpgradeAccFloatView)) {
                    EventBus.getDefault().register(this@LevelUpgradeAccFloatView)
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                EventBus.getDefault().unregister(this@LevelUpgradeAccFloatView)
            }
        })
    }

    /** The level-up effect: the new level and what the next one pays, for LEVEL_UP_SHOW_MS; the badge then loads the level again. */
    fun showLevelUp(level: String?, nextLevel: String?, nextLevelTx: String?) {
        effect = true
        textView.text = if (nextLevel.isNullOrEmpty()) "升级LV${level ?: ""}" else
            "升级LV${level ?: ""}\nLV${nextLevel}可提${nextLevelTx ?: ""}元"
        removeCallbacks(endEffect)
        postDelayed(endEffect, LEVEL_UP_SHOW_MS)
        load()
    }

    /** Ends the level-up effect: the badge shows the level again. */
    fun resetView() {
        removeCallbacks(endEffect)
        effect = false
        info?.let { render(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLevelUpShow(event: LevelUpShowEvent) {
        load()
    }

    private fun load() {
        RequestManager().requestLevelInfo(RequestManagerFailKT({ info: ActiveReportingBean? ->
            info?.let { show(it) }
        }, { _: RequestError -> }))
    }

    private fun show(info: ActiveReportingBean) {
        val before = level
        level = info.level
        this.info = info
        if (!effect) render(info)
        if (before != null && before != info.level) {
            listener?.onLevelUp(info.level ?: "", info.next_level ?: "", info.next_level_tx ?: "")
        }
    }

    private fun render(info: ActiveReportingBean) {
        val next = info.next_level
        textView.text = if (next.isNullOrEmpty()) "LV${info.level}" else
            "LV${info.level}\n差${(info.next_level_exp - info.total_exp).coerceAtLeast(0)}经验"
    }

    companion object {
        const val LEVEL_UP_SHOW_MS = 3000L
    }
}
