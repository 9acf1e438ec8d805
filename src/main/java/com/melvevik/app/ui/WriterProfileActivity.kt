/*
 * Shows one writer's profile with four tabs: books, about, achievements and activity. onCreate
 * takes the writer id and name from the intent and builds three RecyclerViews over the activity's
 * own lists. It selects the books tab and gives every button a WriterProfileClickListener with its
 * own integer, then starts WriterProfileLoader in a lifecycle-bound coroutine. The public helpers
 * below read and write the shared fields, such as the name, username, social URLs, isFollowing and
 * the three lists. The screen reflects loaded data only once those fields are set and the matching
 * helper, like selectTab or updateFollowButton, is called again.
 */
package com.melvevik.app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.IndexedCallback
import com.melvevik.app.R
import com.melvevik.app.databinding.ActivityWriterProfileBinding
import app.ui.handlers.MultiViewAdapter
import app.ui.handlers.RandomAvatarLoader
import app.ui.handlers.RewardListAdapter
import app.ui.handlers.ThemedActivity
import app.ui.handlers.WriterProfileClickListener
import app.ui.handlers.WriterProfileLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.NovelItem
import app.novel.ui.NovelAdapter
import security.SecurityHelper
import styling.ThemeColors
import app.util.ThemeHelper

/**
 * Public writer profile with books, about, achievements and activity tabs.
 */
class WriterProfileActivity : ThemedActivity() {

    lateinit var binding: ActivityWriterProfileBinding
    lateinit var securityHelper: SecurityHelper

    /* ── Writer works state ── */
    var writerId: Int = 0
    /**
     * Kept when the intent has no WRITER_NAME or an empty one, and in that case the header views
     * keep their layout text.
     */
    var writerName: String = "Author"
    /**
     * Stays empty unless set elsewhere, and shareProfile puts it in both the handle and the link
     * path, so an empty value yields a bare "@".
     */
    var writerUsername: String = ""
    /**
     * An empty social URL makes openLink show the "not provided" snackbar instead of launching
     * anything.
     */
    var socialInstagramUrl: String = ""
    var socialTikTokUrl: String = ""
    var socialTwitterUrl: String = ""
    var writerFollowersCount: Int = 0
    var isFollowing: Boolean = false
    var pinnedNovel: NovelItem? = null
    /**
     * Holds the last value passed to selectTab. Only "books", "about", "achievements" and
     * "activity" match any branch there.
     */
    var selectedTab: String = "books"

    /* ── Adapters ── */
    var novelsAdapter: NovelAdapter? = null
    var achievementsAdapter: RewardListAdapter? = null
    var postsAdapter: MultiViewAdapter? = null

    /* ── Databound items ── */
    val writerNovels = ArrayList<NovelItem>()
    val writerAchievements = ArrayList<Any>()
    val writerPosts = ArrayList<Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWriterProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        securityHelper = SecurityHelper(this, 4)

        // Get writer info from intent
        writerId = intent.getIntExtra("WRITER_ID", 0)
        // A null or empty name skips all three header updates.
        val pass = intent.getStringExtra("WRITER_NAME")
        if (!pass.isNullOrEmpty()) {
            writerName = pass
            binding.txtWriterName.text = writerName
            binding.txtWriterTitle.text = writerName
            // Lowercases the name and removes only spaces, e.g. "Red Fox" becomes "@redfox". The
            // result is shown but not stored in writerUsername.
            binding.txtWriterUsername.text =
                "@${writerName.lowercase().replace(" ", "")}"
        }

        // Header Controls
        binding.btnWriterBack.setOnClickListener(WriterProfileClickListener(this, 3))
        binding.btnWriterShareHeader.setOnClickListener(WriterProfileClickListener(this, 4))

        // 1. Setup RecyclerViews
        // 1.A Published collection of books
        binding.rvWriterNovels.layoutManager = GridLayoutManager(this, 2)
        // Unlike the unlocked-novels screen, the adapter's third argument is an IndexedCallback
        // rather than this activity.
        val updater = IndexedCallback(10)
        novelsAdapter = NovelAdapter(writerNovels, lifecycleScope, updater)
        binding.rvWriterNovels.adapter = novelsAdapter

        // 1.B achievement badges feed
        binding.rvWriterAchievements.layoutManager = LinearLayoutManager(this)
        achievementsAdapter = RewardListAdapter().apply { items = writerAchievements }
        binding.rvWriterAchievements.adapter = achievementsAdapter

        // 1.C activity / posts feed
        binding.rvWriterPosts.layoutManager = LinearLayoutManager(this)
        postsAdapter = MultiViewAdapter(this, writerPosts)
        binding.rvWriterPosts.adapter = postsAdapter

        // Initial Tab visibility and indicators
        selectTab("books")

        // Tab selections
        binding.btnTabBooks.setOnClickListener(WriterProfileClickListener(this, 5))
        binding.btnTabAbout.setOnClickListener(WriterProfileClickListener(this, 7))
        binding.btnTabAchievements.setOnClickListener(WriterProfileClickListener(this, 8))
        binding.btnTabActivity.setOnClickListener(WriterProfileClickListener(this, 9))

        // Action handlers
        binding.btnWriterFollow.setOnClickListener(WriterProfileClickListener(this, 10))
        binding.btnWriterShare.setOnClickListener(WriterProfileClickListener(this, 11))
        binding.btnWriterMessage.setOnClickListener(WriterProfileClickListener(this, 12))

        // External social link actions
        binding.btnSocialInstagram.setOnClickListener(WriterProfileClickListener(this, 0))
        binding.btnSocialTikTok.setOnClickListener(WriterProfileClickListener(this, 1))
        binding.btnSocialTwitter.setOnClickListener(WriterProfileClickListener(this, 2))

        binding.cardPinnedNovel.setOnClickListener(WriterProfileClickListener(this, 6))

        // Show progress and load the profile
        binding.progressWriterLoading.visibility = View.VISIBLE
        // The progress view is made visible just before launching, and no method in this class
        // sets it back to GONE.
        lifecycleScope.launch { WriterProfileLoader(this@WriterProfileActivity).load() }
    }

    /**
     * One empty layout is shared by all tabs. With isEmpty false, only the layout is hidden and
     * the old message text stays.
     */
    fun showEmptyState(message: String, isEmpty: Boolean) {
        if (isEmpty) {
            binding.layoutWriterEmpty.visibility = View.VISIBLE
            binding.txtWriterEmptyMessage.text = message
        } else {
            binding.layoutWriterEmpty.visibility = View.GONE
        }
    }

    fun selectTab(tab: String) {
        selectedTab = tab
        // Active selected vs. un-selected colors
        val inactiveColor = ThemeColors.mutedColor(resources, theme)
        val activeColor = ThemeColors.accentColor(resources, theme)

        binding.btnTabBooks.setTextColor(if (tab == "books") activeColor else inactiveColor)
        binding.btnTabAbout.setTextColor(if (tab == "about") activeColor else inactiveColor)
        binding.btnTabAchievements.setTextColor(if (tab == "achievements") activeColor else inactiveColor)
        binding.btnTabActivity.setTextColor(if (tab == "activity") activeColor else inactiveColor)

        // Containers visibility
        binding.containerTabBooks.visibility = if (tab == "books") View.VISIBLE else View.GONE
        binding.containerTabAbout.visibility = if (tab == "about") View.VISIBLE else View.GONE
        binding.containerTabAchievements.visibility =
            if (tab == "achievements") View.VISIBLE else View.GONE
        binding.containerTabActivity.visibility = if (tab == "activity") View.VISIBLE else View.GONE

        // Hide/Show empty indicators per tab
        when (tab) {
            "books" -> showEmptyState("No published novels by this author yet.", writerNovels.isEmpty())
            "about" -> showEmptyState("", false)
            "achievements" -> showEmptyState("No achievement badges unlocked yet.", writerAchievements.isEmpty())
            "activity" -> showEmptyState("No recent updates or chapter releases posted yet.", writerPosts.isEmpty())
        }
    }

    /**
     * Keeps one decimal using the default locale: 1500 gives "1.5K", 2_345_678 gives "2.3M" and
     * 999 gives "999". Negative counts fall to the plain branch, so -1500 gives "-1500".
     */
    fun formatCount(count: Int): String {
        return when {
            count >= 1_000_000 -> String.format("%.1fM", count / 1_000_000.0)
            count >= 1_000 -> String.format("%.1fK", count / 1_000.0)
            else -> count.toString()
        }
    }

    /**
     * Reads only isFollowing, so changing that field does not alter the button until this is
     * called.
     */
    fun updateFollowButton() {
        if (isFollowing) {
            binding.btnWriterFollow.text = "Following"
            binding.btnWriterFollow.setBackgroundResource(R.drawable.bg_btn_outline_pill)
        } else {
            binding.btnWriterFollow.text = "+ Follow"
            binding.btnWriterFollow.setBackgroundResource(R.drawable.bg_btn_primary)
        }
    }

    /**
     * Unlike the load started in onCreate, this coroutine starts on Dispatchers.IO rather than the
     * main thread.
     */
    fun loadWriterData() {
        lifecycleScope.launch(Dispatchers.IO) { RandomAvatarLoader(this@WriterProfileActivity).load() }
    }

    /**
     * Uri.parse does not validate url. If no installed app handles the URI, a snackbar is shown
     * instead.
     */
    fun openLink(url: String) {
        // An empty string gets a snackbar and no intent is built. A non-empty string is launched
        // as given.
        if (url.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ThemeHelper.showSnackbar(this, "Unable to open this link.", null)
            }
        } else {
            ThemeHelper.showSnackbar(this, "Link not provided by author.", null)
        }
    }

    /**
     * Uses writerName and writerUsername as they are at call time. The chooser asks for the target
     * app on every share.
     */
    fun shareProfile() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "Check out ${writerName} on StoryShelf!")
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "Read official novels by ${writerName} (@${writerUsername}) on StoryShelf!\n" +
                    "https://storyshelf.example/profile/${writerUsername}"
        )
        startActivity(Intent.createChooser(intent, "Share Author Profile"))
    }
}
