/*
 * Shows either gem transactions or achievements, depending on which constructor was used: the list
 * constructor sets mode 0 for transaction items, and the no-argument one sets mode 1, where items
 * are JSONObjects assigned later. onCreateViewHolder and onBindViewHolder both branch on mode, so
 * holder type and row layout stay paired.
 */
package app.ui.handlers

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.R
import org.json.JSONObject

class RewardListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val mode: Int
    var items: ArrayList<Any>? = null

    constructor() : super() {
        mode = 1
    }

    constructor(data: ArrayList<Any>) : super() {
        mode = 0
        items = data
    }

    /**
     * With the no-argument constructor, items must be assigned before the list is laid out.
     */
    override fun getItemCount(): Int = items!!.size

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val item = items!![position] as GemTransactionItem
                val holder = holder as TextViewsHolder
                
                // An empty description falls back to a label chosen by type, e.g. "vote" shows
                // "Vote Writer"; ifEmpty replaces only an empty string, not whitespace.
                val desc = item.description.ifEmpty {
                    when(item.type) {
                        "top_up" -> "Top Up Bonus"
                        "vote" -> "Vote Writer"
                        "reading_task" -> "Reading Reward"
                        else -> "Gem Transaction"
                    }
                }
                holder.labelTv.text = desc
                
                val amount = item.gems
                // Positive amounts get a plus sign in green, e.g. 5 → "+5 Gems" and 1 → "+1 Gem".
                // Zero and negative amounts go to the else branch in pink-red, e.g. -1 → "-1 Gem"
                // and 0 → "0 Gems".
                if (amount > 0) {
                    holder.valueTv.text = "+$amount Gem${if (amount != 1) "s" else ""}"
                    holder.valueTv.setTextColor(android.graphics.Color.parseColor("#4CAF50"))
                } else {
                    holder.valueTv.text = "$amount Gem${if (amount != -1) "s" else ""}"
                    holder.valueTv.setTextColor(android.graphics.Color.parseColor("#FF2B7A"))
                }
                holder.detailTv.text = item.createdAt
            }
            else -> {
                val item = items!![position] as JSONObject
                val holder = holder as TripleTextHolder
                // optString defaults fill in missing keys: no title gives "Achievement", and no
                // date gives "Unlocked".
                holder.primaryText.text = item.optString("title", "Achievement")
                holder.secondaryText.text = item.optString("description", "")
                holder.tertiaryText.text = item.optString("date", "Unlocked")
            }
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reward_status, parent, false)
                TextViewsHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_triple_row, parent, false)
                TripleTextHolder(view)
            }
        }
    }
}
