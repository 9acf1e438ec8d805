/*
 * Shows a three-column grid of novels and opens a novel's details when one is tapped. onCreate
 * inflates the layout and gives the back button a ClickHandler. It then builds a NovelAdapter over
 * the activity's novels list, passing the lifecycle scope and the activity itself as the
 * MessagesUpdater. Last, it starts UnlockedNovelsCollectJob in a lifecycle-bound coroutine. Taps
 * come back through onNovelClick.
 */
package com.melvevik.app.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.melvevik.app.databinding.ActivityUnlockedNovelsBinding
import app.ui.handlers.ClickHandler
import app.ui.handlers.ThemedActivity
import app.ui.handlers.UnlockedNovelsCollectJob
import kotlinx.coroutines.launch
import app.model.NovelItem
import app.novel.ui.MessagesUpdater
import app.novel.ui.NovelAdapter

class UnlockedNovelsActivity : ThemedActivity(), MessagesUpdater {

    lateinit var binding: ActivityUnlockedNovelsBinding

    lateinit var adapter: NovelAdapter

    /**
     * Starts empty and is handed to NovelAdapter in onCreate.
     */
    val novels = ArrayList<NovelItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityUnlockedNovelsBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        binding.btnBack.setOnClickListener(
            ClickHandler(
                6,
                this
            )
        )

        // 3-column grid
        binding.rvUnlockedNovels.layoutManager = GridLayoutManager(this, 3)
        val adapter = NovelAdapter(novels, lifecycleScope, this)
        this.adapter = adapter
        binding.rvUnlockedNovels.adapter = adapter

        // binding and adapter are assigned before this launch, so the job, which receives the
        // activity, finds both lateinit fields set; lifecycleScope cancels the coroutine when the
        // activity is destroyed.
        lifecycleScope.launch { UnlockedNovelsCollectJob(this@UnlockedNovelsActivity).run() }
    }

    /**
     * Reached through the MessagesUpdater passed to the adapter. It sends both the whole item and
     * its id as extras, which requires NovelItem to be storable in an Intent.
     */
    override fun onNovelClick(item: NovelItem, position: Int) {
        val intent = Intent(this, NovelDetailsActivity::class.java)
        intent.putExtra("NOVEL_ITEM", item)
        intent.putExtra("NOVEL_ID", item.id)
        startActivity(intent)
    }
}
