package app.model

import java.io.Serializable

/** Data class for a comment and its replies */
data class CommentItem(
    val id:                 Int,
    val userId:             Int,
    val userName:           String,
    val userUsername:        String,
    val userAvatar:         String?,
    val content:            String,
    val createdAt:          String,
    val likesCount:         Int,
    val isLiked:            Boolean,
    val isAuthor:           Boolean,
    val isSpoiler:          Boolean,
    var isSpoilerRevealed:  Boolean = false,
    val repliesCount:       Int = 0,
    val replies:            List<CommentItem> = emptyList()
) : Serializable
