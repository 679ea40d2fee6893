/*
 * Renders one pass as a selectable card in a list driven by TBPassBottomSheetViewModel. bind sets
 * selection styling, prices, coupon text and an optional offer section, and clicks go back to the
 * view model: refreshItems for the card, selectItem for the lucky-deal prize line. Each holder
 * owns at most one CountDownTimer, which startOfferTimer replaces and the no-offer branch cancels,
 * so a recycled card does not keep ticking for an earlier pass. A companion flag shared by all
 * holders limits the coupon-applied animation to one play until create turns it back on.
 */
package pass.viewholders

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.CourseClickEventBuilder
import events.CourseClickEvent
import app.ui.ext.loadImage
import html.HtmlUtils
import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.resource_module.R
import java.util.Date
import java.util.concurrent.TimeUnit
import pass.bottomsheet.TBPassBottomSheetViewModel
import pass.databinding.PassCardBinding

class PassCardViewHolder(
    private val binding: PassCardBinding,
    private val viewModel: TBPassBottomSheetViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Running countdown for the pass currently bound; null when the card has no live offer.
     */
    private var timer: CountDownTimer? = null

    companion object {

        /**
         * Shared by every holder: playCouponAnimation turns it off after playing, and each create
         * turns it back on, so the celebration plays at most once between holder creations.
         */
        private var showCouponAnimation = true

        fun setShowCouponAnimation(showAnimation: Boolean) {
            showCouponAnimation = showAnimation
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, viewModel: TBPassBottomSheetViewModel): PassCardViewHolder {
            val binding: PassCardBinding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new, viewGroup, false)
            setShowCouponAnimation(true)
            return PassCardViewHolder(binding, viewModel)
        }
    }

    fun bind(item: TBPass) {

        if (item.isRecommended) {
            binding.recommendedLabelContainer.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so recommended and plain cards
            // keep the same height.
            binding.recommendedLabelContainer.visibility = View.INVISIBLE
        }

        // Selected cards get a 1dp themed stroke, 5dp elevation and a checked, tinted button;
        // unselected ones get 0.5dp, no elevation and the unselected tint. The coupon branch below
        // runs later and overrides the stroke colour and tint.
        if (item.isSelected) {
            binding.purchaseButton.isChecked = true
            binding.rootView.setStrokeColor(
                ThemeUtils.resolveColor(
                    itemView.context,
                    R.attr.tbpass_selector_color
                )
            )
            binding.rootView.setStrokeWidth(DimensionUtils.dp(itemView.context, 1f))
            binding.rootView.elevation = DimensionUtils.dp(5).toFloat()

            binding.purchaseButton.buttonTintList = ColorStateList.valueOf(
                ThemeUtils.resolveColor(
                    itemView.context,
                    R.attr.tbpass_selector_color
                )
            )
        } else {
            binding.rootView.setStrokeColor(
                ThemeUtils.resolveColor(
                    itemView.context,
                    R.attr.tbpass_unselected_color
                )
            )
            binding.purchaseButton.isChecked = false
            binding.purchaseButton.buttonTintList = ColorStateList.valueOf(
                ThemeUtils.resolveColor(
                    itemView.context,
                    R.attr.tbpass_selector_color_unselected
                )
            )
            binding.rootView.setStrokeWidth(DimensionUtils.dp(itemView.context, 0.5f))
            binding.rootView.elevation = 0F
        }


        binding.heading.text = item.title
        binding.testbookName.visibility = if (item.title.contains(
                "Learnwise",
                true
            )
        ) VISIBLE else GONE
        binding.duration.text = String.format("Valid for %s", item.durationDesc)
        binding.costperMonth.text = itemView.context.getString(R.string.rupee_amount_nospace)
            .replace("{amount}", item.cost.toString())

        // The struck-through old price shows only when the old per-month price is higher than the
        // new one; equal or lower hides it. Its text is the total oldCost, not a per-month value.
        if (item.oldPricePerMonth <= item.newPricePerMonth) {
            binding.oldPricePerMonth.visibility = GONE
        } else {
            binding.oldPricePerMonth.visibility = VISIBLE
            binding.oldPricePerMonth.text = itemView.context.getString(R.string.rupee_amount_nospace)
                .replace("{amount}", item.oldCost.toString())
            binding.oldPricePerMonth.paintFlags = binding.oldPricePerMonth.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        if (item.isCouponApplied) {
            binding.couponAppliedSubtitle.visibility = VISIBLE
            // Hidden here, but the offer branch further down can show the bottom bar again, so a
            // coupon card with a live offer still has it.
            binding.bottomBar.visibility = GONE


            // For passDays the discount value is an amount of validity formatted as a duration;
            // any other type is shown as money saved, e.g. oldCost 999 and cost 799 give 200.
            if (item.discountType == "passDays") {
                val durationValue: Long = item.discountValue.toLong()
                val durationString: String = DateUtils2.formatValidity(durationValue, itemView.context)
                binding.couponAppliedSubtitle.text = itemView.context.getString(R.string.coupon_applied_you_are_getting_x_extra_validity).replace("{duration}", durationString)
            } else {
                binding.couponAppliedSubtitle.text = itemView.context.getString(R.string.coupon_applied_you_save_extra_x)
                    .replace("{amount}", (item.oldCost - item.cost).toString())
            }

            val amountSaved = (item.oldCost - item.cost).toString()

            // Plays only when the pass asks for it and the shared companion flag is still on.
            if (item.shouldShowCouponAppliedAnimation && showCouponAnimation) {
                playCouponAnimation(amountSaved)
            }

            // Green stroke marks a coupon-applied card whether or not it is selected, since this
            // runs after the selection styling.
            binding.rootView.setStrokeColor(ContextCompat.getColor(itemView.context, R.color.green60))
            binding.purchaseButton.buttonTintList = ColorStateList.valueOf(
                ThemeUtils.resolveColor(
                    itemView.context,
                    R.attr.tbpass_selector_color_with_coupon
                )
            )
        } else {
            binding.couponAppliedSubtitle.visibility = GONE
        }



        if (item.testPassOffersMetadata.isOfferAvailable) {

            // Lucky deals show the prize line and icon with a bare clock in luckyDealTimer; other
            // offers put the description in amountSaved and run a clock with a Hurry up suffix in
            // couponOfferTimer.
            if (item.testPassOffersMetadata.offerType == item.testPassOffersMetadata.OFFER_TYPE_LUCKYDEAL) {
                showLuckyDealLayout()

                // In this branch couponOfferTimer holds the prize text, not a clock, and gets the
                // click handler set below that selects this pass.
                HtmlUtils.setHtml(
                    binding.couponOfferTimer,
                    appendKnowMore(
                        item.title,
                        item.testPassOffersMetadata.prizeName
                    )
                )

                // Counts down from now to offerEndTime. Any timer already held is cancelled first,
                // so a rebind starts a fresh one.
                startOfferTimer(
                    binding.luckyDealTimer,
                    item.testPassOffersMetadata.offerEndTime,
                    Date(),
                    true
                )

                binding.offerIconIv.loadImage(
                    (item.testPassOffersMetadata.prizeIcon.min)
                )

                bindCouponClick(item)
            } else {
                binding.amountSaved.text = item.testPassOffersMetadata.offerDescription
                // Clears a lucky-deal click handler left from an earlier pass bound to this
                // recycled holder.
                binding.couponOfferTimer.setOnClickListener(null)
                showOfferLayout()
                startOfferTimer(
                    binding.couponOfferTimer,
                    item.testPassOffersMetadata.offerEndTime,
                    Date(),
                    false
                )
            }

        } else {
            // Cancelling and dropping the timer stops its ticks on this card.
            timer?.cancel()
            timer = null
            // With no live offer, a non-empty description still shows; an empty one keeps its
            // space reserved via INVISIBLE.
            if (item.testPassOffersMetadata.offerDescription.isNotEmpty()) {
                binding.amountSaved.visibility = VISIBLE
                binding.amountSaved.text = item.testPassOffersMetadata.offerDescription
            } else {
                binding.amountSaved.visibility = View.INVISIBLE
            }
            binding.bottomBar.visibility = GONE
        }

        // Set on each bind so the click refers to the pass currently bound, not an earlier one.
        itemView.setOnClickListener { view ->
            onCardClick(item, view)
        }
    }

    /**
     * Tracks first, then asks the view model to refresh around this pass id.
     */
    private fun onCardClick(item: TBPass, view: View) {
        trackPassClick(item)
        viewModel.refreshItems(item._id)
    }

    private fun appendKnowMore(title: String, prizeName: String): String {
        return prizeName + "</b>. <u>Know More</u>"
    }

    private fun trackPassClick(item: TBPass) {
        // Only passes that carry a screen name are tracked; adapterPosition records where the card
        // sat in the list.
        if (!TextUtils.isEmpty(item.screen)) {
            val courseClickEventBuilder = CourseClickEventBuilder()
            courseClickEventBuilder.title(item.title)
            courseClickEventBuilder.id(item._id)
            courseClickEventBuilder.source("GlobalPass")
            courseClickEventBuilder.position(adapterPosition)
            courseClickEventBuilder.cost(item.cost)
            courseClickEventBuilder.oldCost(item.oldCost)
            courseClickEventBuilder.screen(item.screen)
            Analytics.track(CourseClickEvent(courseClickEventBuilder), itemView.context)
        }
    }

    private fun bindCouponClick(item: TBPass) {
        binding.couponOfferTimer.setOnClickListener { view ->
            onCouponClick(
                item,
                view
            )
        }
    }

    private fun onCouponClick(item: TBPass, view: View) {
        viewModel.selectItem(
            item
        )
    }

    /**
     * Shows bottom bar, subtitle, prize icon and timer and hides amountSaved; showOfferLayout is
     * the mirror image for plain offers, and one of the two runs in each offer bind.
     */
    private fun showLuckyDealLayout() {
        binding.amountSaved.visibility = GONE
        binding.bottomBar.visibility = VISIBLE
        binding.bottomBarSubtitle.visibility = VISIBLE
        binding.offerIconIv.visibility = VISIBLE
        binding.timer.visibility = VISIBLE
    }

    private fun showOfferLayout() {
        binding.amountSaved.visibility = VISIBLE
        binding.bottomBar.visibility = VISIBLE
        binding.bottomBarSubtitle.visibility = GONE
        binding.offerIconIv.visibility = GONE
        binding.timer.visibility = GONE
    }

    private fun playCouponAnimation(amountSaved: String) {
        // The card content goes INVISIBLE, keeping the card's size, while the coupon overlay with
        // the saved amount and two one-shot animations loaded from assets plays on top.
        binding.cardContentRoot.visibility = View.INVISIBLE
        binding.couponApplied.visibility = VISIBLE
        binding.couponAppliedAmountSaved.text =
            itemView.context.getString(R.string.rupee_amount).replace("{amount}", amountSaved)

        binding.couponAppliedAnimation.setImageAssetsFolder("images/")
        binding.couponAppliedAnimation.setAnimation("coupon_applied_tick.json")
        binding.couponAppliedAnimation.loop(false)
        binding.couponAppliedAnimation.playAnimation()

        binding.rewardAnimation.setImageAssetsFolder("images/")
        binding.rewardAnimation.setAnimation("celebration.json")
        binding.rewardAnimation.loop(false)
        binding.rewardAnimation.playAnimation()

        // After 3000 ms the normal content returns; the flag is cleared at once so binds during
        // those 3 s do not restart the animation.
        Handler().postDelayed({ restoreCouponViews() }, 3000)

        setShowCouponAnimation(false)
    }

    private fun restoreCouponViews() {
        if (itemView != null) {
            binding.cardContentRoot.visibility = VISIBLE
            binding.couponApplied.visibility = GONE
        }
    }

    fun startOfferTimer(textView: TextView, endTime: Date, curTime: Date, isLuckyDealTimer: Boolean) {
        // Remaining time is end minus now in milliseconds, e.g. an end 2 hours away gives
        // 7,200,000.
        val timeOffer = endTime.time - curTime.time
        // Cancelling before replacing keeps one live timer per holder, so ticks from an earlier
        // bind cannot overwrite this TextView.
        this.timer?.cancel()
        this.timer = OfferCountDownTimer(timeOffer, isLuckyDealTimer, textView)
        this.timer?.start()
    }

    /**
     * Ticks every 1000 ms with the remaining milliseconds; totalMillis stays the starting span, so
     * the format chosen at start (days or clock) holds for the whole countdown.
     */
    private class OfferCountDownTimer(
        private val totalMillis: Long,
        private val isLuckyDeal: Boolean,
        private val textView: TextView
    ) : CountDownTimer(totalMillis, 1000) {

        override fun onTick(l: Long) {
            // Offers running three days or longer show a day count instead of a clock
            if (totalMillis >= 3 * 24 * 60 * 60 * 1000 && !isLuckyDeal) {
                // toDays truncates, so 260,000,000 ms left shows 3 days; %2d pads a single digit
                // with a space.
                textView.text = String.format("%2d Days Left, Hurry up", TimeUnit.MILLISECONDS.toDays(l))
            } else {
                // Minutes and seconds are remainders after the larger unit: 3,725,000 ms gives 1
                // h, 62 - 60 = 2 min, 3725 - 3720 = 5 s, printed as 01:02:05.
                val text = String.format(
                    if (isLuckyDeal) "%02d:%02d:%02d" else "%02d:%02d:%02d Left, Hurry up",
                    TimeUnit.MILLISECONDS.toHours(l),
                    TimeUnit.MILLISECONDS.toMinutes(l) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                l
                            )
                        ),
                    TimeUnit.MILLISECONDS.toSeconds(l) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                l
                            )
                        )
                )
                textView.text = " $text"
            }
        }

        override fun onFinish() {
            // At zero the same TextView switches to the offer-ended string.
            textView.text = textView.context.getString(R.string.offer_ended)
        }
    }
}
