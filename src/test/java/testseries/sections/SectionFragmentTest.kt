/*
 * Robolectric tests for the SectionFragment shown inside the test series screen. openLoadedSeries
 * opens TestSeriesSectionsActivity from a deep link and waits until the screen's own series
 * request has failed. It then puts a parsed series into the activity's TestSeriesSectionsViewModel
 * as a Success, so the section page is built from known data, and returns the activity with the
 * page found in the host fragment's section container. One test checks which subsection starts
 * selected; the other waits for the page's own first request to fail and checks the error panel's
 * texts and the hidden spinner.
 */
package testseries.sections

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsFragment
import com.dornerio.tbapp.base_test_series.testSeriesSections.sections.SectionFragment
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse
import com.dornerio.tbapp.network.RequestResult
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SectionFragmentTest {

    /**
     * One section s1 with subsections ss1 and ss2; the first test expects ss1, the first listed,
     * to be selected.
     */
    private val seriesJson = """{"data":{"details":{"id":"ts42","name":"SSC Mock Series","sections":[
        {"id":"s1","name":"Full Tests","subsections":[{"id":"ss1","name":"All"},{"id":"ss2","name":"Tier 2"}]}]},
        "studentStats":{}}}"""

    /** The test series screen, opened as its deep link does, once its series has loaded. */
    private fun openLoadedSeries(): Pair<TestSeriesSectionsActivity, SectionFragment> {
        // A token is saved first; the activity test's logged-out case shows that without one the
        // screen starts onboarding instead.
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.saveServerToken("token", 3600)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/test-series/ts42"))
        val activity = Robolectric.buildActivity(TestSeriesSectionsActivity::class.java, intent).setup().get()
        // A ViewModelProvider on the same activity returns the instance the screen already holds,
        // so values set here reach its observers.
        val seriesViewModel = ViewModelProvider(activity, SectionsViewModelFactory(activity))
            .get(TestSeriesSectionsViewModel::class.java)
        // The screen's own request for the series reaches no server: let it fail before the series "arrives".
        val deadline = System.currentTimeMillis() + 20_000
        // Waiting for the Error first keeps that late failure from replacing the Success set
        // below.
        while (seriesViewModel.testSeriesResponses.value !is RequestResult.Error && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val responses = TestSeriesSectionsResponses().apply {
            testSeriesResponse = Gson().fromJson(seriesJson, TestSeriesResponse::class.java)
        }
        seriesViewModel.testSeries = responses.testSeriesResponse.testSeries
        // Set on the main thread, then the looper is idled so the observers and the fragment
        // transactions they start run before the page is looked up.
        seriesViewModel.testSeriesResponses.value = RequestResult.Success(responses)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager
            .findFragmentByTag(TestSeriesSectionsFragment.fragmentTag) as TestSeriesSectionsFragment
        // The section page is a child of the host fragment, so it is found through the host's
        // childFragmentManager, not the activity's.
        val page = host.childFragmentManager.findFragmentById(R.id.test_series_section_container) as SectionFragment
        return activity to page
    }

    @Test
    fun theLoadedSeriesShowsItsFirstSectionWithItsFirstSubsectionSelected() {
        val (_, page) = openLoadedSeries()

        assertTrue(page.isResumed)
        assertEquals("ss1", page.viewModel.selectedSubsection?.id)
    }

    @Test
    fun aFirstPageThatCannotLoadSwapsTheSpinnerForAnErrorPanel() {
        val (_, page) = openLoadedSeries()
        val view = page.requireView()
        val panels = listOf(R.id.empty_state_no_network_container, R.id.empty_state_error_container)
            .map { view.findViewById<android.view.View>(it) }

        // The tests reach no server: the first page's request fails on an IO thread.
        val deadline = System.currentTimeMillis() + 20_000
        // Sleeping lets the background request fail and idling runs what it posted; the loop ends
        // when either panel shows or after 20 seconds.
        while (panels.none { it.visibility == android.view.View.VISIBLE } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(panels.any { it.visibility == android.view.View.VISIBLE })
        // Once a panel shows, the spinner must be gone, not drawn beside it.
        assertEquals(android.view.View.GONE, view.findViewById<android.view.View>(R.id.progress_bar_container).visibility)
        // The panel says what went wrong, over a labelled Retry.
        val panel = panels.first { it.visibility == android.view.View.VISIBLE } as android.view.ViewGroup
        // The message is read by position: the panel's first child is a column whose first child
        // is the message text.
        val column = panel.getChildAt(0) as android.view.ViewGroup
        val message = (column.getChildAt(0) as android.widget.TextView).text.toString()
        // Either panel may be the visible one, so either panel's message passes.
        assertTrue(message, message == "No internet connection" || message == "Something went wrong. Please try again.")
        assertEquals("RETRY", panel.findViewById<android.widget.TextView>(R.id.retry).text.toString())
    }
}
