package app.ui.handlers

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.melvevik.app.databinding.DialogRewardClaimBinding

/**
 * Reward popup. Arguments: title, subtitle, reward_label, reward_value, reward_icon (drawable id).
 * Close dismisses; Claim plays its effect, then runs [listener] and dismisses (RewardDialogTask 1).
 * The timer row counts down with OfferCountdownTimer mode 0 while the view exists.
 */
class RewardClaimDialog : DialogFragment() {
    var binding: DialogRewardClaimBinding? = null
    var listener: (() -> Unit)? = null
    private var timer: OfferCountdownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogRewardClaimBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return
        val args = arguments ?: Bundle()
        args.getString("title")?.let { b.txtTitle.text = it }
        args.getString("subtitle")?.let { b.txtSubtitle.text = it }
        args.getString("reward_label")?.let { b.txtRewardLabel.text = it }
        args.getString("reward_value")?.let { b.txtRewardValue.text = it }
        if (args.getInt("reward_icon") != 0) b.imgRewardIcon.setImageResource(args.getInt("reward_icon"))
        b.btnClose.setOnClickListener(RewardClaimClickListener(this, 0))
        b.btnClaim.setOnClickListener(RewardClaimClickListener(this, 1))
        timer = OfferCountdownTimer(this).also { it.start() }
        b.root.post(RewardDialogTask(this, 0))
    }

    override fun onDestroyView() {
        timer?.cancel()
        binding = null
        super.onDestroyView()
    }
}
