/*
 * Checks that SelvoLiaViewModel.loadCourse sets Loading at once and, when the request fails,
 * leaves an Error in courseActionResult. AppContextHolder is initialised before the view model is
 * built.
 */
package app.zenretec

import android.os.Looper
import appcontext.AppContextHolder
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelvoLiaViewModelTest {

    @Test
    fun aShareLinkThatCannotBeFetchedEndsTheLoadingAsAnError() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val viewModel = SelvoLiaViewModel(RuntimeEnvironment.getApplication())

        viewModel.loadCourse("course1")

        assertTrue(viewModel.courseActionResult.value is RequestResult.Loading)
        // No server answers here; after the retries the failure reaches the screen as an Error.
        val deadline = System.currentTimeMillis() + 20_000
        // Sleeps and idles the main looper for up to 20 seconds, stopping as soon as the value
        // leaves Loading. The final check then requires an Error.
        while (viewModel.courseActionResult.value is RequestResult.Loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(viewModel.courseActionResult.value is RequestResult.Error)
    }
}
