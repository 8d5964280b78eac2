/*
 * Places the KS SDK's content page in flContainer and reloads it whenever the switch button flips
 * the SDK's global theme mode. Each reload uses the same scene.
 */
package com.brivalio.v.show.ui.fragment.newdrama

import android.os.Bundle
import android.view.View
import com.garrilix.mvvm.base.BaseDbFragment
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.brivalio.v.show.databinding.FragmentDpdramaKsBinding
import com.brivalio.v.show.viewmodel.DPDramaHistoryViewModel
import unnamed.ActivityMonitor

/**
 * 快手剧场页，可切换主题模式
 */
class DPDramaKsFragment : BaseDbFragment<DPDramaHistoryViewModel, FragmentDpdramaKsBinding>() {
    /**
     * Starts at 2 even though initView applies mode 1. The first tap therefore switches to 10000,
     * and later taps alternate between 10000 and 2.
     */
    private var themeMode = 2

    private fun toggleTheme(scene: KsScene, v: View){
        themeMode = if(themeMode == 10000)
            2
        else
            10000
        // The theme is set before the page loads, so the new page is built in that mode.
        applyThemeMode(themeMode)
        loadAd(scene)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The activity is registered before any SDK page is loaded.
        ActivityMonitor.register(activity)
        applyThemeMode(1)
        val scene = KsScene.Builder(90009005L).build()
        loadAd(scene)
        mDatabind.switchButton.setOnClickListener { v->toggleTheme(scene,v) }
    }


    fun applyThemeMode(mode: Int) {
        KsAdSDK.setThemeMode(mode)
    }

    private fun loadAd(scene: KsScene) {
        // The KS SDK's content page for scene, in the theme mode set last, takes the place of the one shown.
        childFragmentManager.beginTransaction()
            .replace(mDatabind.flContainer.id, KsAdSDK.loadContentPage(scene))
            .commitAllowingStateLoss()
    }
}
