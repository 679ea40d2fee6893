/*
 * Turns deeplink arguments into a goal subscription checkout screen. onCreateView reads the
 * arguments into fields, and the activity-scoped GoalSubscriptionViewModel is built from goalId
 * and goalSubsIds the first time it is accessed. When proceed is clicked with a deeplink coupon, a
 * fragment-scoped DynamicCouponViewModel applies the coupon. A success goes to the shared view
 * model, and an error falls back to publishing the subscription without it. With no coupon, the
 * first subscription is published after a one-second delay, either to a parent
 * GoalSubscriptionBottomSheet or as a selection event, and true refresh events open the coupon
 * dialog.
 */
package jalsalor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionDeeplinkBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponService
import app.compose.ComposeFragment
import coupon.dynamic.DynamicCouponViewModel
import coupon.apply.CouponApplyDialog
import app.goal.subscription.GoalSubscriptionBottomSheet
import app.goal.subscription.PlansKnowMoreDialog
import rennelio.GoalSubscriptionViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.events.Event
import app.events.UnhandledContentObserver
import app.ui.ext.toRefreshable
import app.viewmodelfactory.ViewModelProviderFactory

class GoalSubscriptionDeeplinkFragment : ComposeFragment() {
    companion object Factory {
        private const val GOAL_ID = "goal_id"
        private const val GOAL_TITLE = "goal_title"
        private const val GOAL_SUB_ID = "goal_subs_ids"
        private const val COUPON_CODE = "coupon_Code"
        private const val SCREEN = "screen"
        private const val PAY_MODE = "pay_mode"
        private const val PARTNER = "partners"
        private const val GOAL_TYPE = "goal"
        private const val DEEPLINK_TYPE = "deeplink"
        private const val OFFER_COMPONENT = "offer_component"
        private const val REFERRER = ""

        /**
         * Stores every value as a string argument under the keys above; onCreateView reads them
         * back and requires the goal id and title.
         */
        fun newInstance(
            goalId: String,
            goalTitle: String,
            subIds: String,
            couponCode: String,
            screen: String,
            payMode: String,
            partners: String,
        ) = GoalSubscriptionDeeplinkFragment().apply {
            arguments = Bundle().apply {
                putString(GOAL_ID, goalId)
                putString(GOAL_TITLE, goalTitle)
                putString(GOAL_SUB_ID, subIds)
                putString(COUPON_CODE, couponCode)
                putString(SCREEN, screen)
                putString(PAY_MODE, payMode)
                putString(PARTNER, partners)
            }
        }
    }

    /**
     * Assigned in onCreateView; the view model factory reads goalId, so viewModel must not be
     * touched before that runs.
     */
    private lateinit var goalId: String
    private lateinit var goalTitle: String
    private var goalSubsIds: String = ""
    /**
     * Cleared after the first apply so a later proceed click skips the coupon branch.
     */
    private var couponCode: String = ""
    private var payMode: String = ""
    private var partners: String = ""

    private var couponDialog: CouponApplyDialog? = null
    /**
     * Created on demand by setUpViewModel and scoped to this fragment, unlike viewModel.
     */
    lateinit var dynamicCouponViewModelV2: DynamicCouponViewModel

    /**
     * Scoped to the activity, so the factory runs only when the activity holds no instance yet;
     * otherwise the existing instance is returned regardless of this fragment's ids.
     */
    private val viewModel: GoalSubscriptionViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            ViewModelProviderFactory(GoalSubscriptionViewModel::class) {
                GoalSubscriptionViewModel(goalId, goalSubsIds)
            }
        }
    )

    /**
     * Data that is not a CouponCodeResponse is ignored; the screen argument falls back to an empty
     * string.
     */
    private fun handleCouponSuccess(result: RequestResult.Success<*>) {
        (result.data as? CouponCodeResponse)?.let { couponCodeResponse ->
            viewModel.onCouponApplied(
                couponCodeResponse,
                couponCodeResponse.couponCode,
                requireContext(),
                arguments?.getString(SCREEN)?:""
            )
        }
    }

    /**
     * Expects at least one subscription, since index 0 of an empty collection throws.
     */
    private fun publishSubscription() {
        val selectedSubscription = viewModel.getSubscriptions()[0].apply {
            Bundle()
            // Attaches the goal coupon bundle plus pay mode and partners before the subscription
            // is handed on.
            dynamicCouponBundle = buildCouponBundle()
            goalSubscriptionDeeplinkBundle = GoalSubscriptionDeeplinkBundle(
                payMode, partners
            )
        }
        // When hosted inside the bottom sheet, payment starts directly; otherwise observers of
        // selectionEvent receive the choice.
        if (parentFragment is GoalSubscriptionBottomSheet) {
            (parentFragment as GoalSubscriptionBottomSheet).launchPayment(
                selectedSubscription
            )
        }else {
            viewModel.selectionEvent.let {
                it.value = Event(
                    GoalSubscriptionViewModel.ViewEvent.SelectedSubscription(
                        selectedSubscription
                    )
                )
            }
        }
    }

    /**
     * Always holds exactly these three keys, with itemId taken from goalId.
     */
    private fun buildQueryParams(): Map<String, String> {
        val queryParams = mutableMapOf<String, String>()
        queryParams["_for"] = "goal"

        queryParams["itemType"] = "goalSubs"

            queryParams["itemId"] = goalId

        return queryParams
    }

    private fun buildCouponBundle(): DynamicCouponBundle {
        val queryParams = buildQueryParams()
        // The non-null assertions hold because buildQueryParams always sets all three keys.
        return DynamicCouponBundle(
            queryParams["_for"]!!,
            queryParams["itemType"]!!,
            queryParams["itemId"]!!,
        ).apply {
            // The goal id also serves as the predefined product id.
            predefinedProductIds = queryParams["itemId"]!!
        }
    }
    private fun setUpViewModel(){
        // The guard keeps one instance and one applyResult observer even if this runs more than
        // once.
        if (!::dynamicCouponViewModelV2.isInitialized) {
            dynamicCouponViewModelV2 =
                ViewModelProvider(
                    this,
                    ViewModelProviderFactory(
                        DynamicCouponViewModel::class
                    ) {
                        DynamicCouponViewModel(CouponService(), buildCouponBundle())
                    })[DynamicCouponViewModel::class.java]
            // Coupons are fetched for the subscription ids the shared view model joins together.
            dynamicCouponViewModelV2.fetchCoupons(viewModel.joinSubscriptionIds())
            // Loading states do nothing; an error still lets the user continue by publishing
            // without a coupon.
            dynamicCouponViewModelV2.applyResult.toRefreshable().observe(viewLifecycleOwner) {
                when (it) {
                    is RequestResult.Success -> {
                        handleCouponSuccess(it)
                    }
                    is RequestResult.Error -> {
                        publishSubscription()
                    }
                    is RequestResult.Loading -> {

                    }
                }
            }
        }
    }

    @Composable
    override fun renderFragmentContent() {
        val scaffoldState = rememberScaffoldState()
        // The Unit key fetches subscriptions once each time this content enters composition.
        LaunchedEffect(Unit){
            viewModel. fetchGoalSubscriptions()
        }
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = {
                scaffoldState.snackbarHostState
            },
        ) {
            GoalSubscriptionDeeplinkScreen(
                viewModel = viewModel,
                knowMore = { PlansKnowMoreDialog.newInstance(it)
                    .show(
                        childFragmentManager,
                        "PlansOfferKnowMoreDialogFragment"
                    ) },
                onProceedButtonClick = {
                    if (couponCode.isNotEmpty()){
                        // The coupon view model must exist before onCoupon is applied; its
                        // applyResult observer then drives the next step.
                        setUpViewModel()
                        dynamicCouponViewModelV2.onCouponApplied(couponCode,REFERRER, GOAL_TYPE, DEEPLINK_TYPE,OFFER_COMPONENT)
                        // reset coupon so won't work if coming back
                        couponCode= ""
                    }else{
                        // Runs in the fragment's lifecycleScope, so the delayed publish is
                        // cancelled if the fragment is destroyed first.
                        lifecycleScope.launch {
                            delay(1000)
                            publishSubscription()
                        }
                    }
                },
                navigateToCoupon = ::publishSubscription,
                navigateBack = { requireActivity().finish() }
            )
        }
        // Registers the refresh observer against the view lifecycle owner.
        initViewModelObservers()
    }

    /**
     * With show true and a context, this builds and shows the dialog. Otherwise it dismisses any
     * dialog that is already added, and returns early when detached.
     */
    private fun showCouponDialog(
        show: Boolean,
        directCoupon: String = ""
    ) {
        if (show && context != null) {
            couponDialog = CouponApplyDialog.newInstance(
                Bundle().apply {
                    putParcelable("bundle", buildCouponBundle())
                    putString("screen",arguments?.getString(SCREEN))
                    // The direct coupon is added only when it has non-blank text; the default
                    // value leaves it out.
                    if ((directCoupon.isBlank().not())) {
                        putString("direct_coupon", directCoupon)
                    }
                }, viewModel
            )
            // Shown on the parent fragment manager and skipped if the dialog reports it is already
            // added.
            if (couponDialog!!.isAdded.not()) couponDialog!!.show(parentFragmentManager, "")
        } else {
            if (context == null) return
            couponDialog?.takeIf { it.isAdded }?.dismiss()
        }
    }

    fun initViewModelObservers() {
        // Only true values open the dialog; false values do nothing.
        viewModel.getRefreshEvent().observe(viewLifecycleOwner, UnhandledContentObserver {
            it.takeIf { it }?.let {
                showCouponDialog(it)
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If arguments are null, the lateinit fields stay unset, and later reads throw
        // UninitializedPropertyAccessException.
        arguments?.let {
            goalId = it.getString(GOAL_ID) ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle =
                it.getString(GOAL_TITLE) ?: throw IllegalArgumentException("Goal Title Missing")
            // Bundle.getString with a default returns that default when the key is absent or holds
            // null.
            goalSubsIds = it.getString(GOAL_SUB_ID, "")
            couponCode= it.getString(COUPON_CODE, "")
            payMode = it.getString(PAY_MODE)?:""
            partners = it.getString(PARTNER)?:""
        }
        // The fields are assigned before delegating to the superclass.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
