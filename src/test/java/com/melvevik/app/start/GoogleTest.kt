/*
 * Exercises the sign-in paths that leave the login screen. Google sign-in is finished by handing a
 * built account back as the result of the sign-in Intent. A known writer account goes straight to
 * the web workspace, while a new account must complete its profile first. The web registration
 * page, reached when sign-up cannot reach the server, is checked for its link filter and for the
 * session its JavaScript bridge hands back. started() consumes started Intents until the wanted
 * class appears, so earlier starts are skipped.
 */
package com.melvevik.app.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.melvevik.app.AppTest
import com.melvevik.app.ui.CompleteProfileActivity
import com.melvevik.app.ui.LoginActivity
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.RegisterWebViewActivity
import com.melvevik.app.ui.WebWorkspaceActivity
import handlers.RegisterJsBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stub.launcher.Device
import java.util.Base64

/** A4 Google sign-in, A5 complete profile, A8 web registration page and its bridge. */
class GoogleTest : AppTest() {

    /** A Google id token as the sign-in service issues it (JWT-shaped; its payload names the account). */
    private fun idToken(email: String, name: String): String {
        // Three unpadded base64url parts: a fixed header, the account's claims as JSON, and a
        // literal signature.
        val enc = Base64.getUrlEncoder().withoutPadding()
        val payload = """{"sub":"g-$email","email":"$email","name":"$name","picture":"https://img.example/$name.png"}"""
        return enc.encodeToString("""{"alg":"RS256"}""".toByteArray()) + "." + enc.encodeToString(payload.toByteArray()) + ".sig"
    }

    /** Clicks Google sign-in and hands back the account as Google's sign-in service would. */
    private fun googleSignIn(email: String, name: String): LoginActivity {
        val a = launch(LoginActivity::class.java)
        a.binding.btnGoogleSignIn.performClick()
        // Waits for the sign-in Intent, which may be started only after asynchronous setup.
        assertTrue(waitUntil { shadowOf(a).peekNextStartedActivityForResult() != null })
        val request = shadowOf(a).nextStartedActivityForResult
        // The library's account factory (its public static, under an obfuscated name).
        val account = GoogleSignInAccount.zaa(
            "g-$email", idToken(email, name), email, name, null, null, null, Long.MAX_VALUE / 1000, "g-$email", emptySet()
        )
        // The account comes back under the googleSignInAccount extra with RESULT_OK, as if the
        // sign-in screen had returned it.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        return a
    }

    private fun started(cls: Class<*>): Intent? {
        var found: Intent? = null
        // Each nextStarted call consumes one Intent, so non-matching starts are dropped while
        // waiting; the result is null if the class never starts.
        waitUntil { nextStarted()?.takeIf { it.component?.className == cls.name }?.also { found = it } != null }
        return found
    }

    @Test
    fun knownGoogleAccountLogsIn() {
        googleSignIn("writer@example.com", "Ayesha")
        assertTrue(started(WebWorkspaceActivity::class.java) != null)
        // The role from the server's reply is kept in the shared preferences.
        assertEquals("WRITER", prefs().getString("user_role", null))
    }

    @Test
    fun newGoogleAccountCompletesItsProfile() {
        googleSignIn("zoya@example.com", "Zoya")
        val ask = started(CompleteProfileActivity::class.java)!!
        assertEquals("Zoya", ask.getStringExtra("NAME"))
        assertEquals("https://img.example/Zoya.png", ask.getStringExtra("PROFILE_PIC"))
        // The form is launched with the very Intent sign-in started, so it reads the prefilled
        // name and picture extras.
        val form = launch(CompleteProfileActivity::class.java, ask)
        assertEquals("Zoya", form.binding.editFullName.text.toString())
        form.binding.editDob.setText("2001-04-05")
        form.binding.editUsername.setText("zoya")
        // A username without a digit is rejected at once, with no wait for the server.
        assertEquals("Username must include at least one number.", form.binding.txtUsernameError.text.toString())
        form.binding.editUsername.setText("sara1")
        // A username containing a digit is checked against the server, so the taken-name error
        // appears only after the reply.
        assertTrue(waitUntil { form.binding.txtUsernameError.visibility == View.VISIBLE })
        assertEquals("This username already exists. Please change it.", form.binding.txtUsernameError.text.toString())
        // The button stays disabled while the chosen username is taken.
        assertFalse(form.binding.btnCompleteAccount.isEnabled)
        form.binding.editUsername.setText("zoya7")
        assertTrue(waitUntil { form.binding.btnCompleteAccount.isEnabled })
        // A name typed after the username (as when the account gave none) enables the button too.
        form.binding.editFullName.setText("")
        // Clearing the name disables the button immediately, so the name is checked locally.
        assertFalse(form.binding.btnCompleteAccount.isEnabled)
        form.binding.editFullName.setText("Zoya")
        assertTrue(form.binding.btnCompleteAccount.isEnabled)
        form.binding.btnCompleteAccount.performClick()
        assertTrue(started(MainActivity::class.java) != null)
        // Completing the form stores the username and birth date in the shared preferences.
        assertEquals("zoya7", prefs().getString("user_username", null))
        assertEquals("2001-04-05", prefs().getString("user_dob", null))
    }

    @Test
    fun webPageHandsTheSessionBackAndKeepsToItsSites() {
        // A sign-up the app cannot finish (here: the server is out of reach) goes to the web registration page.
        val closed = java.net.ServerSocket(0).use { it.localPort }
        // Points the app at that closed port so the sign-up below cannot reach the server.
        Device.pointAtServer(app, "http://127.0.0.1:$closed")
        val login = launch(LoginActivity::class.java)
        login.binding.tabSignUp.performClick()
        login.binding.editName.setText("New Reader")
        login.binding.editEmail.setText("new@example.com")
        login.binding.editPassword.setText("secret1")
        login.binding.btnSubmit.performClick()
        // The failed sign-up must open the web registration page.
        val page = launchStarted(RegisterWebViewActivity::class.java)
        // Points the app back at the working test server before the page's own traffic.
        pointAtServer()
        val web = shadowOf(page.binding.webView)
        assertEquals("https://app.example/register", web.lastLoadedUrl)
        val client = web.webViewClient
        // Builds a main-frame GET request with a user gesture for the client's link check; true
        // means the app takes the link out of the WebView.
        fun open(url: String) = client.shouldOverrideUrlLoading(page.binding.webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // Google's sign-in pages and the site's own pages stay in the WebView (false). Any other
        // host returns true and is started as an Intent carrying the link.
        assertFalse(open("https://accounts.google.com/o/oauth2"))
        assertFalse(open("https://reader.example/dashboard"))
        assertTrue(open("https://elsewhere.example/x"))
        assertEquals("https://elsewhere.example/x", nextStarted()?.dataString)
        // The site's script, once signed in, calls the bridge it was given as AndroidBridge.
        val bridge = web.getJavascriptInterface("AndroidBridge") as RegisterJsBridge
        // Hands over a token and a JSON user object as the page's script would after sign-in.
        bridge.onAuthSuccess("writer-token", """{"name":"Ayesha","email":"writer@example.com","role":"WRITER","username":"ayesha3"}""")
        assertTrue(started(WebWorkspaceActivity::class.java) != null)
        // The token must be stored as auth_token, and the page must finish itself.
        assertEquals("writer-token", prefs().getString("auth_token", null))
        assertTrue(page.isFinishing)
    }
}
