/*
 * Requests recommended tests for the constructor's name and returns the repository's BaseResponse
 * wrapper as is, without unwrapping it.
 */
package app.dashboard2

import com.dornerio.tbapp.models.exam.examScreen.RecommendedTestExamScreen
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

class RecommendedTestFetch (
    private val repo: ExamScreenRepo,
    private val name: String
) {
    suspend fun invoke(): BaseResponse<RecommendedTestExamScreen> {
        return repo.getRecommendedTests(name = name)
    }
}
