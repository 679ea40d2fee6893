/*
 * Loads category content from the course category service, using the repository's classes query
 * string.
 */
package app.dashboard2

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

class PostPaymentSelectDataSuspendLambda(private val repo: DashboardRepository) {
    suspend operator fun invoke(): MyClassesResponse {
        // If getCourseCategoryService returns null, the !! operator throws a NullPointerException.
        return repo.getCourseCategoryService()!!.getCategoryContent(query = repo.getClassesQueryString())
    }
}
