package app.util

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.common.LayoutRefresher

// Switches the TextView's typeface and layout depending on the typed text.
class TypefaceTextWatcher(private val tv: View, private val baseTypeface: Typeface) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Null text counts as empty and takes the non-Arabic branch.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s?.toString() ?: ""
        val isArabic = LayoutRefresher.isArabicText(text)
        // Arabic text gets LayoutRefresher's Arabic typeface, and other text gets whatever it
        // resolves from the base typeface.
        if (isArabic) {
            (tv as android.widget.TextView).typeface = LayoutRefresher.getArabicTypeface(tv.context)
        } else {
            (tv as android.widget.TextView).typeface = LayoutRefresher.resolveTypeface(tv, baseTypeface)
        }
        // This runs on every change, so the layout is also reset when the text stops being Arabic.
        LayoutRefresher.applyArabicLayout((tv as android.widget.TextView), isArabic)
    }
    override fun afterTextChanged(s: Editable?) {}
}
