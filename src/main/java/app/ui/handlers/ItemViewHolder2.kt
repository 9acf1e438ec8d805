package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.R

/** ViewHolder for MultiViewAdapter rows. */
class ItemViewHolder2(
    private val adapter: MultiViewAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    /**
     * A missing id makes findViewById return null, which fails when the holder is built because
     * these properties are non-null; every row layout given to this holder needs all five ids.
     */
    val primaryText: TextView = view.findViewById(R.id.multi_text_primary)
    val secondaryText: TextView = view.findViewById(R.id.multi_text_secondary)
    val tertiaryText: TextView = view.findViewById(R.id.multi_text_tertiary)
    val badgeText: TextView = view.findViewById(R.id.multi_badge)
    val footerText: TextView = view.findViewById(R.id.multi_text_footer)
}
