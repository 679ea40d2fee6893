/*
 * Loads unenrolled classes through CourseService with a fixed field projection and returns them as
 * a flat list for the dashboard.
 */
package app.dashboard2

import app.valtara.AppContextProvider
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.CourseService
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class UnEnrolledCourseRepo : BaseRepository() {
    /**
     * CourseService is built at construction time from the application context's resources,
     * obtained via AppContextProvider.
     */
    private val repository = CourseService(AppContextProvider.getTBApplication().applicationContext.resources)

    /**
     * Returns an empty list when data or unenrolledClasses is null; otherwise the classes are
     * added in response order.
     */
    private fun buildSections(response: AllClassesData): MutableList<Any> {
        val sections = mutableListOf<Any>()
        if (response.data?.unenrolledClasses != null)
            sections.addAll(response.data.unenrolledClasses)

        return sections
    }

    /**
     * The request runs on ioDispatcher and is awaited before the list is built. A failing request
     * propagates to the caller.
     */
    suspend fun fetchAllClasses(): MutableList<Any> =
            withContext(ioDispatcher) {
                val allCoursesDeferred = async { repository.getAllClasses(buildQuery()) }
                val allCourseResponse = allCoursesDeferred.await()
                buildSections(allCourseResponse)
    }

    /**
     * Requests titles, demo flag, logo, id and class type for each unenrolled class.
     */
    private fun buildQuery() : String {
        val queryString = "{" +
                "\"UnenrolledClasses\": {" +
                "\"class\": {" +
                "\"titles\": 1," +
                "\"isDemoModuleAvail\": 1, " +
                "\"courseLogo\": 1, " +
                "\"_id\": 1, " +
                "\"classProperties\": {" +
                "\"classType\": {" +
                "\"type\": 1}}}}}"
        return queryString
    }
}
