/*
 * Drives the login screen from one click handler whose fixed mode picks the action: 0 and 1
 * rewrite the shared binding to show the log-in or sign-up form, 2 validates and submits the form,
 * 3 starts Google sign-in, 4 opens the forgot-password dialog, and any other value starts guest
 * login. Mode 2 learns which form is showing only from the submit button's text, which modes 0 and
 * 1 write, so the label set there must stay identical to the one compared in mode 2. Requests run
 * in the activity's lifecycleScope, so they are cancelled when the activity is destroyed.
 */
package app.ui.handlers

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melvevik.app.R
import com.melvevik.app.ui.LoginActivity
import dialogs.DialogHelper
import kotlinx.coroutines.launch

class LoginTabClickListener(
    private val activity: LoginActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            1 -> { // show sign-up form
                activity.binding.apply {
                    // Only the sign-up form shows the name row, and only the sign-up path of mode
                    // 2 reads the name field.
                    layoutNameContainer.visibility = View.VISIBLE
                    lblFormEmail.text = "Email Address"
                    editEmail.hint = "Enter your email address"
                    lblFormPassword.text = "Password (min. 6 characters)"

                    tabSignUp.setBackgroundResource(R.drawable.bg_tab_active)
                    tabSignUp.setTextColor(Color.parseColor("#0D1117"))
                    tabLogIn.setBackgroundColor(Color.TRANSPARENT)
                    tabLogIn.setTextColor(Color.parseColor("#A0AEC0"))

                    // Mode 2 compares against this exact text to pick the sign-up path, so
                    // changing the label here alone would send sign-ups through the log-in branch.
                    btnSubmit.text = "Create Account"

                    // Hide optional secondary views
                    txtForgotPassword.visibility = View.GONE
                    chkRememberMe.visibility = View.GONE

                    // Clears any error left by the other form so it does not carry over when the
                    // tab switches.
                    layoutError.visibility = View.GONE
                }
            }
            0 -> { // show log-in form
                activity.binding.apply {
                    layoutNameContainer.visibility = View.GONE
                    lblFormEmail.text = "Email or Username"
                    editEmail.hint = "Enter email or username"
                    lblFormPassword.text = "Password"

                    tabLogIn.setBackgroundResource(R.drawable.bg_tab_active)
                    tabLogIn.setTextColor(Color.parseColor("#0D1117"))
                    tabSignUp.setBackgroundColor(Color.TRANSPARENT)
                    tabSignUp.setTextColor(Color.parseColor("#A0AEC0"))

                    // Any label other than "Create Account" makes mode 2 take the log-in branch.
                    btnSubmit.text = "Log in"

                    // Show secondary views
                    txtForgotPassword.visibility = View.VISIBLE
                    chkRememberMe.visibility = View.VISIBLE

                    layoutError.visibility = View.GONE
                }
            }
            2 -> { // submit the current form
                val isSignUp = activity.binding.btnSubmit.text.toString() == "Create Account"
                if (isSignUp) {
                    val fullName = activity.binding.editName.text.toString().trim()
                    val email = activity.binding.editEmail.text.toString().trim()
                    // The password is trimmed before the length check, so "  abc  " counts as 3
                    // characters and is rejected, and surrounding spaces never reach
                    // registerRequest.
                    val password = activity.binding.editPassword.text.toString().trim()

                    // Checks run in order and stop at the first failure, and a field that passes
                    // has its earlier error cleared.
                    if (fullName.isEmpty()) {
                        activity.binding.inputNameLayout.error = "Full name is required"
                        return
                    } else activity.binding.inputNameLayout.error = null

                    if (email.isEmpty()) {
                        activity.binding.inputEmailLayout.error = "Email address is required"
                        return
                    } else activity.binding.inputEmailLayout.error = null

                    if (password.length < 6) {
                        activity.binding.inputPasswordLayout.error = "Password must be at least 6 characters"
                        return
                    } else activity.binding.inputPasswordLayout.error = null

                    activity.binding.progressLoading.visibility = View.VISIBLE
                    activity.binding.layoutError.visibility = View.GONE
                    // Disabling submit keeps a second tap from launching a parallel request while
                    // this one is pending.
                    activity.binding.btnSubmit.isEnabled = false

                    activity.lifecycleScope.launch {
                        registerRequest(activity, fullName, email, password)
                    }
                } else {
                    val identifier = activity.binding.editEmail.text.toString().trim()
                    val password = activity.binding.editPassword.text.toString().trim()

                    // Log-in only requires non-empty values; the 6-character minimum applies only
                    // to sign-up.
                    if (identifier.isEmpty()) {
                        activity.binding.inputEmailLayout.error = "Email or Username is required"
                        return
                    } else activity.binding.inputEmailLayout.error = null

                    if (password.isEmpty()) {
                        activity.binding.inputPasswordLayout.error = "Password is required"
                        return
                    } else activity.binding.inputPasswordLayout.error = null

                    activity.binding.progressLoading.visibility = View.VISIBLE
                    activity.binding.layoutError.visibility = View.GONE
                    activity.binding.btnSubmit.isEnabled = false

                    activity.lifecycleScope.launch {
                        loginRequest(activity, identifier, password)
                    }
                }
            }
            3 -> { // Google sign-in
                activity.binding.progressLoading.visibility = View.VISIBLE
                activity.binding.layoutError.visibility = View.GONE

                // A null client means sign-in cannot start, so the spinner shown just above is
                // hidden again and an error is shown instead.
                activity.googleSignInClient?.let { client ->
                    client.signOut().addOnCompleteListener {
                        activity.signInLauncher.launch(client.signInIntent)
                    }
                } ?: run {
                    activity.showError("Google Play Services is not available.")
                    activity.binding.progressLoading.visibility = View.GONE
                }
            }
            4 -> {
                // The activity's sendPasswordReset is passed as the dialog's callback.
                DialogHelper.showInputDialog(
                    activity,
                    "Forgot Password",
                    "Enter your account email",
                    "Send Reset Link",
                    "Cancel",
                    32,
                    activity::sendPasswordReset
                )
            }
            else -> {
                // Any mode outside 0 to 4, such as 5, lands here and starts guest login inside
                // lifecycleScope.
                activity.lifecycleScope.launch {
                    GuestLoginCoroutine(activity, null).invokeSuspend(Unit)
                }
            }
        }
    }


}
