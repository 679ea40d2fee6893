/*
 * Checks how GalveVanRepository.buildSubjectGrid turns a subjects response into one grid row. The
 * subjects helper builds a successful response with ids s1 to sN. The grid is appended to the
 * caller's row list and also returned. When there are no subjects it returns null and appends
 * nothing. Eight subjects fill two six-column pages, the second padded with placeholders, while
 * three subjects make one three-column page.
 */
package app.galvevan

import org.robolectric.RuntimeEnvironment
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.Subject
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalveVanRepositoryTest {

    /**
     * Built on the Robolectric application's resources, which is why the class runs under
     * RobolectricTestRunner.
     */
    private val repository = GalveVanRepository(RuntimeEnvironment.getApplication().resources)

    private fun subjects(count: Int) = BaseResponse(
        success = true,
        data = SubjectsResponse(ArrayList((1..count).map { Subject(id = "s$it") }))
    )

    @Test
    fun subjectGridIsSplitIntoPagesOfSixAndTheLastPageIsPadded() {
        val rows = mutableListOf<Any>()

        val grid = repository.buildSubjectGrid(subjects(8), rows, examName = "SSC")!!

        assertEquals(listOf<Any>(grid), rows)
        assertEquals(2, grid.batchSize)
        assertEquals(8, grid.subjects.size)
        assertTrue(grid.subjects.all { it.columns == 6 && it.examName == "SSC" && it.parentType == "galveVan" })
        // One batch object per page, each holding every page.
        assertEquals(2, grid.subjectsBatch.size)
        val pages = grid.subjectsBatch[0].batch
        assertEquals(listOf("s1", "s2", "s3", "s4", "s5", "s6"), pages[0]!!.map { it.subId })
        assertEquals(listOf("s7", "s8"), pages[1]!!.take(2).map { it.subId })
        // 8 subjects at 6 a page puts 6 on page one and 2 on page two, which is filled to six by 4
        // placeholders.
        assertEquals(4, pages[1]!!.count { it.isPlaceHolder })
    }

    @Test
    fun fewSubjectsMakeOneThreeColumnPageAndNoneMakeNoGrid() {
        val grid: ViewPagerGridParentData = repository.buildSubjectGrid(subjects(3), mutableListOf())!!
        assertEquals(1, grid.batchSize)
        assertTrue(grid.subjects.all { it.columns == 3 })
        assertEquals(3, grid.subjectsBatch.single().batch[0]!!.size)

        val rows = mutableListOf<Any>()
        // An empty list and a null response both give null, and the shared rows list is left empty
        // by both calls.
        assertNull(repository.buildSubjectGrid(subjects(0), rows))
        assertNull(repository.buildSubjectGrid(null, rows))
        assertTrue(rows.isEmpty())
    }
}
