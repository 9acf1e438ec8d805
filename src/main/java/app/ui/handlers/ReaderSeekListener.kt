/*
 * One seek-bar listener serves two modes. Mode 0 sets the reader's viewMode, and any other mode
 * sets the window brightness.
 */
package app.ui.handlers

import android.widget.SeekBar
import com.melvevik.app.ui.ReaderActivity

class ReaderSeekListener(private val mode: Int, private val activity: ReaderActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                // Progress 0 becomes 1, so viewMode never drops below 1. This also applies to
                // programmatic changes, not just user drags.
                activity.viewMode = if (progress > 0) progress else 1
            }
            else -> {
                if (fromUser) {
                    val value = progress / 100.0f
                    val layoutParams = activity.window.attributes
                    // Progress is divided by 100 and floored at 0.05. For example, progress 3
                    // gives 0.05 and progress 60 gives 0.6.
                    layoutParams.screenBrightness = if (value < 0.05f) 0.05f else value
                    activity.window.attributes = layoutParams
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
