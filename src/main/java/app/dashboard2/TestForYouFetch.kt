/*
 * Requests the tests-for-you series list for the name and returns the repository's BaseResponse
 * wrapper without inspecting it.
 */
package app.dashboard2

import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

class TestForYouFetch (
    private val repo: ExamScreenRepo,
    private val name: String
    ) {
    suspend fun invoke(): BaseResponse<TestSeriesList> {
        return repo.getTestsForYou(name)
    }
}
