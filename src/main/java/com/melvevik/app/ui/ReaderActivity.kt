/*
 * Shows one novel either as a list of text pages or as rendered PDF pages in a RecyclerView, and
 * keeps reading progress, bookmarks, themes, comments, speech, audio and reading analytics around
 * that view. onCreate checks the intent extras and starts ReaderLoadJob. setupPages then wires
 * whichever mode isTextNovel selects, and it relies on textPages or pdfRenderer already being
 * filled. State lives in several SharedPreferences files: read progress, reader settings, secure
 * prefs holding the auth token, offline analytics and one bookmarks file per novel. onResume
 * starts the session clock, onPause stops auto-scroll and speech and uploads the session, and
 * onDestroy releases the renderer, descriptor, speech engine and temp file and rewrites the masked
 * PDF header.
 */
package com.melvevik.app.ui

import app.ui.common.ActivityRunnable

import listeners.DialogActionListener

import callbacks.DispatchLambda

import app.model.CommentItem

import app.ui.handlers.ReaderPageNavigator
import app.ui.handlers.UnitLambda
import app.ui.handlers.ReaderClickListener
import app.ui.handlers.ReaderMenuClickListener
import app.ui.handlers.OverlayVisibilityRunnable
import app.ui.handlers.ReaderSortClickListener
import app.ui.handlers.DialogDismissClickListener
import app.ui.handlers.AudioPreparedListener
import app.ui.handlers.AudioCompletionListener
import app.ui.handlers.CommentsLoader
import app.ui.handlers.ReadViewCounter
import app.ui.handlers.ReaderLoadJob
import app.ui.handlers.ReaderTtsListener
import app.ui.handlers.ReaderRefreshAction
import app.ui.handlers.ReaderSeekBarListener
import app.ui.handlers.ReaderScrollListener
import app.ui.handlers.ReaderScrollRunnable
import app.ui.handlers.ExtractPdfTextJob
import app.ui.handlers.syncReaderState
import app.ui.handlers.readingAnalyticsSync
import app.ui.handlers.QuoteWrappingFunction
import app.ui.handlers.PendingAnalyticsSync
import app.ui.handlers.ThemedActivity
import app.ui.handlers.MultiActionLambda
import app.ui.handlers.ViewClickHandler

import app.novel.ui.TextPageAdapter
import app.novel.ui.CommentAdapter
import app.novel.ui.PdfPageAdapter
import app.novel.ui.PdfPageViewHolder

import app.util.ThemeHelper

import dialogs.DialogHelper

import app.common.CommentActionHost
import security.SecurityHelper

import com.google.android.material.bottomsheet.BottomSheetDialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.pdf.PdfRenderer
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.melvevik.app.R
import com.melvevik.app.databinding.ActivityReaderBinding
import com.melvevik.app.network.NetworkClient

import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * The fields are public vars so that the handler classes built with `this` (click, scroll,
 * seek-bar and job classes) can read and change reader state. The activity is also the
 * TextToSpeech init listener passed in onCreate.
 */
class ReaderActivity : ThemedActivity(), TextToSpeech.OnInitListener {

    lateinit var binding: ActivityReaderBinding
    /**
     * Stays null in text mode; the PDF half of setupPages returns early without it, and page
     * counts fall back to 1.
     */
    var pdfRenderer: PdfRenderer? = null
    /**
     * Closed in onDestroy together with the renderer.
     */
    var pdfDescriptor: ParcelFileDescriptor? = null
    var hasFileLoaded = false
    
    var commentAdapter: CommentAdapter? = null
    var isAutoScrollActive = false
    /**
     * Created only when onCreate finds a valid path and novel id, so every use goes through a
     * null-safe call.
     */
    var textToSpeech: TextToSpeech? = null
    /**
     * Gates speakPage in text mode; stopSpeech clears it on pause and destroy.
     */
    var speechEnabled = false
    
    var filePath: String? = null
    /**
     * speakPage prefers this file's path over filePath, and onDestroy deletes it.
     */
    var tempFile: File? = null

    /**
     * Together with maskedFilePath, tells onDestroy to put the four-byte header back on the file
     * at that path.
     */
    var hidePdfHeader = false
    var maskedFilePath: String? = null

    /**
     * Picks which RecyclerView (rvTextPages or rvPdfPages) the progress, bookmark and auto-scroll
     * code reads.
     */
    var isTextNovel = false
    var textPages = ArrayList<String>()
    var textAdapter: TextPageAdapter? = null
    /**
     * Passed to TextPageAdapter.setTheme when text mode is set up.
     */
    var colorMode = "day"
    var fontSize = 16.0f

    var audioPlayer: MediaPlayer? = null
    var audioPath: String? = null

    /**
     * -1 means no novel; getSavedPage returns 0 and saveReadingProgress does nothing for it, and
     * onCreate finishes the activity.
     */
    var novelId = -1
    val comments = ArrayList<CommentItem>()
    /**
     * Compared against "top", "newest" and "author" in updateSortButtons, and passed to
     * loadComments when the sheet opens.
     */
    var sortOrder = "top"
    var viewMode = 2
    /**
     * Zero-based page indices, kept in insertion order; they are read from per-novel prefs and
     * joined with commas for the analytics upload.
     */
    val bookmarks = LinkedHashSet<Int>()
    /**
     * Theme name written by applyTheme; "obsidian" is the only dark one, and names with no branch
     * fall to the default white look.
     */
    var readerTheme = "light"

    /**
     * Reset in onResume and in saveSessionProgress, so elapsed time counts from the last resume or
     * upload.
     */
    var sessionStartMillis = System.currentTimeMillis()

    /**
     * stopAutoScroll removes it from the RecyclerView of the current mode, and removeCallbacks
     * only cancels it when it was posted to that same view.
     */
    val autoScrollRunnable = ActivityRunnable(this, 5)
    var overlaysVisible = true

    companion object {
        @JvmStatic
        fun updateFontSelection(systemCheck: View, selectedFont: Ref.ObjectRef<String>, latoCheck: View, libreCheck: View) {
            systemCheck.visibility = if (selectedFont.element == "system") View.VISIBLE else View.GONE
            latoCheck.visibility = if (selectedFont.element == "lato") View.VISIBLE else View.GONE
            libreCheck.visibility = if (selectedFont.element == "libre") View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun updateFontSizeButtons(
            btnNone: MaterialButton,
            adapter: PdfPageAdapter,
            btnSmall: MaterialButton,
            btnMedium: MaterialButton,
            btnLarge: MaterialButton
        ) {
            // A padding value other than 0, 4, 12 or 24 leaves all four buttons in the inactive
            // colour.
            val inactiveColor = "#261B20".toColorInt()
            val activeColor = "#E63956".toColorInt()
            btnNone.setBackgroundColor(if (adapter.padding == 0) activeColor else inactiveColor)
            btnSmall.setBackgroundColor(if (adapter.padding == 4) activeColor else inactiveColor)
            btnMedium.setBackgroundColor(if (adapter.padding == 12) activeColor else inactiveColor)
            btnLarge.setBackgroundColor(if (adapter.padding == 24) activeColor else inactiveColor)
        }

        @JvmStatic
        fun updateThemeIndicators(
            creamCheck: View,
            activity: ReaderActivity,
            sepiaCheck: View,
            pinkCheck: View,
            purpleCheck: View,
            greenCheck: View,
            obsidianCheck: View
        ) {
            // "light", the default, has no indicator here, so all six checks are hidden for it.
            creamCheck.visibility = if (activity.readerTheme == "cream") View.VISIBLE else View.GONE
            sepiaCheck.visibility = if (activity.readerTheme == "sepia") View.VISIBLE else View.GONE
            pinkCheck.visibility = if (activity.readerTheme == "pink") View.VISIBLE else View.GONE
            purpleCheck.visibility = if (activity.readerTheme == "purple") View.VISIBLE else View.GONE
            greenCheck.visibility = if (activity.readerTheme == "green") View.VISIBLE else View.GONE
            obsidianCheck.visibility = if (activity.readerTheme == "obsidian") View.VISIBLE else View.GONE
        }

        // Returns the first index at which pattern occurs in data, or -1.
        @JvmStatic
        fun indexOfBytes(data: ByteArray, pattern: ByteArray): Int {
            // Brute-force scan that tries every start offset. For data [1,2,3,2,3] and pattern
            // [2,3], lastStart is 3 and offset 1 is the first match, so the result is 1. An empty
            // pattern matches at 0, and a pattern longer than data gives -1.
            val lastStart = data.size - pattern.size
            if (lastStart < 0) return -1
            for (start in 0..lastStart) {
                var matched = true
                for (j in pattern.indices) {
                    if (data[start + j] != pattern[j]) {
                        matched = false
                        break
                    }
                }
                if (matched) return start
            }
            return -1
        }
    }

    fun getSavedPage(): Int {
        // The stored value is a zero-based page index; 0 is returned when there is no novel or
        // nothing has been saved yet.
        if (novelId == -1) return 0
        val prefs = getSharedPreferences("melvevik_read_progress", Context.MODE_PRIVATE)
        return prefs.getInt("progress_$novelId", 0)
    }

    fun saveReadingProgress(pageIndex: Int) {
        if (novelId == -1) return
        val prefs = getSharedPreferences("melvevik_read_progress", Context.MODE_PRIVATE)
        
        // A missing renderer in PDF mode counts as one page, so the division below has a nonzero
        // divisor.
        val totalPages = if (isTextNovel) textPages.size else (pdfRenderer?.pageCount ?: 1)
        // Percent counts the given page as read. Index 4 of 10 gives 50, and the last index gives
        // 100. coerceIn caps an index past the end at 100, and an empty text novel gives 0.
        val percentage = if (totalPages > 0) {
            ((pageIndex + 1) * 100 / totalPages).coerceIn(0, 100)
        } else {
            0
        }

        prefs.edit {
            putInt("progress_$novelId", pageIndex)
            putInt("progress_percent_$novelId", percentage)
            // Records this novel as the last one read in the same commit as its progress.
            putInt("last_read_novel_id", novelId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter transition is applied before super.onCreate.
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        val securityHelper = SecurityHelper(this, 4)
        // The window is marked secure, which blocks screenshots and recording, unless the
        // allow_screenshots preference is true.
        if (!securityHelper.prefs.getBoolean("allow_screenshots", false)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        binding = ActivityReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSystemBarsVisible(true)

        novelId = intent.getIntExtra("NOVEL_ID", -1)
        val novelTitle = intent.getStringExtra("NOVEL_TITLE") ?: "Reading Novel"
        filePath = intent.getStringExtra("FILE_PATH")

        if (novelId != -1) {
            // The view counter runs on the IO dispatcher and only for a real novel id.
            lifecycleScope.launch(Dispatchers.IO) { ReadViewCounter(securityHelper, this@ReaderActivity)() }
        }

        binding.txtReaderTitle.text = novelTitle
        binding.btnBack.setOnClickListener(ReaderClickListener(12, this))

        val path = filePath
        // Loading needs a non-empty path and a novel id. Otherwise the user sees a snackbar and
        // the activity finishes without creating the speech engine.
        if (path != null && path.isNotEmpty() && novelId != -1) {
            // Passing `this` as listener means onInit runs once the engine is ready.
            textToSpeech = TextToSpeech(this, this)
            lifecycleScope.launch { ReaderLoadJob(this@ReaderActivity).run() }
            // The return skips the failure toast and finish below; the load continues in
            // ReaderLoadJob.
            return
        }
        ThemeHelper.showSnackbar(this, "Failed to load document.", null)
        finish()
    }

    fun setupPages() {
        if (isTextNovel) {
            // Text mode hides the PDF list; the PDF branch never toggles visibility, so the
            // layout's defaults apply there.
            binding.rvPdfPages.visibility = View.GONE
            binding.rvTextPages.visibility = View.VISIBLE

            val totalPages = textPages.size
            binding.txtPageCounterBottom.text = "1/$totalPages"

            // The layout manager is set before loadSavedBookmarks, because updateBookmarkIcon
            // returns early when no LinearLayoutManager is attached.
            val layoutManager = LinearLayoutManager(this)
            binding.rvTextPages.layoutManager = layoutManager

            val adapter = TextPageAdapter()
            adapter.pages = textPages
            // The adapter starts at day theme and size 16. setTheme then applies colorMode, and a
            // second refresh happens only when the stored fontSize differs from 16.
            adapter.themeName = "day"
            adapter.fontSize = 16.0f
            adapter.setTheme(colorMode)
            if (adapter.fontSize != fontSize) {
                adapter.fontSize = fontSize
                adapter.notifyDataSetChanged()
            }
            textAdapter = adapter
            binding.rvTextPages.adapter = adapter

            adapter.pageSettings = ReaderRefreshAction(0, this)

            loadSavedBookmarks()

            // Text and PDF mode reuse the same listener classes with different integer arguments.
            // Text mode passes 0 to the seek-bar and scroll listeners, and uses its own codes for
            // prev/next and the menu buttons.
            binding.btnAutoScrollBottom.setOnClickListener(ReaderClickListener(7, this))
            binding.btnSettings.setOnClickListener(ReaderClickListener(8, this))
            binding.btnCloseTextFormatPanel.setOnClickListener(ReaderClickListener(9, this))
            binding.btnThemeDay.setOnClickListener(ReaderClickListener(10, this))
            binding.btnThemeNight.setOnClickListener(ReaderClickListener(11, this))
            binding.btnThemeSepia.setOnClickListener(ReaderClickListener(13, this))
            binding.btnThemeOled.setOnClickListener(ReaderClickListener(14, this))
            binding.btnThemeMint.setOnClickListener(ReaderClickListener(15, this))
            binding.btnFontIncrease.setOnClickListener(ReaderClickListener(16, this))
            binding.btnFontDecrease.setOnClickListener(ReaderClickListener(17, this))

            binding.btnComments.setOnClickListener(ReaderClickListener(3, this))

            // maxOf keeps the seek bar's max at 0 when there are no pages.
            binding.seekBarPages.max = maxOf(0, totalPages - 1)
            binding.seekBarPages.setOnSeekBarChangeListener(ReaderSeekBarListener(this, totalPages, 0))

            binding.rvTextPages.addOnScrollListener(ReaderScrollListener(this, totalPages, 0))

            binding.txtBtnPrev.setOnClickListener(ReaderPageNavigator(this, totalPages, 2))
            binding.txtBtnNext.setOnClickListener(ReaderPageNavigator(this, totalPages, 3))

            binding.btnContents.setOnClickListener(ReaderClickListener(4, this))
            binding.btnNightMode.setOnClickListener(ReaderClickListener(5, this))
            binding.btnDetails.setOnClickListener(ReaderClickListener(6, this))

            // A saved page restores the list position, seek bar and counter only when it is inside
            // the current page range. Otherwise the view stays on "1/total".
            val initialSavedPage = getSavedPage()
            if (initialSavedPage in 0 until totalPages) {
                binding.rvTextPages.scrollToPosition(initialSavedPage)
                binding.seekBarPages.progress = initialSavedPage
                binding.txtPageCounterBottom.text = "${initialSavedPage + 1}/$totalPages"
            }
            // Text mode returns here without reading the saved reader theme, which only the PDF
            // branch applies.
            startServerSync()
            return
        }

        val renderer = pdfRenderer ?: return
        val totalPages = renderer.pageCount
        binding.txtPageCounterBottom.text = "1/$totalPages"

        val layoutManager = LinearLayoutManager(this)
        binding.rvPdfPages.layoutManager = layoutManager

        // Pages are rendered at the screen width, and work is tied to the activity's
        // lifecycleScope.
        val adapter = PdfPageAdapter(
            renderer,
            resources.displayMetrics.widthPixels,
            lifecycleScope
        )
        binding.rvPdfPages.adapter = adapter

        // Text mode hands ReaderRefreshAction 0 and PDF mode hands it 1.
        adapter.refreshAction = ReaderRefreshAction(1, this)

        loadSavedBookmarks()

        binding.btnAutoScrollBottom.setOnClickListener(ReaderClickListener(7, this))

        binding.btnComments.setOnClickListener(ReaderClickListener(21, this))

        binding.seekBarPages.max = totalPages - 1
        binding.seekBarPages.setOnSeekBarChangeListener(ReaderSeekBarListener(this, totalPages, 1))

        binding.rvPdfPages.addOnScrollListener(ReaderScrollListener(this, totalPages, 1))

        binding.txtBtnPrev.setOnClickListener(ReaderPageNavigator(this, totalPages, 4))
        binding.txtBtnNext.setOnClickListener(ReaderPageNavigator(this, totalPages, 0))
        // Only PDF mode makes the page counter clickable.
        binding.txtPageCounterBottom.setOnClickListener(ReaderPageNavigator(this, totalPages, 1))

        binding.btnContents.setOnClickListener(ReaderClickListener(0, this))
        // The night-mode and settings buttons get the adapter, since applyTheme and the padding
        // buttons act on it.
        binding.btnNightMode.setOnClickListener(ReaderMenuClickListener(this, adapter, 0))
        binding.btnDetails.setOnClickListener(ReaderClickListener(1, this))
        binding.btnSettings.setOnClickListener(ReaderMenuClickListener(this, adapter, 1))

        val initialSavedPage = getSavedPage()
        if (initialSavedPage in 0 until totalPages) {
            binding.rvPdfPages.scrollToPosition(initialSavedPage)
            binding.seekBarPages.progress = initialSavedPage
            binding.txtPageCounterBottom.text = "${initialSavedPage + 1}/$totalPages"
        }

        // The theme saved by applyTheme is applied on every PDF setup, with "light" as the
        // default.
        val prefs = getSharedPreferences("reader_settings", Context.MODE_PRIVATE)
        val savedTheme = prefs.getString("theme", "light") ?: "light"
        applyTheme(savedTheme, adapter)
        startServerSync()
    }

    /** Flushes the offline analytics queue and pulls the server's reading state; both reading modes run it. */
    fun startServerSync() {
        // Register the network callbacks before reading the stored token
        val securePrefs = getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
        val appContext = applicationContext
        NetworkClient.setOnScreenshotsPolicyChanged(DispatchLambda(appContext, 7))
        NetworkClient.setOnUpgradeRequired(DialogActionListener(appContext, 6))
        val savedToken = securePrefs.getString("auth_token", null)
        if (savedToken != null) {
            // Queued novels and read dates are uploaded only when a token exists and at least one
            // of the two sets is non-empty.
            val sharedOfflinePrefs = getSharedPreferences("melvevik_offline_analytics", Context.MODE_PRIVATE)
            val pendingNovels = sharedOfflinePrefs.getStringSet("pending_novels", null)
            val pendingReadDates = sharedOfflinePrefs.getStringSet("pending_read_dates", null) ?: emptySet()

            if (!pendingNovels.isNullOrEmpty() || pendingReadDates.isNotEmpty()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    PendingAnalyticsSync(pendingNovels, pendingReadDates, this@ReaderActivity, savedToken, sharedOfflinePrefs).sync()
                }
            }
        }

        val storedPrefs = getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
        val appContextForSync = applicationContext
        NetworkClient.setOnScreenshotsPolicyChanged(DispatchLambda(appContextForSync, 7))
        NetworkClient.setOnUpgradeRequired(DialogActionListener(appContextForSync, 6))
        // The server state is pulled whenever a token exists, whether or not anything was queued.
        val syncToken = storedPrefs.getString("auth_token", null)
        if (syncToken != null) {
            lifecycleScope.launch(Dispatchers.IO) { syncReaderState(this@ReaderActivity, syncToken) }
        }
    }

    fun toggleOverlays() {
        // Both overlays fade over 200 ms. Their final visibility is handed to an end action, so
        // GONE is applied only after the fade.
        overlaysVisible = !overlaysVisible
        val targetAlpha = if (overlaysVisible) 1.0f else 0.0f
        val targetVisibility = if (overlaysVisible) View.VISIBLE else View.GONE

        binding.layoutTopOverlay.animate()
            .alpha(targetAlpha)
            .setDuration(200)
            .withEndAction(OverlayVisibilityRunnable(this, targetVisibility, 0))
            .start()

        binding.layoutBottomOverlay.animate()
            .alpha(targetAlpha)
            .setDuration(200)
            .withEndAction(OverlayVisibilityRunnable(this, targetVisibility, 1))
            .start()

        // The system bars are shown or hidden together with the overlays.
        setSystemBarsVisible(overlaysVisible)
    }

    fun setSystemBarsVisible(visible: Boolean) {
        // API 30 and later use the insets controller. When hiding, the bars can still be swiped in
        // for a moment. Older versions write raw systemUiVisibility values instead.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val insetsController = window.insetsController
            if (insetsController != null) {
                if (visible) {
                    insetsController.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                } else {
                    insetsController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
        } else if (visible) {
            window.decorView.systemUiVisibility = 1792
        } else {
            window.decorView.systemUiVisibility = 4102
        }
    }

    fun applyTheme(name: String, adapter: PdfPageAdapter) {
        readerTheme = name
        // The theme name is stored at once, so setupPages picks it up the next time the PDF opens.
        getSharedPreferences("reader_settings", Context.MODE_PRIVATE).edit { putString("theme", name) }

        val filter: ColorMatrixColorFilter?
        val bgColor: Int
        val textPrimary: Int
        val textSecondary: Int
        val overlayBg: Int
        val recyclerBg: Int

        when (name) {
            "obsidian" -> {
                // This matrix inverts each colour channel: each value x becomes 255 - x, and alpha
                // stays the same. A white page becomes black and black text becomes white.
                filter = ColorMatrixColorFilter(
                    ColorMatrix(
                        floatArrayOf(
                            -1.0f, 0f, 0f, 0f, 255f,
                            0f, -1.0f, 0f, 0f, 255f,
                            0f, 0f, -1.0f, 0f, 255f,
                            0f, 0f, 0f, 1f, 0f
                        )
                    )
                )
                bgColor = Color.BLACK
                textPrimary = Color.WHITE
                textSecondary = "#A69C9F".toColorInt()
                overlayBg = "#E6000000".toColorInt()
                recyclerBg = "#120B0E".toColorInt()
            }
            "sepia" -> {
                // setScale multiplies each channel. A white pixel (255, 255, 255) becomes about
                // (242, 217, 178) under sepia, tinting the page while black stays black.
                filter = ColorMatrixColorFilter(
                    ColorMatrix().apply { 
                        setScale(0.95f, 0.85f, 0.7f, 1.0f) 
                    }
                )
                bgColor = "#D3B38A".toColorInt()
                textPrimary = "#120B0E".toColorInt()
                textSecondary = "#5A5255".toColorInt()
                overlayBg = "#F4E6D3B3".toColorInt()
                recyclerBg = "#E6D3B3".toColorInt()
            }
            "green" -> {
                filter = ColorMatrixColorFilter(
                    ColorMatrix().apply { setScale(0.9f, 1.0f, 0.9f, 1.0f) }
                )
                bgColor = "#EAF7EC".toColorInt()
                textPrimary = "#120B0E".toColorInt()
                textSecondary = "#5A5255".toColorInt()
                overlayBg = "#F4EAF7EC".toColorInt()
                recyclerBg = "#EAF7EC".toColorInt()
            }
            "cream" -> {
                filter = ColorMatrixColorFilter( ColorMatrix().apply { setScale(1.0f, 0.95f, 0.85f, 1.0f) })
                bgColor = "#ECD8B3".toColorInt()
                textPrimary = "#120B0E".toColorInt()
                textSecondary = "#5A5255".toColorInt()
                overlayBg = "#F4F4ECD8".toColorInt()
                recyclerBg = "#F4ECD8".toColorInt()
            }
            "pink" -> {
                filter = ColorMatrixColorFilter( ColorMatrix().apply { setScale(1.0f, 0.9f, 0.92f, 1.0f) })
                bgColor = "#FFF0F3".toColorInt()
                textPrimary = "#120B0E".toColorInt()
                textSecondary = "#5A5255".toColorInt()
                overlayBg = "#F4FFF0F3".toColorInt()
                recyclerBg = "#FFF0F3".toColorInt()
            }
            "purple" -> {
                filter = ColorMatrixColorFilter( ColorMatrix().apply { setScale(0.92f, 0.92f, 1.0f, 1.0f) })
                bgColor = "#F3F3FA".toColorInt()
                textPrimary = "#120B0E".toColorInt()
                textSecondary = "#5A5255".toColorInt()
                overlayBg = "#F4F3F3FA".toColorInt()
                recyclerBg = "#F3F3FA".toColorInt()
            }
            else -> {
                // Any name without its own branch, including "light", gets no filter and a white
                // background.
                filter = null
                bgColor = Color.WHITE
                textPrimary = "#120B0E".toColorInt()
                textSecondary = "#5A5255".toColorInt()
                overlayBg = "#F4FFFFFF".toColorInt()
                recyclerBg = Color.WHITE
            }
        }

        binding.rvPdfPages.setBackgroundColor(recyclerBg)
        // The adapter keeps the filter for pages bound later. The loop below updates pages already
        // on screen, because RecyclerView does not rebind them.
        adapter.nightFilter = filter
        
        for (i in 0 until binding.rvPdfPages.childCount) {
            val v = binding.rvPdfPages.getChildAt(i)
            // Views whose holder is not a PdfPageViewHolder are skipped.
            val holder = binding.rvPdfPages.getChildViewHolder(v) as? PdfPageViewHolder
            holder?.binding?.imgPdfPage?.setColorFilter(filter)
        }

        binding.layoutTopOverlay.setCardBackgroundColor(ColorStateList.valueOf(overlayBg))
        binding.layoutBottomOverlay.setCardBackgroundColor(ColorStateList.valueOf(overlayBg))
        window.statusBarColor = bgColor
        window.navigationBarColor = bgColor

        val dark = name == "obsidian"
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Bits inside the mask 24 are set to the first argument, so obsidian clears them and
            // every other theme sets them.
            window.insetsController?.setSystemBarsAppearance(
                if (dark) 0 else 24,
                24
            )
        } else {
            var flags = window.decorView.systemUiVisibility
            if (dark) {
                // Below API 30 only the light-status-bar flag is toggled; the other bits already
                // in systemUiVisibility are kept.
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.decorView.systemUiVisibility = flags
        }

        binding.txtReaderTitle.setTextColor(textPrimary)
        binding.txtPageCounterBottom.setTextColor(textPrimary)
        binding.txtBtnPrev.setTextColor(textSecondary)
        binding.txtBtnNext.setTextColor(textSecondary)

        // The night-mode button offers the opposite mode: "Day" while obsidian is on, "Night"
        // otherwise.
        if (dark) {
            binding.imgNightModeIcon.setImageResource(R.drawable.ic_light_mode)
            binding.txtNightModeLabel.text = "Day"
        } else {
            binding.imgNightModeIcon.setImageResource(R.drawable.ic_dark_mode)
            binding.txtNightModeLabel.text = "Night"
        }

        // The auto-scroll label is refreshed here, so a theme change keeps the current play or
        // pause state.
        if (isAutoScrollActive) {
            binding.imgAutoScrollIcon.setImageResource(R.drawable.ic_pause)
            binding.txtAutoScrollLabel.text = "Pause"
        } else {
            binding.imgAutoScrollIcon.setImageResource(R.drawable.ic_auto_scroll)
            binding.txtAutoScrollLabel.text = "AutoScroll"
        }

        val pairs = listOf(
            binding.btnContents,
            binding.btnAutoScrollBottom,
            binding.btnNightMode,
            binding.btnDetails,
            binding.btnSettings
        )
        for (pairContainer in pairs) {
            // Only the last icon and the last label of each button are tinted
            var icon: ImageView? = null
            var label: TextView? = null
            for (j in 0 until pairContainer.childCount) {
                val child = pairContainer.getChildAt(j)
                if (child is ImageView) {
                    icon = child
                } else if (child is TextView) {
                    label = child
                }
            }
            icon?.setColorFilter(textSecondary)
            label?.setTextColor(textSecondary)
        }

        // updateBookmarkIcon later sets the bookmark tint again with its own colour rule.
        binding.btnBack.setColorFilter(textPrimary)
        binding.btnBookmark.setColorFilter(textPrimary)
    }

    override fun onPause() {
        super.onPause()
        // Auto-scroll and speech stop before the session is uploaded. The screenshot listener
        // cleared here is put back in onResume.
        stopAutoScroll()
        stopSpeech()
        saveSessionProgress()
        NetworkClient.setReaderScreenshotListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The session clock restarts, so time spent in the background is not counted.
        sessionStartMillis = System.currentTimeMillis()
        // Today's date in yyyy-MM-dd is added to the pending read dates each time the screen
        // resumes.
        val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        recordReadDate(todayStr)
        NetworkClient.setReaderScreenshotListener(DispatchLambda(this, 6))
    }

    fun showComments() {
        // A new sheet and a new CommentAdapter are built on every call. The adapter wraps the
        // shared comments list, which loadComments fills.
        val dialog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.dialog_comments, null)
        dialog.setContentView(sheetView)

        val prefs = getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
        val appContext = applicationContext
        NetworkClient.setOnScreenshotsPolicyChanged(DispatchLambda(appContext, 7))
        NetworkClient.setOnUpgradeRequired(DialogActionListener(appContext, 6))
        // The account id is stored as a string. A missing or non-numeric value becomes 0.
        val userIdValue: Int = prefs.getString("user_account_id", "")?.toIntOrNull() ?: 0

        val txtCommentsTitle = sheetView.findViewById<TextView>(R.id.txtCommentsTitle)
        val rvComments = sheetView.findViewById<RecyclerView>(R.id.rvComments)
        val btnSortTop = sheetView.findViewById<Button>(R.id.btnSortTop)
        val btnSortNew = sheetView.findViewById<Button>(R.id.btnSortNew)
        val btnSortAuthor = sheetView.findViewById<Button>(R.id.btnSortAuthor)
        val btnSubmitComment = sheetView.findViewById<View>(R.id.btnSubmitComment)
        val etCommentInput = sheetView.findViewById<EditText>(R.id.etCommentInput)
        val cbSpoiler = sheetView.findViewById<CheckBox>(R.id.cbSpoiler)
        val btnCloseComments = sheetView.findViewById<View>(R.id.btnCloseComments)
        sheetView.findViewById<TextView>(R.id.txtNoComments)

        val userNameValue = prefs.getString("user_name", "Reader") ?: "Reader"
        // The first character of the user name, upper-cased. An empty name gives an empty title.
        val userInitial = userNameValue.take(1).uppercase()

        txtCommentsTitle.text = userInitial

        commentAdapter = CommentAdapter(comments, userIdValue, CommentActionHost(this, sheetView, etCommentInput, 8))

        rvComments.layoutManager = LinearLayoutManager(this)
        rvComments.adapter = commentAdapter

        // Comments load with the current sortOrder; the sort buttons receive the same sheet, so
        // they can reload and restyle it.
        loadComments(novelId, sortOrder, sheetView)

        btnSortTop.setOnClickListener(ReaderSortClickListener(this, sheetView, 0))
        btnSortNew.setOnClickListener(ReaderSortClickListener(this, sheetView, 1))
        btnSortAuthor.setOnClickListener(ReaderSortClickListener(this, sheetView, 2))

        btnSubmitComment.setOnClickListener(ViewClickHandler(etCommentInput, this, cbSpoiler, sheetView, 1))

        btnCloseComments.setOnClickListener(DialogDismissClickListener(dialog, 0))

        dialog.show()
    }

    fun loadComments(novelId: Int, sort: String, sheetView: View) {
        // The empty-state view is looked up in the given sheet, so the loader updates that dialog.
        // The job runs on lifecycleScope's main dispatcher.
        val noCommentsText = sheetView.findViewById<TextView>(R.id.txtNoComments)
        lifecycleScope.launch { CommentsLoader(this@ReaderActivity, novelId, sort, noCommentsText)() }
    }

    @Throws(JSONException::class)
    fun parseComment(obj: JSONObject): CommentItem {
        // A missing user object, id, user id or content throws JSONException. Every other field
        // falls back to the default shown.
        val user = obj.getJSONObject("user")
        val id = obj.getInt("id")
        val userId = user.getInt("id")
        val name = user.optString("name", "User")
        val username = user.optString("username", "user")
        // isNull is true both for a JSON null and for a missing key, and either case gives a null
        // avatar.
        val avatarUrl = if (user.isNull("profile_picture_url")) null else user.getString("profile_picture_url")
        val content = obj.getString("content")
        val createdAt = obj.optString("created_at_human", "Just now")
        val likesCount = obj.optInt("likes_count", 0)
        val isLiked = obj.optBoolean("is_liked", false)
        val isAuthor = obj.optBoolean("is_author", false)
        val isSpoiler = obj.optBoolean("is_spoiler", false)
        return CommentItem(id, userId, name, username, avatarUrl, content, createdAt, likesCount, isLiked, isAuthor, isSpoiler)
    }

    fun speakPage(pageIndex: Int) {
        // In text mode an out-of-range index does nothing, and nothing is spoken unless
        // speechEnabled is set.
        if (isTextNovel) {
            if (pageIndex in textPages.indices) {
                val textContent = textPages[pageIndex]
                if (speechEnabled) {
                    // QUEUE_FLUSH drops any utterance still playing. The id "text_page_N" names
                    // the page for the progress listener.
                    textToSpeech?.speak(textContent, TextToSpeech.QUEUE_FLUSH, null, "text_page_$pageIndex")
                }
            }
            return
        }

        // PDF mode extracts the page text on the Default dispatcher from the temp file if one
        // exists, else from filePath. With neither, it returns.
        val targetPath = tempFile?.absolutePath ?: filePath ?: return
        lifecycleScope.launch(Dispatchers.Default) { ExtractPdfTextJob(targetPath, pageIndex, this@ReaderActivity).run() }
    }

    fun showNovelDetails() {
        // Text mode has no renderer, so the dialog reports 1 page there.
        val count = pdfRenderer?.pageCount ?: 1
        val diffMillis = System.currentTimeMillis() - sessionStartMillis
        // Integer division truncates: 150000 ms since the last resume or upload shows as 2
        // minutes.
        val readMinutes = diffMillis / 1000 / 60
        val novelTitleRead = intent.getStringExtra("NOVEL_TITLE") ?: "Reading Novel"
        
        DialogHelper.showMessageDialog(
            this,
            "Novel Details",
            "Novel: $novelTitleRead\nTotal Pages: $count\nTime Read This Session: $readMinutes minutes\n\nEnjoying the book? Keep reading!",
            "Close",
            null,
            R.drawable.ic_info_v2,
            UnitLambda.INSTANCE
        )
    }

    fun stopAutoScroll() {
        isAutoScrollActive = false
        binding.txtAutoScrollLabel.text = "AutoScroll"
        binding.imgAutoScrollIcon.setImageResource(R.drawable.ic_auto_scroll)
        
        // The runnable is removed from the list of the current mode, matching where auto-scroll
        // posts it.
        val targetRecycler: View = if (isTextNovel) binding.rvTextPages else binding.rvPdfPages
        targetRecycler.removeCallbacks(autoScrollRunnable)
    }

    fun showBookmarks() {
        if (bookmarks.isEmpty()) {
            ThemeHelper.showSnackbar(this, "No bookmarks saved.", R.drawable.ic_info)
            return
        }
        // Pages are listed in ascending order and shown one-based: bookmarks {7, 2} become "Page
        // 3" and "Page 8". sortedPages is handed over, so a picked row maps back to its page
        // index.
        val sortedPages = bookmarks.sorted()
        val items = sortedPages.map { "Page ${it + 1}" }
        DialogHelper.showListDialog(this, "Saved Bookmarks", items, MultiActionLambda(sortedPages, this, 1))
    }

    override fun onInit(status: Int) {
        // On failure no language or progress listener is set, and later speak calls just go to the
        // engine.
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech?.language = Locale.US
            textToSpeech?.setOnUtteranceProgressListener(ReaderTtsListener(this))
        }
    }

    fun stopSpeech() {
        speechEnabled = false
        // Also called from onPause and onDestroy, so speech never outlives the visible screen.
        textToSpeech?.stop()
    }

    fun recordReadDate(dateStr: String) {
        val sharedPrefs = getSharedPreferences("melvevik_offline_analytics", Context.MODE_PRIVATE)
        // The set from getStringSet must not be changed in place, so a copy gets the new date.
        // Adding a date already present leaves the set unchanged.
        val pendingDates = sharedPrefs.getStringSet("pending_read_dates", null) ?: LinkedHashSet()
        val newDates = HashSet(pendingDates)
        newDates.add(dateStr)
        sharedPrefs.edit().putStringSet("pending_read_dates", newDates).apply()
    }

    fun saveSessionProgress() {
        val securePrefs = getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
        val appContext = applicationContext
        NetworkClient.setOnScreenshotsPolicyChanged(DispatchLambda(appContext, 7))
        NetworkClient.setOnUpgradeRequired(DialogActionListener(appContext, 6))
        // Without a token nothing is sent, and the session clock is not reset, so the time is
        // counted again at the next upload after resume.
        val token = securePrefs.getString("auth_token", null) ?: return
        val newTimeMillis = System.currentTimeMillis()
        val diffMillis = newTimeMillis - sessionStartMillis
        // Elapsed time is truncated to whole seconds, and the clock restarts from now.
        val elapsedSeconds = (diffMillis / 1000).toInt()
        sessionStartMillis = newTimeMillis

        val totalPages = if (isTextNovel) textPages.size else pdfRenderer?.pageCount ?: 1
        val layoutManager = (if (isTextNovel) binding.rvTextPages else binding.rvPdfPages).layoutManager as? LinearLayoutManager ?: return
        // When no item is laid out, this is -1. The percent below is then (0 * 100) / total = 0.
        val currentPage = layoutManager.findFirstVisibleItemPosition()
        val progressPercent = if (totalPages > 0) (((currentPage + 1) * 100) / totalPages).coerceIn(0, 100) else 0

        val sharedPrefs = getSharedPreferences("melvevik_offline_analytics", Context.MODE_PRIVATE)
        val datesSet = sharedPrefs.getStringSet("pending_read_dates", null) ?: emptySet()
        val datesList = datesSet.toMutableList()
        val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // Today is always part of the uploaded dates, even if recordReadDate has not stored it
        // yet.
        if (!datesList.contains(todayStr)) datesList.add(todayStr)

        // Each date is passed through QUOTER before the comma join. Bookmarks are joined as plain
        // numbers in insertion order.
        val datesStr = datesList.joinToString(",", transform = QuoteWrappingFunction.QUOTER)
        val bookmarksStr = bookmarks.joinToString(",")

        lifecycleScope.launch(Dispatchers.IO) {
            readingAnalyticsSync(
                elapsedSeconds,
                this@ReaderActivity,
                todayStr,
                currentPage,
                progressPercent,
                datesStr,
                bookmarksStr,
                token,
                sharedPrefs
            )
        }
    }

    fun loadSavedBookmarks() {
        // Each novel has its own prefs file, keyed by the novel id.
        val sharedPrefs = getSharedPreferences("melvevik_bookmarks_$novelId", Context.MODE_PRIVATE)
        val saved = sharedPrefs.getStringSet("bookmarks", null)
        // Clearing first means a reload replaces bookmarks instead of merging them. Entries that
        // are not integers are dropped.
        bookmarks.clear()
        if (saved != null) {
            bookmarks.addAll(saved.mapNotNull { it.toIntOrNull() })
        }
        updateBookmarkIcon()
        // The bookmark button is wired here, after the set is loaded.
        binding.btnBookmark.setOnClickListener(ReaderClickListener(2, this))
    }

    fun updateBookmarkIcon() {
        // The icon reflects whether the first visible page is bookmarked. Without a
        // LinearLayoutManager the icon is left as it is.
        val layoutManager = (if (isTextNovel) binding.rvTextPages else binding.rvPdfPages).layoutManager as? LinearLayoutManager ?: return
        val currentPage = layoutManager.findFirstVisibleItemPosition()
        val isBookmarked = bookmarks.contains(currentPage)
        binding.btnBookmark.setImageResource(if (isBookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark)
        // White on obsidian, dark on every other theme, overriding the tint applyTheme gave the
        // button.
        val iconColor = if (readerTheme == "obsidian") Color.WHITE else "#120B0E".toColorInt()
        binding.btnBookmark.setColorFilter(iconColor)
    }

    fun updateSortButtons(sheetView: View) {
        val btnTop = sheetView.findViewById<Button>(R.id.btnSortTop)
        val btnNew = sheetView.findViewById<Button>(R.id.btnSortNew)
        val btnAuthor = sheetView.findViewById<Button>(R.id.btnSortAuthor)

        val primaryRed = ContextCompat.getColor(this, R.color.primary_red)
        val surfaceHighest = ContextCompat.getColor(this, R.color.surface_highest)
        val textOnPrimary = ContextCompat.getColor(this, R.color.text_on_primary)
        val textSecondary = ContextCompat.getColor(this, R.color.text_secondary)

        // Exactly one button is highlighted when sortOrder is one of the three known values; any
        // other value leaves all three plain.
        btnTop.backgroundTintList = ColorStateList.valueOf(if (sortOrder == "top") primaryRed else surfaceHighest)
        btnTop.setTextColor(if (sortOrder == "top") textOnPrimary else textSecondary)

        btnNew.backgroundTintList = ColorStateList.valueOf(if (sortOrder == "newest") primaryRed else surfaceHighest)
        btnNew.setTextColor(if (sortOrder == "newest") textOnPrimary else textSecondary)

        btnAuthor.backgroundTintList = ColorStateList.valueOf(if (sortOrder == "author") primaryRed else surfaceHighest)
        btnAuthor.setTextColor(if (sortOrder == "author") textOnPrimary else textSecondary)
    }

    override fun finish() {
        // Audio stops before the activity finishes, and the exit transition is applied after
        // super.finish.
        stopAudio()
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    override fun onDestroy() {
        // Audio, auto-scroll and speech stop before the speech engine is shut down. The renderer,
        // descriptor and temp file are released inside one try block.
        super.onDestroy()
        stopAudio()
        stopAutoScroll()
        stopSpeech()
        textToSpeech?.shutdown()
        try {
            pdfRenderer?.close()
            pdfDescriptor?.close()
            tempFile?.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val originalPath = maskedFilePath
        // The header is rewritten only when masking was used and the original path is known.
        if (hidePdfHeader && originalPath != null) {
            // Put the masked header back on the original file
            try {
                val file = File(originalPath)
                // A missing file ends onDestroy here, since this is its last step.
                if (!file.exists()) return
                RandomAccessFile(file, "rw").use { randomAccessFile ->
                    if (randomAccessFile.length() >= 4L) {
                        val buffer = ByteArray(4)
                        randomAccessFile.readFully(buffer)
                        // Only a file that now starts with the four ASCII bytes "%PDF" is changed.
                        // Shorter files and files with another header are left as they are.
                        if (buffer[0] == '%'.code.toByte() && buffer[1] == 'P'.code.toByte() &&
                            buffer[2] == 'D'.code.toByte() && buffer[3] == 'F'.code.toByte()
                        ) {
                            // The first four bytes are overwritten in place, so the file length
                            // does not change.
                            randomAccessFile.seek(0)
                            randomAccessFile.write("NVPF".toByteArray(Charsets.UTF_8))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun playAudio(path: String) {
        try {
            // Any earlier player is stopped and released first, so only one player exists at a
            // time.
            stopAudio()
            val mediaPlayer = MediaPlayer().apply {
                setDataSource(path)
                // prepareAsync returns at once; playback then depends on the prepared listener.
                // Errors thrown while setting up are shown in the audio status text.
                prepareAsync()
                setOnPreparedListener(AudioPreparedListener(this@ReaderActivity))
                setOnCompletionListener(AudioCompletionListener(this@ReaderActivity))
            }
            audioPlayer = mediaPlayer
        } catch (e: Exception) {
            e.printStackTrace()
            binding.txtAudioStatus.text = "Audio playback failed."
        }
    }

    fun stopAudio() {
        try {
            // stop can throw when the player was never prepared; that error is ignored, and
            // release still runs in finally.
            audioPlayer?.stop()
        } catch (e: Exception) {
        } finally {
            audioPlayer?.release()
            // Clearing the field makes later calls do nothing, so finish and onDestroy can both
            // call this.
            audioPlayer = null
        }
    }

    /**
     * Delegates to ReaderScrollRunnable with code 2 and runs it at once on the calling thread.
     */
    fun onReadingGoalReached() = ReaderScrollRunnable(2, this).run()

    fun bindAudioControls() {
        // The narrator, close and play/pause buttons share ReaderClickListener and differ only by
        // their codes.
        binding.btnAudioNarrator.setOnClickListener(ReaderClickListener(18, this))
        binding.btnCloseAudioPlayer.setOnClickListener(ReaderClickListener(19, this))
        binding.btnPlayPauseAudio.setOnClickListener(ReaderClickListener(20, this))
    }
}
