package com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.quizStart

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import app.quiz2.QuizOverviewFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuizStartActivityTest {

    @Test
    fun aLessonsQuizOpensTheQuizOverviewOfItsClassWhichOfflineShowsTheNoNetworkState() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        // LessonFragment's fresh start of a course quiz.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        QuizStartActivity.start(opener, "class-1", "quiz-1", "10 Ques", "Quiz 1", "course-1", "lesson-1", "Course", true)
        val start = Robolectric.buildActivity(QuizStartActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()

        val intent = shadowOf(start).nextStartedActivity
        assertTrue(start.isFinishing)
        assertEquals("quiz-1", intent.getStringExtra("test_id"))
        assertEquals("class", intent.getStringExtra("parent_type"))
        assertEquals("class-1", intent.getStringExtra("parent_id"))
        assertEquals("lesson-1", intent.getStringExtra("lesson_id"))
        val attempt = Robolectric.buildActivity(TestAttemptActivity::class.java, intent).setup().get()
        val overview = attempt.supportFragmentManager.findFragmentByTag("QuizOverviewFragment") as QuizOverviewFragment
        // fragment_quiz_overview: the loading, no-network and error states come first.
        val noNetwork = (overview.requireView() as ViewGroup).getChildAt(1)
        val end = System.currentTimeMillis() + 20_000
        while (noNetwork.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(overview.isResumed)
        assertEquals(View.VISIBLE, noNetwork.visibility)
    }
}
