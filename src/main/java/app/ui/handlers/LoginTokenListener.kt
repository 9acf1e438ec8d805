/*
 * Chains two Firebase task callbacks so that LoginActivity.firebaseSignIn is called once with the
 * best token available. Kind 0 runs after sign-in and requests the current user's ID token without
 * forcing a refresh, attaching a kind 1 listener that passes that token on. Any failure or missing
 * value falls back to the idToken given at construction.
 */
package app.ui.handlers

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.melvevik.app.ui.LoginActivity

class LoginTokenListener private constructor(
    private val kind: Int,
    private val activity: LoginActivity,
    private val idToken: String
) : OnCompleteListener<Any> {

    /**
     * The two constructors differ only in argument order, and that order alone selects kind 0 or
     * kind 1.
     */
    constructor(activity: LoginActivity, idToken: String) : this(0, activity, idToken)

    constructor(idToken: String, activity: LoginActivity) : this(1, activity, idToken)

    override fun onComplete(task: Task<Any>) {
        when (kind) {
            0 -> {
                // After the Firebase sign-in, ask for the user's token; fall back to the given one.
                if (task.isSuccessful) {
                    val currentUser = activity.firebaseAuth.currentUser
                    @Suppress("UNCHECKED_CAST")
                    val t = currentUser?.getIdToken(false) as Task<Any>?
                    val nextTask = t?.addOnCompleteListener(LoginTokenListener(idToken, activity))
                    // A null here means there is no signed-in user, so the original token is used
                    // straight away.
                    if (nextTask == null) {
                        activity.firebaseSignIn(idToken)
                    }
                } else {
                    activity.firebaseSignIn(idToken)
                }
            }
            else -> {
                if (task.isSuccessful) {
                    val result = task.result as GetTokenResult?
                    val finalToken = result?.token ?: idToken
                    activity.firebaseSignIn(finalToken)
                } else {
                    activity.firebaseSignIn(idToken)
                }
            }
        }
    }
}
