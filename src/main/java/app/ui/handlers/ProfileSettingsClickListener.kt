/*
 * Handles profile settings clicks by the integer action code given at construction. Code 0 opens a
 * date picker, 1 saves the profile, 2 closes the screen, 3 shows a placeholder notice, 4 offers
 * rank badges, and 5 copies and shares the referral code. Any other value claims the referral code
 * typed into the input field. The save and claim paths show the progress bar and then launch
 * SaveProfileTask or claimReferral in the activity's lifecycleScope, so that work is cancelled
 * along with the activity.
 */
package app.ui.handlers

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.ThemeHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melvevik.app.ui.ProfileSettingsActivity
import java.util.Calendar
import kotlinx.coroutines.launch

class ProfileSettingsClickListener(
    val activity: ProfileSettingsActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // pickDob
                val cal = Calendar.getInstance()
                // The picker defaults to today's date, which is replaced below when the field
                // already holds a date.
                var year = cal.get(Calendar.YEAR)
                var month = cal.get(Calendar.MONTH)
                var day = cal.get(Calendar.DAY_OF_MONTH)

                val dobTxt = activity.binding.editSettingsDob.text.toString().trim()
                if (dobTxt.isNotEmpty()) {
                    try {
                        // Expects year-month-day, so "1990-07-15" gives year 1990, month 6 (the
                        // picker counts months from zero) and day 15. Text that does not split
                        // into three parts keeps today's date. A non-numeric part throws, and the
                        // fields parsed before it stay set.
                        val parts = dobTxt.split("-")
                        if (parts.size == 3) {
                            year = parts[0].toInt()
                            month = parts[1].toInt() - 1
                            day = parts[2].toInt()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The picker opens at the prefilled or current date, and the chosen date goes to a
                // DateSetListener built with code 1.
                val picker = DatePickerDialog(
                    activity, DateSetListener(
                        activity,
                        1
                    ),
                    year, month, day
                )
                picker.show()
            }
            1 -> {
                // saveProfile
                val nameNew = activity.binding.editSettingsName.text.toString().trim()
                val dobNew = activity.binding.editSettingsDob.text.toString().trim()
                val genderNew = activity.binding.editSettingsGender.text.toString().trim()
                val cityNew = activity.binding.editSettingsCity.text.toString().trim()

                // Only the name is required, so an empty date, gender or city is passed on as an
                // empty string.
                if (nameNew.isEmpty()) {
                    activity.binding.editSettingsName.error = "Name is required"
                    return
                }

                // The progress bar is shown here, but nothing in this class hides it again.
                activity.binding.progressSettingsLoading.visibility = View.VISIBLE
                activity.lifecycleScope.launch {
                    SaveProfileTask(activity, nameNew, dobNew, genderNew, cityNew).run()
                }
            }
            2 -> {
                // cancel
                activity.finish()
            }
            3 -> {
                // pickFrame
                ThemeHelper.showSnackbar(activity, "New profile frames coming soon!", null)
            }
            4 -> {
                // pickBadge
                val ranks = listOf(
                    Pair("Explorer Rank", "ranks/readers/rank_reader_1_explorer.png"),
                    Pair("Reader Rank", "ranks/readers/rank_reader_2_reader.png"),
                    Pair("Bookworm Rank", "ranks/readers/rank_reader_3_bookworm.png"),
                    Pair("Scholar Rank", "ranks/readers/rank_reader_4_scholar.png"),
                    Pair("Critic Rank", "ranks/readers/rank_reader_5_critic.png"),
                    Pair("Connoisseur Rank", "ranks/readers/rank_reader_6_connoisseur.png"),
                    Pair("Sage Rank", "ranks/readers/rank_reader_7_sage.png"),
                    Pair("Master Writer Rank", "ranks/writers/rank_writer_6_master.png"),
                    Pair("Grandmaster Rank", "ranks/writers/rank_writer_7_grandmaster.png"),
                    Pair("Legend Rank", "ranks/writers/rank_writer_8_legend.png")
                )
                // Only the display names become dialog items. RankBadgeDialogListener maps the
                // tapped index back into this same list to get the asset path, so the two must
                // keep the same order.
                val items = ranks.map { it.first }.toTypedArray()
                MaterialAlertDialogBuilder(activity)
                    .setTitle("⭐ Choose Rank Badge")
                    .setItems(items, RankBadgeDialogListener(ranks, activity))
                    .setNegativeButton("Cancel", null)
                    .create()
                    .show()
            }
            5 -> {
                // shareRef
                val code = activity.securityHelper.referralCode()
                // The referral code is both copied to the clipboard and offered through a share
                // chooser.
                val cm = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                cm.setPrimaryClip(android.content.ClipData.newPlainText("Referral Code", code))

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "Join PageHaven with my referral code $code and get 100 Free Coins! Download app: https://pagehaven.example")
                }
                activity.startActivity(Intent.createChooser(shareIntent, "Share Referral Code"))
                ThemeHelper.showSnackbar(activity, "Referral code copied to clipboard!", null)
            }
            else -> {
                // claimRef
                val code = activity.binding.editInputReferralCode.text.toString().trim()
                // Empty input flags the field and returns before the progress bar appears or any
                // network work starts.
                if (code.isEmpty()) {
                    activity.binding.editInputReferralCode.error = "Enter a referral code"
                    return
                }
                activity.binding.progressSettingsLoading.visibility = View.VISIBLE
                activity.lifecycleScope.launch {
                    claimReferral(activity, code)
                }
            }
        }
    }
}
