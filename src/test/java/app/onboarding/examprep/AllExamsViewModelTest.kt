/*
 * Checks how AllExamsViewModel orders states and searches them, reading each result from its
 * LiveData as a RequestResult.Success. The test expects the home state first, then states whose id
 * is in the given list, then the rest. It also expects " go", with its leading space and in lower
 * case, to find Goa.
 */
package app.onboarding.examprep

import android.os.Looper
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.versionC.models.StateSupergroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AllExamsViewModelTest {

    /**
     * Builds a state with only its id, title and home flag set; the other fields are false or
     * null.
     */
    private fun state(id: String, title: String, home: Boolean = false) =
        StateSupergroup.SuperGroup(id, false, false, StateSupergroup.SuperGroup.Properties(null, null, null, title), null, homeState = home)

    @Test
    fun statesSortHomeFirstThenThoseWithChosenExamsAndSearchByTitle() {
        val viewModel = AllExamsViewModel(RuntimeEnvironment.getApplication().resources)
        val states = arrayListOf(state("a", "Assam"), state("b", "Bihar", home = true), state("g", "Goa"))

        // g is in the chosen list, so it ranks after the home state b and before a.
        viewModel.sortStateSuperGroup(states, listOf("g"))
        // The same unsorted list is searched, not the sorted result.
        viewModel.onStateSearchTerm(" go", states)
        // Idles the main looper so that values posted by either call are set before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        @Suppress("UNCHECKED_CAST")
        val sorted = (viewModel.sortedStateGroupData.value as RequestResult.Success).data as List<StateSupergroup.SuperGroup>
        assertEquals(listOf("b", "g", "a"), sorted.map { it.id })
        @Suppress("UNCHECKED_CAST")
        val found = (viewModel.searchResultData.value as RequestResult.Success).data as List<StateSupergroup.SuperGroup>
        assertEquals(listOf("g"), found.map { it.id })
    }
}
