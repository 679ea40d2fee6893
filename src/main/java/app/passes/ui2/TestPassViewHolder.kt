/*
 * Shows a pass promotion card in a RecyclerView row. bind takes a TestPassStartsFrom and writes
 * module, clickText and the offer's claimedText back onto its TBPass. It then fills the price,
 * unlock text, offer section, referral strip and title, sets the click handlers and sends three
 * analytics events. A button click goes to faqSectionData when one is given; otherwise it posts a
 * ShowTestPassesStartEvent on the EventBus. Holders come from create, and because RecyclerView
 * reuses them, bind sets most views both ways.
 */
package app.passes.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.CourseClickEventBuilder2
import app.analytics.events.ScreenEventData
import app.analytics.events.SelectCourseEventBuilder
import app.prefs.AppPrefs
import app.quicknav.QuickNavClickListener
import app.ui.util.OfferCountdown
import app.ui.util.ThemeUtils
import html.HtmlUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.bundles.PassesActivityBundle
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.resource_module.R
import analyticsevents.CourseClickAnalyticsEvent
import analyticsevents.ScreenEvent
import app.analytics.events.SelectCourseAnalyticsEvent
import java.util.Date
import paymentbindings.TestPassStartsFromBinding
import passactions.FaqSectionData
import de.greenrobot.event.EventBus

class TestPassViewHolder(
    private val context: Context,
    private val binding: TestPassStartsFromBinding,
    private val fragmentManager: FragmentManager,
    private val isCompact: Boolean = false
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once at construction, before any bind has changed the button, so it holds the layout's
     * own label and lets bind restore it on a reused holder.
     */
    private val defaultClickText: CharSequence = binding.testPassStartsFromCard.testPassClickButton.text

    /**
     * Builds a select-course event from the pass id, title, old and new price and the screen name
     * current at call time, with fixed type "GlobalPass", quantity 1 and currency INR.
     */
    private fun trackPassClick(tbPass: TBPass) {

        val selectCourseAnalyticsData: SelectCourseEventBuilder = SelectCourseEventBuilder()
        selectCourseAnalyticsData.setItemId(tbPass._id)
        selectCourseAnalyticsData.setItemName(tbPass.title)
        selectCourseAnalyticsData.setItemType("GlobalPass")
        selectCourseAnalyticsData.setScreenName(Analytics.getCurrentScreenName())
        selectCourseAnalyticsData.setQuantity(1L)
        selectCourseAnalyticsData.setOldPrice(tbPass.oldCost)
        selectCourseAnalyticsData.setPrice(tbPass.cost)
        selectCourseAnalyticsData.setCurrency("INR")

        val tbPun = SelectCourseAnalyticsEvent(selectCourseAnalyticsData)

        Analytics.trackEvent(tbPun, context)
    }

    /**
     * Sends the same fields as trackPassClick, wrapped in a CourseClickAnalyticsEvent instead.
     */
    private fun trackPassView(tbPass: TBPass) {

        val courseClickEventBuilder2: CourseClickEventBuilder2 = CourseClickEventBuilder2()
        courseClickEventBuilder2.setItemId(tbPass._id)
        courseClickEventBuilder2.setItemName(tbPass.title)
        courseClickEventBuilder2.setItemType("GlobalPass")
        courseClickEventBuilder2.setScreenName(Analytics.getCurrentScreenName())
        courseClickEventBuilder2.setQuantity(1L)
        courseClickEventBuilder2.setOldPrice(tbPass.oldCost)
        courseClickEventBuilder2.setPrice(tbPass.cost)
        courseClickEventBuilder2.setCurrency("INR")
        val pun = CourseClickAnalyticsEvent(courseClickEventBuilder2)

        Analytics.trackEvent(pun, context)
    }

    /**
     * ScreenEventData takes a list, so the single item, the TBPass from bind, is wrapped in a
     * one-element list.
     */
    private fun trackPurchaseItems(item: Any) {

        val events = ScreenEventData()
        val items = ArrayList<Any>()
        items.add(item)
        events.items = items
        events.screenName = Analytics.getCurrentScreenName()
        val pun = ScreenEvent(events)
        Analytics.trackEvent(pun, context)
    }

    /**
     * Clears the starts-from card's top margin when no offer is shown; layoutParams is assigned
     * back so the view applies the change.
     */
    private fun resetCardMargin(binding: TestPassStartsFromBinding) {
        val card = this.binding.testPassStartsFromCard.cardStartsFrom
        val params = card.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = 0
        card.layoutParams = params
    }

    /**
     * Stores the text on the pass's offer metadata rather than on a view. For "Special Offer" it
     * fills x_claimed with the normal deal's use count; otherwise it fills the remaining count,
     * for example quantity 50 minus numUsed 12 gives 38.
     */
    private fun applyOfferText(tbPass: TBPass) {
        if (tbPass.testPassOffersMetadata.offerName.equals("Special Offer")) {
            tbPass.testPassOffersMetadata.claimedText =
                context.getString(R.string.x_claimed).replace(
                    "{passesClaimed}",
                    tbPass.offers.normalDeal.numUsed.toString()
                )
        } else {
            tbPass.testPassOffersMetadata.claimedText = context.getString(R.string.x_passes_remaining).replace(
                "{passesRemainingCount}",
                (tbPass.offers.lightningDeal.quantity - tbPass.offers.lightningDeal.numUsed).toString()
            )
        }
    }
    private fun bindOfferSection(
        binding: TestPassStartsFromBinding,
        tbPass: TBPass
    ) {
        binding.testPassStartsFromCard.offerTimerLayout.offerBadge.visibility = View.GONE
        when {
            // Same test as isOfferAvailable in bind, so the event posted on click agrees with what
            // the card shows.
            tbPass.testPassOffersMetadata != null && tbPass.testPassOffersMetadata.isOfferAvailable -> {
                binding.testPassStartsFromCard.offerTimerLayout.root.visibility = View.VISIBLE
                binding.testPassStartsFromCard.offerTimerLayout.offerDetailsLayout.visibility = View.VISIBLE
                binding.testPassStartsFromCard.offerDivider.visibility = View.VISIBLE
                applyOfferText(tbPass)
                when {
                    // Compares the already-filled text, so it matches only when the template
                    // produces exactly "0 claimed".
                    tbPass.testPassOffersMetadata.claimedText.equals("0 claimed") -> {
                        binding.testPassStartsFromCard.offerTimerLayout.claimedTv.visibility = View.GONE
                    }
                    else -> {
                        ThemeUtils.getThemeColor(context, R.attr.color_textSecondary)
                        binding.testPassStartsFromCard.offerTimerLayout.claimedTv.visibility = View.VISIBLE
                    }
                }
                binding.testPassStartsFromCard.offerTimerLayout.offerDescriptionTv.text =
                    tbPass.testPassOffersMetadata.offerDescription
                // Lightning deals get the lightning icon and hide the claimed count; every other
                // offer type gets the offers icon.
                if (tbPass.testPassOffersMetadata.offerType.equals(
                        tbPass.testPassOffersMetadata.OFFER_TYPE_LIGHTNINGDEAL
                    )
                ) {
                    binding.testPassStartsFromCard.offerTimerLayout.offerIcon.setImageResource(R.drawable.lightning)
                    binding.testPassStartsFromCard.offerTimerLayout.claimedTv.visibility = View.GONE
                } else {
                    binding.testPassStartsFromCard.offerTimerLayout.offerIcon.setImageResource(R.drawable.ic_offers)
                }
                // A new countdown is started on each bind, counting from the current time to
                // offerEndTime in offerEndtimeTv.
                val offerCountdown = OfferCountdown()
                offerCountdown.startCountdown(
                    binding.testPassStartsFromCard.offerTimerLayout.offerEndtimeTv,
                    tbPass.testPassOffersMetadata.offerEndTime,
                    Date()
                )
            }
            else -> {
                // Without an offer, the timer layout, its details and the divider are hidden, and
                // the card loses its top margin.
                resetCardMargin(binding)
                binding.testPassStartsFromCard.offerTimerLayout.root.visibility = View.GONE
                binding.testPassStartsFromCard.offerTimerLayout.offerDetailsLayout.visibility = View.GONE
                binding.testPassStartsFromCard.offerDivider.visibility = View.GONE
            }
        }
        // Whichever branch ran, the claimed count ends up hidden.
        binding.testPassStartsFromCard.offerTimerLayout.claimedTv.visibility = View.GONE
    }

    /**
     * Both titles are HTML and are set through HtmlUtils; only the test-series title sets its text
     * size to 14.
     */
    private fun bindTitle(isTestSeriesTitle: Boolean) {
        if (isTestSeriesTitle) {
            HtmlUtils.setHtmlText(
                binding.testPassStartsFromCard.testPassCardTitleTv,
                "Unlock all <b>Test Series</b><br>for all Exams."
            )
            binding.testPassStartsFromCard.testPassCardTitleTv.textSize = 14.0F
        } else {
            HtmlUtils.setHtmlText(
                binding.testPassStartsFromCard.testPassCardTitleTv,
                "<b>One Pass</b> to ace<br><b>All Exams</b></br>"
            )
        }
    }
    private fun bindPricePerMonth(
        binding: TestPassStartsFromBinding,
        tbPass: TBPass
    ) {
        // Joins the rupee sign, the monthly price and the per-month label, so a newPricePerMonth
        // of 99 gives "₹99/" followed by that label.
        binding.testPassStartsFromCard.pricePerMonthTv.text =
            "\u20b9" + tbPass.newPricePerMonth + "/" + context.getString(R.string.course_pass_per_month)
    }

    private fun bindReferral(
        binding: TestPassStartsFromBinding,
        referralItem: ReferInformationItem?
    ) {
        // Fills {name} and {discount} in the referral message; bind calls this only with a
        // non-null item, since a null item would make both placeholders read "null".
        val referrerNameString = context.resources.getString(R.string.hurray_referral_message)
        binding.testPassStartsFromCard.referralTextTv.text =
            referrerNameString.replace("{name}", referralItem?.name.toString()).replace(
                "{discount}",
                referralItem?.discount.toString()
            )
    }

    private fun bindUnlockText(
        binding: TestPassStartsFromBinding,
        tbPass: TBPass
    ) {
        // Both counts come from stored preferences, not from the pass.
        val testCount: String = AppPrefs.getMockTestCount().toString()
        val courseCount: String = AppPrefs.getSelfPacedCount().toString()
        binding.testPassStartsFromCard.unlockTextTv.text = context.getString(R.string.test_pass_unlock_text).replace(
            "{testCount}",
            testCount
        ).replace(
            "{courseCount}",
            courseCount
        )
    }

    /**
     * The listener is replaced on each bind; a tap emits the context paired with a new
     * PassesActivityBundle on PaymentModule's payment channel.
     */
    private fun setupInfoClick() {
        binding.testPassStartsFromCard.infoIcon.setOnClickListener {
            val bundle = PassesActivityBundle("")
            val bR = Pair(context, bundle)
            PaymentModule.emitPaymentChannelData(bR)
        }
    }


    /**
     * Binds one row. faqSectionData decides which click handler the button gets, module is stored
     * on the pass and sent with the click event, isTestSeriesTitle picks the title, and
     * quickNavClickListener, when given, opens previous papers on click.
     */
    fun bind(
        faqSectionData: FaqSectionData?,
        testPassStartsFrom: TestPassStartsFrom,
        module: String,
        isTestSeriesTitle: Boolean = false,
        quickNavClickListener: QuickNavClickListener? = null
    ) {
        val tbPass = testPassStartsFrom.tbPass

        // The button text is replaced for holders with a pass and set back to the layout label otherwise.
        if (testPassStartsFrom.haveTestPass) {
            binding.testPassStartsFromCard.testPassClickButton.text = context.getString(R.string.add_more_days)
        } else {
            binding.testPassStartsFromCard.testPassClickButton.text = defaultClickText
        }

        // isCompact is fixed for the life of the holder, so this never has to be undone; INVISIBLE
        // keeps the icon's space in the layout.
        if (isCompact) {
            binding.testPassStartsFromCard.infoIcon.visibility = View.INVISIBLE
        }

        // Read after the label is set above, so it holds either the add_more_days text or the
        // layout's default label.
        val clickText = binding.testPassStartsFromCard.testPassClickButton.text.toString()
        val isOfferAvailable = tbPass.testPassOffersMetadata != null && tbPass.testPassOffersMetadata.isOfferAvailable

        // These writes change the shared TBPass object, which the click handlers and analytics
        // then see.
        tbPass.module = module
        tbPass.clickText = clickText

        if (testPassStartsFrom.tbPass.isCouponApplied) {
            binding.testPassStartsFromCard.couponTag.visibility = View.VISIBLE
        } else {
            binding.testPassStartsFromCard.couponTag.visibility = View.GONE
        }

        // The strip is made visible when there is a referral and hidden when there is none.
        if (testPassStartsFrom.referralStripItem != null) {
            binding.testPassStartsFromCard.referralStrip.visibility = View.VISIBLE
            bindReferral(binding, testPassStartsFrom.referralStripItem)
        } else {
            binding.testPassStartsFromCard.referralStrip.visibility = View.GONE
        }

        bindPricePerMonth(binding, tbPass)
        bindUnlockText(binding, tbPass)
        bindOfferSection(binding, tbPass)
        setupInfoClick()
        bindTitle(isTestSeriesTitle)

        // Default handler: passes the button and pass to faqSectionData and may also open previous
        // papers.
        binding.testPassStartsFromCard.testPassClickButton.setOnClickListener {
            faqSectionData?.onPassClicked(binding.testPassStartsFromCard.testPassClickButton, tbPass)
            if (quickNavClickListener != null) {
                quickNavClickListener.openPrevPapers(binding.root.context)
            }
        }

        // Without faqSectionData, this replaces the handler above. It posts module, clickText, the
        // offer flag, the fixed source "testPass", and the pass item type and id, all captured at
        // bind time.
        if (faqSectionData == null) {
            binding.testPassStartsFromCard.testPassClickButton.setOnClickListener {

                if (quickNavClickListener != null) {
                    quickNavClickListener.openPrevPapers(binding.root.context)
                }

                EventBus.getDefault().post(
                    ShowTestPassesStartEvent(
                        module,
                        clickText,
                        isOfferAvailable,
                        "testPass",
                        testPassStartsFrom.tbPass.itemType,
                        testPassStartsFrom.tbPass.itemId
                    )
                )
            }
        }

        // All three events fire on every bind, so a reused row that is bound again sends them
        // again.
        trackPurchaseItems(tbPass)
        trackPassView(tbPass)
        trackPassClick(tbPass)

        if (testPassStartsFrom.tbPass.itemType == "pyp") {
            onPypItem()
        }
    }

    private fun onPypItem() {
    }

    companion object {
        /**
         * Inflates the payment module's layout without attaching it, because RecyclerView attaches
         * the row itself. isCompact stays false for holders built here.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): TestPassViewHolder {

            val binding: TestPassStartsFromBinding =
                DataBindingUtil.inflate(
                    inflater,
                    com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item,
                    viewGroup,
                    false
                )
            return TestPassViewHolder(context, binding, fragmentManager)
        }
    }

}
