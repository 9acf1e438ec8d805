/*
 * Shows the splash screen edge to edge, then starts three pieces of work: a runnable posted to the
 * root container, and two coroutines on the lifecycle scope running SplashSecurityCheck and
 * SplashNavigation. The two coroutines are launched independently, so nothing here orders one
 * before the other. Both are cancelled with the activity's lifecycle.
 */
package com.melvevik.app.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.melvevik.app.databinding.ActivitySplashBinding
import display.EdgeToEdgeHelper
import app.ui.handlers.SplashNavigation
import app.ui.handlers.SplashSecurityCheck
import app.ui.handlers.ThemedActivity
import kotlinx.coroutines.launch
import security.SecurityHelper
import tasks.ChatRunnable

@SuppressLint("CustomSplashScreen")
class SplashActivity : ThemedActivity() {
    lateinit var securityHelper: SecurityHelper
    lateinit var binding: ActivitySplashBinding

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Draw behind the system bars and make them transparent
        EdgeToEdgeHelper.setFitsSystemWindows(window, false)
        @Suppress("DEPRECATION")
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // binding and securityHelper are assigned before any posted or launched work, so that work
        // can read these lateinit fields.
        securityHelper = SecurityHelper(this, 4)

        // post() queues the runnable on the view's message queue, so it runs after onCreate
        // returns, not inline.
        binding.splashRootContainer.post(ChatRunnable(this, 6))

        lifecycleScope.launch {
            SplashSecurityCheck(this@SplashActivity).run()
        }

        lifecycleScope.launch {
            SplashNavigation(this@SplashActivity).run()
        }
    }

}
