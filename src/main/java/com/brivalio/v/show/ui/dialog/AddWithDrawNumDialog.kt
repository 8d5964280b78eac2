package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.RewardCodes
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AdInteractionListener
import unnamed.AdRequestBuilder

/**
 * The day's video quota of a withdraw: the videos watched and needed; "看视频" plays a reward ad of
 * RewardCodes.VIDEO_WATCHED, which the page counts and reports back through updateDayVideo.
 */
class AddWithDrawNumDialog(private val activity: Activity, private var dayVideo: Int, private var needVideo: Int) :
    CenterPopupView(activity) {
    override fun getImplLayoutId(): Int = R.layout.dialog_add_withdraw_num

    override fun onCreate() {
        super.onCreate()
        showCount()
        findViewById<View>(R.id.tv_watch).setOnClickListener {
            val request = AdRequestBuilder(activity, 16000).config(RewardCodes.VIDEO_WATCHED, "提现视频任务", "")
            BestInterFullRewardAdPresenter.getInstance(activity).show(activity, request.build(), AdInteractionListener(request))
        }
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    /** The videos watched now; the quota met closes the dialog. */
    fun updateDayVideo(dayVideo: Int, needVideo: Int) {
        this.dayVideo = dayVideo
        this.needVideo = needVideo
        if (dayVideo >= needVideo) dismiss() else showCount()
    }

    private fun showCount() {
        findViewById<TextView>(R.id.tv_count)?.text = "今日再看${needVideo - dayVideo}个视频即可提现（$dayVideo/$needVideo）"
    }
}
