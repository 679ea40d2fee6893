package app.pririria

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeries.PririRiaActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.enrollNewTestSeries.EnrollNewTestSeriesActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PririRiaActivityTest {

    @Test
    fun theEnrolledListLoadsAndItsButtonOpensEnrolment() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(PririRiaActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_fl)
            as UnenrolledTestSeriesFragment
        val root = fragment.requireView()

        // Nothing is listed yet, so the full-screen loading state shows instead of the list.
        assertEquals(View.GONE, root.findViewById<RecyclerView>(R.id.enrolled_tests_rv).visibility)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the button's click throttle
        root.findViewById<View>(R.id.enroll_new_test_series_btn).performClick()
        assertEquals(EnrollNewTestSeriesActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
    }
}
