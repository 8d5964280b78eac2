package com.garrilix.common.manager

import com.lxj.xpopup.core.BasePopupView

/** Keeps one red-packet dialog on screen at a time. */
object RedDialogManager {
    var current: BasePopupView? = null

    /** Closes the red-packet dialog still open, before a new one shows. */
    fun prepare() {
        current?.dismiss()
        current = null
    }
}
