/*
 * Drives the referral header row shown after a pass purchase. bind fills the HTML subtitle,
 * heading and bullet points from a ReferralCardResponse, shows the stored referral code as a
 * button, and wires the copy, invite and back actions. Tapping the code copies it, sets the copied
 * flag, swaps the button for a "Copied" label and re-anchors the invite button to that label. A
 * two-second timer then clears the flag and restores the button.
 */
package app.payment.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.ui.util.ToastUtils
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralPassTitle
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.referral.R as ReferralR
import com.dornerio.tbapp.resource_module.R as ResourceR
import l70.ItemPostPaymentReferralPassScreenTitleBinding
import share.ReferralShareHelper

class ReferralPassTitleViewHolder(private val binding: ItemPostPaymentReferralPassScreenTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * True from a copy tap until its reset timer finishes. bind reads it so that a rebind keeps
     * the "Copied" label in place.
     */
    private var copied = false
    /**
     * Read once when the holder is created, so every bind and copy uses this same value.
     */
    private val referralCode: String? = AppPrefs.getReferralId()
    /**
     * Assigned in bind before the invite listener is attached, so the click handler finds it
     * initialised.
     */
    private lateinit var inviteShare: ReferralShareHelper

    companion object Factory {
        private val layoutRes = R.layout.item_post_payment_referral_pass_screen_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ReferralPassTitleViewHolder {
            return ReferralPassTitleViewHolder(
                DataBindingUtil.inflate(inflater, getLayoutRes(), viewGroup, false)
            )
        }

        fun getLayoutRes(): Int = layoutRes
    }

    fun bind(item: PostPaymentReferralPassTitle) {
        binding.backArrowReferIv.setThrottledClickListener { (itemView.context as Activity).finish() }

        val context = itemView.context
        val referralCardResponse = item.referralCardResponse
        // The subtitle is replaced only when it is non-null and not blank. Otherwise the layout's
        // existing text stays.
        referralCardResponse.data?.card?.subTitle?.let {
            if (!it.isBlank() && it.isNotEmpty()) {
                binding.referralStatusTv.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

        inviteShare = ReferralShareHelper(itemView.context)

        // Runs before the code block so the views match the current flag; for example, false on a
        // fresh holder shows the code button.
        updateButtons(copied)

        if (!referralCode.isNullOrEmpty()) {
            if (!copied) binding.refCodeBtn.visibility = View.VISIBLE
            binding.refCodeBtn.text = referralCode
            binding.refCodeBtn.setOnClickListener { onCopyClick(context, it) }
        }

        referralCardResponse.data?.card?.let { card ->
            card.heading?.let {
                if (!it.isBlank() && it.isNotEmpty()) {
                    binding.inviteTitleTv.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }

            // A non-empty list is rendered as rows. An empty or missing list clears any rows left
            // from an earlier bind.
            if (!card.descriptionThread.isNullOrEmpty()) {
                showReferralPoints(card.descriptionThread as MutableList<String?>)
            } else {
                binding.pointsContainer.removeAllViews()
            }
        }

        binding.inviteBtn.setOnClickListener { onInviteClick(referralCardResponse, it) }
    }

    /**
     * The flag is set first because both updateButtons and scheduleReset read it. The clip is
     * labelled "referral_code" and holds the stored code.
     */
    private fun onCopyClick(context: Context, view: View) {
        copied = true
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("referral_code", referralCode)
        clipboard.setPrimaryClip(clip)

        ToastUtils.show(context, context.getString(ResourceR.string.coupon_code_copied))
        updateButtons(copied)
        scheduleReset(copied)
    }

    /**
     * Shows either the code button or the "Copied" label and hides the other. It clones the card's
     * constraints, reconnects the invite button's start edge to the end of the visible view with
     * an 8-pixel margin, and applies the constraints back.
     */
    fun updateButtons(copied: Boolean) {
        if (copied) {
            binding.refCodeBtn.visibility = View.GONE
            binding.refCodeTextView.visibility = View.VISIBLE
            binding.refCodeTextView.text = "Copied"
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.buttonsCardview)
            constraintSet.connect(binding.inviteBtn.id, ConstraintSet.START, binding.refCodeTextView.id, ConstraintSet.END, 8)
            constraintSet.applyTo(binding.buttonsCardview)
        } else {
            binding.refCodeTextView.visibility = View.GONE
            binding.refCodeBtn.visibility = View.VISIBLE
            binding.refCodeBtn.text = referralCode
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.buttonsCardview)
            constraintSet.connect(binding.inviteBtn.id, ConstraintSet.START, binding.refCodeBtn.id, ConstraintSet.END, 8)
            constraintSet.applyTo(binding.buttonsCardview)
        }
    }

    /**
     * Shares the card's post-purchase message, or an empty string when any step of that path is
     * null.
     */
    private fun onInviteClick(referralCardResponse: ReferralCardResponse, view: View) {
        val successMessage = referralCardResponse.data?.card?.referralInfo?.postPurchase
        inviteShare.share(successMessage.orEmpty())
    }

    /**
     * Each point is parsed as legacy-mode HTML into its own inflated text row, and a null point
     * leaves its row empty. Clearing the container first stops repeated binds from stacking rows.
     */
    private fun showReferralPoints(points: List<String?>?) {
        binding.pointsContainer.removeAllViews()
        points?.forEach { point ->
            val view = LayoutInflater.from(itemView.context)
                .inflate(ReferralR.layout.item_referral_text, binding.pointsContainer, false)
            view.findViewById<TextView>(R.id.referral_pointer_first_tv).text = point?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            binding.pointsContainer.addView(view)
        }
    }

    /**
     * With true, this starts a 2000 ms timer whose 1000 ms ticks do nothing. When it finishes, it
     * clears the flag and restores the code button. With false, nothing happens.
     */
    fun scheduleReset(copied: Boolean) {
        if (copied) {
            object : CountDownTimer(2000, 1000) {
                override fun onFinish() {
                    setCopied(false)
                    updateButtons(isCopied())
                }

                override fun onTick(millisUntilFinished: Long) {
                }
            }.start()
        }
    }

    fun isCopied(): Boolean {
        return copied
    }

    fun setCopied(copied: Boolean) {
        this.copied = copied
    }
}
