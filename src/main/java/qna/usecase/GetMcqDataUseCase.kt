/*
 * Fetches multiple-choice questions for a query from the repository and maps each one into a
 * QuestionSpecificDetails for the UI. The list is wrapped in a QAUIModel along with the first
 * question's concept id. Any failure except coroutine cancellation is printed and turned into a
 * null result.
 */
package qna.usecase

import com.dornerio.tbapp.models.questionAnswersPage.QAUIModel
import com.dornerio.tbapp.models.questionAnswersPage.QuestionSpecificDetails
import com.dornerio.tbapp.repo.repositories.QuestionAnswersRepo
import kotlin.coroutines.cancellation.CancellationException

class GetMcqDataUseCase(private val qnaRepo: QuestionAnswersRepo) {
    suspend operator fun invoke(query: String): QAUIModel? {
        return try {
            val responseData = qnaRepo.getMcqData(query)

            val data = responseData.data
            // Indexing [0] throws on an empty question list, and the generic catch turns that into
            // a null result.
            val globalConceptId = data.questions[0].target?.getOrNull(0)?._id
            val questionList = data.questions.map {
                val question = it.questionInEnglish.question
                val options = it.questionInEnglish.options
                // Shifts a 1-based answer to a 0-based index, so 3 becomes 2; a missing answer
                // defaults to 0.
                val correctAnswer = it.questionInEnglish.correctAnswer?.toInt()?.minus(1) ?: 0
                val solution = it.questionInEnglish.detailedSolution?.getOrNull(0)?.value
                val isSaved = it.isSaved ?: false
                val concept = it.globalConcepts?.getOrNull(0)
                val questionId = it.id
                QuestionSpecificDetails(
                    questionId,
                    question,
                    options,
                    correctAnswer,
                    null,
                    null,
                    null,
                    null,
                    null,
                    solution,
                    null,
                    isSaved,
                    concept,
                )
            }
            return QAUIModel(globalConceptId, questionList)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
