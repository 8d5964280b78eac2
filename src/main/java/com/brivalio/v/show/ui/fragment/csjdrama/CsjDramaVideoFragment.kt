package com.brivalio.v.show.ui.fragment.csjdrama

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivalio.v.show.ui.fragment.holder.ExpTipHolder
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaSquareFragment

/**
 * The content SDK's drama tab, without a screen of its own: the ExpTipHolder it owns (active-time and exp reports
 * while it is shown) and the level-up it is told of.
 */
class CsjDramaVideoFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ExpTipHolder(this)
    }

    /** The square's withdraw-level bar loads again, as on the featured tab. */
    fun onLevelUp() {
        (parentFragment as? DPDramaSquareFragment)?.refreshWithdrawLevel()
    }
}
