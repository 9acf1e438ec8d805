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
}
