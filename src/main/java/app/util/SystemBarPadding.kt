/*
 * Pushes header and bottom-bar views clear of the system bars by padding them, picking targets by
 * the resource entry name of each view's id. applyPadding walks the tree depth first.
 * getOriginalPadding keeps the padding first seen, so the inset is always added to that base.
 */
package app.util

import com.melvevik.app.R
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

object SystemBarPadding {

    @JvmField
    val topHeaderIds = setOf(
        "topBar", "detailsHeader", "layoutTopOverlay", "layoutHeader",
        "storeHeader", "appBarLayout", "toolbarWriter", "toolbar",
        "topHeader", "header", "headerLayout", "topNav", "appBar",
        "layoutHeaderActions", "layoutTitleBar", "headerBar", "layoutMainHeader"
    )

    @JvmField
    val bottomBarIds = setOf(
        "customBottomNav", "layoutStickyBottomBar", "layoutBottomOverlay",
        "layoutInputBar", "layoutMessageInput", "bottomBar", "footer",
        "layoutFooter", "cardBottomAction", "layoutBottomAction",
        "cardUnlockNovel", "layoutNotEligibleBanner"
    )

    /**
     * Traverses the view hierarchy of a ViewGroup and adds the given inset to the
     * top of any header view or to the bottom of any bottom bar, found by resource name.
     * Returns whether any view was padded.
     */
    @JvmStatic
    fun applyPadding(parent: ViewGroup, isTopHeader: Boolean, statusBarHeight: Int, navBarHeight: Int): Boolean {
        var paddingApplied = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Views without an id, or whose id has no resource entry name, get null here. They are
            // never matched but are still searched if they are ViewGroups.
            val id = if (child.id != View.NO_ID) {
                try {
                    child.resources.getResourceEntryName(child.id)
                } catch (e: Exception) {
                    null
                }
            } else null

            var isMatch = false
            if (id != null) {
                if (isTopHeader) {
                    // The set lookup is case-sensitive, while the prefix and suffix checks use
                    // lowercase, so an id like mainToolbar matches by its suffix.
                    if (id in topHeaderIds || id.lowercase().startsWith("toolbar") ||
                        id.lowercase().startsWith("topbar") || id.lowercase().endsWith("header") ||
                        id.lowercase().endsWith("toolbar") || id.lowercase().endsWith("topbar") ||
                        id.lowercase() == "header" || id.lowercase() == "appbar" || id.lowercase() == "appbarlayout") {
                        isMatch = true
                    }
                } else {
                    // Any lowercased name starting with bottom matches, such as bottomSheet.
                    if (id in bottomBarIds || id.lowercase().startsWith("bottom") ||
                        id.lowercase().endsWith("footer") || id.lowercase().endsWith("bottombar") ||
                        id.lowercase().endsWith("bottomnav") || id.lowercase() == "footer") {
                        isMatch = true
                    }
                }
            }

            // A matched view is padded and its own children are not searched, so nested matches
            // inside it are left alone.
            if (isMatch) {
                val origPadding = getOriginalPadding(child)
                if (isTopHeader) {
                    // The inset is added to the cached base. With an original top of 16 and
                    // statusBarHeight 48, the top is 64 after every call, not 112 after the
                    // second.
                    child.setPadding(origPadding.left, origPadding.top + statusBarHeight, origPadding.right, origPadding.bottom)
                } else {
                    child.setPadding(origPadding.left, origPadding.top, origPadding.right, origPadding.bottom + navBarHeight)
                }
                paddingApplied = true
            } else if (child is ViewGroup && child.childCount > 0) {
                // Only the parent's children are tested, not parent itself; the flag turns true if
                // any descendant was padded.
                if (applyPadding(child, isTopHeader, statusBarHeight, navBarHeight)) {
                    paddingApplied = true
                }
            }
        }
        return paddingApplied
    }

    // The padding first seen is cached in a tag so that repeated calls don't stack insets.
    @JvmStatic
    fun getOriginalPadding(v: View): Rect {
        val tag = v.getTag(R.id.tag_original_padding_rect)
        return if (tag is Rect) {
            tag
        } else {
            val rect = Rect(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom)
            v.setTag(R.id.tag_original_padding_rect, rect)
            rect
        }
    }
}
