/*
 * Opens TestAttemptActivity under Robolectric for test t1, with is_test and is_from_pyp set. No
 * server address is set and Online.mark is never called. The activity must show a
 * TestInstructionsFragment under its tag. The newest toast must also come to read the
 * network_not_found string, so the test idles the main looper repeatedly until that toast appears.
 */
package com.dornerio.tbapp.revampedTest

import android.content.Intent
import android.os.Looper
import app.prefs.AppPrefs
import app.test.instructions.TestInstructionsFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TestAttemptActivityTest {

    @Test
    fun aPreviousYearPaperWithoutAccessOpensOnItsInstructionsWhichOfflineSayTheNetworkWasNotFound() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val intent = Intent(app, TestAttemptActivity::class.java)
            .putExtra("test_id", "t1")
            .putExtra("is_test", true)
            .putExtra("is_from_pyp", true)
        // setup() takes the activity through create, start and resume. The looper idle that
        // follows runs the work those steps posted.
        val activity = Robolectric.buildActivity(TestAttemptActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("TestInstructionsFragment") is TestInstructionsFragment)
        val expected = activity.getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        // Polls up to 200 times, 100 ms apart, which is about 20 seconds, idling the main looper
        // on each pass so that posted work can run. Once the toast matches, the remaining passes
        // do nothing. The assertion below fails if it never matched.
        repeat(200) {
            if (ShadowToast.getTextOfLatestToast() != expected) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast())
    }
}
