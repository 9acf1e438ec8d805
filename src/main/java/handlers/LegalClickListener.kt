package handlers

import android.view.View
import com.melvevik.app.ui.LegalActivity

/**
 * The legal page's back controls: mode 0 is the back arrow, 1 the area around it. Both close the page.
 */
class LegalClickListener(private val activity: LegalActivity, @Suppress("UNUSED_PARAMETER") mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
