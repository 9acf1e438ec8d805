/*
 * Drives two countdowns picked by the constructor: a one-hour timer ticking every 10 ms that
 * writes minutes, seconds and hundredths into a reward dialog and dismisses it at the end, and a
 * 15-minute timer ticking each second that updates a store banner and marks the offer expired.
 */
package app.ui.handlers

import android.os.CountDownTimer
import com.melvevik.app.ui.StoreActivity
import java.util.Locale
import java.util.concurrent.TimeUnit

class OfferCountdownTimer : CountDownTimer {
    private val mode: Int
    private val owner: Any

    constructor(dialog: RewardClaimDialog) : super(60 * 60 * 1000L, 10) {
        this.mode = 0
        this.owner = dialog
    }

    constructor(activity: StoreActivity) : super(15 * 60 * 1000L, 1000) {
        this.mode = 1
        this.owner = activity
    }

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                val dialog = owner as RewardClaimDialog
                val binding = dialog.binding
                // Ticks that arrive while the dialog has no binding are skipped.
                if (binding != null) {
                    val totalSeconds = millisUntilFinished / 1000
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    // With 125,430 ms left this gives 125 s, 2 min, 5 s and 430 / 10 = 43, shown
                    // as 02, 05, 43; at the full hour the minutes field shows 60.
                    val milliseconds = (millisUntilFinished % 1000) / 10

                    binding.timerMinutes.setText(String.format(Locale.US, "%02d", minutes))
                    dialog.binding!!.timerSeconds.setText(String.format(Locale.US, "%02d", seconds))
                    dialog.binding!!.timerMillis.setText(String.format(Locale.US, "%02d", milliseconds))
                }
            }
            else -> {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                // With 754,000 ms left this gives 12 minutes and 754 - 720 = 34 seconds, shown as
                // Offer ends in: 12m 34s.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(minutes)

                val activity = owner as StoreActivity
                activity.binding.txtStoreCountdown
                    .setText(String.format(Locale.US, "Offer ends in: %02dm %02ds", minutes, seconds))
            }
        }
    }

    override fun onFinish() {
        when (mode) {
            0 -> {
                (owner as RewardClaimDialog).dismiss()
            }
            else -> {
                val activity = owner as StoreActivity
                activity.binding.txtStoreCountdown.setText("Offer expired!")
            }
        }
    }
}
