/*
 * Shows a Compose screen of educators for one goal, configured through an arguments bundle that
 * the factory fills and onCreateView reads back. onCreateView must run first: it sets the lateinit
 * goal fields that renderFragmentContent, the analytics calls and the callbacks all read, and it
 * works out how much subscription time is left from stored prefs. renderFragmentContent starts
 * LiveData observers that open a subscription bottom sheet on a subscribe click or a coupon code,
 * then reset the event. onResume starts Intercom screen tracking and sends page-visit analytics;
 * onPause stops the tracking.
 */
package app.zaltetia.educators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomScreenTracker
import com.dornerio.tbapp.libs.DateUtils
import app.compose.ComposeFragment
import app.ui.util.DimensionUtils
import educators.AllEducatorsScreen
import educatorsnetwork.EducatorsService
import educatorsrepo.AllEducatorsRepo
import educatorsrepo.EducatorsGoalRepo
import app.zaltetia.educators.viewmodel.AllEducatorsViewModel
import eventattributes.PageVisitedEventBuilder
import analyticsevents.SuperCoachingVisitEvent
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import app.goal.subscription.GoalSubscriptionBottomSheet
import io.intercom.android.sdk.UserAttributes
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.zaltetia.NorveRaCallbacks
import app.prefs.AppPrefs
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperCommonRepo
import app.ui.ext.toRefreshable
import app.viewmodelfactory.ViewModelProviderFactory
import java.util.Date

class ZalteTiaEducatorsFragment : ComposeFragment(), NorveRaCallbacks {

    companion object Factory {
        /**
         * Writes each argument under the key that onCreateView reads; goal_id and goal_title must
         * be non-null there, or onCreateView throws IllegalArgumentException.
         */
        fun create(
            goalId: String,
            goalTitle: String,
            from: String,
            isFromOverview: Boolean,
            isV3Goal: Boolean = false,
        ): ZalteTiaEducatorsFragment {
            return ZalteTiaEducatorsFragment().apply {
                arguments = Bundle().apply {
                    putString("goal_id", goalId)
                    putString("goal_title", goalTitle)
                    putString("from", from)
                    putBoolean("is_from_overview", isFromOverview)
                    putBoolean("isV3Goal", isV3Goal)
                }
            }
        }
    }

    /**
     * Scoped to this fragment's own viewModelStore, so the factory lambda runs only on first
     * access and the same instance is kept across configuration changes.
     */
    val goalViewModel: AllEducatorsViewModel by createViewModelLazy(AllEducatorsViewModel::class,
        { viewModelStore }, factoryProducer = {
            ViewModelProviderFactory(AllEducatorsViewModel::class) {
                AllEducatorsViewModel(
                    AllEducatorsRepo(
                        EducatorsService(),
                        GoalRetrofitSource(
                            CouponNetworkSource(GoalSubscriptionPageRepo())
                        )
                    ),
                    SuperCommonRepo(),
                    EducatorsGoalRepo(EducatorsService())
                )
            }
        })

    /**
     * Obtained from this fragment's ViewModelProvider, not an activity one, and used here only for
     * the page-visited call in onResume.
     */
    private val educatorsViewModel by lazy {
        ViewModelProvider(this).get(ObreDexLandingSharedViewModel::class.java)
    }

    /**
     * Set only inside onCreateView when arguments is non-null; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var goalId: String
    private lateinit var goalTitle: String
    private lateinit var from: String
    private var isFromOverview: Boolean = false
    /**
     * Reused by subscribe clicks but replaced by each new coupon code, so whichever event ran last
     * decides which sheet is shown.
     */
    private var subscriptionSheet: GoalSubscriptionBottomSheet? = null

    // Time left on the goal subscription in milliseconds; -1 when there is no subscription data.
    private var remainingMillis: Long = -1L
    private var isV3Goal = false


    /**
     * Reads goalId, so it needs onCreateView to have run; onResume satisfies that.
     */
    private fun buildUserAttributes(): UserAttributes {
        return UserAttributes.Builder()
            .withCustomAttribute(
                "currentScreenName",
                "ZalteTia All Educators"
            )
            .withCustomAttribute("goalId", goalId).build()
    }

    /**
     * The goal id and title are sent twice, once as goal fields and again as course fields.
     */
    private fun trackPageVisited(
        goalId: String,
        goalTitle: String?,
        from: String,
        hasRemainingTime: Boolean,
    ) {
        val screenName = "ZalteTia All Educators"
        val analyticsEventBuilder = PageVisitedEventBuilder()
        analyticsEventBuilder.setGoalId(goalId)
        analyticsEventBuilder.setGoalTitle(goalTitle)
        analyticsEventBuilder.setCourseId(goalId)
        analyticsEventBuilder.setCourseTitle(goalTitle)
        analyticsEventBuilder.setHasRemainingTime(hasRemainingTime)
        analyticsEventBuilder.setScreen(screenName)
        analyticsEventBuilder.setFrom(from)

        Analytics.track(
            SuperCoachingVisitEvent(
                "zaltetia_all_teachers_page_visited",
                analyticsEventBuilder
            ), context
        )
    }

    @Composable
    override fun renderFragmentContent() {
        // Keyed on Unit, so recomposition does not register the observers again.
        LaunchedEffect(Unit) { initViewModelObservers() }
        AllEducatorsScreen(
            goalViewModel,
            goalId,
            goalTitle,
            from,
            isFromOverview,
            isV3Goal
        )
    }

    override fun onDismiss() {
        val sheet = subscriptionSheet
        // The isAdded check skips a sheet that was never shown or is already gone; allowing state
        // loss lets the dismiss run even after the fragment's state is saved.
        if (sheet != null && sheet.isAdded) {
            sheet.dismissAllowingStateLoss()
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed.
     */
    fun initViewModelObservers() {
        goalViewModel.subscribeClickEvent().toRefreshable().observe(
            viewLifecycleOwner,
            ::onSubscribeChanged
        )
        goalViewModel.couponCodeEvent().toRefreshable().observe(
            viewLifecycleOwner,
            ::onCouponCodeChanged
        )
    }

    private fun onSubscribeChanged(subscribeClicked: Boolean) {
        // Falls back to the argument title so the sheet can open even when the view model has no
        // title yet; for example, a null view model title and an argument title of "X" make it
        // "X".
        if (goalViewModel.goalTitle.isNullOrEmpty()) {
            goalViewModel.goalTitle = goalTitle
        }

        if (subscribeClicked && !goalViewModel.goalTitle.isNullOrEmpty()) {
            // Built once; later clicks show this same instance again.
            if (subscriptionSheet == null) {
                subscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                    goalId,
                    goalViewModel.goalTitle, "ZalteTia Notes"
                )
            }
            subscriptionSheet?.show(
                parentFragmentManager,
                "GoalSubscriptionBottomSheet"
            )
            // Clearing the event means the observer, if re-delivered the value, sees false and
            // opens nothing.
            goalViewModel.subscribeClickEvent().value = false
        }
    }

    private fun onCouponCodeChanged(couponCode: String?) {
        if (goalViewModel.goalTitle.isNullOrEmpty()) {
            goalViewModel.goalTitle = goalTitle
        }

        // Both a non-empty coupon and a non-empty title are needed before anything is shown.
        if (!couponCode.isNullOrEmpty() && !goalViewModel.goalTitle.isNullOrEmpty()) {

            // Built again for each coupon, so the sheet holds the latest code.
            if (goalId.isNotEmpty()) {
                subscriptionSheet = GoalSubscriptionBottomSheet.newInstance(
                    goalId,
                    goalViewModel.goalTitle,
                    "ZalteTia Notes",
                    couponCode
                )
            }
            subscriptionSheet?.show(
                parentFragmentManager,
                "GoalSubscriptionBottomSheet"
            )
            // Resetting to null makes any later delivery fail the isNullOrEmpty check above, so
            // the same coupon does not reopen the sheet.
            goalViewModel.couponCodeEvent().value = null
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If arguments is null, nothing here runs and the next read of goalId throws.
        arguments?.also { bundle ->
            goalId =
                bundle.getString("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle =
                bundle.getString("goal_title") ?: throw IllegalArgumentException("Goal Title Missing")
            isFromOverview = bundle.getBoolean("is_from_overview", false)
            from = bundle.getString("from") ?: ""
            isV3Goal = bundle.getBoolean("isV3Goal")
        }

        // remainingMillis becomes expiry minus now; an expiry one hour ahead gives 3,600,000,
        // while a past expiry gives a negative value that onResume treats the same as -1, as no
        // time left.
        val goalSubData = AppPrefs.findGoalSub(goalId)
        if (goalSubData != null) {
            val subscriptionExpireDate = DateUtils.parseServerDate(goalSubData.expiry)
            val currentDate = Date()
            remainingMillis = subscriptionExpireDate.time - currentDate.time
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupFragment() {

    }

    /**
     * Returns the goal id, not a display title.
     */
    override fun getGoalName(): String =
        goalId

    /**
     * Returns the goal title.
     */
    override fun getCourseId2(): String =
        goalTitle

    override fun onPause() {
        super.onPause()
        IntercomScreenTracker.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        IntercomScreenTracker.startTracking(DimensionUtils.dpToPx(160), buildUserAttributes())
        // This local copy shadows the field so the view model title can stand in when the argument
        // title is empty, without changing the field.
        var goalTitle: String? = goalTitle
        if(goalTitle.isNullOrEmpty())
            goalTitle = goalViewModel.goalTitle

        trackPageVisited(goalId, goalTitle, from, remainingMillis > 0)

        if (::goalId.isInitialized) {
            educatorsViewModel.postSuperPageVisitedApiCall("ZalteTia All Educators", goalId)
        }
    }
}
