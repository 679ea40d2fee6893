/*
 * Fetches one question for a query, passing the id from getQnaId, and maps it into a single-item
 * QAUIModel. The item carries the first test's name and id and that test's tag title and id.
 * Errors other than cancellation are printed and yield null.
 */
package qna.usecase

import com.dornerio.tbapp.models.questionAnswersPage.QAUIModel
import com.dornerio.tbapp.models.questionAnswersPage.QuestionSpecificDetails
import com.dornerio.tbapp.repo.repositories.QuestionAnswersRepo
import kotlin.coroutines.cancellation.CancellationException

class GetQnaDataUseCase(private val qnaRepo: QuestionAnswersRepo) {
    suspend operator fun invoke(query: String): QAUIModel? {
        return try {
            val responseData =
                qnaRepo.getQuestionAnswersData(
                    query,
                    getQnaId()
                )

            val data = responseData.data
            val questionInfo = data.questionInEnglish
            val globalConceptId = data.target?.getOrNull(0)?._id

            val questionDetail = data.testDetails?.getOrNull(0)
            val item = QuestionSpecificDetails(
                query,
                questionInfo.question,
                questionInfo.options,
                questionInfo.correctAnswer?.toInt()?.minus(1) ?: 0,
                questionDetail?.testName,
                questionDetail?.testId,
                null,
                questionDetail?.pypTag?.targetInfo?.title,
                questionDetail?.pypTag?.targetInfo?.id,
                questionInfo.detailedSolution?.getOrNull(0)?.value,
                null,
                data.isSaved ?: false,
                data.globalConcepts?.getOrNull(0)
            )

            return QAUIModel(
                globalConceptId,
                listOf(item)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
