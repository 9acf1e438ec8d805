package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.ReaderActivity
import app.util.ThemeHelper
import kotlinx.coroutines.launch

/**
 * One-argument callback with two uses: download progress updates in MainActivity and
 * page jumps in ReaderActivity.
 */
class PageJumpHandler private constructor(
    private val kind: Int,
    private val start: Int,
    private val owner: Any?
) : (Any?) -> Unit {

    // (Int) -> Unit - passes start and the progress value to MainActivity's adapter.
    constructor(activity: MainActivity, start: Int) : this(0, start, activity)

    // (String) -> Unit - jumps to the entered page, start = total pages.
    constructor(start: Int, activity: ReaderActivity) : this(1, start, activity)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // kind is fixed by the constructor used, 0 for MainActivity and 1 for ReaderActivity, so
        // the casts below match owner.
        when (kind) {
            // Launched on lifecycleScope so the adapter update runs on the main thread and is
            // dropped once the activity is destroyed.
            0 -> (owner as MainActivity).lifecycleScope.launch {
                (owner as MainActivity).adapter.updateDownloadProgress(start, value as Int)
            }
            else -> {
                val str = value as String
                val idx = str.toIntOrNull()
                // Input is 1-based: with start = 120, "5" scrolls to position 4 and shows "5/120";
                // non-numbers, 0 and values above start are rejected.
                if (idx != null && idx in 1..start) {
                    (owner as ReaderActivity).binding.rvPdfPages.scrollToPosition(idx - 1)
                    (owner as ReaderActivity).binding.seekBarPages.progress = idx - 1
                    (owner as ReaderActivity).binding.txtPageCounterBottom.text = "$idx/$start"
                    (owner as ReaderActivity).updateBookmarkIcon()
                } else {
                    ThemeHelper.showSnackbar(owner as ReaderActivity, "Invalid page index.", null)
                }
            }
        }
    }
}
