/*
 * Checks the unlocked-novels screen end to end against the test server. A novel is unlocked
 * through the API first, then the expected rows are derived from the repository's catalogue. The
 * home screen's stats card opens the list, and tapping its first row must start the details screen
 * for that same novel. The unlock has to come before novel(3) loads the catalogue, or the novel
 * would not yet count as purchased.
 */
package com.melvevik.app.novel

import android.view.ViewGroup
import androidx.work.testing.WorkManagerTestInitHelper
import app.model.NovelRepository
import com.melvevik.app.databinding.ActivityUnlockedNovelsBinding
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.UnlockedNovelsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UnlockedNovelsTest : NovelTestBase() {

    @Test fun n10_unlockedNovelsListsTheOwnedNovelsAndOpensOne() {
        signIn()
        // Unlocks novel 3 straight through the server API with the reader token, so the catalogue
        // loaded next already reports it as owned.
        runBlocking { NetworkClient.postJson("/api/mobile/novels/unlock", """{"novel_id":3}""", "reader-token") } // bought before this start
        assertTrue(novel(3).isPurchased) // the catalogue as the app's start loads it
        // Expected rows are the catalogue novels that are purchased or otherwise accessible, in
        // catalogue order, so the list's first row must match owned[0].
        val owned = NovelRepository.novels.value.filter { it.isPurchased || it.hasAccess }
        WorkManagerTestInitHelper.initializeTestWorkManager(app) // the home screen schedules its work
        launch(MainActivity::class.java).binding.cardMeStatsBooks.performClick()
        val a = launchStarted(UnlockedNovelsActivity::class.java)
        val b = ActivityUnlockedNovelsBinding.bind(a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertTrue(waitUntil { b.rvUnlockedNovels.adapter?.itemCount == owned.size })
        // A fixed 1080x1920 measure and layout creates real view holders; without it
        // findViewHolderForAdapterPosition has nothing to return.
        b.rvUnlockedNovels.measure(0, 0); b.rvUnlockedNovels.layout(0, 0, 1080, 1920)
        b.rvUnlockedNovels.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = nextStarted()!!
        assertEquals(NovelDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(owned[0].id, next.getIntExtra("NOVEL_ID", -1))
    }
}
