/*
 * Shows all of a goal's series on a Compose screen and opens a subscription bottom sheet when its
 * view model asks for one. The screen is built by `AllCaltaZaFragment.create`, which packs the
 * goal's details into arguments; `onCreateView` unpacks them into fields before the rest of the
 * fragment reads them. Rendering registers observers on two live data values of the view model,
 * starts the goal fetch, logs two page-view events and draws the screen. Each observer shows a
 * sheet and then clears its value. `onResume` and `onPause` start and stop screen tracking as a
 * pair.
 */
package app.caltaza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.compose.ComposeFragment
import app.analytics.events.GoalLandingViewEvent
import events.CoursePageViewEvent
import app.analytics.tracking.ZalteTiaAllCaltaZaPageVisitedEvent
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import app.goal.subscription.GoalSubscriptionBottomSheet
import goalpitch.GetGoalSectionPitchImageUseCase
import ng0.GoalCaltaZaListRepoImpl
import pelnolor.GetGoalCaltaZaByTagUseCase
import pelnolor.GetGoalCaltaZaListUseCase
import zaltetia.viewmodel.ZalteTiaViewModel
import app.obredex.landing2.GoalSubscriptionPageRepo
import zaltetia.GoalAllCaltaZaScreen as ZalteTiaScreen
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.ui.ext.toRefreshable
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomScreenTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZalteTiaAllCaltaZaPageVisitedEventAttributes
import app.ui.util.DimensionUtils
import io.intercom.android.sdk.UserAttributes

/**
 * Every lateinit field below is filled only in `onCreateView`. If the arguments are null, they
 * stay unset, and the first read throws `UninitializedPropertyAccessException`.
 */
class AllCaltaZaFragment : ComposeFragment() {

    /**
     * Obtained on first use, which is in `onResume`, from this fragment's own view model store.
     */
    private val goalViewModel: ObreDexLandingSharedViewModel by lazy {
        ViewModelProvider(this).get(ObreDexLandingSharedViewModel::class.java)
    }

    /**
     * Scoped to this fragment. The factory builds the whole use-case graph by hand, with a
     * separate `GoalSubscriptionPageRepo` and `GoalCaltaZaListRepoImpl` for each use case that
     * needs one.
     */
    private val caltaZaViewModel: ZalteTiaViewModel by viewModels {
        ViewModelProviderFactory(ZalteTiaViewModel::class){
            ZalteTiaViewModel(
                getGoalCaltaZaListUseCase = GetGoalCaltaZaListUseCase(
                    goalCaltaZaListRepo = GoalCaltaZaListRepoImpl(),
                    purchaseStateUseCase = GoalRetrofitSource(
                        couponSource = CouponNetworkSource(
                            goalSubscriptionPageRepo = GoalSubscriptionPageRepo()
                        )
                    ),
                    getGoalSectionPitchImageUseCase = GetGoalSectionPitchImageUseCase(
                        goalSubscriptionPageRepo = GoalSubscriptionPageRepo()
                    )
                ), getGoalCaltaZaByTagUseCase = GetGoalCaltaZaByTagUseCase(
                    goalCaltaZaListRepo = GoalCaltaZaListRepoImpl(),
                )
            )
        }
    }

    /**
     * Observers are bound to `viewLifecycleOwner`, so this must run after the view exists.
     * `fetchGoal` is started only after both observers are attached.
     */
    fun initViewModelObservers() {
        caltaZaViewModel.showGoalSheetLiveData.toRefreshable()
            .observe(viewLifecycleOwner) { onShowGoalSheetChanged(it) }
        caltaZaViewModel.couponCodeLiveData.toRefreshable()
            .observe(viewLifecycleOwner) { onCouponCodeChanged(it) }
        loadGoalDetails()
    }

    companion object Factory {
        /**
         * The keys written here must match the ones `onCreateView` reads. The two boolean flags
         * default to false when left out.
         */
        fun create(
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedFilterKey: String,
            isInLandingViewPager: Boolean = false,
            isV3Goal: Boolean = false
        ) = AllCaltaZaFragment().apply {
            arguments = Bundle().apply {
                putString("goal_id", goalId)
                putString("goal_title", goalTitle)
                putString("pitch_dark_image", pitchDarkImage)
                putString("pitch_light_image", pitchLightImage)
                putString("selected_filter_key", selectedFilterKey)
                putBoolean("is_in_landing_view_pager", isInLandingViewPager)
                putBoolean("isV3Goal", isV3Goal)
            }
        }
    }

    /**
     * Both sheets are created lazily and then reused, so a later show reopens the same instance.
     */
    private var couponSubscriptionSheet: GoalSubscriptionBottomSheet? = null
    private lateinit var pitchDarkImage: String
    private lateinit var pitchLightImage: String
    private lateinit var goalId: String
    private var goalSubscriptionSheet: GoalSubscriptionBottomSheet? = null
    private var isInLandingViewPager = false
    private var isV3Goal = false

    private lateinit var goalTitle: String
    private lateinit var selectedFilterKey: String
    override fun setupFragment() {
    }

    private fun buildUserAttributes(): UserAttributes {
        return UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", "ZalteTia All Live Classes")
            .withCustomAttribute("goalId", goalId)
            .build()
    }

    /**
     * Falls back to the argument title when the view model has none. For example, a view model
     * title of "" and an argument of "Maths" makes it "Maths", and the sheet may then show. A true
     * value shows the sheet only with a non-empty title. Writing false afterwards stops the same
     * true from opening the sheet again on re-delivery. That false comes back here and only
     * repeats the title check.
     */
    private fun onShowGoalSheetChanged(showGoalSheet: Boolean) {
        if (caltaZaViewModel.goalTitle.isEmpty()) caltaZaViewModel.goalTitle = goalTitle
        if (showGoalSheet && caltaZaViewModel.goalTitle.isNotEmpty()) {
            if (goalSubscriptionSheet == null) goalSubscriptionSheet = GoalSubscriptionBottomSheet
                .newInstance(goalId, caltaZaViewModel.goalTitle, "ZalteTia All Live Classes")
            goalSubscriptionSheet?.show(parentFragmentManager, "GoalSubscriptionBottomSheet")
            caltaZaViewModel.showGoalSheetLiveData.value = false
        }
    }

    /**
     * Works like `onShowGoalSheetChanged`, but is triggered by a non-empty coupon code and clears
     * it to null. The sheet is built with the first code that arrives; later codes reuse that same
     * sheet.
     */
    private fun onCouponCodeChanged(couponCode: String?) {
        if (caltaZaViewModel.goalTitle.isEmpty()) caltaZaViewModel.goalTitle = goalTitle
        if (!couponCode.isNullOrEmpty() && caltaZaViewModel.goalTitle.isNotEmpty()) {
            if (couponSubscriptionSheet == null) couponSubscriptionSheet = GoalSubscriptionBottomSheet
                .newInstance(
                    goalId,
                    caltaZaViewModel.goalTitle,
                    "ZalteTia All Live Classes",
                    couponCode
                )
            couponSubscriptionSheet?.show(parentFragmentManager, "GoalSubscriptionBottomSheet")
            caltaZaViewModel.couponCodeLiveData.value = null
        }
    }

    private fun loadGoalDetails() {
        caltaZaViewModel.fetchGoal(goalId)
    }

    @Composable
    override fun renderFragmentContent() {
        initViewModelObservers()
        trackPageView(goalId, goalTitle)
        ZalteTiaScreen(
            caltaZaViewModel,
            goalId,
            goalTitle,
            parentFragmentManager,
            pitchLightImage,
            pitchDarkImage,
            selectedFilterKey,
            isInLandingViewPager,
            isV3Goal
        )
        val analyticsData = ZalteTiaAllCaltaZaPageVisitedEventAttributes()
        analyticsData.productId = goalId
        analyticsData.productName = goalTitle
        analyticsData.goalID = goalId
        analyticsData.goalTitle =goalTitle
        analyticsData.paid = false
        analyticsData.screen = "ZalteTia All Live Classes"
        val event = ZalteTiaAllCaltaZaPageVisitedEvent(analyticsData)
        Analytics.track(event, context)
    }
    override fun onResume() {
        super.onResume()
        // Paired with `stopTracking` in `onPause`, so tracking covers only the resumed period. The
        // user attributes include `goalId`.
        IntercomScreenTracker.startTracking(
            DimensionUtils.resolve(160),
            buildUserAttributes()
        )
        // Runs on every resume, not only the first.
        goalViewModel.postSuperPageVisitedApiCall("ZalteTia All Live Classes", goalId)
    }

    override fun onPause() {
        super.onPause()
        IntercomScreenTracker.stopTracking()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before `super.onCreateView`, so the fields are set before any content that reads
        // them. A missing goal id or title throws. Missing image or filter strings become "", and
        // missing booleans read as false.
        arguments?.let { data ->
            goalId = data.getString("goal_id")
                ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = data.getString("goal_title")
                ?: throw IllegalArgumentException("Goal Title Missing")
            pitchLightImage = data.getString("pitch_light_image") ?: ""
            pitchDarkImage = data.getString("pitch_dark_image") ?: ""
            pitchDarkImage = data.getString("pitch_dark_image") ?: ""
            selectedFilterKey = data.getString("selected_filter_key") ?: ""
            isInLandingViewPager = data.getBoolean("is_in_landing_view_pager")
            isV3Goal = data.getBoolean("isV3Goal")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun trackPageView(goalId: String, goalTitle: String){
        val event =  GoalLandingViewEvent(goalId, goalTitle,"ZalteTia All Live Classes")
        Analytics.track(CoursePageViewEvent(event), requireContext())
    }
}
