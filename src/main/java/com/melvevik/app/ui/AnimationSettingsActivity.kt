/*
 * Builds the animation settings screen. It tints the back button and title from the stored theme
 * id and fills three switches and three dropdowns from saved preferences. Every change goes to
 * listener and click-handler objects that receive this activity and an index. Each dropdown is
 * backed by a pair of parallel arrays: labels shown to the user and values saved. An entry's
 * position must therefore match in both arrays. refreshSwitches ends by calling
 * setControlsEnabled, so the dependent controls follow the master switch. The binding and both
 * setup methods are public, so code outside the class can reach them.
 */
package com.melvevik.app.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.ArrayAdapter
import com.melvevik.app.databinding.ActivityAnimationSettingsBinding
import prefs.AppPrefs
import security.SecurityHelper
import app.ui.handlers.AnimationSettingsClickHandler
import app.ui.handlers.AnimationSettingsItemClickListener
import app.ui.handlers.AnimationSettingsListener
import app.ui.handlers.ThemedActivity
import app.util.PressFeedbackListener
import app.util.ThemeHelper
import app.util.ViewEffects
import kotlin.math.abs

class AnimationSettingsActivity : ThemedActivity() {
    private val placeholderCode = 0
    lateinit var binding: ActivityAnimationSettingsBinding
    private lateinit var securityHelper: SecurityHelper
    /**
     * Display text for the speed dropdown; position i describes speedValues[i], so the two arrays
     * must keep the same order and length.
     */
    val speedLabels = arrayOf(
        "0.5x (Slow & Smooth)",
        "1.0x (Normal Default)",
        "1.5x (Fast & Snappy)",
        "2.0x (Ultra Fast)"
    )
    /**
     * Saved speed multipliers, matched against the stored float with a tolerance in setupSpinners
     * rather than by equality.
     */
    val speedValues = arrayOf(0.5f, 1.0f, 1.5f, 2.0f)
    val typeLabels = arrayOf(
        "Spring (Overshoot Bounce)",
        "Smooth (Decelerate Curve)",
        "Bouncy (Elastic Effect)",
        "Linear (Constant Speed)"
    )
    /**
     * Strings stored under animation_type, paired by index with typeLabels; an unrecognised stored
     * string falls back to index 0, spring.
     */
    val typeValues = arrayOf("spring", "smooth", "bounce", "linear")
    val styleLabels = arrayOf(
        "Slide Horizontal (Default)",
        "Fade & Zoom",
        "Slide Bottom",
        "Instant / None"
    )
    /**
     * Strings stored under transition_style, paired by index with styleLabels; an unrecognised
     * value falls back to slide.
     */
    val styleValues = arrayOf("slide", "fade_zoom", "slide_bottom", "none")
    var defaultDelay = 100

    /**
     * The result is set before super.finish so the caller receives RESULT_OK, and the exit
     * transition is applied after finishing.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAnimationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        securityHelper = SecurityHelper(this, 4)
        binding.btnAnimSettingsBack.setOnClickListener(AnimationSettingsClickHandler(this, placeholderCode))
        
        val themeId = securityHelper.themeId()
        val isGoldenVow = themeId == "golden_vow"
        val isMinimalist = themeId == "minimalist"
        val isFluffyTheme = themeId == "fluffy_theme"
        val isMeow = themeId == "meow"
        val isAmbientBlack = themeId == "ambient_black"
        // The branches are checked in order and the first matching id wins; any id not listed gets
        // the fallback color.
        val accentColor = when {
            isGoldenVow -> Color.parseColor("#E0A96D")
            isMinimalist -> Color.parseColor("#8D93FF")
            isFluffyTheme -> Color.parseColor("#FFA8B6")
            isMeow -> Color.parseColor("#B5B9FF")
            isAmbientBlack -> Color.WHITE
            else -> Color.parseColor("#E63956")
        }
        binding.btnAnimSettingsBack.imageTintList = ColorStateList.valueOf(accentColor)
        // Only the five named themes color the title with the accent; every other theme keeps a
        // white title over the fallback-tinted back button.
        binding.txtAnimSettingsTitle.setTextColor(if (isGoldenVow || isMinimalist || isFluffyTheme || isMeow || isAmbientBlack) accentColor else Color.WHITE)
        // Switches and dropdowns are filled before any change listener is attached below, so
        // setting their initial state here does not trigger those listeners.
        refreshSwitches()
        setupSpinners()
        binding.switchMasterAnimations.setOnCheckedChangeListener(AnimationSettingsListener(this, 1))
        binding.switchTactileFeedback.setOnCheckedChangeListener(AnimationSettingsListener(this, 2))
        binding.switchListEntrance.setOnCheckedChangeListener(AnimationSettingsListener(this, 0))
        ThemeHelper.consumeTouch(binding.btnPreviewTactileTouch)
        binding.btnPreviewTactileTouch.setOnClickListener(AnimationSettingsClickHandler(this, 2))
        ThemeHelper.consumeTouch(binding.btnPreviewCounterTick)
        binding.btnPreviewCounterTick.setOnClickListener(AnimationSettingsClickHandler(this, 3))
        ThemeHelper.consumeTouch(binding.btnPreviewReplayEntrance)
        binding.btnPreviewReplayEntrance.setOnClickListener(AnimationSettingsClickHandler(this, 4))
        ThemeHelper.animateListEntrance(binding.cardPreviewEntranceSample, 200L)
        ViewEffects.bounce(binding.btnPreviewTactileTouch)
        binding.btnResetAnimationSettings.setOnTouchListener(PressFeedbackListener())
        binding.btnResetAnimationSettings.setOnClickListener(AnimationSettingsClickHandler(this, 1))
    }

    fun refreshSwitches() {
        // Each switch defaults to on when its key has never been saved.
        binding.switchMasterAnimations.isChecked = AppPrefs.get(this).getBoolean("animations_enabled", true)
        binding.switchTactileFeedback.isChecked = AppPrefs.get(this).getBoolean("tactile_feedback", true)
        binding.switchListEntrance.isChecked = AppPrefs.get(this).getBoolean("list_entrance", true)
        // Reads the switch just set rather than the preference again, so the enabled state of the
        // other controls matches what is on screen.
        val masterEnabled = binding.switchMasterAnimations.isChecked
        setControlsEnabled(masterEnabled)
    }

    fun setupSpinners() {
        binding.spinnerAnimationSpeed.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, speedLabels))
        // Dropdown choices come from the melvevik_animation_prefs store, not from the AppPrefs
        // store that refreshSwitches reads.
        val currentSpeed = getSharedPreferences("melvevik_animation_prefs", MODE_PRIVATE).getFloat("animation_speed", 1.0f)
        // Stored speeds are floats, so match them with a small tolerance
        val speedIndex = speedValues.indexOfFirst { abs(it - currentSpeed) < 0.05f }
        // Example: a stored 1.48 is within 0.02 of 1.5 and selects 1.5x (Fast & Snappy); a stored
        // 0.8 matches nothing and falls back to index 1, the 1.0x label that equals the read
        // default.
        if (speedIndex != -1) {
            // Passing false sets the text without filtering, so the dropdown still lists every
            // option afterwards.
            binding.spinnerAnimationSpeed.setText(speedLabels[speedIndex], false)
        } else {
            binding.spinnerAnimationSpeed.setText(speedLabels[1], false)
        }
        binding.spinnerAnimationSpeed.setOnItemClickListener(AnimationSettingsItemClickListener(this, 0))
        binding.spinnerAnimationType.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, typeLabels))
        val currentType = getSharedPreferences("melvevik_animation_prefs", MODE_PRIVATE).getString("animation_type", "spring") ?: "spring"
        // indexOf compares strings exactly, so any stored value that differs from typeValues, even
        // only in case, shows the spring label.
        val typeIndex = typeValues.indexOf(currentType)
        if (typeIndex != -1) {
            binding.spinnerAnimationType.setText(typeLabels[typeIndex], false)
        } else {
            binding.spinnerAnimationType.setText(typeLabels[0], false)
        }
        binding.spinnerAnimationType.setOnItemClickListener(AnimationSettingsItemClickListener(this, 1))
        binding.spinnerTransitionStyle.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, styleLabels))
        val currentStyle = getSharedPreferences("melvevik_animation_prefs", MODE_PRIVATE).getString("transition_style", "slide") ?: "slide"
        val styleIndex = styleValues.indexOf(currentStyle)
        if (styleIndex != -1) {
            binding.spinnerTransitionStyle.setText(styleLabels[styleIndex], false)
        } else {
            binding.spinnerTransitionStyle.setText(styleLabels[0], false)
        }
        binding.spinnerTransitionStyle.setOnItemClickListener(AnimationSettingsItemClickListener(this, 2))
    }

    /**
     * The master switch, the reset button and the back button are not touched here, so they stay
     * usable while the rest is disabled.
     */
    fun setControlsEnabled(enabled: Boolean) {
        binding.spinnerAnimationSpeed.isEnabled = enabled
        binding.spinnerAnimationType.isEnabled = enabled
        binding.switchTactileFeedback.isEnabled = enabled
        binding.switchListEntrance.isEnabled = enabled
        binding.spinnerTransitionStyle.isEnabled = enabled
        binding.btnPreviewTactileTouch.isEnabled = enabled
        binding.btnPreviewCounterTick.isEnabled = enabled
        binding.btnPreviewReplayEntrance.isEnabled = enabled
    }
}
