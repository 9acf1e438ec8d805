/*
 * Shows one of four text pages chosen by the TYPE intent extra, sets a plain title and a styled
 * body from string resources, and wires two back controls.
 */
package com.melvevik.app.ui

import android.os.Bundle
import com.melvevik.app.R
import com.melvevik.app.databinding.ActivityLegalBinding
import handlers.LegalClickListener
import app.ui.handlers.ThemedActivity
import dialogs.DialogHelper

class LegalActivity : ThemedActivity() {

    lateinit var binding: ActivityLegalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to ABOUT. Any other unmatched value, such as "FAQ", hits no
        // branch and leaves both text views as the layout defines them.
        val type = intent.getStringExtra("TYPE") ?: "ABOUT"
        
        when (type) {
            "ABOUT" -> {
                binding.txtLegalTitle.text = getString(R.string.legal_about_title)
                // Each body goes through DialogHelper.toStyledText before display, while titles
                // are set as plain strings.
                binding.txtLegalContent.text = DialogHelper.toStyledText(getString(R.string.legal_about_content))
            }
            "HOW_IT_WORKS" -> {
                binding.txtLegalTitle.text = getString(R.string.legal_how_it_works_title)
                binding.txtLegalContent.text = DialogHelper.toStyledText(getString(R.string.legal_how_it_works_content))
            }
            "TERMS" -> {
                binding.txtLegalTitle.text = getString(R.string.legal_terms_title)
                binding.txtLegalContent.text = DialogHelper.toStyledText(getString(R.string.legal_terms_content))
            }
            "PRIVACY" -> {
                binding.txtLegalTitle.text = getString(R.string.legal_privacy_title)
                binding.txtLegalContent.text = DialogHelper.toStyledText(getString(R.string.legal_privacy_content))
            }
        }

        // Both the button and its container get a LegalClickListener, told apart by the index 0 or
        // 1.
        binding.btnLegalBack.setOnClickListener(LegalClickListener(this, 0))
        binding.btnLegalBackContainer.setOnClickListener(LegalClickListener(this, 1))
    }
}
