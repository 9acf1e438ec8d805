/*
 * Shows a gems screen with four action buttons and a vertical history list, and reloads its data
 * each time the activity comes to the foreground. loadData shows the progress overlay and launches
 * loadGemsDetails on lifecycleScope, so that work is cancelled when the activity is destroyed.
 */
package com.melvevik.app.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.databinding.ActivityGemsDetailsBinding
import app.ui.handlers.GemsDetailsActions
import app.ui.handlers.loadGemsDetails
import app.ui.handlers.RewardListAdapter
import app.ui.handlers.ThemedActivity
import kotlinx.coroutines.launch
import security.SecurityHelper

class GemsDetailsActivity : ThemedActivity() {

    lateinit var binding: ActivityGemsDetailsBinding
    lateinit var securityHelper: SecurityHelper
    lateinit var adapter: RewardListAdapter
    /**
     * Passed to RewardListAdapter in onCreate; the adapter is built once and kept for the
     * activity's life.
     */
    val historyItems = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGemsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        securityHelper = SecurityHelper(this, 4)

        binding.btnGemsBack.setOnClickListener(GemsDetailsActions(this, 0))
        binding.btnGemsInfo.setOnClickListener(GemsDetailsActions(this, 1))
        binding.btnReadingGo.setOnClickListener(GemsDetailsActions(this, 2))
        binding.btnTopUpGo.setOnClickListener(GemsDetailsActions(this, 3))

        adapter = RewardListAdapter(historyItems)
        binding.rvGemsHistory.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvGemsHistory.adapter = adapter

        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate on first start and again on every return from another screen.
        loadData()
    }

    fun loadData() {
        // The overlay is shown before the coroutine starts, and this method never hides it.
        binding.progressOverlayGems.visibility = View.VISIBLE

        lifecycleScope.launch { loadGemsDetails() }
    }
}
