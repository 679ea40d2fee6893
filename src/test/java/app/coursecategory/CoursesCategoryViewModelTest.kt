/*
 * Checks that CoursesCategoryViewModel, backed by a CourseService whose server cannot be reached,
 * moves from loading to network_failed_state when a category is requested and publishes no course
 * items.
 */
package app.coursecategory

import android.app.Application
import android.os.Looper
import com.dornerio.tbapp.repo.repositories.CourseService
import com.dornerio.tbapp.models.course.category.CourseCategoryRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoursesCategoryViewModelTest {

    @Test
    fun aCategoryPageTheServerCannotBeReachedForGivesTheNetworkFailedState() {
        val app = RuntimeEnvironment.getApplication() as Application
        val viewModel = CoursesCategoryViewModel(app, CourseService(app.resources))

        viewModel.loadCoursesCategory(CourseCategoryRequest("c1", "Banking", true, true, true, "Both"))
        // loadCoursesCategory sets the loading state before it returns, ahead of any network
        // answer.
        assertEquals("loading", viewModel.screenState.value?.state)
        val end = System.currentTimeMillis() + 20_000
        // Pumps the main looper for up to 20 seconds while the state is still loading.
        while (viewModel.screenState.value?.state == "loading" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("network_failed_state", viewModel.screenState.value?.state)
        // A failure leaves courseItems unset, not set to an empty list.
        assertNull(viewModel.courseItems.value)
    }
}
