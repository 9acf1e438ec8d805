package debug

/** Start time of the home tab switch being timed, for the debug log. */
object TabPerfDebugger {
    @JvmField
    var startTime = 0L
}
