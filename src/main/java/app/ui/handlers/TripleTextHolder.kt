/*
 * Holds a list row's three TextViews, found by id once when the holder is created, so binding
 * doesn't search the view tree again.
 */
package app.ui.handlers

import com.melvevik.app.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TripleTextHolder(view: View) : RecyclerView.ViewHolder(view) {
    val primaryText: TextView = view.findViewById(R.id.txt_achievement_title)
    val secondaryText: TextView = view.findViewById(R.id.txt_achievement_desc)
    val tertiaryText: TextView = view.findViewById(R.id.txt_achievement_date)
}
