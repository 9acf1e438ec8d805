package app.ui.handlers

/** One novel read on a day of the streak calendar: its title and the minutes spent on it. */
data class ReadingSession(val title: String, val minutes: Int)
