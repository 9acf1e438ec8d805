/*
 * Lists events in a RecyclerView whose adapter reads the events list. onCreate shows the loading
 * state, hiding both the list and the empty view, then starts EventsLoader in lifecycleScope, so
 * the load is cancelled if the activity is destroyed before it finishes.
 */
package com.melvevik.app.ui

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvevik.app.databinding.ActivityEventsBinding
import app.ui.handlers.EventsLoader
import app.ui.handlers.MultiViewAdapter
import app.ui.handlers.ThemedActivity
import callbacks.DispatchLambda
import kotlinx.coroutines.launch
import security.SecurityHelper
import app.util.ThemeHelper

class EventsActivity : ThemedActivity() {

    lateinit var binding: ActivityEventsBinding
    lateinit var securityHelper: SecurityHelper
    var adapter: MultiViewAdapter? = null
    /**
     * Element type Any? lets one list feed MultiViewAdapter's rows; this same instance is passed
     * to the adapter below.
     */
    val events = ArrayList<Any?>()

    override fun finish() {
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityEventsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        securityHelper = SecurityHelper(this)

        binding.btnEventsBack.setOnClickListener { finish() }
        binding.rvEvents.layoutManager = LinearLayoutManager(this)
        
        // A tap marks the event read (DispatchLambda 3 -> MarkEventReadJob).
        adapter = MultiViewAdapter(events, DispatchLambda(this, 3), 0)
        binding.rvEvents.adapter = adapter

        binding.progressEventsLoading.isVisible = true
        binding.rvEvents.isVisible = false
        binding.layoutEventsEmpty.isVisible = false

        lifecycleScope.launch {
            EventsLoader(this@EventsActivity).load()
        }
    }
}
