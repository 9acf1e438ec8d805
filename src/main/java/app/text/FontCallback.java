package app.text;

import android.graphics.Typeface;


import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * The font callback TextPaintHelper hands to its text appearance (kind 1): a font that arrives
 * later marks the measured text dirty and refreshes the view. It lives in app.text, not in a
 * package named fonts, whose class folder would hide the fonts Robolectric's native graphics load.
 */
public final class FontCallback extends TextAppearanceFontCallback {
    private final TextPaintHelper helper;
    private final int kind;

    public FontCallback(TextPaintHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // A font resolved synchronously is already in the paint that is being measured.
        if (fontResolvedSynchronously) {
            return;
        }
        helper.dirty = true;
        StatefulDrawable view = (StatefulDrawable) helper.viewRef.get();
        if (view != null) {
            view.refreshState();
            view.onStateChange(view.getState());
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        helper.dirty = true;
    }
}
