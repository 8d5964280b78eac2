package unnamed

/** What a web page asks the native side through the JS bridge (JsInteraction.setJsHbyListener). */
interface JsHbyListener {
    fun callNative(data: String)

    fun close()
}
