/*
 * Chooses the workspace title and description from the user_role string in the private shared
 * preferences, then wires three buttons. A missing key falls back to WRITER, so only an exact
 * ADMIN value shows the admin text. The role is also handed to the MultiClickListener on the
 * browser button. The chat and logout buttons share WebWorkspaceClickListener and are told apart
 * only by the integer passed with it.
 */
package com.melvevik.app.ui

import android.os.Bundle
import com.melvevik.app.databinding.ActivityWebWorkspaceBinding
import app.ui.handlers.MultiClickListener
import app.ui.handlers.ThemedActivity
import app.ui.handlers.WebWorkspaceClickListener
import security.SecurityHelper

class WebWorkspaceActivity : ThemedActivity() {

    lateinit var binding: ActivityWebWorkspaceBinding

    lateinit var securityHelper: SecurityHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebWorkspaceBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val navigator = SecurityHelper(this, 4)
        this.securityHelper = navigator
        val prefs = getSharedPreferences("melvevik_secure_prefs", MODE_PRIVATE)
        prefs.getString("auth_token", null)
        // The default covers a missing key and the elvis covers the nullable return type. The
        // comparison below is case-sensitive, so a stored "admin" gets the writer text.
        val role = prefs.getString("user_role", "WRITER") ?: "WRITER"
        if (role == "ADMIN") {
            binding.txtWorkspaceTitle.setText("Admin Portal")
            binding.txtWorkspaceDescription.setText("You are signed in as a Grand Master Administrator. Review writers, oversee site performance, and approve platform purchases via the web control panel.")
        } else {
            binding.txtWorkspaceTitle.setText("Writer Sanctuary")
            binding.txtWorkspaceDescription.setText("You are signed in as a Writer. Create and manage novels, verify reader payment screenshots, and track earnings via the desktop or mobile web control panel.")
        }
        // The role read above is captured when the listener is built, so a later change in
        // preferences is not seen until onCreate runs again.
        binding.btnOpenBrowser.setOnClickListener(
            MultiClickListener(
                role,
                this,
                6
            )
        )
        binding.btnOpenChat.setOnClickListener(
            WebWorkspaceClickListener(
                this,
                0
            )
        )
        binding.btnLogout.setOnClickListener(
            WebWorkspaceClickListener(
                this,
                1
            )
        )
    }
}
