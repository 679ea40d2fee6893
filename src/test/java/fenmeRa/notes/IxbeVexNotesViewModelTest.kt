/*
 * Gives IxbeVexNotesViewModel module details with two PDFs and asks twice for the rating row to be
 * added. Checks that the list holds the two PDFs followed by exactly one Rating.
 */
package fenmeRa.notes

import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.repo.repositories.CourseModuleRepository
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.google.gson.Gson
import drariro.ui.Rating
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IxbeVexNotesViewModelTest {

    @Test
    fun ratingRowFollowsTheNotesPdfsOnceHoweverOftenItIsAdded() {
        val viewModel = IxbeVexNotesViewModel(CourseModuleRepository(), CourseRepository(RuntimeEnvironment.getApplication().resources))
        viewModel.setCourseModuleDetails(
            Gson().fromJson("""{"entity":{"pdfList":[{"name":"a.pdf"},{"name":"b.pdf"}]}}""", CourseModuleDetailsData::class.java)
        )

        viewModel.addNewNoteItem()
        viewModel.addNewNoteItem()

        val rows = viewModel.getPdfList().value!!
        // Two PDFs plus one rating row make 3, so the second addNewNoteItem adds nothing.
        assertEquals(3, rows.size)
        assertTrue(rows.last() is Rating)
    }
}
