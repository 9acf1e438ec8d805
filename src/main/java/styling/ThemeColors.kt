/*
 * Resolves two colour resources through ResourcesCompat, which also accepts a null theme: a muted
 * secondary text colour and a red accent colour.
 */
package styling

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import com.melvevik.app.R

/** Colours for selected and unselected tab text. */
object ThemeColors {
    fun mutedColor(resources: Resources, theme: Resources.Theme?): Int =
        ResourcesCompat.getColor(resources, R.color.text_secondary, theme)

    fun accentColor(resources: Resources, theme: Resources.Theme?): Int =
        ResourcesCompat.getColor(resources, R.color.primary_red, theme)
}
