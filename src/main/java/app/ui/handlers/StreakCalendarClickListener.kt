/*
 * Handles clicks on the streak calendar. Action 0 moves the shown month back by one, 1 moves it
 * forward, and any other code closes the screen. Calendar.add carries the year across January and
 * December.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.ui.StreakCalendarActivity
import java.util.Calendar

class StreakCalendarClickListener(
    private val activity: StreakCalendarActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.monthCalendar.add(Calendar.MONTH, -1)
                activity.refreshCalendar()
            }
            1 -> {
                activity.monthCalendar.add(Calendar.MONTH, 1)
                activity.refreshCalendar()
            }
            else -> activity.finish()
        }
    }
}
