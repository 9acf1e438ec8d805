package app.ui.handlers

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.melvevik.app.R

/**
 * Holds a streak-calendar day's card, day number and flame views, looked up once when constructed.
 */
class CalendarDayViewHolder(
    val adapter: MultiViewAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val card: MaterialCardView = view.findViewById(R.id.cardCalendarDay)
    val titleView: TextView = view.findViewById(R.id.txtCalendarDayNum)
    val flameView: TextView = view.findViewById(R.id.txtCalendarFlame)
}
