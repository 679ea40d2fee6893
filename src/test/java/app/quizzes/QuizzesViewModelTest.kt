/*
 * Checks how loadQuizzesData moves the view model's offset across a first load, page requests, a
 * paging call made while the filter panel is shown, and a filtered reload. Pages advance by
 * pageSize, which is 10, and a filtered reload goes back to the first page.
 */
package app.quizzes

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuizzesViewModelTest {

    @Test
    fun pagingAdvancesOnePageAtATimeAndAnAppliedFilterStartsOver() {
        val viewModel = QuizzesViewModel()
        val filter = mapOf("subjects" to listOf("s1"))

        // A first load with no filter. The idle runs anything it posted to the main looper before
        // the offset is read.
        viewModel.loadQuizzesData(null, true, false, false, false, "", "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, viewModel.offset)

        viewModel.loadQuizzesData(null, false, true, false, false, "", "")
        viewModel.loadQuizzesData(null, false, true, false, false, "", "")
        // Two page requests at a page size of 10 take the offset from 0 to 10 and then to 20.
        assertEquals(20, viewModel.offset)

        // Paging while the filter panel is shown keeps the offset.
        viewModel.loadQuizzesData(null, false, true, true, false, "", "")
        assertEquals(20, viewModel.offset)

        // Passing a filter with the second flag true resets the offset to 0 and leaves the page
        // size at 10.
        viewModel.loadQuizzesData(filter, true, false, false, false, "", "")
        assertEquals(0, viewModel.offset)
        assertEquals(10, viewModel.pageSize)
    }
}
