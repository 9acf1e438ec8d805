package activity.result;

import chat.ChatImageUploadCoroutine;

import java.util.ArrayList;

/**
 * Ties pending entries to one owner. The list starts empty and is untyped.
 */
public final class PendingLaunches {

	public final ChatImageUploadCoroutine owner;
	public final ArrayList pending;

	public PendingLaunches(ChatImageUploadCoroutine owner) {
		super();
		this.owner = owner;
		this.pending = new ArrayList();
	}
}
