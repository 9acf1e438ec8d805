/*
 * Immutable bundle of one theme's values: an id, a display name, 26 color ints and one
 * lightStatusBar flag, all set once by the constructor. equals compares every field, hashCode
 * combines every field in the same order with a multiplier of 31, and toString lists them all. A
 * new field therefore has to be added to the constructor, to all three methods and to every
 * positional constructor call in ThemePresets.
 */
package app.util;

import helpers.HashUtils;

public final class ThemeTokens {

    /**
     * Preset key, matched against the id entries in ThemePresets.themeOptions; it must be non-null
     * because equals and hashCode call methods on it.
     */
    public final String id;

    public final String name;

    /**
     * Colors are packed 0xAARRGGBB ints, as the presets write them, so a fully opaque color is a
     * negative int.
     */
    public final int background;

    public final int backgroundGradientEnd;

    public final int surface;

    public final int surfaceElevated;

    public final int surfaceCard;

    public final int inputBackground;

    public final int accent;

    public final int accentVariant;

    /**
     * The presets set this field and accentBorder to the accent's RGB with a lower alpha, for
     * example 0x20 (32/255, about 13%) for accentDim in meow.
     */
    public final int accentDim;

    public final int accentBorder;

    /**
     * In the presets textPrimary, textSecondary and textHint step from darkest to lightest on
     * light themes, and the reverse on dark ones.
     */
    public final int textPrimary;

    public final int textSecondary;

    public final int textHint;

    public final int textOnAccent;

    /**
     * statusBarColor and navigationBarColor are equal in every preset except sepia.
     */
    public final int statusBarColor;

    public final int navigationBarColor;

    /**
     * The presets set this to true exactly for the four presets with light backgrounds.
     */
    public final boolean lightStatusBar;

    /**
     * In the dark presets this field carries alpha 0xF2 rather than 0xFF.
     */
    public final int bottomNavBackground;

    public final int bottomNavAccent;

    public final int bottomNavInactive;

    /**
     * divider and cardBorder are fully opaque in every preset.
     */
    public final int divider;

    public final int cardBorder;

    public final int iconPrimary;

    public final int iconSecondary;

    /**
     * Reader colors are separate from background and textPrimary, and several presets give them
     * different values, such as meow's 0xFFFFFFFF readerBackground over a 0xFFF7F6FF background.
     */
    public final int readerBackground;

    public final int readerText;

    public final int readerAccent;

    /**
     * Arguments are positional and 26 of them are ints, so swapping two colors still compiles; the
     * order must follow the field list.
     */
    public ThemeTokens(
        String id, String name, int background, int backgroundGradientEnd, int surface, int surfaceElevated,
        int surfaceCard, int inputBackground, int accent, int accentVariant, int accentDim, int accentBorder,
        int textPrimary, int textSecondary, int textHint, int textOnAccent, int statusBarColor,
        int navigationBarColor, boolean lightStatusBar, int bottomNavBackground, int bottomNavAccent,
        int bottomNavInactive, int divider, int cardBorder, int iconPrimary, int iconSecondary,
        int readerBackground, int readerText, int readerAccent)
    {
        this.id = id;
        this.name = name;
        this.background = background;
        this.backgroundGradientEnd = backgroundGradientEnd;
        this.surface = surface;
        this.surfaceElevated = surfaceElevated;
        this.surfaceCard = surfaceCard;
        this.inputBackground = inputBackground;
        this.accent = accent;
        this.accentVariant = accentVariant;
        this.accentDim = accentDim;
        this.accentBorder = accentBorder;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textHint = textHint;
        this.textOnAccent = textOnAccent;
        this.statusBarColor = statusBarColor;
        this.navigationBarColor = navigationBarColor;
        this.lightStatusBar = lightStatusBar;
        this.bottomNavBackground = bottomNavBackground;
        this.bottomNavAccent = bottomNavAccent;
        this.bottomNavInactive = bottomNavInactive;
        this.divider = divider;
        this.cardBorder = cardBorder;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.readerBackground = readerBackground;
        this.readerText = readerText;
        this.readerAccent = readerAccent;
    }

    /**
     * An identity check comes first, then a type check that also rejects null, then a
     * field-by-field comparison in declaration order that returns at the first mismatch.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeTokens)) {
            return false;
        }
        ThemeTokens themetokens = (ThemeTokens) obj;
        // id and name are compared with String.equals on this instance's values, so a null in
        // either throws NullPointerException; every other field is a primitive compared with !=.
        if (!id.equals(themetokens.id)) {
            return false;
        }
        if (!name.equals(themetokens.name)) {
            return false;
        }
        if (background != themetokens.background) {
            return false;
        }
        if (backgroundGradientEnd != themetokens.backgroundGradientEnd) {
            return false;
        }
        if (surface != themetokens.surface) {
            return false;
        }
        if (surfaceElevated != themetokens.surfaceElevated) {
            return false;
        }
        if (surfaceCard != themetokens.surfaceCard) {
            return false;
        }
        if (inputBackground != themetokens.inputBackground) {
            return false;
        }
        if (accent != themetokens.accent) {
            return false;
        }
        if (accentVariant != themetokens.accentVariant) {
            return false;
        }
        if (accentDim != themetokens.accentDim) {
            return false;
        }
        if (accentBorder != themetokens.accentBorder) {
            return false;
        }
        if (textPrimary != themetokens.textPrimary) {
            return false;
        }
        if (textSecondary != themetokens.textSecondary) {
            return false;
        }
        if (textHint != themetokens.textHint) {
            return false;
        }
        if (textOnAccent != themetokens.textOnAccent) {
            return false;
        }
        if (statusBarColor != themetokens.statusBarColor) {
            return false;
        }
        if (navigationBarColor != themetokens.navigationBarColor) {
            return false;
        }
        if (lightStatusBar != themetokens.lightStatusBar) {
            return false;
        }
        if (bottomNavBackground != themetokens.bottomNavBackground) {
            return false;
        }
        if (bottomNavAccent != themetokens.bottomNavAccent) {
            return false;
        }
        if (bottomNavInactive != themetokens.bottomNavInactive) {
            return false;
        }
        if (divider != themetokens.divider) {
            return false;
        }
        if (cardBorder != themetokens.cardBorder) {
            return false;
        }
        if (iconPrimary != themetokens.iconPrimary) {
            return false;
        }
        if (iconSecondary != themetokens.iconSecondary) {
            return false;
        }
        if (readerBackground != themetokens.readerBackground) {
            return false;
        }
        if (readerText != themetokens.readerText) {
            return false;
        }
        return readerAccent == themetokens.readerAccent;
    }

    @Override
    public final int hashCode() {
        // Starts from id's hash and mixes name in through HashUtils.mixHash, then for each later
        // field multiplies by 31 and adds the field; overflow wraps silently, which is expected
        // for hashes. The boolean contributes 1231 for true and 1237 for false, the same values
        // Boolean.hashCode uses.
        return ((((((((((((((((((((((((((HashUtils.mixHash(id.hashCode() * 31, 31, name) + background) * 31
            + backgroundGradientEnd) * 31 + surface) * 31 + surfaceElevated) * 31 + surfaceCard) * 31
            + inputBackground) * 31 + accent) * 31 + accentVariant) * 31 + accentDim) * 31 + accentBorder) * 31
            + textPrimary) * 31 + textSecondary) * 31 + textHint) * 31 + textOnAccent) * 31 + statusBarColor) * 31
            + navigationBarColor) * 31 + (lightStatusBar ? 1231 : 1237)) * 31 + bottomNavBackground) * 31
            + bottomNavAccent) * 31 + bottomNavInactive) * 31 + divider) * 31 + cardBorder) * 31 + iconPrimary) * 31
            + iconSecondary) * 31 + readerBackground) * 31 + readerText) * 31 + readerAccent;
    }

    @Override
    public final String toString() {
        // Colors are appended as decimal ints, so opaque white 0xFFFFFFFF prints as -1 and opaque
        // black 0xFF000000 prints as -16777216.
        StringBuilder sb = new StringBuilder("ThemeTokens(id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(name);
        sb.append(", background=");
        sb.append(background);
        sb.append(", backgroundGradientEnd=");
        sb.append(backgroundGradientEnd);
        sb.append(", surface=");
        sb.append(surface);
        sb.append(", surfaceElevated=");
        sb.append(surfaceElevated);
        sb.append(", surfaceCard=");
        sb.append(surfaceCard);
        sb.append(", inputBackground=");
        sb.append(inputBackground);
        sb.append(", accent=");
        sb.append(accent);
        sb.append(", accentVariant=");
        sb.append(accentVariant);
        sb.append(", accentDim=");
        sb.append(accentDim);
        sb.append(", accentBorder=");
        sb.append(accentBorder);
        sb.append(", textPrimary=");
        sb.append(textPrimary);
        sb.append(", textSecondary=");
        sb.append(textSecondary);
        sb.append(", textHint=");
        sb.append(textHint);
        sb.append(", textOnAccent=");
        sb.append(textOnAccent);
        sb.append(", statusBarColor=");
        sb.append(statusBarColor);
        sb.append(", navigationBarColor=");
        sb.append(navigationBarColor);
        sb.append(", lightStatusBar=");
        sb.append(lightStatusBar);
        sb.append(", bottomNavBackground=");
        sb.append(bottomNavBackground);
        sb.append(", bottomNavAccent=");
        sb.append(bottomNavAccent);
        sb.append(", bottomNavInactive=");
        sb.append(bottomNavInactive);
        sb.append(", divider=");
        sb.append(divider);
        sb.append(", cardBorder=");
        sb.append(cardBorder);
        sb.append(", iconPrimary=");
        sb.append(iconPrimary);
        sb.append(", iconSecondary=");
        sb.append(iconSecondary);
        sb.append(", readerBackground=");
        sb.append(readerBackground);
        sb.append(", readerText=");
        sb.append(readerText);
        sb.append(", readerAccent=");
        // The last value and the closing text go through HashUtils.closeWithInt with readerAccent
        // and ")".
        return HashUtils.closeWithInt(sb, readerAccent, ")");
    }
}
