/*
 * Checks that a Pair of an activity and saved lesson parameters, sent on SavedModule.channel,
 * makes that activity start LessonsExploreActivity with the lesson marked saved. The whole test
 * runs in runBlocking, so the suspending send can be called directly. The main looper is then
 * idled so the handler's work runs.
 */
package app.valtara

import android.app.Activity
import android.os.Looper
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import saved.SavedModule

@RunWith(RobolectricTestRunner::class)
class SavedChannelHandlerTest {

    @Test
    fun savedStudyLessonOpensTheLessonScreenMarkedSaved() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val params = LessonExploreActivityParams().apply {
            entityType = "galveVan"
            courseId = "course-1"
            moduleId = "module-1"
            category = "lesson-1"
            saved = true
        }

        // TBApplication's launcher handles the channel on the main thread.
        SavedModule.channel.send(Pair(activity, params))
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LessonsExploreActivity::class.java.name, started.component?.className)
        // The module_id extra is expected to carry "lesson-1", which is the value given as
        // category, not moduleId's "module-1".
        assertEquals("lesson-1", started.getStringExtra("module_id"))
        // getBooleanExtra defaults to false here, so this check passes only when isSaved was put
        // as true.
        assertTrue(started.getBooleanExtra("isSaved", false))
    }
}
