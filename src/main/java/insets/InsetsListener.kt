package insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.util.SystemBarPadding

/**
 * Pads a screen for the system bars: the header views get the status bar height and the bottom
 * bars the navigation bar height; a screen with neither is padded as a whole. [mode] 6 is the
 * themed activities' content root.
 */
class InsetsListener(private val root: View, private val mode: Int) : OnApplyWindowInsetsListener {
    private val basePadding = intArrayOf(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom)

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val group = v as? ViewGroup
        val top = group != null && SystemBarPadding.applyPadding(group, true, bars.top, bars.bottom)
        val bottom = group != null && SystemBarPadding.applyPadding(group, false, bars.top, bars.bottom)
        v.setPadding(
            basePadding[0],
            basePadding[1] + if (top) 0 else bars.top,
            basePadding[2],
            basePadding[3] + if (bottom) 0 else bars.bottom
        )
        return insets
    }
}
