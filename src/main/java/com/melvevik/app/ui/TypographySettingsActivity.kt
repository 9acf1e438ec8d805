/*
 * Builds a typography settings screen: the user picks an English font, an Urdu font and an Urdu
 * line-height factor from rows of cards, and types eight numeric size and spacing adjustments. All
 * of these values live in the "melvevik_font_prefs" shared preferences file. onCreate picks a
 * theme color, renders the three card rows and fills the edit fields from stored values. Only
 * after that does it attach one shared TextWatcher, so typing in any field re-runs
 * saveCustomSizes, which writes all eight values and passes both preview texts to LayoutRefresher.
 * Each card click stores its choice, rebuilds its own row so the highlight moves, and refreshes
 * the matching preview.
 */
package com.melvevik.app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.melvevik.app.databinding.ActivityTypographySettingsBinding
import app.util.PressFeedbackListener
import app.util.ThemeHelper
import app.ui.handlers.ClickHandler
import app.ui.handlers.ThemedActivity
import parsing.NumberParser
import app.ui.common.LayoutRefresher
import security.SecurityHelper

class TypographySettingsActivity : ThemedActivity() {
    /**
     * Assigned in onCreate before any other method touches it; the card builders and
     * saveCustomSizes all read views through it, so calling them earlier would throw for an
     * uninitialized lateinit property.
     */
    lateinit var binding: ActivityTypographySettingsBinding
    lateinit var securityHelper: SecurityHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityTypographySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only getCurrentTheme is used from this helper; its result chooses the accent color for
        // cards, the back icon and the title.
        securityHelper = SecurityHelper(this, 4)

        // setup back button
        binding.btnTypographyBack.setOnTouchListener(PressFeedbackListener())
        binding.btnTypographyBack.setOnClickListener { finish() }

        // 1. Setup Theme Colors
        val activeTheme = securityHelper.getCurrentTheme()
        // Any theme name not listed here, including null or an unknown value, falls to the else
        // color.
        val activeColorHex = when (activeTheme) {
            "golden_vow" -> "#E0A96D"
            "minimalist" -> "#8D93FF"
            "fluffy_theme" -> "#FFA8B6"
            "meow" -> "#B5B9FF"
            "ambient_black" -> "#FFFFFF"
            else -> "#E63956"
        }
        val activeThemeColor = Color.parseColor(activeColorHex)

        // 2. Render Font Option Grid Cards
        showEnglishFontOptions(activeThemeColor)
        // Each row builder clears its container first, so calling it again (as the card click
        // handlers do) replaces the row rather than appending a second copy.
        showUrduFontOptions(activeThemeColor)
        showUrduLineHeightOptions(activeThemeColor)

        // 3. Load saved custom adjustments
        val prefs = getSharedPreferences("melvevik_font_prefs", Context.MODE_PRIVATE)
        // Fields are filled before the watchers below are attached, so these eight setText calls
        // do not each trigger a save; a missing key shows the default, e.g. 0.0 for sizes.
        binding.editSettingsUrduSize.setText(prefs.getFloat("custom_urdu_text_size_adj", 0f).toString())
        binding.editSettingsEnglishSize.setText(prefs.getFloat("custom_english_text_size_adj", 0f).toString())
        binding.editSettingsLineHeight.setText(prefs.getFloat("custom_line_height_adj", 0f).toString())
        binding.editSettingsWordSpacing.setText(prefs.getFloat("custom_word_spacing_adj", 0f).toString())
        binding.editSettingsLetterSpacing.setText(prefs.getFloat("custom_letter_spacing_adj", 0f).toString())
        binding.editSettingsUrduLineHeight.setText(prefs.getFloat("custom_urdu_line_height_adj", 0f).toString())
        binding.editSettingsUrduWordSpacing.setText(prefs.getFloat("custom_urdu_word_spacing_adj", 0f).toString())
        // Urdu letter spacing is the one field whose default is -0.4 rather than 0;
        // saveCustomSizes uses the same -0.4 fallback, so an empty field and a fresh install
        // agree.
        binding.editSettingsUrduLetterSpacing.setText(prefs.getFloat("custom_urdu_letter_spacing_adj", -0.4f).toString())

        // 4. Register Listeners
        binding.btnSaveSettingsTypography.setOnTouchListener(PressFeedbackListener())
        // The dialog's callback calls finish, so this screen closes only after the dialog reports
        // back; the values were already saved as they were typed.
        binding.btnSaveSettingsTypography.setOnClickListener {
            showSuccessDialog("✨ Typography tweaks and dynamic fonts locked successfully! ✨") {
                finish()
            }
        }

        // One watcher instance is shared by all eight fields; whichever field changed,
        // afterTextChanged re-reads and re-saves every field, not just the edited one.
        val typographyTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                saveCustomSizes()
            }
        }

        binding.editSettingsUrduSize.addTextChangedListener(typographyTextWatcher)
        binding.editSettingsEnglishSize.addTextChangedListener(typographyTextWatcher)
        binding.editSettingsLineHeight.addTextChangedListener(typographyTextWatcher)
        binding.editSettingsWordSpacing.addTextChangedListener(typographyTextWatcher)
        binding.editSettingsLetterSpacing.addTextChangedListener(typographyTextWatcher)
        binding.editSettingsUrduLineHeight.addTextChangedListener(typographyTextWatcher)
        binding.editSettingsUrduWordSpacing.addTextChangedListener(typographyTextWatcher)
        binding.editSettingsUrduLetterSpacing.addTextChangedListener(typographyTextWatcher)

        // Initial update of saved prefs and refresh previews
        saveCustomSizes()

        // Reads the theme a second time and maps the same names to the same colors as the block
        // above, here as booleans so the title can tell a known theme from the fallback.
        val currentTheme = securityHelper.getCurrentTheme()
        val isGoldenVow = currentTheme == "golden_vow"
        val isMinimalist = currentTheme == "minimalist"
        val isFluffy = currentTheme == "fluffy_theme"
        val isMeow = currentTheme == "meow"
        val isAmbientBlack = currentTheme == "ambient_black"

        val iconTintColor = when {
            isGoldenVow -> Color.parseColor("#E0A96D")
            isMeow -> Color.parseColor("#B5B9FF")
            isMinimalist -> Color.parseColor("#8D93FF")
            isFluffy -> Color.parseColor("#FFA8B6")
            isAmbientBlack -> Color.parseColor("#FFFFFF")
            else -> Color.parseColor("#E63956")
        }

        binding.btnTypographyBack.imageTintList = ColorStateList.valueOf(iconTintColor)
        // For a listed theme the title matches the icon tint; for any other theme the icon gets
        // the fallback color while the title stays white.
        binding.txtTypographyTitle.setTextColor(if (isGoldenVow || isMinimalist || isFluffy || isMeow || isAmbientBlack) iconTintColor else Color.WHITE)
    }

    /**
     * Renders one card per entry in fontPaths; the card whose path equals the stored
     * "selected_font_path" gets the theme-colored outline, and if the stored path matches no
     * entry, no card is highlighted.
     */
    fun showEnglishFontOptions(activeThemeColor: Int) {
        binding.layoutEnglishFontOptions.removeAllViews()
        val prefs = getSharedPreferences("melvevik_font_prefs", Context.MODE_PRIVATE)
        val selectedPath = prefs.getString("selected_font_path", "fonts/2/Geist-VariableFont_wght.ttf")

        // fontLabels and fontPaths are read by the same index, so the two arrays must stay the
        // same length and order or labels will name the wrong font or index out of bounds.
        fontPaths.forEachIndexed { i, path ->
            val card = createOptionCard(
                label = fontLabels[i],
                isSelected = path == selectedPath,
                themeColor = activeThemeColor,
                isUrdu = false,
                fontPath = path,
                onClick = {
                    prefs.edit().putString("selected_font_path", path).apply()
                    prefs.edit().putBoolean("needs_rerender", true).apply()
                    showEnglishFontOptions(activeThemeColor)
                    LayoutRefresher.refresh(this@TypographySettingsActivity, binding.txtPreviewEnglish)
                }
            )
            binding.layoutEnglishFontOptions.addView(card)
        }
    }

    /**
     * Same pattern as the English row, but the stored value is compared with null mapped to an
     * empty string, and the default path equals the second urduFontPaths entry, so a fresh install
     * highlights that card.
     */
    fun showUrduFontOptions(activeThemeColor: Int) {
        binding.layoutUrduFontOptions.removeAllViews()
        val prefs = getSharedPreferences("melvevik_font_prefs", Context.MODE_PRIVATE)
        val selectedPath = prefs.getString("selected_urdu_font_path", "fonts/urdu/Urdu Jameel.ttf")

        urduFontPaths.forEachIndexed { i, path ->
            val card = createOptionCard(
                label = urduFontLabels[i],
                // The no-font card is stored as an empty path: putting null would remove the key,
                // and reading it back would give the Jameel default.
                isSelected = (path ?: "") == selectedPath,
                themeColor = activeThemeColor,
                isUrdu = true,
                fontPath = path,
                onClick = {
                    prefs.edit().putString("selected_urdu_font_path", path ?: "").apply()
                    showUrduFontOptions(activeThemeColor)
                    LayoutRefresher.refresh(this@TypographySettingsActivity, binding.txtPreviewUrdu)
                }
            )
            binding.layoutUrduFontOptions.addView(card)
        }
    }

    /**
     * Highlights the card whose factor equals the stored one by exact float equality; the default
     * 1.3f is the same literal as the third entry, so it matches, but any other stored value
     * leaves every card unhighlighted.
     */
    fun showUrduLineHeightOptions(activeThemeColor: Int) {
        binding.layoutUrduLineHeightOptions.removeAllViews()
        val prefs = getSharedPreferences("melvevik_font_prefs", Context.MODE_PRIVATE)
        // The same click also writes needs_rerender as true; this activity never sets it back to
        // false.
        val selectedFactor = prefs.getFloat("urdu_line_height_factor", 1.3f)

        lineHeightFactors.forEachIndexed { i, factor ->
            val card = createOptionCard(
                label = lineHeightLabels[i],
                isSelected = factor == selectedFactor,
                themeColor = activeThemeColor,
                isUrdu = false,
                fontPath = null,
                onClick = {
                    prefs.edit().putFloat("urdu_line_height_factor", factor).apply()
                    prefs.edit().putBoolean("needs_rerender", true).apply()
                    showUrduLineHeightOptions(activeThemeColor)
                    LayoutRefresher.refresh(this@TypographySettingsActivity, binding.txtPreviewUrdu)
                }
            )
            binding.layoutUrduLineHeightOptions.addView(card)
        }
    }

    /**
     * Builds one tappable option card: a square-cornered-free rounded card holding a sample glyph
     * rendered in the given font asset above a two-line label; the outline and sample color show
     * selection.
     */
    fun createOptionCard(
        label: String,
        isSelected: Boolean,
        themeColor: Int,
        isUrdu: Boolean,
        fontPath: String?,
        onClick: () -> Unit
    ): MaterialCardView {
        val card = MaterialCardView(this).apply {
            // Sizes are given in dp and converted with the screen density; at density 2.0 the card
            // is 220 by 180 px with a 24 px end margin, 32 px corner radius and 4 px stroke.
            val widthPx = (110 * resources.displayMetrics.density).toInt()
            val heightPx = (90 * resources.displayMetrics.density).toInt()
            layoutParams = LinearLayout.LayoutParams(widthPx, heightPx).apply {
                marginEnd = (12 * resources.displayMetrics.density).toInt()
            }
            radius = 16 * resources.displayMetrics.density
            strokeWidth = (2 * resources.displayMetrics.density).toInt()
            setCardBackgroundColor(Color.parseColor("#1B1216"))
            elevation = 2 * resources.displayMetrics.density
            
            // Unselected cards keep a transparent stroke of the same width, so selecting a card
            // changes only the color and the card does not shift in size.
            strokeColor = if (isSelected) themeColor else Color.TRANSPARENT
            isClickable = true
            isFocusable = true
        }

        val cardLayout = LinearLayout(card.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Padding is in raw pixels, unlike the density-scaled sizes above, so it looks smaller
            // on denser screens.
            setPadding(8, 8, 8, 8)
        }

        val previewText = TextView(card.context).apply {
            text = if (isUrdu) "اردو" else "Aa"
            setTextColor(if (isSelected) themeColor else Color.WHITE)
            textSize = 20f
            gravity = Gravity.CENTER
            // A null path (the no-font Urdu card and every line-height card) keeps the default
            // typeface; a missing or unreadable asset throws, and the catch leaves the default
            // typeface in place so the row still renders.
            if (fontPath != null) {
                try {
                    typeface = Typeface.createFromAsset(assets, fontPath)
                } catch (_: Exception) {}
            }
        }

        val nameText = TextView(card.context).apply {
            text = label
            setTextColor(Color.WHITE)
            textSize = 9f
            gravity = Gravity.CENTER
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = (4 * resources.displayMetrics.density).toInt()
            }
        }

        cardLayout.addView(previewText)
        cardLayout.addView(nameText)
        card.addView(cardLayout)

        // The click lambda is wrapped in ClickHandler instead of being set directly; the card's
        // own isClickable and isFocusable were already enabled above.
        card.setOnClickListener(ClickHandler(onClick))
        return card
    }

    /**
     * Parses all eight fields and writes them in one editor batch, then asks for both previews to
     * refresh; called once from onCreate and again after every edit to any field.
     */
    fun saveCustomSizes() {
        // Text that NumberParser cannot turn into a number, such as an empty field or a lone "-"
        // while typing, yields null and is saved as 0f instead, so partial input never blocks the
        // save.
        val urduAdj = NumberParser.parseFloatOrNull(binding.editSettingsUrduSize.text.toString()) ?: 0f
        val engAdj = NumberParser.parseFloatOrNull(binding.editSettingsEnglishSize.text.toString()) ?: 0f
        val lineAdj = NumberParser.parseFloatOrNull(binding.editSettingsLineHeight.text.toString()) ?: 0f
        val wordAdj = NumberParser.parseFloatOrNull(binding.editSettingsWordSpacing.text.toString()) ?: 0f
        val letterAdj = NumberParser.parseFloatOrNull(binding.editSettingsLetterSpacing.text.toString()) ?: 0f
        val urduLineAdj = NumberParser.parseFloatOrNull(binding.editSettingsUrduLineHeight.text.toString()) ?: 0f
        val urduWordAdj = NumberParser.parseFloatOrNull(binding.editSettingsUrduWordSpacing.text.toString()) ?: 0f
        // The fallback here is -0.4f to match the default used when loading this field in
        // onCreate.
        val urduLetterAdj = NumberParser.parseFloatOrNull(binding.editSettingsUrduLetterSpacing.text.toString()) ?: -0.4f

        val prefs = getSharedPreferences("melvevik_font_prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putFloat("custom_urdu_text_size_adj", urduAdj)
        editor.putFloat("custom_english_text_size_adj", engAdj)
        editor.putFloat("custom_line_height_adj", lineAdj)
        editor.putFloat("custom_word_spacing_adj", wordAdj)
        editor.putFloat("custom_letter_spacing_adj", letterAdj)
        editor.putFloat("custom_urdu_line_height_adj", urduLineAdj)
        editor.putFloat("custom_urdu_word_spacing_adj", urduWordAdj)
        editor.putFloat("custom_urdu_letter_spacing_adj", urduLetterAdj)
        // apply writes asynchronously, so the refresh calls below run without waiting for the disk
        // write; in-memory reads of these prefs already see the new values.
        editor.apply()

        // Trigger live previews refresh
        LayoutRefresher.refresh(this, binding.txtPreviewEnglish)
        LayoutRefresher.refresh(this, binding.txtPreviewUrdu)
    }

    override fun finish() {
        // Every path out of this screen goes through finish, including the back button and the
        // save dialog, so the caller always receives RESULT_OK.
        setResult(android.app.Activity.RESULT_OK)
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    /**
     * Display names for the English font cards; entry i labels the asset at fontPaths[i], and both
     * arrays hold 25 entries.
     */
    val fontLabels = arrayOf(
        "Shopify Polaris: Inter Tight",
        "Shopify Modern: Satoshi Regular",
        "Shopify UI: Geist Medium",
        "Shopify Brand: Mona Sans",
        "MelveVik (Default)",
        "Modern: Satoshi Light",
        "Modern: Geist Regular",
        "V2: Autumn Flowers",
        "V2: Cinq",
        "V2: Darlington",
        "V2: Diland",
        "V2: Feelfree",
        "V2: Geraldine",
        "V2: Heathergreen",
        "V2: Just Ruth",
        "V2: Kingsman",
        "V2: Krisha",
        "V2: Lucy Said Ok",
        "Minimal: Figtree Regular",
        "Minimal: Figtree Bold",
        "Free: Cravelo DEMO",
        "Free: Moglan DEMO",
        "Free: Noland Bold",
        "Free: Wonderia",
        "Free: Zaslia"
    )

    /**
     * Asset-relative paths passed to Typeface.createFromAsset and stored verbatim as
     * "selected_font_path", so renaming an asset file changes which stored choice matches a card.
     */
    val fontPaths = arrayOf(
        "fonts/v2/InterTight-Regular.ttf",
        "fonts/4/Satoshi-Regular.otf",
        "fonts/2/Geist-Medium.ttf",
        "fonts/3/MonaSans-Regular.ttf",
        "fonts/v2/melvevik.otf",
        "fonts/4/Satoshi-Light.otf",
        "fonts/2/Geist-Regular.ttf",
        "fonts/v2/AutumnFlowers-9YVZK.otf",
        "fonts/v2/Cinq-8OW30.ttf",
        "fonts/v2/DarlingtonDemo-z8xjG.ttf",
        "fonts/v2/Diland-PK9DZ.otf",
        "fonts/v2/FeelfreePersonalUseRegular-lg2Bw.ttf",
        "fonts/v2/GeraldinePersonalUseItalic-PK12m.ttf",
        "fonts/v2/Heathergreen20-yYlPq.ttf",
        "fonts/v2/JustRuth-DOEMR.ttf",
        "fonts/v2/KingsmanDemo-1GVgg.ttf",
        "fonts/v2/KrishaRegular-518Zx.otf",
        "fonts/v2/LucySaidOkPersonalUseItalic-OV9ee.ttf",
        "fonts/1/Figtree-Regular.ttf",
        "fonts/1/Figtree-Bold.ttf",
        "fonts/free/Cravelo DEMO.otf",
        "fonts/free/Moglan_DEMO.ttf",
        "fonts/free/Noland-Bold.otf",
        "fonts/free/Wonderia.otf",
        "fonts/free/Zaslia.otf"
    )

    val urduFontLabels = arrayOf("Default (No Urdu Font)", "Jameel Noori Nastaleeq", "Mehar Nastaleeq")
    /**
     * The first entry is null, meaning no Urdu font; it is saved as an empty string and its card
     * shows the default typeface.
     */
    val urduFontPaths = arrayOf<String?>(
        null,
        "fonts/urdu/Urdu Jameel.ttf",
        "fonts/urdu/Urdu Mehar.ttf"
    )

    val lineHeightLabels = arrayOf(
        "Compact (1.0x)",
        "Standard (1.2x)",
        "Recommended Nastaliq (1.3x)",
        "Comfortable (1.4x)",
        "Spacious (1.5x)"
    )
    /**
     * Values stored as "urdu_line_height_factor"; lineHeightLabels[i] names factor i, and the
     * labels repeat each factor as text, so the two must be edited together.
     */
    val lineHeightFactors = arrayOf(1.0f, 1.2f, 1.3f, 1.4f, 1.5f)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
