/*
 * Wraps a string in double quotes, so "abc" becomes "\"abc\"". Both type branches give the same
 * result.
 */
package app.ui.handlers

class QuoteWrappingFunction(private val type: Int) : (String) -> String {
    override fun invoke(str: String): String = when (type) {
        0 -> {
            "\"$str\""
        }
        else -> {
            "\"$str\""
        }
    }

    companion object {
        val QUOTER = QuoteWrappingFunction(0)
        val QUOTER_ALT = QuoteWrappingFunction(1)
    }
}
