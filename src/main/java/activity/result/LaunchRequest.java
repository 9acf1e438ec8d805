package activity.result;

import layout.LayoutRefresher;

/**
 * Holds a contract with its options. Both are fixed at construction, and the constructor takes
 * contract first.
 */
public final class LaunchRequest {

	public final ResultCallback options;
	public final LayoutRefresher contract;

	public LaunchRequest(LayoutRefresher contract, ResultCallback options) {
		super();
		this.options = options;
		this.contract = contract;
	}
}
