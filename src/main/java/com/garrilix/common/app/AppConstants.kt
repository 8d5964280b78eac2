package com.garrilix.common.app

/** App-wide constants and the app object (set by CommonApplication.onCreate). */
object AppConstants {
    lateinit var instance: CommonApplication

    /** The app object as the Application. */
    val application: android.app.Application
        get() = instance

    /** The page the user is on, and the one before it (ActivityMonitor.markResumed). */
    var pageName: String? = null
    var lastPageName: String? = null

    /** The page id events of the drama pages are tracked under. */
    const val PAGE_ID = "drama"

    /** Which built-in agreement pages are handed out when the config names none: overseas or not; switchEnv flips it. */
    var isOverseas = false
        private set

    fun switchEnv() {
        isOverseas = !isOverseas
    }
}
