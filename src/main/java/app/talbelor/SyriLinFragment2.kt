/*
 * Shows a goal's landing page as a RecyclerView list, driven by the LiveData streams of an
 * activity-scoped landing view model. On view creation, init reads the goal_id argument, sets up
 * both view models and their observers, then requests the page's component sequence. A successful
 * sequence becomes an overview request, and overviewDataLiveData results switch the screen between
 * the loader, the list and the two error panels. A successful overview sets the goal title, fills
 * a sticky Compose strip with discounted or plain pricing, rebuilds the adapter, sends analytics,
 * then shows a feedback form or the coupon sheet. Other observed events open educators, PDF
 * downloads, language sheets or a video dialog, or start payment through a hosting
 * BasePaymentActivity, while scrolling toggles the sticky strip and animates the request-callback
 * prompt.
 */
package app.talbelor

import app.syrilin.AboutGoalDialog
import app.analytics.events.CoachingPageTextState
import app.analytics.events.GoalLandingLogger
import app.analytics.events.GoalLandingViewEvent
import app.analytics.events.GoalTrackEvent
import analyticsdata.PaymentEventData
import app.analytics.events.Setting
import events.CoursePageViewEvent
import events.GoalAnalyticsEvent
import analyticsevents.GoalCurriculumEvent
import analyticsevents.GoalLandingEvent
import analyticsevents.GoalPaymentEvent
import analyticsevents.SettingEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.showAlignBottom
import binding.FragmentSyriLinV2Binding
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.skydoves.balloon.Balloon
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.tb_super.purchase.TalsaLiaStateData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import languagedialog.CourseLanguagesBottomSheetDialogFragment
import app.events.Event2
import app.zaltetia.GoalEnrollmentException
import feedback.FeedbackFormSheet
import validity.GoalValidityFormatter
import coupons.CouponTimeHelper
import goallanding.GoalMelriRel
import app.goal.landing.SyriLinItemDecoration
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import languageselection.LanguageSelectionSheet
import app.ui.ext.toRefreshable
import app.prefs.AppPrefs
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import app.subscription.ui.DiscountedPricing
import app.subscription.ui.PricingCard
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperPurchasedDashboardRepo
import app.obredex.landing2.ObreDexLandingRepo
import requestcallback.RequestCallbackViewModel
import coupon.CouponBottomCurtainFragment
import app.masterclass.supergroup.SuperGroupSelectionBottomSheet
import pelvalin.PelvaLinViewModel
import pelvalin.PelvaLinViewModelFactory
import app.compose.ThemeWrapper
import app.ui.util.ToastUtils
import app.ui.util.DownloadPermissions
import app.ui.util.ViewUtils
import app.ui.util.setThrottledClickListener
import app.viewmodelfactory.ViewModelProviderFactory
import app.youtube.YoutubePlayerDialogFragment
import util.AnimationHelper

class SyriLinFragment2 : BaseFragment() {
    /**
     * Scoped to this fragment's own viewModelStore rather than the activity, and built by the
     * factory with fresh ObreDexLandingRepo and GoalSubscriptionPageRepo instances. Being lazy, it
     * is created on first use, which in the shown code is initAdapter or the scroll listener.
     */
    private val sharedViewModel: RequestCallbackViewModel by createViewModelLazy(
        RequestCallbackViewModel::class,
        { viewModelStore },
        factoryProducer = { ViewModelProviderFactory(RequestCallbackViewModel::class) { RequestCallbackViewModel(ObreDexLandingRepo(),GoalSubscriptionPageRepo()) } }
    )

    /**
     * Puts the given bundle in as arguments; readArguments later reads goal_id and instance_from
     * from it, and a missing goal_id leaves goalId empty.
     */
    companion object Factory {
        fun newInstance(bundle: Bundle): SyriLinFragment2 =
            SyriLinFragment2().apply {
                arguments = bundle
            }
    }

    /**
     * Assigned in onCreateView, so every method that touches binding must run after that; init
     * qualifies because it starts from onViewCreated.
     */
    lateinit var binding: FragmentSyriLinV2Binding
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Null until initViewModel runs, so the safe calls on it elsewhere do nothing before then.
     */
    private var landingViewModel: ObreDexLandingSharedViewModel? = null
    /**
     * Set in initViewModel and handed to the adapter, so initAdapter must run after it.
     */
    lateinit var pelvaLinViewModel: PelvaLinViewModel

    /**
     * Holds the coupon curtain once created; the null checks in showCouponSheetIfNeeded and
     * applyCoupon use it so the curtain is made at most once per fragment instance.
     */
    private var superCouponFragment: CouponBottomCurtainFragment? = null

    /**
     * Replaced with a new instance on each successful overview bind; before the first bind,
     * submitList calls through it do nothing.
     */
    private var adapter: GoalMelriRel? = null
    private lateinit var itemDecorator: SyriLinItemDecoration
    private var tooltipBalloon: Balloon? = null
    /**
     * Set once showUrgencyStrip has filled the sticky view; it makes updateCouponBannerVisibility
     * also react to TalsaLiaStateData rows, not only coupon rows.
     */
    private var isUrgencyStripShown = false

    // args
    private var goalId = ""
    /**
     * Filled from the overview response in setGoalTitle and used in PDF names, payment events and
     * adapter construction, so it is empty until the first successful bind.
     */
    private var goalTitle = ""
    private var instanceFrom = "from_dashboard"

    /**
     * Starts at 0 and can only be written through the private setter; the scroll listener's bottom
     * check reads it.
     */
    var lastItemIndex: Int? = 0
        private set

    /**
     * An empty goalId, from a missing goal_id argument, leaves the stored selection unchanged.
     */
    private fun saveGoalIdIfPresent() {
        if (goalId.isNotEmpty()) {
            AppPrefs.setSelectedGoalId(goalId)
        }
    }

    /**
     * Walks the whole current list. For each coupon row, or each TalsaLiaStateData row while the
     * urgency strip is set up, it shows the sticky view unless that row is the first visible one,
     * in which case it hides it. With a coupon row at index 2, first visible index 0 shows the
     * strip and first visible index 2 hides it; if several rows match, the last match wins. A null
     * last index skips all of this.
     */
    private fun updateCouponBannerVisibility(lastVisibleItemIndex: Int?, firstVisibleItemIndex: Int) {
        lastVisibleItemIndex?.let { _ ->
            adapter?.currentList?.forEachIndexed { index, item ->
                if (item is ObreDexDiscountOfferCouponModel || (item is TalsaLiaStateData &&
                            isUrgencyStripShown)
                ) {
                    if (firstVisibleItemIndex != index) {
                        showWithSlideIn(binding.stickyComposeView)
                    } else {
                        hideWithSlideOut(binding.stickyComposeView)
                    }
                }
            }
        }
    }

    /**
     * Sets the slide-out animation and hides the view in the same step; a null view does nothing.
     */
    private fun hideWithSlideOut(view: View?) {
        view?.let { v ->
            v.animation =
                AnimationUtils.loadAnimation(v.context, com.dornerio.tbapp.tb_super.R.anim.slide_out_to_bottom)
            v.visibility = View.GONE
        }
    }

    private fun showWithSlideIn(view: View?) {
        view?.let { v ->
            if (v.isVisible) return
            v.animation = AnimationUtils.loadAnimation(
                v.context,
                com.dornerio.tbapp.resource_module.R.anim.slide_in_from_bottom
            )
            v.visibility = View.VISIBLE
        }
    }

    private fun shouldShowSuperCouponPopup(): Boolean {
        val list = AppPrefs.getSuperCouponPopupShownData()
        val toShowCountFromFirebase = RemoteConfigHelper.getInstance().getSuperCouponPopupToShowCount()

        // With no stored popup data, the popup is always allowed.
        if (list.isNullOrEmpty()) return true
        list.forEach { data ->
            if (data.goalId == goalId) {
                // The first entry for this goal decides: a shown count of 1 against a remote limit
                // of 3 allows it, a count of 3 does not. A goal with no entry falls through to
                // true.
                return data.popupShownCount < toShowCountFromFirebase
            }
        }
        return true
    }

    /**
     * With more than one PDF, the user picks a language in a sheet. With exactly one, the view
     * model is told about the download and the file is fetched directly. A null item or an empty
     * list returns early.
     */
    private fun onCurriculumPdfClicked(item: SuperCurriculumItem?) {
        // Check if there are any PDFs
        if (item?.currPdf.isNullOrEmpty()) return

        when {
            item?.currPdf!!.size > 1 -> {
                LanguageSelectionSheet.Factory
                    .newInstance(PDFLanguageSelectionBundle(item.currPdf!!))
                    .show(childFragmentManager, SuperGroupSelectionBottomSheet.TAG)
            }

            else -> {
                item.currPdf?.get(0)?.let { pdf ->
                    landingViewModel?.downloadCurriculumItem(item)
                    // A missing id, url or language becomes an empty string, so the built file
                    // name still forms.
                    downloadPdf(pdf.id ?: "", pdf.url ?: "", pdf.language ?: "")
                }
            }
        }
    }

    /**
     * Hides the loader first, then picks the panel by connectivity: with a network the error is
     * shown as a server error, without one as a network error.
     */
    private fun handleError(e: Throwable) {
        hideLoading()
        when (NetworkUtils.isNetworkAvailable(requireContext())) {
            true -> onServerError(e)
            false -> onNetworkError(e)
        }
    }

    /**
     * A non-empty name is used as given. Otherwise the name is built: title "SSC", language
     * "English" and id "p1" give "SSC ZalteTia - English p1".
     */
    private fun downloadPdf(id: String, url: String, language: String, name: String? = null) {
        requestDownload(
            url, "${
                name.takeIf {
                    !name.isNullOrEmpty()
                } ?: "${goalTitle} ZalteTia - $language $id"
            }"
        )
    }

    /**
     * Starts payment only when the host activity is a BasePaymentActivity and both the state and
     * its subscription are present; otherwise it does nothing and sends no event.
     */
    private fun startTalsaLia(data: TalsaLiaStateData?) {
        val activity = activity
        val subscription = data?.subscription
        if (activity is BasePaymentActivity && data != null && subscription != null) {
            // discount_amount is oldCost minus discountedCost, so oldCost 1000 and discountedCost
            // 700 give 300, while base_price records cost. coupon_applied is yes only when a
            // coupon code is present.
            val paymentData = PaymentEventData(
                goal_id = subscription.goalId,
                goal_name = goalTitle,
                event_source = "ZalteTia Landing Page",
                price_id = subscription.id,
                plan_name = subscription.title,
                base_price = subscription.cost,
                final_price = data.discountedCost,
                coupon_applied = if (data.coupon?.code != null) "yes" else "no",
                coupon_name = data.coupon?.code ?: "",
                discount_amount = subscription.oldCost - data.discountedCost
            )
            Analytics.trackEvent(GoalPaymentEvent(paymentData), activity)
            // The copy carries the discounted cost, the coupon code, the goal title and a coupon
            // bundle for this subscription's id, so the payment step receives the discount and
            // coupon along with the plan.
            val subsDataForG = subscription.copy(
                discountedMoney = data.discountedCost,
                coupon = data.coupon?.code ?: "",
                cost = subscription.cost,
                dynamicCouponBundle = createCouponBundle(subscription.id),
                goalTitle = goalTitle,
                goalSubscriptionType = subscription.goalSubscriptionType ?: ""
            )
            activity.startPayment(subsDataForG)
        }
    }

    /**
     * Fixed keys describe the item for coupon lookup; itemId is the current goalId, which is empty
     * before arguments are read.
     */
    private fun buildCouponParams(): Map<String, String> = mapOf(
        "_for" to "goal",
        "itemType" to "goalSubs",
        "itemId" to goalId
    )

    /**
     * The !! lookups cannot fail, because buildCouponParams always returns these three keys. A
     * null subscription id becomes an empty predefinedProductIds.
     */
    private fun createCouponBundle(subscriptionId: String?): DynamicCouponBundle {
        val params = buildCouponParams()
        return DynamicCouponBundle(
            _for = params["_for"]!!,
            itemType = params["itemType"]!!,
            itemId = params["itemId"]!!
        ).also { it.predefinedProductIds = subscriptionId ?: "" }
    }

    /**
     * When isRefreshNeeded is false or null, the mini-goal sequence is fetched; only a true value
     * fetches the overview sequence. With no view model, neither call happens. retry uses the same
     * path.
     */
    private fun loadGoalDetails() {
        when {
            landingViewModel?.isRefreshNeeded != true -> landingViewModel?.getPageComponentSequenceForV3MiniGoal(goalId)
            else -> landingViewModel?.getOverviewPageComponentSequence(goalId)
        }
    }

    /**
     * Absent keys keep the defaults; a present key holding a null string makes the !! throw.
     */
    private fun readArguments() {
        arguments?.let { bundle ->
            if (bundle.containsKey("goal_id")) goalId = arguments?.getString("goal_id")!!
            if (bundle.containsKey("instance_from")) instanceFrom = arguments?.getString("instance_from")!!
        }
    }

    private fun showCouponSheetIfNeeded() {
        // Without the super coupon feature, or without a stored coupon, this only fetches. When no
        // coupon is stored, it resets the enrolled flag to false and asks for the best coupon,
        // which arrives through onCouponUpdated into applyCoupon. With both present, the curtain
        // shows if the per-goal popup count allows it and no curtain was made yet.
        if (!CouponStore.isSuperCouponEnabled() || CouponStore.getCoupon(goalId) == null) {
            if (CouponStore.getCoupon(goalId) == null) {
                landingViewModel?.isGoalEnrolledLiveData?.value = false
                landingViewModel?.getGoalBestCoupon(goalId)
            }
            return
        }
        if (shouldShowSuperCouponPopup()) {
            if (superCouponFragment == null) {
                superCouponFragment = CouponBottomCurtainFragment.Factory.newInstance(instanceFrom = "Super Explore")
                if (superCouponFragment?.isVisible == true) return
                if (superCouponFragment?.isAdded != true) {
                    superCouponFragment?.show(childFragmentManager, "SuperCouponFragment")
                }
            }
        }
    }

    /**
     * Each call builds and shows a new sheet; bindOverviewResponse calls it only on the path where
     * the coupon sheet is skipped.
     */
    private fun showFeedbackForm() {
        val sheet = FeedbackFormSheet.newInstance()
        sheet.show(childFragmentManager, "syriLinFeedbackForm")
    }

    /**
     * Fills the sticky Compose view with discounted pricing for the cheapest plan, but only when
     * the goalPageUrgencyStrip component state is visible and a plan exists.
     */
    private fun showUrgencyStrip(b: GoalSubscription?) {
        val showUrgencyStrip =
            ComponentStateHelper.getComponentState("goalPageUrgencyStrip")?.isVisible == true
        if (!showUrgencyStrip || b == null) return

        val (value, unit) = GoalValidityFormatter.format(b.validity)
        val view = binding.stickyComposeView

        // The view starts hidden; scrolling or the isLoadingLiveData observer later reveals it
        // through showWithSlideIn.
        view.visibility = View.GONE

        // Ties disposal of the composition to the view tree's lifecycle, so it is torn down along
        // with the fragment's view.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            ThemeWrapper.ThemedContent {
                // Observing the enrolled flag recomposes the strip whenever applyCoupon or
                // showCouponSheetIfNeeded change it.
                val isEnrolled = landingViewModel?.isGoalEnrolledLiveData?.observeAsState()?.value
                // The stored coupon is read once and kept across recompositions. Nothing is drawn
                // until the user is enrolled or a coupon already exists.
                var storedCoupon by remember { mutableStateOf<Coupon?>(CouponStore.getCoupon(goalId)) }
                if (isEnrolled == true || storedCoupon != null) {
                    // When the flag turns true, applyCoupon has just saved a coupon, so re-reading
                    // here picks it up.
                    if (isEnrolled == true) storedCoupon = CouponStore.getCoupon(goalId)

                    // The remaining time is computed on the first composition of this branch and
                    // then kept, so later recompositions do not recompute it.
                    val couponExpiry by remember { mutableStateOf(CouponTimeHelper.getRemainingTime(storedCoupon)) }

                    // Old cost is shown as the full price and cost as the discounted one. A buy
                    // tap posts the coupon click to the view model with the coupon held at that
                    // moment, or an empty code.
                    DiscountedPricing(
                        monthlyCharge = b.oldCost.toString(),
                        timeLeftMillis = couponExpiry,
                        discountedPrice = b.cost.toString(),
                        subscriptionText = "Get $value $unit @ Just",
                        goalId = goalId,
                        goalTitle = goalTitle,
                        screen = "ZalteTia Landing Page",
                        isAlternate = true,
                        coupon = storedCoupon
                    ) { _, _ ->
                        landingViewModel?.postCouponClicked(
                            goalId = goalId,
                            goalName = goalTitle,
                            context = view.context,
                            couponCode = storedCoupon?.code ?: ""
                        )
                    }
                }
            }
        }
        // Set even though the view is still hidden, so the scroll handler starts treating
        // TalsaLiaStateData rows as anchors.
        isUrgencyStripShown = true
    }

    /**
     * Used instead of the urgency strip when the response asks for the purchase button on top.
     * Unlike showUrgencyStrip, it neither hides the view nor sets isUrgencyStripShown, and the buy
     * tap sends the subscription's own coupon code.
     */
    private fun showPurchaseStrip(subscription: GoalSubscription?) {
        if (subscription == null) return

        val (value, unit) = GoalValidityFormatter.format(subscription.validity)
        val composeView = binding.stickyComposeView

        composeView.setContent {
            ThemeWrapper.ThemedContent {
                PricingCard(
                    monthlyCharge = subscription.oldCost.toString(),
                    goalId = subscription.goalId,
                    goalTitle = subscription.goalTitle ?: "",
                    screen = "ZalteTia All Test Series",
                    isAlternate = true,
                    offerText = "Get $value $unit @ Just",
                    discountedPrice = subscription.cost.toString(),
                    onBuyClick = { id, title ->
                        landingViewModel?.postCouponClicked(
                            goalId = id,
                            goalName = title,
                            context = composeView.context,
                            couponCode = subscription.coupon ?: ""
                        )
                    }
                )
            }
        }
    }

    /**
     * Builds the tooltip only when a context exists; setLifecycleOwner(this) ties the balloon to
     * this fragment's lifecycle. The text comes from remote config, and the balloon is anchored
     * below toolbar_texts, so it appears only when the host is a BaseActivity that has that view.
     */
    private fun showGotItBalloon() {
        context?.let { ctx ->
            tooltipBalloon = Balloon.Builder(ctx)
                .setLayout(R.layout.tooltip_for_super_goal_change)
                .setWidth(150)
                .setPadding(10)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setArrowPosition(0.1f)
                .setAlpha(0.7f)
                .setMarginLeft(5)
                .setElevation(6)
                .setCornerRadius(6f)
                .setBackgroundColor(ContextCompat.getColor(ctx, ResourceR.color.indigo))
                .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                .setFocusable(false)
                .setLifecycleOwner(this)
                .build()
        }

        tooltipBalloon?.getContentView()?.findViewById<TextView>(R.id.textView)
            ?.setText(RemoteConfigHelper.getInstance().getSyriLinGoalChangeTooltipText())

        val toolbarTitle =
            (activity as? BaseActivity)?.findViewById<LinearLayout?>(R.id.toolbar_texts)
        toolbarTitle?.let { view -> tooltipBalloon?.let { boll -> view.showAlignBottom(boll) } }
        // The got-it button closes the balloon through onGotItClicked.
        tooltipBalloon?.getContentView()?.findViewById<MaterialButton?>(R.id.gotItBtn)?.setOnClickListener {
            onGotItClicked(it)
        }
    }

    private fun onGotItClicked(view: View?) {
        tooltipBalloon?.dismiss()
    }

    private fun setGoalTitle(e: String) {
        goalTitle = e
        val scale = resources.displayMetrics.density
        // Converts 80 dp to whole pixels and sets that as the list's bottom padding: density 2.0
        // gives 80 * 2.0 + 0.5 = 160.5, truncated to 160.
        val paddingInPx = (80 * scale + 0.5).toInt()
        binding.recyclerView.setPadding(0, 0, 0, paddingInPx)
    }

    private fun onCurriculumItemChanged(item: SuperCurriculumItem) {
        loadCurriculumPdfs(item)
    }

    /**
     * Works like onCurriculumPdfClicked, except that the single-PDF case posts a
     * download_study_plan lead and passes the PDF's own name. A named PDF therefore keeps that
     * name as its download title.
     */
    private fun loadCurriculumPdfs(item: SuperCurriculumItem?) {
        // Check if there are any PDFs
        if (item?.currPdf.isNullOrEmpty()) return
        // Check if the PDF list has more than one item, indicating a language selection is needed
        when {
            item?.currPdf!!.size > 1 -> {
                LanguageSelectionSheet.Factory
                    .newInstance(PDFLanguageSelectionBundle(item.currPdf!!))
                    .show(childFragmentManager, SuperGroupSelectionBottomSheet.TAG)
            }
            // Handle the case where there is only one PDF
            !item.currPdf.isNullOrEmpty() -> {
                landingViewModel?.postJoinGoalLead(goalId=goalId,action = "download_study_plan")
                item.currPdf?.getOrNull(0).let { pdf ->
                    downloadPdf(pdf?.id ?: "", pdf?.url ?: "", pdf?.language ?: "", pdf?.name)
                }
            }
        }
    }

    private fun onTrackSyriLin(i: CoachingPageTextState?) {
        i?.let {
            Analytics.trackEvent(GoalCurriculumEvent(it), context)
        }
    }

    private fun trackPageEvent(f: GoalTrackEvent?) {
        // Skips the event when the fragment has no context, such as after it is detached.
        f?.takeIf { context != null }?.let {
            Analytics.trackEvent(GoalAnalyticsEvent(it), context)
        }
    }

    /**
     * Only a true value starts payment, using the view model's current talsaLiaState.
     */
    private fun onPurchaseRequested(b: Boolean?) {
        if (b == true) {
            startTalsaLia(landingViewModel?.talsaLiaState)
        }
    }

    private fun showYoutubePlayer(s: String?) {
        s?.let {
            val dialogFragment = YoutubePlayerDialogFragment.newInstance(it)
            dialogFragment.show(childFragmentManager, "YoutubePlayerDialogFragment")
            // Clears the status after opening the player; a null value reaching this observer
            // opens nothing.
            landingViewModel?.goalStatusLiveData?.postValue(null)
        }
    }

    private fun onPdfSelected(pdf: CurrPdf?) {
        // The id may be missing, but a null pdf makes the !! throw before any download starts.
        downloadPdf(pdf?.id ?: "", pdf!!.url ?: "", pdf.language ?: "")
    }

    private fun onCouponVisibilityChanged(b: Boolean?) {
        // This drives only the sticky strip: true slides it in, while false or null slides it out.
        if (b == true) showWithSlideIn(binding.stickyComposeView) else hideWithSlideOut(binding.stickyComposeView)
    }

    /**
     * Only Success replaces the list, with its data cast unchecked to List<Any>; Loading or Error
     * leave the current list unchanged.
     */
    private fun onItemsLoaded(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> {
                adapter?.submitList(result.data as List<Any>)
            }

            else -> Unit
        }
    }

    private fun onRequestResultChanged(result: RequestResult<*>) {
        handleRequestResult(result)
    }

    /**
     * The pair must be (DalteViaLanguage, String), or the casts throw.
     */
    private fun onLanguageChanged(t: Pair<*, *>?) {
        t?.let {
            landingViewModel?.changeDalteViaLanguageFromOverview(
                t.first as DalteViaLanguage,
                t.second as String
            )
        }
    }

    private fun showCourseLanguagesSheet(s: String) {
        CourseLanguagesBottomSheetDialogFragment.newInstance(
            goalId = s,
            goalTitle = goalTitle,
            pageType = "3"
        ).show(parentFragmentManager, "CourseLanguagesBottomSheetDialogFragment")
    }

    private fun hideLoading() {
        // Because of &&, the shown-count increment runs only when the remote flag is on, and the
        // tooltip shows only when that call returns 1. Failures while building or showing it are
        // printed and do not stop the panel switches below.
        if (RemoteConfigHelper.getInstance().getSyriLinShouldShowGoalChangeTooltip() == true && AppPrefs.incrementJalvoZaChangeTooltipShownCount() == 1) {
            try {
                showGotItBalloon()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Leaves only the list visible, the inverse of showLoading.
        binding.recyclerView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }
    private fun onCourseItemsUpdated(o: Any?) {
        updateItemsList(o)
    }

    /**
     * Order matters. goalId must be read before it is saved. The view models must exist before the
     * observers attach and before loadGoalDetails runs, whose results those observers then
     * receive. The page-visit call goes out on every view creation, with an empty goalId if no
     * argument was given.
     */
    private fun init() {
        readArguments()
        saveGoalIdIfPresent()
        initNetworkContainer()
        initViewModel()
        initViewModelObservers()
        loadGoalDetails()
        landingViewModel?.postSuperPageVisitedApiCall(
            screen = "ZalteTia Landing Page",
            goalId = goalId
        )
    }

    /**
     * Needs landingViewModel and pelvaLinViewModel to be set, and a non-null context, or the `!!`
     * throws.
     */
    private fun initAdapter() {
        // Initialize the LinearLayoutManager
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Initialize the SyriLinItemDecoration
        itemDecorator = SyriLinItemDecoration(requireContext())

        // Create the adapter with the context
        adapter = context?.let {
            // A new adapter is built on every overview bind, using the goal title set just before,
            // and replaces the previous one.
            GoalMelriRel(
                viewModel = landingViewModel!!,
                sharedViewModel = sharedViewModel,
                lifecycleOwner = viewLifecycleOwner,
                isV3Goal = true,
                pelvaLinViewModel = pelvaLinViewModel,
                goalTitle = goalTitle
            )
        }!!

        // Decorations and listeners are added only when this view gets its first adapter
        val isFirstBind = binding.recyclerView.adapter == null

        // Set the adapter to the RecyclerView
        binding.recyclerView.adapter = adapter

        // Set the LayoutManager to the RecyclerView
        binding.recyclerView.layoutManager = linearLayoutManager

        // Without this return, each rebind would add one more decoration and one more scroll
        // listener to the same RecyclerView.
        if (!isFirstBind) return

        // Add the ItemDecoration to the RecyclerView
        binding.recyclerView.addItemDecoration(itemDecorator)

        // Add an OnScrollListener to the RecyclerView
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Get the index of the first visible item
                val firstVisibleItemIndex = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

                // Get the index of the last visible item
                val lastVisibleItemIndex: Int? =
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()

                // Handle visibility
                if (landingViewModel?.isRefreshNeeded == true)
                    // The strip logic runs only in refresh-needed mode, the same mode in which
                    // bindOverviewResponse fills the sticky view.
                    updateCouponBannerVisibility(lastVisibleItemIndex, firstVisibleItemIndex)

                // Check if the user has scrolled to the bottom
                val isScrolledToBottom = ((lastItemIndex == null || lastItemIndex != 0) &&
                        lastItemIndex?.minus(1) == linearLayoutManager.findFirstCompletelyVisibleItemPosition()) ||
                        !recyclerView.canScrollVertically(1)

                if (isScrolledToBottom) {
                    // Animate the request callback modal
                    sharedViewModel.animateReqCallback()
                }
            }
        })
    }


    /**
     * Both retry buttons rerun loadGoalDetails, and the throttled listener limits rapid repeat
     * taps.
     */
    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setThrottledClickListener {
            retry()
        }
        binding.errorState.retry.setThrottledClickListener {
            retry()
        }
    }

    /**
     * Both view models are scoped to the activity, so they are shared with other fragments in the
     * same activity. requireActivity throws first if it is detached, so pelvaLinViewModel is
     * always set after this.
     */
    private fun initViewModel() {
        landingViewModel =
            ViewModelProvider(requireActivity()).get(ObreDexLandingSharedViewModel::class.java)
        activity?.let {
            pelvaLinViewModel = ViewModelProvider(
                it,
                PelvaLinViewModelFactory(SuperPurchasedDashboardRepo(resources))
            ).get(PelvaLinViewModel::class.java)
        }
    }

    private fun initViewModelObservers() {
        // Overview request results go through handleRequestResult, which switches between the
        // loading, content and error panels.
        landingViewModel?.overviewDataLiveData?.observe(viewLifecycleOwner) { result ->
            onRequestResultChanged(result)
        }
        landingViewModel?.educatorLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { t ->
            onEducatorSelected(t)
        }
        landingViewModel?.gIdClickLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { data ->
            onComponentClicked(data)
        }
        // A successful component sequence feeds loadUiComponents, which asks the view model for
        // overview data built from that list.
        landingViewModel?.overviewSequenceLiveData?.observe(viewLifecycleOwner) { result ->
            onUiComponentsResultChanged(result)
        }
        // A best coupon requested by getGoalBestCoupon arrives here and is stored by applyCoupon.
        landingViewModel?.bestCouponLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { coupon ->
            onCouponUpdated(coupon)
        }
        landingViewModel?.aboutTheGoalLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { b ->
            onAboutGoalChanged(b)
        }
        landingViewModel?.curriculumDownloadLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { d ->
            onCurriculumUpdated(d)
        }
        landingViewModel?.curriculumItemLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { item ->
            onCurriculumItemChanged(
                item
            )
        }
        landingViewModel?.zalteTiaEventLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { i ->
            onTrackSyriLin(
                i
            )
        }
        landingViewModel?.subjectLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { f ->
            trackPageEvent(
                f
            )
        }
        landingViewModel?.purchaseStateLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { b ->
            onPurchaseRequested(
                b
            )
        }
        landingViewModel?.goalStatusLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { s ->
            showYoutubePlayer(
                s
            )
        }
        landingViewModel?.currPdfLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { pdf ->
            onPdfSelected(
                pdf
            )
        }
        // This flag controls the sticky strip's visibility, not the loading panel.
        landingViewModel?.isLoadingLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { b ->
            onCouponVisibilityChanged(
                b
            )
        }
        // Language-specific results replace the adapter list on success.
        landingViewModel?.courseLanguageOverviewLiveData?.observe(viewLifecycleOwner) { result ->
            onItemsLoaded(result)
        }
        landingViewModel?.courseLanguageLiveData?.observe(viewLifecycleOwner) { t ->
            onLanguageChanged(t)
        }
        landingViewModel?.goalIdEventLiveData?.observe(viewLifecycleOwner) { s ->
            showCourseLanguagesSheet(s)
        }
        // Overview updates refill the existing adapter without rebuilding it, unlike
        // bindOverviewResponse.
        landingViewModel?.overviewLiveData?.toRefreshable()?.observe(viewLifecycleOwner) { o ->
            onCourseItemsUpdated(o)
        }
    }

    private fun onEducatorSelected(t: Pair<*, *>?) {
        // The first element must be a String, and a null pair casts null to String and throws. The
        // educator id opens the educators screen for this fragment's goalId.
        openEducatorsForGoal(t?.first as String)
    }

    private fun onComponentClicked(data: ComponentClickedData?) {
        openEducatorsForComponent(data)
    }

    private fun onUiComponentsResultChanged(result: RequestResult<*>) {
        loadUiComponents(result)
    }

    private fun onCouponUpdated(coupon: Coupon?) {
        coupon?.let {
            applyCoupon(it)
        }
    }

    private fun onAboutGoalChanged(b: Boolean?) {
        showAboutGoalSheet(b)
    }

    private fun onCurriculumUpdated(d: Event2<SuperCurriculumItem>?) {
        // Acts only on content that getContentIfNotHandled still returns, then routes it to
        // onCurriculumPdfClicked.
        d?.getContentIfNotHandled()?.also(::onCurriculumPdfClicked)
    }

    /**
     * Shows the no-network panel with its animation and a toast, and hides the loader, the error
     * panel and the list.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        binding.loadingView.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        AnimationHelper.playAnimation(binding.noNetworkState.animationView)
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows the server-error panel and a toast whose text NetworkUtils derives from the throwable.
     */
    private fun onServerError(e: Throwable) {
        binding.loadingView.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        AnimationHelper.playAnimation(binding.errorState.animationView)
        ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), e))
    }

    private fun applyCoupon(coupon: Coupon) {
        // Stores the coupon under its own goalId, while the check below looks up this fragment's
        // goalId. A coupon for another goal therefore opens the curtain only if one is already
        // stored for this goal.
        CouponStore.saveCoupon(coupon.goalId, coupon)
        // Flipping the flag lets the urgency strip recompose and re-read the stored coupon.
        landingViewModel?.isGoalEnrolledLiveData?.value = true
        // Unlike showCouponSheetIfNeeded, this path does not consult the popup shown count.
        if (CouponStore.isSuperCouponEnabled()
            && CouponStore.getCoupon(goalId) != null
            && superCouponFragment == null
        ) {
            superCouponFragment = CouponBottomCurtainFragment.Factory.newInstance(instanceFrom = "Super Explore")
            if (superCouponFragment?.isVisible == true) return
            if (superCouponFragment?.isAdded != true) {
                superCouponFragment?.show(childFragmentManager, "SuperCouponFragment")
            }
        }
    }

    private fun loadUiComponents(result: RequestResult<*>?) {
        if (result != null && result is RequestResult.Success<*>)
            // The data is cast unchecked to List<UIComponent>; null and non-Success results are
            // ignored.
            landingViewModel?.getGoalOverviewData(goalId = goalId, list = result.data as List<UIComponent>)
    }

    /**
     * Null, or any result other than Loading, Success and Error, changes nothing.
     */
    private fun handleRequestResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> bindOverviewResponse(result.data)
            is RequestResult.Error -> handleError(result.error)
            else -> {}
        }
    }

    private fun retry() {
        loadGoalDetails()
    }

    /**
     * hideLoading runs before the type check, so the loader is removed even when the data is not a
     * SyriLinOverviewResponse. setGoalTitle must run before initAdapter, because the adapter
     * is built with the current goalTitle.
     */
    private fun bindOverviewResponse(o: Any?) {
        hideLoading()

        if (o !is SyriLinOverviewResponse) return

        setGoalTitle(o.goalTitle)
        // The two strips are exclusive on shouldShowPurchaseButtonOnTop, and both need
        // isRefreshNeeded to be true; otherwise the sticky view keeps whatever content it had.
        if (!o.shouldShowPurchaseButtonOnTop && landingViewModel?.isRefreshNeeded == true)
            showUrgencyStrip(o.cheapestGoalSubscription)

        if (o.shouldShowPurchaseButtonOnTop && landingViewModel?.isRefreshNeeded == true)
            showPurchaseStrip(o.cheapestGoalSubscription)

        trackUnenrolledGoal(o.goalTitle)
        initAdapter()
        adapter?.submitList(o.itemsList)
        // After submitList, notifyDataSetChanged forces a full redraw of the new adapter.
        adapter?.notifyDataSetChanged()

        trackGoalLandingScreen(o.goalTitle, o.goalId)
        trackTalsaLiaView(o.goalId, o.goalTitle)

        // A failure while posting the selected goal is recorded to Crashlytics as a
        // GoalEnrollmentException and does not stop the bind.
        try {
            landingViewModel?.postSelectedGoal(goalId)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                GoalEnrollmentException(
                    error = e.localizedMessage ?: "",
                    screen = "GoalLandingPage"
                )
            )
        }

        // The feedback form is chosen only when isOverviewLoaded is exactly false; a null flag,
        // like true, leads to the coupon path.
        if (o.showFeedbackPopup && landingViewModel?.isOverviewLoaded == false) {
            showFeedbackForm()
        } else {
            showCouponSheetIfNeeded()
        }
    }

    /**
     * Shows only the loader, the inverse of hideLoading.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    /**
     * Null or non-overview values, and a missing adapter, leave the list as it is.
     */
    private fun updateItemsList(o: Any?) {
        if (o == null) return
        adapter?.let {
            if (o is SyriLinOverviewResponse) {
                it.submitList(o.itemsList)
            }
        }
    }

    /**
     * Only a true value opens the dialog.
     */
    private fun showAboutGoalSheet(b: Boolean?) {
        if (b == true) {
            val frag = AboutGoalDialog.newInstance()
            frag.show(childFragmentManager, "syriLinAboutGoal")
        }
    }

    /**
     * Opens educators for the goal id and name carried by the click, not this fragment's fields.
     */
    private fun openEducatorsForComponent(data: ComponentClickedData?) {
        data?.let {
            EducatorsActivity.start(
                requireContext(),
                data.goalId,
                data.goalName,
                from = "ZalteTia Landing Page"
            )
        }
    }

    private fun openEducatorsForGoal(s: String?) {
        s?.let {
            EducatorsActivity.start(
                requireContext(),
                goalId,
                educatorId = s,
                from = "ZalteTia Landing Page"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated here and kept for the rest of the view's life; init in
        // onViewCreated depends on it.
        binding = DataBindingUtil.inflate(inflater, UiR.layout.fragment_super_landing_v2, container, false)
        return binding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results on to handlePermissionResult after the base
        // handling.
        handlePermissionResult(requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * A title of "SSC" gives "ZalteTiaExamUnEnrolled~SSC". A null title gives "~null".
     */
    private fun trackUnenrolledGoal(s: String?) {
        val setting = Setting().apply {
            key = "ZalteTiaExamUnEnrolled"
            value = "ZalteTiaExamUnEnrolled~$s"
        }
        Analytics.trackEvent(SettingEvent(setting), context)
    }

    /**
     * Always reports enrolled as false, and uses the goal id and title as both the goal and
     * product fields.
     */
    private fun trackGoalLandingScreen(goalTitle: String, goalId: String) {
        val analyticsLogger = GoalLandingLogger()
        val goalSubs = AppPrefs.getGoalSubs()
        if (!goalSubs.isNullOrEmpty()) {
            AppPrefs.getGoalSubs()?.forEach { it.goalId == goalId }
        }
        analyticsLogger.setGoalId(goalId)
        analyticsLogger.setGoalName(goalTitle)
        analyticsLogger.setProductId(goalId)
        analyticsLogger.setProductName(goalTitle)
        analyticsLogger.setEnrolled(false)
        analyticsLogger.setScreen("zaltetiaGoalLandingScreen")
        analyticsLogger.setVersion("v2")
        Analytics.trackEvent(GoalLandingEvent(analyticsLogger), context)
    }

    private fun trackTalsaLiaView(goalId: String, goalTitle: String) {
        val event =
            GoalLandingViewEvent(goalId, goalTitle, "ZalteTia Landing Page")
        // requireContext throws if the fragment is detached, unlike the context-based events
        // above.
        Analytics.trackEvent(CoursePageViewEvent(event), requireContext())
    }

    /**
     * Public reader of the goal id from the arguments; it is empty if goal_id was not given.
     */
    fun getGoalId() = goalId

    /**
     * Public reader of the title set by the last successful bind; it is empty before then.
     */
    fun getGoalTitle() = goalTitle

    /**
     * Downloads using the view model's goal id and title, falling back to an empty id and the
     * literal "UPSC" title when either is null or the view model is missing.
     */
    fun downloadFile(url: String, name: String) {
        DownloadPermissions.downloadFile(
            url = url,
            title = name,
            context = requireContext(),
            type = DownloadPermissions.getDownloadPath(),
            goalId = landingViewModel?.getGoalId() ?: "",
            goalTitle = landingViewModel?.getGoalTitle() ?: "UPSC"
        )
    }

    /**
     * Shows the permission-denied message and requires an attached fragment, since requireContext
     * throws otherwise.
     */
    fun downloadFileDenied() {
        DownloadPermissions.showPermissionDeniedMessage(requireContext())
    }

    fun downloadFileNeverAskAgain() {
        DownloadPermissions.showNeverAskAgainMessage(requireContext())
    }
}
