/*
 * Shows reader text one page per row, styled from shared adapter state: pages, fontSize in sp and
 * themeName. Each bind picks background, text and header colours from the theme, applies the font
 * through LayoutRefresher and installs ActionClickListener with kind 0 on the page and 1 on the
 * text. setTheme rebinds every row only when the name actually changes.
 */
package app.novel.ui

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.ReaderRefreshAction
import app.ui.common.LayoutRefresher
import com.melvevik.app.databinding.ItemTextPageBinding

class TextPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var pages = arrayListOf<String>()
    var pageSettings: ReaderRefreshAction? = null
    var themeName: String? = null
    /**
     * Applied as sp on every bind; it stays 0 until a caller assigns it.
     */
    var fontSize = 0f

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = pages[position]
        val binding = (holder as TextPageViewHolder).binding
        binding.txtTextPageContent.text = text
        // The header is 1-based: position 0 of 12 pages reads "Page 1 of 12".
        binding.txtPageHeader.text = "Page ${position + 1} of ${pages.size}"
        binding.txtTextPageContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        val ctx = binding.root.context
        // Unknown or null theme names fall back to the last palette with a white background.
        val (bg, fg, dim) = when (themeName) {
            "sepia" -> Triple(Color.parseColor("#FBF0D9"), Color.parseColor("#4A3E2C"), Color.parseColor("#8C7B6B"))
            "night" -> Triple(Color.parseColor("#121212"), Color.parseColor("#E5E7EB"), Color.parseColor("#6B7280"))
            "mint" -> Triple(Color.parseColor("#E8F5E9"), Color.parseColor("#1B4D3E"), Color.parseColor("#4CAF50"))
            "oled" -> Triple(Color.parseColor("#000000"), Color.parseColor("#F3F4F6"), Color.parseColor("#4B5563"))
            else -> Triple(Color.parseColor("#FFFFFF"), Color.parseColor("#1F2937"), Color.parseColor("#9CA3AF"))
        }
        binding.layoutTextPageContainer.setBackgroundColor(bg)
        binding.txtTextPageContent.setTextColor(fg)
        binding.txtPageHeader.setTextColor(dim)
        LayoutRefresher.applyFont(ctx, binding.txtTextPageContent)
        binding.root.setOnClickListener(ActionClickListener(this, 0))
        binding.txtTextPageContent.setOnClickListener(ActionClickListener(this, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val b = ItemTextPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextPageViewHolder(b)
    }

    fun setTheme(name: String) {
        if (themeName != name) {
            themeName = name
            // A full rebind is needed because colours are only applied in onBindViewHolder.
            notifyDataSetChanged()
        }
    }
}

class TextPageViewHolder(val binding: ItemTextPageBinding) : RecyclerView.ViewHolder(binding.root)
