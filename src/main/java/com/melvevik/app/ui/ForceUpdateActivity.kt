/*
 * Blocks the app with a single update button that opens this package's store listing, and gives
 * the back press no effect.
 */
package com.melvevik.app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.melvevik.app.databinding.ActivityForceUpdateBinding
import app.ui.handlers.ThemedActivity

class ForceUpdateActivity : ThemedActivity() {

    private lateinit var binding: ActivityForceUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForceUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnUpdateNow.setOnClickListener {
            // Open the store listing
            try {
                // Tries the market scheme first; if no installed app handles it, the web listing
                // URL for the same package opens instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }

    /**
     * Empty override without a super call, so the default back behaviour of finishing the activity
     * never runs.
     */
    override fun onBackPressed() {
        // Force Update screen must not be dismissable manually
    }
}
