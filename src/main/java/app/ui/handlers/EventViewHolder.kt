/*
 * Holds one event row's views, looked up once when the holder is built, along with the adapter
 * passed in, so binding code can fill the title, description, date and unread dot.
 */
package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.R

class EventViewHolder(val adapter: MultiViewAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.txtEventTitle)
    val subtitleView: TextView = view.findViewById(R.id.txtEventDescription)
    val timeView: TextView = view.findViewById(R.id.txtEventDate)
    val unreadDot: View = view.findViewById(R.id.viewEventUnreadDot)
}
