package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Looks up the three text views once, when the holder is created, instead of on every bind.
 */
class TripleTextHolder(view: View) : RecyclerView.ViewHolder(view) {
    val primaryText: TextView = view.findViewById(2131231923)
    val secondaryText: TextView = view.findViewById(2131231922)
    val tertiaryText: TextView = view.findViewById(2131231921)
}
