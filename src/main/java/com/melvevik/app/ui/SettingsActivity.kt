/*
 * Shows the settings menu, where each row and the back button get a SettingsNavigationListener
 * told apart by an integer code. The title and back icon are tinted from the SecurityHelper theme
 * id. onResume rebuilds every summary line each time the screen returns to the foreground, so
 * values changed on other screens show up without recreating it. The summaries draw on the
 * SecurityHelper display name, the theme, animation, font and notification preferences, and the
 * sizes of cached PDF files in internal storage.
 */
package com.melvevik.app.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import com.melvevik.app.databinding.ActivitySettingsBinding
import prefs.AppPrefs
import security.SecurityHelper
import app.ui.handlers.SettingsNavigationListener
import app.ui.handlers.ThemedActivity
import app.util.IconUtils
import app.util.PressFeedbackListener
import app.util.ThemeHelper
import app.util.ThemePresets

class SettingsActivity : ThemedActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * RESULT_OK is set before super.finish(), so the caller gets OK on every close, including
     * back.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    lateinit var binding: ActivitySettingsBinding
    lateinit var securityHelper: SecurityHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        securityHelper = SecurityHelper(this, 4)

        binding.btnSettingsBack.setOnTouchListener(PressFeedbackListener())
        binding.btnSettingsBack.setOnClickListener(SettingsNavigationListener(this, 0))

        ThemeHelper.consumeTouch(binding.rowSettingsProfile)
        binding.rowSettingsProfile.setOnClickListener(SettingsNavigationListener(this, 1))

        ThemeHelper.consumeTouch(binding.rowSettingsAppearance)
        binding.rowSettingsAppearance.setOnClickListener(SettingsNavigationListener(this, 2))

        ThemeHelper.consumeTouch(binding.rowSettingsAnimations)
        binding.rowSettingsAnimations.setOnClickListener(SettingsNavigationListener(this, 3))

        ThemeHelper.consumeTouch(binding.rowSettingsCustomization)
        binding.rowSettingsCustomization.setOnClickListener(SettingsNavigationListener(this, 4))

        ThemeHelper.consumeTouch(binding.rowSettingsTypography)
        binding.rowSettingsTypography.setOnClickListener(SettingsNavigationListener(this, 5))

        ThemeHelper.consumeTouch(binding.rowSettingsStorage)
        binding.rowSettingsStorage.setOnClickListener(SettingsNavigationListener(this, 6))

        ThemeHelper.consumeTouch(binding.rowSettingsNotifications)
        binding.rowSettingsNotifications.setOnClickListener(SettingsNavigationListener(this, 7))

        val themeId = securityHelper.selectedThemeId()
        val isGoldenVow = themeId == "golden_vow"
        val isMinimalist = themeId == "minimalist"
        val isMeow = themeId == "meow"
        val isFluffyTheme = themeId == "fluffy_theme"
        val isAmbientBlack = themeId == "ambient_black"
        val themeAccentColor = when {
            isGoldenVow -> Color.parseColor("#E0A96D")
            isMeow -> Color.parseColor("#B5B9FF")
            isMinimalist -> Color.parseColor("#8D93FF")
            isFluffyTheme -> Color.parseColor("#FFA8B6")
            isAmbientBlack -> Color.parseColor("#FFFFFF")
            else -> Color.parseColor("#E63956")
        }
        
        binding.btnSettingsBack.imageTintList = ColorStateList.valueOf(themeAccentColor)
        // Only the five named themes color the title. Any other id keeps it white while the back
        // icon still gets the fallback accent.
        binding.txtSettingsTitle.setTextColor(
            if (isGoldenVow || isMinimalist || isFluffyTheme || isMeow || isAmbientBlack) themeAccentColor 
            else Color.WHITE
        )
    }

    override fun onResume() {
        super.onResume()
        
        // An empty display name selects the generic summary instead of the logged-in line.
        val fullName = securityHelper.displayName()
        if (fullName.isNotEmpty()) {
            binding.txtProfileSummary.text = "Logged in as $fullName"
        } else {
            binding.txtProfileSummary.text = "Name, birth date & location details"
        }

        val themePrefs = getSharedPreferences("melvevik_theme", MODE_PRIVATE)
        val savedThemeId = themePrefs.getString("app_theme_id", "default") ?: "default"
        // Theme options are treated as maps with id and name keys. If no entry has the saved id,
        // or its name is not a String, the label becomes Dark.
        val themeOption = ThemePresets.themeOptions.find { (it as Map<*, *>)["id"] == savedThemeId } as Map<*, *>?
        val themeName = themeOption?.get("name") as String? ?: "Dark"
        binding.txtCurrentThemeName.text = themeName

        val isAnimEnabled = AppPrefs.prefs(this).getBoolean("animations_enabled", true)
        if (!isAnimEnabled) {
            binding.txtAnimationSummary.text = "Disabled"
        } else {
            val speedMult = AppPrefs.prefs(this).getFloat("animation_speed", 1.0f)
            // Matching uses exact float equality, so only 0.5, 1.5 and 2.0 get their own labels. A
            // stored 1.25 and the default 1.0 both show 1.0x Normal.
            val speedLabel = when (speedMult) {
                0.5f -> "0.5x Slow"
                1.5f -> "1.5x Fast"
                2.0f -> "2.0x Ultra Fast"
                else -> "1.0x Normal"
            }
            // Any type other than linear, bounce or smooth, including the default spring, shows as
            // Spring.
            val step = AppPrefs.prefs(this).getString("animation_type", "spring") ?: "spring"
            val typeLabel = when (step) {
                "linear" -> "Linear"
                "bounce" -> "Bounce"
                "smooth" -> "Smooth"
                else -> "Spring"
            }
            binding.txtAnimationSummary.text = "Enabled \u2022 $speedLabel \u2022 $typeLabel"
        }

        val iconStyle = IconUtils.loadIconStyle(this)
        binding.txtCustomizationSummary.text = "Icon Style: ${iconStyle.displayName}"

        val typographyPrefs = getSharedPreferences("melvevik_font_prefs", MODE_PRIVATE)
        val selectedPath = typographyPrefs.getString("selected_font_path", "fonts/2/Geist-VariableFont_wght.ttf")
        // Only the last path segment is shown, so the default path displays
        // Geist-VariableFont_wght.ttf. A stored empty or null value shows the system font label
        // instead.
        val fontName = if (selectedPath.isNullOrEmpty()) "Default System Font" else selectedPath.substringAfterLast('/')
        binding.txtTypographySummary.text = "Font: $fontName"

        var cacheSize = 0L
        val internalDir = filesDir
        // Only regular files named novel_*.pdf are counted, and if listFiles returns null the
        // total stays 0.
        internalDir.listFiles()?.forEach { file ->
            if (file.isFile && file.name.startsWith("novel_") && file.name.endsWith(".pdf")) {
                cacheSize += file.length()
            }
        }
        // Bytes are converted to mebibytes, so 3,145,728 bytes gives 3.0 and shows as 3.00 MB. The
        // format uses the default locale, so the decimal separator can differ between devices.
        val cacheSizeMb = cacheSize.toDouble() / (1024 * 1024)
        binding.txtStorageSummary.text = "%.2f MB cached eBooks".format(cacheSizeMb)

        val notifPrefs = getSharedPreferences("melvevik_prefs", MODE_PRIVATE)
        val notifEnabled = notifPrefs.getBoolean("notifications_enabled", true)
        // The interval defaults to 15 minutes and is shown only while notifications are enabled.
        val intervalMins = notifPrefs.getLong("notification_interval_mins", 15L)
        if (notifEnabled) {
            binding.txtNotificationSummary.text = "Auto alerts enabled \u2022 Every ${intervalMins}m"
        } else {
            binding.txtNotificationSummary.text = "Auto alerts disabled"
        }
    }
}
