/*
 * Holds one chat group's listing data: identity, optional description and icon, message count and
 * an optional last-message preview.
 */
package app.model

data class ChatGroup(
    val groupId:             Int,
    val name:                String,
    val slug:                String,
    val description:         String?,
    val icon:                String?,
    val announcementOnly:    Boolean,
    val messagesCount:       Int,
    val lastMessageText:     String?,
    val lastMessageTime:     String?
)
