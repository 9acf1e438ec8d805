/*
 * One RecyclerView adapter that serves five kinds of list. Each constructor fixes viewType, and
 * onCreateViewHolder, onBindViewHolder and getItemCount switch on that field rather than on the
 * per-position type, so every row of one adapter shares a layout. The owner field holds the object
 * that holders and click listeners call back into. Bind code casts owner back to the type its mode
 * expects, and casts the untyped items to ChatGroup, JSONObject, Date or CharSequence.
 */
package app.ui.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ChatGroup
import app.util.TextViewHolder
import app.util.ThemeHelper
import callbacks.DispatchLambda
import com.google.android.material.card.MaterialCardView
import com.melvevik.app.R
import com.melvevik.app.ui.StreakCalendarActivity
import com.melvevik.app.ui.WriterProfileActivity
import app.ui.common.LayoutRefresher
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Modes 0–3 need this to be an ArrayList at runtime.
     */
    var items: List<Any?>
    val owner: Any?
    val viewType: Int

    /**
     * The marker byte only separates this overload from the two-argument one. Its value is
     * ignored, and it selects announcement mode 1.
     */
    constructor(list: ArrayList<Any?>, f: DispatchLambda, marker: Byte) {
        this.items = list
        this.owner = f
        this.viewType = 1
    }

    /**
     * Chat group mode 0: items must be ChatGroup instances.
     */
    constructor(list: ArrayList<Any?>, f: DispatchLambda) {
        this.items = list
        this.owner = f
        this.viewType = 0
    }

    /**
     * Dialog option mode 4: items must be CharSequence values, and any List works because
     * getItemCount reads it directly.
     */
    constructor(list: List<Any?>, f: MultiActionLambda) {
        this.items = list
        this.owner = f
        this.viewType = 4
    }

    /**
     * Builds a month grid for monthCalendar: null cells for the days before the 1st, then one Date
     * per day.
     */
    constructor(calendarActivity: StreakCalendarActivity) {
        this.owner = calendarActivity
        this.viewType = 2
        this.items = ArrayList()

        // The calendar is cloned so that setting and advancing the day leave the activity's
        // monthCalendar unchanged.
        val calCloned = calendarActivity.monthCalendar.clone() as Calendar
        calCloned.set(Calendar.DAY_OF_MONTH, 1)

        // Weeks start on Monday; leading empty cells fill the days before the 1st
        var firstDayOfWeek = calCloned.get(Calendar.DAY_OF_WEEK) - 2
        if (firstDayOfWeek < 0) firstDayOfWeek = 6

        for (i in 0 until firstDayOfWeek) {
            (items as ArrayList<Any?>).add(null)
        }

        // getActualMaximum gives the month's real length, so a leap-year February yields 29 cells.
        // Each getTime call returns a new Date, so later advances don't change cells already
        // added.
        val maxDays = calCloned.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (day in 1..maxDays) {
            (items as ArrayList<Any?>).add(calCloned.time)
            calCloned.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    /**
     * Writer activity feed mode 3: items must be JSONObject entries.
     */
    constructor(writerProfileActivity: WriterProfileActivity, list: ArrayList<Any?>) {
        this.owner = writerProfileActivity
        this.viewType = 3
        this.items = list
    }

    /**
     * The viewType argument is ignored. Any mode outside 0–3 inflates the dialog option layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_group, parent, false)
                val context = parent.context
                LayoutRefresher.refresh(context, view)
                ChatGroupViewHolder(this, view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false)
                EventViewHolder(this, view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_day, parent, false)
                CalendarDayViewHolder(this, view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_writer_activity, parent, false)
                WriterActivityViewHolder(this, view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_option, parent, false)
                TextViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> { // Chat group list
                val groupHolder = viewHolder as ChatGroupViewHolder
                val group = this.items[position] as ChatGroup
                groupHolder.nameText.text = group.name
                groupHolder.descriptionText.text = if (group.description.isNullOrEmpty()) "Community Chat Room" else group.description
                // The emoji is chosen by numeric group id: ids 2 and 3 get their own, and every
                // other id gets the chat bubble.
                val emoji = when (group.groupId) {
                    2 -> "📚"
                    3 -> "📢"
                    else -> "💬"
                }
                groupHolder.avatarText.text = emoji

                if (!group.lastMessageText.isNullOrEmpty()) {
                    // A missing time shows as empty parentheses, e.g. "Latest: hi ()".
                    groupHolder.lastMessageText.text = "Latest: ${group.lastMessageText} (${group.lastMessageTime ?: ""})"
                    groupHolder.lastMessageText.visibility = View.VISIBLE
                } else {
                    groupHolder.lastMessageText.visibility = View.GONE
                }
                groupHolder.badgeText.visibility = if (group.announcementOnly) View.VISIBLE else View.GONE
                // A new listener is set on each bind, so a recycled row always points at the group
                // it currently shows.
                groupHolder.itemView.setOnClickListener(MultiClickListener(groupHolder.adapter, group, 1))
            }
            1 -> { // Announcement list
                val eventHolder = viewHolder as EventViewHolder
                val obj = this.items[position] as JSONObject
                eventHolder.titleView.text = obj.optString("title", "Announcement")
                eventHolder.subtitleView.text = obj.optString("description", "")
                // Falls back to the raw created_at when no formatted value exists, then to an
                // empty string.
                eventHolder.timeView.text = obj.optString("created_at_formatted", obj.optString("created_at", ""))
                
                // A missing is_read counts as unread: the dot shows and the card takes the second
                // stroke color.
                val isRead = obj.optBoolean("is_read", false)
                eventHolder.unreadDot.visibility = if (isRead) View.GONE else View.VISIBLE
                
                val card = eventHolder.itemView.findViewById<MaterialCardView>(R.id.cardEventItem)
                card.strokeColor = if (isRead) android.graphics.Color.parseColor("#222222") else android.graphics.Color.parseColor("#2A2A00")

                eventHolder.itemView.setOnClickListener(MultiClickListener(eventHolder.adapter, obj, 5))
            }
            2 -> { // Streak Calendar Day
                val dayHolder = viewHolder as CalendarDayViewHolder
                // Null entries are the leading padding cells added by the calendar constructor.
                val dateItem = this.items[position] as Date?
                
                if (dateItem == null) {
                    // INVISIBLE, unlike GONE, keeps the blank cell's space in the layout.
                    dayHolder.card.visibility = View.INVISIBLE
                } else {
                    dayHolder.card.visibility = View.VISIBLE
                    val cal = Calendar.getInstance()
                    cal.time = dateItem
                    val dayVal = cal.get(Calendar.DAY_OF_MONTH)
                    
                    // Days are matched as dateKeyFormat strings rather than exact timestamps. The
                    // same key looks up streakDays, today and the selected day.
                    val dateKey = (dayHolder.adapter.owner as StreakCalendarActivity).dateKeyFormat.format(dateItem)
                    val calendarActivity = dayHolder.adapter.owner as StreakCalendarActivity
                    val isToday = dateKey == calendarActivity.dateKeyFormat.format(Date())
                    val isSelected = dateKey == calendarActivity.dateKeyFormat.format(calendarActivity.calendar.time)
                    val hasStreak = calendarActivity.streakDays.containsKey(dateKey)

                    dayHolder.titleView.text = dayVal.toString()
                    dayHolder.flameView.visibility = if (hasStreak) View.VISIBLE else View.GONE

                    val theme = ThemeHelper.resolveTheme(calendarActivity)
                    
                    // Styling stroke and accent
                    if (isSelected) {
                        dayHolder.card.strokeColor = theme.accent
                        // The dp width is turned into pixels by screen density: at density 3.0 a
                        // selected day gets a 6 px stroke and the others 3 px.
                        dayHolder.card.strokeWidth = (2 * calendarActivity.resources.displayMetrics.density).toInt()
                    } else {
                        dayHolder.card.strokeColor = android.graphics.Color.parseColor("#2E1C38")
                        dayHolder.card.strokeWidth = (1 * calendarActivity.resources.displayMetrics.density).toInt()
                    }

                    // Styling card colors
                    if (hasStreak) {
                        dayHolder.card.setCardBackgroundColor(android.graphics.Color.parseColor("#25FF4D7D"))
                        dayHolder.titleView.setTextColor(theme.accent)
                    } else if (isToday) {
                        dayHolder.card.setCardBackgroundColor(android.graphics.Color.parseColor("#1FFFFFFF"))
                        dayHolder.titleView.setTextColor(android.graphics.Color.WHITE)
                    } else {
                        dayHolder.card.setCardBackgroundColor(theme.surfaceCard)
                        dayHolder.titleView.setTextColor(android.graphics.Color.parseColor("#9E9E9E"))
                    }

                    dayHolder.card.setOnClickListener(ClickDispatcher(calendarActivity, dateItem, dayHolder.adapter, 5))
                }
            }
            3 -> { // Writer activity feed
                val activityHolder = viewHolder as WriterActivityViewHolder
                val statsObj = this.items[position] as JSONObject
                
                activityHolder.titleView.text = statsObj.optString("title", "Update")
                activityHolder.timeView.text = statsObj.optString("time_ago", "Recently")
                activityHolder.contentView.text = statsObj.optString("content", "")
                activityHolder.tagView.text = statsObj.optString("type", "UPDATE").uppercase()

                // A missing or non-positive novel_id hides the read button. The hide is explicit
                // because a recycled row may have shown the button before.
                val novelId = statsObj.optInt("novel_id", 0)
                val viewBtn = activityHolder.itemView.findViewById<View>(R.id.btn_activity_read)
                if (novelId > 0) {
                    viewBtn.visibility = View.VISIBLE
                    viewBtn.setOnClickListener(ItemClickListener(activityHolder.adapter.owner as WriterProfileActivity, novelId, 2))
                } else {
                    viewBtn.visibility = View.GONE
                }
            }
            else -> {
                val textViewHolder = viewHolder as TextViewHolder
                val item = this.items[position] as CharSequence
                textViewHolder.titleView.text = item

                // The listener receives the bind-time position as its index.
                val detailsListener = ItemClickListener(this, position, 3)
                textViewHolder.itemView.setOnClickListener(detailsListener)
                LayoutRefresher.refresh(textViewHolder.itemView.context, textViewHolder.itemView)
            }
        }
    }

    /**
     * Modes 0–3 cast items to ArrayList before reading size; mode 4 reads it as a plain List.
     */
    override fun getItemCount(): Int = when (this.viewType) {
        0 -> (items as ArrayList<*>).size
        1 -> (items as ArrayList<*>).size
        2 -> (items as ArrayList<*>).size
        3 -> (items as ArrayList<*>).size
        else -> items.size
    }
}
