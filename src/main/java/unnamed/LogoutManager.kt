package unnamed

import com.garrilix.common.app.CommonApplication

/** Ends the session and closes every screen of the app. */
class LogoutManager private constructor() {
    fun logout() {
        UserSessionManager.getInstance().clear()
        CommonApplication.instance.activities.toList().forEach { it.finish() }
    }

    companion object {
        private val instance = LogoutManager()

        @JvmStatic
        fun getInstance(): LogoutManager = instance
    }
}
