/*
 * When a MediaPlayer finishes playing, resets the reader's play/pause button to the play icon and
 * shows the narration-completed status.
 */
package app.ui.handlers

import android.media.MediaPlayer
import com.melvevik.app.R
import com.melvevik.app.ui.ReaderActivity

class AudioCompletionListener(val activity: ReaderActivity) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        activity.binding.btnPlayPauseAudio.setImageResource(R.drawable.ic_play)
        activity.binding.txtAudioStatus.text = "Urdu AI narration completed."
    }
}
