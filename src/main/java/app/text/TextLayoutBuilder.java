/*
 * Builds a StaticLayout from a text, a paint and a width, using public fields that callers may
 * change before calling build(). The constructor sets defaults, and build() ellipsizes single-line
 * text before laying it out. On API 23 and above it uses StaticLayout.Builder. Below that it calls
 * a hidden StaticLayout constructor through reflection and keeps that constructor in static fields
 * that all instances share once it has been found.
 */
package app.text;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

public final class TextLayoutBuilder {
    public static final int BUILDER_AVAILABLE;
    public static Constructor staticLayoutConstructor;
    public static boolean reflectionReady;
    public static TextDirectionHeuristic defaultDirection;
    public Layout.Alignment alignment;
    public TextUtils.TruncateAt ellipsize;
    public boolean includePad;
    public int hyphenation;
    public int maxLines;
    public float spacingMultiplier;
    public CharSequence text;
    public int textEnd;
    public final TextPaint paint;
    public final int width;
    public boolean rtl;

    static {
        // Holds 1 on API 23 and above and 0 below, and the constructor uses it as the default
        // hyphenation frequency.
        BUILDER_AVAILABLE = Build.VERSION.SDK_INT >= 23 ? 1 : 0;
    }

    public TextLayoutBuilder(CharSequence text, TextPaint textPaint, int width) {
        this.text = text;
        this.paint = textPaint;
        this.width = width;
        // By default the whole text is laid out, and build() later lowers this to the length of
        // the ellipsized text.
        this.textEnd = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingMultiplier = 1.0f;
        this.hyphenation = TextLayoutBuilder.BUILDER_AVAILABLE;
        this.includePad = true;
        ellipsize = null;
    }

    public final StaticLayout build() throws LayoutBuildException {
        if (text == null) {
            CharSequence emptyText = "";
            text = emptyText;
        }
        // A negative width is treated as 0.
        int availableWidth = Math.max(0, width);
        CharSequence ellipsizedText = text;
        if (maxLines == 1) {
            ellipsizedText = TextUtils.ellipsize(ellipsizedText, paint, (float) availableWidth, ellipsize);
        }
        // For example, "Hello world" (11 chars) ellipsized to "Hello…" (6 chars) lowers textEnd
        // from 11 to 6, so the range stays inside the text.
        textEnd = Math.min(ellipsizedText.length(), textEnd);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 23) {
            // Right-to-left single-line text is aligned to the opposite edge.
            if (rtl && maxLines == 1) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            final StaticLayout.Builder layoutBuilder = StaticLayout.Builder.obtain(ellipsizedText, 0, textEnd, paint, availableWidth);
            layoutBuilder.setAlignment(alignment);
            layoutBuilder.setIncludePad(includePad);
            layoutBuilder.setTextDirection(rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
            if (ellipsize != null) {
                layoutBuilder.setEllipsize(ellipsize);
            }
            layoutBuilder.setMaxLines(maxLines);
            if (spacingMultiplier != 1.0f) {
                layoutBuilder.setLineSpacing(0.0f, spacingMultiplier);
            }
            // Hyphenation is applied only to multi-line layouts.
            if (maxLines > 1) {
                layoutBuilder.setHyphenationFrequency(hyphenation);
            }
            return layoutBuilder.build();
        }
        // Below API 23 the hidden StaticLayout constructor is reached through reflection
        if (!TextLayoutBuilder.reflectionReady) {
            try {
                // This branch runs only below API 23, so the expression always yields LTR.
                defaultDirection = ((rtl) && (Build.VERSION.SDK_INT >= 23)) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
                // These thirteen parameter types must match, in order, the arguments passed to
                // newInstance below.
                final Class[] paramTypes = new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, TextPaint.class, Integer.TYPE, Layout.Alignment.class, TextDirectionHeuristic.class, Float.TYPE, Float.TYPE, Boolean.TYPE, TextUtils.TruncateAt.class, Integer.TYPE, Integer.TYPE};
                TextLayoutBuilder.staticLayoutConstructor = StaticLayout.class.getDeclaredConstructor(paramTypes);
                TextLayoutBuilder.staticLayoutConstructor.setAccessible(true);
                TextLayoutBuilder.reflectionReady = true;
            }
            catch (Exception e) {
                throw new LayoutBuildException(e);
            }
        }
        try {
            // On this path the spacing multiplier is fixed at 1.0 and ellipsize at null, so the
            // spacingMultiplier, ellipsize and hyphenation fields have no effect.
            return (StaticLayout) staticLayoutConstructor.newInstance(new Object[]{ellipsizedText, Integer.valueOf(0), Integer.valueOf(textEnd), paint, availableWidth, alignment, defaultDirection, 1.0f, 0.0f, includePad, null, availableWidth, maxLines});
        }
        catch (Exception e) {
            throw new LayoutBuildException(e);
        }
    }
}
