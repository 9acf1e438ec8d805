/*
 * Checks that the typography screen stores font and spacing choices in melvevik_font_prefs as soon
 * as they are made, and that saving asks for confirmation and then finishes. A second test stores
 * the no-Urdu-font choice and relaunches the screen. It then checks that the card highlight and
 * the default preview typeface are restored from the stored value.
 */
package com.melvevik.app.settings

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.melvevik.app.AppTest
import com.melvevik.app.ui.TypographySettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** T5: font cards and the numeric adjustments are stored as typed; save confirms and closes. */
class TypographyTest : AppTest() {

    private fun fontPrefs() = app.getSharedPreferences("melvevik_font_prefs", Context.MODE_PRIVATE)

    @Test
    fun fontsAdjustmentsAndSave() {
        val activity = launch(TypographySettingsActivity::class.java)
        val b = activity.binding
        // The first English card stores its font asset path and flags the text for re-rendering.
        b.layoutEnglishFontOptions.getChildAt(0).performClick()
        assertEquals("fonts/v2/InterTight-Regular.ttf", fontPrefs().getString("selected_font_path", null))
        assertTrue(fontPrefs().getBoolean("needs_rerender", false))
        // The fifth line-height option maps to factor 1.5.
        b.layoutUrduLineHeightOptions.getChildAt(4).performClick()
        assertEquals(1.5f, fontPrefs().getFloat("urdu_line_height_factor", 0f))

        // Field edits are stored as they are typed, before save is pressed.
        b.editSettingsEnglishSize.setText("2.5")
        // An emptied field must store -0.4 for the Urdu letter spacing.
        b.editSettingsUrduLetterSpacing.setText("")
        assertEquals(2.5f, fontPrefs().getFloat("custom_english_text_size_adj", 0f))
        assertEquals(-0.4f, fontPrefs().getFloat("custom_urdu_letter_spacing_adj", 0f))

        b.btnSaveSettingsTypography.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Finishing may happen after the dialog closes, so the flag is polled.
        assertTrue(waitUntil(2) { activity.isFinishing })
    }

    @Test
    fun noUrduFontStaysChosen() {
        launch(TypographySettingsActivity::class.java).binding.layoutUrduFontOptions.getChildAt(0).performClick()
        val reopened = launch(TypographySettingsActivity::class.java).binding
        // Reaches each card's sample text through fixed child positions: card, then its first
        // child, then that child's first child.
        fun sampleColor(card: Int) = (((reopened.layoutUrduFontOptions.getChildAt(card) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as TextView).currentTextColor
        assertTrue(sampleColor(0) != Color.WHITE) // the selected card's sample takes the theme colour
        // Unselected cards keep a white sample.
        assertEquals(Color.WHITE, sampleColor(1))
        assertEquals(Typeface.DEFAULT, reopened.txtPreviewUrdu.typeface)
    }
}
