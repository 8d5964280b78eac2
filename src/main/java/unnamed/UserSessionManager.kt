/*
 * Keeps the login token, the uid and a per-install device id in SpConfig, reading each one from
 * storage on every access, while save and clear always write the token and uid together.
 */
package unnamed

import java.util.UUID

/** The signed-in user's session (token and uid from the config login) and this install's device id. */
class UserSessionManager private constructor() {
    val token: String
        get() = SpConfig.getString(KEY_TOKEN, "")

    val uid: String
        get() = SpConfig.getString(KEY_UID, "")

    val deviceId: String
        get() = SpConfig.getString(KEY_DEVICE_ID, "").ifEmpty {
            // The new id is stored before it is returned, so later reads find it and no second
            // UUID is made.
            UUID.randomUUID().toString().also { SpConfig.put(KEY_DEVICE_ID, it) }
        }

    fun save(token: String?, uid: String?) {
        SpConfig.put(KEY_TOKEN, token)
        SpConfig.put(KEY_UID, uid)
    }

    fun clear() {
        SpConfig.put(KEY_TOKEN, null)
        SpConfig.put(KEY_UID, null)
    }

    companion object {
        private const val KEY_TOKEN = "KEY_TOKEN"
        private const val KEY_UID = "KEY_UID"
        private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
        private val instance = UserSessionManager()

        @JvmStatic
        fun getInstance(): UserSessionManager = instance
    }
}
