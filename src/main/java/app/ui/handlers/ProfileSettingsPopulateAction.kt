/*
 * Extension on ProfileSettingsActivity that writes the given name, date of birth and city into
 * their fields and binds the gender dropdown to genderOptions.
 */
package app.ui.handlers

import android.widget.ArrayAdapter
import com.melvevik.app.ui.ProfileSettingsActivity

fun ProfileSettingsActivity.populateUI(name: String, dob: String, city: String, gender: String) {
    binding.editSettingsName.setText(name)
    binding.editSettingsDob.setText(dob)
    binding.editSettingsCity.setText(city)

    val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, genderOptions)
    binding.editSettingsGender.setAdapter(adapter)
    // Passing false to setText skips filtering, so the prefilled value does not pop the list open;
    // an empty gender leaves the field untouched.
    if (gender.isNotEmpty()) binding.editSettingsGender.setText(gender, false)
}
