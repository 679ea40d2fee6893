/*
 * Runs RemoveTargetViewModel.deleteTarget with a real DeleteTargetRepo and no reachable server. It
 * records every value deleteResult emits and expects exactly a Loading followed by an Error.
 */
package app.removetarget

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoveTargetViewModelTest {

    @Test
    fun removingATargetShowsLoadingThenTheFailureWhenTheServerCantBeReached() {
        val app = RuntimeEnvironment.getApplication()
        // Both singletons are initialised before the repo and view model are built, as the request
        // path may read them.
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val viewModel = RemoveTargetViewModel(DeleteTargetRepo(), SavedStateHandle())
        val seen = mutableListOf<RequestResult<Any>>()
        // observeForever needs no lifecycle owner, so every value posted to deleteResult is
        // recorded in order.
        viewModel.deleteResult.observeForever { seen.add(it) }

        viewModel.deleteTarget("target1")
        val deadline = System.currentTimeMillis() + 20_000
        // The request fails on another thread, so the loop idles the main looper in 20 ms steps
        // until two values arrive or 20 seconds pass.
        while (seen.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(seen[0] is RequestResult.Loading)
        // Checking the size after the loop makes a timeout, or any extra emission, fail here
        // rather than at the index read.
        assertEquals(2, seen.size)
        assertTrue(seen[1] is RequestResult.Error)
    }
}
