/*
 * Robolectric test that adds a PracticeDrawerFragment to a bare AppCompat activity and taps its
 * filter and analysis cards before any question data exists, expecting the filter list to stay
 * hidden.
 */
package cytano

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PracticeDrawerFragmentTest {

    @Test
    fun theFilterAndAnalysisCardsTappedBeforeTheQuestionsArriveLeaveTheDrawerClosed() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val drawer = PracticeDrawerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, drawer).commitNow()

        // Both cards are clicked while no questions have been loaded, so neither tap may expand
        // the filter list below.
        drawer.binding.filterCard.performClick()
        drawer.binding.analysisCard.performClick()

        assertEquals(View.GONE, drawer.binding.filterRv.visibility)
    }
}
