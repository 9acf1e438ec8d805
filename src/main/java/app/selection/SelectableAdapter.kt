package app.selection

/** An adapter whose rows can be selected by position. */
interface SelectableAdapter {
    fun select(position: Int)
}
