package com.brivalio.v.show.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfigHolder

/**
 * The recommend feed's gold badge, from the config: a drama's episodes times goldRate, put in
 * goldFormat (HTML with one %s) and followed by goldSuffix. The config's text is "format|suffix"; a
 * text without exactly one "|" is the format whole. No text, no badge.
 */
class DPDramRecommendViewModel : BaseViewModel() {
    private val goldText = AppConfigHolder.config.short_play_config?.one_darmas_gold_text ?: ""
    private val goldParts = goldText.split("|")

    val showGold = goldText.isNotEmpty()
    val goldFormat = if (goldParts.size == 2) goldParts[0] else goldText
    val goldSuffix: CharSequence = if (goldParts.size == 2) goldParts[1] else ""
    val goldRate = AppConfigHolder.config.short_play_config?.one_darmas_gold ?: 0f
}
