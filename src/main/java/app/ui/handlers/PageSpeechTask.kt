/*
 * Reads a page aloud when speech is on, flushing any queued speech. With empty text it announces
 * the one-based page number, so index 4 says page 5. Both cases use the utterance id page_<index>.
 */
package app.ui.handlers

import android.speech.tts.TextToSpeech
import com.melvevik.app.ui.ReaderActivity

class PageSpeechTask(
    private val text: String,
    private val activity: ReaderActivity,
    private val pageIndex: Int
) {
    fun speak() {
        if (text.isNotEmpty() && activity.speechEnabled) {
            activity.textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "page_$pageIndex")
        } else if (activity.speechEnabled) {
            activity.textToSpeech?.speak("Now viewing page ${pageIndex + 1}", TextToSpeech.QUEUE_FLUSH, null, "page_$pageIndex")
        }
    }
}
