/*
 * Applies the user's chosen color theme across the app and provides shared UI helpers for images,
 * snackbars and animations. The theme id lives in private SharedPreferences: setThemeId saves it,
 * switches the AppCompat night mode and broadcasts a change, and resolveTheme maps the id to a
 * preset and memoizes it in the two fields. applyWindowTheme styles the window, then walks the
 * view tree through applyThemeToView. That walk picks colors from each view's resource entry name
 * and its tags. The image, transition and count helpers read loading and animation settings but
 * share no state with the theme code.
 */
package app.util

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import coil.transition.CrossfadeTransition
import com.melvevik.app.R


import prefs.AppPrefs

import app.ui.handlers.ViewAnimationTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object ThemeHelper {
    /**
     * Id that currentTheme was resolved for; resolveTheme reuses currentTheme only while this
     * matches the stored id.
     */
    var cachedThemeId: String? = null
    /**
     * Last preset returned by resolveTheme; null until the first call.
     */
    var currentTheme: ThemeTokens? = null

    fun getThemeId(context: Context): String {
        val prefs = context.getSharedPreferences("melvevik_theme", Context.MODE_PRIVATE)
        // A missing key gives "default", which no preset branch names, so it resolves to the
        // rose-red preset and updateSystemUiMode treats it as dark.
        return prefs.getString("app_theme_id", "default") ?: "default"
    }

    fun setThemeId(context: Context, themeId: String) {
        val prefs = context.getSharedPreferences("melvevik_theme", Context.MODE_PRIVATE)
        // apply() updates the in-memory preferences at once, so updateSystemUiMode below already
        // reads the new id even while the disk write is pending.
        prefs.edit().putString("app_theme_id", themeId).apply()
        
        updateSystemUiMode(context)

        // setPackage limits delivery to receivers in this app; the new id travels in the theme_id
        // extra.
        val intent = Intent("com.melvevik.app.ACTION_THEME_CHANGED").apply {
            putExtra("theme_id", themeId)
            setPackage(context.packageName)
        }
        context.sendBroadcast(intent)
    }

    fun resolveTheme(context: Context): ThemeTokens {
        val id = getThemeId(context)
        // A changed stored id fails this check, so a theme switch is picked up on the next call
        // without the cache being cleared.
        if (id == cachedThemeId && currentTheme != null) return currentTheme!!

        // Unknown ids fall back to the rose-red preset; for example "sepia" gives sepiaTheme,
        // while "foo" or "default" gives roseRedTheme.
        val theme = when (id) {
            "ambient_black" -> ThemePresets.ambientBlackTheme
            "golden_vow" -> ThemePresets.goldenVowTheme
            "shopify_polaris" -> ThemePresets.shopifyPolarisTheme
            "sepia" -> ThemePresets.sepiaTheme
            "minimalist" -> ThemePresets.minimalistTheme
            "meow" -> ThemePresets.meowTheme
            "fluffy_theme" -> ThemePresets.fluffyTheme
            else -> ThemePresets.roseRedTheme
        }
        cachedThemeId = id
        currentTheme = theme
        return theme
    }

    fun consumeTouch(view: View) {
        // Returning true marks every touch event as handled, so the view's own click handling
        // never runs. It also replaces any touch listener set before, such as the press animation.
        view.setOnTouchListener { _, _ -> true }
    }

    fun addPressAnimation(view: View) {
        // A view holds one touch listener, so this and consumeTouch replace each other; whichever
        // runs last wins.
        view.setOnTouchListener(PressFeedbackListener())
    }

    fun applyWindowTheme(activity: Activity, root: View, animate: Boolean) {
        val theme = resolveTheme(activity)
        val window = activity.window
        // Edge-to-edge setup: the window draws its own bar backgrounds, drops translucent bars and
        // lets content lay out behind them, so the transparent bar colors below show the themed
        // background through.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only on API 28 and later, where display cutout modes exist;
            // CompatUtils.enableShortEdgeCutout receives the live window attributes.
            CompatUtils.enableShortEdgeCutout(window.attributes)
        }
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        WindowCompat.getInsetsController(window, window.decorView).apply {
            // One flag drives both bars: light themes get dark status and navigation icons, and
            // dark themes get light ones.
            isAppearanceLightStatusBars = theme.lightStatusBar
            isAppearanceLightNavigationBars = theme.lightStatusBar
        }
        // The window background uses the same base color as the root, so any area the views do not
        // cover matches it.
        window.setBackgroundDrawable(ColorDrawable(theme.background))

        // The first child of a root ViewGroup carries the gradient; otherwise the root itself does
        val content = (root as? ViewGroup)?.getChildAt(0) ?: root
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(theme.background, theme.backgroundGradientEnd)
        )
        // This is set before content.background, so when content is root itself the gradient,
        // assigned second, is what stays. That happens with a non-group root, or with a group that
        // has no children, where getChildAt(0) returns null.
        root.background = ColorDrawable(theme.background)
        content.background = gradient
        // Only content and its descendants get per-id theming; a separate root just keeps the
        // solid color.
        applyThemeToView(content, theme, animate)
    }

    fun applyThemeToGroup(group: ViewGroup) {
        // Themes a subtree without animation, using the cached theme when the stored id has not
        // changed.
        val theme = resolveTheme(group.context)
        applyThemeToView(group, theme, false)
    }

    private fun applyThemeToView(view: View, theme: ThemeTokens, animate: Boolean) {
        // RecyclerView children are not walked at the end of this method, though the RecyclerView
        // itself is still themed by its id.
        val isRecyclerView = view is androidx.recyclerview.widget.RecyclerView
        val id = view.id
        // The resource entry name is looked up once and cached in the R.id.utrs_view_id tag. A
        // failed lookup caches "" so it is not retried, and views with no id store nothing.
        var idName = view.getTag(R.id.utrs_view_id) as? String
        if (idName == null && id != View.NO_ID) {
            idName = try { view.resources.getResourceEntryName(id) } catch (e: Exception) { "" }
            view.setTag(R.id.utrs_view_id, idName)
        }
        val finalIdName = idName ?: ""
        // The plain view tag, read as text, selects opt-outs and overrides such as no_tint,
        // no_theme, theme_card and the text_* values.
        val tag = view.tag?.toString() ?: ""

        // Search bar pill: 24dp corners, input fill and a 1dp card-border stroke; at density 3 the
        // radius is 72 px and the stroke 3 px.
        if (finalIdName == "layoutSearchBar" || finalIdName == "layoutSearchBarInner") {
            val bg = android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.RECTANGLE
                cornerRadius = 24f * view.resources.displayMetrics.density
                setColor(theme.inputBackground)
                setStroke((1 * view.resources.displayMetrics.density).toInt(), theme.cardBorder)
            }
            view.background = bg
        }

        // Custom Layout Specific Background overrides
        if (finalIdName == "layoutGenreTab" || finalIdName == "layoutMeTab" || 
            finalIdName == "layoutMainRoot" || finalIdName == "rootLayout") {
            view.background = android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(theme.background, theme.backgroundGradientEnd)
            )
        } else if (finalIdName == "scrollFeed") {
             view.background = android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(theme.background, theme.backgroundGradientEnd)
            )
        } else if (finalIdName == "rvLeftFilters" || finalIdName == "dividerCategories" || finalIdName == "dividerSidebar") {
            // These exact ids are checked before the general divider rule, so dividerCategories
            // and dividerSidebar get surfaceElevated rather than theme.divider.
            view.setBackgroundColor(theme.surfaceElevated)
        } else if (finalIdName.contains("divider", ignoreCase = true)) {
            // Any other id containing "divider" in any case, such as "viewDivider2", takes the
            // divider color.
            view.setBackgroundColor(theme.divider)
        }
        
        // Custom Background Colors
        if (finalIdName == "navBarBackground") {
             // Floating nav bar: a 28dp rounded rectangle with a 1.5dp accent stroke; at density 2
             // that is a 56 px radius and a 3 px stroke, with toInt() truncating fractions.
             val density = view.resources.displayMetrics.density
    val cornerRadius = 28f * density
    val strokePixels = (1.5f * density).toInt()

    val gradientDrawable = android.graphics.drawable.GradientDrawable().apply {
        shape = android.graphics.drawable.GradientDrawable.RECTANGLE
        this.cornerRadius = cornerRadius
        setColor(theme.bottomNavBackground)
        setStroke(strokePixels, theme.bottomNavAccent)
    }
    view.background = gradientDrawable
        } else if (finalIdName == "cardStickyReading" || finalIdName == "cardPopularTags") {
            // Non-card views with these ids are left unchanged here; the card block below also
            // reaches these ids through their "card" substring.
            if (view is com.google.android.material.card.MaterialCardView) {
                view.setCardBackgroundColor(theme.surfaceElevated)
                view.strokeColor = theme.accentBorder
            }
        } else if (finalIdName == "topBar" || finalIdName == "scrollTopCategories") {
            view.setBackgroundColor(theme.background)
        } else if (finalIdName == "layoutBannerDetails" || finalIdName.contains("scrim", true) || finalIdName.contains("Stats", true)) {
            // Overlays stay transparent; case-sensitive matches are dimmed on light themes
            if (finalIdName.contains("scrim") || finalIdName.contains("Stats")) {
                 // On a light theme a "heroScrim" view is drawn at 60% opacity. "bannerstats"
                 // matches the outer check, which ignores case, but not this case-sensitive one,
                 // so its alpha is untouched.
                 view.alpha = if (theme.lightStatusBar) 0.6f else 1.0f
            }
            view.setBackgroundColor(Color.TRANSPARENT)
        } else if (finalIdName == "layoutDownloadProgress") {
            // Chosen by the same light-theme flag that drives the bar icons.
            val bgColor = if (theme.lightStatusBar) "#A0FFFFFF" else "#D9120B0E"
            view.setBackgroundColor(Color.parseColor(bgColor))
        } else if (finalIdName == "navSelectionBackground") {
            // Only the fill colors change, so the layout's shape, corners and stroke are kept; any
            // other drawable type is left alone.
            val drawable = view.background
            if (drawable is android.graphics.drawable.GradientDrawable) {
                drawable.colors = intArrayOf(theme.accentDim, Color.TRANSPARENT)
            }
        }

        // Unified Card Theming
        val isCard = view is com.google.android.material.card.MaterialCardView ||
                     finalIdName.contains("card", true) ||
                     tag == "theme_card"

        // A view counts as a card by its class, by an id containing "card" in any case, or by the
        // theme_card tag. This block runs after the id chains, so it can replace colors they set.
        if (isCard) {
            val isBanner = finalIdName.contains("Banner", true)
            val isCover = finalIdName.contains("Cover", true)
            val isStats = finalIdName.contains("Stats", true) || finalIdName.contains("streak", true) || finalIdName.contains("Goal", true)
            val isActive = finalIdName == "cardStickyReading"
            
            // The first match wins: an id like "cardBannerCover" counts as a cover and gets
            // theme.surface, while stats ids and all other cards both end on surfaceCard.
            val targetColor = when {
                isCover -> theme.surface
                isBanner -> theme.surfaceElevated
                isActive -> theme.surfaceElevated
                isStats -> theme.surfaceCard
                else -> theme.surfaceCard
            }

            if (view is com.google.android.material.card.MaterialCardView) {
                view.setCardBackgroundColor(targetColor)
                // Banner and active cards get the accent outline; all others get the plain card
                // border.
                view.strokeColor = if (isBanner || isActive) theme.accentBorder else theme.cardBorder
            }

            val gradient = view.background
            // Cards drawn with a GradientDrawable background get a surfaceCard-to-surface fill and
            // a 1.5dp divider stroke on that drawable.
            if (gradient is android.graphics.drawable.GradientDrawable) {
                gradient.colors = intArrayOf(theme.surfaceCard, theme.surface)
                gradient.setStroke((1.5 * view.resources.displayMetrics.density).toInt(), theme.divider)
            }
        }

        // Unified Image Tinting
        if (view is android.widget.ImageView) {
            // The Cover, Avatar and Logo checks ignore case, so ids naming content images keep
            // their own colors; the no_tint tag opts out any other image.
            if (tag != "no_tint" && !finalIdName.contains("Cover", true) && !finalIdName.contains("Avatar", true) && !finalIdName.contains("Logo", true)) {
                // The Search check is case-sensitive: "imgSearch" gets textSecondary, while
                // "imgsearch" falls through to iconPrimary.
                val color = if (finalIdName.contains("Search", false)) theme.textSecondary else theme.iconPrimary
                view.imageTintList = android.content.res.ColorStateList.valueOf(color)
            }
        }

        // Text and scroll theming; text views tagged to keep their own color skip both
        run textAndScroll@{
            // Unified Text Theming (Animated)
            if (view is TextView) {
                if (tag == "text_accent" || tag == "no_theme") return@textAndScroll

                // The color currently shown is both the animation's start value and the input to
                // the brightness fallback below.
                val textColorObj = view.currentTextColor
                
                // An explicit text_* tag beats any id keyword.
                val targetColor = when {
                    tag == "text_primary" -> theme.textPrimary
                    tag == "text_secondary" -> theme.textSecondary
                    tag == "text_hint" -> theme.textHint
                    else -> {
                        val lowerId = finalIdName.lowercase()
                        // Primary keywords are tested first, so "tvTitleLabel" is primary; "val"
                        // also matches ids such as "tvInterval".
                        when {
                            // Primary information
                            lowerId.contains("title") || lowerId.contains("name") || 
                            lowerId.contains("greeting") || lowerId.contains("header") ||
                            lowerId.contains("value") || lowerId.contains("val") || 
                            lowerId.contains("percent") || lowerId.contains("goal") -> theme.textPrimary
                            
                            // Secondary information
                            lowerId.contains("author") || lowerId.contains("category") || 
                            lowerId.contains("description") || lowerId.contains("subtitle") || 
                            lowerId.contains("label") || lowerId.contains("status") ||
                            lowerId.contains("reward") || lowerId.contains("summary") -> theme.textSecondary
                            
                            // Heuristic fallback: near-white text stays primary
                            else -> {
                                val r = Color.red(textColorObj)
                                val g = Color.green(textColorObj)
                                val b = Color.blue(textColorObj)
                                // Each channel must exceed 220: a color with 240 in every channel
                                // stays primary, while one with a channel of exactly 220 becomes
                                // secondary. After an earlier pass this reads that pass's theme
                                // color, so the result follows the previous theme.
                                if (r > 220 && g > 220 && b > 220) theme.textPrimary else theme.textSecondary
                            }
                        }
                    }
                }

                // The animation is skipped when the color already matches; otherwise an
                // ArgbEvaluator blends the channels over 280 ms, and non-animated passes set the
                // color at once.
                if (animate && textColorObj != targetColor) {
                    val animator = android.animation.ValueAnimator.ofObject(android.animation.ArgbEvaluator(), textColorObj, targetColor)
                    animator.duration = 280
                    animator.addUpdateListener { 
                        view.setTextColor(it.animatedValue as Int) 
                    }
                    animator.start()
                } else {
                    view.setTextColor(targetColor)
                }

                // Specifically for EditText hints
                if (view is android.widget.EditText) {
                    // Hints always use textHint, including in EditTexts whose text color came from
                    // a text_primary, text_secondary or text_hint tag.
                    view.setHintTextColor(theme.textHint)
                }
            }

            // Override background colors for scroll containers
            if (finalIdName == "scrollFeed" || finalIdName == "nestedScrollView" ||
                finalIdName.contains("scroll", ignoreCase = true)) {
                // This runs after the id-based background blocks above, so on any id containing
                // "scroll" this solid color is the one left in place.
                view.setBackgroundColor(theme.background)
            }
        }

        // Each child is themed after its parent, with the same theme and animate flag.
        if (view is ViewGroup && !isRecyclerView) {
            for (index in 0 until view.childCount) {
                applyThemeToView(view.getChildAt(index), theme, animate)
            }
        }
        if (!animate) {
            // Only non-animated passes record theme.id under the R.id.utrs_user_name tag key, and
            // they do so after the whole subtree has been themed.
            view.setTag(R.id.utrs_user_name, theme.id)
        }
    }

    fun loadImage(url: String, imageView: ImageView, progress: View?, scope: CoroutineScope) {
        // Always fills the view, because preserveAspectRatio is passed as false.
        loadImageWithScale(url, imageView, progress, scope, false)
    }

    /**
     * Load an image into [imageView], showing [progress] instead when the url is empty.
     *
     * @param preserveAspectRatio If false, the image is scaled to fill the ImageView.
     */
    fun loadImageWithScale(url: String, imageView: ImageView, progress: View?, scope: CoroutineScope, preserveAspectRatio: Boolean) {
        // An empty url makes no request: the image is hidden and progress, if given, shows in its
        // place.
        if (url.isEmpty()) {
            imageView.visibility = View.GONE
            progress?.visibility = View.VISIBLE
            return
        }
        imageView.visibility = View.VISIBLE
        progress?.visibility = View.GONE

        val context = imageView.context
        // Shared image loader, created once under the lock
        val loader = Coil.imageLoader(context)

        val builder = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .transitionFactory(CrossfadeTransition.Factory(200))
            .error(R.drawable.ic_launcher_background)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
        // When the aspect ratio is preserved, no scale is set and Coil picks it.
        if (!preserveAspectRatio) {
            builder.scale(Scale.FILL)
        }
        // The progress view shows while the request runs and hides when it ends either way.
        builder.listener(
            onStart = { progress?.visibility = View.VISIBLE },
            onCancel = { progress?.visibility = View.GONE },
            onError = { _, _ -> progress?.visibility = View.GONE },
            onSuccess = { _, _ -> progress?.visibility = View.GONE }
        )
        // enqueue returns at once; the target ImageView later receives the image, or the error
        // drawable on failure, with a 200 ms crossfade.
        loader.enqueue(builder.build())
    }

    fun showMessage(activity: Activity, message: String) {
        // Shows the message with no icon.
        showSnackbar(activity, message, null)
    }

    fun showSnackbar(activity: Activity, message: String, iconRes: Int?) {
        // Without the activity's content frame there is nothing to attach to, so the call does
        // nothing.
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Inflated against root for its layout params but not attached; addView below attaches it
        // after positioning.
        val snackbarView = LayoutInflater.from(activity).inflate(R.layout.custom_snackbar, root, false)

        val tvMessage = snackbarView.findViewById<TextView>(R.id.tvSnackbarMessage)
        val imgIcon = snackbarView.findViewById<ImageView>(R.id.imgSnackbarIcon)

        tvMessage.text = message
        if (iconRes != null) {
            imgIcon.setImageResource(iconRes)
            imgIcon.visibility = View.VISIBLE
        } else {
            imgIcon.visibility = View.GONE
        }

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // topMargin is in raw pixels, so the on-screen gap varies with screen density.
            topMargin = 100
        }

        snackbarView.layoutParams = layoutParams
        // The view starts 50 px above its place and invisible, so the animation below slides and
        // fades it in.
        snackbarView.alpha = 0f
        snackbarView.translationY = -50f
        root.addView(snackbarView)

        val animDuration = 300L
        // Clearing the listener keeps the entrance from removing the view; only the dismiss
        // animation attaches RemoveViewOnAnimationEnd.
        snackbarView.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(animDuration)
            .setListener(null)
            .start()

        val dismissRunnable = Runnable {
            snackbarView.animate()
                .alpha(0f)
                .translationY(-50f)
                .setDuration(animDuration)
                .setListener(RemoveViewOnAnimationEnd(0, snackbarView, root))
                .start()
        }

        // The dismiss starts 2500 ms after posting, so the message shows fully for about 2200 ms
        // after its 300 ms entrance, then fades for 300 ms before removal.
        Handler(Looper.getMainLooper()).postDelayed(dismissRunnable, 2500L)
    }

    fun animateListEntrance(view: View, delay: Long) {
        val context = view.context
        // If either switch is off, the animation is skipped and the view is reset to its resting
        // state, undoing any hidden state left by an earlier call.
        if (!AppPrefs.prefs(context).getBoolean("animations_enabled", true)) {
            view.visibility = View.VISIBLE
            view.translationY = 0f
            view.alpha = 1f
            return
        }
        if (!AppPrefs.prefs(context).getBoolean("list_entrance", true)) {
            view.visibility = View.VISIBLE
            view.translationY = 0f
            view.alpha = 1f
            return
        }
        
        val baseDelay = AppPrefs.scaleDuration(context, delay)
        val duration = AppPrefs.scaleDuration(context, 450L)
        val overshoot = AppPrefs.interpolator(context, 1.2f)

        // INVISIBLE keeps the view's layout space, so the list does not shift when the view
        // appears. ViewAnimationTask runs after the scaled delay, with the scaled 450 ms duration
        // and the interpolator.
        view.visibility = View.INVISIBLE
        view.translationY = 60f
        view.alpha = 0f
        view.postDelayed(ViewAnimationTask(view, duration, overshoot), baseDelay)
    }

    fun animateCount(textView: TextView, start: Int, end: Int, duration: Long) {
        val context = textView.context
        // Equal endpoints or disabled animations just show the final number.
        if (!AppPrefs.prefs(context).getBoolean("animations_enabled", true) || start == end) {
            textView.text = end.toString()
            return
        }
        val baseDuration = AppPrefs.scaleDuration(context, duration)
        // A scaled duration of zero or less sets the final number directly instead of animating.
        if (baseDuration <= 0) {
            textView.text = end.toString()
            return
        }
        val overshoot = AppPrefs.interpolator(context, 1.2f)
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = baseDuration
        animator.interpolator = overshoot
        // Each frame writes the current Int, so counting from 0 to 100 shows intermediate values
        // before ending on 100.
        animator.addUpdateListener { animation ->
            textView.text = animation.animatedValue.toString()
        }
        animator.start()
    }

    fun applyEnterTransition(activity: Activity) {
        val animPrefs = activity.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE)
        // Call this right after startActivity, since overridePendingTransition applies to the
        // pending transition; (0, 0) turns the animation off.
        val enabled = animPrefs.getBoolean("animations_enabled", true)
        if (!enabled) {
            activity.overridePendingTransition(0, 0)
            return
        }
        val style = activity.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE)
            .getString("transition_style", "slide") ?: "slide"
        // Unknown styles fall back to the slide pair, the same as the default.
        when (style) {
            "slide" -> activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            "slide_bottom" -> activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
            "fade_zoom" -> activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            "none" -> activity.overridePendingTransition(0, 0)
            else -> activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    fun applyExitTransition(activity: Activity) {
        val animPrefs = activity.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE)
        val enabled = animPrefs.getBoolean("animations_enabled", true)
        if (!enabled) {
            activity.overridePendingTransition(0, 0)
            return
        }
        val style = activity.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE)
            .getString("transition_style", "slide") ?: "slide"
        // Mirrors the enter mapping with reverse animations, so "slide" leaves to the right, while
        // fade_zoom uses the same pair both ways; call this right after finish().
        when (style) {
            "slide" -> activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            "slide_bottom" -> activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
            "fade_zoom" -> activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            "none" -> activity.overridePendingTransition(0, 0)
            else -> activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    suspend fun loadBitmap(context: Context, url: String): Bitmap? {
        if (url.isEmpty()) return null
        // allowHardware(false) asks for a software bitmap, whose pixels can be read and drawn on a
        // software Canvas.
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        // Uses a loader from AppPrefs.newImageLoader, not the Coil.imageLoader used by
        // loadImageWithScale.
        val loader = AppPrefs.newImageLoader(context)
        val result = loader.execute(request)
        // execute suspends until the request ends; the result is null when there is no drawable,
        // as on failure, or when the drawable is not a bitmap.
        return (result.drawable as? BitmapDrawable)?.bitmap
    }

    fun updateSystemUiMode(context: Context) {
        val themeId = getThemeId(context)
        // Only these four ids are light, and every other id, including "default", selects night
        // mode; this list is separate from theme.lightStatusBar, which drives the bar icons.
        val isLight = themeId == "sepia" || themeId == "minimalist" ||
                      themeId == "fluffy_theme" || themeId == "meow"
        if (isLight) {
            // setDefaultNightMode applies app-wide and can recreate started AppCompat activities.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }
}
