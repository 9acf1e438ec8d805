package parsing

/** Number input read from text fields. */
object NumberParser {
    /** The number written in [text], or null when it is not one. */
    @JvmStatic
    fun parseFloatOrNull(text: String): Float? = text.trim().toFloatOrNull()
}
