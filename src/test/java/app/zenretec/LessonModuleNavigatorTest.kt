/*
 * Checks that LessonModuleNavigator.openModule starts TestAttemptActivity for a quiz not yet
 * attempted, and starts QuestionsReattemptActivity once the bundle is copied with attempted set to
 * true. AppPrefs is initialised first, and each started intent is read from the host activity's
 * shadow.
 */
package app.zenretec

import android.app.Activity
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LessonModuleNavigatorTest {

    @Test
    fun aNewQuizStartsAnAttemptAndAnAttemptedOneOpensTheReattemptScreen() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val quiz = LessonSubModuleClickedBundle("c1", "l1", "q1", "Quiz")

        LessonModuleNavigator.openModule(quiz, activity)
        // nextStartedActivity removes the intent it returns, so the second read gets the reattempt
        // intent rather than this one.
        val attempt = shadowOf(activity).nextStartedActivity
        assertEquals(TestAttemptActivity::class.java.name, attempt.component?.className)
        assertEquals("q1", attempt.getStringExtra("test_id"))
        assertEquals("l1", attempt.getStringExtra("lesson_id"))

        // Only attempted changes. The same test id q1 must reach the reattempt screen, this time
        // under the key_test_id extra instead of test_id.
        LessonModuleNavigator.openModule(quiz.copy(attempted = true), activity)
        val reattempt = shadowOf(activity).nextStartedActivity
        assertEquals(QuestionsReattemptActivity::class.java.name, reattempt.component?.className)
        assertEquals("q1", reattempt.getStringExtra("key_test_id"))
    }
}
