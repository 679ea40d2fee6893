/*
 * Robolectric tests of how the shared view model removes a lesson from the lists it holds as
 * RequestResult values. Each test builds the view model on a repo made from the test application's
 * resources and seeds the state values directly. It then calls removeLessonFromList with a lesson
 * id and the ids of the subjects that lesson belongs to, and reads the changed lists back.
 */
package zalsatix.viewmodel

import app.zalsatix.ZalsaTixRepo
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZalsaTixSharedViewModelTest {

    @Test
    fun removedLessonLeavesTheLandingPageAndItsSubjectsCountDown() {
        val viewModel = ZalsaTixSharedViewModel(ZalsaTixRepo(RuntimeEnvironment.getApplication().resources))
        val grid = SubjectGridParent().apply {
            subjectList = mutableListOf(
                SubjectGridItem("s1", "Maths", "2 lessons", "Lesson", 2),
                SubjectGridItem("s2", "Physics", "1 lesson", "Lesson", 1)
            )
        }
        val kept = SavedItemData(id = "l2", title = "Ratios")
        viewModel.landingPageState.value =
            RequestResult.Success(mutableListOf<Any>(grid, SavedItemData(id = "l1", title = "Algebra"), kept))

        // Removing "l1" under s1 and s2 takes Maths from 2 to 1 and Physics from 1 to 0. The
        // assertions expect Physics to be gone from the grid and Maths to show the count 1 with
        // the subtitle "1 lesson".
        viewModel.removeLessonFromList("l1", arrayListOf("s1", "s2"))

        val page = (viewModel.landingPageState.value as RequestResult.Success<*>).data as List<*>
        val subjects = (page[0] as SubjectGridParent).subjectList
        assertEquals(listOf("s1"), subjects.map { it.id })
        assertEquals(1, subjects[0].count)
        assertEquals("1 lesson", subjects[0].subTitle)
        // drop(1) skips the subject grid at index 0; of the two saved lessons, only "l2" may
        // remain.
        assertEquals(listOf<Any>(kept), page.drop(1))
    }

    @Test
    fun aLessonIsRemovedFromItsListWhileTheLandingPageHadFailed() {
        val viewModel = ZalsaTixSharedViewModel(ZalsaTixRepo(RuntimeEnvironment.getApplication().resources))
        val kept = SavedItemData(id = "l2", title = "Ratios")
        viewModel.savedItemsState.value = RequestResult.Success(mutableListOf<Any>(SavedItemData(id = "l1", title = "Algebra"), kept))
        // The landing page is left as an Error, so this test checks that the saved items list is
        // still updated when there is no landing list to edit.
        viewModel.landingPageState.value = RequestResult.Error(Exception("offline"))

        viewModel.removeLessonFromList("l1", arrayListOf("s1"))

        assertEquals(listOf<Any>(kept), (viewModel.savedItemsState.value as RequestResult.Success<*>).data)
    }
}
