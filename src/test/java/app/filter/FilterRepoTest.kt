/*
 * A Robolectric test of FilterRepo for quizzes. It builds the filter list from a response with two
 * categories, targets and subjects, with "1" as the selected index, and then searches the items
 * the repo kept from that build.
 */
package app.filter

import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterCategory
import com.example.filter_dialog.models.FilterData
import com.example.filter_dialog.models.FilterItem
import com.example.filter_dialog.models.FilterResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FilterRepoTest {

    @Test
    fun theAskedCategoryIsShownAndSearchKeepsItsMatchingItems() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // The two empty strings and true fill the other FilterResponse fields; only the category
        // list matters to the checks.
        val response = FilterResponse(
            "", FilterData(FilterData.Filter(mutableListOf(
                FilterCategory(listOf(FilterItem("t1", "SSC CGL")), "targets"),
                FilterCategory(listOf(FilterItem("s1", "Banking Awareness"), FilterItem("s2", "Reasoning")), "subjects")
            ))), "", true
        )
        val repo = FilterRepo("quizzes")

        val shown = repo.buildFilterList(response, "1")
        // Category keys are shown as titles (targets as Exams, subjects as Subjects), and index
        // "1" marks the second category as selected.
        assertEquals(listOf("Exams" to false, "Subjects" to true), (shown[0] as List<*>).map { (it as CategoryItem).title to it.isSelected })
        // Element 1 of the result holds the items of the selected category, here the two subjects.
        assertEquals(listOf("Banking Awareness", "Reasoning"), (shown[1] as List<*>).map { (it as FilterItem).name })

        // The search runs over what buildFilterList stored, so it must come after that call.
        // "bank" matches "Banking Awareness" despite the capital B, and it leaves out "Reasoning".
        val found = repo.searchFilterItems("bank")[1] as List<*>
        // Each match keeps the query it was found by in searchedText.
        assertEquals(listOf("Banking Awareness" to "bank"), found.map { (it as FilterItem).name to it.searchedText })
    }
}
