package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.AdConfigPreloader
import com.garrilix.common.bean.BottomADParam
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus

/** The app's centre popups: a bottom banner ad on request; one that subscribed to EventBus is unsubscribed when it goes. */
open class BaseCenterPopup(private val activity: Activity) : CenterPopupView(activity) {
    fun showBottomAd(container: FrameLayout, param: BottomADParam) {
        if (!param.show) return
        val ads = AdConfigPreloader.getInstance(activity)
        ads.setConfig(false, param.scene, param.extra)
        ads.showInto(activity, container)
    }

    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
