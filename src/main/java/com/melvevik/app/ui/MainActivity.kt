/*
 * Runs the app's main screen: four bottom tabs (Library, For You, Genre, Me) sharing one top bar,
 * a searchable novel grid, a genre browser, a home banner carousel and a profile page. Catalog
 * lists kept in fields (allNovels, bannerNovels, genres and others) feed filterNovels, which
 * rebuilds the grid from the current tab, search text and genre, and refreshTopCategories, which
 * rebuilds the category strip. switchTab swaps the visible sections, restarts the banner timer,
 * refilters the grid and slides the bottom-nav highlight. A novel id in the launch intent that
 * arrives before the catalog is loaded is parked in pendingIntent, and filterNovels opens it once
 * novels exist. onResume recreates the activity when the theme, icon style or shop icon changed
 * after it was recorded.
 */
package com.melvevik.app.ui

import app.novel.ui.NovelAdapter
import app.novel.ui.MessagesUpdater
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.melvevik.app.R
import com.melvevik.app.databinding.ActivityMainBinding
import com.melvevik.app.receivers.BootReceiver
import com.melvevik.app.work.NotificationWorker
import com.melvevik.app.work.SyncAnalyticsWorker
import debug.TabPerfDebugger
import java.io.File
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.NovelItem
import security.SecurityHelper
import app.util.IconStyle
import app.util.IconUtils
import app.util.ThemeHelper
import app.ui.handlers.HeaderButtonClickListener
import app.ui.handlers.ThemedActivity
import app.ui.handlers.MainTextAdapter
import app.ui.handlers.FeedAdapter
import app.ui.handlers.ActivityStateCollector
import app.ui.handlers.GenreLoader
import app.ui.handlers.HomeLoadingController
import app.ui.handlers.novelFilterLoader
import app.model.GenreItem
import app.ui.handlers.ViewClickHandler
import app.ui.handlers.BottomNavLongClickListener
import app.ui.handlers.DailyGoalClickListener
import app.ui.handlers.DeviceTokenUploader
import app.ui.handlers.LoadProfileJob
import app.ui.handlers.claimLoginReward
import app.ui.handlers.loadEventsBadgeCoroutine
import app.ui.handlers.novelDownloadTask
import android.graphics.drawable.GradientDrawable
import app.tasks.CallableTask
import callbacks.DispatchLambda
import util.ThemeApplier

/**
 * binding, securityHelper and adapter are lateinit and are first assigned in onCreate, so any
 * method reading them, including callbacks fired by views and coroutines, must run after onCreate
 * has set them or it throws UninitializedPropertyAccessException.
 */
class MainActivity : ThemedActivity(), MessagesUpdater {

    lateinit var binding: ActivityMainBinding
    lateinit var securityHelper: SecurityHelper
    lateinit var adapter: NovelAdapter

    /**
     * savedUserKey, savedThemeId and savedIconStyle are snapshots taken in onCreate; onResume
     * compares them with the current values to decide whether to recreate the activity.
     */
    private var savedUserKey: String? = null
    /**
     * Holds the launch intent until allNovels has content. It is cleared by the check at the end
     * of onCreate, by filterNovels once the catalog is filled, or by handleNovelIntent after it
     * opens a novel itself.
     */
    private var pendingIntent: Intent? = null
    private var savedThemeId: String? = null
    private var savedIconStyle: String? = null

    var textChangeJob: Job? = null

    /**
     * Index into topCategories, where 0 stands for the "ALL" entry that refreshTopCategories
     * always puts first.
     */
    var selectedTopCategory = 0

    /**
     * Index into genreNames; loadGenreNovels falls back to "Bestsellers" when it is out of range.
     */
    var selectedGenreIndex = 0

    var genreAdapter: FeedAdapter? = null

    private var topCategoryAdapter: MainTextAdapter? = null

    /**
     * Bound to the main looper, so the banner runnables posted here run on the UI thread and may
     * move the ViewPager.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    // Banner states
    var bannerAdapter: FeedAdapter? = null
    /**
     * Keeps a reference to the one auto-scroll runnable currently posted, so switchTab, onPause
     * and onResume can remove it before posting a new one. Without that removal two loops would
     * run at once and the banner would advance twice per period.
     */
    var bannerRunnable: Runnable? = null

    // Cache for the reward bitmap
    private var rewardBitmap: Bitmap? = null

    /**
     * Ids of novels whose PDF exists in filesDir, added by onNovelClick. filterNovels counts them
     * as owned for the Library tab and passes the set to the adapter.
     */
    val bookmarkedIds = HashSet<Int>()
    /**
     * The same list object the grid adapter was built with; filterNovels clears and refills it in
     * place instead of replacing it.
     */
    private val visibleNovels = ArrayList<NovelItem>()
    /**
     * Full catalog that filterNovels, refreshTopCategories, updateStickyReading and both intent
     * handlers search; while it is empty, a launch deep link stays pending.
     */
    val allNovels = ArrayList<NovelItem>()
    private val resultNovels = ArrayList<NovelItem>()
    /**
     * Exact category name, matched ignoring case by filterNovels; null means no genre filter.
     * switchTab clears it for every tab except For You and Genre.
     */
    var selectedGenre: String? = null
    /**
     * Starts on For You; switchTab is the only place that changes it, and filterNovels,
     * updateFeedSections and toggleDrawer read it.
     */
    private var currentTabId = R.id.tabForYou

    /**
     * Entry 0 is always "ALL"; refreshTopCategories rebuilds the whole list and re-adds it first.
     */
    val topCategories = ArrayList<String>()

    val genreNames = listOf("Bestsellers", "Rising Stars", "Completed", "Hottest New", "Readers' Choice", "Exclusive")
    val genreNovels = ArrayList<NovelItem>()
    val genres = ArrayList<GenreItem>()

    val bannerNovels = ArrayList<NovelItem>()

    val exclusiveNovels = ArrayList<NovelItem>()
    val mustReadNovels = ArrayList<NovelItem>()

    /**
     * Any result, a cancelled one included, reloads the profile, so a new avatar saved by the crop
     * screen appears on return.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateProfile()
        }

    /**
     * GetContent returns null when the user cancels, so the avatar changes only after an actual
     * pick. The picked image goes to the crop screen, which uploads it; its return refreshes the profile.
     */
    val pickImageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // The picked image's URI travels as a string extra under "source_uri"; the crop
                // screen's result comes back through activityResultLauncher.
                activityResultLauncher.launch(Intent(this, CropProfilePictureActivity::class.java).putExtra("source_uri", uri.toString()))
            }
        }

    /**
     * Index 0 is "ALL" and means no category filter. An index past the end also gives null through
     * getOrNull, so every novel passes. Categories match ignoring case. Filtering runs off the
     * main thread, and genreNovels and the adapter's copy of it are changed only on the main thread.
     */
    fun loadGenreNovels() {
        // Both indices are read before the coroutine starts, so a tap after launch does not change
        // the filter of a run already under way.
        val index = selectedTopCategory
        val topCategory = if (index == 0) null else topCategories.getOrNull(index)
        val listName = genreNames.getOrNull(selectedGenreIndex) ?: "Bestsellers"

        // Runs on Dispatchers.Default with the resolved category (null for ALL) and the list name,
        // for example selectedTopCategory 0 and selectedGenreIndex 2 give null and "Completed".
        lifecycleScope.launch(Dispatchers.Default) { novelFilterLoader(topCategory, this@MainActivity, listName) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the status and navigation bar heights so content is not drawn under
        // them; the insets are returned unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        // Created before the snapshots below because savedUserKey is read from it.
        securityHelper = SecurityHelper(this, 4)

        // Falls back to "default" both when the key is missing and when the stored value is null.
        val themeId = getSharedPreferences("melvevik_theme", MODE_PRIVATE).getString("app_theme_id", "default")
        savedThemeId = themeId ?: "default"
        savedIconStyle = IconUtils.loadIconStyle(this).id
        savedUserKey = securityHelper.getGlobalIconName()

        // Three-column grid for the main novel list, with a staggered slide-up that filterNovels
        // replays through scheduleLayoutAnimation when a query is typed.
        binding.rvNovels.layoutManager = GridLayoutManager(this, 3)
        val layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_slide_up_stagger)
        binding.rvNovels.layoutAnimation = layoutAnimation
        // The adapter keeps a reference to visibleNovels, which is why filterNovels must mutate
        // that list rather than assign a new one.
        adapter = NovelAdapter(visibleNovels, lifecycleScope, this)
        binding.rvNovels.adapter = adapter

        // Header tabs click handler
        val tabs = listOf(binding.tabHome, binding.tabWerewolf, binding.tabShortStories, binding.tabOriginal)
        // Header tabs act as a single-choice group: a tap selects the tapped tab, deselects the
        // others, and refilters the grid.
        for (tab in tabs) {
            tab.setOnClickListener {
                for (other in tabs) {
                    other.isSelected = (other == tab)
                }
                filterNovels()
            }
        }

        applyThemeIcons()

        // Custom Bottom Navigation Bar Click Listeners
        val bottomNav = binding.customBottomNav
        // Pairs each bottom-nav view with the tab id that switchTab understands; every tap
        // switches with animation.
        val tabItems = listOf(
            bottomNav.navLibrary to R.id.tabLibrary,
            bottomNav.navForYou to R.id.tabForYou,
            bottomNav.navGenre to R.id.tabGenre,
            bottomNav.navMe to R.id.tabMe
        )

        for ((view, id) in tabItems) {
            view.setOnClickListener {
                switchTab(id, true)
            }
        }

        bottomNav.navBarBackground.setOnLongClickListener(BottomNavLongClickListener(this))

        // Starts with a transparent bar and a hidden selection pill; switchTab makes the pill
        // visible again when it places it.
        resetNavBarBackground()

        // Posted to the root's queue so the first tab switch runs after onCreate finishes and the
        // views have been laid out, which the selection pill needs to read widths; it is not
        // animated.
        binding.root.post {
            switchTab(currentTabId, false)
        }

        loadBottomNavIcons()
        binding.rvTopCategories.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Seeds "ALL" before the adapter is attached so the strip is never empty;
        // refreshTopCategories rebuilds the list right after.
        topCategories.add("ALL")
        topCategoryAdapter = MainTextAdapter(this, 0)
        binding.rvTopCategories.adapter = topCategoryAdapter

        binding.rvLeftFilters.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val leftGenreAdapter = MainTextAdapter(this, 1)
        binding.rvLeftFilters.adapter = leftGenreAdapter

        // Two-column genre grid; setHasFixedSize tells RecyclerView item changes never alter its
        // own size, and up to 20 off-screen item views are kept ready for reuse.
        binding.rvGenreNovels.layoutManager = GridLayoutManager(this, 2)
        binding.rvGenreNovels.setHasFixedSize(true)
        binding.rvGenreNovels.setItemViewCacheSize(20)
        binding.rvGenreNovels.layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_slide_up_stagger)
        // Starts with an empty list of its own, separate from genreNovels, so nothing shows until
        // genre data is loaded.
        genreAdapter = FeedAdapter(ArrayList(), lifecycleScope, CallableTask(this))
        binding.rvGenreNovels.adapter = genreAdapter

        refreshTopCategories()

        // Setup banner adapter and ViewPager2
        bannerAdapter = FeedAdapter(bannerNovels as ArrayList<Any>, lifecycleScope, DispatchLambda(this, 5))
        // The banner adapter is given bannerNovels itself, so items added to that list later
        // appear after the adapter is notified.
        binding.vpHomeBanner.adapter = bannerAdapter
        // 12dp of horizontal padding in pixels, for example 12 × 2.75 density = 33 px on each
        // side.
        val normalBannerMargin = (12 * resources.displayMetrics.density).toInt()
        binding.vpHomeBanner.setPadding(normalBannerMargin, 0, normalBannerMargin, 0)
        // With clipping off, the padding strips show the edges of the previous and next pages
        // instead of blank space.
        binding.vpHomeBanner.setClipToPadding(false)
        binding.vpHomeBanner.setClipChildren(false)
        // Keeps up to three pages on each side of the current one created, so the partly visible
        // neighbours are already laid out.
        binding.vpHomeBanner.offscreenPageLimit = 3

        // Scales pages by distance from centre: position 0 gives scaleY 1.0, position ±0.5 gives
        // 0.925, and position ±1 gives 0.85.
        binding.vpHomeBanner.setPageTransformer { page, position ->
            val r = 1 - abs(position)
            page.scaleY = 0.85f + r * 0.15f
        }
        // Links the indicator tabs to the pager; the empty configurator leaves each tab without
        // text, so they show only as position markers.
        TabLayoutMediator(binding.tabHomeBannerIndicator, binding.vpHomeBanner) { _, _ ->
        }.attach()

        // This first runnable advances one page and does not reschedule itself; switchTab and
        // onResume replace it with a looping version.
        bannerRunnable = Runnable {
            val count = bannerNovels.size
            if (count > 1) {
                // Wraps around, for example with 3 banners on page 2, (2 + 1) % 3 = 0 returns to
                // the first.
                val nextItem = (binding.vpHomeBanner.currentItem + 1) % count
                binding.vpHomeBanner.currentItem = nextItem
            }
        }

        binding.btnTopGift.setOnClickListener { showAccessCodeDialog() }
        binding.btnTopShop.setOnClickListener { startActivity(Intent(this@MainActivity, StoreActivity::class.java)) }
        // The filter icon and "view all" both open the Genre tab rather than filtering in place.
        binding.imgSearchFilter.setOnClickListener { switchTab(R.id.tabGenre, true) }
        binding.btnViewAllDiscover.setOnClickListener { switchTab(R.id.tabGenre, true) }

        // Profile click listeners
        binding.cardMeAvatar.setOnClickListener { startActivity(Intent(this@MainActivity, ProfileSettingsActivity::class.java)) }
        binding.btnMeAvatarEdit.setOnClickListener(HeaderButtonClickListener(this, 14))
        binding.cardMeStatsBooks.setOnClickListener {
            startActivity(Intent(this@MainActivity, UnlockedNovelsActivity::class.java))
        }
        binding.cardMeStatsCoins.setOnClickListener {
            startActivity(Intent(this@MainActivity, StoreActivity::class.java))
        }
        binding.cardMeStatsStreak.setOnClickListener {
            startActivity(Intent(this@MainActivity, UnlockedNovelsActivity::class.java))
        }
        binding.cardMeStreak.setOnClickListener { startActivity(Intent(this@MainActivity, StreakCalendarActivity::class.java)) }

        // Every edit, clearing the field included, reruns filterNovels on the main thread with no
        // delay.
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                filterNovels()
            }
        })
        binding.cardMeCoins.setOnClickListener {
            startActivity(Intent(this@MainActivity, StoreActivity::class.java))
        }
        binding.cardMeBooks.setOnClickListener { startActivity(Intent(this@MainActivity, UnlockedNovelsActivity::class.java)) }
        binding.btnMeRedeemGift.setOnClickListener { showAccessCodeDialog() }

        // Profile menu click listeners
        binding.btnMeSettings.setOnClickListener { startActivity(Intent(this@MainActivity, SettingsActivity::class.java)) }
        binding.btnMeSettingsGear.setOnClickListener { startActivity(Intent(this@MainActivity, SettingsActivity::class.java)) }
        binding.btnMeChat.setOnClickListener { startActivity(Intent(this@MainActivity, ChatActivity::class.java)) }
        binding.btnMeEvents.setOnClickListener { startActivity(Intent(this@MainActivity, EventsActivity::class.java)) }
        binding.btnMeHowItWorks.setOnClickListener { startActivity(Intent(this@MainActivity, LegalActivity::class.java).putExtra("TYPE", "HOW_IT_WORKS")) }
        binding.btnMePrivacy.setOnClickListener { startActivity(Intent(this@MainActivity, LegalActivity::class.java).putExtra("TYPE", "PRIVACY")) }
        binding.btnMeTerms.setOnClickListener { startActivity(Intent(this@MainActivity, LegalActivity::class.java).putExtra("TYPE", "TERMS")) }
        binding.btnMeAbout.setOnClickListener { startActivity(Intent(this@MainActivity, LegalActivity::class.java).putExtra("TYPE", "ABOUT")) }
        binding.btnMeBack.setOnClickListener {
            switchTab(R.id.tabForYou, true)
        }

        // Signing out wipes everything stored in securityHelper's preferences, then starts the
        // login screen in a fresh task.
        binding.btnLogoutMe.setOnClickListener {
            ThemeHelper.showSnackbar(this@MainActivity, "🔒 Signing out securely...", null)
            securityHelper.prefs.edit().clear().apply()
            startActivity(Intent(this@MainActivity, LoginActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
                // Back from login cannot return here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        }

        // Both loaders are launched in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { ActivityStateCollector(this@MainActivity)() }
        lifecycleScope.launch { HomeLoadingController(this@MainActivity).load() }

        // Refresh the catalog views; filterNovels also handles a pending deep link once novels
        // are available
        lifecycleScope.launch {
            refreshTopCategories()
            filterNovels()
            updateStickyReading()
        }

        // Adjusts the For You sections to the current search text and the banner and feed lists.
        lifecycleScope.launch {
            updateFeedSections()
        }

        pendingIntent = intent
        // When the catalog is already filled, the launch link is handled now; otherwise it waits
        // for a later filterNovels.
        if (allNovels.isNotEmpty()) {
            handleDeepLinkIntent(pendingIntent)
            pendingIntent = null
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= 33 &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // 1001 is the request code echoed back to onRequestPermissionsResult for this request.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1001)
        }

        // Schedule background workers
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // 1. Notification Worker
        val intervalMins = getSharedPreferences("melvevik_prefs", MODE_PRIVATE).getLong("notification_interval_mins", 15L)
        // The notification interval defaults to 15 minutes when the preference is missing and is
        // passed to BootReceiver.scheduleNotificationWork on every creation.
        BootReceiver.scheduleNotificationWork(this, intervalMins)

        // The one-time workers are enqueued only on a fresh start, not when the activity is
        // rebuilt from saved state such as after rotation. Both wait for a connected network.
        if (savedInstanceState == null) {
            val notifRequest = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(this).enqueue(notifRequest)

            // 2. Sync Analytics Worker
            val syncRequest = OneTimeWorkRequest.Builder(SyncAnalyticsWorker::class.java)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(this).enqueue(syncRequest)
        }

        // Every clickable control in the top bar and Me tab gets the same press animation.
        ThemeHelper.addPressAnimation(binding.btnTopGift)
        ThemeHelper.addPressAnimation(binding.btnTopShop)
        ThemeHelper.addPressAnimation(binding.imgSearchFilter)
        ThemeHelper.addPressAnimation(binding.btnViewAllDiscover)
        ThemeHelper.addPressAnimation(binding.cardMeAvatar)
        ThemeHelper.addPressAnimation(binding.btnMeAvatarEdit)
        ThemeHelper.addPressAnimation(binding.cardMeStatsBooks)
        ThemeHelper.addPressAnimation(binding.cardMeStatsCoins)
        ThemeHelper.addPressAnimation(binding.cardMeStatsStreak)
        ThemeHelper.addPressAnimation(binding.cardMeCoins)
        ThemeHelper.addPressAnimation(binding.cardMeBooks)
        ThemeHelper.addPressAnimation(binding.btnMeRedeemGift)
        ThemeHelper.addPressAnimation(binding.btnMeSettings)
        ThemeHelper.addPressAnimation(binding.btnMeSettingsGear)
        ThemeHelper.addPressAnimation(binding.btnMeChat)
        ThemeHelper.addPressAnimation(binding.btnMeEvents)
        ThemeHelper.addPressAnimation(binding.btnMeBack)
        ThemeHelper.addPressAnimation(binding.btnLogoutMe)
        ThemeHelper.addPressAnimation(binding.btnMeHowItWorks)
        ThemeHelper.addPressAnimation(binding.btnMePrivacy)
        ThemeHelper.addPressAnimation(binding.btnMeTerms)
        ThemeHelper.addPressAnimation(binding.btnMeAbout)

        // Subscribe to the FCM topic and fetch the current registration token
        try {
            // Subscribes this device to the "all_users" topic so topic broadcasts reach it.
            FirebaseMessaging.getInstance().subscribeToTopic("/topics/all_users")
            // The token arrives asynchronously; on failure it is only logged and nothing is
            // uploaded.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("MainActivity", "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }
                Log.d("MainActivity", "FCM registration token retrieved")
                // The upload runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch { DeviceTokenUploader(this@MainActivity, task.result).upload() }
            }
        } catch (e: Exception) {
            // Any exception while setting up messaging is printed and startup continues.
            e.printStackTrace()
        }

        // Runs last, after the catalog setup above, and opens a novel by id without needing
        // allNovels.
        handleNovelIntent(intent)
    }

    /**
     * Shows the shop icon from the asset named by securityHelper's global icon name, or the
     * default drawable when decoding fails or the file cannot be opened.
     */
    fun loadGlobalImage(imageView: ImageView?) {
        if (imageView == null) return
        try {
            // The asset path is "additional/global/" followed by the stored name.
            imageView.context.assets.open("additional/global/" + securityHelper.getGlobalIconName()).use { inputStream ->
                val options = BitmapFactory.Options().apply { inScaled = false }
                // inScaled = false decodes at the file's own pixel size instead of scaling for
                // screen density.
                val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                    // Tint and colour filters are cleared and the "no_tint" tag set, so
                    // switchTab's nav tinting leaves this full-colour image as it is.
                    imageView.imageTintList = null
                    imageView.colorFilter = null
                    imageView.clearColorFilter()
                    imageView.tag = "no_tint"
                } else {
                    imageView.setImageResource(R.drawable.left)
                }
            }
        } catch (e: Exception) {
            imageView.setImageResource(R.drawable.left)
        }
    }

    /**
     * Fills the Me tab from securityHelper's stored values and, for a signed-in user, claims the
     * daily login reward at most once per calendar day.
     */
    fun updateProfile() {
        if (securityHelper.isLoggedIn()) {
            // Today's date in yyyy-MM-dd, taken in the device's local time zone.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            val lastRewardDate = securityHelper.prefs.getString("KEY_LAST_LOGIN_REWARD_DATE", "") ?: ""
            if (lastRewardDate != today) {
                // The date is stored before the claim is launched, so a second call on the same
                // day launches no second claim, whatever the first claim's outcome.
                securityHelper.prefs.edit().putString("KEY_LAST_LOGIN_REWARD_DATE", today).apply()
                val token = securityHelper.getAccessToken()
                // With no access token the day is still marked, but no claim is launched.
                if (token != null) {
                    lifecycleScope.launch {
                        claimLoginReward(this@MainActivity, token)
                    }
                }
            }
        }
        val username = securityHelper.getUsername()
        val email = securityHelper.getEmail()
        val coins = securityHelper.getCoins()
        // Gems default to 0 and are shown through formatCount, for example 1500 becomes "1.5K";
        // coins are shown as a plain number.
        val gems = securityHelper.prefs.getInt("user_gems", 0)
        val booksCount = securityHelper.getBooksCount()
        val streak = securityHelper.getStreak()
        // The daily goal is stored in seconds, 1200 (20 minutes) by default, the same default
        // updateDailyGoal uses.
        val dailyGoal = securityHelper.prefs.getInt("user_daily_goal", 1200)
        val todayReadTime = securityHelper.prefs.getInt("user_today_read_time", 0)
        val streakDates = securityHelper.getStreakDates()

        binding.txtMeUsername.text = username
        binding.txtMeEmail.text = email
        binding.txtMeCoinsCount.text = coins.toString()
        binding.txtMeBooksCount.text = booksCount.toString()
        binding.txtMeStatsCoinsVal.text = formatCount(gems)
        binding.txtMeStatsBooksVal.text = booksCount.toString()
        binding.txtMeStatsStreakVal.text = streak.toString()
        loadAvatar(securityHelper.getAvatarUrl())
        updateStreak(streak, streakDates)
        updateDailyGoal(todayReadTime, dailyGoal)
        // The sticky card is refreshed in a coroutine so it runs after this update has returned.
        lifecycleScope.launch {
            updateStickyReading()
        }
    }

    fun openNovel(novel: NovelItem) = openNovelDetails(novel)

    /** The Me tab holds the menu a side drawer would: a toggle opens it, or goes back to For You. */
    fun toggleDrawer() = switchTab(if (currentTabId == R.id.tabMe) R.id.tabForYou else R.id.tabMe, true)

    /**
     * Sends both the whole item and its id, so the details screen can use either.
     */
    fun openNovelDetails(novel: NovelItem) {
        val intent = Intent(this, NovelDetailsActivity::class.java)
        // The cast needs NovelItem to implement Serializable; otherwise it throws
        // ClassCastException at this point.
        intent.putExtra("NOVEL_ITEM", novel as Serializable)
        intent.putExtra("NOVEL_ID", novel.id)
        startActivity(intent)
    }

    /**
     * Builds the strip from genre names first, then novel categories, dropping blanks and keeping
     * first occurrences in order, for example genres ["Romance"] with categories ["Fantasy",
     * "Romance", ""] give ["ALL", "Romance", "Fantasy"].
     */
    fun refreshTopCategories() {
        val categories = (genres.map { it.name } + allNovels.map { it.category })
            .filter { it.isNotBlank() }
            .distinct()
        topCategories.clear()
        topCategories.add("ALL")
        if (categories.isNotEmpty()) {
            topCategories.addAll(categories)
        } else {
            // With no real categories, a fixed list keeps the strip usable.
            topCategories.addAll(listOf("Romance", "Fantasy", "Action", "Urban", "Thriller", "Sci-Fi", "Historical"))
        }
        // A full notify is used because the whole list may have changed.
        topCategoryAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets currentTabId, shows the sections of the chosen tab, refilters the grid and moves the
     * bottom-nav highlight. An unknown id changes no section visibility but highlights For You.
     */
    fun switchTab(tabId: Int, animate: Boolean) {
        val tabName = when (tabId) {
            R.id.tabLibrary -> "Library"
            R.id.tabForYou -> "For You"
            R.id.tabGenre -> "Genre"
            R.id.tabMe -> "Me"
            else -> "Unknown"
        }
        // The start time is kept in TabPerfDebugger so the log at the end can report how long the
        // switch took.
        TabPerfDebugger.startTime = System.currentTimeMillis()
        Log.d("TabPerfDebugger", "\u26a1 Tab switch started for [$tabName] at ${TabPerfDebugger.startTime} ms")

        // Library and Me show no genre filter, so leaving to them clears it; For You and Genre
        // keep it.
        if (tabId != R.id.tabForYou && tabId != R.id.tabGenre) {
            selectedGenre = null
        }

        currentTabId = tabId

        // For You shows the feed and banner and hides the greeting, daily goal and category strip.
        if (tabId == R.id.tabForYou) {
            binding.topBar.visibility = View.VISIBLE
            binding.scrollFeed.visibility = View.VISIBLE
            binding.layoutGenreTab.visibility = View.GONE
            binding.layoutMeTab.visibility = View.GONE
            binding.layoutGreeting.visibility = View.GONE
            binding.cardDailyGoal.visibility = View.GONE
            binding.scrollTopCategories.visibility = View.GONE
            binding.layoutHomeBanner.visibility = if (bannerNovels.isNotEmpty()) View.VISIBLE else View.GONE
            // The old runnable is removed before a new one is posted, so only one scroll loop
            // runs.
            bannerRunnable?.let { uiHandler.removeCallbacks(it) }
            // Auto-scroll needs at least two banners; with 0 or 1 nothing is posted.
            if (bannerNovels.size > 1) {
                val autoScroll = object : Runnable {
                    override fun run() {
                        // The size is checked again on each run because the list can shrink
                        // between posts; once it drops below 2 the loop stops reposting.
                        if (bannerNovels.size > 1) {
                            val nextItem = (binding.vpHomeBanner.currentItem + 1) % bannerNovels.size
                            binding.vpHomeBanner.setCurrentItem(nextItem, true)
                            // Reposts itself every 5 seconds, so the loop keeps running until
                            // removed.
                            uiHandler.postDelayed(this, 5000L)
                        }
                    }
                }
                bannerRunnable = autoScroll
                uiHandler.postDelayed(autoScroll, 5000L)
            }
            updateFeedSections()
            loadRewardImage(binding.btnTopGift)
            loadGlobalImage(binding.btnTopShop)
        } else if (tabId == R.id.tabLibrary) {
            binding.topBar.visibility = View.VISIBLE
            binding.scrollFeed.visibility = View.VISIBLE
            binding.layoutGenreTab.visibility = View.GONE
            binding.layoutMeTab.visibility = View.GONE
            binding.layoutHomeBanner.visibility = View.GONE
            bannerRunnable?.let { uiHandler.removeCallbacks(it) }

            // Hour of day on the 24-hour clock: 5 to 11 is morning, 12 to 16 afternoon, 17 to 21
            // evening, and 22 to 4 late night.
            val hr = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            val (titleText, subText) = when (hr) {
                in 5..11 -> "Good Morning \u2600\ufe0f" to "Ready to start your day with a story?"
                in 12..16 -> "Good Afternoon \ud83c\udf24\ufe0f" to "Take a quick break and immerse yourself!"
                in 17..21 -> "Good Evening \ud83c\udf19" to "Ready to continue your adventure?"
                else -> "Late Night Reading \ud83c\udf0c" to "Unwind with your favorite novel tonight."
            }

            // A signed-out user is always greeted as "Reader".
            val rawName = if (securityHelper.isLoggedIn()) securityHelper.getUsername().trim() else "Reader"
            // A blank name or the literal "MelveVik Reader", in any case, is shown as "Reader".
            val userName = if (rawName.isNotEmpty() && !rawName.equals("MelveVik Reader", ignoreCase = true)) rawName else "Reader"

            binding.txtGreeting.text = titleText
            binding.txtGreetingName.text = "Welcome back, $userName"
            binding.txtGreetingSub.text = subText
            binding.layoutGreeting.visibility = View.VISIBLE
            // The daily goal card is shown only to a signed-in user.
            binding.cardDailyGoal.visibility = if (securityHelper.isLoggedIn()) View.VISIBLE else View.GONE
            binding.scrollTopCategories.visibility = View.GONE
            binding.layoutExclusive.visibility = View.GONE
            binding.layoutMustRead.visibility = View.GONE
            binding.txtSectionHeader.text = "My Library"
            loadRewardImage(binding.btnTopGift)
            loadGlobalImage(binding.btnTopShop)
        } else if (tabId == R.id.tabGenre) {
            binding.topBar.visibility = View.VISIBLE
            binding.scrollFeed.visibility = View.GONE
            binding.layoutGenreTab.visibility = View.VISIBLE
            binding.layoutMeTab.visibility = View.GONE
            binding.layoutHomeBanner.visibility = View.GONE
            bannerRunnable?.let { uiHandler.removeCallbacks(it) }
            loadRewardImage(binding.btnTopGift)
            loadGlobalImage(binding.btnTopShop)
        } else if (tabId == R.id.tabMe) {
            binding.topBar.visibility = View.GONE
            binding.scrollFeed.visibility = View.GONE
            binding.layoutGenreTab.visibility = View.GONE
            binding.layoutMeTab.visibility = View.VISIBLE
            binding.layoutHomeBanner.visibility = View.GONE
            bannerRunnable?.let { uiHandler.removeCallbacks(it) }
            updateProfile()
        }

        // Runs for every tab, so the grid, empty message and section header follow the new
        // currentTabId.
        filterNovels()

        // Genre data loads first and the novel list is filtered after it in the same coroutine, so
        // loadGenreNovels sees the loaded genres.
        if (tabId == R.id.tabGenre) {
            lifecycleScope.launch {
                GenreLoader(this@MainActivity).load()
                loadGenreNovels()
            }
        }

        val bottomNav = binding.customBottomNav
        val tabContainerList = listOf(bottomNav.navLibrary, bottomNav.navForYou, bottomNav.navGenre, bottomNav.navMe)
        val iconViewList = listOf(bottomNav.iconLibrary, bottomNav.iconForYou, bottomNav.iconGenre, bottomNav.iconMe)
        val textViewList = listOf(bottomNav.textLibrary, bottomNav.textForYou, bottomNav.textGenre, bottomNav.textMe)

        // Order matches the three lists above; an unknown id highlights For You, index 1.
        val targetIndex = when (tabId) {
            R.id.tabLibrary -> 0
            R.id.tabForYou -> 1
            R.id.tabGenre -> 2
            R.id.tabMe -> 3
            else -> 1
        }

        // The transition animates the label and icon changes made below over 250 ms.
        if (animate) {
            TransitionManager.beginDelayedTransition(bottomNav.customBottomNavContainer, AutoTransition().setDuration(250L))
        }

        // Apply visual selection state to all icons and labels
        val colors = ThemeHelper.resolveTheme(this)
        // The selected item gets full opacity and the accent colour; the others get 0.5 icon
        // alpha, 0.4 text alpha and the inactive colour.
        for (index in tabContainerList.indices) {
            val isSelected = (index == targetIndex)
            val icon = iconViewList[index]

            icon.alpha = if (isSelected) 1.0f else 0.5f
            // Icons tagged "no_tint" are full-colour bitmaps and keep their own colours.
            if (icon.tag != "no_tint") {
                icon.imageTintList = ColorStateList.valueOf(if (isSelected) colors.bottomNavAccent else colors.bottomNavInactive)
            } else {
                icon.imageTintList = null
            }

            textViewList[index].alpha = if (isSelected) 1.0f else 0.4f
            textViewList[index].setTextColor(if (isSelected) colors.bottomNavAccent else colors.bottomNavInactive)
        }

        // Slide the selection background under the selected item
        val bgRefView = bottomNav.navSelectionBackground
        // Made visible again here because resetNavBarBackground hides it.
        bgRefView.visibility = View.VISIBLE
        val moveDur = if (animate) 250L else 0L
        val targetContainer = tabContainerList[targetIndex]

        // Posted so widths are measured before use. The pill is centred under the item, for
        // example container x 200, width 120 and pill width 80 give x = 200 + (120 − 80) / 2 =
        // 220.
        targetContainer.post {
            bgRefView.animate()
                .x(targetContainer.x + (targetContainer.width - bgRefView.width) / 2f)
                .setDuration(moveDur)
                .start()
        }

        Log.d("TabPerfDebugger", "\u23f1\ufe0f Tab switch completed for [$tabName] in ${System.currentTimeMillis() - TabPerfDebugger.startTime} ms")
    }

    /**
     * Shows a "continue reading" card for the last novel read, and only when that novel is present
     * in allNovels.
     */
    fun updateStickyReading() {
        val progressPrefs = getSharedPreferences("melvevik_read_progress", MODE_PRIVATE)
        // -1 means no novel has been read yet.
        val lastNovelId = progressPrefs.getInt("last_read_novel_id", -1)
        if (lastNovelId != -1) {
            val novel = allNovels.firstOrNull { it.id == lastNovelId }
            if (novel != null) {
                binding.cardStickyReading.visibility = View.VISIBLE
                binding.txtStickyTitle.text = novel.title
                // Stored progress is shown plus one, for example a stored value of 4 is shown as
                // "Page 5".
                val page = progressPrefs.getInt("progress_$lastNovelId", 0) + 1
                binding.txtStickySubtitle.text = "Page $page \u2022 Continue reading"
                val colors = ThemeHelper.resolveTheme(this)
                binding.cardStickyReading.setCardBackgroundColor(colors.surfaceCard)
                binding.cardStickyReading.setStrokeColor(colors.cardBorder)
                binding.txtStickyTitle.setTextColor(colors.textPrimary)
                binding.txtStickySubtitle.setTextColor(colors.textSecondary)
                binding.btnStickyClose.imageTintList = ColorStateList.valueOf(colors.iconPrimary)
                ThemeHelper.applyThemeToGroup(binding.cardStickyReading)
                val coverUrl = novel.coverImage
                if (!coverUrl.isNullOrEmpty()) {
                    ThemeHelper.loadImageWithScale(coverUrl, binding.imgStickyCover, null, lifecycleScope, false)
                }
                // Listeners are replaced on each refresh, so they always refer to the novel
                // currently shown.
                binding.btnStickyContinue.setOnClickListener { openNovelDetails(novel) }
                binding.btnStickyClose.setOnClickListener { binding.cardStickyReading.visibility = View.GONE }
                return
            }
            // A recorded novel that is missing from the catalog hides the card, the same as having
            // no record.
            binding.cardStickyReading.visibility = View.GONE
            return
        }
        binding.cardStickyReading.visibility = View.GONE
    }

    /**
     * The transparent window background lets the layout's own background show through. A tap
     * hands the code to ViewClickHandler, which checks its length and redeems it.
     */
    fun showAccessCodeDialog() {
        // Inflated with a null parent because AlertDialog supplies the container through setView.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_redeem_gift, null)
        val rewardIcon = dialogView.findViewById<ImageView>(R.id.imgDialogRewardIcon)
        loadRewardImage(rewardIcon ?: dialogView.findViewById(0))
        val inputCode = dialogView.findViewById<TextInputEditText>(R.id.editCode)
        val inputLayout = dialogView.findViewById<TextInputLayout>(R.id.inputCodeLayout)
        val btnRedeem = dialogView.findViewById<Button>(R.id.btnClaimCode)
        val dialog = AlertDialog.Builder(this).setView(dialogView).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        btnRedeem.setOnClickListener(ViewClickHandler(inputCode, inputLayout, dialog, this, 0))
        // Theme colours are applied to the dialog's views before it is shown.
        ThemeApplier.applyToViews(this, dialogView)
        dialog.show()
    }

    /**
     * Draws the bar from ui_optimization_prefs: corner radius and, when the outline is on, its
     * stroke width (both in dp).
     */
    fun refreshNavigation() {
        // Reads the bar's shape from ui_optimization_prefs and its colours from the resolved
        // theme.
        val prefs = getSharedPreferences("ui_optimization_prefs", MODE_PRIVATE)
        val density = resources.displayMetrics.density
        val theme = ThemeHelper.resolveTheme(this)
        binding.customBottomNav.navBarBackground.background = GradientDrawable().apply {
            // The default 28dp radius becomes 56 px at density 2.0.
            cornerRadius = prefs.getFloat("bottom_nav_radius", 28f) * density
            setColor(theme.bottomNavBackground)
            if (prefs.getBoolean("bottom_nav_outline_enabled", true)) {
                // The default 1.5dp stroke becomes 3 px at density 2.0; the fraction is dropped by
                // toInt.
                setStroke((prefs.getFloat("bottom_nav_stroke_width", 1.5f) * density).toInt(), theme.bottomNavAccent)
            }
        }
    }

    /**
     * Alias for refreshNavigation.
     */
    fun refreshBottomNav() = refreshNavigation()

    /**
     * Colour 0 is fully transparent, so the bar and its container draw no background until one is
     * set again; the selection pill stays hidden until switchTab shows it.
     */
    fun resetNavBarBackground() {
        binding.customBottomNav.navBarBackground.setBackgroundColor(0)
        binding.customBottomNav.customBottomNavContainer.setBackgroundColor(0)
        binding.customBottomNav.navSelectionBackground.visibility = View.GONE
    }

    /**
     * Takes seconds and shows minutes. Example: 600 read of a 1200 goal shows "10 / 20 min", 50%
     * progress and 10 minutes left.
     */
    fun updateDailyGoal(readSeconds: Int, goalSeconds: Int) {
        val readMinutes = readSeconds / 60
        var goalMinutes = 20
        // A goal of 0 or less falls back to 20 minutes; a goal under 60 seconds gives 0 minutes,
        // so the 20-minute default is kept for the text.
        val configuredMinutes = if (goalSeconds > 0) goalSeconds / 60 else 20
        if (configuredMinutes > 0) {
            goalMinutes = configuredMinutes
        }
        binding.txtDailyGoalProgress.text = "$readMinutes / $goalMinutes min"
        // The bar's percentage uses the seconds value, with 1200 used when the goal is 0 or
        // negative, and is clamped to 0..100.
        val effectiveGoal = if (goalSeconds <= 0) 1200 else goalSeconds
        var progress = 0
        if (effectiveGoal > 0) {
            progress = (readSeconds.toFloat() / effectiveGoal * 100).toInt().coerceIn(0, 100)
        }
        binding.progressDailyGoal.progress = progress
        var remainingMinutes = goalMinutes - readMinutes
        // At least 1 minute is shown as remaining, even when the goal is already passed.
        if (remainingMinutes < 1) {
            remainingMinutes = 1
        }
        // The goal counts as met in whole minutes, for example 1199 seconds is 19 minutes and does
        // not meet a 20-minute goal.
        if (readMinutes >= goalMinutes) {
            binding.txtDailyGoalReward.text = "Goal Achieved Today! \ud83c\udf89 (Tap to claim reward)"
            binding.txtDailyGoalReward.setTextColor(Color.parseColor("#4CAF50"))
        } else {
            binding.txtDailyGoalReward.text = "Read $remainingMinutes more min to earn +1 Gem \ud83d\udc8e"
            binding.txtDailyGoalReward.setTextColor(Color.parseColor("#8A7B8E"))
        }
        // The listener is replaced on every update, so it uses the latest values.
        binding.cardDailyGoal.setOnClickListener(DailyGoalClickListener(readMinutes, goalMinutes, this, remainingMinutes))
    }

    /**
     * Only acts on For You; on other tabs switchTab alone sets these sections.
     */
    fun updateFeedSections() {
        // Whitespace-only text does not count as searching.
        val isSearching = binding.editSearch.text.toString().trim().isNotEmpty()
        if (currentTabId == R.id.tabForYou) {
            binding.layoutGreeting.visibility = View.GONE
            binding.cardDailyGoal.visibility = View.GONE
            binding.scrollGenreChips.visibility = View.GONE
            binding.scrollTopCategories.visibility = View.GONE
            // While a search is active, the banner, Exclusive and Must Read sections are hidden so
            // only results show.
            binding.layoutHomeBanner.visibility = if (!isSearching && bannerNovels.isNotEmpty()) View.VISIBLE else View.GONE
            binding.layoutExclusive.visibility = if (!isSearching && exclusiveNovels.isNotEmpty()) View.VISIBLE else View.GONE
            binding.layoutMustRead.visibility = if (isSearching || mustReadNovels.isEmpty()) View.GONE else View.VISIBLE
            binding.txtSectionHeader.text = if (isSearching) "Search Results" else "Discover"
        }
    }

    /**
     * Loads the avatar and the equipped frame overlay for the Me page.
     */
    fun loadAvatar(avatarUrl: String?) {
        val colors = ThemeHelper.resolveTheme(this)
        if (!avatarUrl.isNullOrEmpty()) {
            binding.imgMeAvatar.setPadding(0, 0, 0, 0)
            binding.imgMeAvatar.imageTintList = null
            ThemeHelper.loadImageWithScale(avatarUrl, binding.imgMeAvatar, null, lifecycleScope, false)
        } else {
            // The placeholder icon is inset by 20dp and tinted with the accent colour; a real
            // photo uses no padding and no tint.
            val padding = (20 * resources.displayMetrics.density).toInt()
            binding.imgMeAvatar.setPadding(padding, padding, padding, padding)
            binding.imgMeAvatar.setImageResource(R.drawable.ic_me)
            binding.imgMeAvatar.imageTintList = ColorStateList.valueOf(colors.accent)
        }
        // Missing and empty frame values both select the default frame asset path.
        val equippedFrame = securityHelper.prefs.getString("KEY_EQUIPPED_FRAME", "") ?: ""
        val framePath = if (equippedFrame.isEmpty()) "profile_frames/writers/p8.png" else equippedFrame
        try {
            assets.open(framePath).use { inputStream ->
                val bitmap = BitmapFactory.decodeStream(inputStream)
                binding.imgMeFrameOverlay.setImageBitmap(bitmap)
                binding.imgMeFrameOverlay.imageTintList = null
                binding.imgMeFrameOverlay.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // When the frame asset cannot be opened, the overlay image is cleared but its
            // visibility is not changed.
            binding.imgMeFrameOverlay.setImageDrawable(null)
        }
    }

    /**
     * Shows the streak count and colours one circle per day of the current Monday-to-Sunday week
     * from the set of yyyy-MM-dd dates read.
     */
    fun updateStreak(streak: Int, streakDates: Set<String>) {
        val colors = ThemeHelper.resolveTheme(this)
        binding.txtStreakCount.text = "$streak Days"
        // Counts up from 0 to the streak value over one second each time the profile refreshes.
        ThemeHelper.animateCount(binding.txtMeStatsStreakVal, 0, streak, 1000L)
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        // Moves the calendar to this week's Monday, with Monday set as the first day so the week
        // runs Monday to Sunday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val weekDates = ArrayList<String>()
        // Collects seven yyyy-MM-dd strings, Monday to Sunday, one per circle.
        for (day in 0 until 7) {
            weekDates.add(dateFormat.format(calendar.time))
            calendar.add(Calendar.DAY_OF_WEEK, 1)
        }
        val dayCircles = listOf(
            binding.streakDay1Circle, binding.streakDay2Circle, binding.streakDay3Circle,
            binding.streakDay4Circle, binding.streakDay5Circle, binding.streakDay6Circle,
            binding.streakDay7Circle
        )
        val doneTint = ColorStateList.valueOf(Color.parseColor("#4CAF50"))
        val todayTint = ColorStateList.valueOf(colors.accent)
        val pendingTint = ColorStateList.valueOf(colors.surfaceElevated)
        for (day in 0 until 7) {
            val date = weekDates[day]
            val circle: FrameLayout = dayCircles[day]
            // Child 0 is cast both ways; at most one of label and icon is non-null, depending on
            // the view type.
            val label = circle.getChildAt(0) as? TextView
            val icon = circle.getChildAt(0) as? ImageView
            // A day with no read date is grey, except today when the streak is above 0, which
            // shows the flame instead.
            if (!streakDates.contains(date) && (date != today || streak <= 0)) {
                val flame = circle.findViewWithTag<LottieAnimationView>("lottie_streak")
                if (flame != null) {
                    flame.pauseAnimation()
                    flame.visibility = View.GONE
                }
                label?.visibility = View.VISIBLE
                label?.text = "\ud83d\udd25"
                if (date == today) {
                    circle.backgroundTintList = pendingTint
                    label?.alpha = 0.5f
                } else if (date < today) {
                    circle.backgroundTintList = pendingTint
                    label?.alpha = 0.2f
                } else {
                    circle.backgroundTintList = pendingTint
                    label?.alpha = 0.1f
                }
            } else if (date == today) {
                circle.backgroundTintList = todayTint
                val flame = circle.findViewWithTag<LottieAnimationView>("lottie_streak")
                // The flame view is created once per circle and found again through its tag on
                // later calls, so repeated updates do not stack flames.
                if (flame == null) {
                    try {
                        val newFlame = LottieAnimationView(this)
                        newFlame.tag = "lottie_streak"
                        newFlame.setAnimation("flame_streak.lottie")
                        // -1 loops the animation without end.
                        newFlame.repeatCount = -1
                        newFlame.playAnimation()
                        // 22dp square, for example 55 px at density 2.5, centred in the circle.
                        val sizeDp = 22f
                        val params = FrameLayout.LayoutParams(
                            (newFlame.resources.displayMetrics.density * sizeDp).toInt(),
                            (sizeDp * newFlame.resources.displayMetrics.density).toInt()
                        )
                        params.gravity = Gravity.CENTER
                        newFlame.layoutParams = params
                        circle.addView(newFlame)
                        label?.visibility = View.GONE
                        icon?.visibility = View.GONE
                    } catch (e: Exception) {
                        label?.visibility = View.VISIBLE
                        label?.alpha = 1.0f
                    }
                } else {
                    flame.visibility = View.VISIBLE
                    if (!flame.isAnimating) {
                        flame.playAnimation()
                    }
                    label?.visibility = View.GONE
                    icon?.visibility = View.GONE
                }
            } else {
                // A past or future day that has a read date is drawn as done in green with the
                // full-opacity label.
                circle.backgroundTintList = doneTint
                circle.findViewWithTag<LottieAnimationView>("lottie_streak")?.visibility = View.GONE
                label?.visibility = View.VISIBLE
                label?.alpha = 1.0f
                label?.text = "\ud83d\udd25"
            }
        }
    }

    /**
     * A locked novel only shows a toast. When a download URL exists, a PDF already in filesDir
     * marks the novel bookmarked and refreshes that item, otherwise it is downloaded first;
     * details open either way.
     */
    override fun onNovelClick(novel: NovelItem, position: Int) {
        if (!novel.hasAccess) {
            ThemeHelper.showSnackbar(this, "This novel is locked. Claim access code in the Gift section.", null)
            return
        }
        val downloadUrl = novel.downloadUrl
        if (!downloadUrl.isNullOrEmpty()) {
            // Downloaded books are stored as novel_<id>.pdf in app-private files, for example
            // novel_42.pdf.
            val file = File(filesDir, "novel_${novel.id}.pdf")
            val token = securityHelper.getAccessToken()
            lifecycleScope.launch {
                if (file.exists()) {
                    // An existing file marks the novel as bookmarked and redraws only that row.
                    bookmarkedIds.add(novel.id)
                    adapter.notifyItemChanged(position)
                } else {
                    novelDownloadTask(this@MainActivity, position, downloadUrl, file, file.name, novel)
                }
                openNovelDetails(novel)
            }
            return
        }
        ThemeHelper.showSnackbar(this, "Download link is not available.", null)
    }

    /**
     * setIntent makes getIntent return this newest intent; only handleNovelIntent runs for it, not
     * the pending deep-link path.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleNovelIntent(intent)
    }

    /**
     * Stops the banner loop while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        bannerRunnable?.let { uiHandler.removeCallbacks(it) }
    }

    /**
     * Nav icons are loaded again after creation has finished.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        loadBottomNavIcons()
    }

    /**
     * Restarts the banner loop, recreates the activity if appearance settings changed while away,
     * and otherwise refreshes profile and catalog views.
     */
    override fun onResume() {
        super.onResume()
        bannerRunnable?.let { uiHandler.removeCallbacks(it) }
        // Stays true only when no theme id was recorded before; then the full icon and theme pass
        // below runs.
        var needsUIRefresh = true
        if (bannerNovels.size > 1) {
            val autoScroll = object : Runnable {
                override fun run() {
                    if (bannerNovels.size > 1) {
                        val nextItem = (binding.vpHomeBanner.currentItem + 1) % bannerNovels.size
                        binding.vpHomeBanner.setCurrentItem(nextItem, true)
                        uiHandler.postDelayed(this, 5000L)
                    }
                }
            }
            bannerRunnable = autoScroll
            uiHandler.postDelayed(autoScroll, 5000L)
        }
        resetNavBarBackground()

        val currentThemeId = ThemeHelper.getThemeId(this)
        val iconStyle = IconUtils.loadIconStyle(this)
        val currentUserKey = securityHelper.getGlobalIconName()
        val currentIconStyle = iconStyle.id

        val themeId = savedThemeId
        val iconStyleId = savedIconStyle
        val userKey = savedUserKey
        // Recreate when the theme, icon style or shop icon changed while away
        if ((themeId != null && themeId != currentThemeId) ||
            (iconStyleId != null && iconStyleId != currentIconStyle) ||
            (userKey != null && userKey != currentUserKey)
        ) {
            // The snapshots are updated before recreate, and recreate returns at once so none of
            // the refresh work below runs on the old instance.
            savedThemeId = currentThemeId
            savedIconStyle = currentIconStyle
            savedUserKey = currentUserKey
            recreate()
            return
        }

        // The first resume without a recorded theme stores the current values instead of
        // recreating.
        if (savedThemeId == null) {
            savedThemeId = currentThemeId
            savedIconStyle = currentIconStyle
            savedUserKey = currentUserKey
        } else {
            needsUIRefresh = false
        }

        // Sticky card, grid and profile are refreshed on every resume, since reading progress and
        // purchases may have changed on other screens.
        updateStickyReading()
        adapter.notifyDataSetChanged()
        updateProfile()
        // The events badge loads first and the profile job runs after it in the same coroutine.
        lifecycleScope.launch {
            loadEventsBadgeCoroutine()
            LoadProfileJob(this@MainActivity).run()
        }

        // Full re-theming pass: theme colours, themed icons, reward and shop images, window theme
        // and nav icons.
        if (needsUIRefresh) {
            ThemeApplier.applyToViews(this, binding.root)
            IconUtils.setIconImage(binding.imgSearchIcon, "search")
            IconUtils.setIconImage(binding.imgMeSettingsIcon, "settings")
            IconUtils.setIconImage(binding.imgMeChatIcon, "chat")
            IconUtils.setIconImage(binding.imgMeCoinsIcon, "coins")
            IconUtils.setIconImage(binding.imgMeBooksIcon, "library")
            IconUtils.setIconImage(binding.imgMeHowItWorksIcon, "info")
            IconUtils.setIconImage(binding.imgMePrivacyIcon, "shield_badge")
            IconUtils.setIconImage(binding.imgMeTermsIcon, "scroll")
            IconUtils.setIconImage(binding.imgMeAboutIcon, "vault_logo_vector")

            loadRewardImage(binding.imgMeRedeemIcon)
            loadRewardImage(binding.btnTopGift)
            loadGlobalImage(binding.btnTopShop)

            applyThemeIcons()
            ThemeHelper.applyWindowTheme(this, binding.root, false)
            loadBottomNavIcons()
        }

        // The avatar reload is queued in a coroutine and only for a signed-in user.
        if (securityHelper.isLoggedIn()) {
            lifecycleScope.launch {
                loadAvatar(securityHelper.getAvatarUrl())
            }
        }

        // The reward and shop images are reloaded on every resume; the reward image comes from the
        // cache after the first decode.
        loadRewardImage(binding.btnTopGift)
        loadRewardImage(binding.imgMeRedeemIcon)
        loadGlobalImage(binding.btnTopShop)
    }

    /**
     * Rebuilds the grid from allNovels: a novel is kept when it passes the Library rule, the genre
     * filter and the search text, compared in lower case.
     */
    fun filterNovels() {
        // The query is lowercased with the device locale and trimmed, as are the fields it is
        // compared with.
        val query = binding.editSearch.text.toString().lowercase(Locale.getDefault()).trim()
        val matches = ArrayList<NovelItem>()
        val bookmarkPrefs = getSharedPreferences("melvevik_bookmarks", MODE_PRIVATE)
        for (novel in allNovels) {
            // On Library, a novel is shown when it is bookmarked in preferences, purchased,
            // accessible, or downloaded this session; on other tabs every novel passes this step.
            val inLibrary = if (currentTabId == R.id.tabLibrary) {
                val isBookmarked = bookmarkPrefs.getBoolean("bookmark_${novel.id}", false)
                val isOwned = novel.isPurchased || novel.hasAccess || bookmarkedIds.contains(novel.id)
                isBookmarked || isOwned
            } else {
                true
            }
            val genre = selectedGenre
            // A null genre lets every novel through; otherwise the category must equal it,
            // ignoring case.
            val matchesGenre = genre == null || novel.category.equals(genre, ignoreCase = true)
            if (inLibrary && matchesGenre) {
                // The query matches any part of title, author or category, for example "ro"
                // matches the category "Romance".
                if (query.isEmpty() ||
                    novel.title.lowercase(Locale.getDefault()).contains(query) ||
                    novel.authorName.lowercase(Locale.getDefault()).contains(query) ||
                    novel.category.lowercase(Locale.getDefault()).contains(query)
                ) {
                    matches.add(novel)
                }
            }
        }
        // The shared list is refilled in place because the adapter holds a reference to it.
        visibleNovels.clear()
        visibleNovels.addAll(matches)
        adapter.submitList(visibleNovels, bookmarkedIds)
        // The slide-up animation replays only while searching.
        if (query.isNotEmpty()) {
            binding.rvNovels.scheduleLayoutAnimation()
        }
        // The empty message depends on the tab: an empty library or no catalog match.
        if (visibleNovels.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            if (currentTabId == R.id.tabLibrary) {
                binding.txtEmptyTitle.text = "Your library is empty."
                binding.txtEmptySubtitle.text = "Bookmark novels to see them here for quick access."
            } else {
                binding.txtEmptyTitle.text = "Your vault is empty."
                binding.txtEmptySubtitle.text = "No matching novels found in our catalog."
            }
        } else {
            binding.layoutEmpty.visibility = View.GONE
        }
        // This header is overwritten by updateFeedSections on For You, so in practice it remains
        // only on Library and the other tabs.
        binding.txtSectionHeader.text = if (currentTabId == R.id.tabLibrary) "My Library" else "Normally Uploaded Novels"
        updateFeedSections()
        // A parked launch link opens only once novels exist, and pendingIntent is cleared first so
        // it opens once.
        val pending = pendingIntent
        if (pending != null && allNovels.isNotEmpty()) {
            pendingIntent = null
            handleDeepLinkIntent(pending)
        }
    }

    /**
     * Sets the fixed drawables for search, filter and Me menu icons, reloads the reward and shop
     * images, and tints the menu chevrons.
     */
    fun applyThemeIcons() {
        val colors = ThemeHelper.resolveTheme(this)
        binding.imgSearchIcon.setImageResource(R.drawable.ic_search)
        binding.imgSearchFilter.setImageResource(R.drawable.ic_filter)
        // The default drawable shows until loadGlobalImage replaces it with the asset image.
        binding.btnTopShop.setImageResource(R.drawable.left)
        loadRewardImage(binding.btnTopGift)
        loadRewardImage(binding.imgMeRedeemIcon)
        loadGlobalImage(binding.btnTopShop)
        binding.btnMeSettingsGear.setImageResource(R.drawable.ic_settings)
        binding.btnMeBack.setImageResource(R.drawable.ic_chevron_left)
        binding.imgMeSettingsIcon.setImageResource(R.drawable.ic_settings)
        binding.imgMeChatIcon.setImageResource(R.drawable.ic_chat)
        binding.imgMeCoinsIcon.setImageResource(R.drawable.ic_coins)
        binding.imgMeBooksIcon.setImageResource(R.drawable.ic_library)
        binding.imgMeHowItWorksIcon.setImageResource(R.drawable.ic_info)
        binding.imgMePrivacyIcon.setImageResource(R.drawable.ic_shield_badge)
        binding.imgMeTermsIcon.setImageResource(R.drawable.ic_scroll)
        binding.imgMeAboutIcon.setImageResource(R.drawable.ic_vault_logo_vector)
        loadRewardImage(binding.imgMeRedeemIcon)
        loadGlobalImage(binding.btnTopShop)
        // All Me menu chevrons share the inactive nav colour.
        val chevronTint = ColorStateList.valueOf(colors.bottomNavInactive)
        binding.chevronSettings.imageTintList = chevronTint
        binding.chevronChat.imageTintList = chevronTint
        binding.chevronCoins.imageTintList = chevronTint
        binding.chevronBooks.imageTintList = chevronTint
        binding.chevronRedeem.imageTintList = chevronTint
        binding.chevronHowItWorks.imageTintList = chevronTint
        binding.chevronPrivacy.imageTintList = chevronTint
        binding.chevronTerms.imageTintList = chevronTint
        binding.chevronAbout.imageTintList = chevronTint
        val textPrimary = colors.textPrimary
        binding.txtMeTitleProfile.setTextColor(textPrimary)
        binding.txtMeUsername.setTextColor(textPrimary)
        binding.btnLogoutMe.setTextColor(Color.parseColor("#E63956"))
    }

    /**
     * Finds a novel id in the URI or the "novel_id" extra and opens that novel if it is in
     * allNovels.
     */
    fun handleDeepLinkIntent(intent: Intent?) {
        if (intent == null) return
        val data = intent.data
        var novelId: Int? = if (data != null) {
            try {
                val pathSegments = data.pathSegments
                // Uses the last path segment when it is a number, for example a URI ending
                // "/novel/42" gives 42.
                if (pathSegments.isNotEmpty()) pathSegments.last().toIntOrNull() else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        // Ids of 0 or less from the URI are ignored and the extra is tried.
        if (novelId == null || novelId <= 0) {
            val extras = intent.extras
            var extraId = 0
            if (extras != null) {
                val rawId = extras.get("novel_id")
                // The extra may be stored as text or a number; toString then toIntOrNull reads
                // both, for example "7" or 7 give 7.
                extraId = rawId?.toString()?.toIntOrNull() ?: extras.getInt("novel_id", 0)
            }
            if (extraId > 0) {
                novelId = extraId
            }
        }
        // The novel must already be in allNovels; otherwise a snackbar names the missing id.
        if (novelId != null && novelId > 0) {
            val novel = allNovels.firstOrNull { it.id == novelId }
            if (novel != null) {
                val detailsIntent = Intent(this, NovelDetailsActivity::class.java).apply {
                    // Only the full item is sent here, not the separate NOVEL_ID extra that
                    // openNovelDetails adds.
                    putExtra("NOVEL_ITEM", novel)
                }
                startActivity(detailsIntent)
                return
            }
            ThemeHelper.showSnackbar(this, "Novel with ID $novelId not found in library.", null)
        }
    }

    fun handleNovelIntent(intent: Intent?) {
        if (intent == null) return
        try {
            // getIntExtra returns the default 0 when the extra is missing or is stored as a
            // string.
            var novelId = intent.getIntExtra("novel_id", 0)
            if (novelId == 0) {
                val novelIdStr = intent.getStringExtra("novel_id")
                novelId = novelIdStr?.toIntOrNull() ?: 0
            }
            if (novelId == 0 && intent.data != null) {
                val data = intent.data
                if (data != null && data.scheme == "melvevik" && data.host == "read") {
                    val segments = data.pathSegments
                    if (segments.size >= 2 && segments[0] == "novel") {
                        novelId = segments[1].toIntOrNull() ?: 0
                    }
                }
            }
            // 0 or a negative value means no id was found.
            if (novelId > 0) {
                val detailsIntent = Intent(this, NovelDetailsActivity::class.java).apply {
                    putExtra("NOVEL_ID", novelId)
                }
                startActivity(detailsIntent)
                // Opened already, so the held launch intent must not open it a second time.
                pendingIntent = null
            }
        } catch (e: Exception) {
            // Any failure is printed and the intent is ignored.
            e.printStackTrace()
        }
    }

    /**
     * With the LUCIDE style, nav icons come from bitmap assets; with any other style they come
     * from IconUtils.
     */
    fun loadBottomNavIcons() {
        val bottomNav = binding.customBottomNav
        if (IconUtils.loadIconStyle(this) == IconStyle.LUCIDE) {
            val iconMap = mapOf(
                bottomNav.iconLibrary to "LIBRARY.png",
                bottomNav.iconForYou to "FOR_YOU.png",
                bottomNav.iconGenre to "GENRE.png",
                bottomNav.iconMe to "ME.png"
            )

            for ((imageView, fileName) in iconMap) {
                try {
                    // Each icon loads on its own, so one missing asset affects only that icon.
                    assets.open("bottom_banner_icons/$fileName").use { inputStream ->
                        imageView.setImageBitmap(BitmapFactory.decodeStream(inputStream))
                        imageView.imageTintList = null
                        // Tagged "no_tint" so switchTab leaves the bitmap's colours alone.
                        imageView.tag = "no_tint"
                    }
                } catch (e: Exception) {
                    // Fall back to the theme icons if the asset cannot be loaded
                    val iconKey = when (imageView) {
                        bottomNav.iconLibrary -> "library"
                        bottomNav.iconForYou -> "for_you"
                        bottomNav.iconGenre -> "genre"
                        bottomNav.iconMe -> "me"
                        else -> "library"
                    }
                    // The tag is cleared so switchTab tints this fallback icon like the others.
                    IconUtils.setIconImage(imageView, iconKey)
                    imageView.tag = null
                }
            }
        } else {
            // Tags are cleared so switchTab tints these theme icons.
            IconUtils.setIconImage(bottomNav.iconLibrary, "library")
            IconUtils.setIconImage(bottomNav.iconForYou, "for_you")
            IconUtils.setIconImage(bottomNav.iconGenre, "genre")
            IconUtils.setIconImage(bottomNav.iconMe, "me")
            bottomNav.iconLibrary.tag = null
            bottomNav.iconForYou.tag = null
            bottomNav.iconGenre.tag = null
            bottomNav.iconMe.tag = null
        }
    }

    /**
     * Shows the gift image from the reward asset, decoding it only once per activity; the gift
     * drawable is shown instead when the asset fails.
     */
    fun loadRewardImage(imageView: ImageView?) {
        if (imageView == null) return
        try {
            val cached = rewardBitmap
            // Cached bitmaps skip the asset read entirely.
            if (cached != null) {
                imageView.setImageBitmap(cached)
                imageView.imageTintList = null
                imageView.colorFilter = null
                imageView.clearColorFilter()
                imageView.tag = "no_tint"
                return
            }
            imageView.context.assets.open("additional/reward.png").use { inputStream ->
                val options = BitmapFactory.Options().apply { inScaled = false }
                val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                if (bitmap != null) {
                    // Only a successful decode is cached, so a failure is retried on the next
                    // call.
                    rewardBitmap = bitmap
                    imageView.setImageBitmap(bitmap)
                    imageView.imageTintList = null
                    imageView.colorFilter = null
                    imageView.clearColorFilter()
                    imageView.tag = "no_tint"
                } else {
                    // A null decode shows the fallback drawable without caching anything.
                    imageView.setImageResource(R.drawable.ic_gift)
                }
            }
        } catch (e: Exception) {
            imageView.setImageResource(R.drawable.ic_gift)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val EXTRA_NAVIGATE_TO = "navigate_to"

        /**
         * Values of 1000 and above become thousands with one decimal, and a ".0" is removed, for
         * example 1500 gives "1.5K", 1000 gives "1K", 12000 gives "12K"; values below 1000 are
         * shown as they are.
         */
        fun formatCount(value: Int): String {
            return if (value >= 1000) {
                String.format(Locale.US, "%.1fK", value / 1000.0f).replace(".0", "")
            } else {
                value.toString()
            }
        }

        /**
         * Uses M from a million and lowercase k from a thousand, keeping the decimal, for example
         * 2500000 gives "2.5M" and 1000 gives "1.0k"; smaller values are shown as they are.
         */
        fun formatCompactNumber(value: Int): String {
            return if (value >= 1000000) {
                String.format(Locale.US, "%.1fM", value / 1E06)
            } else if (value >= 1000) {
                String.format(Locale.US, "%.1fk", value / 1000.0)
            } else {
                value.toString()
            }
        }
    }
}
