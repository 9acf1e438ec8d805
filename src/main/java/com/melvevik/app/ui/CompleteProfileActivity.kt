/*
 * Collects the remaining profile fields for the account named by the TEMP_TOKEN extra, prefilling
 * name and picture from the launching intent. Typing a username runs local rules at once and, if
 * they pass, a debounced server availability check whose result sets usernameAvailable.
 * updateSubmitButton combines that flag with a non-empty name and date of birth to enable the
 * submit button. The submit tap is handed to CompleteProfileClickListener, and
 * handleProfileResponse stores the returned profile through SecurityHelper and restarts at
 * MainActivity on a fresh task.
 */
package com.melvevik.app.ui

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.melvevik.app.R
import com.melvevik.app.databinding.ActivityCompleteProfileBinding
import com.melvevik.app.network.NetworkClient
import app.ui.handlers.CompleteProfileClickListener
import app.ui.handlers.ThemedActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import security.SecurityHelper
import app.util.PressFeedbackListener
import app.util.ThemeHelper
import java.net.URLEncoder
import java.util.Calendar

class CompleteProfileActivity : ThemedActivity() {

    lateinit var binding: ActivityCompleteProfileBinding
    private lateinit var securityHelper: SecurityHelper
    /**
     * Holds the pending debounced check; each keystroke cancels it before deciding anything, so
     * only the last text typed can report a result.
     */
    var usernameCheckJob: Job? = null
    /**
     * Set true only by showUsernameAvailable; every other status path clears it, so the button
     * stays disabled until the server confirms the current text.
     */
    private var usernameAvailable = false

    var tempToken: String = ""

    override fun finish() {
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityCompleteProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        securityHelper = SecurityHelper(this)

        // Missing extras fall back to empty strings, except the picture, which stays null and
        // skips image loading below.
        tempToken = intent.getStringExtra("TEMP_TOKEN") ?: ""
        intent.getStringExtra("EMAIL")
        val name  = intent.getStringExtra("NAME")  ?: ""
        val pic   = intent.getStringExtra("PROFILE_PIC")

        binding.editFullName.setText(name)
        // Registered after setText, so the prefill does not trigger it; any later edit
        // re-evaluates the button.
        binding.editFullName.doAfterTextChanged { updateSubmitButton() }

        if (!pic.isNullOrEmpty()) {
            ThemeHelper.loadImageWithScale(pic, binding.imgProfilePic, null, lifecycleScope, false)
            // Padding is cleared only when a picture is actually loaded, so the loaded image is
            // drawn without the layout's padding.
            binding.imgProfilePic.setPadding(0, 0, 0, 0)
        }

        // Date picker
        binding.editDob.setOnClickListener {
            // Created fresh on each tap, so the dialog opens at today minus 18 years rather than
            // at a previously picked date.
            val calendar = Calendar.getInstance()
            // Default DOB to exactly 18 years ago
            calendar.add(Calendar.YEAR, -18)
            DatePickerDialog(this, { _, year, month, day ->
                binding.editDob.setText("%04d-%02d-%02d".format(year, month + 1, day))
                updateSubmitButton()
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
                // Blocks future dates; the 18-year default is only the starting position, not a
                // lower limit the picker enforces.
                datePicker.maxDate = System.currentTimeMillis()
            }.show()
        }

        // Live username check
        binding.editUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Trimmed, so surrounding spaces never count toward the length or the hyphen rule.
                val username = s?.toString()?.trim() ?: ""
                usernameCheckJob?.cancel()
                
                // Clearing the field hides all status and disables submission without any network
                // call.
                if (username.isEmpty()) {
                    resetUsernameStatus()
                    updateSubmitButton()
                    return
                }

                // Check hyphen start/end first
                if (username.startsWith("-") || username.endsWith("-")) {
                    binding.progressUsernameCheck.isVisible = false
                    binding.imgUsernameStatus.isVisible = true
                    binding.imgUsernameStatus.setImageResource(android.R.drawable.ic_dialog_alert)
                    binding.imgUsernameStatus.imageTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#E63956"))
                    binding.txtUsernameError.text = "Username cannot start or end with a hyphen."
                    binding.txtUsernameError.isVisible = true
                    usernameAvailable = false
                    updateSubmitButton()
                    return
                }

                // Check pure letter name
                if (username.length >= 3 && username.all { it.isLetter() }) {
                    binding.progressUsernameCheck.isVisible = false
                    binding.imgUsernameStatus.isVisible = true
                    binding.imgUsernameStatus.setImageResource(android.R.drawable.ic_dialog_alert)
                    binding.imgUsernameStatus.imageTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#E63956"))
                    binding.txtUsernameError.text = "Username must include at least one number."
                    binding.txtUsernameError.isVisible = true
                    usernameAvailable = false
                    updateSubmitButton()
                    return
                }

                // Reached only by names that passed both checks above, so "ab" (all letters, too
                // short) gets this length message while "abc" gets the number message instead. A
                // name with no digit but some non-letter, such as "ab_c", passes all three checks
                // here and is rejected later inside checkUsername.
                if (username.length < 3) {
                    binding.progressUsernameCheck.isVisible = false
                    binding.imgUsernameStatus.isVisible = true
                    binding.imgUsernameStatus.setImageResource(android.R.drawable.ic_dialog_alert)
                    binding.imgUsernameStatus.imageTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#E63956"))
                    binding.txtUsernameError.text = "Username must be at least 3 characters."
                    binding.txtUsernameError.isVisible = true
                    usernameAvailable = false
                    updateSubmitButton()
                    return
                }

                // Spinner shown and flag cleared while the check is pending, so a name that was
                // available before an edit cannot be submitted.
                binding.progressUsernameCheck.isVisible = true
                binding.imgUsernameStatus.isVisible = false
                binding.txtUsernameError.isVisible = false
                usernameAvailable = false
                updateSubmitButton()

                usernameCheckJob = lifecycleScope.launch {
                    // Typing again within 600 ms cancels this job during delay, so only a pause in
                    // typing reaches the server.
                    delay(600) // debounce
                    checkUsername(this@CompleteProfileActivity, username)
                }
            }
        })

        // Name and date of birth are checked again here with a snackbar, although
        // updateSubmitButton already keeps the button disabled while either is empty.
        binding.btnCompleteAccount.setOnClickListener {
            val fullName = binding.editFullName.text.toString().trim()
            val dob      = binding.editDob.text.toString().trim()
            
            if (fullName.isEmpty()) {
                ThemeHelper.showSnackbar(this, "Full name is required.", null)
                return@setOnClickListener
            }
            if (dob.isEmpty()) {
                ThemeHelper.showSnackbar(this, "Date of birth is required.", null)
                return@setOnClickListener
            }
            // Passes index 1 to the shared listener class, which handles the rest of the tap.
            CompleteProfileClickListener(this, 1).onClick(it)
        }

        // Feedback
        binding.btnCompleteAccount.setOnTouchListener(PressFeedbackListener())
        binding.editDob.setOnTouchListener(PressFeedbackListener())
    }

    /**
     * Neutral state: no spinner, icon or message, and the username is not counted as available.
     */
    fun resetUsernameStatus() {
        binding.progressUsernameCheck.isVisible = false
        binding.imgUsernameStatus.isVisible = false
        binding.txtUsernameError.isVisible = false
        usernameAvailable = false
        updateSubmitButton()
    }

    /**
     * Used by both the digit rule and the server result in checkUsername; the afterTextChanged
     * checks repeat the same steps inline.
     */
    private fun showUsernameError(message: String) {
        binding.progressUsernameCheck.isVisible = false
        binding.imgUsernameStatus.isVisible = true
        binding.imgUsernameStatus.setImageResource(android.R.drawable.ic_dialog_alert)
        binding.imgUsernameStatus.imageTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#E63956"))
        binding.txtUsernameError.text = message
        binding.txtUsernameError.isVisible = true
        usernameAvailable = false
        updateSubmitButton()
    }

    private fun showUsernameAvailable() {
        binding.progressUsernameCheck.isVisible = false
        binding.imgUsernameStatus.isVisible = true
        binding.imgUsernameStatus.setImageResource(R.drawable.ic_check_status_small)
        binding.imgUsernameStatus.imageTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#4CAF50"))
        binding.txtUsernameError.isVisible = false
        usernameAvailable = true
        updateSubmitButton()
    }

    /**
     * Called after every field or status change; the button is enabled only when all three
     * conditions hold at once.
     */
    fun updateSubmitButton() {
        val name = binding.editFullName.text.toString().trim()
        val dob  = binding.editDob.text.toString().trim()
        binding.btnCompleteAccount.isEnabled = name.isNotEmpty() && dob.isNotEmpty() && usernameAvailable
    }

    companion object {
        /**
         * Runs inside usernameCheckJob after the debounce and writes its outcome straight to the
         * activity's views.
         */
        suspend fun checkUsername(activity: CompleteProfileActivity, username: String) {
            try {
                // Enforce at least one number rule
                if (!username.any { it.isDigit() }) {
                    activity.showUsernameError("Username must include at least one number.")
                    return
                }
                // The username is URL-encoded so characters such as spaces or & cannot break the
                // query string.
                val json = NetworkClient.getJson("/api/v1/auth/check-username?username=${URLEncoder.encode(username, "UTF-8")}")
                val obj  = JSONObject(json)
                // A missing "available" key counts as taken, and a missing message falls back to
                // the default text.
                val available = obj.optBoolean("available", false)
                val message   = obj.optString("message", "This username already exists. Please change it.")
                if (available) activity.showUsernameAvailable()
                else activity.showUsernameError(message)
            } catch (e: Exception) {
                // Cancellation from a newer keystroke is rethrown so the coroutine ends quietly
                // instead of resetting the status that the newer check is about to set.
                if (e is CancellationException) throw e
                // Any failure resets the status
                activity.resetUsernameStatus()
            }
        }

        /**
         * Maps the profile JSON onto SecurityHelper.saveProfile, defaulting missing fields (role
         * to READER, counts to 0), then moves on to MainActivity.
         */
        fun handleProfileResponse(activity: CompleteProfileActivity, token: String, json: JSONObject) {
            val name       = json.optString("name", "")
            val email      = json.optString("email", "")
            val role       = json.optString("role", "READER")
            val username   = json.optString("username", "")
            val accountId  = json.optString("account_id", "")
            val mobile     = json.optString("mobile_number", "")
            val mverified  = json.optBoolean("mobile_verified", false)
            val coins      = json.optInt("coins", 0)
            val bookshelf  = json.optInt("bookshelf_count", 0)
            // isNull is checked first because org.json's optString returns the text "null" for a
            // JSON null; this keeps the picture URL null and the other three fields empty instead.
            val picUrl     = if (json.isNull("profile_picture_url")) null else json.optString("profile_picture_url", null)
            val dob        = if (json.isNull("dob")) "" else json.optString("dob", "")
            val gender     = if (json.isNull("gender")) "" else json.optString("gender", "")
            val city       = if (json.isNull("city")) "" else json.optString("city", "")

            activity.securityHelper.saveProfile(
                token = token,
                name = name,
                email = email,
                role = role,
                username = username,
                accountId = accountId,
                mobileNumber = mobile,
                mobileVerified = mverified,
                coins = coins,
                bookshelfCount = bookshelf,
                profilePictureUrl = picUrl,
                dob = dob,
                gender = gender,
                city = city
            )
            activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK removes this and every earlier activity from the stack,
                // so back from MainActivity cannot return to this form.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            // finish also runs the exit transition from the override above.
            activity.finish()
        }
    }
}
