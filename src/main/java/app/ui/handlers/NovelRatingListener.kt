/*
 * Sends whole-star ratings from the novel details screen to submitRating, run in the activity's
 * lifecycle scope so the work is cancelled when that scope ends.
 */
package app.ui.handlers

import com.melvevik.app.ui.NovelDetailsActivity
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class NovelRatingListener(
    private val activity: NovelDetailsActivity
) : android.widget.RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: android.widget.RatingBar, rating: Float, fromUser: Boolean) {
        // Ignores programmatic changes and a zero rating. Fractions are truncated, so 3.5 submits
        // 3.
        if (fromUser && rating.toInt() > 0) {
            // Each accepted change launches its own coroutine, so quick successive taps start
            // separate submissions.
            activity.lifecycleScope.launch {
                submitRating(activity, rating.toInt())
            }
        }
    }
}
