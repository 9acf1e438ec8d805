package app.ui.handlers

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.melvevik.app.R

/**
 * Holds the stats card, title and subtitle views, looked up once when constructed.
 */
class StatsViewHolder(
    val adapter: MultiViewAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val card: MaterialCardView = view.findViewById(R.id.cardCalendarDay)
    val titleView: TextView = view.findViewById(R.id.txtCalendarDayNum)
    val subtitleView: TextView = view.findViewById(R.id.txtCalendarFlame)
}
