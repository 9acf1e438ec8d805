package app.ui.handlers

import android.content.Intent
import android.view.View
import com.melvevik.app.ui.ChatActivity
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.WriterProfileActivity

/**
 * parent must have the type that matches actionType. Each branch casts it unchecked and throws
 * ClassCastException on a mismatch.
 */
class ItemClickListener(
    private val parent: Any,
    private val messageId: Int, // A message ID or a novel ID, depending on actionType
    private val actionType: Int // 0: chat message, 1: main novel, 2: writer novel, else: adapter callback
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {

            0 -> { // Scroll to the referenced chat message
                val chatActivity = parent as ChatActivity
                // -1 means no match. The loop stops at the first match, so duplicate IDs resolve
                // to the earliest message.
                var targetIndex = -1
                var currentIndex = 0

                for (item in chatActivity.messages) {
                    if (item.messageId == messageId) {
                        targetIndex = currentIndex
                        break
                    }
                    currentIndex++
                }

                if (targetIndex >= 0) {
                    // Gets the list index plus one, e.g. a match at index 3 gives 4. Nothing
                    // happens when no message matches.
                    chatActivity.binding.rvChatMessages.smoothScrollToPosition(targetIndex + 1)
                }
            }

            1 -> { // Open the novel by its ID
                val mainActivity = parent as MainActivity
                mainActivity.startActivity(Intent(mainActivity, NovelDetailsActivity::class.java).putExtra("NOVEL_ID", messageId))
            }

            2 -> { // Writer profile novel clicked (pass full novel object)
                val profileActivity = parent as WriterProfileActivity

                // Find the full Novel object from the activity's list using the messageId (which holds the Novel ID here)
                val selectedNovel = profileActivity.writerNovels.firstOrNull { it.id == messageId }

                if (selectedNovel != null) {
                    val intent = Intent(profileActivity, NovelDetailsActivity::class.java).apply {
                        // Pass the full Novel object
                        putExtra("NOVEL_ITEM", selectedNovel)
                        putExtra("NOVEL_ID", selectedNovel.id) // Keep ID as a fallback field
                    }
                    profileActivity.startActivity(intent)
                } else {
                    // If the novel isn't in the list, pass only its ID
                    val intent = Intent(profileActivity, NovelDetailsActivity::class.java).apply {
                        putExtra("NOVEL_ID", messageId)
                    }
                    profileActivity.startActivity(intent)
                }
            }

            else -> { // Forward the click to the adapter's callback
                // Reached by every actionType other than 0, 1 or 2.
                val adapter = parent as MultiViewAdapter
                (adapter.owner as MultiActionLambda).invoke(messageId)
            }
        }
    }
}
