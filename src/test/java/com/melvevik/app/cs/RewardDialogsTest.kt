package com.melvevik.app.cs

import androidx.work.testing.WorkManagerTestInitHelper
import app.ui.handlers.DailyBonusDialog
import com.melvevik.app.AppTest
import com.melvevik.app.databinding.DialogDailyBonusBinding
import com.melvevik.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** S7: the daily bonus dialog the home screen opens when a new day's login reward is claimed; claiming closes it. */
class RewardDialogsTest : AppTest() {

    @Test
    fun s7_dailyBonusIsShownAndClaimed() {
        signIn()
        WorkManagerTestInitHelper.initializeTestWorkManager(app) // the home screen schedules its work
        val home = launch(MainActivity::class.java)
        assertTrue(waitUntil { prefs().contains("KEY_LAST_LOGIN_REWARD_DATE") })
        waitUntil(2) { false }
        prefs().edit().remove("KEY_LAST_LOGIN_REWARD_DATE").commit() // a new day
        home.updateProfile() // as its onResume does
        var bonus: DailyBonusDialog? = null
        assertTrue(waitUntil {
            bonus = home.supportFragmentManager.findFragmentByTag("DailyBonusDialog") as? DailyBonusDialog
            bonus?.view != null
        })
        val dialog = DialogDailyBonusBinding.bind(bonus!!.requireView())
        assertEquals("+${prefs().getInt("user_coins", 0) - 500}", dialog.txtRewardValue.text.toString()) // what the claim granted
        dialog.btnClaim.performClick()
        assertTrue(waitUntil { home.supportFragmentManager.findFragmentByTag("DailyBonusDialog") == null })
    }
}
