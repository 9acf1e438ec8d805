/*
 * Shows two theme cards, dark and sepia, and highlights the one whose id matches the stored
 * app_theme_id. onCreate registers a receiver for the theme-changed action, builds the card list
 * and attaches a click listener to each card. It then highlights the saved theme, and onDestroy
 * unregisters the receiver again. highlightTheme reads cardEntries, so it can only run after
 * onCreate has assigned that list. finish reports RESULT_OK and then plays the exit transition.
 */
package com.melvevik.app.ui

import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import callbacks.DispatchLambda
import app.util.CompatUtils
import com.melvevik.app.databinding.ActivityAppearanceBinding
import app.ui.handlers.AppBroadcastReceiver
import app.ui.handlers.AppearanceClickListener
import app.ui.handlers.MultiClickListener
import app.ui.handlers.ThemeCardEntry
import app.ui.handlers.ThemedActivity
import app.util.ThemeHelper
import app.util.ThemePresets

class AppearanceActivity : ThemedActivity() {
    private val placeholderCode = 0

    lateinit var binding: ActivityAppearanceBinding
    /**
     * Created with the activity; it is registered in onCreate and unregistered in onDestroy, and
     * that pairing must stay or the registered receiver outlives the activity.
     */
    private val themeReceiver = AppBroadcastReceiver(this, placeholderCode)
    private lateinit var cardEntries: List<ThemeCardEntry>

    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyEnterTransition(this)
        binding = ActivityAppearanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val filter = IntentFilter("com.melvevik.app.ACTION_THEME_CHANGED")
        // On API 33 and later registration goes through CompatUtils; older versions call
        // registerReceiver directly with the same filter.
        if (Build.VERSION.SDK_INT >= 33) CompatUtils.registerReceiverCompat(this, themeReceiver, filter)
        else registerReceiver(themeReceiver, filter)
        binding.previewDark.setTheme(ThemePresets.roseRedTheme)
        binding.previewSepia.setTheme(ThemePresets.sepiaTheme)
        // The follow-system card is hidden on every creation, so only the two listed cards can be
        // chosen.
        binding.cardFollowSystem.visibility = View.GONE
        binding.btnAppearanceBack.setOnClickListener(AppearanceClickListener(this, 1))
        // Each entry pairs a card, its check mark and preview with the theme id compared in
        // highlightTheme, a name and description for the header, and the accent used for its
        // stroke.
        cardEntries = listOf(
            ThemeCardEntry(
                binding.cardThemeDark,
                binding.checkDark,
                binding.previewDark,
                "default",
                "Dark Mode",
                "Deep purple dark mode — default",
                Color.parseColor("#FF4D7D")
            ),
            ThemeCardEntry(
                binding.cardThemeSepia,
                binding.checkSepia,
                binding.previewSepia,
                "sepia",
                "Reading (Sepia)",
                "Warm cream tones for eye-friendly reading",
                Color.parseColor("#8B5E3C")
            )
        )
        cardEntries.forEach { entry ->
            entry.card.setOnClickListener(MultiClickListener(this, entry, placeholderCode))
        }
        binding.btnResetTheme.setOnClickListener(AppearanceClickListener(this, 0))
        // A fresh install has no stored id and reads "default", the dark card.
        val current =
            getSharedPreferences("melvevik_theme", MODE_PRIVATE).getString("app_theme_id", "default")
                ?: "default"
        highlightTheme(current)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(themeReceiver)
    }

    fun highlightTheme(themeId: String) {
        val dp = DispatchLambda(this, 1)
        val t = ThemeHelper.resolveTheme(this)
        cardEntries.forEach { entry ->
            val active = entry.themeId == themeId
            entry.card.strokeWidth = dp(if (active) 3 else 1) as Int
            entry.card.strokeColor = if (active) entry.accent else t.divider
            if (active) {
                entry.check.visibility = View.VISIBLE
                // The check is reset to transparent and half size before animating, so it pops in
                // with a 220 ms overshoot every time its card is highlighted.
                entry.check.alpha = 0f
                entry.check.scaleX = 0.5f
                entry.check.scaleY = 0.5f
                entry.check.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(220)
                    .setInterpolator(OvershootInterpolator(2f)).start()
                binding.txtActiveThemeName.text = entry.name
                binding.txtActiveThemeDesc.text = entry.desc
            } else entry.check.visibility = View.GONE
        }
    }
}
