package com.garrilix.common.helper

/** MainActivity's tabs. */
object ProfileTabHelper {
    const val TAB_HOME = 0

    /** The profile (wallet) tab. */
    fun defaultTab(): Int = 1
}
