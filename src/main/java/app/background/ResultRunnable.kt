/*
 * Performs one deferred result-delivery step, chosen by kind. Kind 0 passes the request code and a
 * Serializable payload to an OperationEvent's handler. Kind 1 looks up the request code's key in a
 * ResultRegistry, then either delivers the result to that key's callback or stores it until a
 * callback exists. Any other kind wraps a SendIntentException in an Intent and passes it back
 * through the registry's dispatchResult with result code 0.
 */
package app.background

import activity.ResultRegistry
import activity.result.LaunchRequest
import activity.result.ResultCallback
import android.content.Intent
import android.content.IntentSender
import java.io.Serializable
import results.ActivityResult

class ResultRunnable(
    private val owner: Any?,
    private val requestCode: Int,
    private val kind: Int,
    private val data: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val event = owner as OperationEvent
                event.handler.handle(requestCode, data as Serializable)
            }
            1 -> {
                val registry = owner as ResultRegistry
                val resultCode = (data as ActivityResult).value
                // A request code with no key in keysByRequestCode gives null, and the result is
                // dropped without any further step.
                val fullRequestCode = registry.keysByRequestCode.get(requestCode) as String?
                if (fullRequestCode != null) {
                    val launchedKey = fullRequestCode
                    val launchRequest = registry.callbacksByKey.get(launchedKey) as LaunchRequest?
                    val callback = launchRequest?.options
                    if (callback == null) {
                        // No callback registered yet: keep the result until one is.
                        registry.pendingResults.remove(launchedKey)
                        registry.parsedResults.put(launchedKey, resultCode)
                    } else {
                        // The callback runs only if the key was still in launchedKeys. Removing
                        // the key first means a second result for the same key is not delivered
                        // again.
                        if (registry.launchedKeys.remove(launchedKey)) {
                            (callback as ResultCallback<Any?>).onResult(resultCode)
                        }
                    }
                }
            }
            else -> {
                val registry = owner as ResultRegistry
                val e = data as IntentSender.SendIntentException
                val launchIntent =
                    Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            e
                        )
                // The failure goes through the registry's normal result path for this request
                // code, with result code 0 and the exception attached to the intent.
                registry.dispatchResult(requestCode, 0, launchIntent)
            }
        }
    }
}
