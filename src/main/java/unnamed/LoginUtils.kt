package unnamed

/** Whether this install is signed in (the config login gave it a session). */
object LoginUtils {
    fun isLogin(): Boolean = UserSessionManager.getInstance().token.isNotEmpty()
}
