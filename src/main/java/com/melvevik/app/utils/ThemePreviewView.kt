/*
 * Draws a small mock app screen with a status bar, search field, book card, action buttons and
 * bottom navigation, colored from a ThemeTokens palette so a theme can be previewed. setTheme
 * stores the palette and invalidates, and onDraw draws nothing until a palette has been set. All
 * positions and sizes are fractions of the current width and height, so the mock scales with the
 * view. A few paints are recolored and resized in place as drawing goes on, so a setting left on a
 * paint carries over to later elements unless it is set again.
 */
package com.melvevik.app.utils

import app.util.ThemeTokens

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

class ThemePreviewView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Null until setTheme is called; onDraw skips drawing while it is null.
     */
    private var palette: ThemeTokens? = null

    private val backgroundPaint = Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    private val searchPaint = Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    private val cardPaint = Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    private val iconPaint = Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    private val titlePaint = Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    private val buttonPaint = Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    /**
     * One stroke paint is recolored for the outer border, the card outline and the nav outline.
     */
    private val strokePaint = Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.0f
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setTheme(theme: ThemeTokens) {
        palette = theme
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val theme = palette ?: return
        val w = width.toFloat()
        val h = height.toFloat()

        // A view with no size yet has nothing to draw, and every shape would be zero-sized.
        if (w <= 0 || h <= 0) return

        // 0. Rounded Mask for the entire view
        val clipPath = android.graphics.Path()
        val cornerRadius = 16f
        clipPath.addRoundRect(
            android.graphics.RectF(0f, 0f, w, h),
            cornerRadius, cornerRadius,
            android.graphics.Path.Direction.CW
        )
        // Clipping to the rounded outline trims every later draw to it, including square-cornered
        // shapes such as the status bar.
        canvas.clipPath(clipPath)

        // 1. Draw Background
        backgroundPaint.color = theme.background
        canvas.drawRoundRect(0f, 0f, w, h, cornerRadius, cornerRadius, backgroundPaint)

        // 1b. Draw thin border around the preview box
        strokePaint.color = theme.cardBorder
        // Inset by 1 so the 2-pixel stroke, centered on the path, lies wholly inside the view and
        // the clip.
        canvas.drawRoundRect(1f, 1f, w - 1f, h - 1f, cornerRadius, cornerRadius, strokePaint)

        // 2. Draw Status Bar (flat solid header)
        val statusBarHeight = h * 0.08f
        // Vertical bands as fractions of h: status bar 0 to 0.08, search 0.10 to 0.21, card 0.24
        // to 0.66, buttons 0.69 to 0.80 and nav 0.83 to 0.96; for h = 500 these are 0-40, 50-105,
        // 120-330, 345-400 and 415-480.
        backgroundPaint.color = theme.statusBarColor
        canvas.drawRect(0f, 0f, w, statusBarHeight, backgroundPaint)

        // 3. Status Bar Texts (Mock time)
        textPaint.color = if (theme.lightStatusBar) Color.parseColor("#333333") else Color.parseColor("#CCCCCC")
        textPaint.textSize = h * 0.045f
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("9:41", w * 0.08f, h * 0.058f, textPaint)
        
        // Status bar indicator dots
        dotPaint.color = textPaint.color
        canvas.drawCircle(w * 0.88f, h * 0.048f, h * 0.012f, dotPaint)
        canvas.drawCircle(w * 0.82f, h * 0.048f, h * 0.012f, dotPaint)

        // 4. Draw Mock Search bar
        val searchHeight = h * 0.11f
        val searchTop = h * 0.10f
        searchPaint.color = theme.surface
        canvas.drawRoundRect(w * 0.06f, searchTop, w * 0.94f, searchTop + searchHeight, 10f, 10f, searchPaint)
        
        // Search icon
        iconPaint.color = theme.accent
        canvas.drawCircle(w * 0.14f, searchTop + searchHeight / 2, searchHeight * 0.22f, iconPaint)
        
        // Hint text inside search
        textPaint.color = theme.textHint
        textPaint.textSize = h * 0.040f
        // Resetting to the regular typeface here also covers the author line later, which sets
        // only color and size on textPaint.
        textPaint.typeface = Typeface.DEFAULT
        canvas.drawText("Search novels...", w * 0.22f, searchTop + searchHeight * 0.65f, textPaint)

        // 5. Draw Mock Novel Card
        val cardTop = searchTop + searchHeight + h * 0.03f
        val cardHeight = h * 0.42f
        val cardRect = android.graphics.RectF(w * 0.06f, cardTop, w * 0.94f, cardTop + cardHeight)
        
        cardPaint.color = theme.surfaceCard
        canvas.drawRoundRect(cardRect, 12f, 12f, cardPaint)
        strokePaint.color = theme.divider
        canvas.drawRoundRect(cardRect, 12f, 12f, strokePaint)

        // Novel Cover image mock
        val coverW = w * 0.24f
        val coverH = cardHeight * 0.8f
        // The cover is centered vertically in the card: its top sits (cardHeight - coverH)/2, a
        // tenth of cardHeight, below the card top.
        val coverRect = android.graphics.RectF(
            w * 0.1f,
            cardRect.top + (cardHeight - coverH) / 2,
            w * 0.1f + coverW,
            cardRect.top + (cardHeight + coverH) / 2
        )
        iconPaint.color = theme.accentDim
        canvas.drawRoundRect(coverRect, 8f, 8f, iconPaint)
        
        iconPaint.color = theme.accent
        // A 4-pixel accent strip along the cover's left edge, drawn over the cover fill.
        canvas.drawRoundRect(android.graphics.RectF(coverRect.left, coverRect.top, coverRect.left + 4f, coverRect.bottom), 2f, 2f, iconPaint)

        // Novel Title Text Mock
        titlePaint.color = theme.textPrimary
        titlePaint.textSize = h * 0.052f
        titlePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("Shadow King", w * 0.38f, cardTop + cardHeight * 0.28f, titlePaint)

        // Novel Author Text Mock
        textPaint.color = theme.textSecondary
        textPaint.textSize = h * 0.04f
        canvas.drawText("By Author", w * 0.38f, cardTop + cardHeight * 0.48f, textPaint)

        // Novel Rating
        val ratingPaint = Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        ratingPaint.color = Color.parseColor("#FFD700") // Gold star
        ratingPaint.textSize = h * 0.04f
        canvas.drawText("★ 4.9 (1.2K)", w * 0.38f, cardTop + cardHeight * 0.64f, ratingPaint)

        // 6. Draw Action Buttons (Read Now + round icon button)
        val buttonTop = cardTop + cardHeight + h * 0.03f
        val buttonHeight = h * 0.11f
        val buttonRect = android.graphics.RectF(w * 0.06f, buttonTop, w * 0.60f, buttonTop + buttonHeight)
        
        iconPaint.color = theme.accent
        canvas.drawRoundRect(buttonRect, buttonHeight / 2, buttonHeight / 2, iconPaint)
        
        // Button text
        titlePaint.color = theme.textOnAccent
        titlePaint.textSize = h * 0.046f
        titlePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val textWidth = titlePaint.measureText("Read Now")
        // Centered horizontally by measured width; the baseline is pushed 0.35 of the text size
        // below the center so the glyphs sit roughly centered vertically.
        canvas.drawText("Read Now", buttonRect.centerX() - textWidth / 2, buttonRect.centerY() + titlePaint.textSize * 0.35f, titlePaint)

        // Round icon button
        val downloadRect = android.graphics.RectF(w * 0.64f, buttonTop, w * 0.64f + buttonHeight, buttonTop + buttonHeight)
        searchPaint.color = theme.surfaceElevated
        canvas.drawRoundRect(downloadRect, buttonHeight / 2, buttonHeight / 2, searchPaint)
        iconPaint.color = theme.iconPrimary
        canvas.drawCircle(downloadRect.centerX(), downloadRect.centerY(), buttonHeight * 0.22f, iconPaint)

        // 7. Bottom Navigation Bar
        val navHeight = h * 0.13f
        val navTop = h * 0.83f
        val navRect = android.graphics.RectF(w * 0.06f, navTop, w * 0.94f, navTop + navHeight)
        
        buttonPaint.color = theme.bottomNavBackground
        canvas.drawRoundRect(navRect, navHeight / 2, navHeight / 2, buttonPaint)
        strokePaint.color = theme.divider
        canvas.drawRoundRect(navRect, navHeight / 2, navHeight / 2, strokePaint)

        // Bottom nav icons
        val iconCenterY = navRect.centerY()
        // Four evenly spaced nav items; the first is drawn active with the accent color, a larger
        // dot and a small marker below it, and the rest smaller in the inactive color.
        listOf(0.20f, 0.40f, 0.60f, 0.80f).forEachIndexed { index, posPct ->
            if (index == 0) {
                dotPaint.color = theme.bottomNavAccent
                canvas.drawCircle(w * posPct, iconCenterY - 2f, h * 0.024f, dotPaint)
                // tiny dot underneath active item
                canvas.drawCircle(w * posPct, iconCenterY + h * 0.03f, h * 0.008f, dotPaint)
            } else {
                dotPaint.color = theme.bottomNavInactive
                canvas.drawCircle(w * posPct, iconCenterY, h * 0.018f, dotPaint)
            }
        }
    }
}
