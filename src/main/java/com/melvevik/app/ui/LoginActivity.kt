/*
 * Runs the login screen: tab and submit buttons, Google sign-in through Firebase, password reset,
 * error display and the routing after a successful login. The Google path uses the client built in
 * onCreate. Its result comes back to signInLauncher, which exchanges the ID token for a Firebase
 * credential and hands the task to LoginTokenListener. handleAuthResponse is static, so any
 * activity can pass it a token and user JSON; it stores the session, opens the screen for the
 * user's role and finishes the caller. Coroutine work runs on lifecycleScope and stops when the
 * activity is destroyed.
 */
package com.melvevik.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.melvevik.app.databinding.ActivityLoginBinding
import app.ui.handlers.googleLoginCoroutine
import app.ui.handlers.forgotPasswordJob
import app.ui.handlers.LoginTokenListener
import app.ui.handlers.LoginTabClickListener
import app.ui.handlers.ThemedActivity
import kotlinx.coroutines.launch
import org.json.JSONObject
import security.SecurityHelper
import app.util.ThemeHelper

class LoginActivity : ThemedActivity() {

    lateinit var binding: ActivityLoginBinding
    lateinit var securityHelper: SecurityHelper
    lateinit var firebaseAuth: FirebaseAuth
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Registered as a field initializer, so it exists before the activity starts, which the
     * Activity Result API requires.
     */
    val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        try {
            // The task's result getter throws when the sign-in task failed, which lands in the
            // catch below.
            val account = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data).result
            val idToken = account?.idToken
            // A null token ends here with no message shown, for example when onCreate skipped
            // requestIdToken because the web client id was empty.
            if (idToken != null) {
                @Suppress("UNCHECKED_CAST")
                (firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null)) as Task<Any>)
                    .addOnCompleteListener(LoginTokenListener(this, idToken))
            }
        } catch (e: Exception) {
            showError("Google sign-in failed.")
        }
    }

    override fun finish() {
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        securityHelper = SecurityHelper(this, 4)
        firebaseAuth = FirebaseAuth.getInstance()

        try {
            // Web client id from resources; empty when it is not available
            val webClientId = try {
                getString(com.melvevik.app.R.string.default_web_client_id)
            } catch (e: Exception) {
                ""
            }

            // Build the Google Sign-In client
            val signInOptions = com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(
                com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN
            )
            if (webClientId.isNotEmpty()) {
                signInOptions.requestIdToken(webClientId)
            }
            signInOptions.requestEmail()

            googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(
                this, signInOptions.build()
            )
        } catch (e: Exception) {
            // If any step above throws, googleSignInClient stays uninitialized and any later read
            // of it throws UninitializedPropertyAccessException.
            e.printStackTrace()
        }

        // Set click handlers
        binding.tabLogIn.setOnClickListener(LoginTabClickListener(this, 0))
        // Together with the tab above, six controls share LoginTabClickListener, each told apart
        // by its index from 0 to 5.
        binding.tabSignUp.setOnClickListener(LoginTabClickListener(this, 1))
        binding.btnSubmit.setOnClickListener(LoginTabClickListener(this, 2))
        binding.btnGoogleSignIn.setOnClickListener(LoginTabClickListener(this, 3))
        binding.txtForgotPassword.setOnClickListener(LoginTabClickListener(this, 4))
        binding.btnGuestBypass.setOnClickListener(LoginTabClickListener(this, 5))
    }

    // Opens the web login page, showing the given message first
    fun openWebLogin(errorMessage: String?) {
        // A null or empty message skips the toast and goes straight to the web page.
        if (!errorMessage.isNullOrEmpty()) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        }
        val intent = Intent(this, RegisterWebViewActivity::class.java)
        intent.putExtra("URL", "https://reader.example/login")
        startActivity(intent)
    }

    fun firebaseSignIn(idToken: String) {
        // this@LoginActivity is needed because inside launch, this refers to the coroutine scope.
        lifecycleScope.launch { googleLoginCoroutine(this@LoginActivity, idToken) }
    }

    /** The forgot-password dialog's submit: the reset request runs with the spinner shown. */
    fun sendPasswordReset(email: String) {
        // The spinner is shown synchronously before the job starts, and nothing here hides it.
        binding.progressLoading.visibility = View.VISIBLE
        lifecycleScope.launch { forgotPasswordJob(email) }
    }

    fun showError(message: String) {
        // Matching ignores case and the first match wins, so a message holding both phrases gets
        // the no-connection text.
        var humanMessage = if (message.contains("Unable to resolve host", true)) {
            "No internet connection. Please check your network and try again."
        } else if (message.contains("timeout", true)) {
            "Connection timed out. The server might be busy."
        } else {
            message
        }
        try {
            // A JSON body embedded in the text overrides the choice above. For 'HTTP 400
            // {"message":"Email taken"}' the span from the first { to the last } is parsed and the
            // shown text becomes "Email taken". Malformed JSON or a missing message key keeps the
            // earlier text.
            val start = message.indexOf('{')
            val end = message.lastIndexOf('}')
            if (start != -1 && end != -1 && end > start) {
                val jsonStr = message.substring(start, end + 1)
                val obj = JSONObject(jsonStr)
                if (obj.has("message")) {
                    val msgObj = obj.getString("message")
                    humanMessage = msgObj
                }
            }
        } catch (e: Exception) {
            // Ignore parsing errors
        }

        binding.txtError.text = humanMessage
        binding.layoutError.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun handleAuthResponse(activity: Activity, token: String, json: JSONObject) {
            // Missing keys take the listed defaults, so a response without role is treated as
            // READER.
            val name = json.optString("name", "")
            val email = json.optString("email", "")
            val role = json.optString("role", "READER")
            val username = json.optString("username", "")
            val accountId = json.optString("account_id", "")
            val mobileNumber = json.optString("mobile_number", "")
            val mobileVerified = json.optBoolean("mobile_verified", false)
            val coins = json.optInt("coins", 0)
            val bookshelfCount = json.optInt("bookshelf_count", 0)
            
            // isNull is true both for a missing key and for an explicit JSON null. Either way the
            // picture becomes null and dob, gender and city become empty strings.
            val profilePicUrl = if (json.isNull("profile_picture_url")) null else json.optString("profile_picture_url", null)
            
            val dob = if (json.isNull("dob")) "" else json.optString("dob", "")
            val gender = if (json.isNull("gender")) "" else json.optString("gender", "")
            val city = if (json.isNull("city")) "" else json.optString("city", "")

            // Save auth sessions
            SecurityHelper(activity).saveUserSession(
                token, name, email, role,
                username, accountId, mobileNumber, mobileVerified, coins, bookshelfCount,
                profilePicUrl, dob, gender, city
            )

            // Route user based on role
            if (role == "WRITER" || role == "ADMIN") {
                // Role matching is exact and case-sensitive: "ADMIN" opens the workspace, while
                // "admin" or any unknown role falls through to MainActivity.
                activity.startActivity(Intent(activity, WebWorkspaceActivity::class.java))
            } else {
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
            // Finishing the caller after starting the next screen removes it from the back stack.
            activity.finish()
        }
    }
}
