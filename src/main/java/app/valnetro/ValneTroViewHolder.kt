/*
 * Fills a course-pass card: title, a struck-through old price beside the new price, an unlock
 * line, an optional offer panel and a coupon tag. It then hands the model and a PassActionHandler
 * to the data-binding layout. Before binding, `bind` writes module and clickText into the
 * ValneTro, so layout expressions read those values. The offer panel rewrites claimedText in the
 * model and starts a new OfferEndTimer on every bind.
 */
package app.valnetro

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ValneTroBinding
import app.passes.PassActionHandler
import app.prefs.AppPrefs
import app.timer.OfferEndTimer
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.resource_module.R
import java.util.Date

class ValneTroViewHolder(private val context: Context, private val binding: ValneTroBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * The offer name selects the template. "Special Offer" uses the claimed text with
     * {passesClaimed} replaced by numUsed; any other name uses the remaining-passes text with
     * {passesRemainingCount} replaced by remaining. The result is stored in the model, not the
     * view.
     */
    private fun updateClaimedText(valneTro: ValneTro) {
        val resources = context.resources
        if (valneTro.valneTroOffersMetadata.offerName == "Special Offer")
            valneTro.valneTroOffersMetadata.claimedText = resources.getString(R.string.x_claimed).replace("{passesClaimed}", valneTro.valneTroOffersMetadata.numUsed)
        else
            valneTro.valneTroOffersMetadata.claimedText = resources.getString(R.string.x_passes_remaining).replace("{passesRemainingCount}", valneTro.valneTroOffersMetadata.remaining)
    }

    @SuppressLint("SetTextI18n")
    private fun bindOffer(binding: ValneTroBinding, valneTro: ValneTro) {
        // Null metadata or an unavailable offer falls to the else branch. That branch hides the
        // panel, badge, divider and claimed views, so a recycled holder shows none of a previous
        // card's offer.
        if (valneTro.valneTroOffersMetadata != null && valneTro.valneTroOffersMetadata.isOfferAvailable()) {
            binding.summaryInclude.offerInclude.root.setVisibility(View.VISIBLE)
            binding.summaryInclude.offerInclude.offerBadge.setVisibility(View.VISIBLE)
            binding.summaryInclude.offerDivider.setVisibility(View.VISIBLE)
            updateClaimedText(valneTro)

            // This compares the formatted text with a literal, so the claimed row is hidden only
            // when the localized result equals "0 claimed" exactly.
            if (valneTro.valneTroOffersMetadata.claimedText == "0 claimed") {
                binding.summaryInclude.offerInclude.claimedText.setVisibility(View.GONE)
                binding.summaryInclude.offerInclude.claimedIcon.setVisibility(View.GONE)
            } else {
                binding.summaryInclude.offerInclude.claimedText.setVisibility(View.VISIBLE)
                binding.summaryInclude.offerInclude.claimedIcon.setVisibility(View.VISIBLE)
                binding.summaryInclude.offerInclude.claimedText.text = valneTro.valneTroOffersMetadata.claimedText
                ThemeUtils.getAttrColor(context, R.attr.color_textSecondary).also { color ->
                    binding.summaryInclude.offerInclude.claimedText.setTextColor(color)
                }
            }
            binding.summaryInclude.offerInclude.offerDescription.text = valneTro.valneTroOffersMetadata.offerDescription
            // Lightning deals get the lightning image and hide the claimed icon even when the
            // branch above showed it. The claimed text stays visible.
            if (valneTro.valneTroOffersMetadata.offerType == valneTro.valneTroOffersMetadata.OFFER_TYPE_LIGHTNINGDEAL) {
                binding.summaryInclude.offerInclude.offerImage.setImageResource(R.drawable.lightning)
                binding.summaryInclude.offerInclude.claimedIcon.setVisibility(View.GONE)
            }else{
                binding.summaryInclude.offerInclude.offerImage.setImageResource(R.drawable.ic_offers)
            }
            // A fresh timer is made per bind and not kept. It is given the end-time text view,
            // offerEndTime and the current Date.
            val offerTimer = OfferEndTimer()
            offerTimer.startCountdown(binding.summaryInclude.offerInclude.offerEndTimeText, valneTro.valneTroOffersMetadata.offerEndTime, Date())
        } else {
            binding.summaryInclude.offerInclude.root.setVisibility(View.GONE)
            binding.summaryInclude.offerInclude.offerBadge.setVisibility(View.GONE)
            binding.summaryInclude.offerDivider.setVisibility(View.GONE)
            binding.summaryInclude.offerInclude.claimedText.setVisibility(View.GONE)
            binding.summaryInclude.offerInclude.claimedIcon.setVisibility(View.GONE)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPrices(binding: ValneTroBinding, valneTro: ValneTro){
        binding.summaryInclude.oldPrice.text = "\u20B9 ${valneTro.oldFullPrice}"
        binding.summaryInclude.oldPrice.paintFlags = binding.summaryInclude.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.summaryInclude.newPrice.text = "\u20B9 ${valneTro.newFullPrice}"
    }

    private fun bindUnlockText(binding: ValneTroBinding, valneTro: ValneTro){
        // The count comes from AppPrefs rather than from the ValneTro, so all cards show the
        // stored count.
        val unlockedCoursesCount = AppPrefs.getSelfPacedCount().toString()
        val unlockText = context.getString(R.string.course_pass_unlock_text, unlockedCoursesCount)
        binding.summaryInclude.unlockText.text = unlockText
    }

    fun bind(passHandler: PassActionHandler?, valneTro: ValneTro, position: Int) {

        // Positions below bannerThreshold (8) are tagged TopBanner, so position 7 gives TopBanner
        // and position 8 gives BottomBanner.
        valneTro.module = if (position < bannerThreshold) {
            "TopBanner"
        }
        else {
            "BottomBanner"
        }

        val clickText = context.getString(R.string.buy_course_pass)
        valneTro.clickText = clickText

        bindTitle(binding, valneTro)
        bindPrices(binding, valneTro)
        bindUnlockText(binding, valneTro)
        bindOffer(binding, valneTro)

        if(valneTro.isCouponApplied) {
            binding.summaryInclude.coupon.visibility = View.VISIBLE
        }
        else {
            binding.summaryInclude.coupon.visibility = View.GONE
        }

        binding.valneTro = valneTro
        binding.passHandler = passHandler

        // Flushes the new valneTro and passHandler into the views immediately, so a recycled
        // holder does not show the old card for a frame.
        binding.executePendingBindings()
        // Clicks on the card are consumed without further action.
        binding.rootLayout.setOnClickListener{
        }

    }

    fun bindTitle(binding: ValneTroBinding, valneTro: ValneTro) {
        binding.summaryInclude.title.text = valneTro.title
    }

    companion object Factory {

        private const val bannerThreshold = 8

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): ValneTroViewHolder {
            val binding: ValneTroBinding =
                DataBindingUtil.inflate(
                    inflater,
                    com.dornerio.tbapp.R.layout.all_courses_course_pass_item,
                    viewGroup,
                    false
                )
            return ValneTroViewHolder(context, binding)
        }
    }
}
