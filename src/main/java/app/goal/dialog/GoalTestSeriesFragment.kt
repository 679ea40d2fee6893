/*
 * A fragment that shows a goal's test-series list through a Compose screen, using the goal id,
 * title, pitch images and flags from its arguments bundle. create packs those values into the
 * bundle, and onCreateView reads them back into fields that renderFragmentContent passes to the
 * screen. On first composition it starts observing two view model LiveData streams, which open a
 * subscription bottom sheet on a join signal or a non-empty coupon code, and then asks the view
 * model to load the goal. Resume and pause start and stop Intercom screen tracking, and every
 * resume also sends a visit event and a page-visited call.
 */
package app.goal.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.GoalLandingViewEvent
import app.analytics.events.AnalyticsEventBuilder4
import app.compose.ComposeFragment
import app.goal.subscription.GoalSubscriptionBottomSheet
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.ui.ext.toRefreshable
import app.ui.util.DimensionUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomScreenTracker
import app.analytics.tracking.AnalyticsEvent4
import events.CoursePageViewEvent
import goalpitch.GetGoalSectionPitchImageUseCase
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import testseriesmapper.GoalTestSeriesDataMapper
import io.intercom.android.sdk.UserAttributes
import jh0.GetGoalTestSeriesListUseCase
import testseriesscreen.GoalTestSeriesScreen
import nh0.GoalTestSeriesListViewModel

class GoalTestSeriesFragment : ComposeFragment() {

    companion object {

        /**
         * The bundle keys written here must match the ones read in onCreateView; both boolean
         * flags default to false when the caller leaves them out.
         */
        fun create(
            goalId: String, goalTitle: String, pitchLightImage: String, pitchDarkImage: String,
            isInLandingViewPager: Boolean = false,
            from: String,
            isV3Goal : Boolean = false,
        ): GoalTestSeriesFragment {
            val fragment = GoalTestSeriesFragment()
            val args = Bundle()
            args.putString("goal_id", goalId)
            args.putString("goal_title", goalTitle)
            args.putString("pitch_dark_image", pitchDarkImage)
            args.putString("pitch_light_image", pitchLightImage)
            args.putBoolean("is_in_landing_view_pager", isInLandingViewPager)
            args.putString("from", from)
            args.putBoolean("isV3Goal", isV3Goal)
            fragment.arguments = args
            return fragment
        }

        /**
         * An extension on the fragment so it can reach private fields. It copies the argument
         * title into the view model when that title is null or empty, and it opens the sheet only
         * when click is true and a title exists. The sheet is built once and reused on later
         * clicks.
         */
        private fun GoalTestSeriesFragment.handleGoalSubscriptionState(click: Boolean) {
            if (goalViewModel.goalTitle.isNullOrEmpty()) {
                goalViewModel.goalTitle = goalTitle
            }
            if (click && !goalViewModel.goalTitle.isNullOrEmpty()) {
                if (goalSubscriptionSheet == null) {
                    goalSubscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                        goalId,
                        goalViewModel.goalTitle,
                        "ZalteTia All Test Series"
                    )
                }
                goalSubscriptionSheet?.show(
                    parentFragmentManager,
                    "GoalSubscriptionBottomSheet"
                )
                // Setting false is observed by this same handler, where it only re-runs the title
                // backfill and opens nothing.
                goalViewModel.joinLoadingLiveData.value = false
            }
        }
        /**
         * Works like handleGoalSubscriptionState but is keyed on a coupon code; a null or empty
         * code only backfills the title.
         */
        private fun GoalTestSeriesFragment.handleCouponCodeChange(code: String?) {
            if (goalViewModel.goalTitle.isEmpty()) {
                goalViewModel.goalTitle = goalTitle
            }
            if (!code.isNullOrEmpty() && goalViewModel.goalTitle.isNotEmpty()) {
                // Built again for each non-empty code, so the sheet holds the latest code.
                couponSubscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                    goalId,
                    goalViewModel.goalTitle,
                    "ZalteTia All Test Series",
                    code
                )
                couponSubscriptionSheet?.show(
                    parentFragmentManager,
                    "GoalSubscriptionBottomSheet"
                )
                // The null written here reaches this handler again and falls outside the branch
                // because the code is empty.
                goalViewModel.goalIdLiveData.value = null
            }
        }
    }

    /**
     * These are assigned in onCreateView; if arguments is null they stay unset and the first read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var goalId: String
    private lateinit var goalTitle: String
    private lateinit var pitchLightImage: String
    private lateinit var pitchDarkImage: String
    private var isInLandingViewPager = false
    private lateinit var from: String
    private var isV3Goal = false

    /**
     * Cached and reused for join clicks, while couponSubscriptionSheet is replaced for each new
     * code.
     */
    private var goalSubscriptionSheet: GoalSubscriptionBottomSheet? = null
    private var couponSubscriptionSheet: GoalSubscriptionBottomSheet? = null


    /**
     * Scoped to this fragment through ViewModelProvider(this) and created only on first access.
     */
    private val pitchViewModel: ObreDexLandingSharedViewModel by lazy {
        ViewModelProvider(this).get(ObreDexLandingSharedViewModel::class.java)
    }

    /**
     * The factory builds the view model with its whole dependency chain; GoalSubscriptionPageRepo
     * is constructed twice, once for the network source and once for the pitch image use case.
     */
    val goalViewModel: GoalTestSeriesListViewModel by viewModels {
        ViewModelProviderFactory(GoalTestSeriesListViewModel::class) {
            GoalTestSeriesListViewModel(
                GetGoalTestSeriesListUseCase(
                    GoalTestSeriesDataMapper(),
                    GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
                    GetGoalSectionPitchImageUseCase(GoalSubscriptionPageRepo())
                )
            )
        }
    }

    /**
     * These attributes are handed to Intercom tracking on each resume, tagging the screen name and
     * current goal id.
     */
    private fun buildUserAttributes(): UserAttributes {
        return UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", "ZalteTia All Test Series")
            .withCustomAttribute("goalId", goalId)
            .build()
    }

    /**
     * The goal id and title fill both the goal fields and the course fields of the event.
     */
    private fun trackVisitEvent(goalId: String, goalTitle: String, isLandingPage: Boolean) {
        val eventProperties = AnalyticsEventBuilder4()
        eventProperties.goalId = goalId
        eventProperties.goalTitle = goalTitle
        eventProperties.courseId = goalId
        eventProperties.courseTitle = goalTitle
        eventProperties.isLandingPage = isLandingPage
        eventProperties.sectionName = "ZalteTia All Test Series"
        eventProperties.from = from
        Analytics.track(
            AnalyticsEvent4(
                eventName = "zaltetia_all_test_series_visited", eventProperties = eventProperties
            ),
            context
        )
    }

    private fun loadGoal() {
        goalViewModel.postSelectedGoal(goalId = goalId)
    }

    private fun trackPageView(goalId: String, title: String) {
        val event = GoalLandingViewEvent(goalId, title, "ZalteTia All Test Series")
        Analytics.track(CoursePageViewEvent(event), requireContext())
    }

    @Composable
    override fun renderFragmentContent() {
        // LaunchedEffect(Unit) runs when this content enters composition, not on recomposition, so
        // observers are attached and the page view is tracked at that point.
        LaunchedEffect(Unit) {
            initViewModelObservers()
            trackPageView(goalId, goalTitle)
        }
        GoalTestSeriesScreen(
            viewModel = goalViewModel,
            goalId = goalId,
            goalTitle = goalTitle,
            parentFragmentManager= parentFragmentManager,
            pitchLightImage = pitchLightImage,
            pitchDarkImage = pitchDarkImage,
            isInLandingViewPager = isInLandingViewPager,
            isV3Goal = isV3Goal

        )
    }

    override fun setupFragment() {

    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed;
     * loadGoal runs only after both are attached.
     */
    fun initViewModelObservers() {
        goalViewModel.joinLoadingLiveData.toRefreshable().observe(viewLifecycleOwner) {
            handleGoalSubscriptionState(it)
        }
        goalViewModel.goalIdLiveData.toRefreshable().observe(viewLifecycleOwner){code ->
            handleCouponCodeChange(code)

        }

        loadGoal()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing goal id or title throws IllegalArgumentException, while missing images and
        // from become empty strings and missing flags read as false.
        arguments?.let { args ->
            goalId = args.getString("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle =
                args.getString("goal_title") ?: throw IllegalArgumentException("Goal Title Missing")
            pitchLightImage = args.getString("pitch_light_image") ?: ""
            pitchDarkImage = args.getString("pitch_dark_image") ?: ""
            isInLandingViewPager = args.getBoolean("is_in_landing_view_pager")
            from = args.getString("from", "")
            isV3Goal = args.getBoolean("isV3Goal")
        }
        // The fields are assigned before the superclass creates the view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Stops the tracking that onResume starts, keeping the two calls paired.
        IntercomScreenTracker.stopTracking()
    }

    override fun onResume() {
        super.onResume()

        // The first argument is 160 dp converted to pixels by DimensionUtils.
        IntercomScreenTracker.startTracking(
            DimensionUtils.dp(160),

            buildUserAttributes(),

            )
        // Uses the view model's title, falling back to the argument title while it is still empty.
        // This event is sent on every resume.
        trackVisitEvent(goalId, goalViewModel.goalTitle.ifEmpty { goalTitle }, true)
        // Like the visit event, this page-visited call is sent on every resume, not only the
        // first.
        pitchViewModel.postSuperPageVisitedApiCall("ZalteTia All Test Series", goalId)
    }
}
