/*
 * Builds the profile settings screen. Each button gets a press-feedback touch listener and a
 * ProfileSettingsClickListener, told apart by an integer code. ProfileSettingsLoader and
 * ProfileStatsLoader start as IO coroutines while setup goes on. The title, back icon and spinner
 * are then tinted from the SecurityHelper theme id. loadRankIcon reads the equipped rank asset
 * path from the helper's preferences, then either shows a fixed drawable or passes the path to
 * rankBadgeLoader on another IO coroutine.
 */
package com.melvevik.app.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.melvevik.app.R
import com.melvevik.app.databinding.ActivityProfileSettingsBinding
import security.SecurityHelper
import app.ui.handlers.ProfileSettingsClickListener
import app.ui.handlers.ProfileSettingsLoader
import app.ui.handlers.ProfileStatsLoader
import app.ui.handlers.rankBadgeLoader
import app.ui.handlers.ThemedActivity
import app.util.PressFeedbackListener
import app.util.ThemeHelper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Profile Settings screen: date of birth, profile saving,
 * frame and rank customization, and referrals.
 */
class ProfileSettingsActivity : ThemedActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Both fields are set in onCreate, and reading either one earlier throws.
     */
    lateinit var binding: ActivityProfileSettingsBinding
    lateinit var securityHelper: SecurityHelper

    val genderOptions = arrayOf("Male", "Female", "Other", "Prefer not to say")

    /**
     * RESULT_OK is set before super.finish(), so the caller sees OK on every close, and the exit
     * transition is applied after the finish.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityProfileSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        securityHelper = SecurityHelper(this, 4)

        // Back button
        binding.btnProfileBack.setOnTouchListener(PressFeedbackListener())
        binding.btnProfileBack.setOnClickListener(ProfileSettingsClickListener(this, 2))

        // The loader object is itself the coroutine body. It runs on an IO thread alongside the
        // rest of onCreate, so its work is not ordered against the listener and tint setup below.
        lifecycleScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, ProfileSettingsLoader(this))

        // Date of birth field
        binding.editSettingsDob.setOnClickListener(ProfileSettingsClickListener(this, 0))

        // Save button
        binding.btnSaveSettingsProfile.setOnTouchListener(PressFeedbackListener())
        binding.btnSaveSettingsProfile.setOnClickListener(ProfileSettingsClickListener(this, 1))

        lifecycleScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, ProfileStatsLoader(this))

        // Customization and referral buttons
        binding.btnCustomizeFrame.setOnTouchListener(PressFeedbackListener())
        binding.btnCustomizeFrame.setOnClickListener(ProfileSettingsClickListener(this, 3))

        binding.btnCustomizeRank.setOnTouchListener(PressFeedbackListener())
        binding.btnCustomizeRank.setOnClickListener(ProfileSettingsClickListener(this, 4))

        binding.btnShareReferral.setOnTouchListener(PressFeedbackListener())
        binding.btnShareReferral.setOnClickListener(ProfileSettingsClickListener(this, 5))

        binding.btnRedeemReferralCode.setOnTouchListener(PressFeedbackListener())
        binding.btnRedeemReferralCode.setOnClickListener(ProfileSettingsClickListener(this, 6))

        val selectedThemeId = securityHelper.selectedThemeId()
        val isGoldenVow = selectedThemeId == "golden_vow"
        val isMinimalist = selectedThemeId == "minimalist"
        val isFluffy = selectedThemeId == "fluffy_theme"
        val isMeow = selectedThemeId == "meow"
        val isAmbientBlack = selectedThemeId == "ambient_black"

        val themeAccentColor = when {
            isGoldenVow -> Color.parseColor("#E0A96D")
            isMeow -> Color.parseColor("#B5B9FF")
            isMinimalist -> Color.parseColor("#8D93FF")
            isFluffy -> Color.parseColor("#FFA8B6")
            isAmbientBlack -> Color.parseColor("#FFFFFF")
            else -> Color.parseColor("#E63956")
        }

        binding.btnProfileBack.imageTintList = ColorStateList.valueOf(themeAccentColor)
        // Only the five named themes tint the title. Any other id, such as the default, keeps the
        // title white while the back icon and spinner take the fallback accent.
        binding.txtProfileTitle.setTextColor(if (isGoldenVow || isMinimalist || isFluffy || isMeow || isAmbientBlack) themeAccentColor else Color.WHITE)
        binding.progressSettingsLoading.indeterminateTintList = ColorStateList.valueOf(themeAccentColor)
    }

    fun loadRankIcon() {
        // The default value covers a missing key and the elvis covers a null. A stored empty
        // string passes both, and the check below then shows the compass drawable without starting
        // a coroutine.
        val assetPath = securityHelper.prefs.getString("KEY_EQUIPPED_RANK_ICON", "ranks/readers/rank_reader_1_explorer.png") ?: "ranks/readers/rank_reader_1_explorer.png"
        if (assetPath.isEmpty()) {
            binding.imgSettingsRankIcon.setImageResource(R.drawable.ic_compass_vector)
            return
        }
        
        // The coroutine belongs to lifecycleScope, so it is cancelled together with the activity.
        lifecycleScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) { rankBadgeLoader(this@ProfileSettingsActivity, assetPath) }
    }
}
