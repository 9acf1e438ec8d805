/*
 * Holds a list row's option-name TextView, looked up once per holder.
 */
package app.util

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.R

class TextViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val titleView: TextView = v.findViewById(R.id.txtOptionName)
}
