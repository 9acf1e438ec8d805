/*
 * Once the MediaPlayer finishes preparing, this starts playback, swaps the button to the pause
 * icon, shows a status line and sizes the seek bar to the track duration.
 */
package app.ui.handlers

import android.media.MediaPlayer
import com.melvevik.app.R
import com.melvevik.app.ui.ReaderActivity

class AudioPreparedListener(private val activity: ReaderActivity) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
        activity.binding.btnPlayPauseAudio.setImageResource(R.drawable.ic_pause)
        activity.binding.txtAudioStatus.text = "Playing Urdu AI narration (Dia-1.6B)..."
        activity.binding.seekbarAudioProgress.max = mp.duration
    }
}
