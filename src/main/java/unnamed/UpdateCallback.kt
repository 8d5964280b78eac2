package unnamed

/** What the update prompt's buttons do (Update1DialogFragment). */
interface UpdateCallback {
    fun onConfirm()

    fun onClose()
}
