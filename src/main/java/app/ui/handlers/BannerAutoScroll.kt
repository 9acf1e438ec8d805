/*
 * Advances the home banner pager by one page with a smooth scroll, then reposts itself on the
 * activity's UI handler, so each run schedules the next and forms a repeating auto-scroll loop.
 */
package app.ui.handlers

import com.melvevik.app.ui.MainActivity

class BannerAutoScroll(private val activity: MainActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 ends the loop by not reposting once the banner has one item or fewer, or
                // is not shown on screen.
                if (activity.bannerNovels.size > 1 && activity.binding.vpHomeBanner.isShown) {
                    val currentItem = activity.binding.vpHomeBanner.currentItem
                    val nextItem = (currentItem + 1) % activity.bannerNovels.size
                    activity.binding.vpHomeBanner.setCurrentItem(nextItem, true)
                    activity.uiHandler.postDelayed(this, 4000)
                }
            }
            else -> {
                val currentItem = activity.binding.vpHomeBanner.currentItem
                var nextItem = currentItem + 1
                // Wraps to the first page: with 3 items, page 2 goes to 0. This branch reposts
                // every time.
                if (nextItem >= activity.bannerNovels.size) {
                    nextItem = 0
                }
                activity.binding.vpHomeBanner.setCurrentItem(nextItem, true)
                activity.uiHandler.postDelayed(this, 5000)
            }
        }
    }
}
