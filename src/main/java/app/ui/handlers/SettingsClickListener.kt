/*
 * Handles settings taps by switching on kind. Kinds 0, 1 and 2 set the reader font to system, lato
 * or libre, and any other value restores the bottom-navigation outline defaults. The constructor
 * fields are untyped slots whose meaning depends on kind, and each branch casts them. A listener
 * built with the wrong objects for its kind therefore throws ClassCastException on its first tap.
 * In the font branches, subject is a shared Ref holding the current font name, so anything else
 * holding that Ref sees the change.
 */
package app.ui.handlers

import android.content.Context
import android.content.SharedPreferences
import android.view.KeyEvent
import android.view.View
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.ReaderActivity
import app.ui.common.LayoutRefresher
import app.util.ThemeHelper
import kotlin.jvm.internal.Ref

/** Shared click handler: kinds 0-2 pick a reader font, any other kind resets the bottom-nav outline style. */
class SettingsClickListener(
    val subject: Any,
    val primary: KeyEvent.Callback,
    val firstView: View,
    val secondView: View,
    val secondary: KeyEvent.Callback,
    val kind: Int
) : View.OnClickListener {

    /**
     * The cast to Ref.ObjectRef<String> is unchecked because generics are erased, so a ref of
     * another type fails only when element is later read as a String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fontRef = subject as Ref.ObjectRef<String>
                val activity = primary as ReaderActivity
                // The ref is updated before updateFontSelection runs, and that call receives the
                // ref, so it sees the new name.
                fontRef.element = "system"
                activity.getSharedPreferences("reader_settings", Context.MODE_PRIVATE)
                    .edit().putString("font_family", "system").apply()
                ReaderActivity.updateFontSelection(firstView, fontRef, secondView, secondary as View)
                val root = activity.binding.root
                // Only the system-font branch refreshes the root layout. The Lato and Libre
                // branches just update the selection and show a snackbar.
                LayoutRefresher.refresh(activity, root)
                ThemeHelper.showSnackbar(activity, "System font applied", null)
            }
            1 -> {
                val fontRef = subject as Ref.ObjectRef<String>
                val activity = primary as ReaderActivity
                fontRef.element = "lato"
                activity.getSharedPreferences("reader_settings", Context.MODE_PRIVATE)
                    .edit().putString("font_family", "lato").apply()
                ReaderActivity.updateFontSelection(firstView, fontRef, secondView, secondary as View)
                ThemeHelper.showSnackbar(activity, "Lato font applied", null)
            }
            2 -> {
                val fontRef = subject as Ref.ObjectRef<String>
                val activity = primary as ReaderActivity
                fontRef.element = "libre"
                activity.getSharedPreferences("reader_settings", Context.MODE_PRIVATE)
                    .edit().putString("font_family", "libre").apply()
                ReaderActivity.updateFontSelection(firstView, fontRef, secondView, secondary as View)
                ThemeHelper.showSnackbar(activity, "Libre Baskerville applied", null)
            }
            else -> {
                // subject = settings prefs, primary = outline switch, firstView = radius slider, secondView = stroke slider
                val activity = secondary as MainActivity
                (subject as SharedPreferences).edit()
                    .putBoolean("bottom_nav_outline_enabled", true)
                    .putFloat("bottom_nav_radius", 28f)
                    .putFloat("bottom_nav_stroke_width", 1.5f)
                    .apply()
                (primary as SwitchMaterial).isChecked = true
                (firstView as Slider).value = 28f
                (secondView as Slider).value = 1.5f
                // Prefs, switch and sliders are all set to the same defaults (outline on, radius
                // 28, stroke 1.5) before the nav is redrawn, so stored and shown values match.
                activity.refreshBottomNav()
            }
        }
    }
}
