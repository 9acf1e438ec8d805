/*
 * Dispatches a view click to one of eight behaviours chosen by mode, and reads owner, arg1 and
 * arg2 as different types in each branch. The behaviours are picking a calendar date, highlighting
 * a genre tab, single selection in two lists, toggling text-to-speech in the reader, applying a
 * theme, reacting to a chat message with an emoji and submitting an input dialog. The two
 * secondary constructors fix the argument order for modes 6 and 7. Any other mode comes through
 * the primary constructor and must match its branch's casts.
 */
package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ChatMessage
import androidx.appcompat.app.AlertDialog
import app.util.ThemeHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.melvevik.app.R
import com.melvevik.app.ui.ChatActivity
import com.melvevik.app.ui.CustomizationSettingsActivity
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.ReaderActivity
import com.melvevik.app.ui.StreakCalendarActivity
import java.util.Date

class ClickDispatcher(
    val owner: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val mode: Int
) : View.OnClickListener {

    // Index 6: emoji reaction on a chat message
    constructor(
        adapter: FeedAdapter,
        message: ChatMessage?,
        emoji: String
    ) : this(adapter, emoji, message, 6)

    // Index 7: submits the trimmed text of an input dialog
    constructor(
        actionBtn: TextInputEditText,
        onSubmit: (String) -> Unit,
        dialog: AlertDialog
    ) : this(actionBtn, onSubmit, dialog, 7)

    /**
     * The List<TextView> and function casts cannot be checked because generic types are erased at
     * runtime, so a wrong element type only fails later, when it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (mode) {
            // The calendar moves to the clicked date, and notifyDataSetChanged rebinds every item,
            // not just the old and new cells.
            5 -> {
                val activity = owner as StreakCalendarActivity
                val adapter = arg2 as MultiViewAdapter
                val date = arg1 as Date
                activity.calendar.time = date
                activity.showSelectedDate(date)
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val tabs = owner as List<TextView>
                val view = arg1 as TextView
                val activity = arg2 as MainActivity
                // Every tab is reset to the unselected look (alpha 0.6, no background, normal
                // weight) before the clicked one is marked, so only the clicked tab looks
                // selected.
                for (index in 0 until tabs.size) {
                    val current = tabs[index]
                    current.alpha = 0.6f
                    current.setBackgroundResource(0)
                    current.setTypeface(null, android.graphics.Typeface.NORMAL)
                }
                view.alpha = 1.0f
                // background of the selected tab
                view.setBackgroundResource(R.drawable.bg_tab_selected)
                view.setTypeface(null, android.graphics.Typeface.BOLD)
                // The txtTabAll tab clears the genre filter by storing null. Any other tab filters
                // by its own visible text.
                activity.selectedGenre = if (view.id == R.id.txtTabAll) null else view.text.toString()
                activity.filterNovels()
            }
            2 -> {
                val activity = owner as MainActivity
                val holder = arg1 as androidx.recyclerview.widget.RecyclerView.ViewHolder
                val adapter = arg2 as MainTextAdapter
                // The old position is read before it is overwritten, so notifyItemChanged is called for
                // both the old and the new row.
                val previous = activity.selectedTopCategory
                activity.selectedTopCategory = holder.bindingAdapterPosition
                // With previous row 2 and a click on row 5, rows 2 and 5 are both rebound, so the
                // old highlight goes away and the new one appears.
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(activity.selectedTopCategory)
                activity.loadGenreNovels()
            }
            3 -> {
                val activity = owner as MainActivity
                val holder = arg1 as androidx.recyclerview.widget.RecyclerView.ViewHolder
                val adapter = arg2 as MainTextAdapter
                // Same pattern as mode 2, but for selectedGenreIndex.
                val previous = activity.selectedGenreIndex
                activity.selectedGenreIndex = holder.bindingAdapterPosition
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(activity.selectedGenreIndex)
                activity.loadGenreNovels()
            }
            4 -> {
                val activity = owner as ReaderActivity
                // This works as a toggle: it stops speech if speech is running, otherwise it
                // starts at the first visible page of the list that matches the novel type.
                if (activity.speechEnabled) {
                    activity.stopSpeech()
                } else {
                    val rv = if (activity.isTextNovel) activity.binding.rvTextPages else activity.binding.rvPdfPages
                    val lm = rv.layoutManager as? LinearLayoutManager
                    // The value is -1 when the layout manager is not a LinearLayoutManager or no
                    // item is visible, and then speech stays off.
                    val currentPage = lm?.findFirstVisibleItemPosition() ?: -1
                    if (currentPage != -1) {
                        activity.speechEnabled = true
                        activity.speakPage(currentPage)
                    }
                }
                // The labels are set after the toggle and read speechEnabled, so they show the
                // resulting state even when speech could not start.
                val button = arg1 as MaterialButton
                val tvStatus = arg2 as TextView
                button.text = if (activity.speechEnabled) "Stop TTS" else "TTS Read Aloud"
                tvStatus.text = if (activity.speechEnabled) "Status: Speaking..." else "Status: Stopped"
            }
            0 -> {
                val activity = owner as CustomizationSettingsActivity
                val theme = arg1 as String
                val name = arg2 as String
                // The theme id is written to two stores: the security helper's preferences and the
                // melvevik_theme file.
                activity.securityHelper.prefs.edit().putString("app_theme", theme).apply()
                activity.getSharedPreferences("melvevik_theme", android.content.Context.MODE_PRIVATE).edit().putString("app_theme_id", theme).apply()
                activity.applyThemeColors()
                // ambient_black is applied in place and the option list is rebuilt. Every other
                // theme recreates the activity instead.
                if (theme == "ambient_black") {
                    ThemeHelper.applyWindowTheme(activity, activity.binding.root, false)
                    activity.populateThemeOptions()
                } else {
                    activity.recreate()
                }
                ThemeHelper.showSnackbar(activity, "$name theme applied!", null)
            }
            6 -> {
                // Mode 6 holds the emoji in arg1 and the message in arg2, as set by its secondary
                // constructor, and the adapter's host must be a ChatActivity.
                val adapter = owner as FeedAdapter
                val message = arg2 as ChatMessage?
                val emoji = arg1 as String
                (adapter.host as ChatActivity).reactToMessage(message!!, emoji)
            }
            else -> {
                val input = owner as TextInputEditText
                val onSubmit = arg1 as (String) -> Unit
                val dialog = arg2 as AlertDialog
                // Input that is blank or only whitespace leaves the dialog open and calls nothing;
                // "  abc " submits "abc" and closes the dialog.
                val nickname = input.text.toString().trim()
                if (nickname.isNotEmpty()) {
                    onSubmit(nickname)
                    dialog.dismiss()
                }
            }
        }
    }
}
