/*
 * Shows a full-screen bottom sheet that promotes a coupon and opens a goal subscription sheet when
 * its button is tapped. init reads the arguments and then takes one of two paths. With
 * "Individiual TestSeries" and a goal id, the view model loads the data and onCouponStateChanged
 * binds it. From any other source with no goal id, the cached "bottomCurtain" item and the stored
 * coupon are bound at once. bindCoupon copies the coupon's fields into the string fields that
 * every analytics call reads, and asks for the goal title, whose observer fills goalName and sends
 * the viewed events.
 */
package coupon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClickedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClosedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainViewedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CouponBottomCurtainEventAttributes
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.PopupType
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.misc.SharedPrefSuperCouponPopupShownData
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.repo.repositories.CouponService
import app.goal.subscription.GoalSubscriptionBottomSheet
import app.zaltetia.NorveRaCallbacks
import app.prefs.AppPrefs
import app.prefs.CouponStore
import app.prefs.ComponentStateHelper
import app.viewmodelfactory.ViewModelProviderFactory
import app.obredex.landing2.SuperCommonRepo
import coupon.apply.PassUseCase
import coupon.apply.CouponViewModel
import databinding.FragmentSuperCouponsBinding
import events.BottomCurtainClickedEvent
import events.BottomCurtainClosedEvent
import events.BottomCurtainViewedEvent
import events.CouponBottomCurtainEvent
import download3.DateFormatter

/**
 * Bottom sheet offering a ZalteTia coupon. From "Individiual TestSeries" with a goal id it
 * waits for the view model. From any other source without a goal id it binds the cached
 * bottom-curtain item and stored coupon at once.
 */
class CouponBottomCurtainFragment : BottomSheetDialogFragment(), NorveRaCallbacks {

    /*
     * instance from
     * Individiual TestSeries
     * Individual Educator Page
     * Home
     * */

    lateinit var binding: FragmentSuperCouponsBinding
    /**
     * Holds the sheet opened by showSubscriptionSheet so that onDismiss can close it. onPause
     * clears it, so after a pause onDismiss can no longer reach a sheet opened earlier.
     */
    private var subscriptionSheet: GoalSubscriptionBottomSheet? = null

    companion object Factory {
        /**
         * Stores the three values under the keys that readArguments reads back. A null goalId is
         * read back as "" through orEmpty.
         */
        fun newInstance(
            instanceFrom: String,
            educatorId: String = "",
            goalId: String? = null
        ): CouponBottomCurtainFragment {
            val fragment = CouponBottomCurtainFragment()
            val bundle = Bundle().apply {
                putString("instanceFrom", instanceFrom)
                putString("educatorId", educatorId)
                putString("goalId", goalId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to this fragment. It supplies the ui state, the goal title and the popup-seen and
     * popup-shown calls used below.
     */
    val couponViewModel by viewModels<SuperCouponBottomSheetViewModel> {
        ViewModelProviderFactory(SuperCouponBottomSheetViewModel::class) {
            SuperCouponBottomSheetViewModel(
                GetTestSeriesBottomCurtainUseCase(
                    PassUseCase(SuperCommonRepo()),
                    SuperCommonRepo()
                )
            )
        }
    }

    private val subscriptionViewModel by viewModels<CouponViewModel> {
        ViewModelProviderFactory(CouponViewModel::class) {
            CouponViewModel(
                CouponService(),
                PassUseCase(SuperCommonRepo())
            )
        }
    }

    /**
     * These start as "" and are filled by readArguments and bindCoupon. The analytics methods send
     * whatever the fields hold at call time, so an event sent before bindCoupon runs carries empty
     * coupon values.
     */
    private var instanceFrom = ""
    private var educatorId = ""
    private var goalName = ""
    private var goalId = ""
    private var couponCode = ""
    private var discountValue = ""
    private var couponType = ""
    private var couponId = ""
    private var productList = ""
    /**
     * mapSourcePage keeps the current value for any unmapped instanceFrom, so for those sources
     * this stays "".
     */
    private var sourcePage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature must be called before the window's content is added, so the dialog window
        // is set up before the layout is inflated.
        configureDialogWindow()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_super_coupons,
            container,
            false
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        subscriptionSheet = null
    }

    /**
     * Runs on every resume, so coming back to the sheet counts as another showing. Test-series
     * popups are recorded through the view model. Other popups refresh the stored coupon first, so
     * the per-goal count uses its current goal id.
     */
    override fun onResume() {
        super.onResume()

        // The comparison is exact, so callers must pass this spelling for the test-series
        // behaviour to apply.
        if (instanceFrom == "Individiual TestSeries") {
            couponViewModel.setTestSeriesBottomCurtainPopupShown()
        } else {
            CouponStore.refreshCoupon()
            recordPopupShown()
        }
    }

    override fun onStart() {
        super.onStart()
        if (isAdded && context != null) {
            // Stretches the dialog window to fill the screen. This runs in onStart, once the
            // dialog window exists.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Any stop sends both closed events, including when the app only goes to the background. The
     * curtain-closed event is sent before super.onStop and the coupon event after it.
     */
    override fun onStop() {
        trackCurtainClosed()
        super.onStop()
        trackCouponEvent("coupon_bottom_curtain_closed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Adds the sheet through a plain commit. If commit throws IllegalStateException, the sheet is
     * not shown and nothing is reported.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
        }
    }

    private fun showSubscriptionSheet(
        context: Context?,
        goalId: String?,
        goalTitle: String,
        couponCode: String?
    ) {
        // Closes any subscription sheet still held from an earlier tap, so at most one of them
        // stays on screen.
        onDismiss()
        // A null goalId or couponCode is passed on as an empty string.
        subscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
            goalId.orEmpty(),
            goalTitle,
            instanceFrom,
            couponCode.orEmpty(),
            "bottomCurtain",
            "",
            sourcePage,
            "goal",
            "coupon_bottom_curtain"
        )
        subscriptionSheet?.show(parentFragmentManager, "GoalSubscriptionBottomSheet")
    }

    private fun hideLoading() {
        // Swaps the progress layout for the content. Both paths call this even when no item is
        // bound, which leaves the content area empty.
        binding.quizComponent.visibility = View.VISIBLE
        binding.progressBarLayout.visibility = View.GONE
    }

    /**
     * readArguments must run first, because the next steps branch on instanceFrom and goalId.
     * logPopupShown runs last, so on the cached path it sends the goal id that bindCoupon may
     * already have replaced.
     */
    private fun init() {
        readArguments()
        observeViewModel()
        loadTestSeriesGoal()
        mapSourcePage()

        // Example: instanceFrom "Home" with goalId "" binds the cached item here. "Home" with
        // goalId "g1" starts no data load, neither here nor in loadTestSeriesGoal.
        if (instanceFrom != "Individiual TestSeries" && goalId.isEmpty()) {
            val item = ComponentStateHelper.getComponentStateItems("bottomCurtain")
            hideLoading()
            if (item != null) {
                // Passing null makes the timer fall back to CouponStore.coupon for its expiry.
                bindOfferExpiry(null)
                bindCoupon(item, null)
                renderContent(item)
            }
        }
        logPopupShown()
    }

    private fun logPopupShown() {
        couponViewModel.postPopupSeenApiCall(
            instanceFrom,
            PopupType.DC.name,
            goalId,
        )
    }

    private fun loadTestSeriesGoal() {
        if (instanceFrom == "Individiual TestSeries" && goalId.isNotEmpty()) {
            couponViewModel.getTestSeriesBottomCurtainData(goalId)
        }
    }

    private fun mapSourcePage() {
        // Example: "Home" gives "home", and "Super Explore" gives "goalLandingPage".
        sourcePage = when (instanceFrom) {
            "Individiual TestSeries" -> "individualTestSeries"
            "Individual Educator Page" -> "individualTeacherPage"
            "Home" -> "home"
            "Super Explore" -> "goalLandingPage"
            else -> sourcePage
        }
    }

    private fun readArguments() {
        arguments?.let { args ->
            instanceFrom = args.getString("instanceFrom").orEmpty()
            educatorId = args.getString("educatorId").orEmpty()
            goalId = args.getString("goalId").orEmpty()
        }
    }

    private fun renderContent(item: ComponentStateItems) {
        binding.testSeriesBottomPager.setContent { CouponCurtainContent(item) }
    }

    private fun bindCtaText(item: ComponentStateItems) {
        // Only the view-model path calls this. On the cached path the button keeps its layout
        // text.
        binding.btnApply.text = item.ctaText ?: "Upgrade to ZalteTia"
    }

    private fun bindCoupon(item: ComponentStateItems, couponModel: Coupon?) {
        with(binding) {
            tvHi.text = "Hi ${AppPrefs.getName()}! \uD83D\uDC4B"
            // A null or blank title leaves the layout's title text in place.
            item.title?.let { title ->
                if (title.isNotBlank()) tvTitle.text = title
            }

            // Uses the passed coupon, then the stored coupon. If neither exists it returns before
            // the description, the tracking fields and the click listener are set.
            val coupon = couponModel ?: CouponStore.coupon ?: return
            // Example: with an empty shortDesc, discountType "percent" and discountValue 20, the
            // text is "FLAT 20% OFF". Any other type gives "FLAT ₹ 20 OFF".
            tvDesc.text = when {
                !TextUtils.isEmpty(coupon.shortDesc) -> coupon.shortDesc
                coupon.discountType == "percent" -> "FLAT ${coupon.discountValue}% OFF"
                else -> "FLAT ₹ ${coupon.discountValue} OFF"
            }
            // This replaces the goal id from the arguments, so later events and getCourseId2
            // report the coupon's goal.
            goalId = coupon.goalId
            // The result arrives through the _goalTitle observer in onGoalNameChanged, not here.
            couponViewModel.getGoalTitle(coupon.goalId)
            couponCode = coupon.code
            discountValue = coupon.discountValue.toString()
            couponType = coupon.type
            couponId = coupon.id
            // Becomes "" when the coupon has no product list.
            productList = coupon.products?.toString() ?: ""
            // The listener captures this coupon, so a later bind replaces it with the newer
            // coupon.
            btnApply.setOnClickListener { onCouponClicked(coupon, it) }
        }
    }

    private fun onCouponClicked(coupon: Coupon, view: View?) {
        // Passes goalName as it stands now, which is "" if the goal title has not arrived yet.
        showSubscriptionSheet(requireContext(), coupon.goalId, goalName, coupon.code)
        trackCouponEvent("coupon_bottom_curtain_clicked")
        trackCouponApplied("CouponApplied")
    }

    private fun bindOfferExpiry(coupon: Coupon?) {
        // The timer shows only when remote config enables it. Otherwise timerLayout keeps its
        // layout visibility.
        if (RemoteConfigHelper.getInstance().shouldShowSuperCouponTimer()) {
            val timerTime = RemoteConfigHelper.getInstance().superCouponTimerTime
            // A non-zero configured time (in minutes) wins over the coupon's own expiry
            val timeInMillis = if (timerTime != 0L) {
                (timerTime * 1000 * 60)
            } else {
                val offerCoupon = coupon ?: CouponStore.coupon
                if (offerCoupon != null) {
                    // The time left until the coupon's server expiry date. This goes negative once
                    // that date has passed.
                    DateUtils3.parseServerDate(offerCoupon.expiresOn).time - System.currentTimeMillis()
                } else {
                    // With no coupon and no configured time, the timer starts from 0.
                    0L
                }
            }
            binding.timerLayout.visibility = View.VISIBLE
            DateFormatter.startFlipTimer(
                binding.offerExpireTv,
                timeInMillis,
                "Offer Expires in ",
                " | Grab Now!"
            )
        }
    }

    private fun observeViewModel() {
        // The ui-state observer is tied to the fragment's lifecycle, and the goal-title observer
        // to the view's lifecycle.
        couponViewModel._uiState.observe(this, ::onCouponStateChanged)
        couponViewModel._goalTitle.observe(viewLifecycleOwner, ::onGoalNameChanged)
    }

    private fun onCouponStateChanged(uiState: TestSeriesBottomCurtainUiState?) {
        // After dismiss is called the method keeps going: loading is hidden, and a promoItem that
        // is present is still bound.
        if (uiState?.error != null || uiState == null) {
            dismiss()
        }
        hideLoading()
        uiState?.promoItem?.let { item ->
            bindCtaText(item)
            bindOfferExpiry(uiState.coupon)
            bindCoupon(item, uiState.coupon)
            renderContent(item)
        }
    }

    private fun onGoalNameChanged(name: String?) {
        // A null or empty name keeps the previous goalName, but the text and both viewed events
        // are still sent. Each emission of the title sends those events again.
        name?.takeIf { it.isNotEmpty() }
            ?.let { goalName = it }

        // The goal name is inserted as HTML with a coloured font tag.
        binding.tvRefer.text = Html.fromHtml(
            "On <font color='#FABE41'>$goalName</font> ZalteTia"
        )
        binding.tvRefer.visibility = View.VISIBLE
        trackCouponEvent("coupon_bottom_curtain_viewed")
        trackCurtainViewed()
    }

    /**
     * The event argument is sent as the last attribute. onCouponClicked passes "CouponApplied".
     */
    private fun trackCouponApplied(event: String) {
        val couponAttribute = BottomCurtainClickedEventAttributes(
            goalId,
            goalName,
            couponId,
            productList,
            "ZalteTiaCoupon",
            instanceFrom,
            event
        )
        Analytics.track(BottomCurtainClickedEvent(couponAttribute), context)
    }

    private fun trackCurtainClosed() {
        val couponAttribute = BottomCurtainClosedEventAttributes(
            goalId, goalName, couponId, productList,
            "ZalteTiaCoupon", instanceFrom
        )
        Analytics.track(BottomCurtainClosedEvent(couponAttribute), context)
    }

    private fun trackCurtainViewed() {
        val couponAttribute = BottomCurtainViewedEventAttributes(
            goalId, goalName, couponId, productList,
            "ZalteTiaCoupon", instanceFrom
        )
        Analytics.track(BottomCurtainViewedEvent(couponAttribute), context)
    }

    /**
     * "GoalSubs" and "Android" are sent as fixed values. eventName tells apart the viewed, clicked
     * and closed calls.
     */
    private fun trackCouponEvent(eventName: String) {
        val data = CouponBottomCurtainEventAttributes(
            goalId, goalName, couponId, productList,
            "GoalSubs", couponCode, discountValue, "Android", instanceFrom
        )
        Analytics.track(CouponBottomCurtainEvent(data, eventName), context)
    }

    private fun configureDialogWindow() {
        // Only acts once the dialog and its window exist. Otherwise the window keeps its default
        // background and title.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    private fun recordPopupShown() {
        // Keeps one shown-count entry per goal in prefs. Nothing is recorded when the stored
        // coupon has no goal id.
        var goalId = CouponStore.coupon?.goalId.orEmpty()
        if (!TextUtils.isEmpty(goalId)) {
            var popupShownCount: Int
            var shownData = AppPrefs.getSuperCouponPopupShownData()
            var goalExisting = false
            if (!shownData.isNullOrEmpty()) {
                // Example: stored [{g1, 2}] with coupon goal g1 becomes [{g1, 3}] and is saved.
                // Each matching entry is incremented and saved separately.
                for (data in shownData) {
                    if (data.goalId == goalId) {
                        popupShownCount = data.popupShownCount
                        data.popupShownCount = ++popupShownCount
                        AppPrefs.setSuperCouponPopupShownData(shownData)
                        goalExisting = true
                    }
                }
            }
            // Example: stored [{g2, 1}] with goal g1 becomes [{g2, 1}, {g1, 1}]. When the stored
            // list is null, the safe call adds nothing and null is written back.
            if (!goalExisting) {
                shownData?.add(SharedPrefSuperCouponPopupShownData(goalId, 1))
                AppPrefs.setSuperCouponPopupShownData(shownData)
            }
        }
    }

    /**
     * Only a subscription sheet that is still added is dismissed, and state loss is allowed so
     * this also works after state is saved.
     */
    override fun onDismiss() {
        if (subscriptionSheet?.isAdded == true) {
            subscriptionSheet?.dismissAllowingStateLoss()
        }
    }

    /**
     * Returns the current value, which is "" until a non-empty goal title arrives.
     */
    override fun getGoalName(): String {
        return goalName
    }

    /**
     * Returns the current goal id, which is the coupon's goal once bindCoupon has run.
     */
    override fun getCourseId2(): String {
        return goalId
    }

}
