package lifecycle;

/**
 * Start-up flags read by MelveVikApplication before it registers its callbacks. The app sets none:
 * its colours come from its own themes (ThemeHelper), not from the platform's dynamic colours.
 */
public final class DefaultFlags {
    public static final int[] FLAGS = {};

    private DefaultFlags() {
    }
}
