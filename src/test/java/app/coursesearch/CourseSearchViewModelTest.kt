/*
 * Checks that CourseSearchViewModel matches a search term against module titles regardless of case
 * and groups the matches into tabs by module type. A ResourceProvider subclass returns a fixed
 * list of three modules instead of loading them. The factory builds the view model, and each
 * search is followed by idling the main looper before its results are read.
 */
package app.coursesearch

import android.os.Looper
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.course.search.CourseSearchRequest
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseSearchViewModelTest {

    private fun module(title: String, type: String) = ModuleItemViewType().apply { titles = title; this.type = type }

    @Test
    fun theCourseModulesWhoseTitlesHoldTheTermFillTheTabsOfTheirTypes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val course = listOf<Any>(module("Algebra basics", "Video"), module("Geometry", "Video"), module("ALGEBRA quiz", "Quiz"))
        // Overriding loadCourseModules keeps the search off the network.
        val repo = object : ResourceProvider(app.resources) {
            override suspend fun loadCourseModules(request: CourseSearchRequest) = course
        }
        val viewModel = CourseSearchViewModelFactory(app, repo).create(CourseSearchViewModel::class.java)

        viewModel.searchCourses(CourseSearchRequest("c1", "algebra", "", "en", null))
        shadowOf(Looper.getMainLooper()).idle()

        val all = (viewModel.allResults.value as RequestResult.Success<*>).data as ModuleListViewType
        // The tabs are "All results" followed by the types of the matching modules, here Video
        // then Quiz, the order in which the matches appear.
        assertEquals(listOf("All results", "Video", "Quiz"), all.searchTabs)
        // Of the three titles, only Algebra basics and ALGEBRA quiz hold algebra, so the
        // all-results list has 2 entries.
        assertEquals(2, all.moduleList.size)
        val quiz = (viewModel.quizResults.value as RequestResult.Success<*>).data as ModuleListViewType
        assertEquals("ALGEBRA quiz", (quiz.moduleList.single() as ModuleItemViewType).titles)
        // No match is of a notes type, so notesResults is never set.
        assertNull(viewModel.notesResults.value)

        viewModel.searchCourses(CourseSearchRequest("c1", "calculus", "", "en", null))
        shadowOf(Looper.getMainLooper()).idle()
        // A term that no title holds sets emptyFlag to true.
        assertTrue(viewModel.emptyFlag.value == true)
    }
}
