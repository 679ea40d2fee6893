/*
 * Hosts a Compose screen that lists every course for one goal and opens a subscription bottom
 * sheet when the user taps join or a coupon code arrives. Goal arguments are read from the
 * fragment bundle in onCreateView, before the screen and the observers use them. The screen gets a
 * fragment-scoped goal view model and an activity-scoped shared view model. The bottom sheet is
 * driven by two LiveData flags that the handlers reset after showing it. Intercom screen tracking
 * starts in onResume and stops in onPause, and each resume also logs a page-visit event.
 */
package app.goals

import allcourses.ui.GoalAllCoursesScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import allcourses.usecases.CoachingMapper
import allcourses.usecases.CoachingRepository
import allcourses.usecases.CoachingUseCase
import app.coaching.config.CoachingConfig
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomScreenTracker
import app.compose.ComposeFragment
import app.norlazo.GoalAllCoursesViewModel
import eventdata.CoursePageVisitedEventData
import events.CoursePageVisitedEvent
import app.alvofen.GoalAllCoursesRepositoryImpl
import io.intercom.android.sdk.UserAttributes
import app.ui.ext.toRefreshable
import app.goal.subscription.GoalSubscriptionBottomSheet
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperCommonRepo
import app.ui.util.DimensionUtils
import app.viewmodelfactory.ViewModelProviderFactory

class AllCoursesFragment : ComposeFragment() {

    /**
     * These are assigned only in onCreateView. Reading one before then, or after a null arguments
     * bundle, throws UninitializedPropertyAccessException.
     */
    private lateinit var goalId: String
    private lateinit var goalTitle: String
    private lateinit var from: String
    private lateinit var pitchLightImage: String
    private lateinit var pitchDarkImage: String
    private lateinit var selectedFilterKey: String

    /**
     * Created on the first join or coupon event and then reused for every later show call on this
     * fragment instance.
     */
    private var goalSubscriptionSheet: GoalSubscriptionBottomSheet? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If arguments is null the whole block is skipped, so every lateinit field stays unset.
        arguments?.let { bundle ->
            goalId = bundle.getString("goal_id")
                ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = bundle.getString("goal_title")
                ?: throw IllegalArgumentException("Goal Title Missing")
            // Optional values fall back to an empty string. Only goal_id and goal_title are
            // required.
            from = bundle.getString("from") ?: ""
            pitchLightImage = bundle.getString("pitch_light_image") ?: ""
            pitchDarkImage = bundle.getString("pitch_dark_image") ?: ""
            selectedFilterKey = bundle.getString("selected_filter_key") ?: ""
            // getBoolean returns false when the key is absent.
            isInLandingViewPager = bundle.getBoolean("is_in_landing_view_pager")
        }
        // The bundle is read before the super call, so the fields are set before anything that
        // runs later in the lifecycle reads them.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The factory lambda runs only on first access. Each use case gets its own new
     * GoalAllCoursesRepositoryImpl instance.
     */
    val goalViewModel: GoalAllCoursesViewModel by viewModels {
        ViewModelProviderFactory(GoalAllCoursesViewModel::class) {
            GoalAllCoursesViewModel(
                getAllCoursesUseCase = CoachingRepository(
                    repo = GoalAllCoursesRepositoryImpl(),
                    goalSubscriptionPageRepo = GoalSubscriptionPageRepo()
                ),
                getCoursesByTagIdUseCase = CoachingUseCase(
                    repo = GoalAllCoursesRepositoryImpl(),
                    coachingConfig = CoachingConfig()
                ),
                getTagsUseCase = CoachingMapper(SuperCommonRepo())
            )
        }
    }
    /**
     * Scoped to the host activity, so state here is shared with other fragments in the same
     * activity.
     */
    val coachingViewModel: ObreDexLandingSharedViewModel by activityViewModels()
    /**
     * Its initializer runs at construction, before onCreateView, so the bundle value assigned
     * there overrides this false.
     */
    private var isInLandingViewPager: Boolean = false

    @Composable
    override fun renderFragmentContent() {
        GoalAllCoursesScreen(
            viewModel = goalViewModel,
            sharedViewModel = coachingViewModel,
            goalId = goalId,
            goalTitle = goalTitle,
            parentFragmentManager = parentFragmentManager,
            lightImage = pitchLightImage,
            darkImage = pitchDarkImage,
            selectedFilterKey = selectedFilterKey,
            from = from,
            showHeader = isInLandingViewPager
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered again for each new view.
        initViewModelObservers()
        coachingViewModel.loadCourseLanguage(goalId)
    }

    fun initViewModelObservers() {
        goalViewModel.joinLoading.toRefreshable().observe(viewLifecycleOwner, this::onSubscribeFlagChanged)
        goalViewModel.couponCodeLiveData.toRefreshable().observe(viewLifecycleOwner, this::onCouponCodeChanged)
    }

    private fun onSubscribeFlagChanged(isJoinClicked: Boolean) {
        // This copies the argument title in when the view model has none. If both titles are
        // empty, the sheet never opens.
        if (goalViewModel.goalTitle.isEmpty()) goalViewModel.goalTitle = goalTitle
        if (isJoinClicked && goalViewModel.goalTitle.isNotEmpty()) {
            if (goalSubscriptionSheet == null) {
                goalSubscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                    goalId = goalId,
                    goalTitle = goalViewModel.goalTitle,
                    screen = "ZalteTia All Courses"
                )
            }
            // The sheet is shown under a fixed tag through parentFragmentManager, the same manager
            // passed to the screen.
            goalSubscriptionSheet?.show(parentFragmentManager, "GoalSubscriptionBottomSheet")
            // Resetting to false stops a later emission of the stored true from reopening the
            // sheet. For example, true shows the sheet, then false re-runs this handler, which
            // does nothing.
            goalViewModel.joinLoading.value = false
        }
    }

    private fun onCouponCodeChanged(couponCode: String?) {
        if (goalViewModel.goalTitle.isEmpty()) goalViewModel.goalTitle = goalTitle
        if (!couponCode.isNullOrEmpty() && goalViewModel.goalTitle.isNotEmpty()) {
            // The coupon code only reaches the sheet when this call creates it. An existing sheet
            // keeps whatever it was built with.
            if (goalSubscriptionSheet == null) {
                goalSubscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                    goalId = goalId,
                    goalTitle = goalViewModel.goalTitle,
                    screen = "ZalteTia All Courses",
                    couponCode = couponCode
                )
            }
            goalSubscriptionSheet?.show(parentFragmentManager, "GoalSubscriptionBottomSheet")
            // Clearing to null makes the handler's empty check skip, so the coupon is consumed
            // once.
            goalViewModel.couponCodeLiveData.value = null
        }
    }

    // region Analytics

    override fun onPause() {
        super.onPause()

        // Pairs with startTracking in onResume, so tracking runs only while this fragment is
        // resumed.
        IntercomScreenTracker.stopTracking()
    }

    override fun onResume() {
        super.onResume()

        // The 160 dp value is converted to pixels before it is passed to the tracker.
        IntercomScreenTracker.startTracking(DimensionUtils.dpToPx(160), buildUserAttributes())
        // The title comes from the view model, not the argument field, so it carries any value an
        // observer has copied in.
        trackPageVisited(goalId, goalViewModel.goalTitle, from, isInLandingViewPager)
        coachingViewModel.postSuperPageVisitedApiCall("ZalteTia All Courses", goalId)
    }

    private fun buildUserAttributes() = UserAttributes.Builder()
        .withCustomAttribute("currentScreenName", "ZalteTia All Courses")
        .withCustomAttribute("goalId", goalId)
        .build()

    private fun trackPageVisited(goalId: String, goalTitle: String, from: String, isInLandingViewPager: Boolean) {
        // Goal and course-goal fields receive the same id and title.
        val analyticsData = CoursePageVisitedEventData().apply {
            setGoalId(goalId)
            setGoalTitle(goalTitle)
            setCourseGoalId(goalId)
            setCourseGoalTitle(goalTitle)
            setInLandingPager(isInLandingViewPager)
            setScreen("ZalteTia All Courses")
            setFrom(from)
        }
        Analytics.track(CoursePageVisitedEvent("global_zaltetia_course_page_visited", analyticsData), context)
    }

    // endregion

    companion object {
        /**
         * The bundle keys must match those read in onCreateView. A key mismatch on goal_id or
         * goal_title makes onCreateView throw.
         */
        fun newInstance(
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedFilterKey: String,
            from: String,
            isInLandingViewPager: Boolean = false,
        ) = AllCoursesFragment().apply {
            arguments = Bundle().apply {
                putString("goal_id", goalId)
                putString("goal_title", goalTitle)
                putString("pitch_dark_image", pitchDarkImage)
                putString("pitch_light_image", pitchLightImage)
                putString("selected_filter_key", selectedFilterKey)
                putString("from", from)
                putBoolean("is_in_landing_view_pager", isInLandingViewPager)
            }
        }
    }
}
