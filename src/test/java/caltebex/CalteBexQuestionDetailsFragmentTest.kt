/*
 * Adds the question details fragment under a tag to a bare FragmentActivity and recreates the
 * activity. It then finds the fragment again by that tag and checks that the header still shows
 * the title and its initial.
 */
package caltebex

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalteBexQuestionDetailsFragmentTest {

    @Test
    fun theQuestionStaysOnThePageWhenTheScreenIsRecreated() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val question = SavedQuestionListData(id = "q1", qid = "q1", title = "Algebra")
        screen.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CalteBexQuestionDetailsFragment.newInstance(question, false), "details").commitNow()

        // recreate destroys the activity and builds a new one from saved state, so the fragment
        // found below is a restored instance, not the one added above.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.get().supportFragmentManager.findFragmentByTag("details") as CalteBexQuestionDetailsFragment
        assertEquals("Algebra", page.binding.questionHeader.titleText.text.toString())
        // The initial is the title's first letter: "A" for "Algebra".
        assertEquals("A", page.binding.questionHeader.initialText.text.toString())
    }
}
