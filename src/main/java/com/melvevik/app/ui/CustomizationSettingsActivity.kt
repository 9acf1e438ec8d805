/*
 * Lets the user pick a color theme, an icon style, a store icon and the bottom navigation outline
 * settings, and previews each choice on the same screen. onCreate builds the three option rows
 * from scratch, wires the outline switch and sliders straight to the "ui_optimization_prefs"
 * preferences, and then tints the header and icon previews. Theme and store icon choices are
 * stored through SecurityHelper and the icon style through IconUtils. Each card click calls its
 * row's populate function again, so only the chosen card keeps a colored stroke. The
 * theme-key-to-accent mapping is repeated in four functions, so adding a theme means updating each
 * of them.
 */
package com.melvevik.app.ui

import app.ui.handlers.ThemedActivity
import security.SecurityHelper
import app.util.IconStyle
import app.util.IconUtils
import app.util.PressFeedbackListener
import app.util.ThemeHelper

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.edit
import com.google.android.material.card.MaterialCardView
import com.melvevik.app.R
import com.melvevik.app.databinding.ActivityCustomizationSettingsBinding

class CustomizationSettingsActivity : ThemedActivity() {

    /**
     * Assigned in onCreate before any other member runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCustomizationSettingsBinding
    lateinit var securityHelper: SecurityHelper
    /**
     * Display names matched to themeKeys by index. populateThemeOptions loops over
     * themeKeys.indices, so this array must be at least as long and in the same order, or the
     * labels shift or an index goes out of bounds.
     */
    val themeNames = arrayOf(
        "Meow (Default)",
        "Modern Minimalist",
        "Fluffy Theme",
        "Default (Rose Red)",
        "Golden Vow (Gold Outline)",
        "Ambient Black"
    )
    /**
     * These strings are what SecurityHelper stores as the selected theme, and they are the keys
     * the accent-color when blocks compare against.
     */
    val themeKeys = arrayOf("meow", "minimalist", "fluffy_theme", "default", "golden_vow", "ambient_black")
    /**
     * Asset names under additional/global/. The chosen name itself is stored through setStoreIcon,
     * and selection is decided by plain string equality with the stored value.
     */
    val storeIconFiles = arrayOf(
        "store.png",
        "store2.png",
        "store3.png",
        "store4.png"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityCustomizationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be created before the populate calls below, because they read the stored theme and
        // store icon from it.
        securityHelper = SecurityHelper(this, 4)

        binding.btnCustomizationBack.setOnTouchListener(PressFeedbackListener())
        binding.btnCustomizationBack.setOnClickListener {
            finish()
        }

        // The rows are built before applyThemeColors runs at the end of onCreate.
        // populateStoreIconOptions also fills the large store preview.
        populateThemeOptions()
        populateIconStyleOptions()
        populateStoreIconOptions()

        // Bottom Navigation Outline Customizations
        val prefs = getSharedPreferences("ui_optimization_prefs", MODE_PRIVATE)
        // Stored values are loaded before the listeners are attached, so this initial load does
        // not write them back. The defaults 36f and 1.5f must match the reset handler below.
        binding.switchBottomNavOutline.isChecked = prefs.getBoolean("bottom_nav_outline_enabled", true)
        binding.sliderBottomNavRadius.value = prefs.getFloat("bottom_nav_radius", 36f)
        binding.sliderBottomNavStroke.value = prefs.getFloat("bottom_nav_stroke_width", 1.5f)

        // Only the switch reports RESULT_OK right away. Still, finish sets RESULT_OK anyway, so
        // the caller sees it after slider changes too.
        binding.switchBottomNavOutline.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit { putBoolean("bottom_nav_outline_enabled", isChecked) }
            setResult(RESULT_OK)
        }

        // Writes on every value change, so dragging the slider saves each intermediate value. The
        // edit extension applies asynchronously by default.
        binding.sliderBottomNavRadius.addOnChangeListener { _, value, _ ->
            prefs.edit { putFloat("bottom_nav_radius", value) }
        }

        binding.sliderBottomNavStroke.addOnChangeListener { _, value, _ ->
            prefs.edit { putFloat("bottom_nav_stroke_width", value) }
        }

        // Removing the keys makes the getBoolean and getFloat defaults apply on the next read.
        // Setting the widgets afterwards can fire the listeners above, which write those same
        // defaults back under the same keys. Either way the stored state ends up equal to the
        // defaults.
        binding.btnResetBottomNav.setOnClickListener {
            prefs.edit {
                remove("bottom_nav_outline_enabled")
                remove("bottom_nav_radius")
                remove("bottom_nav_stroke_width")
            }
            binding.switchBottomNavOutline.isChecked = true
            binding.sliderBottomNavRadius.value = 36f
            binding.sliderBottomNavStroke.value = 1.5f
            setResult(RESULT_OK)
        }

        binding.btnCustomizationThemes.setOnTouchListener(PressFeedbackListener())
        binding.btnCustomizationThemes.setOnClickListener {
            // Opens the full theme screen. The enter transition is applied after startActivity, as
            // the back button's finish does with the exit transition.
            startActivity(Intent(this, AppearanceActivity::class.java))
            ThemeHelper.applyEnterTransition(this)
        }

        binding.btnCustomizationAnimations.setOnTouchListener(PressFeedbackListener())
        binding.btnCustomizationAnimations.setOnClickListener {
            startActivity(Intent(this, AnimationSettingsActivity::class.java))
            ThemeHelper.applyEnterTransition(this)
        }

        // Apply theme and icon style colors
        applyThemeColors()
    }

    /**
     * Maps the stored theme key to an accent color for the back arrow and title. For example,
     * "golden_vow" gives #E0A96D, while "default" or any unknown key falls through to #E63956. It
     * then redraws the icon previews with the stored icon style.
     */
    fun applyThemeColors() {
        val selectedTheme = securityHelper.getSelectedTheme()
        val accentColor = when {
            selectedTheme == "golden_vow" -> Color.parseColor("#E0A96D")
            selectedTheme == "minimalist" -> Color.parseColor("#8D93FF")
            selectedTheme == "fluffy_theme" -> Color.parseColor("#FFA8B6")
            selectedTheme == "meow" -> Color.parseColor("#B5B9FF")
            selectedTheme == "ambient_black" -> Color.parseColor("#FFFFFF")
            else -> Color.parseColor("#E63956")
        }

        binding.btnCustomizationBack.imageTintList = ColorStateList.valueOf(accentColor)
        // The title takes the accent only for the five named keys. "default" and any unknown key
        // get white text even though the back arrow is tinted #E63956.
        binding.txtCustomizationTitle.setTextColor(if (selectedTheme == "golden_vow" || selectedTheme == "minimalist" || selectedTheme == "fluffy_theme" || selectedTheme == "meow" || selectedTheme == "ambient_black") accentColor else Color.WHITE)

        applyIconStyle(IconUtils.loadIconStyle(this))
    }

    /**
     * Clears the row and adds one card per IconStyle entry. Each card previews that style's
     * library and search icons in the theme accent, and the stroke is visible only on the stored
     * style. Sizes are dp values multiplied by density; at density 2.0, a 100 dp card is 200 px
     * with a 24 px end margin.
     */
    fun populateIconStyleOptions() {
        val activeStyle = IconUtils.loadIconStyle(this)
        binding.layoutIconStyleOptions.removeAllViews()

        for (style in IconStyle.entries) {
            // Evaluated inside the loop, but every iteration reads the same stored theme and so
            // gets the same color.
            val currentAccent = when (securityHelper.getSelectedTheme()) {
                "ambient_black" -> Color.parseColor("#FFFFFF")
                "fluffy_theme" -> Color.parseColor("#FFA8B6")
                "golden_vow" -> Color.parseColor("#E0A96D")
                "minimalist" -> Color.parseColor("#8D93FF")
                "meow" -> Color.parseColor("#B5B9FF")
                else -> Color.parseColor("#E63956")
            }

            val card = MaterialCardView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    (100 * resources.displayMetrics.density).toInt(),
                    (100 * resources.displayMetrics.density).toInt()
                ).apply {
                    marginEnd = (12 * resources.displayMetrics.density).toInt()
                }
                radius = 16 * resources.displayMetrics.density
                strokeWidth = (2 * resources.displayMetrics.density).toInt()
                setCardBackgroundColor(Color.parseColor("#1B1216"))
                elevation = 2 * resources.displayMetrics.density

                // A transparent stroke keeps the 2 dp stroke width on unselected cards, so
                // selected and unselected cards stay the same size.
                setStrokeColor(if (style == activeStyle) currentAccent else Color.TRANSPARENT)
                isClickable = true
                isFocusable = true
            }

            val container = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                // These are raw pixels, not dp, unlike the other sizes in this function.
                setPadding(8, 8, 8, 8)
            }

            val iconRow = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (40 * resources.displayMetrics.density).toInt()
                ).apply {
                    setMargins(0, 0, 0, (8 * resources.displayMetrics.density).toInt())
                }
            }

            val imgLibIcon = ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    (28 * resources.displayMetrics.density).toInt(),
                    (28 * resources.displayMetrics.density).toInt()
                )
                setImageResource(IconUtils.resolveIconResId(context, style, "library"))
                imageTintList = ColorStateList.valueOf(currentAccent)
            }

            val imgSearchIcon = ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    (28 * resources.displayMetrics.density).toInt(),
                    (28 * resources.displayMetrics.density).toInt()
                ).apply {
                    marginStart = (4 * resources.displayMetrics.density).toInt()
                }
                setImageResource(IconUtils.resolveIconResId(context, style, "search"))
                imageTintList = ColorStateList.valueOf(currentAccent)
            }

            iconRow.addView(imgLibIcon)
            iconRow.addView(imgSearchIcon)

            val txtLabel = TextView(this).apply {
                text = style.label
                setTextColor(Color.WHITE)
                textSize = 10f
                gravity = Gravity.CENTER
                maxLines = 2
                ellipsize = android.text.TextUtils.TruncateAt.END
            }

            container.addView(iconRow)
            container.addView(txtLabel)
            card.addView(container)

            // Saves the style, refreshes the large previews and rebuilds the row so the stroke
            // moves to this card. Then the launcher icons are switched to the same style.
            card.setOnClickListener {
                IconUtils.saveIconStyle(this, style)
                applyIconStyle(style)
                populateIconStyleOptions()
                
                // Sync the launcher icons
                com.melvevik.app.util.IconSwitcher.applyIconStyle(this, style)
                setResult(RESULT_OK)
            }
            binding.layoutIconStyleOptions.addView(card)
        }
    }

    /**
     * Shows the stored store icon in the preview, then rebuilds one 80 dp card per file in
     * storeIconFiles. The selected card's stroke is always #E0A96D, whatever the active theme.
     */
    fun populateStoreIconOptions() {
        val activeStoreIcon = securityHelper.getStoreIcon()
        loadStorePreview(activeStoreIcon)

        binding.layoutStoreIconOptions.removeAllViews()

        for (filename in storeIconFiles) {
            val card = MaterialCardView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    (80 * resources.displayMetrics.density).toInt(),
                    (80 * resources.displayMetrics.density).toInt()
                ).apply {
                    marginEnd = (12 * resources.displayMetrics.density).toInt()
                }
                radius = 16 * resources.displayMetrics.density
                strokeWidth = (2 * resources.displayMetrics.density).toInt()
                setCardBackgroundColor(Color.parseColor("#1B1216"))
                elevation = 2 * resources.displayMetrics.density

                val isSelected = filename == activeStoreIcon
                setStrokeColor(if (isSelected) Color.parseColor("#E0A96D") else Color.TRANSPARENT)

                isClickable = true
                isFocusable = true
            }

            val imgIcon = ImageView(this).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setPadding(20, 20, 20, 20)
                scaleType = ImageView.ScaleType.FIT_CENTER
                tag = "no_tint"
                // If the asset is missing, the exception is swallowed and the card stays blank. If
                // decoding returns null, the image is simply set to null.
                try {
                    assets.open("additional/global/$filename").use { stream ->
                        setImageBitmap(BitmapFactory.decodeStream(stream))
                    }
                } catch (e: Exception) {}
            }

            card.addView(imgIcon)

            // Stores the file name and rebuilds the row. populateStoreIconOptions loads the
            // preview again from the new stored value.
            card.setOnClickListener {
                securityHelper.setStoreIcon(filename)
                loadStorePreview(filename)
                populateStoreIconOptions()
                setResult(RESULT_OK)
            }

            binding.layoutStoreIconOptions.addView(card)
        }
    }

    /**
     * Decodes the asset into the large preview and clears every tint and color filter, so the
     * bitmap shows its own colors. If opening the asset throws, the bundled ic_store drawable is
     * shown instead. If decoding returns null, the let block is skipped and the previous image
     * stays.
     */
    fun loadStorePreview(filename: String) {
        try {
            assets.open("additional/global/$filename").use { stream ->
                BitmapFactory.decodeStream(stream)?.let {
                    binding.imgStoreIconPreview.setImageBitmap(it)
                    binding.imgStoreIconPreview.imageTintList = null
                    binding.imgStoreIconPreview.colorFilter = null
                    binding.imgStoreIconPreview.clearColorFilter()
                    binding.imgStoreIconPreview.tag = "no_tint"
                }
            }
        } catch (e: Exception) {
            binding.imgStoreIconPreview.setImageResource(R.drawable.ic_store)
        }
    }

    /**
     * Builds one card per theme key. Each card has a filled circle in that key's accent color and
     * the theme name below it, and only the stored theme's card gets a stroke in its own color.
     */
    fun populateThemeOptions() {
        val activeTheme = securityHelper.getSelectedTheme()
        binding.layoutThemeOptions.removeAllViews()

        for (i in themeKeys.indices) {
            val key = themeKeys[i]
            val name = themeNames[i]
            val color = when (key) {
                "minimalist" -> Color.parseColor("#8D93FF")
                "fluffy_theme" -> Color.parseColor("#FFA8B6")
                "ambient_black" -> Color.parseColor("#FFFFFF")
                "golden_vow" -> Color.parseColor("#E0A96D")
                "meow" -> Color.parseColor("#B5B9FF")
                else -> Color.parseColor("#E63956")
            }

            val card = MaterialCardView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    (100 * resources.displayMetrics.density).toInt(),
                    (100 * resources.displayMetrics.density).toInt()
                ).apply {
                    marginEnd = (12 * resources.displayMetrics.density).toInt()
                }
                radius = 16 * resources.displayMetrics.density
                strokeWidth = (2 * resources.displayMetrics.density).toInt()
                setCardBackgroundColor(Color.parseColor("#1B1216"))
                elevation = 2 * resources.displayMetrics.density
                setStrokeColor(if (key == activeTheme) color else Color.TRANSPARENT)
                isClickable = true
                isFocusable = true
            }

            val container = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(8, 8, 8, 8)
            }

            val colorCircle = View(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    (40 * resources.displayMetrics.density).toInt(),
                    (40 * resources.displayMetrics.density).toInt()
                ).apply {
                    setMargins(0, 0, 0, (8 * resources.displayMetrics.density).toInt())
                }
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(color)
                }
                background = drawable
            }

            val txtName = TextView(this).apply {
                text = name
                setTextColor(Color.WHITE)
                textSize = 10f
                gravity = Gravity.CENTER
                maxLines = 2
                ellipsize = android.text.TextUtils.TruncateAt.END
            }

            container.addView(colorCircle)
            container.addView(txtName)
            card.addView(container)

            // recreate() relaunches the activity after this handler returns, and the new instance
            // rebuilds every row and color in onCreate with the new theme. The fade animation and
            // the populate call act on the current instance until then.
            card.setOnClickListener {
                securityHelper.setSelectedTheme(key)
                binding.root.startAnimation(AnimationUtils.loadAnimation(this, R.anim.theme_transition_fade))
                recreate()
                populateThemeOptions()
                setResult(RESULT_OK)
            }
            binding.layoutThemeOptions.addView(card)
        }
    }

    /**
     * Recomputes the theme accent, then fills the six navigation previews for the given style. The
     * previews are library, for you, genre, me, search and settings.
     */
    fun applyIconStyle(style: IconStyle) {
        val activeTheme = securityHelper.getSelectedTheme()
        val currentAccent = when {
            activeTheme == "ambient_black" -> Color.parseColor("#FFFFFF")
            activeTheme == "fluffy_theme" -> Color.parseColor("#FFA8B6")
            activeTheme == "golden_vow" -> Color.parseColor("#E0A96D")
            activeTheme == "minimalist" -> Color.parseColor("#8D93FF")
            activeTheme == "meow" -> Color.parseColor("#B5B9FF")
            else -> Color.parseColor("#E63956")
        }
        val tintList = ColorStateList.valueOf(currentAccent)

        // For LUCIDE, the four bottom-bar previews use PNGs from bottom_banner_icons, shown
        // untinted. A file that fails to open falls back to the style's library icon, tinted with
        // the accent, in that slot. Search and settings always come from resources and are tinted.
        if (style == IconStyle.LUCIDE) {
            val lucideBottomIcons = mapOf(
                Pair(binding.imgIconPreviewLibrary, "LIBRARY.png"),
                Pair(binding.imgIconPreviewForYou, "FOR_YOU.png"),
                Pair(binding.imgIconPreviewGenre, "GENRE.png"),
                Pair(binding.imgIconPreviewMe, "ME.png")
            )

            lucideBottomIcons.forEach { (imgView, filename) ->
                try {
                    assets.open("bottom_banner_icons/$filename").use { stream ->
                        imgView.setImageBitmap(BitmapFactory.decodeStream(stream))
                        imgView.imageTintList = null
                    }
                } catch (e: Exception) {
                    imgView.setImageResource(IconUtils.resolveIconResId(this, style, "library"))
                    imgView.imageTintList = tintList
                }
            }

            binding.imgIconPreviewSearch.setImageResource(IconUtils.resolveIconResId(this, style, "search"))
            binding.imgIconPreviewSearch.imageTintList = tintList

            binding.imgIconPreviewSettings.setImageResource(IconUtils.resolveIconResId(this, style, "settings"))
            binding.imgIconPreviewSettings.imageTintList = tintList
        } else {
            // Every other style resolves all six previews from resources by name through IconUtils
            // and tints each one with the accent.
            listOf(
                binding.imgIconPreviewLibrary to "library",
                binding.imgIconPreviewForYou to "for_you",
                binding.imgIconPreviewGenre to "genre",
                binding.imgIconPreviewMe to "me",
                binding.imgIconPreviewSearch to "search",
                binding.imgIconPreviewSettings to "settings"
            ).forEach { (imgView, dietName) ->
                imgView.setImageResource(IconUtils.resolveIconResId(this, style, dietName))
                imgView.imageTintList = tintList
            }
        }
    }


    /**
     * The result is set before super.finish so the caller receives RESULT_OK on any close that
     * goes through finish. The exit transition is applied after finishing.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }
}
