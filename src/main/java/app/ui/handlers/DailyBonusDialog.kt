/*
 * Shows a themed, animated dialog offering a daily bonus. The binding is created in onCreateView,
 * styled and animated in onViewCreated, and released in onDestroyView. The window is sized in
 * onStart. The binding may only be read between view creation and destruction. All colors come
 * from the resolved theme tokens, not fixed resources.
 */
package app.ui.handlers

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.DialogFragment
import app.ui.common.LayoutRefresher
import app.util.ThemeHelper
import com.melvevik.app.databinding.DialogDailyBonusBinding

class DailyBonusDialog : DialogFragment() {

    private var _binding: DialogDailyBonusBinding? = null
    /**
     * Non-null accessor over _binding that throws if it is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    var onClaim: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogDailyBonusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The dialog takes 88% of screen width. For example, a 1080 px screen gives 950 px
            // (950.4 truncated), and the height follows the content.
            val width = (resources.displayMetrics.widthPixels * 0.88).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent window background keeps the window's default background from showing
            // around the card.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ctx = requireContext()
        // The theme is applied to the whole group first, so the explicit colors set below take
        // precedence over it.
        ThemeHelper.applyThemeToGroup(binding.root)
        LayoutRefresher.refresh(ctx, binding.root)
        val tokens = ThemeHelper.resolveTheme(ctx)

        binding.cardMain.setCardBackgroundColor(tokens.surfaceElevated)
        binding.cardMain.strokeColor = tokens.accentBorder
        binding.txtTitle.setTextColor(tokens.textPrimary)
        binding.txtSubtitle.setTextColor(tokens.textSecondary)

        binding.cardReward.setCardBackgroundColor(tokens.surface)
        binding.cardReward.strokeColor = tokens.accent
        binding.txtRewardValue.setTextColor(tokens.accent)
        binding.imgRewardIcon.imageTintList = ColorStateList.valueOf(tokens.accent)

        binding.btnClaim.backgroundTintList = ColorStateList.valueOf(tokens.accent)
        binding.btnClaim.setTextColor(tokens.background)

        // Icon circle tinted with translucent variants of the accent color
        binding.cardTopIcon.setCardBackgroundColor((tokens.accent and 0x00FFFFFF) or 0x2D000000)
        // Masking with 0x00FFFFFF drops the accent's own alpha. The stroke then gets alpha 0x50,
        // which is more opaque than the 0x2D fill above.
        binding.cardTopIcon.strokeColor = (tokens.accent and 0x00FFFFFF) or 0x50000000
        binding.imgTopIcon.imageTintList = ColorStateList.valueOf(Color.WHITE)

        // Animation
        binding.cardMain.apply {
            // The card starts invisible at 70% scale and grows to full size over 600 ms. The
            // overshoot interpolator briefly passes 1.0 before settling.
            alpha = 0f
            scaleX = 0.7f
            scaleY = 0.7f
            animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(600).setInterpolator(OvershootInterpolator(1.2f)).start()
        }

        binding.btnClaim.setOnClickListener(ClickHandler(ClickHandler.SKIP, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed views.
        _binding = null
    }
}
