package com.garrilix.player.widget.controller

import android.content.Context
import xyz.doikki.videoplayer.controller.BaseVideoController

/**
 * The episode pager's video controller. It has no layout of its own: each page's control views
 * (cover and tap layer, spinner, error view) are attached to it as the page starts playing. Episodes
 * play on any network, without the mobile-data warning.
 */
class TikTokController(context: Context) : BaseVideoController(context) {
    override fun getLayoutId(): Int = 0

    override fun showNetWarning(): Boolean = false
}
