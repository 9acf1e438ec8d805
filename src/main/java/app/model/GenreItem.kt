/*
 * Immutable record describing one genre and how many novels it holds.
 */
package app.model

data class GenreItem(
    val id: Int,
    val name: String,
    val slug: String,
    val imageUrl: String?,
    val novelsCount: Int
)
