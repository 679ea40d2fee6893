/*
 * Robolectric test of TestAnalysis2ViewModel's chapter selection and its section-click state.
 */
package test.analysis

import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterDetailsItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestAnalysis2ViewModelTest {

    @Test
    fun aChapterIsSelectedOnceAndASectionTapNamesItsSection() {
        val viewModel = TestAnalysis2ViewModel()
        val algebra = ChapterDetailsItem("Algebra", 40)

        viewModel.selectChapter(algebra)
        // An equal copy of Algebra is selected again. If it became a second entry, or if deselect
        // removed only one entry, Algebra would remain and the list check below would fail.
        viewModel.selectChapter(algebra.copy())
        viewModel.selectChapter(ChapterDetailsItem("Ratios", 70))
        viewModel.deselectChapter(algebra)
        assertEquals(listOf("Ratios"), viewModel.selectedChapters.map { it.chapterName })

        viewModel.onSectionClick("s2", 1)
        // sectionData is expected to hold the id and position passed to onSectionClick.
        assertEquals("s2" to 1, viewModel.sectionData.value!!.let { it.id to it.position })
    }
}
