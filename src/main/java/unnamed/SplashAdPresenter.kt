package unnamed

/** Loads and shows a splash ad, following the hosting screen's lifecycle. */
interface SplashAdPresenter {
    fun startLoad()

    fun pause()

    fun resume()

    fun stop()
}
