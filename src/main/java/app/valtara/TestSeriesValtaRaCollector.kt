/*
 * Routes test-series navigation events from BaseTestSeriesModule.triples to screen launches in
 * arrival order. Each event's third value picks the target, and the second value is cast to
 * whatever that target expects. Payload shapes vary by target: a plain id, a params object, an
 * android.util.Pair, a Kotlin Pair or a Triple. Several targets ignore the payload and need only
 * the context. Others hand it to LoginModuleLauncher.
 */
package app.valtara

import android.content.Context
import android.content.Intent
import app.testseries3.BaseTestSeriesModule
import app.testseries3.BaseTestSeriesModule.NavigationTarget.*
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.ui.activities.jallaRix.AttemptedTestActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.SuggestedTestsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.scholarship_module.scholarshipTest.ScholarshipTestDetailActivity
import com.dornerio.tbapp.search.SearchActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity

/**
 * Holds no state; each event is handled only from its own three values.
 */
class TestSeriesValtaRaCollector {
    suspend operator fun invoke() {
        // Unlike the ObreDex collector, this class uses hard casts. A wrong context or payload
        // type throws ClassCastException and ends the loop.
        for (event in BaseTestSeriesModule.triples) {
            val (contextEvent, objectEvent, targetEvent) = event
            // The context is cast before the target is read, so even targets whose branch ignores
            // it fail on a non-Context value.
            val context = contextEvent as Context
            when (targetEvent) {
                START_TEST_SERIES_SECTION_ACTIVITY -> {
                    // Four payload types are accepted. LatestTestSeries is reduced to its id and
                    // takes the same launch as a plain String; a payload of any other type matches
                    // nothing and launches nothing.
                    when (objectEvent) {
                        is String -> TestSeriesSectionsActivity.launchForTestSeries(context, objectEvent)
                        is TestSeries -> TestSeriesSectionsActivity.launchFromLivePanel(context, objectEvent)
                        is TestSeriesSectionTest -> TestSeriesSectionsActivity.launchFromSectionTest(context, objectEvent)
                        is LatestTestSeries -> TestSeriesSectionsActivity.launchForTestSeries(context, objectEvent.id)
                    }
                }
                START_SCHOLARSHIP_DETAILS_ACTIVITY -> {
                    val param = objectEvent as TestSeriesSectionTest
                    Intent(context, ScholarshipTestDetailActivity::class.java).also {
                        it.putExtra("test_id", param.id)
                        it.putExtra("test_name", param.title)
                        it.putExtra("scholarship_id", param.scholarshipId)
                        // The current analytics screen becomes the fromScreen extra. For example,
                        // "Home" is sent as "Live Tests", while "Search" would be sent unchanged.
                        val currentScreen = Analytics.getCurrentScreen()
                        val screen = if (currentScreen == "Home") {
                            "Live Tests"
                        } else currentScreen
                        it.putExtra("fromScreen", screen)
                        context.startActivity(it)
                    }
                }
                START_COURSE_SELLING_ACTIVITY -> {
                    // This is android.util.Pair, not Kotlin's Pair: first holds the course id and
                    // second the source screen, and both are cast to String.
                    val pair = objectEvent as android.util.Pair<*, *>
                    VelviRaActivity.launchCourse(
                        context = context,
                        courseId = pair.first as String,
                        fromScreen = pair.second as String
                    )
                }
                // The payload is not read; a bare Intent opens PassesActivity.
                START_PASS_ACTIVITY -> {
                    Intent(context, PassesActivity::class.java).also {
                        context.startActivity(it)
                    }
                }
                START_COURSE_SELLING_CLAIM_NOW_ACTIVITY -> {
                    val param = objectEvent as VelviRaStartParams
                    VelviRaActivity.launch(context, param)
                }
                START_SEARCH_ACTIVITY -> {
                    // The search source is the fixed string "test_page"; the payload is ignored.
                    SearchActivity.launchSearch(context, "test_page")
                }
                START_TEST_PROMOTION_ACTIVITY -> {
                    TestPromotionActivity.start(context, objectEvent as TestPromoStartParams)
                }
                START_ATTEMPTED_TEST_ACTIVITY -> {
                    // Triple order is fromNotification (Boolean), testId, userTestId; swapping the
                    // producer's order would fail the casts or mix up the two ids.
                    val launchParams = objectEvent as Triple<*, *, *>
                    AttemptedTestActivity.startAttemptedTest(
                        context = context,
                        fromNotification = launchParams.first as Boolean,
                        testId = launchParams.second as String,
                        userTestId = launchParams.third as String,
                    )
                }
                START_ATTEMPTED_TEST_FOR_SUPER_ACTIVITY -> {
                    // Here a Kotlin Pair is destructured as testId then userTestId, unlike the
                    // android.util.Pair used for course selling.
                    val (testId, userTestId) = objectEvent as Pair<*, *>
                    AttemptedTestActivity.startForSuper(context, testId as String, userTestId as String)
                }
                START_SUGGESTED_TEST_ACTIVITY -> {
                    SuggestedTestsActivity.start(context)
                }
                // The bundle is passed unchanged to LoginModuleLauncher.
                START_SECTION_TEST_VIEW_HOLDER -> {
                    val bundle = objectEvent as TestQuestionsActivityBundle
                    LoginModuleLauncher.launchTestQuestions(context, bundle)
                }
                // This branch and the next both take a TestSeriesSectionTest; they differ only in
                // which LoginModuleLauncher method receives it.
                START_TEST_ATTEMPT_WITHOUT_PARENT_ID_ACTIVITY -> {
                    LoginModuleLauncher.launchAllQuizAttempt(
                        context = context,
                        test = objectEvent as TestSeriesSectionTest
                    )
                }
                START_TEST_ATTEMPT_WITH_PARENT_ID_ACTIVITY -> {
                    LoginModuleLauncher.launchSearchTestAttempt(
                        context = context,
                        test = objectEvent as TestSeriesSectionTest
                    )
                }
                START_TEST_ANALYSIS_ACTIVITY -> {
                    // This is the one branch here with a safe cast: a non-String payload opens
                    // analysis with an empty string instead of throwing.
                    TestAnalysis2Activity.start(context, (objectEvent as? String) ?: "")
                }
                else -> Unit // Do nothing
            }
        }
    }
}
