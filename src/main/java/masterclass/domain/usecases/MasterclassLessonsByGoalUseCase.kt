package masterclass.domain.usecases

import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import masterclass.dashboard.LessonsUiState

/**
 * UseCase to fetch the lessons of a goal and wrap them in a [LessonsUiState].
 */
class MasterclassLessonsByGoalUseCase(
    private val getMasterclassLessonsUseCase: GetMasterclassLessonsUseCase
) {
    /**
     * Fetch lessons for a single goal id, by default two of them.
     */
    suspend operator fun invoke(
        goalId: String,
        cat: String,
        subcat: String,
        limit: Int = DEFAULT_LIMIT
    ): Flow<RequestResult<LessonsUiState>> {
        return flow<RequestResult<LessonsUiState>> {
            // The first argument is always an empty string here, and the limit is two unless the
            // caller passes another.
            val response = getMasterclassLessonsUseCase.fetchLessons("", goalId, cat, subcat, limit)
            val lessonsUIResponse = LessonsUiState(lessons = response)
            // Any exception from the fetch becomes an Error emission, so collectors never see it
            // thrown.
            emit(RequestResult.Success(lessonsUIResponse))
        }.catch { throwable ->
            emit(RequestResult.Error(throwable))
        }

    }

    companion object {
        private const val DEFAULT_LIMIT = 2
    }
}
