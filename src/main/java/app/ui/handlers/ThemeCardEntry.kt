package app.ui.handlers

import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.melvevik.app.utils.ThemePreviewView

/** Views and data describing one selectable theme card. */
data class ThemeCardEntry(
    val card: MaterialCardView,
    val check: ImageView,
    val preview: ThemePreviewView,
    val themeId: String,
    val name: String,
    val desc: String,
    val accent: Int
)
