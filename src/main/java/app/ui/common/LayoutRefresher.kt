package app.ui.common

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.WeakHashMap

/**
 * Applies the typography chosen in TypographySettingsActivity ("melvevik_font_prefs") to text
 * views: the English or Urdu font by the script of the text, the size, line height and spacing
 * adjustments, and right-to-left layout for Urdu/Arabic text.
 */
object LayoutRefresher {
    private const val PREFS = "melvevik_font_prefs"
    private const val DEFAULT_FONT = "fonts/2/Geist-VariableFont_wght.ttf"
    private const val DEFAULT_URDU_FONT = "fonts/urdu/Urdu Jameel.ttf"

    private val fonts = HashMap<String, Typeface?>()

    /** Size a view had before any adjustment, and the size this helper last gave it. */
    private val baseSizes = WeakHashMap<TextView, Pair<Float, Float>>()

    /** Refreshes the activity's content now. */
    fun attach(activity: Activity, root: View) {
        refresh(activity, root)
    }

    /** Re-applies the typography to [view] and every text view below it. */
    fun refresh(context: Context, view: View) {
        when (view) {
            is TextView -> applyFont(context, view)
            is ViewGroup -> for (i in 0 until view.childCount) refresh(context, view.getChildAt(i))
        }
    }

    /** Typography for a list item's views. */
    fun applyInsets(context: Context, view: View) = refresh(context, view)

    fun applyFont(context: Context, tv: TextView) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val arabic = isArabicText(tv.text ?: "")
        tv.typeface = if (arabic) getArabicTypeface(context) else resolveTypeface(tv, tv.typeface)
        applyArabicLayout(tv, arabic)

        val prefix = if (arabic) "custom_urdu_" else "custom_"
        val sizeAdj = prefs.getFloat(if (arabic) "custom_urdu_text_size_adj" else "custom_english_text_size_adj", 0f)
        val spPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, context.resources.displayMetrics)
        val known = baseSizes[tv]
        // A size set by someone else since the last refresh becomes the new base.
        val base = if (known != null && known.second == tv.textSize) known.first else tv.textSize
        val size = (base + sizeAdj * spPx).coerceAtLeast(spPx)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        baseSizes[tv] = Pair(base, tv.textSize)

        val letterAdj = prefs.getFloat(prefix + "letter_spacing_adj", if (arabic) -0.4f else 0f)
        tv.letterSpacing = letterAdj * spPx / size
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tv.paint.wordSpacing = prefs.getFloat(prefix + "word_spacing_adj", 0f) * spPx
        }
        val lineAdj = prefs.getFloat(prefix + "line_height_adj", 0f) * spPx
        val factor = if (arabic) prefs.getFloat("urdu_line_height_factor", 1.3f) else 1f
        tv.setLineSpacing(lineAdj, factor)
    }

    /** True when the text holds a letter of the Arabic script (Urdu included). */
    fun isArabicText(text: CharSequence): Boolean = text.any {
        it in '\u0600'..'\u06FF' || it in '\u0750'..'\u077F' || it in '\u08A0'..'\u08FF' ||
            it in '\uFB50'..'\uFDFF' || it in '\uFE70'..'\uFEFF'
    }

    fun getArabicTypeface(context: Context): Typeface {
        val path = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString("selected_urdu_font_path", DEFAULT_URDU_FONT) ?: DEFAULT_URDU_FONT
        if (path.isEmpty()) return Typeface.DEFAULT // the "No Urdu Font" choice
        return font(context, path) ?: Typeface.DEFAULT
    }

    /** The chosen English font in the style (bold, italic) of [base]. */
    fun resolveTypeface(tv: TextView, base: Typeface?): Typeface? {
        val path = tv.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString("selected_font_path", DEFAULT_FONT) ?: DEFAULT_FONT
        val font = font(tv.context, path) ?: return base
        return Typeface.create(font, base?.style ?: Typeface.NORMAL)
    }

    fun applyArabicLayout(tv: TextView, isArabic: Boolean) {
        tv.textDirection = if (isArabic) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_FIRST_STRONG
    }

    private fun font(context: Context, path: String): Typeface? = synchronized(fonts) {
        fonts.getOrPut(path) {
            try {
                Typeface.createFromAsset(context.assets, path)
            } catch (e: RuntimeException) {
                null
            }
        }
    }
}
