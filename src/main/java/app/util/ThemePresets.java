/*
 * Eight built-in ThemeTokens presets plus a list of id, name and desc maps describing them. Each
 * preset passes 29 positional arguments in constructor order: the id, the display name, then color
 * ints written as 0xAARRGGBB hex literals, with the lightStatusBar flag in position 19. Hex
 * literals whose top byte is 0x80 or more are valid int constants that read as negative numbers.
 * The ids in themeOptions match the preset ids, but the option list has its own order and two of
 * its names differ from the preset names.
 */
package app.util;

import java.util.List;
import java.util.Map;

public abstract class ThemePresets
{
    /**
     * A light preset. lightStatusBar is true here, as in the other light-background presets
     * minimalist, fluffy_theme and sepia, while the four dark presets pass false.
     */
    public static final ThemeTokens meowTheme = new ThemeTokens(
        "meow", "Meow (Default)",
        0xFFF7F6FF, 0xFFEFEEFF, 0xFFFFFFFF, 0xFFF0F2FF, 0xFFFFFFFF, 0xFFE8EAF6,
        0xFF7986CB, 0xFF5C6BC0, 0x207986CB, 0x407986CB,
        0xFF282C4D, 0xFF5C6185, 0xFF9EA2BD, 0xFFFFFFFF,
        0xFFF7F6FF, 0xFFF7F6FF, true,
        0xFFF4F3FF, 0xFF7986CB, 0xFF9EA2BD,
        0xFFE0E2EE, 0xFFD1D4E5,
        0xFF7986CB, 0xFF9EA2BD,
        0xFFFFFFFF, 0xFF282C4D, 0xFF7986CB
    );

    /**
     * accentDim and accentBorder reuse the accent's RGB with alphas 0x15 and 0x30, about 8% and
     * 19% opacity; the other presets follow the same pattern with their own alphas.
     */
    public static final ThemeTokens minimalistTheme = new ThemeTokens(
        "minimalist", "Modern Minimalist",
        0xFFFFFFFF, 0xFFF8F9FA, 0xFFFFFFFF, 0xFFF1F3F4, 0xFFF8F9FA, 0xFFF1F3F4,
        0xFF1A73E8, 0xFF1557B0, 0x151A73E8, 0x301A73E8,
        0xFF202124, 0xFF5F6368, 0xFF9AA0A6, 0xFFFFFFFF,
        0xFFFFFFFF, 0xFFFFFFFF, true,
        0xFFFFFFFF, 0xFF1A73E8, 0xFF5F6368,
        0xFFDADCE0, 0xFFE8EAED,
        0xFF1A73E8, 0xFF5F6368,
        0xFFFFFFFF, 0xFF202124, 0xFF1A73E8
    );

    public static final ThemeTokens fluffyTheme = new ThemeTokens(
        "fluffy_theme", "Fluffy Theme",
        0xFFFFF5F7, 0xFFFFEFF2, 0xFFFFFFFF, 0xFFFFF0F3, 0xFFFFFFFF, 0xFFFFE4E8,
        0xFFFF8A9B, 0xFFFF6B81, 0x20FF8A9B, 0x40FF8A9B,
        0xFF4A3B3E, 0xFF8C6F74, 0xFFBFA6AA, 0xFFFFFFFF,
        0xFFFFF5F7, 0xFFFFF5F7, true,
        0xFFFFFFFF, 0xFFFF8A9B, 0xFFBFA6AA,
        0xFFFCE0E5, 0xFFFAD4D9,
        0xFFFF8A9B, 0xFFBFA6AA,
        0xFFFFFFFF, 0xFF4A3B3E, 0xFFFF8A9B
    );

    /**
     * The four dark presets give bottomNavBackground an alpha of 0xF2 (242/255, about 95%). Sepia
     * uses 0xF0, and the other light presets are fully opaque.
     */
    public static final ThemeTokens goldenVowTheme = new ThemeTokens(
        "golden_vow", "Golden Vow",
        0xFF0F0F0D, 0xFF1A1A17, 0xFF151512, 0xFF21211C, 0xFF1C1C18, 0xFF262620,
        0xFFE0A96D, 0xFFB8864B, 0x25E0A96D, 0x40E0A96D,
        0xFFF2F2F0, 0xFFA6A69F, 0xFF73736E, 0xFF000000,
        0xFF0F0F0D, 0xFF0F0F0D, false,
        0xF2151512, 0xFFE0A96D, 0xFF73736E,
        0xFF2E2E28, 0xFF383832,
        0xFFE0A96D, 0xFFA6A69F,
        0xFF0F0F0D, 0xFFE0DED7, 0xFFE0A96D
    );

    public static final ThemeTokens ambientBlackTheme = new ThemeTokens(
        "ambient_black", "Ambient Black",
        0xFF000000, 0xFF000000, 0xFF000000, 0xFF121212, 0xFF151515, 0xFF1E1E1E,
        0xFFFFFFFF, 0xFFE0E0E0, 0x22FFFFFF, 0x50FFFFFF,
        0xFFFFFFFF, 0xFFB0B0B0, 0xFF707070, 0xFF000000,
        0xFF000000, 0xFF000000, false,
        0xF2000000, 0xFFFFFFFF, 0xFF707070,
        0xFF222222, 0xFF282828,
        0xFFFFFFFF, 0xFFB0B0B0,
        0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF
    );

    /**
     * Its id is "default" even though the field is named for its rose accent; themeOptions lists
     * this id under the name "Rose Dark", not this preset's display name.
     */
    public static final ThemeTokens roseRedTheme = new ThemeTokens(
        "default", "Default (Rose Red)",
        0xFF0D0912, 0xFF120820, 0xFF15101D, 0xFF1E1229, 0xFF22142E, 0xFF1A1229,
        0xFFFF4D7D, 0xFF8E24AA, 0x22FF4D7D, 0x50FF4D7D,
        0xFFFFFFFF, 0xFFC8C8D0, 0xFF8A7B8E, 0xFFFFFFFF,
        0xFF0D0912, 0xFF0D0912, false,
        0xF215101D, 0xFFFF4D7D, 0xFF9EB09E,
        0xFF2E1C38, 0xFF281A3A,
        0xFFFF4D7D, 0xFFA69C9F,
        0xFF0D0912, 0xFFE8E8E8, 0xFFFF4D7D
    );

    /**
     * This is the only preset whose navigationBarColor differs from its statusBarColor; it reuses
     * the backgroundGradientEnd value 0xFFEDE0C8 instead.
     */
    public static final ThemeTokens sepiaTheme = new ThemeTokens(
        "sepia", "Reading (Sepia)",
        0xFFF4EAD5, 0xFFEDE0C8, 0xFFFDF6E3, 0xFFFFFBF0, 0xFFF8F0DC, 0xFFEDE0C8,
        0xFF8B5E3C, 0xFF6D4C28, 0x228B5E3C, 0x508B5E3C,
        0xFF3E2A14, 0xFF6B4F30, 0xFFA0845C, 0xFFFFFFFF,
        0xFFF4EAD5, 0xFFEDE0C8, true,
        0xF0F4EAD5, 0xFF8B5E3C, 0xFFA0845C,
        0xFFD4C4A0, 0xFFC8B48A,
        0xFF8B5E3C, 0xFFA0845C,
        0xFFFDF6E3, 0xFF3E2A14, 0xFF8B5E3C
    );

    public static final ThemeTokens shopifyPolarisTheme = new ThemeTokens(
        "shopify_polaris", "Shopify Polaris Mint",
        0xFF121417, 0xFF181B20, 0xFF181A1F, 0xFF20242B, 0xFF22262E, 0xFF1A1D24,
        0xFF00A878, 0xFF008060, 0x2000A878, 0x4000A878,
        0xFFF6F7F9, 0xFF98A2B3, 0xFF667085, 0xFFFFFFFF,
        0xFF121417, 0xFF121417, false,
        0xF2181A1F, 0xFF00A878, 0xFF667085,
        0xFF2D313A, 0xFF343A46,
        0xFF00A878, 0xFF98A2B3,
        0xFF121417, 0xFFF6F7F9, 0xFF00A878
    );

    /**
     * Each map has exactly the string keys id, name and desc. The ids correspond one to one with
     * the eight presets above, but the mint preset comes first here and its name is shortened.
     * Presets therefore have to be matched by id, not by name or position.
     */
    public static final List themeOptions =
        kotlin.collections.CollectionsKt.listOf(new Map[] {
            kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair("id", "shopify_polaris"),
                new kotlin.Pair("name", "Shopify Polaris"),
                new kotlin.Pair("desc", "Compact dark theme with Shopify Emerald Mint")
            ),
            kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair("id", "meow"),
                new kotlin.Pair("name", "Meow (Default)"),
                new kotlin.Pair("desc", "Indigo & Lavender soft theme")
            ),
            kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair("id", "minimalist"),
                new kotlin.Pair("name", "Modern Minimalist"),
                new kotlin.Pair("desc", "Clean light theme with blue accents")
            ),
            kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair("id", "fluffy_theme"),
                new kotlin.Pair("name", "Fluffy Theme"),
                new kotlin.Pair("desc", "Sweet peach & pink tones")
            ),
            kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair("id", "golden_vow"),
                new kotlin.Pair("name", "Golden Vow"),
                new kotlin.Pair("desc", "Premium dark theme with gold")
            ),
            kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair("id", "ambient_black"),
                new kotlin.Pair("name", "Ambient Black"),
                new kotlin.Pair("desc", "OLED optimized pure black")
            ),
            kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair("id", "default"),
                new kotlin.Pair("name", "Rose Dark"),
                new kotlin.Pair("desc", "Deep purple with rose red accents")
            ),
            kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair("id", "sepia"),
                new kotlin.Pair("name", "Reading (Sepia)"),
                new kotlin.Pair("desc", "Warm cream tones for reading")
            )
        });
}
