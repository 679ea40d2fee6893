package app.coursevideo

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.prefs.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CourseVideoViewModelTest {

    private fun viewModel(app: Application): CourseVideoViewModel =
        ViewModelProvider(ViewModelStore(), CourseVideoViewModelFactory(app.resources))[CourseVideoViewModel::class.java]

    @Test
    fun theRatingPromptShowsUntilTheClassIsRatedAndCountsEachSubmission() {
        val app = RuntimeEnvironment.getApplication() as Application
        AppPrefs.init(app)
        val viewModel = viewModel(app)

        viewModel.checkRatingPrompt()
        assertEquals(false, viewModel.ratingPromptEvent.value?.peekContent())

        repeat(3) { viewModel.onRatingSubmitted(true) }
        viewModel.ratingPromptEvent.value = null
        viewModel.checkRatingPrompt()
        // rated, and the stored count has reached 3: no prompt
        assertNull(viewModel.ratingPromptEvent.value)
        assertEquals(true, viewModel.ratingSubmittedEvent.value?.peekContent())

        // a later view model (another class) reads the same stored count
        viewModel(app).apply {
            onRatingSubmitted(true)
            checkRatingPrompt()
            assertEquals(true, ratingPromptEvent.value?.peekContent())
        }
    }

    @Test
    fun aWatchedClassCardOfAStudySectionVideoOpensItAgainUnderTheStudySection() {
        val app = RuntimeEnvironment.getApplication() as Application
        AppPrefs.init(app)
        val viewModel = viewModel(app)

        // no details loaded yet: the card falls back to a live class with no name
        val item = viewModel.getLiveClassItem("m1", true, "p1", "series", "l1", false, true)
        assertEquals("Live Class", item.type)
        assertEquals("m1", item.id)
        assertEquals("Study Section Videos", item.courseName)
        assertEquals("dummy_course_id_for_galvevan", item.selvoLiaModuleBundle.courseId)
        assertEquals("l1", item.selvoLiaModuleBundle.lessonId)
        // the device holds no download of it: it offers one
        assertEquals(0, item.downloadState)
        assertEquals(listOf("download"), item.downloadActions.map { it.action })
    }
}
