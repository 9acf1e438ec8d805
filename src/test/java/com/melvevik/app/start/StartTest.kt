/*
 * Robolectric tests of where SplashActivity sends the user, and of the writer/admin workspace
 * screen. splashRoute launches the splash, waits for it to finish and returns the class of the
 * activity it started. Calling signIn between routes changes the stored session, so one test walks
 * through no session, a reader and a writer in turn.
 */
package com.melvevik.app.start

import com.melvevik.app.AppTest
import com.melvevik.app.ui.LoginActivity
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.SplashActivity
import com.melvevik.app.ui.WebWorkspaceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A1 app start, A9 writer/admin workspace. */
class StartTest : AppTest() {

    private fun splashRoute(): String? {
        val splash = launch(SplashActivity::class.java)
        assertTrue(waitUntil { splash.isFinishing })
        // Null if the splash finished without starting an activity.
        return nextStarted()?.component?.className
    }

    @Test
    fun splashRoutesByLoginAndRole() {
        assertEquals(LoginActivity::class.java.name, splashRoute())
        // With no session the splash goes to login, a READER goes to MainActivity and a WRITER
        // goes to the workspace.
        signIn("reader-token", "READER")
        assertEquals(MainActivity::class.java.name, splashRoute())
        signIn("writer-token", "WRITER")
        assertEquals(WebWorkspaceActivity::class.java.name, splashRoute())
    }

    @Test
    fun workspaceOpensDashboardChatAndLogsOut() {
        // An ADMIN session gives the workspace the Admin Portal title and points the browser
        // button at the admin console address.
        signIn("admin-token", "ADMIN")
        val ws = launch(WebWorkspaceActivity::class.java)
        assertEquals("Admin Portal", ws.binding.txtWorkspaceTitle.text.toString())
        ws.binding.btnOpenBrowser.performClick()
        assertEquals("https://workspace.example/admin-console", nextStarted()?.dataString)
        ws.binding.btnOpenChat.performClick()
        assertEquals("com.melvevik.app.ui.ChatGroupListActivity", nextStarted()?.component?.className)
        ws.binding.btnLogout.performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
        // Logout removes the stored token, opens login and closes the workspace.
        assertFalse(prefs().contains("auth_token"))
        assertTrue(ws.isFinishing)
    }
}
