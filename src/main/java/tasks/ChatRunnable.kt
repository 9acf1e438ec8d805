/*
 * Runs one UI update on the main thread, chosen by an integer mode, against an owner passed in
 * untyped as Any. Each mode casts owner to one specific activity, so the caller must pair the mode
 * with the matching activity or the cast throws ClassCastException. A mode with no branch does
 * nothing.
 */
package tasks

import android.view.View
import android.view.animation.OvershootInterpolator
import app.util.ViewEffects
import com.melvevik.app.ui.ChatActivity
import com.melvevik.app.ui.ChatGroupListActivity
import com.melvevik.app.ui.SplashActivity
import com.melvevik.app.ui.StreakCalendarActivity

/**
 * UI-thread step chosen by [mode]: 3 re-enables the chat input after a send, 4 shows the reloaded
 * chat groups, 6 plays the splash intro, 7 celebrates the reading streak.
 */
class ChatRunnable(private val owner: Any, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            3 -> {
                val binding = (owner as ChatActivity).binding
                binding.btnSend.isEnabled = true
                binding.btnAttach.isEnabled = true
            }
            4 -> (owner as ChatGroupListActivity).groupAdapter.notifyDataSetChanged()
            6 -> {
                val binding = (owner as SplashActivity).binding
                binding.imgSplashLogo.apply {
                    alpha = 0f
                    scaleX = 0.6f
                    scaleY = 0.6f
                    // The logo starts at 60% scale and fully transparent, then grows to full size
                    // over 600 ms, overshooting slightly before it settles.
                    animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(600L)
                        .setInterpolator(OvershootInterpolator()).start()
                }
                listOf<View>(binding.txtSplashTitle, binding.txtSplashTagline, binding.progressBar)
                    .forEachIndexed { i, v ->
                        v.alpha = 0f
                        v.translationY = 40f
                        // The start delays are staggered by index: the title starts at 300 ms, the
                        // tagline at 450 ms and the progress bar at 600 ms. Each one rises 40 px
                        // into place over 500 ms.
                        v.animate().alpha(1f).translationY(0f).setStartDelay(300L + 150L * i)
                            .setDuration(500L).start()
                    }
            }
            7 -> ViewEffects.bounce((owner as StreakCalendarActivity).binding.txtStatCurrentStreak)
        }
    }
}
