/*
 * Keeps the registration WebView on the site and on Google sign-in hosts and sends every other
 * link to an outside app. After the dashboard, pending-writer or root page finishes loading, it
 * loads the sync endpoint into the same WebView.
 */
package app.ui.handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melvevik.app.ui.RegisterWebViewActivity

class RegisterWebViewClient(
    private val activity: RegisterWebViewActivity,
    private val webView: WebView
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        val host = request.url.host?.lowercase() ?: ""

        // Host tests are substring matches, so accounts.google.com passes; a URL with no host
        // yields "" and can pass only by the prefix test.
        val isWhitelisted = url.startsWith("https://reader.example") ||
                host.contains("google.com") ||
                host.contains("googleapis.com") ||
                host.contains("gstatic.com") ||
                host.contains("googleusercontent.com")

        return if (isWhitelisted) {
            false // WebView will load it
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // True tells the WebView not to load the URL itself, even when no outside app could
            // open it.
            true
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        activity.binding.progressLoading.visibility = View.GONE

        val parsedUrl = Uri.parse(url)
        val path = parsedUrl.path ?: ""

        // The sync page finishes with its own path, which is not in this list, so loading it does
        // not loop.
        if (path == "/dashboard" || path == "/writer/pending" || path == "/") {
            val scriptUrl = "https://reader.example/api/mobile/webview-sync"
            webView.loadUrl(scriptUrl)
        }
    }
}
