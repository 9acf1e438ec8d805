package app.novel.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Chat rules header, row 0 of the chat list ([app.ui.handlers.FeedAdapter] kind 1). */
class DateHeaderHolder(view: View) : RecyclerView.ViewHolder(view)
