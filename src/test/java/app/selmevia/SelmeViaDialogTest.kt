/*
 * Exercises SelmeViaDialog shown over a host activity. The first test reads the dialog's texts and
 * button layout, then checks that Continue posts one TestPausedFromSelmeViaDialog on the default
 * EventBus. The second test hosts a CytaNoFragment practice screen and checks that Continue
 * finishes the activity. Each test shows the dialog through the activity's fragment manager and
 * idles the main looper before touching its view, because the view exists only after the
 * transaction runs.
 */
package app.selmevia

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.selmeViaDialog.SelmeViaDialogFragmentParams
import com.dornerio.tbapp.models.tests.TestPausedFromSelmeViaDialog
import de.greenrobot.event.EventBus
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import galteno.CytaNoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SelmeViaDialogTest {

    /**
     * Subscriber for the greenrobot EventBus, which finds handler methods by the name onEvent, so
     * the method must keep that name; every delivered event is recorded.
     */
    class Receiver {
        val events = mutableListOf<Any>()
        fun onEvent(event: TestPausedFromSelmeViaDialog) { events.add(event) }
    }

    @Test
    fun showsTheQuestionsLeftAndContinueResumesTheTest() {
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SelmeViaDialog.newInstance(SelmeViaDialogFragmentParams("c1", "Test", "1"))
        dialog.show(activity.supportFragmentManager, "left")
        ShadowLooper.idleMainLooper()

        val root = dialog.view!!
        // With a count of "1" in the params, the text reads in the singular.
        assertEquals("1 question left", root.findViewById<TextView>(R.id.selme_via_text).text.toString())
        assertEquals("Test", root.findViewById<TextView>(R.id.entity_title).text.toString())
        val go = root.findViewById<TextView>(R.id.continue_button)
        val close = root.findViewById<TextView>(R.id.close_button)
        assertEquals(listOf("Continue", "Close"), listOf(go.text.toString(), close.text.toString()))
        // Continue must have been laid out with a width, and Close must sit at or below its bottom
        // edge, so the buttons are stacked.
        assertTrue(go.width > 0 && close.top >= go.bottom)

        val receiver = Receiver()
        EventBus.getDefault().register(receiver)
        // Unregistering in finally keeps the receiver off the process-wide default bus even if the
        // click throws, so later tests don't feed it events.
        try {
            root.findViewById<View>(R.id.continue_button).performClick()
        } finally {
            EventBus.getDefault().unregister(receiver)
        }
        // Counted right after the click, so the event must reach the receiver before performClick
        // returns.
        assertEquals(1, receiver.events.size)
    }

    @Test
    fun continueOnAPracticesDialogClosesThePracticeScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.application = app
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val practice = CytaNoFragment.newInstance(
            bundleOf(CytaNoFragment.COURSE_PRACTICE_BUNDLE_KEY to CytaNoNewBundle(classId = "c1", moduleId = "m1"))
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, practice).commitNow()
        ShadowLooper.idleMainLooper()
        // Checked first, so that the later finishing can only come from the dialog's Continue.
        assertFalse(activity.isFinishing)

        val dialog = SelmeViaDialog.newInstance(SelmeViaDialogFragmentParams("m1", "Practice", "3"))
        dialog.show(activity.supportFragmentManager, "questions_left_dialog")
        ShadowLooper.idleMainLooper()
        dialog.view!!.findViewById<View>(R.id.continue_button).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
    }
}
