/*
 * Checks that PreviousYearPaperViewModel.applyFilter publishes the chosen filter and sets the
 * stored paging skip for each year back to zero.
 */
package app.pyp

import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreviousYearPaperViewModelTest {

    @Test
    fun applyingAFilterPublishesItAndStartsEveryYearAgain() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val viewModel = PreviousYearPaperViewModel(PreviousYearPaperRepo(app.resources))
        // A skip of 10 is stored for 2020 first, so the reset to 0 can be seen.
        viewModel.putYearSkip(2020, 10)

        viewModel.applyFilter("target1", false, "2020")
        assertEquals("2020", viewModel.appliedFilter.value)
        assertEquals(0, viewModel.getYearSkip(2020))

        // With the boolean true, the same call publishes an empty filter instead of "2020".
        viewModel.applyFilter("target1", true, "2020")
        assertEquals("", viewModel.appliedFilter.value)
    }
}
