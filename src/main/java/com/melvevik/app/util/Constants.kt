package com.melvevik.app.util

/** Preference keys shared by several screens. */
object Constants {
    /** Whether the server allows screenshots (the value ReaderActivity reads). */
    const val PREF_ENABLE_SCREENSHOTS = "allow_screenshots"
}
