package com.dornerio.tbapp.android.ui.activities.jallaRix

import android.app.Activity
import android.os.Looper
import android.view.View
import app.prefs.AppPrefs
import app.testseries3.BaseTestSeriesModule
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.jallaRix.fragments.JallaRixFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttemptedTestActivityTest {

    @Test
    fun theTestSeriesAttemptedTileOpensTheAttemptedTestsAndTheirNoNetworkState() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the test series explore page's "Attempted" tile sends it; the application's collector opens it.
        BaseTestSeriesModule.emitTriple(
            Triple(host, Triple(false, "", ""), BaseTestSeriesModule.NavigationTarget.START_ATTEMPTED_TEST_ACTIVITY)
        )
        val deadline = System.currentTimeMillis() + 20_000
        var intent = shadowOf(host).nextStartedActivity
        while (intent == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(host).nextStartedActivity
        }
        val activity = Robolectric.buildActivity(AttemptedTestActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as JallaRixFragment
        assertTrue(page.isResumed)
        assertEquals(false, page.requireArguments().getBoolean("isSuper"))
        val noNetwork = page.requireView().findViewById<View>(R.id.empty_state_no_network_container)
        while (noNetwork.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, noNetwork.visibility)
    }
}
