/*
 * Shows a reading-streak calendar screen: it builds a per-day reading log keyed by date string,
 * fills a stat bar from stored counters, and shows a month header, a grid and the details of one
 * selected date. onCreate fills streakDays in three passes (current streak days, stored streak
 * dates not yet present, then today), and later passes may add or replace entries. refreshCalendar
 * redraws the header and grid and then calls showSelectedDate, which reads streakDays only through
 * keys made by dateKeyFormat. The month buttons move monthCalendar before each redraw.
 */
package com.melvevik.app.ui

import tasks.ChatRunnable

import app.ui.handlers.DailyLogData
import app.ui.handlers.NovelSession
import app.ui.handlers.MultiViewAdapter
import app.ui.handlers.ThemedActivity

import app.util.PressFeedbackListener
import app.util.ThemeHelper

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.melvevik.app.R
import com.melvevik.app.databinding.ActivityStreakCalendarBinding

import security.SecurityHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class StreakCalendarActivity : ThemedActivity() {
    lateinit var binding: ActivityStreakCalendarBinding
    lateinit var streakRepository: SecurityHelper
    
    // Set initial calendar month state to current month
    val monthCalendar: Calendar = Calendar.getInstance()
    /**
     * Held at the instant of construction; refreshCalendar always passes this value to
     * showSelectedDate.
     */
    val calendar: Calendar = Calendar.getInstance()
    
    /**
     * Every key written to and read from streakDays comes from this format, so a lookup hits only
     * when it matches the yyyy-MM-dd string exactly.
     */
    val dateKeyFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val monthYearFormat = SimpleDateFormat("MMMM yyyy", Locale.US)
    val fullDateFormat = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US)

    // Reading log per date key
    val streakDays = HashMap<String, DailyLogData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityStreakCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        streakRepository = SecurityHelper(this, 4)
        
        // Setup top back button with press feedback
        binding.btnStreakBack.setOnTouchListener(PressFeedbackListener())
        binding.btnStreakBack.setOnClickListener { 
            finish()
        }

        // Configure colors based on theme
        val themeTokens = ThemeHelper.resolveTheme(this)
        binding.btnStreakBack.imageTintList = ColorStateList.valueOf(themeTokens.accent)
        binding.txtStreakCalendarTitle.setTextColor(themeTokens.accent)

        // Build the per-day reading log
        val savedStreakDatesSet = streakRepository.getStreakDatesSet()
        val cur = streakRepository.getCurrentStreak()
        val today = Calendar.getInstance()
        val todayStr = dateKeyFormat.format(today.time)

        // Seed simulated entries for each day of the current streak
        if (cur > 0) {
            val cal = Calendar.getInstance()
            // cal starts at today and steps back one day per pass, so cur = 3 gives keys for
            // today, yesterday and the day before.
            for (i in 0 until cur) {
                val dateStr = dateKeyFormat.format(cal.time)
                // Random in 25..65 inclusive; the two shares are truncated separately, so minutes
                // = 33 gives 19 and 13, one short of the total.
                val minutes = (25..65).random()
                streakDays[dateStr] = DailyLogData(
                    dateStr = dateStr,
                    totalMinutes = minutes,
                    novels = listOf(
                        NovelSession("The Silent Vow", (minutes * 0.6).toInt()),
                        NovelSession("Echoes of Midnight", (minutes * 0.4).toInt())
                    )
                )
                cal.add(Calendar.DAY_OF_YEAR, -1)
            }
        }
        
        // Add recorded dates that are not yet in the log
        savedStreakDatesSet.forEach { dateStr ->
            if (!streakDays.containsKey(dateStr)) {
                // Only dates missing from the log get an entry, so streak days filled above keep
                // their values.
                val minutes = (15..45).random()
                streakDays[dateStr] = DailyLogData(
                    dateStr = dateStr,
                    totalMinutes = minutes,
                    novels = listOf(NovelSession("Realm of Shadows", minutes))
                )
            }
        }

        // Register today's reading time, at least 15 minutes
        val todayReadTimeSecs = streakRepository.prefs.getInt("user_today_read_time", 0)
        // Integer division drops leftover seconds: 600 s gives 10, raised to 15; 1200 s gives 20.
        val todayMins = if (todayReadTimeSecs / 60 >= 15) todayReadTimeSecs / 60 else 15
        // Replaces any entry for today made by the streak loop or the saved-dates pass.
        streakDays[todayStr] = DailyLogData(
            dateStr = todayStr,
            totalMinutes = todayMins,
            novels = listOf(NovelSession("MelveVik Special Edition", todayMins))
        )
        
        // Update stat bar with real/stored data
        val currentStreak = streakRepository.getCurrentStreak()
        // The longest value shown is never below the current streak.
        val longestStreak = maxOf(streakRepository.prefs.getInt("user_streak_longest", 0), currentStreak)
        val totalSecs = streakRepository.prefs.getInt("user_total_read_time", 0)
        // For 7530 s: 7530 / 3600 = 2 hours, and 330 / 60 = 5 minutes, shown as "2h 5m".
        val hours = totalSecs / 3600
        val mins = (totalSecs % 3600) / 60

        binding.txtStatCurrentStreak.text = "$currentStreak Days 🔥"
        binding.txtStatLongestStreak.text = "$longestStreak Days ⚡"
        // Counts every date key in the log, including today, which is always added above.
        binding.txtStatActiveDays.text = "${streakDays.size} Days 📅"
        binding.txtStatTotalReadTime.text = "${hours}h ${mins}m ⏳"

        // Draw grid and setup calendar events
        refreshCalendar()

        // Month traversal click listeners
        binding.btnPrevMonth.setOnClickListener {
            // Calendar.add carries across years, so stepping back from January gives the previous
            // December.
            monthCalendar.add(Calendar.MONTH, -1)
            refreshCalendar()
        }

        binding.btnNextMonth.setOnClickListener {
            monthCalendar.add(Calendar.MONTH, 1)
            refreshCalendar()
        }

        // post runs the runnable after the current message, so the layout set above is in place
        // first.
        if (streakRepository.getCurrentStreak() > 0) {
            binding.root.post(ChatRunnable(this, 7))
        }
    }

    /**
     * Each call makes a new adapter and a seven-column grid layout manager, replacing the previous
     * ones.
     */
    fun refreshCalendar() {
        binding.txtCurrentMonthYear.text = monthYearFormat.format(monthCalendar.time)
        
        val adapter = MultiViewAdapter(this)
        binding.rvCalendarGrid.layoutManager = GridLayoutManager(this, 7)
        binding.rvCalendarGrid.adapter = adapter

        // Show the selected date's details when calendar is refreshed
        showSelectedDate(calendar.time)
    }

    /**
     * Looks up the date's key in streakDays and fills the title, status badge, total line and
     * novel list.
     */
    fun showSelectedDate(date: java.util.Date) {
        val dateKey = dateKeyFormat.format(date)
        val todayKey = dateKeyFormat.format(Date())
        val isToday = dateKey == todayKey
        
        val log = streakDays[dateKey]
        
        val fullDateStr = fullDateFormat.format(date)
        binding.txtSelectedDateTitle.text = if (isToday) "Today ($fullDateStr)" else fullDateStr

        val themeTokens = ThemeHelper.resolveTheme(this)

        // An entry with zero minutes takes the no-activity branch, the same as a missing one.
        if (log != null && log.totalMinutes > 0) {
            binding.txtSelectedDateStatus.text = "Streak Active 🔥"
            binding.txtSelectedDateStatus.backgroundTintList = ColorStateList.valueOf(themeTokens.accent)
            binding.txtSelectedDateTotalTime.text = "Total Reading Time: ${log.totalMinutes} minutes"
            
            // Build individual novel row list
            binding.layoutNovelsReadList.removeAllViews()
            for (session in log.novels) {
                // Inflated with attachToRoot false so the parent's layout params apply, then
                // attached by addView below.
                val item = LayoutInflater.from(this).inflate(R.layout.item_store_featured, binding.layoutNovelsReadList, false)
                val title = item.findViewById<TextView>(R.id.txtFeatureTitle)
                val subLabel = item.findViewById<TextView>(R.id.txtFeatureSubtitle)
                
                // Safe calls leave the row blank rather than throw if the layout lacks either id.
                title?.text = session.title
                subLabel?.text = "Read for ${session.minutes} mins"
                binding.layoutNovelsReadList.addView(item)
            }
        } else {
            binding.txtSelectedDateStatus.text = "No Activity ❄️"
            binding.txtSelectedDateStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#757575"))
            binding.txtSelectedDateTotalTime.text = "No reading logged for this day"
            // The list is emptied here too, so only the placeholder remains for a day without
            // reading.
            binding.layoutNovelsReadList.removeAllViews()
            
            // Show message
            val placeholder = TextView(this).apply {
                text = "No novels read on this date."
                setTextColor(Color.parseColor("#9E9E9E"))
                textSize = 12f
                setPadding(0, 8, 0, 8)
            }
            binding.layoutNovelsReadList.addView(placeholder)
        }
    }

    /**
     * The result is set before super.finish so the caller receives RESULT_OK; the exit transition
     * runs after finishing starts.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }
}
