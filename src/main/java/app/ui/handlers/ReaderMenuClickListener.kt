/*
 * Handles the reader's menu buttons: mode 0 flips the reader theme, and any other mode opens the
 * settings bottom sheet. The sheet is filled from the activity's current state and the adapter,
 * then each control gets a listener holding the activity or adapter plus the sibling views of its
 * group, so one tap can refresh every indicator in that group. The dialog is shown only after
 * every group is wired.
 */
package app.ui.handlers

import android.content.Context.MODE_PRIVATE
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import app.novel.ui.PdfPageAdapter
import com.google.android.material.button.MaterialButton
import com.melvevik.app.R
import com.melvevik.app.ui.ReaderActivity
import kotlin.jvm.internal.Ref
import com.google.android.material.bottomsheet.BottomSheetDialog

class ReaderMenuClickListener(
    private val activity: ReaderActivity,
    private val adapter: PdfPageAdapter,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Only obsidian switches to cream; cream or any other theme switches to obsidian.
            0 -> {
                if (activity.readerTheme == "obsidian") {
                    activity.applyTheme("cream", adapter)
                } else {
                    activity.applyTheme("obsidian", adapter)
                }
            }
            else -> {
                // A fresh sheet is built on every tap, so its controls always start from the
                // current settings.
                val dialog = BottomSheetDialog(activity)
                // Inflated with no parent; setContentView attaches it to the sheet.
                val sheetView = activity.layoutInflater.inflate(R.layout.dialog_reader_settings, null)
                dialog.setContentView(sheetView)

                // 1. Brightness Group
                val seekBrightness = sheetView.findViewById<SeekBar>(R.id.dialogSeekBarBrightness)
                val cbSystemBrightness = sheetView.findViewById<CheckBox>(R.id.dialogChkUseSystemBrightness)

                // For example, a window screenBrightness of 0.45 gives progress 45, while a system
                // value shows 70 with the box checked.
                val savedBrightness = activity.window.attributes.screenBrightness
                // A negative value means the system brightness is in use
                seekBrightness.progress = if (savedBrightness < 0f) 70 else (savedBrightness * 100).toInt()
                cbSystemBrightness.isChecked = savedBrightness < 0f

                // The slider starts disabled while system brightness is on; the checkbox listener
                // is handed the slider with code 3, and the seek listener uses code 1.
                seekBrightness.isEnabled = !cbSystemBrightness.isChecked
                seekBrightness.setOnSeekBarChangeListener(ReaderSeekListener(1, activity))
                cbSystemBrightness.setOnCheckedChangeListener(CheckedChangeDispatcher(seekBrightness, activity, 3))

                // 2. Theme Group (in ReaderThemeClickListener's order: cream, sepia, pink, purple, green, obsidian)
                val btnObsidian = sheetView.findViewById<View>(R.id.dialogThemeCream)
                val btnMidnight = sheetView.findViewById<View>(R.id.dialogThemeSepia)
                val btnCream = sheetView.findViewById<View>(R.id.dialogThemePink)
                val btnSepia = sheetView.findViewById<View>(R.id.dialogThemePurple)
                val btnGraphite = sheetView.findViewById<View>(R.id.dialogThemeGreen)
                val btnSlate = sheetView.findViewById<View>(R.id.dialogThemeDark)

                val indObsidian = sheetView.findViewById<View>(R.id.imgThemeCreamCheck)
                val indMidnight = sheetView.findViewById<View>(R.id.imgThemeSepiaCheck)
                val indCream = sheetView.findViewById<View>(R.id.imgThemePinkCheck)
                val indSepia = sheetView.findViewById<View>(R.id.imgThemePurpleCheck)
                val indGraphite = sheetView.findViewById<View>(R.id.imgThemeGreenCheck)
                val indSlate = sheetView.findViewById<View>(R.id.imgThemeDarkCheck)

                // Marks the current theme's indicator before any tap.
                ReaderActivity.updateThemeIndicators(indObsidian, activity, indMidnight, indCream, indSepia, indGraphite, indSlate)

                // Each of the six listeners gets all six indicators and its own index, 0 to 5, in
                // the layout order listed above.
                btnObsidian.setOnClickListener(ReaderThemeClickListener(activity, adapter, indObsidian, indMidnight, indCream, indSepia, indGraphite, indSlate, 0))
                btnMidnight.setOnClickListener(ReaderThemeClickListener(activity, adapter, indObsidian, indMidnight, indCream, indSepia, indGraphite, indSlate, 1))
                btnCream.setOnClickListener(ReaderThemeClickListener(activity, adapter, indObsidian, indMidnight, indCream, indSepia, indGraphite, indSlate, 2))
                btnSepia.setOnClickListener(ReaderThemeClickListener(activity, adapter, indObsidian, indMidnight, indCream, indSepia, indGraphite, indSlate, 3))
                btnGraphite.setOnClickListener(ReaderThemeClickListener(activity, adapter, indObsidian, indMidnight, indCream, indSepia, indGraphite, indSlate, 4))
                btnSlate.setOnClickListener(ReaderThemeClickListener(activity, adapter, indObsidian, indMidnight, indCream, indSepia, indGraphite, indSlate, 5))

                // 3. Font Size Group
                val seekFontSize = sheetView.findViewById<SeekBar>(R.id.dialogSeekBarTextSize)
                val steps = floatArrayOf(0.7f, 0.85f, 1.0f, 1.15f, 1.3f, 1.45f, 1.6f, 1.8f)
                // The slider position is an index into steps; zoom is compared by exact float
                // equality, so 1.15 gives index 3, while a value outside the table, such as 1.2,
                // falls back to index 2.
                var currentStepIdx = steps.indexOfFirst { it == adapter.zoom }
                if (currentStepIdx == -1) currentStepIdx = 2 // default 1.0x index
                seekFontSize.progress = currentStepIdx

                // The seek listener receives the same steps table and the adapter.
                seekFontSize.setOnSeekBarChangeListener(FontSizeSeekListener(steps, adapter))

                // 4. Font Family Group
                val btnDefault = sheetView.findViewById<View>(R.id.layoutFontSystem)
                val btnSerif = sheetView.findViewById<View>(R.id.layoutFontLato)
                val btnScript = sheetView.findViewById<View>(R.id.layoutFontLibre)

                val indFontDefault = sheetView.findViewById<View>(R.id.imgFontSystemCheck)
                val indFontSerif = sheetView.findViewById<View>(R.id.imgFontLatoCheck)
                val indFontScript = sheetView.findViewById<View>(R.id.imgFontLibreCheck)

                // The font name sits in a shared mutable box so the three SettingsClickListener
                // instances and updateFontSelection all see the same value.
                val fontFamily = Ref.ObjectRef<String>()
                // A missing preference and a stored null both become system.
                fontFamily.element = activity.getSharedPreferences("reader_settings", MODE_PRIVATE).getString("font_family", "system") ?: "system"

                ReaderActivity.updateFontSelection(indFontDefault, fontFamily, indFontSerif, indFontScript)

                // Codes 0, 1 and 2 go to the rows with the System, Lato and Libre ids.
                btnDefault.setOnClickListener(SettingsClickListener(fontFamily, activity, indFontDefault, indFontSerif, indFontScript, 0))
                btnSerif.setOnClickListener(SettingsClickListener(fontFamily, activity, indFontDefault, indFontSerif, indFontScript, 1))
                btnScript.setOnClickListener(SettingsClickListener(fontFamily, activity, indFontDefault, indFontSerif, indFontScript, 2))

                // 5. Reading Mode Group
                val btnZoom = sheetView.findViewById<MaterialButton>(R.id.btnLineDense)
                val btnVertical = sheetView.findViewById<MaterialButton>(R.id.btnLineDefault)
                val btnHorizontal = sheetView.findViewById<MaterialButton>(R.id.btnLineMedium)
                val btnDouble = sheetView.findViewById<MaterialButton>(R.id.btnLineLoose)

                // Sets the four buttons' initial state from the adapter; each listener below gets
                // all four buttons and its own code, 0 to 3.
                ReaderActivity.updateFontSizeButtons(btnZoom, adapter, btnVertical, btnHorizontal, btnDouble)

                btnZoom.setOnClickListener(ReadingModeClickListener(adapter, btnZoom, btnVertical, btnHorizontal, btnDouble, 0))
                btnVertical.setOnClickListener(ReadingModeClickListener(adapter, btnZoom, btnVertical, btnHorizontal, btnDouble, 1))
                btnHorizontal.setOnClickListener(ReadingModeClickListener(adapter, btnZoom, btnVertical, btnHorizontal, btnDouble, 2))
                btnDouble.setOnClickListener(ReadingModeClickListener(adapter, btnZoom, btnVertical, btnHorizontal, btnDouble, 3))

                // 6. Spacing Group
                val seekSpacing = sheetView.findViewById<SeekBar>(R.id.dialogSeekBarScrollSpeed)
                // This slider starts at the activity's viewMode and reports through
                // ReaderSeekListener with code 0, where brightness uses code 1.
                seekSpacing.progress = activity.viewMode
                seekSpacing.setOnSeekBarChangeListener(ReaderSeekListener(0, activity))

                // 7. TTS Group
                val btnTts = sheetView.findViewById<MaterialButton>(R.id.dialogBtnTtsToggle)
                val tvTtsStatus = sheetView.findViewById<TextView>(R.id.dialogTxtTtsStatus)
                // The button label and the status both come from speechEnabled; ClickDispatcher
                // with code 4 receives both views.
                btnTts.text = if (activity.speechEnabled) "Stop TTS" else "TTS Read Aloud"
                tvTtsStatus.text = if (activity.speechEnabled) "Status: Speaking..." else "Status: Stopped"
                btnTts.setOnClickListener(ClickDispatcher(activity, btnTts, tvTtsStatus, 4))

                // Shown last, once every initial value and listener is set.
                dialog.show()
            }
        }
    }
}
