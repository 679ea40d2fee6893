/*
 * A Robolectric test that writes four video download configs straight into the shared AppDatabase
 * and runs DownloadViewModel.fetchVideos. It polls until the result leaves Loading. It then checks
 * that the result has one DownloadedCourses row per course id, each with a count of its downloads.
 */
package app.download.courses

import android.os.Looper
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.courses.DownloadedCourses
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadViewModelTest {

    @Test
    fun theDownloadedVideosComeAsOneRowPerCourseWithItsVideoCount() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // The dao comes from the app-wide database instance, so the rows written here are seen by
        // the view model's repository as well.
        val dao = AppDatabase.getInstance().videoDownloadDao()
        val card = ModuleItemViewType().apply { id = "v1" }
        // the database outlives a test: ids of their own, removed at the end
        val ids = listOf("dl1", "dl2", "dl3", "dl4")
        dao.insertConfig(VideoDownloadConfig("dl1", "m", null, null, 3, card, 100, "dc1", "s1", "Course", 3L, null, 0L))
        dao.insertConfig(VideoDownloadConfig("dl2", "m", null, null, 3, card, 100, "dc2", "s1", "Other", 2L, null, 0L))
        dao.insertConfig(VideoDownloadConfig("dl3", "m", null, null, 3, card, 100, "dc1", "s1", "Course", 1L, null, 0L))
        // dl4 differs from the other configs in two numeric arguments (1 and 40, against 3 and
        // 100), and its course dc3 is absent from the expected rows, so that config must not be
        // counted.
        dao.insertConfig(VideoDownloadConfig("dl4", "m", null, null, 1, card, 40, "dc3", "s1", "Pending", 4L, null, 0L))
        val viewModel = DownloadViewModel(app, SelvoLiaRepo2())

        viewModel.fetchVideos()
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 20 ms for up to 20 seconds and idles the main looper so that posted value
        // updates are delivered. On timeout the cast to Success below fails.
        while (viewModel.result.value is RequestResult.Loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Only course ids starting with "dc" are kept, so rows the database holds from elsewhere
        // do not change the expectation.
        val rows = ((viewModel.result.value as RequestResult.Success).data as List<*>)
            .filter { (it as DownloadedCourses).courseId.startsWith("dc") }
        // Cleanup runs before the assertion so that a failing check still removes the inserted
        // rows.
        ids.forEach { dao.deleteConfig(it) }
        // dc1 holds dl1 and dl3, giving a count of 2, and dc2 holds dl2 alone, giving 1. List
        // equality also makes the order of rows part of the check.
        assertEquals(listOf(DownloadedCourses("dc1", "Course", 2), DownloadedCourses("dc2", "Other", 1)), rows)
    }
}
