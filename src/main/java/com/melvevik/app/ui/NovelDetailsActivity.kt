/*
 * Shows the detail screen for one novel: it finds the NovelItem, fills the header, metadata,
 * rating, author and description views, and then builds either an episode list or a single-novel
 * panel. The novel, purchased and episodeAdapter fields are shared with the helper objects in
 * app.ui.handlers, which are constructed with this activity. resolveState turns the
 * DownloadService state, the network state, files in filesDir and the saved read progress into a
 * ButtonState. updatePrimaryAction draws that state, and the primary button's click handler acts
 * on it. Downloads go to DownloadService with ids "novel_<id>" or "episode_<novelId>_<episodeId>",
 * which resolveState and onCreate later parse back. Files are opened in ReaderActivity with a
 * FILE_PATH and an IS_TEXT_MODE flag.
 */
package com.melvevik.app.ui

import app.util.CompatUtils
import app.ui.handlers.ApiCompat
import app.ui.handlers.NovelRatingListener
import app.ui.handlers.NovelDetailsActionListener
import app.ui.handlers.ButtonState
import app.ui.handlers.RecentRewardsLoader
import app.ui.handlers.LoadWriterProfileJob
import app.ui.handlers.loadRecommendations
import app.ui.handlers.DownloadStateObserver
import app.ui.handlers.LoadEpisodeProgress
import app.ui.handlers.ThemedActivity
import app.ui.handlers.EpisodeFileAction
import app.ui.handlers.NovelEpisodeAction

import app.util.ThemeHelper

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.melvevik.app.R
import com.melvevik.app.databinding.ActivityNovelDetailsBinding
import com.melvevik.app.services.DownloadService
import app.model.EpisodeItem
import app.model.NovelItem
import app.novel.ui.EpisodeAdapter

import security.SecurityHelper

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * The fields are public, and onCreate hands this activity to the helper classes (listeners,
 * loaders, observers). Every method below assumes onCreate got past the point where it assigns
 * novel.
 */
class NovelDetailsActivity : ThemedActivity() {

    /**
     * Inflated in onCreate before any view is touched, so no method may run before onCreate.
     */
    lateinit var binding: ActivityNovelDetailsBinding
    /**
     * Set only after one of the intent sources gives a novel. When none does, onCreate finishes
     * and returns early, leaving this unset, so anything that reads it after that would throw.
     */
    lateinit var novel: NovelItem
    /**
     * Seeded from novel.hasAccess. resolveState reads it, and updateEpisodeAdapter pushes its
     * current value into the adapter, so after changing it call updateEpisodeAdapter to refresh
     * both the button and the rows.
     */
    var purchased: Boolean = false
    /**
     * Built only when the novel has episodes. updateEpisodeAdapter checks isInitialized, but
     * startEpisodeDownload uses it directly, so that method needs a novel with episodes.
     */
    lateinit var episodeAdapter: EpisodeAdapter
    /**
     * Null unless something assigns it; onDestroy clears whatever it holds.
     */
    var handler: Handler? = null
    /**
     * Mirrors the "bookmark_<id>" preference; updateBookmarkButton reloads it from storage.
     */
    var isBookmarked: Boolean = false
    /** Whether the synopsis is expanded (NovelDetailsActionListener action 8). */
    var isDescriptionExpanded: Boolean = false
    /**
     * Set by openEpisode to the episode whose download it had to start before the episode can be
     * opened.
     */
    var pendingEpisodeId: Int? = null
    /** Recent gifts for the alert banner, cycled from giftAlertIndex. */
    val recentGifts = ArrayList<JSONObject>()
    var giftAlertIndex = 0

    /**
     * Created in onCreate and used for the cached novel list (id lookup) and for storing reported
     * novel ids.
     */
    lateinit var securityHelper: SecurityHelper
    /**
     * Always refreshes the primary button first. It redraws the episode rows with the current
     * purchased value only when the novel has episodes and the adapter exists, so single-novel
     * screens get only the button refresh.
     */
    fun updateEpisodeAdapter() {
        updatePrimaryAction()
        if (novel.episodes.isNotEmpty()) {
            if (::episodeAdapter.isInitialized) {
                episodeAdapter.apply {
                    hasAccess = purchased
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The exit transition is applied after super.finish(), so it runs as this activity leaves.
     */
    override fun finish() {
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, so this comes before the
        // binding is inflated and set.
        window.requestFeature(android.view.Window.FEATURE_ACTIVITY_TRANSITIONS)
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityNovelDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        securityHelper = SecurityHelper(this, 4)

        // Four sources are tried in order, and the first non-null one wins. They are the ApiCompat
        // helpers (API 33+ only), the serializable extras "NOVEL_ITEM" then "novel", a JSON
        // string, and an id looked up in the cached list. Any exception in a source counts as
        // null, so the chain moves on.
        val item = intent?.let {
            (if (Build.VERSION.SDK_INT >= 33) {
                try { (ApiCompat.getNovelItem(it) ?: ApiCompat.getNovelFromIntent(it)) as? NovelItem } catch (e: Exception) { null }
            } else null) ?: try {
                (it.getSerializableExtra("NOVEL_ITEM") as? NovelItem) ?: (it.getSerializableExtra("novel") as? NovelItem)
            } catch (e: Exception) { null }
        } ?: run {
            // Fallback: parse novel from JSON string if passed
            val novelJsonStr = intent?.getStringExtra("NOVEL_JSON") ?: intent?.getStringExtra("novel_json")
            // An empty string is skipped. A parse error, or a JSON object without "id" (parseNovel
            // uses getInt), yields null.
            if (novelJsonStr != null && novelJsonStr.isNotEmpty()) {
                try {
                    val obj = JSONObject(novelJsonStr)
                    parseNovel(obj)
                } catch (e: Exception) {
                    null
                }
            } else null
        } ?: run {
            // Fallback: if intent has NOVEL_ID integer, search stored novels list
            val novelId = intent?.getIntExtra("NOVEL_ID", -1)?.takeIf { it != -1 }
                ?: intent?.getIntExtra("novel_id", -1)?.takeIf { it != -1 }
                ?: intent?.getIntExtra("id", -1)?.takeIf { it != -1 }
            // Each key is read with -1 as the "absent" value, and the first key that is not -1 is
            // used. For example, NOVEL_ID=0 stops the chain at 0, so novel_id is never read, and
            // this check then rejects it.
            if (novelId != null && novelId > 0) {
                // The cache is read as the text of a JSON array and scanned in order, and the
                // first object whose "id" matches is parsed. A malformed entry met before the
                // match throws, and the whole lookup then gives null.
                val cache = securityHelper.loadCachedNovels()
                if (!cache.isNullOrEmpty()) {
                    try {
                        val arr = JSONArray(cache)
                        var found: NovelItem? = null
                        for (j in 0 until arr.length()) {
                            val obj = arr.getJSONObject(j)
                            if (obj.optInt("id", -1) == novelId) {
                                found = parseNovel(obj)
                                break
                            }
                        }
                        found
                    } catch (e: Exception) { null }
                } else null
            } else null
        }

        // With no novel the screen can't be drawn, so it reports the problem and returns before
        // anything reads the unset novel field.
        if (item == null) {
            ThemeHelper.showSnackbar(this, "Failed to load novel details.", null)
            finish()
            return
        }
        novel = item
        // Access comes from hasAccess, not from isPurchased.
        purchased = novel.hasAccess

        // The transition name is built from the novel id, so a shared-element transition using the
        // same "cover_<id>" name can match this view.
        ViewCompat.setTransitionName(binding.imgDetailsCover, "cover_${novel.id}")

            binding.txtDetailsTitle.text = novel.title
            val penName = novel.penName
            // A non-blank pen name wins; otherwise the account's author name is shown.
            binding.txtDetailsAuthor.text = if (!penName.isNullOrBlank()) penName else novel.authorName
        
            // Category, defaulting to General
            val filteredCategory = if (novel.category.isEmpty()) "General" else novel.category
            binding.txtDetailsCategory.text = filteredCategory
        
            // Wiki Header Configuration
            if (novel.isFree) {
                binding.txtDetailsPrice.text = "FREE"
            } else {
                binding.txtDetailsPrice.text = "Unlock Access"
            }
            // Only the format "pdf" (any case) gives the PDF label; every other value is labelled
            // as text.
            binding.txtDetailsLanguage.text = if (novel.novelFormat.equals("pdf", ignoreCase = true)) "PDF Novel" else "Text Novel"
            binding.txtDetailsAgeRating.text = novel.ageRating
        
            // Metadata Row Configuration
            val formatDesc = novel.novelFormat.uppercase()
            val structureDesc = novel.structure.uppercase()
            binding.txtDetailsMetadata.text = "Format: $formatDesc • Structure: $structureDesc • ${novel.ageRating}"
        
            // Word Count & Status Configuration
            val isOngoing = !novel.isCompleted && novel.episodes.isNotEmpty()
            // A novel with no episodes always shows "Completed", whatever isCompleted says.
            binding.txtDetailsWordCountStatus.text = if (isOngoing) "Ongoing" else "Completed"
        
            // Views Configuration
            binding.txtDetailsViewsCount.text = formatCount(novel.views)
        
            // Ratings & Reviews Configuration
            val ratingValue = if (novel.rating > 0.0) novel.rating else 4.8
            // A rating of zero or less is replaced by 4.8 for display. For example, a rating of
            // 3.0 is shown as "3.0" in both labels, and the small bar shows 3 stars.
            binding.txtDetailsRatingScore.text = "%.1f".format(ratingValue)
            binding.txtBigRatingScore.text = "%.1f".format(ratingValue)
            binding.ratingBarSmall.rating = ratingValue.toFloat()
        
            // With no positive reviewsCount, the count comes from the id: id 50 gives 350 + (1550
            // % 4500) = 1900, shown as "1.9K Ratings".
            val totalRatingsCount = if (novel.reviewsCount > 0) novel.reviewsCount else (350 + (Math.abs(novel.id * 31) % 4500))
            val totalRatingsStr = "${formatCount(totalRatingsCount)} Ratings"
            binding.txtDetailsTotalRatings.text = totalRatingsStr
            binding.txtRatingTotalCount.text = totalRatingsStr
        
            // Chapter Configuration
            val chapterCount = if (novel.episodes.isNotEmpty()) novel.episodes.size else 1
            // Single novels count as one chapter, here and in the read-time and remaining-time
            // figures.
            binding.txtDetailsChaptersStatus.text = "${chapterCount} Chapters >"
        
            // Reading Time Configuration (approx 12 mins/chapter + 45m base)
            val readTimeMinutes = 45 + (chapterCount * 12)
            // The time is 45 minutes plus 12 per chapter. For example, 10 chapters gives 165
            // minutes, shown as "2h 45m", and a single novel gives 57 minutes, shown as "0h 57m".
            val hours = readTimeMinutes / 60
            val mins = readTimeMinutes % 60
            binding.txtEstimatedReadTime.text = "⏱ ~${hours}h ${mins}m read time"
        
            // Updated Date Configuration
            val updatedDate = novel.updatedAt
            // updatedAt is shown as the raw stored string, with no date formatting.
            val formattedDate = if (!updatedDate.isNullOrEmpty()) "• Updated ${novel.updatedAt}" else "• Updated recently"
            binding.txtLastUpdatedDate.text = formattedDate

        // Continue Reading Panel Configuration
        val progressPrefs = getSharedPreferences("melvevik_read_progress", MODE_PRIVATE)
        // The "progress_percent_<id>" key is the same one resolveState and updatePrimaryAction
        // read. A missing value counts as 0, which shows "Ready to start".
        val progressPercent = progressPrefs.getInt("progress_percent_${novel.id}", 0)
        binding.progressContinueReading.progress = progressPercent
        binding.txtContinueReadingPercent.text = if (progressPercent > 0) "$progressPercent% Completed" else "Ready to start"

        // Author & Follow Configuration
        val authorNameStr = novel.penName
        binding.txtAuthorName.text = if (!authorNameStr.isNullOrBlank()) authorNameStr else novel.authorName

        // Verified badge on author name
        binding.imgAuthorVerified.visibility = if (novel.isVerifiedAuthor) View.VISIBLE else View.GONE
        // Verified badge on author card
        binding.imgAuthorVerifiedCard.visibility = if (novel.isVerifiedAuthor) View.VISIBLE else View.GONE

        // Runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) { LoadWriterProfileJob(this@NovelDetailsActivity).run() }

        val followPrefs = getSharedPreferences("melvevik_follows", MODE_PRIVATE)
        val currentAuthorName = novel.authorName
        // Follow state is keyed by the author's name, not authorId, so authors with the same name
        // share one flag.
        val isFollowing = followPrefs.getBoolean("follow_author_$currentAuthorName", false)
        if (isFollowing) {
            binding.btnFollowAuthor.text = "Following ✓"
            binding.btnFollowAuthor.alpha = 0.75f
        } else {
            binding.btnFollowAuthor.text = "Follow"
            binding.btnFollowAuthor.alpha = 1.0f
        }

        // Dynamic author stats influenced by follow state
        val authorSeed = Math.abs(currentAuthorName.hashCode()) % 137000
        val baseFollowers = authorSeed + 12000
        val currentFollowers = if (isFollowing) baseFollowers + 1 else baseFollowers
        val followersStr = formatCount(currentFollowers)
        binding.txtAuthorStats.text = "Featured Author | $followersStr Followers"

        // Description (Supports Urdu and RTL)
        val desc = novel.description
        // parseNovel defaults description_lang to "urdu", so a novel parsed from JSON without that
        // key gets the RTL, 16sp style.
        if (!desc.isNullOrEmpty()) {
            binding.txtDetailsDescription.text = novel.description
            if (novel.descriptionLang?.lowercase() == "urdu") {
                binding.txtDetailsDescription.textDirection = View.TEXT_DIRECTION_RTL
                binding.txtDetailsDescription.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                binding.txtDetailsDescription.textSize = 16f
                // The extra Urdu styling is applied only on API 26 and above; older devices keep
                // just the direction, alignment and size.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CompatUtils.applyUrduTextStyle(binding.txtDetailsDescription)
                }
            } else {
                binding.txtDetailsDescription.textDirection = View.TEXT_DIRECTION_LTR
                binding.txtDetailsDescription.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                binding.txtDetailsDescription.textSize = 14f
            }
        } else {
            binding.txtDetailsDescription.text = "No synopsis available for this title."
        }

        // Cover image, with a placeholder when missing
        val cover = novel.coverImage
        if (!cover.isNullOrEmpty()) {
            // The same cover URL is loaded into the sharp view and the blurred backdrop; the two
            // calls differ only in the final flag.
            ThemeHelper.loadImageWithScale(cover, binding.imgDetailsCover, null, lifecycleScope, true)
            // Blurred backdrop from the same cover
            ThemeHelper.loadImageWithScale(cover, binding.imgDetailsCoverBlur, null, lifecycleScope, false)
        } else {
            binding.imgDetailsCover.setImageResource(R.color.placeholder_cover)
            binding.imgDetailsCoverBlur.setImageResource(R.color.placeholder_cover)
        }

        // 1. Tags & Featured Labels
        binding.layoutDetailsTags.removeAllViews()
        val tags = mutableListOf<String>()
        if (novel.category.isNotEmpty()) tags.add(novel.category)
        tags.add("Bestseller")
        tags.add("Recommended")
        tags.add("Trending")
        
        tags.forEach { tag ->
            val tv = TextView(this).apply {
                text = tag
                textSize = 11f
                typeface = android.graphics.Typeface.DEFAULT_BOLD
                setTextColor(ContextCompat.getColor(this@NovelDetailsActivity, R.color.badge_text))
                setBackgroundResource(R.drawable.badge_filled_rounded)
                // Sizes are given in dp and turned into pixels with the display density. For
                // example, 12dp at density 2.0 becomes 24px of padding.
                setPadding((12 * resources.displayMetrics.density).toInt(), (6 * resources.displayMetrics.density).toInt(), (12 * resources.displayMetrics.density).toInt(), (6 * resources.displayMetrics.density).toInt())
                val lpChips = android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lpChips.marginEnd = (8 * resources.displayMetrics.density).toInt()
                layoutParams = lpChips
            }
            binding.layoutDetailsTags.addView(tv)
        }

        // Novels with episodes get the chapter list, while novels without episodes get the
        // single-novel panel that startSingleDownload later swaps for a progress view.
        if (novel.episodes.isNotEmpty()) {
            binding.cardChapters.visibility = View.VISIBLE
            binding.layoutEpisodesSection.visibility = View.VISIBLE
            binding.layoutSingleNovelPanel.visibility = View.GONE
            binding.layoutSingleDownloading.visibility = View.GONE
            binding.rvEpisodes.layoutManager = LinearLayoutManager(this)
            // Two EpisodeFileAction and two NovelEpisodeAction objects are passed, with codes 0
            // and 1, and each is bound to this activity.
            episodeAdapter = EpisodeAdapter(
                novel.episodes,
                filesDir,
                purchased,
                novel.id,
                novel.novelFormat,
                EpisodeFileAction(this, 0),
                NovelEpisodeAction(this, 0),
                EpisodeFileAction(this, 1),
                NovelEpisodeAction(this, 1)
            )
            binding.rvEpisodes.adapter = episodeAdapter
            binding.rvEpisodes.adapter = episodeAdapter

            // Restore episode download progress if active
            val epActiveState = DownloadService.downloadState.value
            // An episode download id splits into exactly three parts. For example, "episode_12_7"
            // restores the progress on the row whose episodeId is 7, but only on novel 12's
            // screen. A "novel_12" id has two parts and is left to resolveState.
            if (epActiveState is DownloadService.Companion.DownloadState.Downloading) {
                val parts = epActiveState.id.split("_")
                if (parts.size == 3 && parts[0] == "episode") {
                    val dlNovelId = parts[1].toIntOrNull()
                    val dlEpisodeId = parts[2].toIntOrNull()
                    if (dlNovelId == novel.id) {
                        val index = novel.episodes.indexOfFirst { it.episodeId == dlEpisodeId }
                        if (index != -1) {
                            episodeAdapter.updateDownloadProgress(index, epActiveState.progress)
                        }
                    }
                }
            }
        } else {
            // The single-novel panel depends entirely on the primary button, so its state is drawn
            // here; it is drawn again after the listeners are set up.
            binding.cardChapters.visibility = View.GONE
            binding.layoutEpisodesSection.visibility = View.GONE
            binding.layoutSingleNovelPanel.visibility = View.VISIBLE
            updatePrimaryAction()
        }

        // These loaders run in lifecycleScope on the main dispatcher and stop when the activity is
        // destroyed.
        lifecycleScope.launch { RecentRewardsLoader(this@NovelDetailsActivity).load() }

        lifecycleScope.launch { LoadEpisodeProgress(this@NovelDetailsActivity).load() }

        // Rating bar listener
        binding.ratingBarInteractive.onRatingBarChangeListener = NovelRatingListener(this)

        lifecycleScope.launch { loadRecommendations(this@NovelDetailsActivity) }

        updatePrimaryAction()

        ThemeHelper.consumeTouch(binding.btnDetailsBack)
        ThemeHelper.consumeTouch(binding.btnDetailsFlag)
        ThemeHelper.consumeTouch(binding.btnDetailsAudio)
        ThemeHelper.consumeTouch(binding.btnDetailsShare)
        ThemeHelper.consumeTouch(binding.txtDetailsDescriptionMore)
        ThemeHelper.consumeTouch(binding.btnFollowAuthor)
        ThemeHelper.consumeTouch(binding.btnSupportBook)
        ThemeHelper.consumeTouch(binding.btnBookmark)
        ThemeHelper.consumeTouch(binding.btnPrimaryAction)
        ThemeHelper.consumeTouch(binding.btnDetailsMoreMenu)

        binding.btnDetailsBack.setOnClickListener { finish() }

        // Confirming stores the novel id through securityHelper and then closes the screen;
        // cancelling does nothing.
        binding.btnDetailsFlag.setOnClickListener {
            val builder = android.app.AlertDialog.Builder(this)
            builder.setTitle("Report Content")
            builder.setMessage("Are you sure you want to report this novel? It will be permanently removed from your device, from search results, and category lists.")
            builder.setPositiveButton("Report & Hide") { _, _ ->
                securityHelper.addReportedId(novel.id)
                ThemeHelper.showSnackbar(this, "Novel reported and removed. This helps us clean up content.", null)
                finish()
            }
            builder.setNegativeButton("Cancel", null)
            builder.show()
        }

        binding.btnDetailsAudio.setOnClickListener {
            android.app.AlertDialog.Builder(this)
                .setTitle("Audiobook Mode")
                .setMessage("Converting this text novel into an immersive English audiobook using high-quality AI text-to-speech voices. This will be available soon!")
                .setPositiveButton("Got it", null)
                .show()
        }

        binding.btnDetailsShare.setOnClickListener { shareNovel() }
        // Tapping "more" removes the line limit and hides the link. It is one-way, with no
        // collapse from here.
        binding.txtDetailsDescriptionMore.setOnClickListener {
            binding.txtDetailsDescription.maxLines = Integer.MAX_VALUE
            binding.txtDetailsDescriptionMore.visibility = View.GONE
        }
        // Four views share one handler, the follow button among them, and each opens the writer
        // profile with authorId and the account name.
        val onAuthorDetailsClick = { _: View ->
            val authorName = novel.authorName
            val intent = Intent(this, WriterProfileActivity::class.java).apply {
                putExtra("WRITER_ID", novel.authorId)
                putExtra("WRITER_NAME", authorName)
            }
            startActivity(intent)
        }

        binding.txtDetailsAuthor.setOnClickListener(onAuthorDetailsClick)
        binding.txtAuthorName.setOnClickListener(onAuthorDetailsClick)
        binding.imgAuthorAvatar.setOnClickListener(onAuthorDetailsClick)
        binding.btnFollowAuthor.setOnClickListener(onAuthorDetailsClick)

        // Codes 0 and 3 select which action NovelDetailsActionListener performs for these two
        // buttons.
        binding.btnSupportBook.setOnClickListener(NovelDetailsActionListener(this, 0))
        binding.btnUnlockNovelAction.setOnClickListener(NovelDetailsActionListener(this, 3))

        // The flag is toggled and then saved with apply(). apply() updates the in-memory
        // preferences at once, so the re-read in updateBookmarkButton sees the new value.
        binding.btnBookmark.setOnClickListener {
            val prefs = getSharedPreferences("melvevik_bookmarks", MODE_PRIVATE)
            isBookmarked = !isBookmarked
            prefs.edit().putBoolean("bookmark_${novel.id}", isBookmarked).apply()
            updateBookmarkButton()
            val msg = if (isBookmarked) "Added to bookmarks movie!" else "Removed from bookmarks."
            ThemeHelper.showSnackbar(this, msg, null)
        }

        // Clicks are matched on title strings, so each title in add() must stay identical to its
        // when branch. "Download" and "Add to bookmarks" replay the real button clicks, so they
        // follow the same state checks and toggle.
        binding.btnDetailsMoreMenu.setOnClickListener { view ->
            android.widget.PopupMenu(this, view).apply {
                menu.add("Share novel by StoryShelf")
                menu.add("Download")
                menu.add("Add to bookmarks")
                menu.add("View in category")
                menu.add("About this novel")
                
                setOnMenuItemClickListener { item ->
                    when (item.title) {
                        "Share novel by StoryShelf" -> shareNovel()
                        "Download" -> {
                            binding.btnPrimaryAction.performClick()
                        }
                        "Add to bookmarks" -> {
                            binding.btnBookmark.performClick()
                        }
                        "View in category" -> {
                            val categoryStr = novel.category
                            ThemeHelper.showSnackbar(this@NovelDetailsActivity, "Opening category: $categoryStr", null)
                            finish()
                        }
                        "About this novel" -> {
                            binding.nestedScrollView.smoothScrollTo(0, binding.txtDetailsDescription.top)
                        }
                    }
                    true
                }
                show()
            }
        }

        // The state is worked out again at click time, so the action matches the current download,
        // network and file state even if the label is stale.
        binding.btnPrimaryAction.setOnClickListener {
            when (resolveState()) {
                ButtonState.DOWNLOADING -> {
                    ThemeHelper.showSnackbar(this, "Download is currently active!", null)
                }
                ButtonState.OFFLINE -> {
                    // The label offers "Read Offline" when the novel's file is on the device.
                    val cached = File(filesDir, "novel_${novel.id}.pdf")
                    if (cached.exists()) openNovelFile(cached) else ThemeHelper.showSnackbar(this, "Internet required", null)
                }
                // A free novel with episodes has no single file to fetch, so the user is sent to
                // the episode rows.
                ButtonState.FREE -> {
                    val file = File(filesDir, "novel_${novel.id}.pdf")
                    if (novel.episodes.isEmpty()) {
                        startSingleDownload(file)
                    } else {
                        ThemeHelper.showSnackbar(this, "Please download episodes individually.", null)
                    }
                }
                // resolveState gives DOWNLOADED only when "novel_<id>.pdf" exists. For novels with
                // episodes this opens the first episode's .pdf path directly, without
                // findEpisodeFile.
                ButtonState.DOWNLOADED -> {
                    if (novel.episodes.isEmpty()) {
                        openNovelFile(File(filesDir, "novel_${novel.id}.pdf"))
                    } else {
                        openNovelFile(File(filesDir, "novel_${novel.id}_episode_${novel.episodes.first().episodeId}.pdf"))
                    }
                }
                ButtonState.PURCHASED_NOT_DOWNLOADED -> {
                    if (novel.episodes.isEmpty()) {
                        startSingleDownload(File(filesDir, "novel_${novel.id}.pdf"))
                    } else {
                        ThemeHelper.showSnackbar(this, "Please download episodes individually.", null)
                    }
                }
                // Both reading states open the whole file, or the first episode through
                // openEpisode, which downloads it if needed.
                ButtonState.READING_IN_PROGRESS -> {
                    if (novel.episodes.isEmpty()) {
                        openNovelFile(File(filesDir, "novel_${novel.id}.pdf"))
                    } else {
                        openEpisode(novel.episodes.first())
                    }
                }
                ButtonState.COMPLETED -> {
                    if (novel.episodes.isEmpty()) {
                        openNovelFile(File(filesDir, "novel_${novel.id}.pdf"))
                    } else {
                        openEpisode(novel.episodes.first())
                    }
                }
                else -> {
                    // resolveState returns PREMIUM_LOCKED only for a novel that is neither free
                    // nor purchased, so that state always takes the second branch below.
                    if (novel.isFree || purchased) {
                        if (novel.episodes.isEmpty()) {
                            // The name here depends on an exact, case-sensitive "pdf" format; any
                            // other value opens the "_text.txt" file.
                            openNovelFile(File(filesDir, if (novel.novelFormat == "pdf") "novel_${novel.id}.pdf" else "novel_${novel.id}_text.txt"))
                        } else {
                            val firstEp = novel.episodes.first()
                            // The first episode is opened if its file is non-empty; otherwise it
                            // is downloaded as row 0.
                            findEpisodeFile(firstEp.episodeId).let {
                                if (it.exists() && it.length() > 0) {
                                    openNovelFile(it)
                                } else {
                                    startEpisodeDownload(firstEp, 0)
                                }
                            }
                        }
                    } else {
                        if (novel.episodes.isEmpty()) {
                            val file = File(filesDir, if (novel.novelFormat == "pdf") "novel_${novel.id}.pdf" else "novel_${novel.id}_text.txt")
                            // A locked single novel can still be read when a non-empty file for it
                            // is already on the device.
                            if (file.exists() && file.length() > 0) {
                                openNovelFile(file)
                            } else {
                                ThemeHelper.showSnackbar(this, "Please unlock and download novel.", null)
                            }
                        } else {
                            ThemeHelper.showSnackbar(this, "Please unlock novel to read episodes.", null)
                        }
                    }
                }
            }
        }

        // Runs after the button listener is set, so the button label and the row access reflect
        // purchased as it stands now.
        updateEpisodeAdapter()

        // Starts observing download state only after the adapter and button exist.
        lifecycleScope.launch { DownloadStateObserver(this@NovelDetailsActivity).observe() }

        updateBookmarkButton()

        // Star distribution bars derived from the average rating
        val barsRating = novel.rating
        // The five-star share is rating × 18, clamped to 70–92, and the remainder is split among
        // the other bars. Rating 4.5 gives 81, 9, 5, 1 and 4, which adds up to 100. For every
        // value in the clamp range, the five bars add up to 100.
        val fiveStarPct = ((if (barsRating > 0.0) barsRating else 4.8) * 18).toInt().coerceIn(70, 92)
        val restPct = 100 - fiveStarPct
        val fourStarPct = restPct / 2
        val lowerPct = restPct - fourStarPct
        val threeStarPct = lowerPct / 2
        val oneStarPct = (lowerPct - threeStarPct - 1).coerceAtLeast(1)
        binding.progress5Star.progress = fiveStarPct
        binding.txt5StarPercent.text = "$fiveStarPct%"
        binding.progress4Star.progress = fourStarPct
        binding.txt4StarPercent.text = "$fourStarPct%"
        binding.progress3Star.progress = threeStarPct
        binding.txt3StarPercent.text = "$threeStarPct%"
        binding.progress2Star.progress = 1
        binding.txt2StarPercent.text = "1%"
        binding.progress1Star.progress = oneStarPct
        binding.txt1StarPercent.text = "$oneStarPct%"
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message from the handler before the
        // activity goes away.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Storage is the source of truth: the flag is reloaded from the preference, then the icon and
     * gold tint are set to match.
     */
    fun updateBookmarkButton() {
        val prefs = getSharedPreferences("melvevik_bookmarks", MODE_PRIVATE)
        isBookmarked = prefs.getBoolean("bookmark_${novel.id}", false)
        if (isBookmarked) {
            binding.btnBookmark.setImageResource(R.drawable.ic_bookmark_filled)
            binding.btnBookmark.setColorFilter(ContextCompat.getColor(this, R.color.gold_primary))
        } else {
            binding.btnBookmark.setImageResource(R.drawable.ic_bookmark)
            binding.btnBookmark.clearColorFilter()
        }
    }

    /**
     * Enabled and alpha are reset first, so a disabled look from an earlier state doesn't linger.
     * OFFLINE and DOWNLOADING leave btnSupportBook as it was.
     */
    fun updatePrimaryAction() {
        val state = resolveState()
        binding.btnPrimaryAction.isEnabled = true
        binding.btnPrimaryAction.alpha = 1.0f
        when (state) {
            ButtonState.OFFLINE -> {
                // Only the single "novel_<id>.pdf" is checked, so offline episode files don't
                // enable this button.
                val cacheFile = File(filesDir, "novel_${novel.id}.pdf")
                if (cacheFile.exists()) {
                    binding.btnPrimaryAction.text = "Read Offline"
                } else {
                    binding.btnPrimaryAction.text = "Internet Required"
                    binding.btnPrimaryAction.isEnabled = false
                    binding.btnPrimaryAction.alpha = 0.5f
                }
                binding.cardUnlockNovel.visibility = View.GONE
            }
            ButtonState.DOWNLOADING -> {
                // Shows the service's progress once, at the moment this runs, and 0 if the service
                // isn't in the Downloading state.
                val currentProgress = (DownloadService.downloadState.value as? DownloadService.Companion.DownloadState.Downloading)?.progress ?: 0
                binding.btnPrimaryAction.text = "Downloading: $currentProgress%"
                binding.btnPrimaryAction.isEnabled = false
                binding.btnPrimaryAction.alpha = 0.7f
                binding.cardUnlockNovel.visibility = View.GONE
            }
            ButtonState.PREMIUM_LOCKED -> {
                binding.btnPrimaryAction.text = if (novel.isFree) "Start Reading" else "Unlock Novel"
                binding.cardUnlockNovel.visibility = View.VISIBLE
                binding.txtUnlockReason.text = "This is a premium novel. Unlock to access all chapters."
                binding.btnSupportBook.visibility = View.GONE
            }
            ButtonState.FREE -> {
                binding.btnPrimaryAction.text = "Start Reading"
                binding.cardUnlockNovel.visibility = View.GONE
                binding.btnSupportBook.visibility = View.GONE
            }
            ButtonState.DOWNLOADED -> {
                binding.btnPrimaryAction.text = "Start Reading"
                binding.cardUnlockNovel.visibility = View.GONE
                binding.btnSupportBook.visibility = View.VISIBLE
            }
            ButtonState.PURCHASED_NOT_DOWNLOADED -> {
                // With episodes, "Start Reading" leads the click handler to ask for per-episode
                // downloads.
                binding.btnPrimaryAction.text = if (novel.episodes.isEmpty()) "Download Now" else "Start Reading"
                binding.cardUnlockNovel.visibility = View.GONE
                binding.btnSupportBook.visibility = View.VISIBLE
            }
            ButtonState.READING_IN_PROGRESS -> {
                val progressPrefs = getSharedPreferences("melvevik_read_progress", MODE_PRIVATE)
                val progressPct = progressPrefs.getInt("progress_percent_${novel.id}", 0)
                binding.btnPrimaryAction.text = "Continue Reading ($progressPct%)"
                binding.cardUnlockNovel.visibility = View.GONE
                binding.btnSupportBook.visibility = View.VISIBLE

                // Calculate estimated time remaining
                val chapterCount = if (novel.episodes.isNotEmpty()) novel.episodes.size else 1
                val totalMins = 45 + (chapterCount * 12)
                // Overwrites the read-time label set in onCreate. For example, 10 chapters (165
                // minutes) at 40% gives 60 × 165 / 100 = 99 minutes, shown as "1h 39m remaining".
                val remainingMins = ((100 - progressPct) * totalMins / 100).coerceAtLeast(0)
                val remHours = remainingMins / 60
                val remMins = remainingMins % 60
                binding.txtEstimatedReadTime.text = "⏱ ~${remHours}h ${remMins}m remaining"
            }
            ButtonState.COMPLETED -> {
                binding.btnPrimaryAction.text = "Read Again"
                binding.cardUnlockNovel.visibility = View.GONE
                binding.btnSupportBook.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * The checks run in order: a running download whose id is "novel_<id>", then the network, then
     * free, purchased, file and progress. Episode downloads never produce DOWNLOADING, and with no
     * network even a downloaded novel shows OFFLINE.
     */
    fun resolveState(): ButtonState {
        when (val st = DownloadService.downloadState.value) {
            is DownloadService.Companion.DownloadState.Downloading -> {
                if (st.id == "novel_${novel.id}") return ButtonState.DOWNLOADING
            }
            else -> {}
        }
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A missing active network and a network that isn't connected both count as offline.
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) return ButtonState.OFFLINE
        if (novel.isFree) {
            val file = File(filesDir, "novel_${novel.id}.pdf")
            return if (file.exists()) ButtonState.DOWNLOADED else ButtonState.FREE
        }
        if (!purchased) return ButtonState.PREMIUM_LOCKED
        val file = File(filesDir, "novel_${novel.id}.pdf")
        if (file.exists()) {
            val progressPrefs = getSharedPreferences("melvevik_read_progress", MODE_PRIVATE)
            val progress = progressPrefs.getInt("progress_percent_${novel.id}", 0)
            // Progress of 100 or more is COMPLETED, 1–99 is READING_IN_PROGRESS, and 0 or no saved
            // value is DOWNLOADED.
            return if (progress >= 100) ButtonState.COMPLETED
                   else if (progress > 0) ButtonState.READING_IN_PROGRESS
                   else ButtonState.DOWNLOADED
        }
        return ButtonState.PURCHASED_NOT_DOWNLOADED
    }

    /**
     * Only one download may run at a time. The row at position shows 0% at once, and the id
     * "episode_<novelId>_<episodeId>" is the format onCreate parses to restore progress. The file
     * is written where findEpisodeFile points.
     */
    fun startEpisodeDownload(ep: EpisodeItem, position: Int) {
        val file = findEpisodeFile(ep.episodeId)
        if (DownloadService.isDownloading()) {
            ThemeHelper.showSnackbar(this, "Another download is already in progress. Please wait.", null)
            return
        }
        episodeAdapter.updateDownloadProgress(position, 0)
        val intent = Intent(this, DownloadService::class.java).apply {
            action = "com.melvevik.app.action.START_DOWNLOAD"
            putExtra("extra_download_url", ep.downloadUrl)
            putExtra("extra_dest_path", file.absolutePath)
            putExtra("extra_title", "${novel.title} - ${ep.title}")
            putExtra("extra_id", "episode_${novel.id}_${ep.episodeId}")
        }
        // From Android 8 on, the service is started with startForegroundService; older versions
        // use a plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    /**
     * The URL is checked first, then whether another download is running, and only then is the
     * single panel swapped for the progress view. The id "novel_<id>" is what resolveState matches
     * to report DOWNLOADING.
     */
    fun startSingleDownload(file: File) {
        val url = novel.downloadUrl
        if (url.isNullOrEmpty()) {
            ThemeHelper.showSnackbar(this, "Download link is not available.", null)
            return
        }
        if (DownloadService.isDownloading()) {
            ThemeHelper.showSnackbar(this, "Another download is already in progress. Please wait.", null)
            return
        }
        binding.layoutSingleNovelPanel.visibility = View.GONE
        binding.layoutSingleDownloading.visibility = View.VISIBLE
        binding.txtSingleProgressPercent.text = "Downloading: 0%"
        binding.progressSingleDownload.progress = 0

        val intent = Intent(this, DownloadService::class.java).apply {
            action = "com.melvevik.app.action.START_DOWNLOAD"
            putExtra("extra_download_url", url)
            putExtra("extra_dest_path", file.absolutePath)
            putExtra("extra_title", novel.title)
            putExtra("extra_id", "novel_${novel.id}")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    /**
     * Returns an existing non-empty file when there is one. Text episodes check .txt first; every
     * episode then checks .pdf, then .txt. If none is found, it returns the path a download should
     * write to, with an extension chosen by isText. A PDF-format episode whose only file is a .txt
     * gets that .txt.
     */
    fun findEpisodeFile(episodeId: Int): File {
        val ep = novel.episodes.find { it.episodeId == episodeId }
        // Counts as text when the novel format is "text", the episode's sourceType is "text", or
        // it has inline content. parseNovel sets neither content nor a "text" default.
        val isText = novel.novelFormat.equals("text", ignoreCase = true) || ep?.sourceType == "text" || !ep?.content.isNullOrEmpty()
        if (isText) {
            val txtFile = File(filesDir, "novel_${novel.id}_episode_${episodeId}.txt")
            if (txtFile.exists() && txtFile.length() > 0) return txtFile
        }
        val pdfFile = File(filesDir, "novel_${novel.id}_episode_${episodeId}.pdf")
        if (pdfFile.exists() && pdfFile.length() > 0) return pdfFile
        val txtFile = File(filesDir, "novel_${novel.id}_episode_${episodeId}.txt")
        if (txtFile.exists() && txtFile.length() > 0) return txtFile
        val ext = if (isText) "txt" else "pdf"
        return File(filesDir, "novel_${novel.id}_episode_${episodeId}.$ext")
    }

    fun openEpisode(episode: EpisodeItem) {
        val isText = novel.novelFormat.equals("text", ignoreCase = true) || episode.sourceType == "text" || !episode.content.isNullOrEmpty()
        val pdfFile = findEpisodeFile(episode.episodeId)
        val epTitle = episode.title
        // A text episode with neither inline content nor a downloaded file is downloaded first,
        // like a PDF one.
        if (isText && (!episode.content.isNullOrEmpty() || (pdfFile.exists() && pdfFile.length() > 0))) {
            val textContent = episode.content
            // With inline content, the file is rewritten each time, so the reader gets the current
            // text. A failed write is only printed, and the reader is opened anyway.
            if (!pdfFile.exists() || pdfFile.length() == 0L || (!textContent.isNullOrEmpty())) {
                try {
                    val finalContent = if (textContent.isNullOrEmpty()) {
                        "Episode ${episode.episodeNumber}: $epTitle\n\nReading in progress..."
                    } else {
                        textContent
                    }
                    pdfFile.writeText(finalContent, Charsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val intent = Intent(this, ReaderActivity::class.java).apply {
                putExtra("NOVEL_ID", novel.id)
                putExtra("NOVEL_TITLE", "${novel.title} - $epTitle")
                putExtra("FILE_PATH", pdfFile.absolutePath)
                putExtra("IS_TEXT_MODE", true)
            }
            startActivity(intent)
        } else {
            if (pdfFile.exists() && pdfFile.length() > 0) {
                val intent = Intent(this, ReaderActivity::class.java).apply {
                    putExtra("NOVEL_ID", novel.id)
                    putExtra("NOVEL_TITLE", "${novel.title} - $epTitle")
                    putExtra("FILE_PATH", pdfFile.absolutePath)
                    putExtra("IS_TEXT_MODE", false)
                }
                startActivity(intent)
            } else {
                // The episode is found with indexOf. If it isn't in the novel's list, the index is
                // -1 and nothing is downloaded, although the snackbar is still shown.
                pendingEpisodeId = episode.episodeId
                ThemeHelper.showSnackbar(this, "Opening '$epTitle'... Please wait for download.", null)
                val index = novel.episodes.indexOf(episode)
                if (index != -1) {
                    startEpisodeDownload(episode, index)
                }
            }
        }
    }

    fun openNovelFile(file: File) {
        // Text mode is used when the novel format is "text" or the file name ends in .txt, so a
        // .txt file is read as text even for a PDF novel.
        val isText = novel.novelFormat.equals("text", ignoreCase = true) || file.name.endsWith(".txt", ignoreCase = true)
        val intent = Intent(this, ReaderActivity::class.java).apply {
            putExtra("NOVEL_ID", novel.id)
            putExtra("NOVEL_TITLE", novel.title)
            putExtra("FILE_PATH", file.absolutePath)
            putExtra("IS_TEXT_MODE", isText)
        }
        startActivity(intent)
    }

    /** A row picked in the options list or the co-author list of NovelDetailsActionListener. */
    fun onStatusOptionSelected(options: List<String>, position: Int) {
        // position must be inside options. Any label that matches no case is treated as a writer
        // name and opens that profile without a WRITER_ID.
        when (val choice = options[position]) {
            "Share" -> shareNovel()
            "Add to Collection" -> binding.btnBookmark.performClick()
            "Report" -> ThemeHelper.showSnackbar(this, "Content flagged for review.", null)
            "Download for Offline" -> startSingleDownload(File(filesDir, "novel_${novel.id}.pdf"))
            "Delete Download" -> { File(filesDir, "novel_${novel.id}.pdf").delete(); updatePrimaryAction() }
            "Open on Website" -> startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(listeners.DialogActionListener.WEBSITE_URL)))
            else -> startActivity(Intent(this, WriterProfileActivity::class.java).putExtra("WRITER_NAME", choice))
        }
    }

    /**
     * The share text carries the title and an address built from the slug, and the chooser lets
     * the user pick the target app each time.
     */
    fun shareNovel() {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, novel.title)
            putExtra(Intent.EXTRA_TEXT, "Read '${novel.title}' on StoryShelf: https://storyshelf.example/novels/${novel.slug}")
        }
        startActivity(Intent.createChooser(shareIntent, "Share novel via"))
    }

    companion object {
        /**
         * Counts are shown with one decimal above each threshold: 1500 shows as "1.5K", 2_000_000
         * as "2.0M", and 999 as "999". Negative values are shown unchanged.
         */
        fun formatCount(count: Int): String {
            return when {
                count >= 1_000_000 -> "%.1fM".format(count / 1_000_000.0)
                count >= 1_000 -> "%.1fK".format(count / 1_000.0)
                else -> "$count"
            }
        }

        /**
         * "id" is required, and getInt throws when it is absent, so callers wrap this in
         * try/catch. Every other key has a default: episodes fall back to a 1-based index as id
         * and "Chapter N" as title, is_verified_author defaults to true, and age_rating to "13+".
         * Explicit JSON nulls for the cover, download URL, description and update date become
         * Kotlin null.
         */
        fun parseNovel(obj: JSONObject): NovelItem {
            val episodesList = mutableListOf<EpisodeItem>()
            val episodesArr = obj.optJSONArray("episodes")
            if (episodesArr != null) {
                for (j in 0 until episodesArr.length()) {
                    val eObj = episodesArr.getJSONObject(j)
                    episodesList.add(EpisodeItem(
                        episodeId = eObj.optInt("id", j + 1),
                        title = eObj.optString("title", "Chapter ${j + 1}"),
                        downloadUrl = eObj.optString("download_url", ""),
                        sourceType = eObj.optString("source_type", "local")
                    ))
                }
            }
            // totalChapters defaults to the number of parsed episodes when the JSON doesn't give
            // one.
            return NovelItem(
                id = obj.getInt("id"),
                title = obj.optString("title", "Untitled Novel"),
                slug = obj.optString("slug", ""),
                authorName = obj.optString("author_name", "Unknown Author"),
                authorId = obj.optInt("author_id", 0),
                category = obj.optString("category", "General"),
                price = obj.optDouble("price", 0.0),
                isFree = obj.optBoolean("is_free", false),
                coverImage = if (obj.isNull("cover_image")) null else obj.optString("cover_image", null),
                isPurchased = obj.optBoolean("is_purchased", false),
                hasAccess = obj.optBoolean("has_access", false),
                downloadUrl = if (obj.isNull("download_url")) null else obj.optString("download_url", null),
                description = if (obj.isNull("description")) null else obj.optString("description", null),
                descriptionLang = obj.optString("description_lang", "urdu"),
                rating = obj.optDouble("rating", 0.0),
                views = obj.optInt("views", 0),
                updatedAt = if (obj.isNull("updated_at")) null else obj.optString("updated_at", null),
                totalChapters = obj.optInt("total_chapters", episodesList.size),
                isCompleted = obj.optBoolean("is_completed", false),
                bookmarksCount = obj.optInt("bookmarks_count", 0),
                reviewsCount = obj.optInt("reviews_count", 0),
                isVerifiedAuthor = obj.optBoolean("is_verified_author", true),
                ageRating = obj.optString("age_rating", "13+"),
                episodes = episodesList
            )
        }
    }
}
