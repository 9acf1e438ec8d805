/*
 * Holds one episode's data, serializable, with numbering, pricing, unlock and publish fields that
 * default to a free, unlocked episode 1 with no content.
 */
package app.model

import java.io.Serializable

/**
 * A call with only id, title, download URL and source type gets episode 1, price 0.0, free and
 * unlocked, through either constructor.
 */
data class EpisodeItem(
    val episodeId: Int,
    val title: String,
    val downloadUrl: String,
    val sourceType: String,
    val episodeNumber: Int = 1,
    val content: String? = null,
    val price: Double = 0.0,
    val isFree: Boolean = true,
    val isUnlocked: Boolean = true,
    val publishedAt: String? = null
) : Serializable {
    // Constructor for callers that only pass the basic fields
    constructor(
        episodeId: Int,
        title: String,
        downloadUrl: String,
        sourceType: String
    ) : this(
        episodeId = episodeId,
        title = title,
        downloadUrl = downloadUrl,
        sourceType = sourceType,
        episodeNumber = 1,
        content = null,
        price = 0.0,
        isFree = true,
        isUnlocked = true,
        publishedAt = null
    )
}
