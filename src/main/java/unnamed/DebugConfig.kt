package unnamed

object DebugConfig {
    /** Debug builds shorten the splash's wait before it moves on. */
    @JvmField
    var isDebug = false
}
