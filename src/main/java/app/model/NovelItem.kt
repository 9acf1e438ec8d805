/*
 * Immutable record of one novel's catalogue data, access flags and episode list. It implements
 * java.io.Serializable, so it can be written out through Java serialization.
 */
package app.model

import java.io.Serializable

/**
 * Only id, title, authorName, category, coverImage, views and rating are required. Every other
 * property falls back to its default, such as an empty slug, price 0.0 or age rating "13+".
 */
data class NovelItem(
    val id: Int,
    val title: String,
    val slug: String = "",
    val authorName: String,
    val penName: String? = null,
    val authorId: Int = 0,
    val category: String,
    val price: Double = 0.0,
    val isFree: Boolean = false,
    val coverImage: String?,
    val isPurchased: Boolean = false,
    val hasAccess: Boolean = false,
    val downloadUrl: String? = null,
    val description: String? = null,
    val descriptionLang: String? = "urdu",
    val episodes: List<EpisodeItem> = emptyList(),
    val views: Int,
    val rating: Double,
    val reviewsCount: Int = 0,
    val updatedAt: String? = null,
    val totalChapters: Int = 0,
    val isCompleted: Boolean = false,
    val bookmarksCount: Int = 0,
    val isVerifiedAuthor: Boolean = true,
    val ageRating: String = "13+",
    val novelFormat: String = "text",
    val structure: String = "episodic"
) : Serializable
