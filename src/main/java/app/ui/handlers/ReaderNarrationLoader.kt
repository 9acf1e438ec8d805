/*
 * Requests narration audio for a passage and plays it in the reader. The text is sent as JSON on
 * the IO dispatcher. A success response stores audio_url in activity.audioPath before calling
 * playAudio, while a failed response or an exception writes a status message. In every case the
 * finally block hides the loading spinner and shows the play/pause button.
 */
package app.ui.handlers

import android.content.Context
import android.view.View
import listeners.DialogActionListener
import callbacks.DispatchLambda
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ReaderActivity
import app.util.ThemeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Requests narration audio for the given text and starts playback in ReaderActivity.
 */
class ReaderNarrationLoader(private val activity: ReaderActivity, private val text: String) {
    suspend operator fun invoke() {
        try {
            val sharedPrefs = activity.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
            val policyContext = activity.applicationContext
            NetworkClient.onScreenshotsPolicyChanged = DispatchLambda(policyContext, 7)
            NetworkClient.onUpgradeRequired         = DialogActionListener(policyContext, 6)
            val token = sharedPrefs.getString("auth_token", null)
            val payload = JSONObject()
            payload.put("text", text)
            val responseStr = withContext(Dispatchers.IO) {
                // A missing token is sent as an empty string rather than null.
                narrationGenerate(payload.toString(), token ?: "")
            }
            val responseJson = JSONObject(responseStr)
            if (responseJson.optBoolean("success", false)) {
                // A success response without audio_url throws here and ends in the catch with the
                // connection-error status.
                activity.audioPath = responseJson.getString("audio_url")
                activity.playAudio(activity.audioPath!!)
            } else {
                val msg = responseJson.optString("message", "Narration error.")
                activity.binding.txtAudioStatus.text = msg
                ThemeHelper.showSnackbar(activity, msg, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.binding.txtAudioStatus.text = "Connection error synthesizing Urdu narration."
        } finally {
            // This runs on success, failure and exception alike, so the audio controls do not stay
            // in the loading state.
            activity.binding.progressAudioLoading.visibility = View.GONE
            activity.binding.btnPlayPauseAudio.visibility = View.VISIBLE
        }
    }
}
