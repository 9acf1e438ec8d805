/*
 * Feeds a RecyclerView from list data held on MainActivity, with mode picking the layout, the item
 * count and the binding: category pills from topCategories or category tiles from genreNames. Each
 * bind resolves the current theme and styles the item as selected when its position equals the
 * activity's selected index. It then attaches a ClickDispatcher with code 2 for pills or 3 for
 * tiles, passing along the holder and this adapter.
 */
package app.ui.handlers

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.ThemeHelper
import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.R
import com.melvevik.app.ui.MainActivity

// Mode 0 shows the category pills, any other mode the home category tiles.
class MainTextAdapter(
    private val activity: MainActivity,
    private val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both modes use the same ItemViewHolder and differ only in the inflated layout. viewType is
     * ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_pill, parent, false)
                ItemViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_category_tile, parent, false)
                ItemViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val theme = ThemeHelper.resolveTheme(activity)
                // This cast only succeeds if the pill layout's root view is itself a TextView.
                val tv = holder.itemView as TextView
                tv.text = activity.topCategories[position]

                // Selection is read from the activity at bind time, so changing
                // selectedTopCategory only shows once the item is rebound.
                if (position == activity.selectedTopCategory) {
                    val selected = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // Converts 20 dp to pixels, so at density 2.0 the corner radius is 40 px.
                        cornerRadius = 20f * activity.resources.displayMetrics.density
                        setColor(theme.accent)
                    }
                    tv.background = selected
                    tv.setTextColor(theme.textOnAccent)
                } else {
                    // Unselected pills set both background and text colour again, because a
                    // recycled view may still carry the selected styling from an earlier bind.
                    tv.setBackgroundResource(R.drawable.bg_text_edit)
                    tv.setTextColor(theme.textSecondary)
                }
                tv.setOnClickListener(ClickDispatcher(activity, holder, this, 2))
            }
            else -> {
                val theme = ThemeHelper.resolveTheme(activity)
                val itemView = holder.itemView
                val nameTxt = itemView.findViewById<TextView>(R.id.txtCategoryName)
                val card = itemView.findViewById<View>(R.id.homeCategoryCard)

                nameTxt.text = activity.genreNames[position]

                if (position == activity.selectedGenreIndex) {
                    card.setBackgroundColor(theme.surfaceCard)
                    nameTxt.setTextColor(theme.accent)
                    nameTxt.setTypeface(nameTxt.typeface, android.graphics.Typeface.BOLD)
                } else {
                    // Tiles are reset in full for the same reason: a recycled view may still be
                    // styled as selected.
                    card.setBackgroundColor(Color.TRANSPARENT)
                    nameTxt.setTextColor(theme.textSecondary)
                    nameTxt.setTypeface(nameTxt.typeface, android.graphics.Typeface.NORMAL)
                }
                card.setOnClickListener(ClickDispatcher(activity, holder, this, 3))
            }
        }
    }

    /**
     * The count comes from the same activity list that onBindViewHolder indexes, so positions stay
     * in range as long as that list is not changed without notifying the adapter.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> activity.topCategories.size
            else -> activity.genreNames.size
        }
    }
}
