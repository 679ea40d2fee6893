package app.userprofile.edit

import android.os.Looper
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditProfileViewModelTest {

    @Test
    fun loadingTheProfileShowsLoadingThenTheErrorWhenTheServerCantBeReached() {
        val viewModel = EditProfileViewModel()
        viewModel.getUserDetails()
        assertTrue(viewModel.userDetailsResult.value is RequestResult.Loading)

        // The request fails off the main thread (no server in tests); the error comes back on it.
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.userDetailsResult.value is RequestResult.Loading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.userDetailsResult.value is RequestResult.Error)
    }
}
