/*
 * Shows a bottom sheet on long press that lets the user edit three stored values: an outline
 * on/off flag, a radius and a stroke width, all kept in the private "ui_optimization_prefs"
 * SharedPreferences. The controls are first filled from those preferences, then each control gets
 * its own listener that shares the same prefs object and activity. The save button's listener also
 * receives the three controls, so it can read their state when clicked.
 */
package app.ui.handlers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.melvevik.app.R
import com.melvevik.app.ui.MainActivity

class BottomNavLongClickListener(private val activity: MainActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The view is inflated with no parent, so layout params on the layout's root are not
        // applied; setContentView on the next lines attaches it to the sheet.
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_ui_settings, null as ViewGroup?)

        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(dialogView)

        val prefs = activity.getSharedPreferences("ui_optimization_prefs", Context.MODE_PRIVATE)
        val switchOutline = dialogView.findViewById<SwitchMaterial>(R.id.switch_outline)
        val sliderRadius = dialogView.findViewById<Slider>(R.id.slider_radius)
        val sliderStroke = dialogView.findViewById<Slider>(R.id.slider_stroke)
        val buttonSave = dialogView.findViewById<MaterialButton>(R.id.btn_save_settings)

        // The defaults true, 30.0f and 1.5f apply only when the key has never been written.
        switchOutline.isChecked = prefs.getBoolean("bottom_nav_outline_enabled", true)
        // Slider.setValue throws if the value lies outside the slider's range or off its step
        // size, so any stored radius or stroke must fit the slider set up in the layout.
        sliderRadius.setValue(prefs.getFloat("bottom_nav_radius", 30.0f))
        sliderStroke.setValue(prefs.getFloat("bottom_nav_stroke_width", 1.5f))

        // Listeners are attached only after the initial values are set, so loading the stored
        // values does not fire them.
        switchOutline.setOnCheckedChangeListener(CheckedChangeDispatcher(prefs, activity, 1))

        sliderRadius.addOnChangeListener(SliderChangeListener(prefs, activity, 0))

        sliderStroke.addOnChangeListener(SliderChangeListener(prefs, activity, 1))

        buttonSave.setOnClickListener(SettingsClickListener(
            prefs,
            switchOutline,
            sliderRadius,
            sliderStroke,
            activity,
            3
        ))

        dialog.show()
        // Returning true consumes the long press.
        return true
    }
}
