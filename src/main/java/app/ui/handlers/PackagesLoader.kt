/*
 * Fetches coin packages with the stored auth token and binds them to six fixed card slots on the
 * store screen. The array is read in order, and the package at index i fills the i-th slot, from
 * cardPack50 through cardPack5000, via StoreActivity.bindPackCard; packages past the sixth are
 * ignored and slots with no package keep whatever they showed before. Any exception from the
 * request or the parsing is printed and swallowed, so the screen keeps its earlier state.
 */
package app.ui.handlers

import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.StoreActivity
import org.json.JSONObject

suspend fun loadPackages(activity: StoreActivity) {
    try {
        val authToken = activity.securityHelper.authToken
        val json = NetworkClient.getJson("/api/mobile/coins/packages", authToken)
        val data = JSONObject(json)
        // A missing or false success flag skips binding entirely; if success is true but packages
        // is absent, getJSONArray throws and the catch handles it.
        if (data.optBoolean("success", false)) {
            val packs = data.getJSONArray("packages")
            for (i in 0 until packs.length()) {
                val pack = packs.getJSONObject(i)
                // Absent coins, bonus or price_pkr count as 0, so a package with only coins still
                // binds.
                val coins = pack.optInt("coins", 0)
                val bonus = pack.optInt("bonus", 0)
                val pricePkr = pack.optInt("price_pkr", 0)
                val name = pack.optString("name", "")
                // Total includes the bonus, while coinText shows base coins only: coins 200 with
                // bonus 20 gives total 220 and text "200 Coins".
                val total = coins + bonus
                val coinText = "${coins} Coins"
                // The slot is chosen by array position, not by coin count, so server order decides
                // which card shows which package.
                when (i) {
                    0 -> StoreActivity.bindPackCard(
                        activity,
                        activity.binding.cardPack50,
                        activity.binding.txtCoins50,
                        activity.binding.txtBonus50,
                        activity.binding.txtBonusPercent50,
                        activity.binding.btnPrice50,
                        total,
                        pricePkr,
                        coinText,
                        bonus
                    )

                    1 -> StoreActivity.bindPackCard(
                        activity,
                        activity.binding.cardPack200,
                        activity.binding.txtCoins200,
                        activity.binding.txtBonus200,
                        activity.binding.txtBonusPercent200,
                        activity.binding.btnPrice200,
                        total,
                        pricePkr,
                        coinText,
                        bonus
                    )

                    2 -> StoreActivity.bindPackCard(
                        activity,
                        activity.binding.cardPack500,
                        activity.binding.txtCoins500,
                        activity.binding.txtBonus500,
                        activity.binding.txtBonusPercent500,
                        activity.binding.btnPrice500,
                        total,
                        pricePkr,
                        coinText,
                        bonus
                    )

                    3 -> StoreActivity.bindPackCard(
                        activity,
                        activity.binding.cardPack1000,
                        activity.binding.txtCoins1000,
                        activity.binding.txtBonus1000,
                        activity.binding.txtBonusPercent1000,
                        activity.binding.btnPrice1000,
                        total,
                        pricePkr,
                        coinText,
                        bonus
                    )

                    4 -> StoreActivity.bindPackCard(
                        activity,
                        activity.binding.cardPack2000,
                        activity.binding.txtCoins2000,
                        activity.binding.txtBonus2000,
                        activity.binding.txtBonusPercent2000,
                        activity.binding.btnPrice2000,
                        total,
                        pricePkr,
                        coinText,
                        bonus
                    )

                    5 -> StoreActivity.bindPackCard(
                        activity,
                        activity.binding.cardPack5000,
                        activity.binding.txtCoins5000,
                        activity.binding.txtBonus5000,
                        activity.binding.txtBonusPercent5000,
                        activity.binding.btnPrice5000,
                        total,
                        pricePkr,
                        coinText,
                        bonus
                    )
                }
            }
        }
    } catch (e: Exception) {
        // Cards bound before a failure stay bound: an error at the third package leaves the first
        // two slots updated and the rest untouched.
        e.printStackTrace()
    }
}
