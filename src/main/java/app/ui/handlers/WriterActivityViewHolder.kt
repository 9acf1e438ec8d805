/*
 * Caches one row's four text views, found by id once when the holder is built, so binding code can
 * set title, time, content and tag directly.
 */
package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.R

class WriterActivityViewHolder(val adapter: MultiViewAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.txt_activity_title)
    val timeView: TextView = itemView.findViewById(R.id.txt_activity_time)
    val contentView: TextView = itemView.findViewById(R.id.txt_activity_content)
    val tagView: TextView = itemView.findViewById(R.id.txt_activity_tag)
}
