/*
 * Launches a request through a shared registry under a fixed key, and can unregister that key. A
 * launch looks up the key's request code in the registry and marks the key as launched. It then
 * hands the code, contract and input to the registry's onLaunch. unregister works on the same
 * registry and key.
 */
package activity.result;

import launcher.ResultKt;

import layout.LayoutRefresher;

import registry.ResultRegistry;

public final class RegistryLauncher extends ResultKt {

	public final int kind;
	public final ResultRegistry registry;
	public final String key;
	public final LayoutRefresher contract;

	public RegistryLauncher(ResultRegistry registry, String key, LayoutRefresher contract, int kind) {
		super();
		this.kind = kind;
		this.registry = registry;
		this.key = key;
		this.contract = contract;
	}

	public final void launch2(Object input) {
		switch(this.kind) {
			case 0:
				Number requestCode = (Number)this.registry.keyToRequestCode.get(this.key);
				if (requestCode != null) {
					int code = requestCode.intValue();
					// The key is marked before onLaunch runs; if onLaunch throws, the catch
					// removes the key again, so a failed launch leaves no launched mark.
					this.registry.launchedKeys.add(this.key);

					try {
						this.registry.onLaunch(code, this.contract, input);
					} catch (Exception e) {
						this.registry.launchedKeys.remove(this.key);
						throw e;
					}

					return;
				}
				// an unregistered key falls through to the default branch, which throws
			default:
				requestCode = (Number)this.registry.keyToRequestCode.get(this.key);
				if (requestCode != null) {
					int code = requestCode.intValue();
					this.registry.launchedKeys.add(this.key);

					try {
						this.registry.onLaunch(code, this.contract, input);
					} catch (Exception e) {
						this.registry.launchedKeys.remove(this.key);
						throw e;
					}
				} else {
					// Reached only when the key has no request code in the registry; the message
					// includes the contract and the input.
					throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + this.contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
				}
				return;
		}
	}

	public void unregister() {
		this.registry.unregister(this.key);
	}
}
