package com.garrilix.common.app

/** App-wide constants and the app object (set by CommonApplication.onCreate). */
object AppConstants {
    lateinit var instance: CommonApplication
}
