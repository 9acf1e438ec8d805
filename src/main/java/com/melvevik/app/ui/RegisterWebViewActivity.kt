/*
 * Opens a registration page in a WebView with JavaScript, DOM storage and multiple windows enabled
 * and a fixed mobile user agent. A RegisterJsBridge object is exposed to page scripts as
 * AndroidBridge. Page events go to RegisterWebViewClient, and the back key walks the WebView
 * history before closing the screen.
 */
package com.melvevik.app.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.melvevik.app.databinding.ActivityRegisterWebViewBinding
import security.SecurityHelper
import handlers.RegisterJsBridge
import app.ui.handlers.RegisterWebViewClient
import app.ui.handlers.ThemedActivity

/**
 * Shows the account registration page in a WebView with a JavaScript bridge.
 */
class RegisterWebViewActivity : ThemedActivity() {

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
    lateinit var binding: ActivityRegisterWebViewBinding
    lateinit var securityHelper: SecurityHelper

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        securityHelper = SecurityHelper(this, 4)

        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            userAgentString = "Mozilla/5.0 (Linux; Android 13; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"
        }
        // The settings and the interface are in place before loadUrl, so the first page already
        // runs with JavaScript and can see AndroidBridge.
        binding.webView.addJavascriptInterface(RegisterJsBridge(this), "AndroidBridge")
        binding.progressLoading.visibility = View.VISIBLE

        binding.webView.webViewClient = RegisterWebViewClient(this, binding.webView)
        // The page comes from the URL intent extra, and without that extra the fixed registration
        // address is loaded.
        val targetUrl = intent.getStringExtra("URL") ?: "https://app.example/register"
        binding.webView.loadUrl(targetUrl)
    }
}
