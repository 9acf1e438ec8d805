/*
 * Holds one day's logged reading: its date, total minutes and per-novel sessions.
 */
package app.ui.handlers

data class DailyLogData(
    val dateStr: String,
    val totalMinutes: Int,
    val novels: List<NovelSession>
)
