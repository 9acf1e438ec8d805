package app.util

/** Icon set the app draws its icons from; [value] is what "icon_style" stores. */
enum class IconStyle(val value: String, val label: String) {
    LUCIDE("lucide", "Lucide"),
    SOLAR("solar", "Solar"),
    FLUENT("fluent", "Fluent"),
    RELAY("relay", "Relay");

    val key: String get() = value
    val id: String get() = value
    val displayName: String get() = label
}
