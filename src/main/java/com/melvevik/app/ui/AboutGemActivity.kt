/*
 * Inflates the activity's view binding, shows it as the content view, and gives the back button a
 * ClickHandler built with code 0 and this activity.
 */
package com.melvevik.app.ui

import android.os.Bundle
import com.melvevik.app.databinding.ActivityAboutGemBinding
import app.ui.handlers.ClickHandler
import app.ui.handlers.ThemedActivity

class AboutGemActivity : ThemedActivity() {
    private val placeholderCode = 0
    private lateinit var binding: ActivityAboutGemBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutGemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAboutGemBack.setOnClickListener(ClickHandler(placeholderCode, this))
    }
}
