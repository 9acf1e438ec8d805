/*
 * A span that forces one Typeface onto text for both measuring and drawing, and fakes bold or
 * italic when the new face lacks them.
 */
package com.melvevik.app.work

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val newType: Typeface) : TypefaceSpan("") {
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    companion object {
        private fun applyCustomTypeFace(paint: Paint, typeface: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // These are style bits the old face had but the new one lacks. For example, an old
            // BOLD_ITALIC (3) with a plain new face (0) gives 3, so both fakes apply.
            val fake = oldStyle and typeface.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
