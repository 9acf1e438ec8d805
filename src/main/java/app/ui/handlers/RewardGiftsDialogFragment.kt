/*
 * Bottom sheet that lets a user support an author with a gift or with gems for one novel. onCreate
 * reads novel_id and author_name from the arguments, falling back to 0 and "Author". onViewCreated
 * attaches RewardDialogClickListener instances, each with its own code, to the tabs, gem stepper,
 * top-up and send buttons, and launches a coroutine that runs refreshBalance. The public fields
 * are the state those listeners read and change. The nine gift cards share the 1-based
 * selectedGiftIndex.
 */
package app.ui.handlers

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import util.ThemeApplier
import security.SecurityHelper
import com.melvevik.app.databinding.DialogRewardGiftsBinding
import kotlinx.coroutines.launch

class RewardGiftsDialogFragment : BottomSheetDialogFragment() {

    var _binding: DialogRewardGiftsBinding? = null
    /**
     * The binding is non-null only between onCreateView and onDestroyView; reading binding outside
     * that window throws NullPointerException.
     */
    val binding get() = _binding!!

    var novelId: Int = 0
    var authorName: String = "Author"
    lateinit var securityHelper: SecurityHelper

    // Gift State
    var showGifts = true
    /**
     * Starts at 1, so the first card is outlined before the user taps anything.
     */
    var selectedGiftIndex = 1
    var giftRowCount = 1
    var pendingGiftCount = 0
    var pendingGemCount = 0

    var pendingCallback: (() -> Unit)? = null

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        novelId = arguments?.getInt("novel_id") ?: 0
        authorName = arguments?.getString("author_name") ?: "Author"
    }

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, b: Bundle?): View {
        _binding = DialogRewardGiftsBinding.inflate(i, c, false)
        return binding.root
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        // securityHelper is lateinit and is assigned only here, so reading it before onViewCreated
        // throws.
        securityHelper = SecurityHelper(requireContext(), 4)

        // 1. SETUP UI
        binding.txtDialogTitle.text = "Support $authorName"

        // Tab Toggles
        binding.btnTabGifts.setOnClickListener(RewardDialogClickListener(this, 2))
        binding.btnTabGems.setOnClickListener(RewardDialogClickListener(this, 3))

        // 2. GIFT CARD SELECTION
        val cards = listOf(

            binding.cardGift1,
            binding.cardGift2,
            binding.cardGift3,
            binding.cardGift4,
            binding.cardGift5,
            binding.cardGift6,

            binding.cardGift7,
            binding.cardGift8,
            binding.cardGift9
        )

        // Assign click listeners
        cards.forEachIndexed { i, card ->
            card.setOnClickListener {
                // Storing i + 1 keeps the index 1-based: tapping cardGift3 (i = 2) sets 3, and
                // updateCardStrokes then outlines position 2 again.
                selectedGiftIndex = i + 1
                updateCardStrokes(cards)
            }
        }
        // Initial Border Update
        updateCardStrokes(cards)

        // 3. GEM LOGIC
        binding.btnGemMinus.setOnClickListener(RewardDialogClickListener(this, 4))
        binding.btnGemPlus.setOnClickListener(RewardDialogClickListener(this, 5))

        // 4. ACTIONS
        binding.btnDialogTopUp.setOnClickListener(RewardDialogClickListener(this, 0))
        binding.btnDialogSend.setOnClickListener(RewardDialogClickListener(this, 1))

        lifecycleScope.launch { refreshBalance(this@RewardGiftsDialogFragment) }

    }

    // Outlines the selected gift card and clears the border of the others
    fun updateCardStrokes(cards: List<com.google.android.material.card.MaterialCardView>) {
        // 2.5 dp converted to pixels and truncated; at density 3.0 that is 7.5, giving a 7 px
        // stroke.
        val activeStrokeWidth = (resources.displayMetrics.density * 2.5f).toInt()
        cards.forEachIndexed { i, card ->
            card.strokeWidth = if (i == selectedGiftIndex - 1) activeStrokeWidth else 0
        }
    }

    override fun onResume() {
        super.onResume()
        ThemeApplier.applyToViews(requireActivity(), binding.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be collected while the fragment instance lives
        // on.
        _binding = null
    }
}
