/*
 * Turns each emitted list of novels into screen updates for one of two activities, chosen by the
 * kind given at construction. Kind 0 sends the list through updateMainContent for the home screen.
 * Any other kind keeps only purchased or accessible novels for the unlocked list. Home updates
 * process the list on a background dispatcher, call the activity's refresh methods in a fixed
 * order, then fill the banner, exclusive and must-read sections from allNovels. Both paths touch
 * views, which Android requires on the main thread, so the flow must be collected there.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.model.NovelItem
import app.util.ThemeHelper
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.UnlockedNovelsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MainContentCollector(private val activity: ThemedActivity, private val kind: Int) : FlowCollector<List<NovelItem>> {
    override suspend fun emit(value: List<NovelItem>) {
        if (kind == 0) {
            updateMainContent(value)
        } else {
            // update list
            val unlocked = value.filter { it.isPurchased || it.hasAccess }
            val unlockedActivity = activity as UnlockedNovelsActivity
            // The list is cleared and refilled in place, so the same list object is kept;
            // notifyDataSetChanged then redraws every row.
            unlockedActivity.novels.clear()
            unlockedActivity.novels.addAll(unlocked)
            unlockedActivity.adapter.notifyDataSetChanged()
            // The empty layout depends on the filtered list, so a non-empty emission with nothing
            // purchased or accessible still shows it.
            unlockedActivity.binding.layoutEmpty.visibility = if (unlockedActivity.novels.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    suspend fun updateMainContent(novels: List<NovelItem>) {
        val activity = activity as MainActivity
        // withContext suspends until MainNovelsUpdater finishes on Dispatchers.Default. Everything
        // below therefore sees its results and runs back on the collector's own context.
        withContext(Dispatchers.Default) { MainNovelsUpdater(activity, novels).update() }

        // These calls run after the update and before allNovels is read; the sections below use
        // only allNovels, not the emitted list.
        activity.refreshTopCategories()
        activity.filterNovels()

        activity.updateStickyReading()

        val finalNovels = activity.allNovels
        // When allNovels is empty, the banner, exclusive and must-read views keep whatever they
        // showed before, and only updateFeedSections runs.
        if (finalNovels.isNotEmpty()) {
            activity.bannerNovels.clear()
            // take(5) copies at most the first five novels, or fewer if the list is shorter.
            activity.bannerNovels.addAll(finalNovels.take(5))
            activity.bannerAdapter?.notifyDataSetChanged()
            activity.binding.layoutHomeBanner.visibility =
                if (activity.bannerNovels.isNotEmpty()) View.VISIBLE else View.GONE
            // Clearing every pending callback on uiHandler stops repeated emissions from stacking
            // banner timers, but it also drops anything else queued there. bannerRunnable, when
            // set, first fires 4000 ms later.
            activity.uiHandler.removeCallbacksAndMessages(null)
            activity.bannerRunnable?.let {
                activity.uiHandler.postDelayed(it, 4000L)
            }

            // Exclusive section
            val exclusiveCandidates = finalNovels.filter { it.price > 0 || it.isCompleted }
            // Exclusive keeps novels priced above zero or marked completed, in list order. If none
            // qualify, the whole list is used, so three free unfinished novels all appear.
            val finalExclusive = if (exclusiveCandidates.isEmpty()) finalNovels else exclusiveCandidates
            activity.exclusiveNovels.clear()
            activity.exclusiveNovels.addAll(finalExclusive)

            if (finalExclusive.isNotEmpty()) {
                activity.binding.layoutExclusive.visibility = View.VISIBLE
                // Slots take items 0, 1 and 2 in order; items beyond that stay in exclusiveNovels
                // but are not shown here. Each slot passes its own number to
                // MainItemClickListener, 1 to 5 across both sections.
                val exMain = finalExclusive[0]
                activity.binding.txtExclusiveMainTitle.text = exMain.title
                activity.binding.txtExclusiveMainViews.text = MainActivity.formatCompactNumber(exMain.views)
                // A missing cover skips the load, so the image view keeps its earlier content.
                if (!exMain.coverImage.isNullOrEmpty()) {
                    ThemeHelper.loadImageWithScale(
                        exMain.coverImage,
                        activity.binding.imgExclusiveMainCover,
                        null,
                        activity.lifecycleScope,
                        false
                    )
                }
                activity.binding.layoutExclusiveMain.setOnClickListener(
                    MainItemClickListener(activity, exMain, 1)
                )

                // Sub slots are hidden when the list is too short. Only the first sub slot shows a
                // completed badge.
                if (finalExclusive.size > 1) {
                    activity.binding.layoutExclusiveSub1.visibility = View.VISIBLE
                    val exSub1 = finalExclusive[1]
                    activity.binding.txtExclusiveSub1Title.text = exSub1.title
                    activity.binding.txtExclusiveSub1Views.text =
                        MainActivity.formatCompactNumber(exSub1.views) + " views"
                    activity.binding.txtExclusiveSub1Badge.visibility =
                        if (exSub1.isCompleted) View.VISIBLE else View.GONE
                    if (!exSub1.coverImage.isNullOrEmpty()) {
                        ThemeHelper.loadImageWithScale(
                            exSub1.coverImage,
                            activity.binding.imgExclusiveSub1Cover,
                            null,
                            activity.lifecycleScope,
                            false
                        )
                    }
                    activity.binding.layoutExclusiveSub1.setOnClickListener(
                        MainItemClickListener(activity, exSub1, 2)
                    )
                } else activity.binding.layoutExclusiveSub1.visibility = View.GONE

                if (finalExclusive.size > 2) {
                    activity.binding.layoutExclusiveSub2.visibility = View.VISIBLE
                    val exSub2 = finalExclusive[2]
                    activity.binding.txtExclusiveSub2Title.text = exSub2.title
                    activity.binding.txtExclusiveSub2Views.text =
                        MainActivity.formatCompactNumber(exSub2.views) + " views"
                    if (!exSub2.coverImage.isNullOrEmpty()) {
                        ThemeHelper.loadImageWithScale(
                            exSub2.coverImage,
                            activity.binding.imgExclusiveSub2Cover,
                            null,
                            activity.lifecycleScope,
                            false
                        )
                    }
                    activity.binding.layoutExclusiveSub2.setOnClickListener(
                        MainItemClickListener(activity, exSub2, 3)
                    )
                } else activity.binding.layoutExclusiveSub2.visibility = View.GONE
            } else activity.binding.layoutExclusive.visibility = View.GONE

            // Must-read section
            val mustReadCandidates = finalNovels.filter { it.rating >= 4.0 || it.views > 500 }
            // Must-read keeps novels rated 4.0 or more or with over 500 views: rating 3.9 with 501
            // views qualifies, while 3.9 with 500 does not. With no match, it falls back to the
            // whole list.
            val finalPro = if (mustReadCandidates.isEmpty()) finalNovels else mustReadCandidates
            activity.mustReadNovels.clear()
            activity.mustReadNovels.addAll(finalPro)

            if (finalPro.isNotEmpty()) {
                activity.binding.layoutMustRead.visibility = View.VISIBLE
                // Only two must-read slots exist, so items past index 1 are stored in
                // mustReadNovels but not shown here.
                val proMain = finalPro[0]
                activity.binding.layoutMustRead1.visibility = View.VISIBLE
                activity.binding.txtMustRead1Title.text = proMain.title
                activity.binding.txtMustRead1Views.text = MainActivity.formatCompactNumber(proMain.views)
                // An empty category falls back to the label Popular, and the second tag reads
                // Completed or Hot.
                activity.binding.txtMustRead1Tag1.text =
                    proMain.category.ifEmpty { "Popular" }
                activity.binding.txtMustRead1Tag2.text =
                    if (proMain.isCompleted) "Completed" else "Hot"
                if (!proMain.coverImage.isNullOrEmpty()) {
                    ThemeHelper.loadImageWithScale(
                        proMain.coverImage,
                        activity.binding.imgMustRead1Cover,
                        null,
                        activity.lifecycleScope,
                        false
                    )
                }
                activity.binding.layoutMustRead1.setOnClickListener(
                    MainItemClickListener(activity, proMain, 4)
                )

                if (finalPro.size > 1) {
                    activity.binding.layoutMustRead2.visibility = View.VISIBLE
                    val proSub1 = finalPro[1]
                    activity.binding.txtMustRead2Title.text = proSub1.title
                    activity.binding.txtMustRead2Views.text =
                        MainActivity.formatCompactNumber(proSub1.views)
                    // For the second item, both the views text and the first tag show the view
                    // count; the tag adds a views suffix.
                    activity.binding.txtMustRead2Tag1.text =
                        MainActivity.formatCompactNumber(proSub1.views) + " views"
                    if (!proSub1.coverImage.isNullOrEmpty()) {
                        ThemeHelper.loadImageWithScale(
                            proSub1.coverImage,
                            activity.binding.imgMustRead2Cover,
                            null,
                            activity.lifecycleScope,
                            false
                        )
                    }
                    activity.binding.layoutMustRead2.setOnClickListener(
                        MainItemClickListener(activity, proSub1, 5)
                    )
                } else activity.binding.layoutMustRead2.visibility = View.GONE
            } else activity.binding.layoutMustRead.visibility = View.GONE
        }

        // Runs on every home emission, even when allNovels is empty.
        activity.updateFeedSections()
    }
}
