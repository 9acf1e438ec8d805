package tasks

/**
 * Runnable posted to the UI thread by the reader's speech listener. Mode 1 (speech started) has
 * nothing to update: the page highlight moves when an utterance ends.
 */
class UiTask(private val mode: Int) : Runnable {
    override fun run() {}
}
