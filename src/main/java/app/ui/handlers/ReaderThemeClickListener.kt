/*
 * Click listener for one reader theme choice. It applies the theme picked by themeIndex to the
 * activity and adapter, then calls ReaderActivity.updateThemeIndicators with the same six views.
 * The branches differ only in the theme name they pass.
 */
package app.ui.handlers

import android.view.View
import app.novel.ui.PdfPageAdapter
import com.melvevik.app.ui.ReaderActivity

class ReaderThemeClickListener(
    private val activity: ReaderActivity,
    private val adapter: PdfPageAdapter,
    private val firstView: View,
    private val secondView: View,
    private val thirdView: View,
    private val fourthView: View,
    private val fifthView: View,
    private val sixthView: View,
    private val themeIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Indexes 0 to 4 map to cream, sepia, pink, purple and green, so 3 applies purple. Any
        // other value, such as 5, 7 or -1, falls to the else branch and applies obsidian.
        when (themeIndex) {
            0 -> {
                activity.applyTheme("cream", adapter)
                // The arguments go in the order firstView, activity, then the other five views,
                // the same in every branch. A new theme branch must keep this order.
                ReaderActivity.updateThemeIndicators(
                    firstView,
                    activity,
                    secondView,
                    thirdView,
                    fourthView,
                    fifthView,
                    sixthView
                )
            }
            1 -> {
                activity.applyTheme("sepia", adapter)
                ReaderActivity.updateThemeIndicators(
                    firstView,
                    activity,
                    secondView,
                    thirdView,
                    fourthView,
                    fifthView,
                    sixthView
                )
            }
            2 -> {
                activity.applyTheme("pink", adapter)
                ReaderActivity.updateThemeIndicators(
                    firstView,
                    activity,
                    secondView,
                    thirdView,
                    fourthView,
                    fifthView,
                    sixthView
                )
            }
            3 -> {
                activity.applyTheme("purple", adapter)
                ReaderActivity.updateThemeIndicators(
                    firstView,
                    activity,
                    secondView,
                    thirdView,
                    fourthView,
                    fifthView,
                    sixthView
                )
            }
            4 -> {
                activity.applyTheme("green", adapter)
                ReaderActivity.updateThemeIndicators(
                    firstView,
                    activity,
                    secondView,
                    thirdView,
                    fourthView,
                    fifthView,
                    sixthView
                )
            }
            else -> {
                // Obsidian is the fallback, so an out-of-range themeIndex still applies a theme
                // instead of doing nothing.
                activity.applyTheme("obsidian", adapter)
                ReaderActivity.updateThemeIndicators(
                    firstView,
                    activity,
                    secondView,
                    thirdView,
                    fourthView,
                    fifthView,
                    sixthView
                )
            }
        }
    }

}
