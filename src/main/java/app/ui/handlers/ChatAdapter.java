package app.ui.handlers;

import com.melvevik.app.ui.ChatActivity;

import list.ListComponent;

/**
 * ChatAdapter class
 */
public final class ChatAdapter extends ListComponent {

    /**
     * ChatActivity reference
     */
    public final ChatActivity chatActivity;

    /**
	 * Constructor
     * @param chatActivity ChatActivity
     */
    public ChatAdapter(final ChatActivity chatActivity) {
        super();
        this.chatActivity = chatActivity;
        // Index starts at -1, below any valid zero-based position.
        this.index = -1;
    }

    /** A swiped message becomes the reply target; the row springs back. Row 0 is the rules header. */
    @Override
    protected void onItemSwiped(final int position) {
        if (position > 0) {
            chatActivity.showReplyPreview((app.model.ChatMessage) chatActivity.messageAdapter.getItems().get(position - 1));
        }
        chatActivity.messageAdapter.notifyItemChanged(position);
    }
}
