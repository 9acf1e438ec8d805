/*
 * Writes a picked date into a date-of-birth field as year-month-day text. Kind 0 targets the
 * profile-completion form and refreshes its submit button; any other kind targets the settings
 * form.
 */
package app.ui.handlers

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.melvevik.app.ui.CompleteProfileActivity
import com.melvevik.app.ui.ProfileSettingsActivity
import java.util.Locale

class DateSetListener(private val host: ThemedActivity, private val kind: Int) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        if (kind == 0) {
            // set dob
            val date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
            // The cast throws if kind 0 is paired with any other host type.
            val activity = host as CompleteProfileActivity
            activity.binding.editDob.setText(date)
            activity.updateSubmitButton()
        } else {
            val activity = host as ProfileSettingsActivity
            val s = String.format(Locale.US, "%02d", month + 1)
            val d = String.format(Locale.US, "%02d", dayOfMonth)
            activity.binding.editSettingsDob.setText("$year-$s-$d")
        }
    }
}
