/*
 * Posts a like for one comment with the token from the secure preferences file. When the reply has
 * success true, the reader's comments are reloaded with its current novel id and sort order.
 * Before posting, it registers two NetworkClient callbacks: one for a screenshot-policy change and
 * one for an upgrade requirement.
 */
package app.ui.handlers

import android.content.Context
import android.content.Intent
import android.view.View
import app.model.CommentItem
import com.melvevik.app.ui.ReaderActivity
import com.melvevik.app.ui.SplashActivity
import com.melvevik.app.util.Constants
import listeners.DialogActionListener

/**
 * Likes a comment and reloads the comment list when the server confirms it.
 */
suspend fun ReaderActivity.likeComment(c: CommentItem, anchor: View) {
    try {
        val ctx = applicationContext
        val prefs = getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
        com.melvevik.app.network.NetworkClient.setOnScreenshotsPolicyChanged { isAllowed ->
            if (isAllowed) {
                // The screenshot flag goes to "melvevik_prefs", a different file from the one
                // the token is read from.
                ctx.getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(Constants.PREF_ENABLE_SCREENSHOTS, true)
                    .apply()
            } else {
                // A false policy stores the flag as false and then restarts the app at
                // SplashActivity.
                ctx.getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(Constants.PREF_ENABLE_SCREENSHOTS, false)
                    .apply()
                
                val intent = Intent(ctx, SplashActivity::class.java).apply {
                    // NEW_TASK is needed because the activity is started from the application
                    // context rather than from an activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                ctx.startActivity(intent)
            }
        }
        com.melvevik.app.network.NetworkClient.setOnUpgradeRequired(DialogActionListener(ctx, 6))

        // A missing token yields null, which is still passed to postJson.
        val token = prefs.getString("auth_token", null)
        val likeUrl = "/api/mobile/comments/${c.id}/like"
        
        val raw = com.melvevik.app.network.NetworkClient.postJson(likeUrl, "{}", token)
        val json = org.json.JSONObject(raw)

        if (json.optBoolean("success", false)) {
            loadComments(novelId, sortOrder, anchor)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
