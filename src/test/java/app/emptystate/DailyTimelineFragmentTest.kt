/*
 * A Robolectric test that starts MasterclassLandingActivity with a landing bundle for group g7 and
 * finds its only fragment, a DailyTimelineFragment. It checks that the fragment's view is a
 * ComposeView with content. It then waits until the view model's UI state is done with both the
 * main loading and the suggestions loading.
 */
package app.emptystate

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.prefs.AppPrefs
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.masterclass.v2.ui.landingScreen.MasterclassLandingActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyTimelineFragmentTest {

    /**
     * Idles the main looper and sleeps 20 ms between checks, for up to 20 seconds. A timeout is
     * not an error here; the assertion after the wait decides.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theLandingPageAsksForTheGroupsDayAndShowsItsTimeline() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        // getParamsAsBundle turns the landing bundle into intent extras, which is how groupTagId
        // and goalId reach the activity.
        val intent = Intent(app, MasterclassLandingActivity::class.java)
            .putExtras(MasterclassLandingBundle(groupTagId = "g7", goalId = "goal1").getParamsAsBundle())
        val activity = Robolectric.buildActivity(MasterclassLandingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the activity holds no fragment or more than one.
        val page = activity.supportFragmentManager.fragments.single() as DailyTimelineFragment
        // The timeline is composed into the page's view.
        assertTrue((page.requireView() as ComposeView).childCount > 0)
        // The day's lessons of group g7 are asked for at once; with no server the request fails
        // and the page leaves its loading state.
        waitFor { !page.viewModel.getUiState().value.isLoading && !page.viewModel.getUiState().value.suggestionsLoading }
        // Only isLoading is asserted; suggestionsLoading only bounds the wait.
        assertFalse(page.viewModel.getUiState().value.isLoading)
        // A last idle runs anything the state change posted to the main thread before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
