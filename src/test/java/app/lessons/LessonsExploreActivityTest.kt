/*
 * Starts LessonsExploreActivity as a course page would and checks three behaviours. The single
 * LessonFragment gets the lesson and course ids and asks for its data on resume. Back with no
 * module open finishes the activity, and accepting the skipped-entities dialog finishes it as
 * well. Each test gets a fresh activity from openLesson.
 */
package app.lessons

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.EntitiesSkippedDialogs
import app.dashboard.DashboardAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.entitiesSkipped.EntitiesLeftDialogParams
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

    /**
     * Builds a plain caller activity and lets LessonsExploreActivity.start record its intent
     * there. It then builds the real activity from that intent and idles the main looper, so
     * fragment work posted during setup has run before a test looks.
     */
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

        // single() throws if the activity holds no fragment or more than one, so this also checks
        // that only the lesson page was added.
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

    @Test
    fun leavingWithModulesNotDoneOffersToMarkTheLessonCompleteAndThenCloses() {
        val activity = openLesson()
        val params = EntitiesLeftDialogParams(
            "lesson-1", "course-1", false, false, false, "Percentages", false, "", false, null, null, null)
        // The dialog is shown under the same tag the lookup below uses; any other tag would make
        // findFragmentByTag return null and the cast fail.
        EntitiesSkippedDialogs.newInstance(params).show(activity.supportFragmentManager, "entities_skipped_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("entities_skipped_dialog") as EntitiesSkippedDialogs)
            .dialog as AlertDialog

        // Idling after the click lets the button's handler, and the view model update it triggers,
        // reach the activity before isFinishing is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The lesson page (told through the shared view model) marks the lesson complete and closes.
        assertTrue(activity.isFinishing)
    }
}
