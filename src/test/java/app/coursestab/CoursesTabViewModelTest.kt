/*
 * Checks that CoursesTabViewModel, using a CourseService that cannot reach its server, moves from
 * loading to network_failed_state when fetchCourses runs and leaves categories unset.
 */
package app.coursestab

import android.app.Application
import android.os.Looper
import com.dornerio.tbapp.repo.repositories.CourseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoursesTabViewModelTest {

    @Test
    fun categoriesTheServerCannotBeReachedForGiveTheNetworkFailedState() {
        val app = RuntimeEnvironment.getApplication() as Application
        val viewModel = CoursesTabViewModel(app, CourseService(app.resources))

        viewModel.fetchCourses()
        // fetchCourses sets the loading state before it returns.
        assertEquals("loading", viewModel.state.value?.state)
        val end = System.currentTimeMillis() + 20_000
        // Pumps the main looper for up to 20 seconds while the state is still loading.
        while (viewModel.state.value?.state == "loading" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("network_failed_state", viewModel.state.value?.state)
        assertNull(viewModel.categories.value)
    }
}
