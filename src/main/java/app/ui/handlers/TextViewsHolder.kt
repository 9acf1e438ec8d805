/*
 * Looks up the label, value and detail text views of a summary row once per RecyclerView view
 * holder, so binding can reuse them without further findViewById calls.
 */
package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.R

class TextViewsHolder(view: View) : RecyclerView.ViewHolder(view) {
    val labelTv: TextView = view.findViewById(R.id.tvSummaryLabel)
    val valueTv: TextView = view.findViewById(R.id.tvSummaryValue)
    val detailTv: TextView = view.findViewById(R.id.tvSummaryDetail)
}
