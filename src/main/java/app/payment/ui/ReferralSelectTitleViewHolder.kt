/*
 * Drives the referral header row shown after a course purchase. bind loads the course logo and
 * title, fills the HTML subtitle, heading and bullet points from the referral card, and builds a
 * share helper with the card's share image. It also wires the copy, invite and back actions.
 * Copying the code sets the copied flag, swaps the code button for a "Copied" label and re-anchors
 * the invite button. A two-second timer then clears the flag and restores the button.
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
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralSelectTitle
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.referral.R as ReferralR
import com.dornerio.tbapp.resource_module.R as ResourceR
import databinding.ItemPostPaymentReferralSelectScreenTitleBinding
import share.ReferralShareHelper

class ReferralSelectTitleViewHolder(private val binding: ItemPostPaymentReferralSelectScreenTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once from app preferences when the holder is created, so every bind and copy uses this
     * value.
     */
    private val referralCode: String? = AppPrefs.getReferralId()
    /**
     * True from a copy tap until its reset timer finishes. bind and updateButtons use it to choose
     * between the code button and the "Copied" label.
     */
    private var copied = false
    private lateinit var inviteShare: ReferralShareHelper

    companion object Factory {
        private val layoutRes = R.layout.item_post_payment_referral_select_screen_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ReferralSelectTitleViewHolder {
            return ReferralSelectTitleViewHolder(
                DataBindingUtil.inflate(inflater, getLayoutRes(), viewGroup, false)
            )
        }

        fun getLayoutRes(): Int = layoutRes
    }

    fun bind(item: PostPaymentReferralSelectTitle) {
        val context = itemView.context
        val referralCardResponse = item.referralCardResponse
        val courseResponse = item.courseResponse
        // A missing logo or title becomes an empty string. The logo value is prefixed with
        // "https:" before Glide loads it into the subject image.
        val courseLogoSuffix = courseResponse.data?.product?.courseLogo.orEmpty()
        val courseTitle = courseResponse.data?.product?.titles.orEmpty()

        Glide.with(itemView.context).load("https:$courseLogoSuffix").into(binding.subjectLogoIv)
        binding.subjectTv.text = courseTitle
        binding.backArrowReferIv.setThrottledClickListener { (itemView.context as Activity).finish() }
        // A null subtitle sets the text to null, which clears any subtitle from an earlier bind.
        binding.referralStatusTv.text = referralCardResponse.data?.card?.subTitle?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

        // Rebuilt on every bind with this card's share image, which may be null, so the invite
        // action always shares for the current item.
        inviteShare = ReferralShareHelper(
            itemView.context,
            referralCardResponse.data?.card?.shareInfo?.image,
            true
        )

        // Brings the button, the label and the invite button's anchor in line with the flag before
        // the code button is set up below.
        updateButtons(copied)

        if (!referralCode.isNullOrEmpty()) {
            // While a copy is waiting for its reset, the button stays hidden so the "Copied" label
            // shown by updateButtons remains visible.
            binding.refCodeBtn.visibility = if (copied) View.GONE else View.VISIBLE
            binding.refCodeBtn.text = referralCode
            binding.refCodeBtn.setOnClickListener { onCopyClick(context, it) }
        }

        referralCardResponse.data?.card?.let { card ->
            card.heading?.let {
                if (!it.isBlank() && it.isNotEmpty()) {
                    binding.inviteTitleTv.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }

            // A non-empty list is rendered as rows. An empty or missing list removes rows left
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
     * The flag is set first because updateButtons and scheduleReset both read it. The clip is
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
     * Toggles between the code button and the "Copied" label. It clones the card's constraints,
     * connects the invite button's start edge to the end of the visible view with an 8-pixel
     * margin, and applies the constraints back.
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
     * Shares the post-purchase message, falling back to an empty string when the card, the
     * referral info or the message is null.
     */
    private fun onInviteClick(referralCardResponse: ReferralCardResponse, view: View) {
        val successMessage = referralCardResponse.data?.card?.referralInfo?.postPurchase
        inviteShare.share(successMessage.orEmpty())
    }

    /**
     * Each point is parsed as legacy-mode HTML into a freshly inflated text row, and a null point
     * leaves its row empty. Clearing the container first prevents duplicate rows on rebind.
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
     * With true, this starts a 2000 ms timer whose 1000 ms ticks are ignored. When it finishes, it
     * resets the flag through setCopied and redraws the buttons from isCopied. With false, no
     * timer starts.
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
