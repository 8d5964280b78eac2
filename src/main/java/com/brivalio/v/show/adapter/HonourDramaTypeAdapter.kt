/*
 * Binds honour-drama groups, each with an ad-unlock button and a nested list of compilations. A
 * locked group shows its ad progress, and once isStartUnlockTime is set it also shows a 60-second
 * countdown; when the countdown ends, it posts to unlockCountdownEndEvent. Each row's inner
 * RecyclerView gets one HonourDramaDetailAdapter, which is created on first bind and reused after
 * recycling, and each bind replaces its data. Tapping an unlocked compilation posts its
 * compilationsId to playCompilationEvent.
 */
package com.brivalio.v.show.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.HonourDramaModel
import com.garrilix.mvvm.ext.initRecyclerView
import com.brivalio.v.show.R
import unnamed.ImageLoader

class HonourDramaTypeAdapter :
    BaseQuickAdapter<HonourDramaModel.Result.Data, BaseViewHolder>(R.layout.item_honour_drama_type) {
    init {
        // Taps on the unlock button reach this adapter's item child click listener.
        addChildClickViewIds(R.id.llLock)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupDetailList(
        rvList: RecyclerView,
        adapter2: HonourDramaDetailAdapter
    ) {
        // A grid with a span of 1 lays out the compilations as a single column.
        rvList.initRecyclerView(
            GridLayoutManager(context, 1),
            adapter2,
            false
        )
        adapter2.setOnItemClickListener { _, _, position ->
            //0未解锁1已解锁
            if (adapter2.data[position].isLock == 1) {
                appEvents().playCompilationEvent().value = adapter2.data[position].compilationsId
            }
        }
        adapter2.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {

            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BaseViewHolder, item: HonourDramaModel.Result.Data) {
        //0未解锁1已解锁
        if (item.isLock==0) {
            val title =
            "观看${item.watchNum}个广告可解锁(${item.startNum}/${item.watchNum})"
            holder.setText(R.id.tvTitle,title)
            holder.setVisible(R.id.llLock,true)
            val linearLayout = holder.getView<ShapeLinearLayout>(R.id.llLock)
            val countDownView = holder.getView<CountdownView>(R.id.countDownView)
            // Setting the listener on each bind replaces the one left by the row's previous item.
            countDownView.setOnCountdownEndListener {
                //倒计时结束
                appEvents().unlockCountdownEndEvent()
                    .setValue(true)
                countDownView.stop()
            }
            if (item.isStartUnlockTime) {
                linearLayout.shapeDrawableBuilder.apply {
                    setSolidColor(Color.parseColor("#FFFFCBBF"))
                }.intoBackground()
                ImageLoader.loadResource(context,R.drawable.icon_video_ad_white,holder.getView(R.id.ivUnlock))
                holder.setText(R.id.tvUnLock,"快速解锁（")
                holder.setVisible(R.id.countDownView,true)
                holder.setVisible(R.id.tvUnLock2,true)
                // The countdown starts from 60000 ms on every bind while isStartUnlockTime holds,
                // so scrolling a row back into view restarts it.
                countDownView.start(60000)
            } else {
                linearLayout.shapeDrawableBuilder.apply {

                    setSolidColor(Color.parseColor("#FFFF5934"))
                }.intoBackground()
                ImageLoader.loadResource(context,R.drawable.icon_video_ad_red,holder.getView(R.id.ivUnlock))
                holder.setText(R.id.tvUnLock,"快速解锁")
                // Without a started unlock time, the countdown and its trailing text are removed
                // from the layout.
                holder.setGone(R.id.countDownView,true)
                holder.setGone(R.id.tvUnLock2,true)
            }

        }else{
            val title = "观看${item.watchNum}个广告可解锁(已解锁)"
            holder.setText(R.id.tvTitle,title)
            // An unlocked group hides the whole unlock button.
            holder.setGone(R.id.llLock,true)
        }
        val rvDramaDetailAdapter = holder.getView<RecyclerView>(R.id.rvDramaDetail).adapter
        val adapter2: HonourDramaDetailAdapter
        // The adapter and its listeners are set up only once per inner RecyclerView, so recycled
        // rows do not stack listeners.
        if (rvDramaDetailAdapter !is HonourDramaDetailAdapter) {
            adapter2 = HonourDramaDetailAdapter()
            holder.getView<RecyclerView>(R.id.rvDramaDetail).let { it ->
                setupDetailList(it, adapter2)
            }
        } else {
            adapter2 = rvDramaDetailAdapter
        }
        // setList replaces the inner data with this group's compilations on every bind.
        adapter2.setList(item.compliations)
    }
}
