package app.lessons

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LessonsExploreActivityTest {

    private fun openLesson(): LessonsExploreActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LessonsExploreActivity.start(caller, "course-1", "lesson-1")
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(LessonsExploreActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aCourseLessonOpensTheLessonPageWhichAsksForTheLesson() {
        val activity = openLesson()

        val page = activity.supportFragmentManager.fragments.single() as LessonFragment
        assertEquals("lesson-1", page.requireArguments().getString("module_id"))
        assertEquals("course-1", page.requireArguments().getString("course_id"))
        // The lesson's modules are listed by the lesson rows' adapter.
        val list = page.requireView().findViewById<RecyclerView>(R.id.explore_lessons_rv)
        assertTrue(list.adapter is DashboardAdapter)
        // On resume the page asked its view model for the lesson (loading, or failed offline).
        val viewModel = ViewModelProvider(page)[LessonsExploreViewModel2::class.java]
        assertNotNull(viewModel.lessonResponseLive.value)
        assertNotNull(viewModel.classProgressLive.value)
    }

    @Test
    fun backWithNoModuleOpenedClosesTheLesson() {
        val activity = openLesson()

        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(activity.isFinishing)
    }
}
