/*
 * Shows a goal's study notes screen in Compose and opens subscription bottom sheets when the goal
 * view model signals for them. newInstance packs the goal and display settings into arguments, and
 * onCreateView copies them into fields before any content renders. When the content first enters
 * composition, it registers LiveData observers, requests goal details and logs two analytics
 * events. The loading flag drives a reusable subscription sheet, and goalTitleLive, whose value is
 * treated as a coupon code, drives a fresh coupon sheet. Each handler resets its LiveData after
 * showing a sheet, and onResume/onPause bracket Intercom screen tracking.
 */
package zaltetia.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomScreenTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes
import app.compose.ComposeFragment
import app.analytics.events.GoalLandingViewEvent
import events.CoursePageViewEvent
import events.PracticeVisitedEvent
import app.ui.ext.toRefreshable
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import app.obredex.landing2.GoalSubscriptionPageRepo
import io.intercom.android.sdk.UserAttributes
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.calnorel.GoalDrariRoScreen
import goalpitch.GetGoalSectionPitchImageUseCase
import repository.StudyNotesRepository
import drariro.goal.GoalDrariRoListViewModel
import app.goal.subscription.GoalSubscriptionBottomSheet
import app.zaltetia.NorveRaCallbacks
import drariro.usecase.GoalDrariRoListUseCase
import drariro.usecase.DrariRoBySubjectUseCase
import drariro.usecase.SubjectNotesUseCase
import app.ui.util.DimensionUtils
import app.viewmodelfactory.ViewModelProviderFactory

class ZalteTiaNotesFragment : ComposeFragment(), NorveRaCallbacks {

    /**
     * Scoped to this fragment; the factory wires each use case with its own new repository
     * instances (three StudyNotesRepository and two GoalSubscriptionPageRepo objects), so they
     * share no repository state.
     */
    val goalViewModel: GoalDrariRoListViewModel by viewModels(
        factoryProducer = {
            ViewModelProviderFactory(GoalDrariRoListViewModel::class) {
                GoalDrariRoListViewModel(
                    getGoaLDrariRoListUseCase = GoalDrariRoListUseCase(
                        drariRoRepository = StudyNotesRepository(),
                        fetchGoalDetailsUseCase = GoalRetrofitSource(
                            CouponNetworkSource(
                                GoalSubscriptionPageRepo()
                            )
                        ),
                        fetchPitchImageUseCase = GetGoalSectionPitchImageUseCase(
                            GoalSubscriptionPageRepo()
                        ),
                        subjectNotesListUseCase = SubjectNotesUseCase(
                            StudyNotesRepository()
                        )
                    ),
                    getStudyNBySubjectUseCase = DrariRoBySubjectUseCase(
                        StudyNotesRepository()
                    )
                )
            }
        }
    )
    /**
     * Resolved on first use, which is the first onResume, and scoped to this fragment.
     */
    private val notesViewModel: ObreDexLandingSharedViewModel by lazy {
        ViewModelProvider(this)[ObreDexLandingSharedViewModel::class.java]
    }
    /**
     * Assigned only in onCreateView from arguments; if arguments is null they stay unset and the
     * first read throws UninitializedPropertyAccessException.
     */
    private lateinit var goalId: String
    private lateinit var goalTitle: String
    private lateinit var pitchLightImage: String
    private lateinit var pitchDarkImage: String
    private lateinit var selectedFilterKey: String
    private lateinit var subjectName: String
    /**
     * The plain sheet is created once and reused, while the coupon sheet is replaced for every new
     * code.
     */
    private var goalSubscriptionSheet: GoalSubscriptionBottomSheet? = null
    private var couponSubscriptionSheet: GoalSubscriptionBottomSheet? = null
    private var isInLandingViewPager = false
    private var isV3Goal = false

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
        ) =
            ZalteTiaNotesFragment().apply {
                // These keys must match the ones read back in onCreateView.
                arguments = Bundle().apply {
                    putString("goal_id", goalId)
                    putString("goal_title", goalTitle)
                    putString("pitch_dark_image", pitchDarkImage)
                    putString("pitch_light_image", pitchLightImage)
                    putString("selected_filter_key", selectedFilterKey)
                    putString("subject_title", subjectName)
                    putBoolean("is_in_landing_view_pager", isInLandingViewPager)
                    putBoolean("isV3Goal", isV3Goal)
                }
            }
    }

    // create user attributes
    private fun buildUserAttributes(): UserAttributes {
        // Needs goalId, so it is only valid after onCreateView has run, as it is in onResume.
        return UserAttributes.Builder()
            .withCustomAttribute("currentScreenName", "ZalteTia Notes")
            .withCustomAttribute("goalId", goalId)
            .build()
    }

    override fun getCourseId2(): String {
        return goalId
    }

    override fun getGoalName(): String {
        return goalTitle
    }

    override fun setupFragment() {
    }

    @Composable
    override fun renderFragmentContent() {
        // Keyed on Unit, so the block runs when the content enters composition and not on
        // recomposition; observers need viewLifecycleOwner, which exists by then.
        LaunchedEffect(Unit) {
            initViewModelObservers()
            trackAllNotesVisited(goalId, goalTitle)
            trackSubjectNotesVisited(goalId, goalTitle, subjectName, selectedFilterKey)
        }
        GoalDrariRoScreen(
            viewModel = goalViewModel,
            goalId = goalId,
            goalTitle = goalTitle,
            parentFragmentManager = parentFragmentManager,
            lightImage = pitchLightImage,
            darkImage = pitchDarkImage,
            selectedFilterKey = selectedFilterKey,
            isLoading = isInLandingViewPager,
            isPremium = isV3Goal
        )
    }

    /**
     * dismissAllowingStateLoss avoids an IllegalStateException if this runs after state has been
     * saved; the isAdded check skips a sheet that is not attached.
     */
    override fun onDismiss() {
        if (goalSubscriptionSheet?.isAdded == true) {
            goalSubscriptionSheet?.dismissAllowingStateLoss()
        }
    }

    fun initViewModelObservers() {
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed; both are registered before the request goes out.
        goalViewModel.loading.toRefreshable().observe(viewLifecycleOwner, ::onShowSheetChanged)
        goalViewModel.goalTitleLive.toRefreshable()
            .observe(viewLifecycleOwner, ::onCouponCodeChanged)
        requestGoalDetails()
    }

    private fun requestGoalDetails() {
        goalViewModel.postSelectedGoal(goalId)
    }

    private fun onShowSheetChanged(show: Boolean) {
        // Falls back to the argument title, and a sheet opens only when a non-empty title exists.
        // For example, an empty goal_title argument with a null view model title means show=true
        // never opens a sheet, because requireNotNull accepts an empty string.
        if (goalViewModel.goalTitle.isNullOrEmpty()) {
            goalViewModel.goalTitle = goalTitle
        }
        if (show && !goalViewModel.goalTitle.isNullOrEmpty()) {
            if (goalSubscriptionSheet == null) {
                goalSubscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                    goalId = goalId,
                    goalTitle = goalViewModel.goalTitle,
                    screen = "ZalteTia Notes"
                )
            }
            goalSubscriptionSheet?.run {
                // Showing an instance that is already added makes FragmentManager throw, so a
                // repeated true signal while the sheet is open does nothing.
                if (!isAdded) show(this@ZalteTiaNotesFragment.parentFragmentManager, "GoalSubscriptionBottomSheet")
            }
            // Consumes the signal; the resulting false delivery reaches this handler again and
            // falls through, because show is false.
            goalViewModel.loading.value = false
        }
    }

    private fun onCouponCodeChanged(couponCode: String?) {
        if (goalViewModel.goalTitle.isEmpty()) {
            goalViewModel.goalTitle = goalTitle
        }
        // Null or empty codes, including the null written below, are ignored.
        if (!couponCode.isNullOrEmpty() && goalViewModel.goalTitle.isNotEmpty()) {
            // Built again for each non-empty code, so the sheet holds the latest code.
            couponSubscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                goalId = goalId,
                goalTitle = goalViewModel.goalTitle,
                screen = "ZalteTia Notes",
                couponCode = couponCode
            )
            couponSubscriptionSheet?.show(parentFragmentManager, "GoalSubscriptionBottomSheet")
            // Clears the code so the same value does not reopen a sheet on later delivery.
            goalViewModel.goalTitleLive.value = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            // A missing id or title throws IllegalArgumentException with the given message; the
            // other strings default to empty and the booleans to false.
            goalId = requireNotNull(it.getString("goal_id")) { "Goal Id Missing" }
            goalTitle = requireNotNull(it.getString("goal_title")) { "Goal Title Missing" }
            pitchLightImage = it.getString("pitch_light_image") ?: ""
            pitchDarkImage = it.getString("pitch_dark_image") ?: ""
            selectedFilterKey = it.getString("selected_filter_key") ?: ""
            subjectName = it.getString("subject_title") ?: ""
            isInLandingViewPager = it.getBoolean("is_in_landing_view_pager")
            isV3Goal = it.getBoolean("isV3Goal")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Pairs with startTracking in onResume, so Intercom tracking runs only while the screen is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        // stop intercom tracking
        IntercomScreenTracker.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        // track activeScreen in intercom
        IntercomScreenTracker.startTracking(DimensionUtils.dpToPx(160), buildUserAttributes())
        // Sent on every resume, so returning to this screen reports the visit again.
        notesViewModel.postSuperPageVisitedApiCall("ZalteTia Notes", goalId)
    }

    /**
     * Logs the screen as "ZalteTia All Notes", a different label from the "ZalteTia Notes" name
     * used for Intercom and the sheets.
     */
    private fun trackAllNotesVisited(goalId: String?, goalTitle: String?) {
        Analytics.trackEvent(
            CoursePageViewEvent(
                GoalLandingViewEvent(
                    productId = goalId,
                    productName = goalTitle,
                    screen = "ZalteTia All Notes"
                )
            ),
            requireContext()
        )
    }

    private fun trackSubjectNotesVisited(
        goalId: String?,
        goalTitle: String?,
        subjectName: String?,
        subjectId: String?
    ) {
        // The caller passes selectedFilterKey as subjectId, and the screen name is built from the
        // title; a title of "Physics" gives "Physics - Study Notes". paid is always false here.
        val properties =
            ZaltetiaSubjectNotesVisitedEventAttributes().apply {
                this.subjectId = subjectId
                this.subjectName = subjectName
                this.productId = goalId
                this.productName = goalTitle
                this.screen = "$goalTitle - Study Notes"
                this.paid = false
            }
        // Passes the nullable context, whereas trackAllNotesVisited uses requireContext.
        Analytics.trackEvent(
            PracticeVisitedEvent(
                properties,
                "zaltetia_notes_subject_visited"
            ),
            context
        )
    }
}
