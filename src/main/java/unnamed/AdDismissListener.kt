/*
 * Declares one callback, onAdDismiss, for hearing an ad went away.
 */
package unnamed

interface AdDismissListener {
    fun onAdDismiss()
}
