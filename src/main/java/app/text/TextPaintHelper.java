package app.text;

import android.content.Context;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;

import java.lang.ref.WeakReference;

/**
 * Caches text width and ascent for one paint, remeasuring only while dirty; the view is held
 * weakly.
 */
public final class TextPaintHelper {
	
    /** 
	 * Paint used for measuring text 
	 */
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
	
	/** 
	 * Font callback 
	 */ 
    public final FontCallback fontCallback = new FontCallback(this,1);
	
	/** 
	 * State dirty flag 
	 */
    public boolean dirty = true;
	
	/** 
	 * Text appearance 
	 */
    public TextAppearance textAppearance;
	
	/** 
	 * Text width 
	 */
    public float textWidth;
	
	/** 
	 * Text ascent 
	 */
    public float textAscent;
	
	/** 
	 * View reference 
	 */
    public WeakReference viewRef = new WeakReference(null);
	
    /**
	 * Constructor
	 * @param view StatefulDrawable view
	 */
    public TextPaintHelper(final StatefulDrawable view) {
        viewRef = new WeakReference(view);
    }
	
	/**
	 * Get text width
	 * @param text Text
	 * @return Text width
	 */
    public final float getTextWidth(final String text) {
        // The cache is not keyed on the text, so a different string returns the old width until
        // dirty is set again.
        if (dirty) {
            measure(text);
            return textWidth;
        }
        return textWidth;
    }
	
	/**
	 * Measure text
	 * @param text Text
	 */
    public final void measure(final String text) {
        textWidth = (text == null) ? 0.0f : (float) paint.measureText((CharSequence) text, 0, text.length());
        // Null text gives 0 for both; the font ascent is negative, so abs yields the positive
        // height above the baseline.
        textAscent = (text == null) ? 0.0f : Math.abs(paint.getFontMetrics().ascent);
        dirty = false;
    }
	
	/**
	 * Update text appearance
	 * @param textAppearance Text appearance
	 * @param context Context
	 */
    public final void updateTextAppearance(final TextAppearance textAppearance, final Context context) {
        // Passing the same instance again does nothing; passing null leaves the paint as is but
        // still refreshes the view.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                textAppearance.updateMeasureState(context, this.paint,this.fontCallback);
                final StatefulDrawable view = (StatefulDrawable)this.viewRef.get();
                if (view != null) {
                    // The view's state is copied before updateDrawState so state-dependent styling
                    // resolves for the current state.
                    this.paint.drawableState = view.getState();
                }
                this.textAppearance.updateDrawState(context, this.paint, this.fontCallback);
                this.dirty = true;
            }
            final StatefulDrawable view = (StatefulDrawable)this.viewRef.get();
            if (view != null) {
                view.refreshState();
                view.onStateChange(view.getState());
            }
        }
    }
}
