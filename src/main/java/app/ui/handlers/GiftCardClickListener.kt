/*
 * Serves as one click listener for two owners, chosen by which public constructor is used: a gift
 * card in RewardGiftsDialogFragment or a novel row in NovelAdapter. The private constructor stores
 * a kind tag, and onClick casts owner and payload back to the types that kind implies.
 */
package app.ui.handlers

import android.view.View
import app.model.NovelItem
import app.novel.ui.NovelAdapter

class GiftCardClickListener private constructor(
    private val kind: Int,
    private val position: Int,
    private val owner: Any,
    private val payload: Any
) : View.OnClickListener {

    constructor(owner: RewardGiftsDialogFragment, position: Int, payload: List<*>) : this(0, position, owner, payload)

    constructor(owner: NovelAdapter, payload: NovelItem, position: Int) : this(1, position, owner, payload)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = owner as RewardGiftsDialogFragment
                val views = payload as List<*>
                // Positions count from 0 but the selected index counts from 1. The first card
                // therefore gives index 1, which RewardDialogClickListener prices as the 10-coin
                // Coin gift.
                dialog.selectedGiftIndex = position + 1
                @Suppress("UNCHECKED_CAST")
                dialog.updateCardStrokes(views as List<com.google.android.material.card.MaterialCardView>)
            }
            else -> {
                val adapter = owner as NovelAdapter
                val item = payload as NovelItem
                adapter.clickListener.onNovelClick(item, position)
            }
        }
    }
}
