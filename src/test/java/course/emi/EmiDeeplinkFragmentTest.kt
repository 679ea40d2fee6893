/*
 * Adds EmiDeeplinkFragment to a resumed AppCompatActivity and pauses and resumes the activity
 * without stopping it. The fragment must then be resumed and still registered on the default
 * EventBus.
 */
package course.emi

import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import de.greenrobot.event.EventBus
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmiDeeplinkFragmentTest {

    @Test
    fun thePageResumesAfterAPauseWithoutAStop() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // The theme is set after setup() but before the fragment is added, so the fragment's views
        // inflate with it.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val fragment = EmiDeeplinkFragment.newInstance("c1", "p1", "")
        // commitNow attaches the fragment synchronously, so it is already resumed before the
        // pause.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // A dialog-style screen covers the page and goes away: paused and resumed, never stopped.
        controller.pause().resume()

        assertTrue(fragment.isResumed && EventBus.getDefault().isRegistered(fragment))
        // Ends the lifecycle in order, so the fragment is torn down after the check.
        controller.pause().stop().destroy()
    }
}
