package app.ui.handlers;

import android.content.SharedPreferences;

import com.google.android.material.slider.Slider;
import com.melvevik.app.ui.CustomizationSettingsActivity;

/**
 * SliderPrefsListener class
 */
public final class SliderPrefsListener implements Slider.OnChangeListener {

    /**
     * Shared preferences
     */
    public final SharedPreferences preferences;

    /**
     * Which preference the slider writes: 0 for the radius, otherwise the stroke width
     */
    public final int kind;

    /**
     * Constructor
     * @param preferences Shared preferences
     * @param kind Which preference the slider writes
     */
    public SliderPrefsListener(final SharedPreferences preferences,final int kind) {
        this.kind = kind;
        this.preferences = preferences;
    }

    /**
     * Runs on every value change, so each drag step writes the preference; apply() updates memory
     * at once and saves to disk later.
     */
    @Override
    public final void onValueChange(final Slider slider2, final float value, final boolean fromUser) {
		Slider slide = (Slider)slider2;
        SharedPreferences sharedPrefs = this.preferences;
        int intValue = this.kind;
        // Only kind 0 writes the radius; any other value, including negatives, writes the stroke
        // width.
        if (intValue != 0) {
            sharedPrefs.edit().putFloat("bottom_nav_stroke_width", value).apply();
            return;
        }
        sharedPrefs.edit().putFloat("bottom_nav_radius", value).apply();
    }
}
