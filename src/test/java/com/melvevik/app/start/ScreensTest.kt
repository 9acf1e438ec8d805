/*
 * Robolectric tests of the forced-update screen and the legal text screen. The update test turns
 * on force_upgrade on the test's server, so the group list's request must send the app to
 * ForceUpdateActivity. It then checks the store link and that back does not close the screen, and
 * turns the setting off at the end. The legal test opens the terms page through an intent extra
 * and checks the title, the content and the back button.
 */
package com.melvevik.app.start

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.melvevik.app.AppTest
import com.melvevik.app.R
import com.melvevik.app.ui.ChatGroupListActivity
import com.melvevik.app.ui.ForceUpdateActivity
import com.melvevik.app.ui.LegalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A10 forced update, A11 legal pages. */
class ScreensTest : AppTest() {

    @Test
    fun upgradeRequiredOpensForceUpdate() {
        server.setSetting("force_upgrade", true)
        signIn()
        launch(ChatGroupListActivity::class.java) // sets the upgrade hook, then asks for its groups
        // generateSequence keeps taking intents from nextStarted until it gives null. The check
        // therefore passes if any intent started so far names ForceUpdateActivity, not only the
        // first one.
        assertTrue(waitUntil { generateSequence { nextStarted() }.any { it.component?.className == ForceUpdateActivity::class.java.name } })
        val screen = launch(ForceUpdateActivity::class.java)
        screen.findViewById<View>(R.id.btnUpdateNow).performClick()
        // The update button opens this package's store listing through a market URI.
        assertEquals("market://details?id=${app.packageName}", nextStarted()?.dataString)
        @Suppress("DEPRECATION") screen.onBackPressed()
        // Back is swallowed on this screen, so the user cannot get past it.
        assertFalse(screen.isFinishing)
        // Reset because the setting stays on the server object after this test otherwise.
        server.setSetting("force_upgrade", false)
    }

    @Test
    fun legalPageShowsTheAskedTextAndGoesBack() {
        // The TYPE extra chooses which text the page shows; TERMS must give the terms title.
        val page = launch(LegalActivity::class.java, Intent(app, LegalActivity::class.java).putExtra("TYPE", "TERMS"))
        assertEquals(app.getString(R.string.legal_terms_title), page.binding.txtLegalTitle.text.toString())
        assertTrue(page.findViewById<TextView>(R.id.txtLegalContent).text.isNotEmpty())
        page.binding.btnLegalBack.performClick()
        assertTrue(page.isFinishing)
    }
}
