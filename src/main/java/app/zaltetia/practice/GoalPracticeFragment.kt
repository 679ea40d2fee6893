/*
 * Shows a goal's practice list as a Compose screen inside a fragment. The factory method packs the
 * goal and display settings into the arguments bundle, and onCreateView unpacks them into lateinit
 * fields before the base class builds the view. Once the view exists, onViewCreated attaches
 * LiveData observers that open subscription or coupon bottom sheets, asks the view model to fetch
 * the goal, and sends visit analytics. Intercom screen tracking runs only between onResume and
 * onPause.
 */
package app.zaltetia.practice

import events.CoursePageViewEvent
import events.PracticeVisitedEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.GoalLandingViewEvent
import app.compose.ComposeFragment
import app.goal.subscription.GoalSubscriptionBottomSheet
import app.zaltetia.NorveRaCallbacks
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.ui.ext.toRefreshable
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomScreenTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes
import drariro.usecase.DrariRoBySubjectUseCase
import goalpage.GoalPracticeListScreen
import goalpitch.GetGoalSectionPitchImageUseCase
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import io.intercom.android.sdk.UserAttributes
import practiceusecases.PracticeSubjectsUseCase
import practiceusecases.PracticeUseCases
import practiceviewmodel.GoalPracticeViewModel
import repository.StudyNotesRepository

/**
 * The lateinit fields are set only in onCreateView, so anything reading them must run after it.
 */
class GoalPracticeFragment : ComposeFragment(), NorveRaCallbacks {

    private lateinit var goalId: String
    private lateinit var goalTitle: String
    private lateinit var pitchLightImage: String
    private lateinit var pitchDarkImage: String
    private lateinit var selectedFilterKey: String
    private lateinit var subjectName: String
    private var goalSubscriptionSheet: GoalSubscriptionBottomSheet? = null
    private var couponSubscriptionSheet: GoalSubscriptionBottomSheet? = null
    private var isInLandingViewPager = false
    private var isV3Goal: Boolean = false

    /**
     * Built by a custom factory because GoalPracticeViewModel takes its use cases as constructor
     * arguments.
     */
    val viewModel by viewModels<GoalPracticeViewModel> {
        // Each dependency gets its own StudyNotesRepository and GoalSubscriptionPageRepo
        // instance.
        ViewModelProviderFactory(
            GoalPracticeViewModel::class,
            {
                GoalPracticeViewModel(
                    PracticeUseCases(
                        StudyNotesRepository(),
                        GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
                        GetGoalSectionPitchImageUseCase(GoalSubscriptionPageRepo()),
                        PracticeSubjectsUseCase(StudyNotesRepository())
                    ),
                    DrariRoBySubjectUseCase(StudyNotesRepository())
                )
            }
        )
    }

    /**
     * Uses the default ViewModelProvider factory, scoped to this fragment, and is created on first
     * use in onViewCreated.
     */
    private val notesViewModel: ObreDexLandingSharedViewModel by lazy {
        ViewModelProvider(this).get(
            ObreDexLandingSharedViewModel::class.java
        )
    }

    companion object FACTORY {
        fun newInstance(
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedFilterKey: String,
            subjectName: String,
            isInLandingViewPager: Boolean = false,
            isV3Goal: Boolean = false
        ): GoalPracticeFragment =
            GoalPracticeFragment().apply {
                // These keys must match the ones read in onCreateView; the light and dark image
                // keys are written in a different order from their parameters, but each pairs with
                // its own value.
                this.arguments = Bundle().apply {
                    this.putString("goal_id", goalId)
                    this.putString("goal_title", goalTitle)
                    this.putString("pitch_dark_image", pitchDarkImage)
                    this.putString("pitch_light_image", pitchLightImage)
                    this.putString("selected_filter_key", selectedFilterKey)
                    this.putString("subject_title", subjectName)
                    this.putBoolean("is_in_landing_view_pager", isInLandingViewPager)
                    this.putBoolean("isV3Goal", isV3Goal)
                }
            }
    }

    /**
     * Builds the attributes handed to Intercom on each resume, tagging the screen name together
     * with the current goalId.
     */
    private fun buildUserAttributes(): UserAttributes {
        val builder = UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", "ZalteTia Notes")

        val userAttributes = builder.withCustomAttribute("goalId", goalId).build()
        return userAttributes
    }

    /**
     * Runs whenever subscribeLiveData emits. If the view model has no title yet, the fragment's
     * title fills it first, so a subscription event can still show the sheet.
     */
    private fun onGoalSubscriptionChanged(isSubscribed: Boolean) {
        if (viewModel.goalTitle.isNullOrEmpty()) {
            viewModel.goalTitle = goalTitle
        }
        if (isSubscribed && !viewModel.goalTitle.isNullOrEmpty()) {
            // The sheet is created once and reused for later events.
            if (goalSubscriptionSheet == null) {
                goalSubscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                    goalId,
                    viewModel.goalTitle,
                    "Practice"
                )
            }
            // Compares with true so that a null sheet or isAdded == null skips the call, and a
            // sheet that is already showing is not added twice.
            if (true == goalSubscriptionSheet?.isAdded?.not()) {
                goalSubscriptionSheet?.show(
                    parentFragmentManager,
                    "GoalSubscriptionBottomSheet"
                )
            }
            // Reset so the sheet is not shown again for the same event
            viewModel.subscribeLiveData.value = false
        }
    }

    /**
     * Runs for each coupon code emission; a null or empty code does nothing.
     */
    private fun onCouponCodeChanged(code: String?) {
        if (viewModel.goalTitle.isEmpty()) {
            viewModel.goalTitle = goalTitle
        }
        if (!code.isNullOrEmpty() && viewModel.goalTitle.isNotEmpty()) {
            // Unlike the subscription sheet, a fresh sheet carrying the coupon code is built on
            // every non-empty code.
            couponSubscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                goalId,
                viewModel.goalTitle,
                "Practice",
                code
            )
            couponSubscriptionSheet?.show(
                parentFragmentManager,
                "GoalSubscriptionBottomSheet"
            )
            // Consume the coupon code once the sheet has been shown
            viewModel.couponCodeLiveData.value = null
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so this must run after the view exists, which is
     * why onViewCreated calls it. The goal fetch starts only after both observers are attached.
     */
    fun initViewModelObservers() {
        viewModel.subscribeLiveData.toRefreshable().observe(viewLifecycleOwner) {
            onGoalSubscriptionChanged(it)
        }
        viewModel.couponCodeLiveData.toRefreshable().observe(viewLifecycleOwner) {
            onCouponCodeChanged(it)
        }
        loadGoal()
    }

    override fun setupFragment() {}

    /**
     * Closes the subscription sheet if it is attached. The state-loss variant still works after
     * the host's state has been saved.
     */
    override fun onDismiss() {
        goalSubscriptionSheet?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    override fun getGoalName() = goalId

    override fun getCourseId2() = goalTitle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If arguments is null the block is skipped, and the lateinit fields stay unset until a
        // later read throws. A missing goal id or title fails here with IllegalArgumentException,
        // while a missing image, filter or subject falls back to an empty string.
        arguments?.let {
            goalId = it.getString("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle =
                it.getString("goal_title") ?: throw IllegalArgumentException("Goal Title Missing")
            pitchLightImage = it.getString("pitch_light_image") ?: ""
            pitchDarkImage = it.getString("pitch_dark_image") ?: ""
            selectedFilterKey = it.getString("selected_filter_key") ?: ""
            subjectName = it.getString("subject_title") ?: ""
            // getBoolean returns false when a key is absent, matching the factory defaults.
            isInLandingViewPager = it.getBoolean("is_in_landing_view_pager")
            isV3Goal = it.getBoolean("isV3Goal")
        }
        // Called after the fields are filled because the base view renders content that reads
        // them.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Stops tracking on pause so it pairs with the start in onResume each time the fragment is
     * shown.
     */
    override fun onPause() {
        super.onPause()
        IntercomScreenTracker.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        IntercomScreenTracker.startTracking(180, buildUserAttributes())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObservers()
        trackNotesVisited(goalId, goalTitle)
        // selectedFilterKey is passed as the subject id.
        trackPracticeVisited(goalId, goalTitle, subjectName, selectedFilterKey)
        // This reports the page as "ZalteTia Practice", while the notes event above uses
        // "ZalteTia All Notes".
        notesViewModel.postSuperPageVisitedApiCall("ZalteTia Practice", goalId)
    }

    private fun trackPracticeVisited(
        goalId: String,
        goalTitle: String,
        subjectName: String,
        subjectId: String
    ) {

        // With goalTitle "Physics", the screen is recorded as "Physics - Practice Questions"; paid
        // is always false here.
        val eventAttributes = ZaltetiaSubjectNotesVisitedEventAttributes().apply {
            setSubjectId(subjectId)
            setSubjectName(subjectName)
            setProductId("$goalId")
            setProductName("$goalTitle")
            setScreen(goalTitle + " - Practice Questions")
            setPaid(false)
        }
        // Uses the nullable context, whereas trackNotesVisited uses requireContext.
        Analytics.trackEvent(
            PracticeVisitedEvent(eventAttributes, "zaltetia_practice_subject_visited"),
            context
        )
    }

    private fun trackNotesVisited(goalId: String, goalTitle: String) {
        val attributes = GoalLandingViewEvent(
            goalId, goalTitle, "ZalteTia All Notes"
        )
        Analytics.trackEvent(CoursePageViewEvent(attributes), requireContext())
    }

    /**
     * Starts the fetch that the observers and the Compose screen depend on.
     */
    private fun loadGoal() {
        viewModel.fetchGoal(goalId)
    }

    /**
     * Passes the parent fragment manager and all unpacked arguments through to the Compose screen,
     * which is driven by the same view model that the observers watch.
     */
    @Composable
    override fun renderFragmentContent() {
        GoalPracticeListScreen(
            viewModel,
            goalId,
            goalTitle,
            parentFragmentManager,
            pitchLightImage,
            pitchDarkImage,
            selectedFilterKey,
            isInLandingViewPager,
            isV3Goal
        )
    }

}
