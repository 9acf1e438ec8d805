/*
 * Robolectric tests of LoginActivity. Each test launches the screen with AppTest's launch and
 * fills the email and password fields, plus the name field for sign-up, then clicks submit. It
 * then waits for either the error panel or a started MainActivity. A success is checked through
 * the preferences the app stores (role, username, email, token), and a refusal through field
 * errors, the error text and the submit button's state. The dialog tests take the latest dialog
 * from ShadowDialog and search its view tree with findViewsOfType, defined at the end of the file.
 */
package com.melvevik.app.start

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.melvevik.app.AppTest
import com.melvevik.app.ui.LoginActivity
import com.melvevik.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** A2 log in, A3 sign up, A6 forgot password, A7 guest login, with their refusals. */
class LoginTest : AppTest() {

    private fun login(): LoginActivity = launch(LoginActivity::class.java)

    /**
     * A non-null name switches to the sign-up tab and fills the name field before email and
     * password are set. Each call retypes every field on the same activity, so one activity can be
     * submitted several times in a row.
     */
    private fun LoginActivity.submit(email: String, password: String, name: String? = null) {
        if (name != null) {
            binding.tabSignUp.performClick()
            binding.editName.setText(name)
        }
        binding.editEmail.setText(email)
        binding.editPassword.setText(password)
        binding.btnSubmit.performClick()
    }

    /**
     * The let ignores whether the wait succeeded and returns the error text either way. If the
     * panel never shows, the caller's assertEquals is what fails.
     */
    private fun LoginActivity.errorShown() =
        waitUntil { binding.layoutError.visibility == View.VISIBLE }.let { binding.txtError.text.toString() }

    /**
     * Compares the class name of the intent from nextStarted with MainActivity. A null intent or a
     * null component counts as not started.
     */
    private fun startedMain() = waitUntil { nextStarted()?.component?.className == MainActivity::class.java.name }

    @Test
    fun logsInWithEmailAndPassword() {
        val a = login()
        a.submit("reader@example.com", "reader123")
        assertTrue(startedMain())
        // The role and username are stored after a login by email, so the app keeps user data that
        // was not typed in.
        assertEquals("READER", prefs().getString("user_role", null))
        assertEquals("sara1", prefs().getString("user_username", null))
        // Login closes itself once MainActivity is started.
        assertTrue(a.isFinishing)
    }

    @Test
    fun loginRefusalsAreShown() {
        val a = login()
        // An empty email is refused as an error on the email field's layout, not in the error
        // panel.
        a.submit("", "x")
        assertEquals("Email or Username is required", a.binding.inputEmailLayout.error)
        // A wrong password shows in the error panel and leaves the submit button enabled, so the
        // user can try again.
        a.submit("sara1", "wrong")
        assertEquals("Invalid credentials.", a.errorShown())
        assertTrue(a.binding.btnSubmit.isEnabled)
        // A refused login stores no auth token.
        assertNull(prefs().getString("auth_token", null))
    }

    @Test
    fun signsUpAndRefusesShortPasswordOrTakenEmail() {
        val a = login()
        // Five characters is one below the six-character minimum that the field error names.
        a.submit("new@example.com", "12345", "New Reader")
        assertEquals("Password must be at least 6 characters", a.binding.inputPasswordLayout.error)
        a.submit("reader@example.com", "secret1", "Someone")
        assertEquals("The email has already been taken.", a.errorShown())
        // The same activity is reused; submit clicks the sign-up tab again and retypes all three
        // fields.
        a.submit("new@example.com", "secret1", "New Reader")
        assertTrue(startedMain())
        assertEquals("new@example.com", prefs().getString("user_email", null))
    }

    @Test
    fun forgotPasswordSendsTheResetLink() {
        val a = login()
        a.binding.txtForgotPassword.performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's only EditText holds the email; single() fails if the dialog has none or
        // more than one.
        val input = ask.window!!.decorView.findViewsOfType<EditText>().single()
        input.setText("nobody@example.com")
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("We could not find an account with that email address.", a.errorShown())
        a.binding.txtForgotPassword.performClick()
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        again.window!!.decorView.findViewsOfType<EditText>().single().setText("reader@example.com")
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The confirmation arrives in a new dialog, so wait until the latest dialog is no longer
        // the input dialog before reading it.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() !== again })
        val sent = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(sent.window!!.decorView.findViewsOfType<android.widget.TextView>()
            .any { it.text.toString() == "Password reset link has been sent to reader@example.com." })
    }

    @Test
    fun guestLoginOpensHome() {
        login().binding.btnGuestBypass.performClick()
        assertTrue(startedMain())
        // Guest login stores a fixed token instead of one returned by a login.
        assertEquals("guest_token", prefs().getString("auth_token", null))
    }
}

/** Every view of type [T] in this view's tree. */
inline fun <reified T : View> View.findViewsOfType(): List<T> = allViews().filterIsInstance<T>()

/**
 * Depth first, parent before children: returns this view, then the views of each child in index
 * order when this is a ViewGroup. A plain View gives a one-element list.
 */
fun View.allViews(): List<View> =
    listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())
