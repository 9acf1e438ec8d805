/*
 * Holds a novel title, a minutes value and an optional cover URL.
 */
package app.ui.handlers

data class NovelSession(val title: String, val minutes: Int, val coverUrl: String? = null)
