package testseries.ui2

import android.content.Context
import app.analytics.events.BannerTextState
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries.GoalTestSeriesListActivity
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import events.SelectScreenClickEvent

// The landing page view model under the names its test series row (TestSeriesViewHolder) uses.

/** Whether the landing page is being refreshed (the compact header shows then). */
internal fun ObreDexLandingSharedViewModel.isRefreshNeeded(): Boolean = getIsRefreshNeeded()

internal val ObreDexLandingSharedViewModel.goalId: String get() = getGoalId()

internal val ObreDexLandingSharedViewModel.goalTitle: String get() = getGoalTitle()

/** The row's "View All": the goal's test series list, as the landing's Test Series tab shows it. */
internal fun ObreDexLandingSharedViewModel.onViewAllClicked(context: Context) =
    GoalTestSeriesListActivity.launch(context, goalId, goalTitle, "", "", "ZalteTia Landing Page")

/** A test series card was tapped: its page opens (showPerMonth: its price is shown per month). */
internal fun ObreDexLandingSharedViewModel.onTestSeriesItemClicked(series: TestSeries, showPerMonth: Boolean, context: Context) {
    setTestSeries(series, showPerMonth)
    TestSeriesSectionsActivity.launchForTestSeries(context, series.details.id)
}

/** A click on the goal's landing page: what was tapped (label) in which section (position). */
internal fun ObreDexLandingSharedViewModel.logClickEvent(
    goalTitle: String,
    eventName: String,
    label: String,
    position: String,
    context: Context
) {
    val state = BannerTextState().apply {
        this.eventName = eventName
        this.label = label
        this.goalTitle = goalTitle
        this.goalId = getGoalId()
        this.section = position
        screenName = "ZalteTia Landing Page"
    }
    Analytics.track(SelectScreenClickEvent(state), context)
}

/** A test series of the goal was opened from its landing page. */
internal fun ObreDexLandingSharedViewModel.logTestSeriesClickEvent(
    goalId: String,
    goalTitle: String,
    testSeriesId: String,
    testSeriesName: String,
    context: Context
) {
    val state = BannerTextState().apply {
        eventName = "TestSeriesClicked"
        entity = testSeriesId
        label = testSeriesName
        this.goalId = goalId
        this.goalTitle = goalTitle
        screenName = "ZalteTia Landing Page"
    }
    Analytics.track(SelectScreenClickEvent(state), context)
}
