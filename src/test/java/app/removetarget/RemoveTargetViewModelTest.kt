package app.removetarget

import androidx.lifecycle.SavedStateHandle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RemoveTargetViewModelTest {

    @Test
    fun aFailedDeleteEndsInTheErrorResult() {
        val viewModel = RemoveTargetViewModel(DeleteTargetRepo(), SavedStateHandle())

        // The example host never answers, so the request fails.
        viewModel.deleteTarget("target1")
        assertTrue(viewModel.deleteResult.value is RequestResult.Loading)
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.deleteResult.value is RequestResult.Loading && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertTrue(viewModel.deleteResult.value is RequestResult.Error)
    }
}
