/*
 * Binds a fixed list of episodes to rows, putting each row in one of five states: downloading,
 * locked, readable text, cached PDF or online. Each state wires its buttons to listener objects
 * that call back into the lambdas given to the constructor. Download progress is kept per adapter
 * position and fed in through updateDownloadProgress, which rebinds that row. Whether a PDF is
 * cached is checked on disk at every bind, using a file name built from novelId and episodeId.
 */
package app.novel.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.EpisodeItem
import app.ui.common.LayoutRefresher
import com.melvevik.app.databinding.ItemEpisodeBinding
import java.io.File

class EpisodeAdapter(
    private val episodes: List<EpisodeItem>,
    private val cacheDir: File,
    hasAccess: Boolean,
    private val novelId: Int,
    private val novelType: String,
    val onDownloadClick: (EpisodeItem, Int) -> Unit,
    val onReadClick: (EpisodeItem) -> Unit,
    val onDeleteClick: (EpisodeItem, Int) -> Unit,
    val onLockedClick: ((EpisodeItem) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read at each bind, so a change shows only in rows that are rebound afterward.
     */
    var hasAccess: Boolean = hasAccess
    /**
     * Maps adapter position to a percent; a present entry puts that row in the downloading state
     * and hides all of its buttons.
     */
    private val downloadProgress = HashMap<Int, Int>()
    
    fun updateDownloadProgress(position: Int, progress: Int) {
        // Values 0 to 99 are stored, while 100 or more, or a negative value, removes the entry.
        // For example, progress 100 ends the downloading state, and the next bind shows the cached
        // or online state.
        if (progress < 100 && progress >= 0) {
            downloadProgress[position] = progress
        } else {
            downloadProgress.remove(position)
        }
        // Rebinds only this row, which re-reads the map and the cache file.
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder = holder as EpisodeViewHolder
        val episode = episodes[position]
        val binding = vHolder.binding
        val context = vHolder.itemView.context
        LayoutRefresher.applyInsets(context, vHolder.itemView)

        // An episodeNumber of 0 or below drops the prefix, so 3 with "Intro" gives "Ep 3: Intro",
        // while 0 gives just "Intro".
        val prefix = if (episode.episodeNumber > 0) "Ep ${episode.episodeNumber}: " else ""
        binding.txtEpisodeTitle.text = "$prefix${episode.title}"

        // For example, novel 7 and episode 42 look for novel_7_episode_42.pdf in cacheDir.
        val cacheFile = File(cacheDir, "novel_${novelId}_episode_${episode.episodeId}.pdf")
        // A zero-length file counts as not downloaded.
        val isDownloaded = cacheFile.exists() && cacheFile.length() > 0
        val progress = downloadProgress[position]
        // Any one of adapter-wide access, a per-episode unlock or a free flag makes the episode
        // accessible.
        val isAccessible = hasAccess || episode.isUnlocked ||episode.isFree

        // Reset listeners before rebinding
        binding.btnEpisodeDownload.setOnClickListener(null)
        binding.btnEpisodeRead.setOnClickListener(null)
        binding.btnEpisodeDelete.setOnClickListener(null)
        // The row itself is cleared too, because the downloading state sets no listeners at all
        // and a recycled row would otherwise still act for its previous episode.
        vHolder.itemView.setOnClickListener(null)

        // Downloading takes precedence over every other state, so a row mid-download ignores its
        // access and cache status.
        if (progress != null) {
            // Downloading state
            binding.txtEpisodeStatus.text = "Downloading: $progress%"
            binding.progressEpisodeDownload.visibility = View.VISIBLE
            binding.progressEpisodeDownload.progress = progress
            binding.btnEpisodeDownload.visibility = View.GONE
            binding.btnEpisodeRead.visibility = View.GONE
            binding.btnEpisodeDelete.visibility = View.GONE
            binding.imgEpisodeLock.visibility = View.GONE
        } else {
            binding.progressEpisodeDownload.visibility = View.GONE

            if (!isAccessible) {
                // Locked state
                val priceText = if (episode.price > 0) "${episode.price.toInt()} Coins" else "Locked"
                binding.txtEpisodeStatus.text = "Locked ($priceText)"
                binding.btnEpisodeDownload.visibility = View.GONE
                binding.btnEpisodeRead.visibility = View.GONE
                binding.btnEpisodeDelete.visibility = View.GONE
                binding.imgEpisodeLock.visibility = View.VISIBLE
                
                // Both the whole row and the lock icon lead to onLockedClick.
                vHolder.itemView.setOnClickListener(EpisodeActionListener(this, episode, 0))
                binding.imgEpisodeLock.setOnClickListener(EpisodeActionListener(this, episode, 1))
            } else {
                binding.imgEpisodeLock.visibility = View.GONE
                // Tapping an accessible row goes to onReadClick whatever its content state, in
                // addition to the Read button.
                vHolder.itemView.setOnClickListener(EpisodeActionListener(this, episode, 2))
                
                // Text episodes are read directly; other episodes go through the cached PDF
                val hasContent = novelType.equals("text", ignoreCase = true) || episode.sourceType == "text" || !episode.content.isNullOrEmpty()
                
                // Text content is checked before the cache, so a text episode never shows download
                // or delete, even if a PDF file exists.
                if (hasContent) {
                    // "Free Chapter" shows only for a free episode while the adapter-wide
                    // hasAccess is false; otherwise the generic label is used.
                    binding.txtEpisodeStatus.text = if (episode.isFree && !hasAccess) "Free Chapter" else "Available to Read"
                    binding.btnEpisodeDownload.visibility = View.GONE
                    binding.btnEpisodeRead.visibility = View.VISIBLE
                    binding.btnEpisodeDelete.visibility = View.GONE

                    binding.btnEpisodeRead.text = "Read"
                    binding.btnEpisodeRead.setOnClickListener(EpisodeActionListener(this, episode, 3)) // read text
                } else if (isDownloaded) {
                    binding.txtEpisodeStatus.text = "Cached Offline"
                    binding.btnEpisodeDownload.visibility = View.GONE
                    binding.btnEpisodeRead.visibility = View.VISIBLE
                    binding.btnEpisodeDelete.visibility = View.VISIBLE
                    
                    binding.btnEpisodeRead.text = "Read"
                    binding.btnEpisodeRead.setOnClickListener(EpisodeActionListener(this, episode, 4)) // read offline
                    // Delete and download hand over the bind-time position along with the episode,
                    // through codes 0 and 1 of EpisodeIndexClickListener.
                    binding.btnEpisodeDelete.setOnClickListener(EpisodeIndexClickListener(this, episode, position, 0)) // delete
                } else {
                    binding.txtEpisodeStatus.text = "Available to Read"
                    binding.btnEpisodeDownload.visibility = View.VISIBLE
                    binding.btnEpisodeRead.visibility = View.VISIBLE
                    binding.btnEpisodeDelete.visibility = View.GONE
                    
                    // With no cached file, the row offers both a download button and reading, and
                    // reading still goes through onReadClick.
                    binding.btnEpisodeRead.text = "Read Online"
                    binding.btnEpisodeRead.setOnClickListener(EpisodeActionListener(this, episode, 5)) // online
                    binding.btnEpisodeDownload.setOnClickListener(EpisodeIndexClickListener(this, episode, position, 1)) // download
                }
            }
        }
    }

}

/**
 * Holds the generated binding so onBindViewHolder can reach the row's views directly.
 */
class EpisodeViewHolder(val binding: ItemEpisodeBinding) : RecyclerView.ViewHolder(binding.root)
