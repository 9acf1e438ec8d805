/*
 * Writes a 1 MB PDF and a text file into the app's files directory. The storage screen must count
 * only the PDF, and clearing must delete the PDF but keep the text file. Afterwards the size and
 * the snackbar message must update.
 */
package com.melvevik.app.settings

import android.widget.TextView
import com.melvevik.app.AppTest
import com.melvevik.app.R
import com.melvevik.app.ui.StorageSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** T7: the size of downloaded books, and clearing them. */
class StorageSettingsTest : AppTest() {

    @Test
    fun clearDeletesDownloadedBooksOnly() {
        // Exactly 1024 × 1024 bytes, so the size reads 1.00 MB.
        val pdf = File(app.filesDir, "novel_1.pdf").apply { writeBytes(ByteArray(1024 * 1024)) }
        val text = File(app.filesDir, "novel_1_text.txt").apply { writeText("kept") }
        val activity = launch(StorageSettingsActivity::class.java)
        // Only the PDF counts toward the size; the text file is left out.
        assertEquals(String.format("%.2f MB", 1.0), activity.binding.txtSettingsCacheSize.text.toString())

        activity.binding.btnSettingsClearCache.performClick()
        assertFalse(pdf.exists())
        assertTrue(text.exists())
        assertEquals(String.format("%.2f MB", 0.0), activity.binding.txtSettingsCacheSize.text.toString())
        // The count in the message covers only the deleted PDF.
        assertEquals("Cleared 1 cached books.", activity.findViewById<TextView>(R.id.tvSnackbarMessage).text.toString())
    }
}
