/*
 * Binds novels to rows showing cover, badges, view count, a completed tag and saved reading
 * progress. submitList replaces the list and the set of downloaded ids together, and DiffUtil
 * works out the minimal updates, so a change in downloaded state alone still rebinds the affected
 * rows. Download progress is stored per novel id but fed in by position through
 * updateDownloadProgress. While a percent exists, the row shows it and takes no item clicks.
 */
package app.novel.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.NovelItem
import app.ui.handlers.GiftCardClickListener
import app.ui.handlers.MultiClickListener
import app.ui.common.LayoutRefresher
import app.util.ThemeHelper
import com.melvevik.app.databinding.ItemNovelBinding
import java.util.Locale

class NovelAdapter(
    var list: ArrayList<NovelItem>,
    private val lifecycleOwner: LifecycleCoroutineScope,
    val clickListener: MessagesUpdater
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Percent per novel id, shown instead of badges while present.
     */
    private val downloadProgress = HashMap<Int, Int>()
    /**
     * Replaced only by submitList; an id in this set hides both the lock and download badges.
     */
    private var downloadedIds: Set<Int> = emptySet()

    fun submitList(newList: ArrayList<NovelItem>, newDownloadedIds: Set<Int>) {
        // Copying means later changes to the caller's list do not alter this adapter's data.
        val items = ArrayList(newList)
        val diffCallback = NovelDiffCallback(
            oldList = list,
            newNovels = items,
            oldDownloaded = downloadedIds,
            newDownloaded = newDownloadedIds
        )
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Both fields are swapped after calculateDiff, which reads the old values through the
        // callback, and before dispatchUpdatesTo, whose binds read the new ones.
        this.list = items
        this.downloadedIds = newDownloadedIds
        diffResult.dispatchUpdatesTo(this)
    }

    fun updateDownloadProgress(position: Int, progress: Int) {
        // A position past the end makes this a no-op. Keying by novel id keeps the percent with
        // its novel if rows move; 100 or more clears it, while negative values are stored and
        // shown.
        val novelId = list.getOrNull(position)?.id ?: return
        if (progress >= 100) {
            downloadProgress.remove(novelId)
        } else {
            downloadProgress[novelId] = progress
        }
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNovelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Theming and insets are applied once per created holder, not at each bind.
        ThemeHelper.applyThemeToGroup(binding.root)
        LayoutRefresher.applyInsets(binding.root.context, binding.root)
        return NovelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder = holder as NovelViewHolder
        val novel = list[position]
        val binding = vHolder.binding

        binding.txtNovelTitle.text = novel.title
        binding.txtNovelAuthor.text = novel.authorName
        binding.txtNovelCategory.text = novel.category.ifEmpty { "General" }
        // Uses the title's first character uppercased, and "N" for an empty title.
        binding.txtPlaceholderChar.text = if (novel.title.isNotEmpty()) novel.title.substring(0, 1).uppercase() else "N"

        val imagePath = novel.coverImage
        if (!imagePath.isNullOrEmpty()) {
            ThemeHelper.loadImageWithScale(imagePath, binding.imgCover, binding.layoutPlaceholder, lifecycleOwner,false)
        } else {
            // With no cover path, the image is hidden and the placeholder letter is shown instead.
            binding.imgCover.visibility = View.GONE
            binding.layoutPlaceholder.visibility = View.VISIBLE
        }

        val isDownloaded = downloadedIds.contains(novel.id)
        val currentDownloadPercent = downloadProgress[novel.id]

        // Badges and the row listener are cleared first, so a recycled holder brings nothing from
        // its previous novel into the downloading state, which sets none of them.
        binding.imgBadgeLock.visibility = View.GONE
        binding.imgBadgeDownload.visibility = View.GONE
        binding.root.setOnClickListener(null)
        // The name is unique per novel id, so a shared-element transition can match this cover.
        ViewCompat.setTransitionName(binding.imgCover, "cover_${novel.id}")


        if (currentDownloadPercent != null) {
            // Downloading - show progress
            binding.layoutDownloadProgress.visibility = View.VISIBLE
            binding.txtDownloadPercent.text = "${currentDownloadPercent}%"
        } else {
            binding.layoutDownloadProgress.visibility = View.GONE
            
            // Item click listener
            binding.root.setOnClickListener(MultiClickListener(vHolder, novel,10))

            if (isDownloaded) {
                // Downloaded - no badge
                binding.imgBadgeLock.visibility = View.GONE
                binding.imgBadgeDownload.visibility = View.GONE
            } else if (!novel.hasAccess && !novel.isPurchased && !novel.isFree) {
                binding.imgBadgeLock.visibility = View.VISIBLE
                binding.imgBadgeDownload.visibility = View.GONE
            } else {
                // Free or Purchased but NOT Downloaded
                binding.imgBadgeLock.visibility = View.GONE
                binding.imgBadgeDownload.visibility = View.VISIBLE
                // Captures the bind-time position along with the adapter and novel.
                binding.imgBadgeDownload.setOnClickListener(GiftCardClickListener(this, novel, position))
            }
        }

        // Completed status
        if (novel.isCompleted) {
            binding.txtBadgeStatus.visibility = View.VISIBLE
            binding.txtBadgeStatus.text = "COMPLETED"
        } else {
            binding.txtBadgeStatus.visibility = View.GONE
        }

        // Show Views Badge
        if (novel.views > 0) {
            binding.layoutCoverStats.visibility = View.VISIBLE
            val viewsStr = when {
                // Formatting with one decimal and a US locale keeps the separator a dot, so
                // 2,340,000 gives 2.3M, 1,500 gives 1.5k, and 999 prints as is.
                novel.views >= 1000000 -> String.format(Locale.US, "%.1fM", novel.views / 1000000.0)
                novel.views >= 1000 -> String.format(Locale.US, "%.1fk", novel.views / 1000.0)
                else -> novel.views.toString()
            }
            binding.txtStatValue.text = viewsStr
        } else {
            binding.layoutCoverStats.visibility = View.GONE
        }

        // Reading progress
        val prefs = vHolder.itemView.context.getSharedPreferences("melvevik_read_progress", android.content.Context.MODE_PRIVATE)
        val savedProgress = prefs.getInt("progress_percent_${novel.id}", 0)
        // The value defaults to 0 when nothing was saved for this novel, which hides the bar.
        if (savedProgress > 0) {
            binding.progressBookCard.visibility = View.VISIBLE
            binding.progressBookCard.progress = savedProgress
        } else {
            binding.progressBookCard.visibility = View.GONE
        }
    }

}
