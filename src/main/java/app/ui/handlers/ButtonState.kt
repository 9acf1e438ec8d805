package app.ui.handlers

/** What the details screen's primary button offers; NovelDetailsActionListener branches on the ordinal. */
enum class ButtonState {
    FREE,
    PREMIUM_LOCKED,
    PURCHASED_NOT_DOWNLOADED,
    DOWNLOADING,
    READING_IN_PROGRESS,
    COMPLETED,
    DOWNLOADED,
    OFFLINE
}
