/*
 * Holds a result contract paired with the callback that receives its result; both are set once at
 * construction and never change.
 */
package activity.result;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public final class LaunchRequest {

	public final ActivityResultCallback options;
	public final ActivityResultContract contract;

	public LaunchRequest(ActivityResultContract contract, ActivityResultCallback options) {
		super();
		this.options = options;
		this.contract = contract;
	}
}
