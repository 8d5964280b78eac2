package unnamed

/** Answers of AppConfigHolder.init(). */
interface SplashActionListener {
    fun onLoginResult(code: Int, msg: String)

    /** msg is the server's code ("exit", "YDFailExit", "reLoad") or an error message. */
    fun onLoadError(msg: String)

    fun onNoop()
}
