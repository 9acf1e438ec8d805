package app.novel.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.ReaderRefreshAction
import com.melvevik.app.databinding.ItemPdfPageBinding
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * PDF Page RecyclerView Adapter với off-screen bitmap rasterization.
 *
 * Mỗi page được render thành Bitmap off-screen (không cần PDFView hay WebView),
 * sau đó hiển thị trong RecyclerView.
 *
 * - Bitmap được render trên background thread (Dispatchers.Default)
 * - Chỉ page được bind mới được render
 * - Night mode được implemented bằng ColorMatrixColorFilter
 * - Zoom được implemented bằng ScaleX/ScaleY
 */
class PdfPageAdapter(
    internal val renderer: PdfRenderer,
    internal val pageWidth: Int,              // px
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var refreshAction: ReaderRefreshAction? = null
    var nightFilter: ColorMatrixColorFilter? = null
    var zoom: Float = 1f
    var pageGap: Int = 4  // dp
    private val pendingJobs = ConcurrentHashMap<PdfPageViewHolder, Job>()
    // Bitmap cache sized to 1/8 of the max heap, in KB
    internal val bitmapCache = BitmapCache((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8)

    // ── Count pages ───────────────────────────────────────────────────────────

    override fun getItemCount(): Int = renderer.pageCount

    // ── ViewHolder ────────────────────────────────────────────────────────────

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPdfPageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PdfPageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PdfPageViewHolder
        pendingJobs[vh]?.cancel()

        vh.binding.progressRender.visibility = View.VISIBLE
        vh.binding.imgPdfPage.visibility     = View.INVISIBLE

        // Apply padding (dp → px)
        val density = vh.binding.root.context.resources.displayMetrics.density
        val pxPad   = (pageGap * density).toInt()
        vh.binding.root.setPadding(0, pxPad, 0, pxPad)

        // Taps on the page or on the image both go to refreshAction
        vh.binding.root.setOnClickListener { refreshAction?.invoke() }
        vh.binding.imgPdfPage.setOnClickListener { refreshAction?.invoke() }

        // Render async
        val job = lifecycleScope.launch { loadPageInto(position, vh) }
        pendingJobs[vh] = job
    }

    internal fun showPage(bitmap: Bitmap, vh: PdfPageViewHolder) {
        // Apply zoom via ImageView scale
        vh.binding.imgPdfPage.apply {
            setImageBitmap(bitmap)
            scaleX         = zoom
            scaleY         = zoom
            colorFilter    = nightFilter
            visibility     = View.VISIBLE
        }
        vh.binding.progressRender.visibility = View.GONE
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val vh = holder as PdfPageViewHolder
        pendingJobs[vh]?.cancel()
        pendingJobs.remove(vh)
        vh.binding.imgPdfPage.setImageBitmap(null)
    }

    // ── Page rendering ────────────────────────────────────────────────────────

    internal suspend fun loadPageBitmap(pageIndex: Int): Bitmap? {
        // Check cache
        bitmapCache.get(pageIndex)?.let { return it }
        return withContext(Dispatchers.Default) { renderPage(pageIndex) }
    }
}

class PdfPageViewHolder(val binding: ItemPdfPageBinding) : RecyclerView.ViewHolder(binding.root)
