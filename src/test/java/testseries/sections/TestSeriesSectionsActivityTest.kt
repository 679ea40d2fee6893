package testseries.sections

import android.content.Intent
import android.net.Uri
import app.prefs.AppPrefs
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsFragment
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestSeriesSectionsActivityTest {

    private fun open(): TestSeriesSectionsActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/test-series/ts42"))
        return Robolectric.buildActivity(TestSeriesSectionsActivity::class.java, intent).setup().get()
    }

    @Test
    fun aDeepLinkOpensTheSeriesOfItsSecondPathSegment() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.saveServerToken("token", 3600)
        val activity = open()

        val fragment = activity.supportFragmentManager
            .findFragmentByTag(TestSeriesSectionsFragment.fragmentTag) as TestSeriesSectionsFragment
        @Suppress("DEPRECATION")
        val bundle = fragment.arguments?.getParcelable<TestSeriesSectionsBundle>(TestSeriesSectionsFragment.bundleKey)
        assertEquals("ts42", bundle?.testSeriesId)
    }

    @Test
    fun aLoggedOutStudentIsSentToTheStartScreen() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = open()

        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNull(activity.supportFragmentManager.findFragmentByTag(TestSeriesSectionsFragment.fragmentTag))
    }
}
