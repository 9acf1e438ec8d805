/*
 * Runs one of thirteen click actions picked by type, casting the untyped first and second to what
 * that branch expects, so callers must pair each type with matching objects or the cast fails with
 * ClassCastException. Branches save customization preferences and then refresh the screen, forward
 * list items to a DispatchLambda, open novel details or a web page, reveal spoilers, confirm
 * dialogs and select list items.
 */
package app.ui.handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import com.melvevik.app.network.NetworkClient
import callbacks.DispatchLambda
import listeners.DialogActionListener
import com.melvevik.app.ui.AppearanceActivity
import com.melvevik.app.ui.CustomizationSettingsActivity
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.WebWorkspaceActivity
import app.model.ChatGroup
import app.model.CommentItem
import app.model.NovelItem
import app.novel.ui.CommentViewHolder
import app.novel.ui.NovelViewHolder
import app.selection.SelectableAdapter
import androidx.recyclerview.widget.RecyclerView
import app.tasks.CallableTask
import app.util.IconStyle
import app.util.IconUtils
import app.util.ThemeHelper
import org.json.JSONObject

// Click listener shared by several screens; [type] selects the action run with [first] and [second].
class MultiClickListener(
    val first: Any,
    val second: Any,
    val type: Int
) : View.OnClickListener {

    /**
     * Dialog shortcut: fixes type to 11, so a click runs callback and then dismisses dialog.
     */
    constructor(callback: () -> Unit, dialog: AlertDialog) : this(callback, dialog, 11)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val ac = first as AppearanceActivity
                val entry = second as ThemeCardEntry
                // Press effect on the card: scale goes 1 → 0.94 in 100 ms, overshoots to 1.03 in
                // 150 ms, then returns to 1 in 80 ms, 330 ms in all, played one after another by
                // anim.
                val shrink = android.animation.AnimatorSet()
                shrink.playTogether(
                    android.animation.ObjectAnimator.ofFloat(entry.card, "scaleX", 1f, 0.94f),
                    android.animation.ObjectAnimator.ofFloat(entry.card, "scaleY", 1f, 0.94f)
                )
                shrink.duration = 100

                val bounce = android.animation.AnimatorSet()
                bounce.playTogether(
                    android.animation.ObjectAnimator.ofFloat(entry.card, "scaleX", 0.94f, 1.03f),
                    android.animation.ObjectAnimator.ofFloat(entry.card, "scaleY", 0.94f, 1.03f)
                )
                bounce.duration = 150
                bounce.interpolator = android.view.animation.OvershootInterpolator(3f)

                val settle = android.animation.AnimatorSet()
                settle.playTogether(
                    android.animation.ObjectAnimator.ofFloat(entry.card, "scaleX", 1.03f, 1f),
                    android.animation.ObjectAnimator.ofFloat(entry.card, "scaleY", 1.03f, 1f)
                )
                settle.duration = 80

                val anim = android.animation.AnimatorSet()
                anim.playSequentially(shrink, bounce, settle)
                anim.start()

                // The preference write, UI mode update, theme id and highlight run as soon as
                // start() returns; the animation does not delay them.
                ac.getSharedPreferences("melvevik_theme", Context.MODE_PRIVATE)
                    .edit().putBoolean("follow_system", false).apply()
                ThemeHelper.updateSystemUiMode(ac)
                ThemeHelper.setThemeId(ac, entry.themeId)
                ac.highlightTheme(entry.themeId)
            }
            // first must be a MultiViewAdapter whose owner is a DispatchLambda; the clicked
            // ChatGroup is passed to it unchanged.
            1 -> {
                val adapter = first as MultiViewAdapter
                val data = second as ChatGroup
                (adapter.owner as DispatchLambda).invoke(data)
            }
            // Argument order is reversed from branches 3 and 4: first is the SharedPreferences and
            // second the activity. The same defaults (outline on, radius 36, stroke 1.5) go to
            // preferences and to the switch and sliders, so both agree.
            2 -> {
                val activity = second as CustomizationSettingsActivity
                (first as SharedPreferences).edit()
                    .putBoolean("bottom_nav_outline_enabled", true)
                    .putFloat("bottom_nav_radius", 36f)
                    .putFloat("bottom_nav_stroke_width", 1.5f)
                    .apply()
                activity.binding.switchBottomNavOutline.isChecked = true
                activity.binding.sliderBottomNavRadius.value = 36f
                activity.binding.sliderBottomNavStroke.value = 1.5f
                ThemeHelper.showSnackbar(activity, "Bottom Nav style reset to defaults", null)
            }
            3 -> {
                val activity = first as CustomizationSettingsActivity
                val item = second as IconStyle
                // Touches IconUtils so it is initialised before the style changes
                IconUtils.resourceNameCache
                // Icon style is stored in a preferences file opened by name, while branch 4 writes
                // through securityHelper.preferences; the NetworkClient callbacks are built from
                // the application context, not the activity.
                val prefs = activity.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
                val appCtx = activity.applicationContext
                NetworkClient.onScreenshotsPolicyChanged = DispatchLambda(appCtx, 7)
                NetworkClient.onUpgradeRequired = DialogActionListener(appCtx, 6)
                prefs.edit().putString("icon_style", item.key).apply()
                activity.applyIconStyle(item)
                // The window is re-themed without animation.
                ThemeHelper.applyWindowTheme(activity, activity.binding.root, animate = false)
                activity.populateIconStyleOptions()
                ThemeHelper.showSnackbar(activity, "Icons updated to ${item.label}", null)
            }
            4 -> {
                val activity = first as CustomizationSettingsActivity
                val variation = second as String
                activity.securityHelper.preferences.edit().putString("store_icon_variation", variation).apply()
                activity.loadStorePreview(variation)
                activity.populateStoreIconOptions()
                ThemeHelper.showSnackbar(activity, "Store icon updated!", null)
            }
            // Same forwarding as branch 1, but the clicked item is a JSONObject.
            5 -> {
                val adapter = first as MultiViewAdapter
                val obj = second as JSONObject
                (adapter.owner as DispatchLambda).invoke(obj)
            }
            6 -> {
                val role = first as String
                val activity = second as WebWorkspaceActivity
                // The role match is exact and case-sensitive: only "ADMIN" picks the admin page,
                // and "admin", an empty string or any other role opens the dashboard through an
                // ACTION_VIEW intent.
                val targetUrl = if (role == "ADMIN") "https://workspace.example/admin-console" else "https://workspace.example/dashboard"
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)))
            }
            7 -> {
                val comment = first as CommentItem
                val vh = second as CommentViewHolder
                // The model flag is set before vh.bind, so the rebind reads it; the change stays
                // on the CommentItem itself.
                comment.isSpoilerRevealed = true
                vh.bind(comment)
            }
            8 -> {
                val adapter = first as FeedAdapter
                val novel = second as NovelItem
                // Here adapter.extra must be a CallableTask, and its activity is used as the
                // launch context.
                val task = adapter.extra as CallableTask
                val context: Context = task.activity

                val intent = Intent(context, NovelDetailsActivity::class.java)
                intent.putExtra("NOVEL_ITEM", novel)
                intent.putExtra("NOVEL_ID", novel.id)
                context.startActivity(intent)
            }
            // Passes the NovelItem to the DispatchLambda held in adapter.extra instead of opening
            // details here.
            9 -> {
                val adapter = first as FeedAdapter
                val novel = second as NovelItem
                (adapter.extra as DispatchLambda).invoke(novel)
            }
            10 -> {
                val holder = first as NovelViewHolder
                val novel = second as NovelItem
                val context = holder.itemView.context
                val intent = Intent(context, NovelDetailsActivity::class.java)
                intent.putExtra("NOVEL_ITEM", novel)
                intent.putExtra("NOVEL_ID", novel.id)

                // Only an Activity can run a shared-element transition; the cover is named
                // "cover_<id>", e.g. id 42 gives "cover_42", which the details screen must match.
                // Other contexts start it without animation.
                if (context is Activity) {
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        context,
                        holder.binding.imgCover,
                        "cover_${novel.id}"
                    )
                    context.startActivity(intent, options.toBundle())
                } else {
                    context.startActivity(intent)
                }
            }
            11 -> {
                // The cast to a function type cannot be checked at runtime because of generic
                // erasure, hence the suppression.
                @Suppress("UNCHECKED_CAST")
                val callback = first as () -> Unit
                val dialog = second as AlertDialog
                callback.invoke()
                dialog.dismiss()
            }
            else -> {
                val holder = first as RecyclerView.ViewHolder
                val adapter = second as SelectableAdapter
                // The position is read at click time; NO_POSITION (-1) appears when the holder is
                // no longer bound, e.g. during removal, and is skipped so select never gets -1.
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    adapter.select(index)
                }
            }
        }
    }
}
