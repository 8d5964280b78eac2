package com.garrilix.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.garrilix.player.R

/**
 * The control layer of one discover page: TikTokView's cover and pause mark, under the page's own
 * views that the layout puts in it (fl_container for the host, the drama's poster, title and text).
 * The feed's adapter sets the taps: on the layer and on coverView (the poster).
 */
class DramaDiscoverControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TikTokView(context, attrs) {

    lateinit var coverView: View

    override fun onFinishInflate() {
        super.onFinishInflate()
        coverView = findViewById(R.id.iv_cover)
    }
}
