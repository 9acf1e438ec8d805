/*
 * Runnable that casts its untyped activity argument according to type: a ChatActivity for 0, a
 * ReaderActivity for 1, and an InputStream otherwise. Type 0 swaps the message input and the
 * not-eligible banner. Type 1 turns screen capture protection off or on for the reader window. Any
 * other type parses a Lottie composition synchronously from the stream, with a null cache key and
 * enabled passed as the flag that closes the stream. An object of the wrong class for the type
 * throws ClassCastException.
 */
package app.ui.handlers

import android.view.View
import android.view.WindowManager
import com.airbnb.lottie.LottieCompositionFactory
import com.melvevik.app.ui.ChatActivity
import com.melvevik.app.ui.ReaderActivity
import java.io.InputStream

// type 0: chat input state, 1: screenshot protection of the reader, else: Lottie stream task
class UiTaskRunnable(private val enabled: Boolean, private val type: Int, private val activity: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val chatActivity = activity as ChatActivity
                // The input is shown only when enabled is true and chat is not restricted; every
                // other case shows the banner.
                if (enabled && !chatActivity.isChatRestricted) {
                    chatActivity.binding.layoutMessageInput.visibility = View.VISIBLE
                    chatActivity.binding.layoutNotEligibleBanner.visibility = View.GONE
                } else if (chatActivity.isChatRestricted) {
                    chatActivity.binding.layoutMessageInput.visibility = View.GONE
                    chatActivity.binding.layoutNotEligibleBanner.visibility = View.VISIBLE
                } else {
                    chatActivity.binding.layoutMessageInput.visibility = View.GONE
                    chatActivity.binding.layoutNotEligibleBanner.visibility = View.VISIBLE
                }
            }

            1 -> {
                val readerActivity = activity as ReaderActivity
                // With enabled true, FLAG_SECURE is cleared; with enabled false, it is set, which
                // keeps the window out of screenshots and off non-secure displays.
                if (enabled) {
                    readerActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    readerActivity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                }
            }

            else -> LottieCompositionFactory.fromJsonInputStreamSync(activity as InputStream, null, enabled)
        }
    }
}
