/*
 * Shows how much space downloaded novel PDFs take, wires the back and clear-cache buttons to
 * StorageClickListener, and colours the header from the current theme. updateCacheSize also
 * re-attaches the clear-cache listeners, so calling it again refreshes the label without losing
 * the handlers. finish reports RESULT_OK to the caller.
 */
package com.melvevik.app.ui

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import com.melvevik.app.databinding.ActivityStorageSettingsBinding
import app.ui.handlers.StorageClickListener
import app.ui.handlers.ThemedActivity
import security.SecurityHelper
import app.util.PressFeedbackListener
import app.util.ThemeHelper

class StorageSettingsActivity : ThemedActivity() {
    lateinit var binding: ActivityStorageSettingsBinding
    lateinit var securityHelper: SecurityHelper

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityStorageSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        securityHelper = SecurityHelper(this, 4)

        binding.btnStorageBack.setOnTouchListener(PressFeedbackListener())
        binding.btnStorageBack.setOnClickListener(StorageClickListener(this, 0))

        // Runs before the theme code, so the size label is filled even if theme lookup is slow.
        updateCacheSize()

        val theme = securityHelper.getCurrentTheme()
        val isGoldenVow = theme == "golden_vow"
        val isMinimalist = theme == "minimalist"
        val isFluffy = theme == "fluffy_theme"
        val isMeow = theme == "meow"
        val isAmbientBlack = theme == "ambient_black"
        
        // Unrecognised or missing theme names fall through to the else colour.
        val accentColor = when {
            isGoldenVow -> Color.parseColor("#E0A96D")
            isMeow -> Color.parseColor("#B5B9FF")
            isMinimalist -> Color.parseColor("#8D93FF")
            isFluffy -> Color.parseColor("#FFA8B6")
            isAmbientBlack -> Color.parseColor("#FFFFFF")
            else -> Color.parseColor("#E63956")
        }

        // Both branches tint the back button with accentColor; they differ only in the title
        // colour: the accent for the five named themes, white otherwise.
        if (isGoldenVow || isMinimalist || isFluffy || isMeow || isAmbientBlack) {
            binding.btnStorageBack.imageTintList = ColorStateList.valueOf(accentColor)
            binding.txtStorageTitle.setTextColor(accentColor)
        } else {
            binding.btnStorageBack.imageTintList = ColorStateList.valueOf(accentColor)
            binding.txtStorageTitle.setTextColor(Color.WHITE)
        }
    }

    fun updateCacheSize() {
        val rootDir = filesDir
        // listFiles() returns null if filesDir cannot be listed, which leaves the total at 0 and
        // shows "0.00 MB".
        val files = rootDir.listFiles()
        var totalBytes = 0L
        if (files != null) {
            for (file in files) {
                // Only top-level files named novel_*.pdf are counted; subdirectories are not
                // walked.
                if (file.isFile && file.name.startsWith("novel_") && file.name.endsWith(".pdf")) {
                    totalBytes += file.length()
                }
            }
        }

        // Divides by 1,048,576, so 3,145,728 bytes gives 3.0 and displays as "3.00 MB";
        // String.format uses the default locale, so the decimal separator can vary.
        val sizeInMB = totalBytes / (1024.0 * 1024.0)
        binding.txtSettingsCacheSize.text = String.format("%.2f MB", sizeInMB)

        binding.btnSettingsClearCache.setOnTouchListener(PressFeedbackListener())
        binding.btnSettingsClearCache.setOnClickListener(StorageClickListener(this, 1))
    }

    override fun finish() {
        // The result must be set before super.finish() for the caller to receive it.
        setResult(Activity.RESULT_OK)
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }
}
