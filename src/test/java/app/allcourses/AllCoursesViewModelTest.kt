/*
 * Checks that AllCoursesViewModel, given a CourseService with no reachable server, reports
 * "loading" right after loadAllCourses and then "network_failed_state". The test polls the main
 * looper with short real sleeps until the state leaves "loading" or twenty seconds elapse.
 */
package app.allcourses

import android.app.Application
import android.os.Looper
import com.dornerio.tbapp.repo.repositories.CourseService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AllCoursesViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as Application

    @Test
    fun theAllCoursesPageTheServerCannotBeReachedForGivesTheNetworkFailedState() {
        val viewModel = AllCoursesViewModel(app, CourseService(app.resources))

        viewModel.loadAllCourses()
        // This state is already set when loadAllCourses returns, before any reply could arrive.
        assertEquals("loading", viewModel.uiState.value?.state)
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.uiState.value?.state == "loading" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("network_failed_state", viewModel.uiState.value?.state)
    }
}
