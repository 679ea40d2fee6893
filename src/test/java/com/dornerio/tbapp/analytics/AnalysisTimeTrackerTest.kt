/*
 * Checks that AnalysisTimeTracker, with the Firebase provider registered, reports the time spent
 * on its current section in a log line under the Analytics tag.
 */
package com.dornerio.tbapp.analytics

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnalysisTimeTrackerTest {

    @Test
    fun threeMinutesOnTheSolutionsAreReportedUnderTheSolutions() {
        Analytics.register(Analytics.AnalyticsProvider.FIREBASE, null)
        val tracker = AnalysisTimeTracker(true)
        tracker.setCurrentSection("Solution & Analysis - Solutions")

        // 185 seconds of looper time is 3 minutes 5 seconds; the sent line must name the section
        // and carry label=3, the whole minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(185))

        val sent = ShadowLog.getLogsForTag("Analytics").map { it.msg }
        assertTrue(sent.toString(), sent.any { it.contains("<- Solution & Analysis - Solutions") && it.contains("label=3") })
    }
}
