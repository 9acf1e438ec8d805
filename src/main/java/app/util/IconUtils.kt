/*
 * Resolves drawable ids for icon keys in the icon style saved in shared preferences, and swaps
 * icons already shown in ImageViews to that style. setIconImage reads the style through
 * loadIconStyle and then calls resolveIconResId. applyIconFromResource instead recovers the key
 * from the entry name of the drawable the view already shows. Each loadIconStyle call also
 * registers two NetworkClient callbacks before it reads the style.
 */
package app.util

import android.content.Context
import android.widget.ImageView
import com.melvevik.app.R
import com.melvevik.app.network.NetworkClient

object IconUtils {

    /** Cache resolved resource names — avoids repeated getResourceEntryName() calls across recycles */
    val resourceNameCache = mutableMapOf<Int, String>()

    /**
     * Every call rereads preferences and so registers the NetworkClient callbacks again.
     */
    fun setIconImage(imageView: ImageView, iconKey: String) {
        val ctx = imageView.context
        val style = loadIconStyle(ctx)
        imageView.setImageResource(resolveIconResId(ctx, style, iconKey))
    }

    fun resolveIconResId(ctx: Context, style: IconStyle, iconKey: String): Int {
        // For example, key "back" with SOLAR tries "ic_back_solar", then "ic_back", and then the
        // built-in arrow; LUCIDE adds no suffix, so both of its lookups use the same name.
        val suffix = when (style) {
            IconStyle.LUCIDE -> ""
            IconStyle.SOLAR -> "_solar"
            IconStyle.FLUENT -> "_fluent"
            IconStyle.RELAY -> "_default"
        }
        val styleResName = "ic_${iconKey}${suffix}"
        val fallbackResName = "ic_${iconKey}"

        var resId = ctx.resources.getIdentifier(styleResName, "drawable", ctx.packageName)
        // getIdentifier returns 0 when no drawable has that name.
        if (resId == 0) resId = ctx.resources.getIdentifier(fallbackResName, "drawable", ctx.packageName)
        // These built-in drawables mean the result is never 0.
        if (resId == 0) resId = when (iconKey) {
            "back" -> R.drawable.ic_arrow_left_lucide
            "cart" -> R.drawable.ic_shopping_cart_lucide
            else -> R.drawable.ic_book_open_lucide
        }
        return resId
    }

    fun saveIconStyle(ctx: Context, style: IconStyle) {
        ctx.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE).edit().putString("icon_style", style.value).apply()
    }

    fun loadIconStyle(ctx: Context): IconStyle {
        val prefs = ctx.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
        
        // Register NetworkClient hooks with the application context
        val appContext = ctx.applicationContext
        // The callbacks capture the application context, not ctx.
        NetworkClient.setOnScreenshotsPolicyChanged {
            val prefs = appContext.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
            prefs.edit().putBoolean("allow_screenshots_policy", it).apply()
        }

        NetworkClient.setOnUpgradeRequired {
           android.os.Handler(android.os.Looper.getMainLooper()).post {
               // Open the store listing of this app
               try {
                   // If nothing handles the market URI, startActivity throws and the catch retries
                   // with the web listing; NEW_TASK is needed to start an activity from a
                   // non-activity context.
                   appContext.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=${appContext.packageName}")).apply { addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) })
               } catch (e: Exception) {
                   appContext.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=${appContext.packageName}")).apply { addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) })
               }
           }
        }
        
        val savedStyle = prefs.getString("icon_style", "lucide") ?: "lucide"
        // A stored "default" is rewritten as "lucide" and returned as LUCIDE.
        if (savedStyle == "default") {
            prefs.edit().putString("icon_style", "lucide").apply()
            return IconStyle.LUCIDE
        }
        // Any unrecognised stored value falls back to LUCIDE.
        return IconStyle.values().find { it.value == savedStyle } ?: IconStyle.LUCIDE
    }

    /**
     * Apply icon từ ảnh hiện tại của ImageView.
     * Dùng khi list item recycle — không cần caller biết icon key.
     * Cache resource name để tránh getResourceEntryName() mỗi lần bind.
     */
    fun applyIconFromResource(view: ImageView, currentResId: Int, style: IconStyle) {
        try {
            val ctx = view.context
            // Names that fail to resolve are cached too, so the lookup is not retried.
            val entryName = resourceNameCache.getOrPut(currentResId) {
                try { ctx.resources.getResourceEntryName(currentResId) }
                catch (e: Exception) { "" }
            }
            if (!entryName.startsWith("ic_")) return
            // Names that already carry a style suffix are left as they are.
            if (entryName.endsWith("_lucide") || entryName.endsWith("_solar") ||
                entryName.endsWith("_fluent") || entryName.endsWith("_default")) return
            // Drops the "ic_" prefix, so "ic_cart" becomes the key "cart".
            val base = entryName.substring(3)
            val newResId = resolveIconResId(view.context, style, base)
            if (newResId != 0 && newResId != currentResId) {
                view.setImageResource(newResId)
                // The tag keeps the entry name the view showed before the swap.
                view.setTag(R.id.tag_icon_applied, entryName)
            }
        } catch (_: Exception) { }
    }
}
