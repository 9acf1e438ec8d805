/*
 * Pairs a lifecycle with a list that starts empty; neither reference can be reassigned after
 * construction.
 */
package activity.result;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class PendingLaunches {

	public final Lifecycle owner;
	public final ArrayList pending;

	public PendingLaunches(Lifecycle owner) {
		super();
		this.owner = owner;
		this.pending = new ArrayList();
	}
}
