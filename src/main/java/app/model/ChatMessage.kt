package app.model

// ── Chat Message ──────────────────────────────────────────────────────────────

data class ChatMessage(
    val messageId:        Int,
    val groupId:          Int,
    val content:          String,
    val userId:           Int,
    val userName:         String,
    val userRole:         String?,
    val time:             String,
    val isMine:           Boolean,
    val avatar:           String,
    val isForwarded:      Boolean,
    val imageUrl:         String?,
    val replyToId:        Int?,
    val replyToUser:      String?,
    val replyToContent:   String?,
    val reactions:        Map<String, Int>?
)
