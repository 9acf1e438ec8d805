/*
 * Shows the list of chat groups the user can open. onCreate reads the auth token from private
 * shared preferences and sets two NetworkClient callbacks built on the application context. It
 * binds an adapter over the groups list and then loads groups in lifecycleScope, or finishes when
 * there is no token.
 */
package com.melvevik.app.ui

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.DispatchLambda
import com.melvevik.app.databinding.ActivityChatGroupListBinding
import com.melvevik.app.network.NetworkClient
import kotlinx.coroutines.launch
import listeners.DialogActionListener
import app.ui.handlers.ChatGroupsLoader
import app.ui.handlers.MultiViewAdapter
import app.ui.handlers.ClickHandler
import app.ui.handlers.ThemedActivity
import app.util.ThemeHelper

class ChatGroupListActivity : ThemedActivity() {
    lateinit var binding: ActivityChatGroupListBinding

    var authToken: String? = null
    lateinit var groupAdapter: MultiViewAdapter
    val groups = ArrayList<Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityChatGroupListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val appContext = applicationContext
        val sharedPrefs = getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
        // These callbacks are stored on NetworkClient, so they are built on the application
        // context rather than this activity.
        NetworkClient.onScreenshotsPolicyChanged = DispatchLambda(appContext, 7)
        NetworkClient.onUpgradeRequired = DialogActionListener(appContext, 6)

        // The token is read straight from preferences here, while ChatActivity gets it through
        // SecurityHelper.
        authToken = sharedPrefs.getString("auth_token", null)

        binding.btnBack.setOnClickListener(ClickHandler(ClickHandler.DISCONNECT, this))

        groupAdapter = MultiViewAdapter(groups, DispatchLambda(this, 2))
        binding.rvChatGroups.layoutManager = LinearLayoutManager(this)
        binding.rvChatGroups.adapter = groupAdapter

        // An empty token is treated like a missing one: a snackbar appears and the screen closes
        // without loading.
        if (!authToken.isNullOrEmpty()) {
            lifecycleScope.launch { ChatGroupsLoader(this@ChatGroupListActivity).load() }
        } else {
            ThemeHelper.showSnackbar(this, "Log in is required.", null)
            finish()
        }
    }
}
