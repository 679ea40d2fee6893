/*
 * Checks which activity and test_id extra are started by launchTestQuestions for a section test
 * and by startPypTest for a paper. The started helper waits, for up to 20 seconds, for an intent
 * to be recorded against the activity, because the launch only reaches it once posted main-looper
 * work has run. Since each intent is popped when it is read, the second launch is checked on its
 * own.
 */
package app.qna.questionpage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuestionPageLaunchTest {

    /** The page hands its launches to QnaModule's channel; TBApplication's collector starts them. */
    private fun started(activity: Activity): Intent? {
        // Each pass idles the main looper, then takes the next started intent and sleeps 20 ms if
        // there is none; after the deadline it returns null, which assertNotNull then reports.
        var intent: Intent? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (intent == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(activity).nextStartedActivity
            if (intent == null) Thread.sleep(20)
        }
        return intent
    }

    @Test
    fun aFreeTestsStartOpensItsTestAndAPreviousYearsAttemptOpensThePapersTest() {
        val app = RuntimeEnvironment.getApplication()
        // AppPrefs and AppContextHolder are initialised before any launch is made.
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // A TestSeriesSectionTest with id t1 must open TestQuestionsActivity, carrying t1 as
        // test_id.
        launchTestQuestions(TestSeriesSectionTest(id = "t1", title = "Mock 1"), activity)
        val test = started(activity)
        assertNotNull(test)
        assertEquals(TestQuestionsActivity::class.java.name, test!!.component!!.className)
        assertEquals("t1", test.getStringExtra("test_id"))

        // The paper id must reach TestAttemptActivity as its test_id.
        startPypTest(activity, "paper9")
        val paper = started(activity)
        assertNotNull(paper)
        assertEquals(TestAttemptActivity::class.java.name, paper!!.component!!.className)
        assertEquals("paper9", paper.getStringExtra("test_id"))
    }
}
