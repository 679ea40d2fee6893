/*
 * Builds a subscription purchase screen for one goal in Compose and wires it to several view
 * models. onCreateView copies the launch arguments into fields, and onViewCreated assigns the
 * shared landing view model and a back-key handler; both must finish before composition reads
 * them. On first composition a LaunchedEffect loads the goal components, logs a screen view,
 * attaches LiveData observers and creates the dynamic coupon view model. Those observers carry
 * coupon sheet requests, selected coupons, PDF downloads and coupon fetch or apply results back
 * into goalViewModel. The body switches on goalViewModel.requestResult, and the bottom bar hands a
 * chosen plan to the parent sheet or to goalViewModel.selectionEvent.
 */
package app.goal.subscription

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionDeeplinkBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import com.dornerio.tbapp.resource_module.R
import app.ui.util.DownloadPermissions as DownloadHelper
import app.ui.util.ToastUtils
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import languageselection.LanguageSelectionSheet
import requestcallback.RequestCallbackViewModel
import coupon.apply.CouponApplyDialog
import coupon.dynamic.DynamicCouponViewModel
import app.coupon.applied.CouponAppliedDialog
import app.events.Event
import app.events.UnhandledContentObserver
import app.viewmodelfactory.ViewModelProviderFactory
import app.analytics.events.ProductMetrics
import app.analytics.events.CouponAppliedEvent
import app.analytics.events.PurchaseItemAttributes
import attributes.ScreenViewAttributes
import app.analytics.trackers.ApplyCouponClickEvent
import app.analytics.trackers.ProductMetricsEvent
import events.ScreenViewEvent
import app.analytics.trackers.SubscriptionSelectedEvent
import app.zaltetia.CustomerGluManager
import app.zaltetia.BaseObreDexModule as DeeplinkNavigator
import app.customerglu.popup.CustomerGluBackPopup
import goal.GoalUtils as GoalUtil
import app.ui.ext.toRefreshable as toSingleLiveEvent
import app.obredex.landing2.ObreDexLandingRepo as RequestCallbackRepository
import app.obredex.landing2.GoalSubscriptionPageRepo as RequestCallbackService
import app.compose.ComposeFragment
import app.ui.accentGlow
import app.ui.headerGradientStart
import app.ui.primaryTextDark
import app.ui.primaryTextLight
import theme.titleTextStyle
import app.ui.nestedscroll.rememberNestedScrollConnection
import app.ui2.isDarkTheme
import rennelio.GoalSubscriptionViewModel
import app.goal.subscription.GoalSubscriptionBottomSheet as GoalSubscriptionDialogFragment

/**
 * Compose screen for buying a goal's ZalteTia subscription.
 */
class GoalSubscriptionFragment : ComposeFragment() {

    /**
     * Fragment-scoped; of this view model, only currPdfLiveData is observed here, and its value is
     * forwarded into the landing view model's PDF list.
     */
    private val couponViewModel: RequestCallbackViewModel by viewModels {
        ViewModelProviderFactory(RequestCallbackViewModel::class) {
            RequestCallbackViewModel(RequestCallbackRepository(), RequestCallbackService())
        }
    }

    /**
     * When the parent is GoalSubscriptionDialogFragment the view model is scoped to this fragment;
     * otherwise it is scoped to the activity and shared with its other screens. The factory runs
     * lazily on first access and reads goalId and goalSubIds, so the first access must come after
     * onCreateView has set them.
     */
    private val goalViewModel: GoalSubscriptionViewModel by viewModels(
        ownerProducer = {
            if (parentFragment is GoalSubscriptionDialogFragment) this else requireActivity()
        },
        factoryProducer = {
            ViewModelProviderFactory(GoalSubscriptionViewModel::class) {
                // An activity-scoped instance that already exists is reused without calling this
                // factory, so its constructor ids can belong to an earlier fragment;
                // renderFragmentContent reassigns goalId on every composition to keep it current.
                GoalSubscriptionViewModel(goalId, goalSubIds)
            }
        }
    )

    /**
     * goalId and goalTitle are set only in onCreateView, and a missing key throws
     * IllegalArgumentException there. If arguments is null they stay unset, and the first read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var goalId: String
    private lateinit var goalTitle: String
    /**
     * Used only as the second constructor argument of goalViewModel.
     */
    private var goalSubIds: String = ""
    /**
     * A one-shot coupon from the arguments. The list's second callback applies it and then sets it
     * to "", so later recompositions do not apply it again.
     */
    private var couponCode: String = ""
    private var isDeeplink: Boolean = false
    /**
     * onCreateView overwrites this with getBoolean without a default, which gives false when the
     * key is absent. newInstance always writes the key, so it only matters for arguments built
     * some other way.
     */
    private var shouldLoadDynamicCoupon: Boolean = true
    /**
     * Passed as the clickedFrom label when the argument coupon is applied. Only the value
     * "onPageComponent" makes sendSubscriptionClickEvent also log ApplyCouponClickEvent.
     */
    private var couponCategory: String = ""
    /**
     * The four appliedFrom values go to onCouponApplied calls and to the coupon sheet bundle. The
     * third list callback replaces type and component with fixed values.
     */
    private var appliedFromComponent: String = ""
    private var appliedFromId: String = ""
    private var appliedFromFor: String = ""
    private var appliedFromType: String = ""
    /**
     * Compared case-insensitively with "payInEMI" to put the subscription card into EMI mode. It
     * is also passed to loadGoalScreenComponents and, outside EMI mode, into the deeplink bundle.
     */
    private var payMode: String = ""
    private var partners: String = ""

    /**
     * Activity-scoped and assigned in onViewCreated; initViewModelObservers reads it, so it must
     * not run earlier.
     */
    private lateinit var obreDexLandingViewModel: ObreDexLandingSharedViewModel

    /**
     * Stays null until the launch effect calls setupSubscriptionViewModel. Until then the list's
     * coupon callbacks, which use ?.let, do nothing at all.
     */
    var dynamicCouponViewModel: DynamicCouponViewModel? = null
        private set

    companion object {
        /**
         * Lives in the companion, so it is one value shared by every instance in the process. It
         * outlives fragment recreation but not process death.
         */
        private var sPendingGoalId: String? = null

        /**
         * Writes every parameter into the arguments Bundle under the exact keys that onCreateView
         * reads back, including the mixed-case "coupon_Code". A renamed key on either side
         * silently falls back to defaults.
         */
        fun newInstance(
            goalId: String,
            goalTitle: String,
            subIds: String,
            couponCode: String = "",
            isDeeplink: Boolean = false,
            screen: String = "",
            shouldLoadDynamicCoupon: Boolean = true,
            couponCategory: String = "",
            appliedFromId: String = "",
            appliedFromType: String = "",
            appliedFromFor: String = "",
            appliedFromComponent: String = "",
            payMode: String = "",
            partners: String = ""
        ): GoalSubscriptionFragment {
            // Throws IllegalArgumentException for an empty id; a whitespace-only id still passes.
            require(goalId.isNotEmpty()) { "GoalId Can't be Empty" }

            return GoalSubscriptionFragment().apply {
                arguments = Bundle().apply {
                    putString("goal_id", goalId)
                    putString("goal_title", goalTitle)
                    putString("goal_subs_ids", subIds)
                    putString("coupon_Code", couponCode)
                    putBoolean("is_deeplink", isDeeplink)
                    // "screen" is never copied into a field. Analytics and the coupon sheet read
                    // it straight from arguments, falling back to "goal_subscription_page".
                    putString("screen", screen)
                    putBoolean("should_load_dynamic_coupon", shouldLoadDynamicCoupon)
                    putString("coupon_category", couponCategory)
                    putString("appliedFromComponent", appliedFromComponent)
                    putString("appliedFromId", appliedFromId)
                    putString("appliedFromFor", appliedFromFor)
                    putString("appliedFromType", appliedFromType)
                    putString("pay_mode", payMode)
                    putString("partners", partners)
                }
            }
        }

        fun getPendingGoalId(): String? = sPendingGoalId

        fun setPendingGoalId(goalId: String?) {
            sPendingGoalId = goalId
        }

        /**
         * The list's second callback calls this, so any pending id is dropped once that callback
         * fires.
         */
        fun clearPendingGoalId() {
            setPendingGoalId(null)
        }
    }

    @Composable
    override fun renderFragmentContent() {
        // Runs on every recomposition, so the view model's goalId follows this fragment's argument
        // even when the instance came from the activity store.
        goalViewModel.goalId = goalId
        // The flag named for the plan loader actually drives the back popup below. It starts false
        // until the LiveData emits.
        val showBackPopup by goalViewModel.showPlanLoaderLiveData.observeAsState(false)
        val scaffoldState = rememberScaffoldState()

        // Keyed on Unit, so it runs once each time this content enters composition, not on every
        // recomposition. Observers are tied to viewLifecycleOwner, so a recreated view registers
        // fresh ones.
        LaunchedEffect(Unit) {
            goalViewModel.loadGoalScreenComponents(goalId, payMode, partners)
            Analytics.logEvent(
                ScreenViewEvent(
                    ScreenViewAttributes(
                        "super_purchase_screen",
                        goalId,
                        goalTitle,
                        goalId,
                        goalTitle,
                        GoalUtil.getGoalPagePath(goalId)
                    )
                ),
                requireActivity()
            )
            // The observers read obreDexLandingViewModel, which onViewCreated assigns.
            initViewModelObservers()
            // Comes after initViewModelObservers. It creates the coupon view model at most once
            // per fragment instance but adds its result observers on every call.
            setupSubscriptionViewModel()
        }

        Box(modifier = Modifier.fillMaxSize()) {
            Scaffold(
                modifier = Modifier.nestedScroll(rememberNestedScrollConnection()),
                scaffoldState = scaffoldState,
                bottomBar = {
                    if (goalViewModel.getSubscriptions().isNotEmpty()) {
                        // The callback gets the chosen subscription and an EMI flag. It attaches
                        // the coupon bundle and a deeplink bundle before handing the subscription
                        // off.
                        showSubscriptionCard(
                            goalViewModel,
                            payMode.equals("payInEMI", true)
                        ) { goalSubscription, isPayInEmi ->
                            Bundle()
                            goalSubscription.dynamicCouponBundle = getDynamicCouponBundle()
                            if (isPayInEmi) {
                                // Keeps only partners whose plan is "payIn3" and joins their ids
                                // with commas. For example, "a" (payIn3) and "b" (other plan) give
                                // "a". A null partner list gives a null bundle, while no matches
                                // give "".
                                val partnerIds = goalSubscription.allowedPaymentPartners
                                    ?.filter { it.plan == "payIn3" }
                                    ?.joinToString(",") { partnerInfo -> partnerInfo.paymentPartnerId }
                                goalSubscription.goalSubscriptionDeeplinkBundle =
                                    if (partnerIds != null) GoalSubscriptionDeeplinkBundle("payInEMI", partnerIds) else null
                            } else {
                                // Outside EMI mode the argument payMode and partners pass through
                                // unchanged, even when they are empty.
                                goalSubscription.goalSubscriptionDeeplinkBundle =
                                    GoalSubscriptionDeeplinkBundle(payMode, partners)
                            }
                            val parentFragment = parentFragment
                            // Inside the bottom sheet the parent starts payment directly.
                            // Elsewhere a one-shot Event is posted on selectionEvent for whoever
                            // observes the shared view model.
                            if (parentFragment is GoalSubscriptionDialogFragment) {
                                parentFragment.launchPayment(goalSubscription)
                            } else {
                                goalViewModel.selectionEvent.value =
                                    Event(GoalSubscriptionViewModel.ViewEvent.SelectedSubscription(goalSubscription))
                            }
                        }
                    } else {
                        // Fills the bottom bar slot while no subscriptions are known.
                        Spacer(Modifier.fillMaxWidth())
                    }
                },
                snackbarHost = { scaffoldState.snackbarHostState },
            ) { innerPadding ->
                GoalSubscriptionBody(
                    modifier = Modifier.padding(bottom = innerPadding.calculateBottomPadding()),
                    isDeeplink = isDeeplink,
                    onBack = {
                        // Shows the CustomerGlu back popup instead of leaving when a campaign is available
                        val campaign = goalViewModel.getGoal()?.goalProperties?.customerGluCampaign
                        val customerGluManager = CustomerGluManager

                        if (customerGluManager.isEnabled() && customerGluManager.isPracticeEnabled() &&
                            !campaign?.backPopupImage.isNullOrEmpty() &&
                            (campaign?.isHidden == false || customerGluManager.isEmployeeFeatureEnabled()) &&
                            !campaign?.id.isNullOrEmpty() && !goalViewModel.isRewardWon
                        ) {
                            // Instead of leaving, this sets the flag that showBackPopup observes.
                            // It happens only when the manager is enabled and the campaign has
                            // both a non-empty image and id. The campaign must also be visible, or
                            // the employee feature on, and no reward already won. A null campaign
                            // fails the image check.
                            goalViewModel.setShowPlanLoader(true)
                        } else {
                            val parentFragment = parentFragment
                            if (parentFragment is GoalSubscriptionDialogFragment) {
                                parentFragment.dismiss()
                            } else {
                                // Outside the sheet, back is delegated to the activity.
                                activity?.onBackPressed()
                            }
                        }
                    }
                )
            }

            // While the flag is true the popup stays in composition. Both of its callbacks set the
            // flag back to false to close it.
            if (showBackPopup) {
                // Being inside composition, this runs on each recomposition of this block while
                // the flag is true, not once per display.
                CustomerGluManager.markBackPopupShown()
                val backPopupImage = goalViewModel.getGoal()?.goalProperties?.customerGluCampaign?.backPopupImage
                if (backPopupImage != null) {
                    CustomerGluBackPopup(
                        backPopupImage,
                        { goalViewModel.setShowPlanLoader(false) },
                        {
                            // The second action closes the popup and then posts a deeplink
                            // navigation event. Nothing is posted once the fragment has lost its
                            // context.
                            goalViewModel.setShowPlanLoader(false)
                            val context = context
                            if (context != null) {
                                val params = NorveRaDeeplinkParams()
                                params.deeplink = "exampleapp://app.example/customerGlu"
                                DeeplinkNavigator.postEvent(
                                    Triple(context, params, DeeplinkNavigator.NavigationTarget.NAVIGATE_VIA_DEEPLINK)
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    @Composable
    private fun GoalSubscriptionBody(
        modifier: Modifier,
        isDeeplink: Boolean,
        onBack: () -> Unit
    ) {
        val configuration = LocalConfiguration.current
        // Converts the screen width to pixels so the glow centres horizontally. For example, 360dp
        // at density 3 gives 1080px, a centre x of 540 and a y of -30, just above the top edge.
        val screenWidthPx = with(LocalDensity.current) { configuration.screenWidthDp.dp.toPx() }

        val background = if (isDarkTheme()) {
            Brush.radialGradient(
                listOf(
                    accentGlow.copy(alpha = 0.15f),
                    Color.Transparent
                ),
                center = Offset(screenWidthPx / 2f, -30f),
                radius = 550f
            )
        } else {
            // The five colours are spaced evenly, so the header tint fades to transparent over the
            // top quarter of the column.
            Brush.verticalGradient(
                listOf(
                    headerGradientStart,
                    Color.Transparent,
                    Color.Transparent,
                    Color.Transparent,
                    Color.Transparent
                )
            )
        }

        Column(modifier = modifier.background(background)) {
            // Remembered state that starts at the argument title. On success it takes the goal's
            // title, and writing it during composition schedules one more pass only when the value
            // changes.
            var headerTitle by remember { mutableStateOf(goalTitle) }
            val result = goalViewModel.requestResult.observeAsState().value
            val hideHeaderBackground = goalViewModel.isSubscriptionInfoShown()

            val header: @Composable () -> Unit = {
                GoalSubscriptionHeader(
                    title = headerTitle,
                    hideBackground = hideHeaderBackground,
                    onBack = { onBack() }
                )
            }

            // A null result, before the first emission, falls to else and draws nothing, not even
            // the header.
            when (result) {
                is RequestResult.Loading -> {
                    showLoadingContent()
                }

                is RequestResult.Success<*> -> {
                    val data = result.data
                    headerTitle = goalViewModel.getGoal()?.goalProperties?.title ?: goalTitle
                    // A successful list with no subscriptions yet still shows the loader, so the
                    // list appears only after subscriptions are filled in.
                    if (data is List<*> && goalViewModel.getSubscriptions().isNotEmpty()) {
                        showGoalSubscriptionList(
                            header,
                            data.filterIsInstance<UIComponent>(),
                            goalViewModel,
                            couponViewModel,
                            obreDexLandingViewModel,
                            isDeeplink,
                            {
                                // The first callback opens the know-more dialog and ignores null
                                // data.
                                it?.let { data -> PlansKnowMoreDialog.newInstance(data)
                                    .show(childFragmentManager, "PlansOfferKnowMoreDialogFragment") }
                            },
                            {
                                // The second callback clears the pending goal id and applies the
                                // argument coupon once. If the coupon view model is still null,
                                // couponCode is kept and retried on the next call.
                                clearPendingGoalId()
                                if (couponCode.isNotEmpty()) {
                                    dynamicCouponViewModel?.let { viewModel ->
                                        viewModel.onCouponApplied(
                                            couponCode,
                                            appliedFromId,
                                            appliedFromFor,
                                            appliedFromType,
                                            appliedFromComponent
                                        )
                                        couponCode = ""
                                        sendSubscriptionClickEvent(couponCategory)
                                    }
                                }
                            },
                            {
                                // The third callback applies a user-picked code with type
                                // "superSubscriptionPage" and component "offer_component", then
                                // logs it as "dynamicCoupon".
                                dynamicCouponViewModel?.let { viewModel ->
                                    viewModel.onCouponApplied(
                                        it,
                                        appliedFromId,
                                        appliedFromFor,
                                        "superSubscriptionPage",
                                        "offer_component"
                                    )
                                    sendSubscriptionClickEvent("dynamicCoupon")
                                }
                            }
                        )
                    } else {
                        showLoadingContent()
                    }
                }

                is RequestResult.Error -> {
                    // The error state keeps the header so back still works. Tapping the text
                    // repeats the launch effect's load call with the same goalId, payMode and
                    // partners.
                    header()
                    Text(
                        text = "Something went wrong. Tap to retry.",
                        modifier = Modifier.fillMaxWidth().clickable {
                            goalViewModel.loadGoalScreenComponents(goalId, payMode, partners)
                        },
                        color = if (isDarkTheme()) primaryTextDark else primaryTextLight,
                        textAlign = TextAlign.Center
                    )
                }

                else -> {}
            }
        }
    }

    @Composable
    private fun GoalSubscriptionHeader(
        title: String,
        hideBackground: Boolean,
        onBack: () -> Unit
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The background image is dropped while subscription info is shown; the caller passes
            // the flag.
            if (!hideBackground) {
                Image(
                    painter = painterResource(R.drawable.ic_goal_subscription_bg_png),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth().height(98.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
            Column {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_back_white),
                    contentDescription = "Navigate Back icon",
                    modifier = Modifier.size(52.dp).clickable(onClick = { onBack() }).padding(12.dp),
                    tint = MaterialTheme.colors.onSurface
                )
                Image(
                    painter = painterResource(
                        if (isDarkTheme()) R.drawable.ic_super_coaching_dark else R.drawable.ic_super_coaching
                    ),
                    contentDescription = "ZalteTia",
                    modifier = Modifier.fillMaxWidth(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.size(6.dp))
                Text(
                    text = title.ifEmpty {
                        goalViewModel.getGoal()?.goalProperties?.title ?: ""
                    },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                    color = if (isDarkTheme()) primaryTextDark else primaryTextLight,
                    textAlign = TextAlign.Center,
                    style = titleTextStyle
                )
            }
        }
        // Emitted outside the Box, so it lands in the caller's Column as a 24dp gap under the
        // header.
        Spacer(Modifier.size(24.dp))
    }

    private fun sharePdf(id: String, url: String, language: String) {
        val title = goalViewModel.getGoal()?.goalProperties?.title
        // The file name joins title, language and id. For example, title "X", language "Hindi" and
        // id "42" give "X ZalteTia - Hindi 42".
        downloadFileWithPermissionCheck(url, "${title} ZalteTia - $language $id")
    }

    /**
     * requireContext throws if the fragment is detached. The goal title falls back to "" when the
     * goal is not loaded.
     */
    fun downloadFile(url: String, name: String) {
        DownloadHelper.downloadFile(
            url,
            name,
            requireContext(),
            DownloadHelper.getDownloadFolder(),
            goalId,
            goalViewModel.getGoal()?.goalProperties?.title ?: ""
        )
    }

    fun downloadFileDenied() {
        DownloadHelper.showPermissionDenied(requireContext())
    }

    fun downloadFileNeverAskAgain() {
        DownloadHelper.showPermissionNeverAskAgain(requireContext())
    }

    /**
     * Does the same reset as onStop.
     */
    fun refreshGoal() {
        goalViewModel.resetSelection()
    }

    /**
     * Every observer uses viewLifecycleOwner, so it is removed with the view. This must run after
     * onViewCreated because it reads obreDexLandingViewModel.
     */
    fun initViewModelObservers() {
        goalViewModel.getRefreshEvent().observe(
            viewLifecycleOwner,
            UnhandledContentObserver {
                // Only a true value logs "applyCoupon" and opens the coupon sheet; false is
                // ignored.
                if (it) {
                    sendSubscriptionClickEvent("applyCoupon")
                    showCouponBottomSheet(it)
                }
            }
        )

        goalViewModel.selectedCouponId.toSingleLiveEvent().observe(viewLifecycleOwner) { subId ->
            if (subId != "-1") {
                applySubscription(subId)
                showCouponAppliedDialog()
            }
        }

        // Null PDF fields become "" before the download name is built.
        obreDexLandingViewModel.currPdfLiveData.toSingleLiveEvent().observe(viewLifecycleOwner) { pdfDetails ->
            sharePdf(pdfDetails.id ?: "", pdfDetails.url ?: "", pdfDetails.language ?: "")
        }
        obreDexLandingViewModel.currPdfListLiveData.toSingleLiveEvent().observe(viewLifecycleOwner) { languageList ->
            LanguageSelectionSheet.Factory
                .newInstance(PDFLanguageSelectionBundle(languageList))
                .show(childFragmentManager, LanguageSelectionSheet.Factory.tag())
        }
        // Forwards the coupon view model's PDF result into the landing list. That in turn fires
        // the observer above and opens the language sheet.
        couponViewModel.currPdfLiveData.toSingleLiveEvent().observe(viewLifecycleOwner) { resultLanguage ->
            obreDexLandingViewModel.setCurrPdfList(resultLanguage)
        }
    }

    /**
     * Holds the last sheet created, so a later call with show false can dismiss it.
     */
    private var couponBottomSheet: CouponApplyDialog? = null

    /**
     * Does nothing when the fragment has no context. With show false it dismisses the held sheet
     * only if it is added.
     */
    private fun showCouponBottomSheet(show: Boolean, passId: String = "") {
        if (show && context != null) {
            val bundle = getDynamicCouponBundle()

            val couponBundle = Bundle().apply {
                putParcelable("bundle", bundle)
                putString("appliedFromType", appliedFromType)
                putString("appliedFromId", appliedFromId)
                putString("appliedFromFor", appliedFromFor)
                putString("appliedFromComponent", appliedFromComponent)
                putString("screen", arguments?.getString("screen"))
                putString("goal_id", arguments?.getString("goal_id"))
                // direct_coupon is written only for a non-blank passId; the one caller here uses
                // the default "".
                if (!passId.isBlank()) {
                    putString("direct_coupon", passId)
                }
            }

            couponBottomSheet = CouponApplyDialog.newInstance(
                couponBundle,
                goalViewModel
            )

            if (!couponBottomSheet!!.isAdded) {
                couponBottomSheet!!.show(parentFragmentManager, "")
            }
        } else if (context != null) {
            couponBottomSheet?.takeIf { it.isAdded }?.dismiss()
        }
    }

    /**
     * These three entries identify the item to the coupon bundle built below.
     */
    private fun buildCouponParams(): Map<String, String> {
        return mapOf(
            "_for" to "goal",
            "itemType" to "goalSubs",
            "itemId" to goalId
        )
    }

    private fun getDynamicCouponBundle(): DynamicCouponBundle {
        val params = buildCouponParams()
        // The !! lookups cannot fail, since buildCouponParams always contains these three literal
        // keys.
        val bundle = DynamicCouponBundle(params["_for"]!!, params["itemType"]!!, params["itemId"]!!)
        bundle.predefinedProductIds = goalViewModel.joinSubscriptionIds()
        return bundle
    }

    private fun sendSubscriptionClickEvent(screenName: String) {
        // Finds the plan matching the selected id. With no match, itemCost is null and its
        // toString() gives the text "null".
        val selectedSub = goalViewModel.getSubscriptions().firstOrNull { it.id == goalViewModel.getSelectedSubscriptionId() }
        var itemCost = selectedSub?.cost

        when (screenName) {
            "onPageComponent" -> {
                // Only "onPageComponent" logs ApplyCouponClickEvent. Every call still logs the
                // ProductMetricsEvent below.
                val screen = arguments?.getString("screen") ?: "goal_subscription_page"
                val CouponAppliedEvent = CouponAppliedEvent(
                    goalId,
                    goalTitle,
                    selectedSub?.id ?: "",
                    selectedSub?.title ?: "",
                    screen,
                    "ZalteTiaCourse",
                    itemCost.toString()
                )
                val event_v1 = CouponAppliedEvent
                Analytics.logEvent(ApplyCouponClickEvent(event_v1), context)
            }
            else -> {}
        }

        val productMetricsEvent = ProductMetrics()
        productMetricsEvent.setGoalId(goalId)
        productMetricsEvent.setGoalTitle(goalTitle)
        productMetricsEvent.setProductIds(goalViewModel.joinSubscriptionIds())
        // Reads the coupon code as it stands in the view model at call time.
        productMetricsEvent.setCouponCode(goalViewModel.appliedCouponCode)
        productMetricsEvent.setScreen(arguments?.getString("screen") ?: "goal_subscription_page")
        productMetricsEvent.setProductType("ZalteTiaCourse")
        productMetricsEvent.setItemValue(itemCost.toString())
        productMetricsEvent.setClickedFrom(screenName)
        val event_v2 = ProductMetricsEvent(productMetricsEvent)
        Analytics.logEvent(event_v2, context)
    }

    private fun applySubscription(selectedSubId: String) {
        // Returns silently when the id is not among the current subscriptions.
        var selectedSub = goalViewModel.getSubscriptions().firstOrNull { it.id == selectedSubId } ?: return
        var event_v2 = PurchaseItemAttributes()

        event_v2.setQuantity(1)
        event_v2.setCurrency("INR")
        event_v2.setPrice(selectedSub.cost)
        // The discount is old cost minus cost; for example, 1000 and 800 give 200.
        event_v2.setDiscount(selectedSub.oldCost - selectedSub.cost)
        event_v2.setCoupon(selectedSub.coupon ?: "")
        event_v2.setItemId(selectedSub.id)
        event_v2.setItemName(selectedSub.title)
        event_v2.setItemVariant("")
        event_v2.setScreen(arguments?.getString("screen") ?: "goal_subscription_page")
        event_v2.setProductType("ZalteTia")
        event_v2.setValue(selectedSub.cost)
        event_v2.setOriginalPrice(selectedSub.oldCost)
        event_v2.setPlatform("Android")
        event_v2.setGoalId(goalId)
        event_v2.setGoalTitle(goalTitle)

        Analytics.logEvent(SubscriptionSelectedEvent(event_v2), context)
    }

    private fun showCouponAppliedDialog() {
        // Reads a (code, value) pair. The dialog shows only while attached, and the info is then
        // set to null so it shows once. While detached, the info is kept for a later call.
        goalViewModel.getDiscountInfo()?.let { couponAppliedInfo ->
            if (isAdded && !isDetached) {
                val couponCode = couponAppliedInfo.first
                val couponValue = couponAppliedInfo.second
                val dialog = CouponAppliedDialog.create(couponValue, couponCode)
                dialog.show(parentFragmentManager, "CouponAppliedDialogFragment")
                goalViewModel.setDiscountInfo(null)
            }
        }
    }

    private fun setupSubscriptionViewModel() {
        // The provider is scoped to this fragment, so after recreation it returns the stored view
        // model. The null field then triggers fetchCoupons again.
        if (dynamicCouponViewModel == null) {
            dynamicCouponViewModel = ViewModelProvider(
                this,
                ViewModelProviderFactory(DynamicCouponViewModel::class) {
                    // The factory captures the coupon bundle as it is at first creation.
                    DynamicCouponViewModel(DynamicCouponRepository(), getDynamicCouponBundle())
                }
            ).get(DynamicCouponViewModel::class.java)

            if (shouldLoadDynamicCoupon) {
                dynamicCouponViewModel?.fetchCoupons(goalViewModel.joinSubscriptionIds(), goalId)
            }
        }

        // couponsResult goes to handleSubscriptionResult, and applyResult goes to
        // handleCouponResult.
        dynamicCouponViewModel?.couponsResult?.toSingleLiveEvent()?.observe(viewLifecycleOwner) {
            handleSubscriptionResult(it)
        }
        dynamicCouponViewModel?.applyResult?.toSingleLiveEvent()?.observe(viewLifecycleOwner) {
            handleCouponResult(it)
        }
    }

    private fun handleCouponResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
            }

            is RequestResult.Success<*> -> {
                handleCouponSuccess(result)
            }

            is RequestResult.Error -> {
                // Loading is ignored; any error shows this fixed toast.
                ToastUtils.show(activity, "Invalid coupon code applied.\nDon't worry! you can apply available coupons \uD83D\uDE42")
            }
        }
    }

    private fun handleCouponSuccess(result: RequestResult.Success<*>) {
        when (val data = result.data) {
            is CouponCodeResponse -> {
                // Only CouponCodeResponse data is passed on; any other success payload is dropped.
                goalViewModel.onCouponApplied(data, data.couponCode, requireContext(), arguments?.getString("screen") ?: "goal_subscription_page")
            }
        }
    }

    private fun handleSubscriptionResult(result: RequestResult<*>) {
        // Only success is acted on; loading and errors are ignored.
        when (result) {
            is RequestResult.Loading -> {
            }

            is RequestResult.Success<*> -> {
                handleDynamicCouponSuccess(result)
            }

            is RequestResult.Error -> {
            }
        }
    }

    private fun handleDynamicCouponSuccess(result: RequestResult.Success<*>) {
        when (val data = result.data) {
            is DynamicCouponResponse -> {
                // Hands the fetched coupons to the goal view model.
                goalViewModel.setCouponsFromResponse(data)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before the launch effect runs initViewModelObservers, which reads it.
        obreDexLandingViewModel = ViewModelProvider(requireActivity()).get(ObreDexLandingSharedViewModel::class.java)

        // The view must be focusable in touch mode and focused to receive key events through
        // setOnKeyListener. The highlight property exists only from API 26.
        this.view?.isFocusableInTouchMode = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.view?.defaultFocusHighlightEnabled = false
        }

        this.view?.requestFocus()
        this.view?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Consumes the down event and acts only on up, so one press triggers once.
                if (event.action != KeyEvent.ACTION_UP) return@setOnKeyListener true
                // Shows the CustomerGlu back popup instead of leaving when a campaign is available
                val campaign = goalViewModel.getGoal()?.goalProperties?.customerGluCampaign
                val customerGluManager = CustomerGluManager

                // Applies the same popup test as the header back arrow.
                if (customerGluManager.isEnabled() && customerGluManager.isPracticeEnabled() &&
                    !campaign?.backPopupImage.isNullOrEmpty() &&
                    (campaign?.isHidden == false || customerGluManager.isEmployeeFeatureEnabled()) &&
                    !campaign?.id.isNullOrEmpty() && !goalViewModel.isRewardWon
                ) {
                    goalViewModel.setShowPlanLoader(true)
                } else {
                    if (parentFragment is GoalSubscriptionDialogFragment) {
                        (parentFragment as GoalSubscriptionDialogFragment).dismiss()
                    } else {
                        activity?.onBackPressed()
                    }
                }
                return@setOnKeyListener true
            }

            // Other keys are not consumed.
            false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Then passes the request code and grant results to the two-argument
        // onRequestPermissionsResult.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onStop() {
        super.onStop()
        // Clears any selection each time the fragment stops.
        goalViewModel.resetSelection()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reads the arguments before super builds the view, so the fields are set before
        // composition. getString with a default returns that default for an absent key or a stored
        // null.
        arguments?.let {
            goalId = it.getString("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = it.getString("goal_title") ?: throw IllegalArgumentException("Goal Title Missing")
            goalSubIds = it.getString("goal_subs_ids", "")
            couponCode = it.getString("coupon_Code", "")
            isDeeplink = it.getBoolean("is_deeplink", false)
            // Without a default, an absent key gives false.
            shouldLoadDynamicCoupon = it.getBoolean("should_load_dynamic_coupon")
            couponCategory = it.getString("coupon_category") ?: ""
            appliedFromId = it.getString("appliedFromId") ?: ""
            appliedFromComponent = it.getString("appliedFromComponent") ?: ""
            appliedFromFor = it.getString("appliedFromFor") ?: ""
            appliedFromType = it.getString("appliedFromType") ?: ""
            payMode = it.getString("pay_mode") ?: ""
            partners = it.getString("partners") ?: ""
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
