/*
 * Handles clicks on the profile-completion screen, with behavior chosen by the kind given at
 * construction. Kind 0 opens a date picker that reports to DateSetListener. Any other kind reads
 * the three form fields and starts registration in the activity's lifecycle scope.
 */
package app.ui.handlers

import android.app.DatePickerDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melvevik.app.R
import com.melvevik.app.ui.CompleteProfileActivity
import java.util.Calendar
import kotlinx.coroutines.launch

class CompleteProfileClickListener(private val activity: CompleteProfileActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            // open a date picker, starting 18 years back
            val calendarInstance = Calendar.getInstance()
            val year = calendarInstance.get(Calendar.YEAR) - 18
            val month = calendarInstance.get(Calendar.MONTH)
            val day = calendarInstance.get(Calendar.DAY_OF_MONTH)

            DatePickerDialog(activity, R.style.Theme_MelveVik_Dialog, DateSetListener(activity, 0), year, month, day).show()
        } else {
            // on submit
            val fullname = activity.binding.editFullName.text.toString().trim()
            val username = activity.binding.editUsername.text.toString().trim()
            val dob = activity.binding.editDob.text.toString().trim()

            // show progress and block a second submit
            activity.binding.progressLoading.visibility = View.VISIBLE
            // The button is disabled before the launch, and nothing here enables it again, so
            // repeated taps cannot start a second registration.
            activity.binding.btnCompleteAccount.isEnabled = false

            // Arguments pass username before full name, which differs from the read order above.
            // lifecycleScope cancels the coroutine if the activity is destroyed.
            activity.lifecycleScope.launch { CompleteProfileRegistrar(activity, username, fullname, dob)() }
        }
    }
}
