package handlers

import android.webkit.JavascriptInterface
import com.melvevik.app.ui.LoginActivity
import com.melvevik.app.ui.RegisterWebViewActivity
import org.json.JSONObject

/**
 * The web registration / login page's way back into the app, exposed to its script as
 * `AndroidBridge`. Once the site has signed the user in, the page calls
 * `AndroidBridge.onAuthSuccess(token, userJson)` with the session token and the user object (the
 * same fields the app's login returns); the session is saved and the user routed as after an
 * in-app login.
 */
class RegisterJsBridge(private val activity: RegisterWebViewActivity) {

    @JavascriptInterface
    fun onAuthSuccess(token: String, userJson: String) {
        // Script calls arrive on the WebView's bridge thread.
        activity.runOnUiThread {
            LoginActivity.handleAuthResponse(activity, token, JSONObject(userJson))
        }
    }
}
