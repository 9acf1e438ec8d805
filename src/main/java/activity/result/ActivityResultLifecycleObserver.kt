/*
 * Ties one result key in the registry to a lifecycle. On start it registers the callback with its
 * contract and delivers any result that arrived while stopped. On stop it drops the callback, and
 * on destroy it unregisters the key.
 */
package activity.result

import activity.ResultRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import compat.BundleHelper
import work.LayoutRefresher

class ActivityResultLifecycleObserver(val registry: ResultRegistry,
				val key: String, val callback: ResultCallback, val contract: LayoutRefresher) :
				LifecycleEventObserver 
{
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            registry.callbacksByKey[key] =
                LaunchRequest(contract, callback)
            // An already parsed result is delivered first and removed, so it fires only once.
            if (registry.parsedPendingResults.containsKey(key)) {
                val pendingResult = registry.parsedPendingResults[key]
                registry.parsedPendingResults.remove(key)
                callback.onResult(pendingResult)
            }
            val pendingIntent =
                registry.pendingResults
            // A raw result in the pending bundle is removed before being parsed through the
            // contract and delivered, so a later start won't repeat it.
            val activityResult =
                BundleHelper.getParcelable(key, pendingIntent) as ActivityResult?
            if (activityResult != null) {
                pendingIntent.remove(key)
                val resultCode = activityResult.resultCode
                callback.onResult(contract.parseResult(activityResult.data, resultCode))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            registry.callbacksByKey.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key)
        }
    }
}
