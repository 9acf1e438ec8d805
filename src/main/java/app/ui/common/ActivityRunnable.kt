/*
 * Runs one tick of a loop that re-posts this same instance, casting the untyped activity by mode,
 * so a mode paired with the wrong screen class throws ClassCastException and any other mode does
 * nothing. The loop ends only when a guard returns without re-posting.
 */
package app.ui.common

import android.view.View
import app.background.TaskRunnable
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.ReaderActivity
import org.json.JSONObject

/**
 * Mode 4 cycles the novel's recent rewards through the details screen's alert banner; mode 5
 * is one step of the reader's auto-scroll, re-posted on the scrolled list while it is on.
 */
class ActivityRunnable(private val activity: Any, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            4 -> {
                val details = activity as NovelDetailsActivity
                val rewards = details.recentGifts
                if (rewards.isEmpty()) return
                // The rewards list can shrink between ticks, so an out-of-range index restarts the
                // cycle at the first reward.
                if (details.giftAlertIndex !in rewards.indices) details.giftAlertIndex = 0
                val reward = rewards[details.giftAlertIndex] as JSONObject
                val who = reward.optString("user_name", reward.optString("username", "A reader"))
                val gift = reward.optString("gift_name", "a gift")
                TaskRunnable(details, "$who sent $gift", 5).run()
                // Wraps around; with 3 rewards the index goes 0, 1, 2, 0.
                details.giftAlertIndex = (details.giftAlertIndex + 1) % rewards.size
                // With no handler the banner shows once and the cycle stops.
                val handler = details.handler ?: return
                handler.postDelayed({
                    details.binding.layoutRecentRewardAlert.animate().alpha(0f).setDuration(300L).start()
                }, SHOW_MS)
                // Fade-out starts at 3500 ms and the next reward appears at 4300 ms.
                handler.postDelayed(this, SHOW_MS + GAP_MS)
            }
            5 -> {
                val reader = activity as ReaderActivity
                if (!reader.isAutoScrollActive) return
                val list: View = if (reader.isTextNovel) reader.binding.rvTextPages else reader.binding.rvPdfPages
                // Reaching the bottom ends auto-scroll instead of re-posting.
                if (!list.canScrollVertically(1)) {
                    reader.stopAutoScroll()
                    return
                }
                // The step is 1 dp in pixels, truncated. Density 2.75 gives 2 px, and density 0.75
                // gives 0, which is raised to 1.
                list.scrollBy(0, (list.resources.displayMetrics.density * STEP_DP).toInt().coerceAtLeast(1))
                list.postDelayed(this, FRAME_MS)
            }
        }
    }

    private companion object {
        const val SHOW_MS = 3500L
        const val GAP_MS = 800L
        const val STEP_DP = 1f
        const val FRAME_MS = 16L
    }
}
